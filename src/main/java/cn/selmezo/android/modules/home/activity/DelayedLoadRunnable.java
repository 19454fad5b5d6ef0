package cn.selmezo.android.modules.home.activity;

/**
 * Starts the article's loads once the screen has settled.
 */
class DelayedLoadRunnable implements Runnable {

	final BusinessArticleAcitiviy activity;

	DelayedLoadRunnable(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadData();
		activity.loadSupportCount();
	}
}
