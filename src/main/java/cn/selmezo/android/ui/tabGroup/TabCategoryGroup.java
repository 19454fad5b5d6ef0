package cn.selmezo.android.ui.tabGroup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ViewFlipper;

import cn.selmezo.android.net.ConnectivityManage;
import cn.selmezo.android.offline.OffLineCatagoryActivity;
import cn.selmezo.android.ui.activity.CatagoryActivity;

/**
 * 分类标签页: 有网络时打开 CatagoryActivity, 否则打开 OffLineCatagoryActivity; 页内跳转用 "type"
 */
public class TabCategoryGroup extends BaseGroup {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		containerFlipper = new ViewFlipper(this);
		setContentView(containerFlipper);
		Class<?> root = ConnectivityManage.checkNetworkInfo(this) ? CatagoryActivity.class : OffLineCatagoryActivity.class;
		switchActivity(root.getName(), new Intent(this, root), -1, -1);
	}
}
