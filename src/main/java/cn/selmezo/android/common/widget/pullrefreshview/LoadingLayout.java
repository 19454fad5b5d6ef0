package cn.selmezo.android.common.widget.pullrefreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A centred row with a progress spinner and a hint, whose look follows a LoadingState.
 */
public abstract class LoadingLayout extends FrameLayout {

	protected final LinearLayout content;
	protected final ProgressBar progressBar;
	protected final TextView hintView;
	private LoadingState state = LoadingState.RESET;

	public LoadingLayout(Context context) {
		super(context);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.setPadding(0, padding, 0, padding);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(GONE);
		hintView = new TextView(context);
		hintView.setPadding(padding, 0, 0, 0);
		content.addView(progressBar);
		content.addView(hintView);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public LoadingState getState() {
		return state;
	}

	public void setState(LoadingState state) {
		this.state = state;
		onStateChanged(state);
	}

	protected abstract void onStateChanged(LoadingState state);

	/** Hidden content takes no height. */
	public void show(boolean show) {
		content.setVisibility(show ? VISIBLE : GONE);
	}

	public void setLastUpdatedLabel(CharSequence label) {
	}
}
