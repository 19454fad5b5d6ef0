/*
 * Initialises preferences, then AppConfig paths and flags, and only then the base system's own
 * init, all with one context.
 */
package cn.selmezo.android.application;

import android.content.Context;

import cn.selmezo.android.config.AppConfig;
import cn.selmezo.android.common.session.AppPreferences;

import com.fennolio.bal.system.BaseSystem;

public class AppSystem extends BaseSystem {

	@Override
	public void init(Context context) {

		AppPreferences.init(context);

		AppConfig.init(context);

		super.init(context);

	}

}
