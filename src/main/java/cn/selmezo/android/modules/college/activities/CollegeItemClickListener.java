/*
 * Opens ArticleContentActivity for the tapped row and records the article id with
 * UserActionTracker. The position indexes the activity's articles list directly.
 */
package cn.selmezo.android.modules.college.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.college.entity.ArticleBean;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class CollegeItemClickListener implements OnItemClickListener {
	final CollegeActivity activity;

	CollegeItemClickListener(CollegeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ArticleContentActivity.class);
		UserActionTracker.track(activity.getApplicationContext(), "", ((ArticleBean) activity.articles.get(position)).getArticleid());
		// The whole bean travels as the artbean extra, so ArticleBean must be storable in an
		// Intent.
		intent.putExtra("artbean",
				(ArticleBean) activity.articles.get(position));
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
