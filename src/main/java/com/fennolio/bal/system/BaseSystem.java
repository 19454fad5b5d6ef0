package com.fennolio.bal.system;

import android.content.Context;

import com.fennolio.bal.util.ConnectivityUtil;
import com.fennolio.bal.util.PackageUtil;
import com.fennolio.bal.util.TelephoneUtil;

/**
 * Gives the static utilities their context. Subclasses add their own setup and call super.init.
 */
public class BaseSystem {

	public void init(Context context) {
		TelephoneUtil.init(context);
		PackageUtil.init(context);
		ConnectivityUtil.init(context);
	}
}
