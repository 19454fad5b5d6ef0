package cn.selmezo.android.ui.tabGroup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ViewFlipper;

import cn.selmezo.android.net.ConnectivityManage;
import cn.selmezo.android.offline.OffLineTopActivity;
import cn.selmezo.android.ui.activity.TopActivity;

/**
 * 排行标签页: 有网络时打开 TopActivity, 否则打开 OffLineTopActivity; 页内跳转用 "toplist"
 */
public class TabTopGroup extends BaseGroup {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		containerFlipper = new ViewFlipper(this);
		setContentView(containerFlipper);
		Class<?> root = ConnectivityManage.checkNetworkInfo(this) ? TopActivity.class : OffLineTopActivity.class;
		switchActivity(root.getName(), new Intent(this, root), -1, -1);
	}
}
