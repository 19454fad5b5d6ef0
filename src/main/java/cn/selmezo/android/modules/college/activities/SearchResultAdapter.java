/*
 * Supplies the rows of the search result list in ArticleSearchListActivity, reading each
 * ArticleBean from that activity's items list. It binds each bean into the same article_list_item
 * layout the folder list uses. Rows are inflated once and recycled through a SearchViewHolder
 * stored as the view's tag, and image loading goes back to the activity's loadImage.
 */
package cn.selmezo.android.modules.college.activities;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.modules.college.entity.ArticleBean;

class SearchResultAdapter extends BaseAdapter {
	final ArticleSearchListActivity activity;

	SearchResultAdapter(ArticleSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {

		// The count follows items directly, so the activity must call notifyDataSetChanged after
		// changing that list.
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {

		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position serves as the id, so ids change when the results change.
		return position;
	}

	@SuppressLint({ "InflateParams", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		if (convertView == null) {
			holder = new SearchViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.article_list_item, null);
			holder.image = (CacheImageView) convertView
					.findViewById(R.id.article_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.article_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.article_content);
			holder.readCount = (TextView) convertView
					.findViewById(R.id.art_read_num);
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		ArticleBean bean = (ArticleBean) activity.items.get(position);
		// Empty or relative image paths get the API base prefix before loading, and full http
		// addresses pass through unchanged.
		if (TextUtils.isEmpty(bean.getUrl())
				|| !bean.getUrl().startsWith("http")) {
			activity.loadImage(holder.image,
					"http://api.college.example/mobile_api" + bean.getUrl());
		} else {
			activity.loadImage(holder.image, bean.getUrl());
		}
		holder.title.setText(bean.getName());
		holder.content.setText(bean.getContent());
		// Appending an empty string turns the view count into text.
		holder.readCount.setText(bean.getViewcount() + "");
		return convertView;
	}
}
