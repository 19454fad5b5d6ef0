// Stand-in for the Baidu Location SDK: no positioning; a request delivers only a location that a test has set.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static BDLocation testLocation;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	/** For tests only: the location that later requests deliver. */
	public static void setTestLocation(BDLocation location) {
		testLocation = location;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
	}

	public int requestLocation() {
		if (!started || testLocation == null) {
			return 1;
		}
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(testLocation);
		}
		return 0;
	}

	public int requestOfflineLocation() {
		return requestLocation();
	}
}
