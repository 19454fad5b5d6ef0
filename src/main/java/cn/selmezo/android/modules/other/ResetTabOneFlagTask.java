/*
 * Delayed task that clears the main activity's hasInit flag, closing TabOneClickListener's
 * repeat-tap refresh window.
 */
package cn.selmezo.android.modules.other;

class ResetTabOneFlagTask implements Runnable {

	final TabOneClickListener outer;
	
	ResetTabOneFlagTask(TabOneClickListener listener) {
		outer = listener;
	}

	@Override
	public void run() {
		outer.activity.hasInit=false;
	}

}
