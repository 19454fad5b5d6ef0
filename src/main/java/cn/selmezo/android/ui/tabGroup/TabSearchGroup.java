package cn.selmezo.android.ui.tabGroup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ViewFlipper;

import cn.selmezo.android.ui.activity.SearchActivity;

/**
 * 搜索标签页: 打开 SearchActivity; 页内跳转用 "search"
 */
public class TabSearchGroup extends BaseGroup {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		containerFlipper = new ViewFlipper(this);
		setContentView(containerFlipper);
		Class<?> root = SearchActivity.class;
		switchActivity(root.getName(), new Intent(this, root), -1, -1);
	}
}
