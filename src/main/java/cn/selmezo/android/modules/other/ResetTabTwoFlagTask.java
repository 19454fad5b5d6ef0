/*
 * Delayed task posted by TabTwoClickListener that resets the main activity's shared hasInit flag.
 */
package cn.selmezo.android.modules.other;

class ResetTabTwoFlagTask implements Runnable {

	final TabTwoClickListener outer;
	
	ResetTabTwoFlagTask(TabTwoClickListener listener) {
		outer = listener;
	}

	@Override
	public void run() {
		// 超时后清除再次点击刷新的标志
		outer.activity.hasInit = false;
	}

}
