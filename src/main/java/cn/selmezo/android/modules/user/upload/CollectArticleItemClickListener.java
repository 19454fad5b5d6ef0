/*
 * Opens the tapped collected article. It copies the bean's article id, name and URL into a new
 * ArticleBean, passes it as the "artbean" extra to ArticleContentActivity, and plays a slide-left
 * transition. One instance is created per bound row and holds that row's bean.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.college.activities.ArticleContentActivity;
import cn.selmezo.android.modules.college.entity.ArticleBean;
import cn.selmezo.android.modules.user.entity.CollectBean;

class CollectArticleItemClickListener implements View.OnClickListener {
	final CollectArticleAdapter adapter;
	private final CollectBean bean;

	CollectArticleItemClickListener(CollectArticleAdapter adapter, CollectBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@SuppressLint({ "NewApi", "CommitTransaction" })
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.getActivity(),
				ArticleContentActivity.class);
		ArticleBean artBean = new ArticleBean();
		artBean.setArticleid(bean.getArticleid());
		artBean.setName(bean.getName());
		artBean.setDetailUrl(bean.getUrl());

		intent.putExtra("artbean", artBean);
		adapter.fragment.startActivity(intent);
		// overridePendingTransition is called right after startActivity so that it applies to this
		// launch.
		adapter.fragment
				.getActivity()
				.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
	}
}
