/*
 * A Runnable whose run does nothing; it only stores the CallbackReceiver it was given.
 */
package cn.selmezo.android.modules.other;

class NoopRunnable implements Runnable {
	final CallbackReceiver owner;

	NoopRunnable(CallbackReceiver receiver) {
		owner = receiver;
	}

	@Override
	public void run() {
	}
}
