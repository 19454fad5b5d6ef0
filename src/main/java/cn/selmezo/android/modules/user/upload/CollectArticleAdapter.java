/*
 * Binds the fragment's collected-article list to rows. Each row shows a bean's name and content,
 * and a tap or long press goes to listeners that open the article or offer to delete it. The
 * adapter reads the fragment's items list directly on every call, so the fragment must change that
 * list on the main thread and then call notifyDataSetChanged. The constructor measures the screen
 * once to derive the item widths.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.entity.CollectBean;

class CollectArticleAdapter extends BaseAdapter {
	final CollectArticleFragment fragment;
	/**
	 * Fraction of the screen width that becomes itemWidth.
	 */
	private float widthRatio = 0.40625f;
	int itemWidth;
	int halfItemWidth;

	@SuppressWarnings("deprecation")
	public CollectArticleAdapter(CollectArticleFragment fragment) {
		this.fragment = fragment;
		DisplayMetrics dm = new DisplayMetrics();
		Display currDisplay = fragment.getActivity().getWindowManager()
				.getDefaultDisplay();
		currDisplay.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Worked example: on a 1080-pixel-wide screen, 1080 × 0.40625 = 438.75, truncated to 438.
		// halfItemWidth halves the unrounded product, 219.375, which gives 219.
		itemWidth = (int) (screenWidth * widthRatio);
		halfItemWidth = (int) (screenWidth * widthRatio / 2);
	}

	@Override
	public int getCount() {
		return fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectViewHolder holder = null;
		// Rows are recycled. A layout is inflated only when the list offers no reusable view, and
		// the holder kept in the tag avoids repeating findViewById on reuse.
		if (convertView == null) {
			holder = new CollectViewHolder(this);
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.item_mycollect_topic, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.itemcollege_content_tv);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.itemcollege_time_tv);

			convertView.setTag(holder);
		} else {
			holder = (CollectViewHolder) convertView.getTag();
		}
		CollectBean bean = (CollectBean) fragment.items.get(position);

		holder.titleView.setText(bean.getName());
		holder.subtitleView.setText(bean.getContent());

		// Listeners are recreated on every bind so that a recycled row acts on the bean it now
		// shows, not the one it held before.
		convertView.setOnClickListener(new CollectArticleItemClickListener(this, bean));
		convertView.setOnLongClickListener(new CollectLongClickListener(this, bean));
		return convertView;
	}
}
