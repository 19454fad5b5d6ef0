package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.discover.DiscoverFragment;
import cn.selmezo.android.modules.home.HomeFragment;
import cn.selmezo.android.modules.other.GuideActivity;
import cn.selmezo.android.modules.other.MainActivity;
import cn.selmezo.android.modules.other.WelcomeActivity;
import cn.selmezo.android.modules.recommend.RecommendFragment;
import cn.selmezo.android.modules.user.UserCenterFragment;
import cn.selmezo.stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
	}

	private Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
		return AppDriver.open(WelcomeActivity.class, launch);
	}

	@Test
	public void launcherReachesMainWithFourTabs() throws Exception {
		AppPreferences.setFirstStart(false);
		Activity main = AppDriver.openNext(launch(), 15000);
		assertTrue(main instanceof MainActivity);
		for (int id : new int[] { R.id.main_bottom_home_pl, R.id.main_bottom_forum_pl, R.id.main_bottom_college_pl, R.id.main_bottom_user_pl }) {
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		}
		assertTrue(((MainActivity) main).currentFragment instanceof HomeFragment);
	}

	@Test
	public void aFailedSplashAdOpensMainOnce() throws Exception {
		AppPreferences.setFirstStart(false);
		StandInServer.failNext("api.example/app_api/api/v1/flash/screen");
		Activity welcome = launch();
		assertTrue(AppDriver.openNext(welcome, 15000) instanceof MainActivity);
		// the countdown of the failed ad opens no second main screen
		AppDriver.settle(4000);
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void firstStartGoesThroughTheGuide() throws Exception {
		Activity guide = AppDriver.openNext(launch(), 15000);
		assertTrue(guide instanceof GuideActivity);
		assertTrue(!AppPreferences.isFirstStart());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		AppDriver.idle();
		View last = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View image = pager.getChildAt(i).findViewById(R.id.image);
			if (image.hasOnClickListeners()) {
				last = image;
			}
		}
		last.performClick();
		assertTrue(AppDriver.openNext(guide, 1000) instanceof MainActivity);
	}

	@Test
	public void tabSwitchShowsThatTabsFragment() throws Exception {
		MainActivity main = AppDriver.open(MainActivity.class, null);
		main.findViewById(R.id.main_bottom_forum_pl).performClick();
		AppDriver.idle();
		assertTrue(main.currentFragment instanceof RecommendFragment);
		assertTrue(main.currentFragment.isVisible());
		main.findViewById(R.id.main_bottom_college_pl).performClick();
		AppDriver.idle();
		assertTrue(main.currentFragment instanceof DiscoverFragment);
		main.findViewById(R.id.main_bottom_user_pl).performClick();
		AppDriver.idle();
		assertTrue(main.currentFragment instanceof UserCenterFragment);
		assertTrue(main.currentFragment.isVisible());
	}
}
