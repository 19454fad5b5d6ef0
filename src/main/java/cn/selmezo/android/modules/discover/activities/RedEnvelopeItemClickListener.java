/*
 * Item click listener for the red envelope list that holds the owning activity; its click callback
 * does no work.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * 红包项事件
 */
class RedEnvelopeItemClickListener implements AdapterView.OnItemClickListener {
	final RedEnvelopeActivity activity;
	
	RedEnvelopeItemClickListener(RedEnvelopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
}
