package cn.selmezo.android.modules.home.widget.marqueelayout;

import android.view.View;

/**
 * Tap on the notice a MarqueeView shows.
 */
public interface OnItemClickListener {

	void onItemClick(int position, View view);
}
