package com.fennolio.bal.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fennolio.bal.application.BaseApplication;

/**
 * Plain base screen: while alive it sits in BaseApplication's alive map under its class name, so
 * finishActivity(Class.getName()) and shutdown can close it.
 */
public class BaseActivity extends Activity {

	/**
	 * Hook for subclasses, which call it themselves (view lookup by convention).
	 */
	protected void findViews() {
	}

	/**
	 * Hook for subclasses, which call it themselves (listeners and data by convention).
	 */
	protected void initScreen() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Application app = getApplication();
		if (app instanceof BaseApplication && ((BaseApplication) app).getAliveHashMap() != null) {
			((BaseApplication) app).getAliveHashMap().put(getClass().getName(), this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Application app = getApplication();
		if (app instanceof BaseApplication && ((BaseApplication) app).getAliveHashMap() != null) {
			if (((BaseApplication) app).getAliveHashMap().get(getClass().getName()) == this) {
				((BaseApplication) app).getAliveHashMap().remove(getClass().getName());
			}
		}
	}
}
