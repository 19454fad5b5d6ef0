package cn.selmezo.android.ui.tabGroup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ViewFlipper;

import cn.selmezo.android.net.ConnectivityManage;
import cn.selmezo.android.offline.OffLineHomeActivity;
import cn.selmezo.android.ui.activity.HomerActivity;

/**
 * 首页标签页: 有网络时打开 HomerActivity, 否则打开 OffLineHomeActivity; 页内跳转用 "home"
 */
public class TabHomeGroup extends BaseGroup {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		containerFlipper = new ViewFlipper(this);
		setContentView(containerFlipper);
		Class<?> root = ConnectivityManage.checkNetworkInfo(this) ? HomerActivity.class : OffLineHomeActivity.class;
		switchActivity(root.getName(), new Intent(this, root), -1, -1);
	}
}
