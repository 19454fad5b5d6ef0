// Stand-in server routes for discover entries, business college, apps (part of StandInServer).
package cn.selmezo.stubserver;

class DiscoverRoutes {

	static void register() {
	}
}
