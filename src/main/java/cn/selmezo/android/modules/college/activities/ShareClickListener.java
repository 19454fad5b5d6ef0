/*
 * Opens the share screen for the current article. It passes the source activity's name, the
 * article id, the article name as both title and summary, the detail URL, and the activity's url
 * field as the image.
 */
package cn.selmezo.android.modules.college.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.other.ShareActivity;

class ShareClickListener implements View.OnClickListener {
	final ArticleContentActivity activity;

	ShareClickListener(ArticleContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("from", ArticleContentActivity.class.getName());
		intent.putExtra("", activity.article.getArticleid());
		intent.putExtra("title", activity.article.getName());
		intent.putExtra("summary", activity.article.getName());
		String url = activity.article.getDetailUrl();
		if ((!TextUtils.isEmpty(url)) && (!url.startsWith("http://")) && (!url.startsWith("https://"))) {
			url = "http://" + url;
		}
		intent.putExtra("sharedUrl", url);
		intent.putExtra("imageUrl", activity.url);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.isEnabled();
	}
}
