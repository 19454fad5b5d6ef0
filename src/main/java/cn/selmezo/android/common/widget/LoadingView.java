/*
 * A vertical, centered icon-plus-caption panel that shows the stage of a data load. init builds
 * the image and text children and shows state 1. setState switches between five states, each with
 * its own icon and text taken from the public fields, and then reports the new state to the
 * optional listener. Callers change the fields to customize the panel and drive it only through
 * setState.
 */
package cn.selmezo.android.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.DisplayUtil;

/**
 * loading视图
 */
public class LoadingView extends LinearLayout {
	private ImageView imageView;
	private TextView textView;
	private OnIndexChangedListener stateChangeListener;

	/**
	 * These public texts and icons are read only in init and setState. Changing them after
	 * construction has no visible effect until the view enters the matching state again.
	 */
	public String loadingText = "加载数据";
	public String loadingInProgressText = "加载中...";
	public String noMoreDataText = "没有更多的数据了";
	public String loadFailedText = "加载失败，点我重新加载";
	public String noDataText = "没有相关信息";

	public int loadingIcon = R.drawable.xiaoshang_loading;
	public int loadingStartIcon = R.drawable.xiaoqi_loading_p1;
	public int loadingAnimIcon = R.drawable.xiaoshang_p;
	public int noMoreIcon = R.drawable.xiaoshang_jing;
	public int failIcon = R.drawable.xiaoshang_ku;
	public int emptyIcon = R.drawable.xiaoshang_jing;

	/**
	 * States: 1 idle, 2 loading (animated), 3 no more data, 4 failed, 5 empty. Starting at 1
	 * matches the icon and text that init sets.
	 */
	private int state = 1;

	public LoadingView(Context context) {
		super(context);
		init();
	}
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	@SuppressLint("NewApi")
	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);

		imageView = new ImageView(getContext());
		// The view must be added before getLayoutParams is read, because LinearLayout supplies the
		// LayoutParams during addView; before that the call would return null.
		addView(imageView);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView
				.getLayoutParams();
		lp.bottomMargin = DisplayUtil.dip2px(getContext(), 10);

		imageView.setImageResource(loadingIcon);

		int padding = DisplayUtil.dip2px(getContext(), 20);
		this.setPadding(padding, padding, padding, padding);

		textView = new TextView(getContext());
		textView.setTextColor(getContext().getResources().getColorStateList(
				R.color.middle_gray_1));
		textView.setGravity(Gravity.CENTER);
		// The single-argument setTextSize is in sp, so this is 18 sp.
		textView.setTextSize(18);
		textView.setText(loadingText);
		addView(textView);
	}

	public OnIndexChangedListener getOnStateChangeListener() {
		return stateChangeListener;
	}

	public int getState() {
		return state;
	}

	public void setOnStateChangeListener(OnIndexChangedListener changeListener) {
		this.stateChangeListener = changeListener;
	}

	/**
	 * Setting the current state again returns early, so neither the views nor the listener change.
	 * An unknown value is still stored and reported to the listener, but it changes no view.
	 */
	public void setState(int state2) {
		if (this.state == state2) {
			return;
		}

		this.state = state2;
		switch (state) {
		case 1:
			imageView.setImageResource(loadingIcon);
			textView.setText(loadingText);
			break;
		case 2:
			imageView.setImageResource(loadingStartIcon);
			imageView.clearAnimation();
			imageView.setImageResource(loadingAnimIcon);
			((AnimationDrawable) imageView.getDrawable()).start();
			textView.setText(loadingInProgressText);
			break;
		case 3:
			imageView.setImageResource(noMoreIcon);
			textView.setText(noMoreDataText);
			break;
		case 4:
			imageView.setImageResource(failIcon);
			textView.setText(loadFailedText);
			break;
		case 5:
			imageView.setImageResource(emptyIcon);
			textView.setText(noDataText);
			break;
		default:
			break;
		}

		if (stateChangeListener != null) {
			stateChangeListener.onIndexChanged(this.state);
		}
	}

}
