package cn.selmezo.android.ui.tabGroup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ViewFlipper;

import cn.selmezo.android.ui.activity.MoreActivity;

/**
 * 更多标签页: 打开 MoreActivity; 页内跳转用 "more"
 */
public class TabMoreGroup extends BaseGroup {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		containerFlipper = new ViewFlipper(this);
		setContentView(containerFlipper);
		Class<?> root = MoreActivity.class;
		switchActivity(root.getName(), new Intent(this, root), -1, -1);
	}
}
