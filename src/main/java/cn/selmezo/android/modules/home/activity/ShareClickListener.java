package cn.selmezo.android.modules.home.activity;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.modules.other.ShareActivity;

/**
 * Shares the article: its title, text, link and image.
 */
class ShareClickListener implements View.OnClickListener {

	final BusinessArticleAcitiviy activity;

	ShareClickListener(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("from", BusinessArticleAcitiviy.class.getName());
		intent.putExtra("title", activity.shareTitle == null ? activity.title : activity.shareTitle);
		intent.putExtra("summary", activity.shareContent == null ? activity.content : activity.shareContent);
		intent.putExtra("sharedUrl", activity.shareLinkText == null ? activity.detailUrl : activity.shareLinkText);
		intent.putExtra("imageUrl", activity.shareImageUrl == null ? activity.url : activity.shareImageUrl);
		activity.startActivity(intent);
	}
}
