package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.other.MainActivity;
import cn.selmezo.android.modules.other.WelcomeActivity;
import cn.selmezo.stubserver.StandInServer;

/** The data jobs of the start and the tabs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TabDataTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		AppPreferences.setFirstStart(false);
	}

	// ---- start ----

	@Test
	public void welcomeStoresTheIssuedTokenAndDeviceIdOnce() throws Exception {
		assertTrue(AppDriver.openNext(launch(), 15000) instanceof MainActivity);
		String token = AppPreferences.getToken();
		String deviceId = AppPreferences.getStoredDeviceId();
		assertTrue(token, token.matches("[0-9a-f]{32}"));
		assertTrue(deviceId, deviceId.matches("[0-9a-f]{8}-[0-9a-f]{4}-4[0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}"));
		// the server issues a new pair on every auth, so the same pair means no second auth
		assertTrue(AppDriver.waitForNextStarted(launch(), 15000) != null);
		assertEquals(token, AppPreferences.getToken());
		assertEquals(deviceId, AppPreferences.getStoredDeviceId());
	}

	@Test
	public void welcomeShowsTheServedSplashAd() throws Exception {
		Activity welcome = launch();
		final ImageView ad = (ImageView) welcome.findViewById(R.id.welcome_add_iv);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ad.getVisibility() == View.VISIBLE && ad.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) ad.getDrawable()).getBitmap() != null;
			}
		});
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_pass_tv).getVisibility());
	}

	// ---- tabs ----

	@Test
	public void homeShowsBannersAndPagesOfProjects() throws Exception {
		View home = AppDriver.open(MainActivity.class, null).currentFragment.getView();
		PullToRefreshListView pull = (PullToRefreshListView) home.findViewById(R.id.home_content_ptrlv);
		ListView list = pull.getRefreshableView();
		// the banner pager loops: the last banner before the first, the first after the last
		untilPager(home, R.id.homeheader_topbanner_vp, count("banners.json", "column", "home") + 2);
		untilItems(list, 10);
		scrollToEnd(pull, list);
		untilItems(list, 20);
	}

	@Test
	public void recommendShowsTheRecommendedProjects() throws Exception {
		View tab = openTab(R.id.main_bottom_forum_pl);
		PullToRefreshListView pull = (PullToRefreshListView) tab.findViewById(R.id.main_ptrlv);
		ListView list = pull.getRefreshableView();
		int recommended = count("projects.json", "recommend", "1");
		untilItems(list, Math.min(10, recommended));
		scrollToEnd(pull, list);
		untilItems(list, Math.min(20, recommended));
	}

	@Test
	public void discoverShowsItsBanners() throws Exception {
		untilPager(openTab(R.id.main_bottom_college_pl), R.id.discoverheader_topbanner_vp,
				count("banners.json", "column", "discover") + 2);
	}

	@Test
	public void recommendErrorShowsRetryAndRetryLoads() throws Exception {
		StandInServer.failNext("api.projects.example/app_api/api/v1/project/recommend");
		final View tab = openTab(R.id.main_bottom_forum_pl);
		final ListView list = ((PullToRefreshListView) tab.findViewById(R.id.main_ptrlv)).getRefreshableView();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(tab).contains("出错啦，点我重试");
			}
		});
		list.getChildAt(0).performClick();
		untilItems(list, 10);
	}

	// ---- helpers ----

	private static Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return AppDriver.open(WelcomeActivity.class, launch);
	}

	private static View openTab(int tabId) {
		MainActivity main = AppDriver.open(MainActivity.class, null);
		main.findViewById(tabId).performClick();
		AppDriver.idle();
		return main.currentFragment.getView();
	}

	/** Scrolls the list to its last item and lets it stop there, which loads the next page. */
	private static void scrollToEnd(PullToRefreshListView pull, final ListView list) throws Exception {
		list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getLastVisiblePosition() == list.getCount() - 1;
			}
		});
		pull.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Items of a list's own adapter: the list's count without its header and footer rows. */
	private static void untilItems(final ListView list, final int items) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == items;
			}
		});
	}

	private static void untilPager(final View root, final int pagerId, final int pages) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				ViewPager pager = (ViewPager) root.findViewById(pagerId);
				return pager != null && pager.getAdapter().getCount() == pages;
			}
		});
	}

	/** How many entries of the stand-in server's data file have the value under the key. */
	private static int count(String file, String key, String value) throws Exception {
		int n = 0;
		for (JSONObject each : JSON.parseArray(new String(Files.readAllBytes(new File("stubs/server/data", file).toPath()), "UTF-8"), JSONObject.class)) {
			n += value.equals(each.getString(key)) ? 1 : 0;
		}
		return n;
	}
}
