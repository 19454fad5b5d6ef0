/*
 * Row click handler for the activity area list. It opens WebActivity with the clicked bean's link,
 * title and content, records a tracking event, and then slides the new screen in from the left.
 */
package cn.selmezo.android.modules.discover.activities;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.home.entity.ChoicenessActivityBean;
import cn.selmezo.android.modules.other.WebActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

/**
 * 列表事件
 */
class ActivityAreaItemClickListener implements View.OnClickListener {
	final ActivityAreaAdapter adapter;
	private final ChoicenessActivityBean areaBean;
	/**
	 * Row index as bound by the adapter, used only in the tracking label.
	 */
	private final int position;
	
	ActivityAreaItemClickListener(ActivityAreaAdapter adapter, 
			ChoicenessActivityBean areaBean, int position) {
		this.adapter = adapter;
		this.areaBean = areaBean;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent it = new Intent(adapter.activity, WebActivity.class);
		it.putExtra("url", areaBean.getUrl());
		it.putExtra("from", "ChoicenessActivity");
		it.putExtra("", areaBean.getId());
		it.putExtra("title", areaBean.getTitle());
		it.putExtra("content", areaBean.getContent());

		// 点击某项activity
		UserActionTracker.trackEvent(adapter.activity.getApplicationContext(), "",
				position + ";" + areaBean.getId());

		// The tracking label joins the row index and the bean id with a semicolon; for example,
		// row 3 with id 125 gives 3;125.
		adapter.activity.startActivity(it);
		adapter.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

}
