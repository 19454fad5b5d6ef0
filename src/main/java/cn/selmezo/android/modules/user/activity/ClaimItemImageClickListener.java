/*
 * Handles a tap on the claim icon of a search-result row in ClaimSearchListAdapter. With no stored
 * phone number, it posts ClaimItemBindPhoneRunnable to run after 1000 ms. With a number stored, it
 * opens MyUpLoadProjectActivity straight away, passing from "claim" and the project id.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyUpLoadProjectActivity;
import cn.selmezo.android.modules.user.entity.ClaimProjectBean;

/** 项目搜索列表项图片点击事件 */
class ClaimItemImageClickListener implements View.OnClickListener {
	final ClaimSearchListAdapter adapter;
	private final ClaimProjectBean item;

	ClaimItemImageClickListener(ClaimSearchListAdapter adapter, ClaimProjectBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if(TextUtils.isEmpty(AppPreferences.getPhoneNum())){
			// The Handler binds to the looper of the clicking thread, so the delayed runnable
			// starts the activity on that same thread.
			Handler handler=new Handler();
			handler.postDelayed(new ClaimItemBindPhoneRunnable(ClaimItemImageClickListener.this, item), 1000);
		}else{
			Intent intent = new Intent(adapter.activity, MyUpLoadProjectActivity.class);
			intent.putExtra("from", "claim");
			intent.putExtra("pid", item.getProjectid());
			adapter.activity.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}
