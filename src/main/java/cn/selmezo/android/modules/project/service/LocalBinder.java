/*
 * Binder that MsfService.onBind returns, holding a reference to that service instance.
 */
package cn.selmezo.android.modules.project.service;

import android.os.Binder;

public class LocalBinder extends Binder {
	final MsfService service;

	public LocalBinder(final MsfService service) {
		this.service = service;
	}
}
