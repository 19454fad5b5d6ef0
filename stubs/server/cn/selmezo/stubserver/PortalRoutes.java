// Stand-in server routes for the screens of other versions (portal_api v2 and the message screens) (part of StandInServer).
package cn.selmezo.stubserver;

class PortalRoutes {

	static void register() {
	}
}
