// Stand-in server routes for user centre rows: settings, feedback, updates, preferences, consults, collections, my projects, Tongbao (part of StandInServer).
package cn.selmezo.stubserver;

class UserCentreRoutes {

	static void register() {
	}
}
