package cn.selmezo.android.common.widget.pullrefreshview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;

/**
 * Pull-down header: arrow and hint while pulling, spinner while refreshing, last-updated time.
 */
public class HeaderLoadingLayout extends LoadingLayout {

	private final ImageView arrowView;
	private final TextView timeView;

	public HeaderLoadingLayout(Context context) {
		super(context);
		arrowView = new ImageView(context);
		content.addView(arrowView, 0);
		timeView = new TextView(context);
		timeView.setPadding(hintView.getPaddingLeft(), 0, 0, 0);
		content.addView(timeView);
		setState(LoadingState.RESET);
	}

	@Override
	protected void onStateChanged(LoadingState state) {
		boolean refreshing = state == LoadingState.REFRESHING;
		boolean ready = state == LoadingState.RELEASE_TO_REFRESH;
		arrowView.setVisibility(refreshing ? GONE : VISIBLE);
		arrowView.setImageResource(ready ? android.R.drawable.arrow_up_float
				: android.R.drawable.arrow_down_float);
		progressBar.setVisibility(refreshing ? VISIBLE : GONE);
		hintView.setText(refreshing ? R.string.pull_to_refresh_header_hint_loading
				: ready ? R.string.pull_to_refresh_header_hint_ready
						: R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		timeView.setText(label);
	}
}
