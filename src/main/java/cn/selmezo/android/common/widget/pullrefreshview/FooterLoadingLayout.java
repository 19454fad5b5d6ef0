package cn.selmezo.android.common.widget.pullrefreshview;

import android.content.Context;

import cn.selmezo.android.R;

/**
 * Load-more footer: spinner and loading hint while loading; quiet otherwise (also with no more
 * data, when loading is no longer started).
 */
public class FooterLoadingLayout extends LoadingLayout {

	public FooterLoadingLayout(Context context) {
		super(context);
	}

	@Override
	protected void onStateChanged(LoadingState state) {
		boolean loading = state == LoadingState.REFRESHING;
		progressBar.setVisibility(loading ? VISIBLE : GONE);
		if (loading) {
			hintView.setText(R.string.pull_to_refresh_header_hint_loading);
		} else {
			hintView.setText("");
		}
	}
}
