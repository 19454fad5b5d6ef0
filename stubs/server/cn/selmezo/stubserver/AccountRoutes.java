// Stand-in server routes for login, registration and account endpoints (part of StandInServer).
package cn.selmezo.stubserver;

class AccountRoutes {

	static void register() {
	}
}
