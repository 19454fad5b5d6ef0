// Stand-in for the maker's native uninstall watcher: nothing native is started.
package cn.selmezo.uninstall;

import android.content.Context;

public class Uninstall {

	public static void a(Context context) {
	}
}
