// Stand-in for the Baidu Location SDK: no positioning; a request delivers no location.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
	}

	/** Answers 1: no location is delivered. */
	public int requestLocation() {
		return 1;
	}

	public int requestOfflineLocation() {
		return requestLocation();
	}
}
