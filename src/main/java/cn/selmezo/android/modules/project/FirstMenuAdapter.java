/*
 * Lists MoreActivity's first-level categories from activity.firstNames, one TextView row per
 * entry. The row at activity.selectedIndex gets the red text and the more_first_bg_c background,
 * and the other rows are drawn in dark gray. Rows are recycled through a FirstMenuViewHolder
 * stored in the view's tag, and every bind attaches a new FirstMenuClickListener holding that
 * row's index.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;

class FirstMenuAdapter extends
		BaseAdapter {

	final MoreActivity activity;

	FirstMenuAdapter(MoreActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.firstNames.size();
	}

	public Object getItem(int index) {
		return activity.firstNames.get(index);
	}

	public long getItemId(int index) {
		return index;
	}

	@SuppressLint("InflateParams")
	public View getView(int index, View view, ViewGroup parent) {
		String name = (String) activity.firstNames.get(index);
		FirstMenuViewHolder viewHolder = null;

		// A null view means a new row must be inflated and its holder cached; otherwise the holder
		// comes back from the tag.
		if (view == null) {
			viewHolder = new FirstMenuViewHolder(this);
			view = LayoutInflater.from(activity).inflate(R.layout.item_firstmenu, null);
			viewHolder.titleView = (TextView) view.findViewById(R.id.firstmenu_tv);
			view.setTag(viewHolder);
		} else {
			viewHolder = (FirstMenuViewHolder) view.getTag();
		}
		// An entry "Shoes;12" displays "Shoes"; an entry without ';' is displayed whole.
		name = name.split(";")[0];
		// 填充文字
		viewHolder.titleView.setText(name);

		// 设置字体颜色和背景
		int paddingTop = viewHolder.titleView.getPaddingTop();
		int paddingRight = viewHolder.titleView.getPaddingRight();
		int paddingBottom = viewHolder.titleView.getPaddingBottom();
		int paddingLeft = viewHolder.titleView.getPaddingLeft();

		// Both branches set the background and the color, so a recycled row never keeps an earlier
		// highlight.
		if (activity.selectedIndex == index) {
			viewHolder.titleView.setBackgroundResource(R.drawable.more_first_bg_c);
			viewHolder.titleView.setTextColor(activity.getResources()
					.getColorStateList(R.color.red));
		} else {
			viewHolder.titleView.setBackgroundResource(R.drawable.more_first_bg_n);
			viewHolder.titleView.setTextColor(activity.getResources()
					.getColorStateList(R.color.dark_gray_1));
		} 

		// Restores the padding read above, because setting a background drawable can replace the
		// view's padding with the drawable's own.
		viewHolder.titleView.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
		
		// 设置点击监听
		viewHolder.titleView.setOnClickListener(new FirstMenuClickListener(this, index));
		return view;
	}
}
