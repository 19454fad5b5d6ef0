package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.view.View;

/**
 * Links one tab of a MyCollectionActivity to a fixed pager page; each click shows the index given
 * at construction.
 */
public class TabClickListener implements View.OnClickListener// 是viewpager与fragment的联动
{
	final MyCollectionActivity activity;
	private int tabIndex=0;
	public TabClickListener(MyCollectionActivity activity,int index) {
		this.activity = activity;
		this.tabIndex = index;
	}

	@Override
	public void onClick(View v) {
		//告诉viewpager要显示第几个Tab页  
		activity.viewPager.setCurrentItem(tabIndex);	
	}
	
}
