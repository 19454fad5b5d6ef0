/*
 * Pages through a set of images in a ViewPager. onCreate reads image URLs from "images" and
 * descriptions from "des", sets the layout, finds the pager, then builds one ImagePageFragment per
 * URL. Each fragment is paired by index with a description and shown through ImagePagerAdapter.
 * onDestroy calls onDestroy on every fragment and sets the exit animation.
 */
package cn.selmezo.android.modules.project.imagepreview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import cn.selmezo.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment+PagerAdapter
 */
public class ImageViewCerActivity  extends FragmentActivity  {

	private ViewPager viewPager;
	int currentIndex;
	
	private ArrayList<String> imageUrls;
	private ArrayList<String> imageDescriptions;
	
	/**
	 * Descriptions are read with the same index as URLs, so "des" needs at least as many entries
	 * as "images". The offscreen limit equals the image count, so with 5 images all 5 pages stay
	 * alive while swiping.
	 */
	private void initFragments() {
		fragments = new ArrayList<Fragment>();
		
		ImagePageFragment imageShowFragment ;
		for(int i = 0;i<imageUrls.size();i++){
			imageShowFragment = new ImagePageFragment();
			imageShowFragment.setImageUrl(imageUrls.get(i));
			imageShowFragment.setImageDescription(imageDescriptions.get(i));
			fragments.add(imageShowFragment);
		}
		
		viewPager.setOffscreenPageLimit(imageUrls.size());//保存所有的view
		// 为viewPager绑定适配器
		viewPager.setAdapter(new ImagePagerAdapter(this,getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setCurrentItem(0);
	}

	List<Fragment> fragments;
	
	
	/**
	 * Must run after setContentView, because the pager is found in that layout.
	 */
	protected void initViews(){
		 viewPager = (ViewPager) findViewById(R.id.vp);
		 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			if(extras.containsKey("images")) {
				imageUrls = extras.getStringArrayList("images");
			}
			if(extras.containsKey("des")) {
				imageDescriptions = extras.getStringArrayList("des");
			}
		}
		setContentView(R.layout.activity_viewpager);
		initViews();
		initFragments();
	}
	
	@Override
	protected void onDestroy() {
		if(fragments.size() > 0) {
			for(Fragment fragment : fragments) {
				fragment.onDestroy();
			}
		}
		super.onDestroy();
		// Keeps the current screen still while the closing one plays the dialog_exit animation.
		overridePendingTransition(R.anim.still,R.anim.dialog_exit);
	}
}
