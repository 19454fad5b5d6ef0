package cn.selmezo.android.modules.project;

/**
 * Redraws the conversation and scrolls to its newest message.
 */
class RefreshRunnable implements Runnable {

	final TongBaoActivity activity;

	RefreshRunnable(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.chatAdapter.notifyDataSetChanged();
		activity.contentListView.setSelection(activity.chatMessages.size() - 1);
	}
}
