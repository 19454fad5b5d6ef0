// Stand-in for the Baidu Location SDK: receives locations.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
