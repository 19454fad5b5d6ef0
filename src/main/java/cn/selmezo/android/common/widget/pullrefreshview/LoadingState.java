package cn.selmezo.android.common.widget.pullrefreshview;

/**
 * States of the header and footer loading layouts.
 */
public enum LoadingState {
	RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
}
