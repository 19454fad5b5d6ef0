/*
 * Supplies the rows of the folder article list in CollegeActivity, reading each ArticleBean from
 * the activity's shared articles list so the count and contents follow whatever the handler last
 * put there. A row is inflated only when the list offers none to reuse. Its child views are then
 * kept in an ArticleViewHolder stored as the view's tag for later reuse. Image loading is handed
 * back to the activity's loadImage.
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

class ArticleAdapter extends BaseAdapter {
	final CollegeActivity activity;

	ArticleAdapter(CollegeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {

		// The count comes straight from the activity's list, so whoever changes that list must
		// call notifyDataSetChanged afterwards.
		return activity.articles.size();
	}

	@Override
	public Object getItem(int position) {

		return activity.articles.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids do not stay with an article across a refresh.
		return position;
	}

	@SuppressLint({ "InflateParams", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		// A null convertView means there is no row to recycle; otherwise its tag already holds the
		// looked-up child views.
		if (convertView == null) {
			holder = new ArticleViewHolder(this);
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
			holder = (ArticleViewHolder) convertView.getTag();
		}
		ArticleBean bean = (ArticleBean) activity.articles.get(position);
		// Empty or relative image paths get the API base prefix here, and full http addresses pass
		// through unchanged.
		if (TextUtils.isEmpty(bean.getUrl())
				|| !bean.getUrl().startsWith("http")) {
			activity.loadImage(holder.image,
					"http://api.college.example/mobile_api" + bean.getUrl());
		} else {
			activity.loadImage(holder.image, bean.getUrl());
		}
		holder.title.setText(bean.getName());
		holder.content.setText(bean.getContent());
		// Appending an empty string turns the view count into text whatever its type.
		holder.readCount.setText(bean.getViewcount() + "");
		return convertView;
	}
}
