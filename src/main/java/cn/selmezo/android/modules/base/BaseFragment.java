/*
 * Base fragment that turns onResume and onPause into overridable onShow and onHide hooks. It
 * offers a handleKey hook that consumes no key by default, and forwards back notifications to an
 * optional BackListener, gated by the notifyEnabled flag.
 */
package cn.selmezo.android.modules.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import cn.selmezo.android.application.App78Application;

public class BaseFragment extends Fragment {

	private BackListener listener;
	private boolean notifyEnabled = true;

	public boolean handleKey(int keyCode, KeyEvent event) {
		return false;
	}

	public void onShow() {
	}
	
	public void onHide() {
	}

	public void setListener(BackListener listener) {
		this.listener = listener;
	}


	/**
	 * Falls back to the application instance when no activity is attached, such as before attach
	 * or after detach.
	 */
	public Context getContextSafe() {
		if (getActivity() != null) {
			return getActivity();
		} else {
			return App78Application.getInstance();
		}
	}
	
	/**
	 * notifyEnabled starts true and nothing in this class changes it; a missing listener makes the
	 * call a no-op.
	 */
	public void notifyListener() {
		if (notifyEnabled) {
			fireListener();
		}
	}

	protected void fireListener() {
		if (listener != null) {
			listener.onBack();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		onHide();
	}

	@Override
	public void onResume() {
		super.onResume();
		onShow();
	}
}
