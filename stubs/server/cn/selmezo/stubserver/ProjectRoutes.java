// Stand-in server routes for project screens: detail, categories, search, sorted list, stores, bind phone (part of StandInServer).
package cn.selmezo.stubserver;

class ProjectRoutes {

	static void register() {
	}
}
