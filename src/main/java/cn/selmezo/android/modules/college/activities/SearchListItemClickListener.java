/*
 * Opens the article content screen for a tapped search result, logging a user action with the
 * article id and passing the bean as the extra artbean.
 */
package cn.selmezo.android.modules.college.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class SearchListItemClickListener implements AdapterView.OnItemClickListener {
	final ArticleSearchListActivity activity;

	SearchListItemClickListener(ArticleSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ArticleContentActivity.class);
		UserActionTracker.logAction(activity.getApplicationContext(), "", this.activity.items.get(position).getArticleid());
		// putExtra accepts the bean only as a Serializable or Parcelable, so ArticleBean must be
		// one of them.
		intent.putExtra("artbean", this.activity.items.get(position));
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
