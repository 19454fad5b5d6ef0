/*
 * Placeholder tap callback that restarts the conversation load. It does nothing while the loading
 * flag shows a load is running, which prevents a second appending load.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class MyMessageReloadListener implements PlaceholderCallback {
	final MyMessageActivity activity;
	MyMessageReloadListener(MyMessageActivity activity){this.activity=activity;}
	@Override
	public void onItemClicked(View view) {
		if (!activity.loading) {
			activity.startLoadThread();
		}
	}
}
