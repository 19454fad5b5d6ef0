/*
 * Calls back into the owning HotSearchView to build the word grid whenever any message arrives,
 * whatever its code.
 */
package cn.selmezo.android.modules.project.widget;

import android.os.Handler;
import android.os.Message;

class HotSearchHandler extends Handler {
	final HotSearchView owner;
	HotSearchHandler(HotSearchView owner){
		this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		owner.populateWords();
	};
}
