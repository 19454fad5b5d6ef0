package cn.selmezo.android.modules.home.activity;

import android.view.View;

import cn.selmezo.android.R;

class ArticleBackClickListener implements View.OnClickListener {

	final BusinessArticleAcitiviy activity;

	ArticleBackClickListener(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
