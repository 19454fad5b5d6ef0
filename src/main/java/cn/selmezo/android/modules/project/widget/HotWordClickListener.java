/*
 * Handles a tap on one hot word: saves it to search history, hides the soft keyboard, and opens
 * ProjectSortListActivity with the word as keyword and title, plus its type id.
 */
package cn.selmezo.android.modules.project.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectSortListActivity;
import cn.selmezo.android.modules.project.entity.HotWordBean;

class HotWordClickListener implements View.OnClickListener {

	final HotSearchView owner;
	private final HotWordBean hot;

	HotWordClickListener(HotSearchView owner, HotWordBean hot) {
		this.owner=owner;
		this.hot=hot;
	}

	@Override
	public void onClick(View v) {
		owner.saveSearchHistory(hot.getKeyName());
		InputMethodManager imm = ((InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
		// The keyboard is closed through hotLayout's window token before the next screen starts.
		imm.hideSoftInputFromWindow(owner.hotLayout.getWindowToken(), 0); 
		// The owner's context is cast to Activity both to start this screen and to set the slide
		// transition, so the view must live in an Activity.
		Intent _intent = new Intent(owner.getContext(),ProjectSortListActivity.class);		
		Bundle _b = new Bundle();
		_b.putString("from", "8_1");
		_b.putString("keyword", hot.getKeyName());
		_b.putString("title", hot.getKeyName());
		_b.putString("ProjectHotSearchViewTypeId", hot.getTypeId());
		_intent.putExtras(_b);
		((Activity)owner.getContext()).startActivity(_intent);
		((Activity)owner.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
	}
}
