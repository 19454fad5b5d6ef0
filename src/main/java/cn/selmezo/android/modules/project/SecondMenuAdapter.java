/*
 * Feeds MoreActivity's second-level grid from activity.secondItems, whose entries must be
 * MoreSecondBean objects. Each bind shows the gd_zwt placeholder and measures it. It then loads
 * the bean's image URL with a SecondMenuImageListener that resizes the loaded image to the
 * measured size. It also attaches a SecondMenuClickListener that opens the item's list.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.modules.project.entity.MoreSecondBean;

class SecondMenuAdapter extends
		BaseAdapter {

	final MoreActivity activity;

	SecondMenuAdapter(MoreActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.secondItems.size();
	}

	public Object getItem(int index) {
		return activity.secondItems.get(index);
	}

	public long getItemId(int index) {
		return index;
	}

	@SuppressLint("InflateParams")
	public View getView(int index, View view, ViewGroup parent) {
		final MoreSecondBean el = (MoreSecondBean) activity.secondItems.get(index);
		SecondMenuViewHolder viewHolder = null;

		if (view == null) {
			viewHolder = new SecondMenuViewHolder(this);
			view = LayoutInflater.from(activity).inflate(R.layout.item_secondmenu, null);
			viewHolder.imageView = ((CacheImageView) view.findViewById(R.id.secondmenu_civ));

			view.setTag(viewHolder);
		} else {
			viewHolder = (SecondMenuViewHolder) view.getTag();
		}

		// The placeholder goes in first, both to clear a recycled cell's old image and so that the
		// measure below reads the placeholder's size.
		viewHolder.imageView.setImageResource(R.drawable.gd_zwt);
		ImageView imageView = viewHolder.imageView;
		// UNSPECIFIED specs let the view report its natural content size; a 120x80 placeholder
		// yields width 120 and height 80 for the listener.
		imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		final int height = imageView.getMeasuredHeight();
		final int width = imageView.getMeasuredWidth();

		viewHolder.imageView.setFirstListener(new SecondMenuImageListener(this, width, height));

		viewHolder.imageView.displayImage(el.getImageUrl());
		viewHolder.imageView.setOnClickListener(new SecondMenuClickListener(this, el));

		return view;
	}
}
