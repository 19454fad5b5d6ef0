/*
 * Static cache of the four top-level tab fragments, keyed by page numbers 1 to 4. getFragment
 * returns the cached instance when present, otherwise creates the matching fragment and stores it.
 * Nothing removes entries, so each page keeps one instance.
 */
package cn.selmezo.android.modules.base;

import android.annotation.SuppressLint;

import cn.selmezo.android.modules.discover.DiscoverFragment;
import cn.selmezo.android.modules.home.HomeFragment;
import cn.selmezo.android.modules.recommend.RecommendFragment;
import cn.selmezo.android.modules.user.UserCenterFragment;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class FragmentFactory {
	
	private static HashMap fragmentCache = new HashMap();
	
	public static BaseFragment getFragment(int page) {
		// The int page is autoboxed to an Integer key, matching the keys stored by put below.
		BaseFragment fragment = (BaseFragment) fragmentCache.get(page);
		
		if (fragment != null) {
			return fragment;
		}
		
		// Any page outside 1 to 4 falls through with fragment still null, so null is returned and
		// nothing is cached.
		switch (page) {
		
		case 1:
			fragment = new HomeFragment();
			fragmentCache.put(page, fragment);
			break;
			
		case 2:
			fragment = new RecommendFragment();
			fragmentCache.put(page, fragment);
			break;
			
		case 3:
			fragment = new DiscoverFragment();
			fragmentCache.put(page, fragment);
			break;
			
		case 4:
			fragment = new UserCenterFragment();
			fragmentCache.put(page, fragment);
			break;
			
		}
		
		return fragment;
	}

}
