// Stand-in server routes for project upload, claim, red packets (part of StandInServer).
package cn.selmezo.stubserver;

class UploadRoutes {

	static void register() {
	}
}
