/*
 * Tracks whether the layout has become shorter than its first laid-out height, for example when
 * the visible area shrinks. The first onLayout fixes the reference height. Every onSizeChanged
 * updates the current height and tells the listener whether the layout is compressed.
 */
package cn.selmezo.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 观察布局高度变化，判断是否比首次布局时变小
 */
public class ResizeRelativeLayout extends RelativeLayout {
	/**
	 * Set once, from the first onLayout, and never updated afterwards.
	 */
	private int initialHeight = 0;
	private int currentHeight = 0;
	private boolean initialized = false;
	private OnStateChangedListener compressListener;

	public ResizeRelativeLayout(Context context) {
		super(context);
	}

	public ResizeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResizeRelativeLayout(Context context, AttributeSet attrs,
	int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Example: a first height of 1200 px followed by a resize to 700 px gives true; growing back
	 * to 1200 px gives false.
	 */
	public boolean isCompressed() {
		return currentHeight < initialHeight;
	}

	public OnStateChangedListener getOnCompressListener() {
		return compressListener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (!initialized) {
			initialHeight = b - t;
			initialized = true;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The first onSizeChanged runs during the first layout pass, before onLayout records
		// initialHeight. At that point initialHeight is still 0, so the listener receives false.
		currentHeight = h;
		if (compressListener != null) {
			compressListener.onStateChanged(isCompressed());
		}
	}

	public void setOnCompressListener(OnStateChangedListener changeListener) {
		this.compressListener = changeListener;
	}
}
