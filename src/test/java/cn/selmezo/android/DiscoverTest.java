package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.config.AppConfig;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.discover.activities.ActivityAreaActivity;
import cn.selmezo.android.modules.discover.activities.AppInfoActivity;
import cn.selmezo.android.modules.discover.activities.CompenInAdvanceActivity;
import cn.selmezo.android.modules.discover.activities.CompensationActivity;
import cn.selmezo.android.modules.discover.activities.CompensationInfoActivity;
import cn.selmezo.android.modules.discover.activities.FindAppActivity;
import cn.selmezo.android.modules.discover.activities.RedEnvelopeActivity;
import cn.selmezo.android.modules.other.ImageViewActivity;
import cn.selmezo.android.modules.other.MainActivity;
import cn.selmezo.android.modules.other.WebActivity;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.stubserver.DiscoverRoutes;
import cn.selmezo.stubserver.StandInServer;

/** The Discover tab's entries, opened from their rows, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		AppPreferences.setFirstStart(false);
	}

	@After
	public void tearDown() throws Exception {
		AppDriver.finishLoads();
	}

	@Test
	public void activityAreaListsTheActivitiesAndOpensOneAsAWebPage() throws Exception {
		Activity area = openRow(R.id.activity_rl);
		assertTrue(area instanceof ActivityAreaActivity);
		ListView list = listOf(area, R.id.activity_area_list);
		untilItems(list, data("activities.json").size());
		// newest first, each row dated from its createDate
		assertEquals("2016-06-10", ((TextView) list.getChildAt(0).findViewById(R.id.actiity_area_item_title_tv)).getText().toString());
		list.getChildAt(0).performClick();
		Activity web = AppDriver.openNext(area, 1000);
		assertTrue(web instanceof WebActivity);
		String loaded = shadowOf((WebView) web.findViewById(R.id.activities_wv)).getLastLoadedUrl();
		assertTrue(loaded, loaded.startsWith("http://www.banner.example/activity/4.html?type=1&userId="));
		assertTrue(loaded, loaded.contains("&sysVersion=35&") && loaded.contains("&networkMode="));
	}

	@Test
	public void anEmptyFurtherPageKeepsTheActivitiesShown() throws Exception {
		Activity area = openRow(R.id.activity_rl);
		int all = data("activities.json").size();
		// pages as long as the whole list, so the further page asked for is empty
		ReflectionHelpers.setField(area, "pageSize", all);
		final PullToRefreshListView pull = (PullToRefreshListView) area.findViewById(R.id.activity_area_list);
		untilItems(pull.getRefreshableView(), all);
		scrollToEnd(pull);
		AppDriver.until(() -> !pull.isFooterEnabled());
		untilItems(pull.getRefreshableView(), all);
	}

	@Test
	public void aLeftSwipeOnTheFirstBannerStaysOffTheLastOne() throws Exception {
		MainActivity main = AppDriver.open(MainActivity.class, null);
		main.findViewById(R.id.main_bottom_college_pl).performClick();
		AppDriver.idle();
		final ViewPager banner = ReflectionHelpers.getField(main.currentFragment, "topBannerPager");
		AppDriver.until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 2);
		banner.setCurrentItem(0, false);
		long now = SystemClock.uptimeMillis();
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 50, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 240, 50, 0));
		assertTrue(banner.getCurrentItem() != banner.getAdapter().getCount() - 1);
	}

	@Test
	public void aListThatFailsToLoadOffersARetryThatLoadsIt() throws Exception {
		StandInServer.failNext("api.service.example/app_api/api/v1/activity");
		Activity area = openRow(R.id.activity_rl);
		final ListView list = listOf(area, R.id.activity_area_list);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(list).contains("出错啦，点我重试");
			}
		});
		list.getChildAt(0).performClick();
		untilItems(list, data("activities.json").size());
	}

	@Test
	public void compensationShowsItsAssetPageAndItsPagedProjects() throws Exception {
		Activity intro = openRow(R.id.compensation_rl);
		assertTrue(intro instanceof CompenInAdvanceActivity);
		intro.findViewById(R.id.compensation_info).performClick();
		Activity info = AppDriver.openNext(intro, 1000);
		assertTrue(info instanceof CompensationInfoActivity);
		String page = shadowOf((WebView) info.findViewById(R.id.compensation_info_web)).getLastLoadedUrl();
		assertEquals("file:///android_asset/data/page.html", page);
		assertTrue(new File("src/main/assets/data/page.html").isFile());

		intro.findViewById(R.id.compensation_project_btn).performClick();
		Intent next = AppDriver.waitForNextStarted(intro, 1000);
		assertEquals("2", next.getStringExtra("from"));
		Activity projects = AppDriver.open(CompensationActivity.class, next);
		PullToRefreshListView pull = (PullToRefreshListView) projects.findViewById(R.id.compen_project_list);
		int all = JSON.parseArray(read("discover/compensation.json")).size();
		untilItems(pull.getRefreshableView(), 10);
		scrollToEnd(pull);
		untilItems(pull.getRefreshableView(), all);
		pull.getRefreshableView().getChildAt(0).performClick();
		assertTrue(AppDriver.openNext(projects, 1000) instanceof ProjectDetailActivity);
	}

	@Test
	public void redEnvelopeListsTheProjectsWithRedPackets() throws Exception {
		Activity envelopes = openRow(R.id.redpackage_rl);
		assertTrue(envelopes instanceof RedEnvelopeActivity);
		int withPackets = 0;
		for (JSONObject p : data("projects.json")) {
			withPackets += "1".equals(p.getString("hasRedPacket")) ? 1 : 0;
		}
		untilItems(listOf(envelopes, R.id.red_envelope_list), withPackets);
	}

	@Test
	public void findAppInstallsADownloadedAppCountsTheInstallAndOpensIt() throws Exception {
		final JSONObject app = data("discover/apps.json").get(0);
		File apk = new File(AppConfig.downloadPath, app.getString("fileName"));
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), new byte[] { 'P', 'K' });
		final Activity apps = openRow(R.id.find_app_rl);
		assertTrue(apps instanceof FindAppActivity);
		ListView list = listOf(apps, R.id.normal_listview);
		untilItems(list, data("discover/apps.json").size());
		TextView button = (TextView) list.getChildAt(0).findViewById(R.id.find_app_download_Btn);
		assertEquals("安装", button.getText().toString());
		assertEquals("下载", ((TextView) list.getChildAt(1).findViewById(R.id.find_app_download_Btn)).getText().toString());
		button.performClick();
		Intent install = AppDriver.waitForNextStarted(apps, 5000);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());

		// the system installs it: the install is counted, the list refreshed, and the row opens the app
		String packageName = app.getString("packageName");
		PackageInfo installed = new PackageInfo();
		installed.packageName = packageName;
		installed.applicationInfo = new ApplicationInfo();
		installed.applicationInfo.packageName = packageName;
		ShadowPackageManager packages = shadowOf(apps.getPackageManager());
		packages.installPackage(installed);
		ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
		packages.addActivityIfNotPresent(launcher);
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(launcher, main);
		final int installs = DiscoverRoutes.installs(app.getString("id"));
		apps.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return DiscoverRoutes.installs(app.getString("id")) == installs + 1;
			}
		});
		final ListView refreshed = list;
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return refreshed.getChildCount() > 0
						&& "打开".equals(((TextView) refreshed.getChildAt(0).findViewById(R.id.find_app_download_Btn)).getText().toString());
			}
		});
		refreshed.getChildAt(0).findViewById(R.id.find_app_download_Btn).performClick();
		assertEquals(launcher, AppDriver.waitForNextStarted(apps, 5000).getComponent());
	}

	@Test
	public void appInfoShowsTheDetailAndOpensAScreenshot() throws Exception {
		Activity apps = openRow(R.id.find_app_rl);
		ListView list = listOf(apps, R.id.normal_listview);
		untilItems(list, data("discover/apps.json").size());
		list.getChildAt(0).performClick();
		final Activity info = AppDriver.openNext(apps, 1000);
		assertTrue(info instanceof AppInfoActivity);
		final JSONObject app = data("discover/apps.json").get(0);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(info.getWindow().getDecorView()).contains("版本：" + app.getString("version"));
			}
		});
		assertTrue(AppDriver.texts(info.getWindow().getDecorView()).contains(app.getString("appDetails")));
		final RecyclerView gallery = (RecyclerView) info.findViewById(R.id.id_recyclerview_horizontal);
		assertEquals(app.getJSONArray("images").size(), gallery.getAdapter().getItemCount());
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				gallery.measure(0, 0);
				gallery.layout(0, 0, 1000, 400);
				return gallery.getChildCount() > 1;
			}
		});
		gallery.getChildAt(1).performClick();
		Intent images = AppDriver.waitForNextStarted(info, 1000);
		assertEquals(1, images.getIntExtra("clickedIndex", -1));
		Activity viewer = AppDriver.open(ImageViewActivity.class, images);
		assertEquals(app.getJSONArray("images").size(), ((ViewPager) viewer.findViewById(R.id.images_vp)).getAdapter().getCount());
		assertEquals("2", ((TextView) viewer.findViewById(R.id.imageView_current_tv)).getText().toString());
		assertEquals("/" + app.getJSONArray("images").size(), ((TextView) viewer.findViewById(R.id.imageView_total_tv)).getText().toString());
		viewer.findViewById(R.id.imageView_item_giv).performClick();
		assertTrue(viewer.isFinishing());

		// an install of the app while its page shows is counted for it
		final int installs = DiscoverRoutes.installs(app.getString("id"));
		info.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getString("packageName"))));
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return DiscoverRoutes.installs(app.getString("id")) == installs + 1;
			}
		});
	}

	@Test
	public void theScreensHooksRunAndASwipeToTheRightClosesIt() throws Exception {
		Activity intro = openRow(R.id.compensation_rl);
		assertEquals("先行赔付", ((TextView) intro.findViewById(R.id.title_middle_tv)).getText().toString());
		long now = SystemClock.uptimeMillis();
		// a tap first, so the views have handled a touch before the timed fling
		intro.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 300, 0));
		intro.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 20, 300, 0));
		assertTrue(!intro.isFinishing());
		intro.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_DOWN, 20, 300, 0));
		intro.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 700, 300, 0));
		assertTrue(intro.isFinishing());
	}

	@Test
	public void aSecondFingerStopsTheSwipeToClose() throws Exception {
		Activity intro = openRow(R.id.compensation_rl);
		long now = SystemClock.uptimeMillis();
		intro.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 300, 0));
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] points = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			fingers[i].id = i;
			points[i].x = 20 + 100 * i;
			points[i].y = 300;
		}
		intro.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, points, 0, 0, 1, 1, 0, 0, 0, 0));
		intro.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 700, 300, 0));
		assertTrue(!intro.isFinishing());
	}

	// ---- helpers ----

	/** Opens the Discover tab, taps one of its rows and opens what it starts. */
	static Activity openRow(int rowId) throws Exception {
		MainActivity main = AppDriver.open(MainActivity.class, null);
		main.findViewById(R.id.main_bottom_college_pl).performClick();
		AppDriver.idle();
		main.currentFragment.getView().findViewById(rowId).performClick();
		return AppDriver.openNext(main, 1000);
	}

	static ListView listOf(Activity activity, int pullId) {
		return ((PullToRefreshListView) activity.findViewById(pullId)).getRefreshableView();
	}

	/** Scrolls the list to its last item and lets it stop there, which loads the next page. */
	static void scrollToEnd(PullToRefreshListView pull) throws Exception {
		final ListView list = pull.getRefreshableView();
		list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getLastVisiblePosition() == list.getCount() - 1;
			}
		});
		pull.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Items of a list's own adapter: the list's count without its header and footer rows. */
	static void untilItems(final ListView list, final int items) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == items
						&& list.getChildCount() > 0;
			}
		});
	}

	static String read(String file) throws Exception {
		return new String(Files.readAllBytes(new File("stubs/server/data", file).toPath()), "UTF-8");
	}

	static List<JSONObject> data(String file) throws Exception {
		return JSON.parseArray(read(file), JSONObject.class);
	}
}
