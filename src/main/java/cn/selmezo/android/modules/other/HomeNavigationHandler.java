/*
 * Main-thread handler for the results of HomeNavigationLoader. Message 1 delivers the refresh
 * background URL through activity.callback and loads the four bottom tab icons from pendingList,
 * each URL prefixed with updateContent. Message 2 calls resetTabIcons on the activity.
 */
package cn.selmezo.android.modules.other;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.BitmapUtil2;
import cn.selmezo.android.modules.other.entity.HomeNavigationBean;

class HomeNavigationHandler extends Handler {
	final MainActivity activity;
	
	HomeNavigationHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:	
			activity.callback.deliver(activity.refreshBackUrl, "1");
			// 第0-3项与第4-7项分别为四个底部图标的两种状态图片
			BitmapUtil2.displayImage(activity, activity.homeIcon,
					activity.updateContent + ((HomeNavigationBean) activity.pendingList.get(0)).getImageUrl(),
					activity.updateContent + ((HomeNavigationBean) activity.pendingList.get(4)).getImageUrl(),
					R.drawable.sy_sy);
			BitmapUtil2.displayImage(activity, activity.recommendIcon,
					activity.updateContent + ((HomeNavigationBean) activity.pendingList.get(1)).getImageUrl(),
					activity.updateContent + ((HomeNavigationBean) activity.pendingList.get(5)).getImageUrl(),
					R.drawable.sy_lt);
			BitmapUtil2.displayImage(activity, activity.findIcon,
					activity.updateContent + ((HomeNavigationBean) activity.pendingList.get(2)).getImageUrl(),
					activity.updateContent + ((HomeNavigationBean) activity.pendingList.get(6)).getImageUrl(),
					R.drawable.sy_cyxy);
			BitmapUtil2.displayImage(activity, activity.userIcon,
					activity.updateContent + ((HomeNavigationBean) activity.pendingList.get(3)).getImageUrl(),
					activity.updateContent + ((HomeNavigationBean) activity.pendingList.get(7)).getImageUrl(),
					R.drawable.sy_grzx);
			
			break;
		case 2:
			activity.resetTabIcons();
			break;
		// Any other message code is ignored.
		default:
			break;
		}
	}
}
