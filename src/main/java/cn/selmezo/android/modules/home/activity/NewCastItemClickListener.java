package cn.selmezo.android.modules.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.home.bean.BusinessNewCastFragmentBean;

/**
 * A row opens the article with the extras its screen reads.
 */
class NewCastItemClickListener implements AdapterView.OnItemClickListener {

	final NewCastListFragment fragment;

	NewCastItemClickListener(NewCastListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BusinessNewCastFragmentBean article = fragment.articles.get(position);
		Intent intent = new Intent(fragment.getActivity(), BusinessArticleAcitiviy.class);
		intent.putExtra("articleId", article.getArticleid());
		intent.putExtra("detailUrl", article.getDetailUrl());
		intent.putExtra("title", article.getName());
		intent.putExtra("content", article.getContent());
		intent.putExtra("url", article.getUrl());
		intent.putExtra("commentcount", article.getCommentcount());
		intent.putExtra("isPraise", article.getIsPraise());
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
