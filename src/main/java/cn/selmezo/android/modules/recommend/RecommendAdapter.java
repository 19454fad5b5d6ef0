/*
 * Binds each project in RecommendFragment.dataList to a recycled row showing an image, title,
 * investment amount and a row of tags, and attaches a click listener that opens the project's
 * details. Each row keeps its child views in a ViewHolder stored as the view tag, so recycled rows
 * skip the lookups. The tag row is rebuilt on every bind in a fixed order: membership badge, city,
 * new-project label, then industry category.
 */
package cn.selmezo.android.modules.recommend;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.modules.recommend.entity.RecommendProjectBean;
import cn.selmezo.android.modules.recommend.view.BorderedTextView;

class RecommendAdapter extends BaseAdapter {

	final RecommendFragment fragment;

	RecommendAdapter(RecommendFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public int getCount() {
		return fragment.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they follow the row's place in the list rather than the
		// project.
		return position;
	}

	@SuppressLint({"InflateParams", "InlinedApi"})
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// convertView is null only for a fresh row; otherwise it comes from an earlier bind and
		// already carries its holder as the tag.
		if (null == convertView) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(fragment.getContextSafe()).inflate(
					R.layout.recommend_item, null);
			holder.titleGroup = (LinearLayout) convertView.findViewById(R.id.recommend_item_title_group);
			holder.imageView = (CacheImageView) convertView
					.findViewById(R.id.recommend_imgs);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.recommend_item_title);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.recommend_item_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final RecommendProjectBean data = (RecommendProjectBean) fragment.dataList.get(position);
		// The placeholder is set first so a recycled row does not keep showing the previous
		// project's image while the new one loads.
		holder.imageView
				.setImageResource(R.drawable.recommend_zwt);
		// Both branches make the same call; loadImage itself prefixes relative paths and turns
		// null into an empty string.
		if (!TextUtils.isEmpty(data.getProjectSmallImage()) && data.getProjectSmallImage().startsWith("http")) {
			fragment.loadImage(holder.imageView,data.getProjectSmallImage());
		} else {
			fragment.loadImage(holder.imageView, data.getProjectSmallImage());
		}
		holder.titleView.setText(data.getProjectname());
		holder.valueView.setText(data.getInvestment_amount());

		// 标签判断是否显示
		final String project_category;
		if(data.getCity()==null){
			project_category = "";
		}else{
			project_category = data.getCity();
		}
		// 解决复用出现重复标签的问题
		if(holder.titleGroup != null){
			// A recycled row still holds the tags of the project it showed before, so they are
			// removed first to prevent duplicates.
			holder.titleGroup.removeAllViews();
		}
		// 会员级别放首位
		final String grade;
		// A missing grade counts as "0", which adds no badge.
		if(data.getGrade()==null){
			grade = "0";
		}else{
			grade = data.getGrade();
		}
		// Grades 1 to 3 each pick a badge drawable; any other non-zero value still adds an
		// ImageView, but with no background.
		if(!grade.equals("0")){
			LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			tagParams.setMargins(0, 0, 10, 0);
			// vipView and tagView on the fragment are overwritten by every tag created, so they
			// only hold the most recently built view.
			fragment.vipView = new ImageView(fragment.getContextSafe());
			if (grade.equals("1")) {
				fragment.vipView
						.setBackgroundResource(R.drawable.vip1);
			} else if (grade.equals("2")) {
				fragment.vipView
						.setBackgroundResource(R.drawable.vip2);
			} else if (grade.equals("3")) {
				fragment.vipView
						.setBackgroundResource(R.drawable.vip3);
			}
			holder.titleGroup.addView(fragment.vipView, tagParams);
		}
		// The city becomes the first text tag whenever it is non-null and non-empty.
		if(!project_category.equals("")){
			LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			tagParams.setMargins(10, 0, 0, 0);
			fragment.tagView = new BorderedTextView(fragment.getContextSafe());
			fragment.tagView.setPaintColor(fragment.getResources().getColor(R.color.white));
			fragment.tagView.setText(project_category);
			fragment.tagView.setTextSize(13);
			fragment.tagView.setPadding(5, 0, 5, 0);
			fragment.tagView.setTextColor(
					fragment.getResources().getColor(R.color.white));
			holder.titleGroup.addView(fragment.tagView, tagParams);
		}
		// A null or "0" isNew adds no label.
		if(data.getIsNew() != null && !data.getIsNew().equals("0")){
			LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			tagParams.setMargins(10, 0, 0, 0);
			fragment.tagView = new BorderedTextView(fragment.getContextSafe());
			fragment.tagView.setPaintColor(fragment.getResources().getColor(R.color.white));
			fragment.tagView.setText("");
			fragment.tagView.setTextSize(13);
			fragment.tagView.setPadding(5, 0, 5, 0);
			fragment.tagView.setTextColor(
					fragment.getResources().getColor(R.color.white));
			holder.titleGroup.addView(fragment.tagView, tagParams);
		}
		// 行业标签
		final String category;
		if(data.getProject_category()==null){
			category = "";
		}else{
			category = data.getProject_category();
		}
		if(!category.equals("")){
			LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			tagParams.setMargins(10, 0, 0, 0);
			fragment.tagView = new BorderedTextView(fragment.getContextSafe());
			fragment.tagView.setPaintColor(fragment.getResources().getColor(R.color.white));
			fragment.tagView.setText(category);
			fragment.tagView.setTextSize(13);
			fragment.tagView.setPadding(5, 0, 5, 0);
			fragment.tagView.setTextColor(
					fragment.getResources().getColor(R.color.white));
			holder.titleGroup.addView(fragment.tagView, tagParams);
		}

		// A new listener on each bind captures this bind's data and position, so a recycled row
		// opens the project it now shows.
		convertView.setOnClickListener(new ItemClickListener(this, data, position));
		return convertView;
	}


}
