// Stand-in server routes for the older app generation (webservice_iphone.php, updates) (part of StandInServer).
package cn.selmezo.stubserver;

class LegacyRoutes {

	static void register() {
	}
}
