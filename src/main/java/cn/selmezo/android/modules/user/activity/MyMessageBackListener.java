/*
 * Closes the message screen on click and replaces the default exit transition with the right-push
 * animations.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class MyMessageBackListener implements View.OnClickListener {
	final MyMessageActivity activity;
	MyMessageBackListener(MyMessageActivity activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
