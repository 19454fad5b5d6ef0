/*
 * Runs MsfService.initConnection on the login thread and prints any exception instead of letting
 * it end the thread.
 */
package cn.selmezo.android.modules.project.service;

class LoginRunnable implements java.lang.Runnable {
	final MsfService service;

	LoginRunnable(final MsfService service) {
		this.service = service;
	}

	public void run() {
		try {
			service.initConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
