// Stand-in for the portal version's ad service (ads are not rebuilt): it shows no ad.
package cn.selmezo.android.application;

import android.app.Activity;
import android.view.View;

public class AdManager {

	/** Would show ad slot slotId near anchor after delay ms; the stand-in shows nothing. */
	public void showAd(Activity activity, View anchor, int slotId, long delay, int width, int height) {
	}
}
