// Stand-in server routes for chat: voice upload and the agent lookup (part of StandInServer).
package cn.selmezo.stubserver;

class ChatRoutes {

	static void register() {
	}
}
