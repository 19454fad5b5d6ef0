package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.ApplicationPackageManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.selmezo.android.offline.OffLineCataItemActivity;
import cn.selmezo.android.offline.OffLineCatagoryActivity;
import cn.selmezo.android.offline.OffLineHomeActivity;
import cn.selmezo.android.offline.OffLineItemActivity;
import cn.selmezo.android.offline.OffLineTopActivity;
import cn.selmezo.android.ui.activity.BestItemActivity;
import cn.selmezo.android.ui.activity.CataItemActivity;
import cn.selmezo.android.ui.activity.CatagoryActivity;
import cn.selmezo.android.ui.activity.HomerActivity;
import cn.selmezo.android.ui.activity.ItemActivity;
import cn.selmezo.android.ui.activity.MainTagAcitivty;
import cn.selmezo.android.ui.activity.MoreActivity;
import cn.selmezo.android.ui.activity.SearchActivity;
import cn.selmezo.android.ui.activity.SearchResultActivity;
import cn.selmezo.android.ui.activity.TopActivity;
import cn.selmezo.android.ui.activity.WelcomeAcitivty;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabCategoryGroup;
import cn.selmezo.android.ui.tabGroup.TabHomeGroup;
import cn.selmezo.android.ui.tabGroup.TabMoreGroup;
import cn.selmezo.android.ui.tabGroup.TabSearchGroup;
import cn.selmezo.android.ui.tabGroup.TabTopGroup;
import cn.selmezo.stubserver.StandInServer;

/** The older app generation (ui/, offline/, receive/), each job started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { LegacyAppTest.SandboxAwarePackageManager.class, LegacyAppTest.GroupChildActivity.class,
		LegacyAppTest.NoNotificationForegroundService.class })
public class LegacyAppTest {

	/** The host's package manager can't name the SDK sandbox, which a LocalActivityManager launch asks for. */
	@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
	public static class SandboxAwarePackageManager extends ShadowApplicationPackageManager {
		@Implementation
		protected String getSdkSandboxPackageName() {
			return "com.android.sdksandbox";
		}
	}

	/** The host's activities answer getParent() from their own field; a group's children get theirs at launch. */
	@Implements(Activity.class)
	public static class GroupChildActivity extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			Activity parent = super.getParent();
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	/** As the platform does, startForeground with id 0 posts nothing (the host's service would read the null notification). */
	@Implements(android.app.Service.class)
	public static class NoNotificationForegroundService extends ShadowService {
		@Implementation
		protected void startForeground(int id, android.app.Notification notification) throws Exception {
			if (id != 0) {
				super.startForeground(id, notification);
			}
		}
	}

	private Context app;

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		app = RuntimeEnvironment.getApplication();
		// the device has a mounted SD card and can send SMS
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
		// The host's ActivityThread has no system context; LocalActivityManager's launches (the tab
		// groups) ask it whether an intent is an SDK sandbox one.
		ReflectionHelpers.setField(ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread"),
				"mSystemContext", RuntimeEnvironment.getApplication().getBaseContext());
	}

	// ---- helpers ----

	/** Mobile data on or off; Wi-Fi stays off. */
	private void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(connected ? mobile : null);
	}

	/** Wi-Fi on. */
	private void wifi() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** The offline database installed as the first start does. */
	private void installOfflineDatabase() {
		cn.selmezo.android.db.DBManager db = new cn.selmezo.android.db.DBManager(app);
		db.openDatabase();
		db.closeDatabase();
	}

	/** A tab group opened as MainTagAcitivty's tab opens it. */
	private <T extends BaseGroup> T group(Class<T> type) {
		return AppDriver.open(type, new Intent(app, type));
	}

	private static Activity current(ActivityGroup group) {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** Waits until the activity's list holds at least n rows (header and footer included) and returns it. */
	private static ListView listOf(final Activity activity, final int n) throws Exception {
		final ListView list = (ListView) activity.findViewById(android.R.id.list);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() >= n;
			}
		});
		return list;
	}

	/** Lays the list out on a tall screen, so its rows exist as views. */
	private static void layout(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, 4000);
	}

	/** Taps the row at position as a person would. */
	private static void tapRow(ListView list, int position) {
		layout(list);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void waitForToast(final String text) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private static <T extends Activity> T waitForCurrent(final ActivityGroup group, final Class<T> type) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return type.isInstance(current(group));
			}
		});
		return type.cast(current(group));
	}

	// ---- start and tabs ----

	@Test
	public void welcomeInstallsTheOfflineDatabaseAndOpensTheHomeTab() throws Exception {
		Activity welcome = AppDriver.open(WelcomeAcitivty.class, new Intent(Intent.ACTION_MAIN));
		assertTrue(new File(Const.sAPP_PRIVATE_ROOT_PATH, "offline.db").isFile());
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("offline_init_flag", ""));
		assertEquals(app.getString(R.string.OffLineFileHash), PreferenceManager.getDefaultSharedPreferences(app).getString("UpdateFileHash", ""));
		MainTagAcitivty main = (MainTagAcitivty) AppDriver.openNext(welcome, 15000);
		assertNotNull(main);
		TabHomeGroup home = (TabHomeGroup) main.getLocalActivityManager().getActivity("tab3");
		HomerActivity homer = (HomerActivity) current(home);
		// the served ads header, the outreach app of project 7, then the first page of items
		ListView list = listOf(homer, 3);
		String texts = AppDriver.texts(list);
		assertTrue(texts, texts.contains("开店助手") && texts.contains("川味小厨") && texts.contains("好滋味卤味"));
		// the welcome image check ran on its own thread and saved the served image for the next start
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return !"".equals(PreferenceManager.getDefaultSharedPreferences(app).getString("welcome.flag", ""));
			}
		});
		assertTrue(new File(PreferenceManager.getDefaultSharedPreferences(app).getString("welcome.flag", "")).isFile());
	}

	@Test
	public void eachTabOpensItsGroupWithItsRootScreen() throws Exception {
		installOfflineDatabase();
		MainTagAcitivty main = AppDriver.open(MainTagAcitivty.class, new Intent(app, MainTagAcitivty.class));
		Class<?>[] roots = { TopActivity.class, CatagoryActivity.class, HomerActivity.class, SearchActivity.class, MoreActivity.class };
		for (int i = 0; i < 5; i++) {
			main.findViewById(new int[] { R.id.radio_button0, R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button4 }[i])
					.performClick();
			ActivityGroup group = (ActivityGroup) main.getLocalActivityManager().getActivity("tab" + (i + 1));
			assertTrue(roots[i] + " " + current(group), roots[i].isInstance(current(group)));
			if (i == 0) {
				String texts = AppDriver.texts(listOf(current(group), 10));
				assertTrue(texts, texts.contains("川味小厨") && texts.contains("投资金额"));
			}
		}
		// the category broadcast brings the category tab back to the front
		main.sendBroadcast(new Intent("cn.selmezo.cate.more"));
		AppDriver.idle();
		android.view.ViewGroup content = (android.view.ViewGroup) main.findViewById(R.id.layout_content_main);
		assertEquals(main.getLocalActivityManager().getActivity("tab2").getWindow().getDecorView(), content.getChildAt(0));
	}

	@Test
	public void mainOnWifiOffersTheServedUpdateAndReportsTheDeviceOnce() throws Exception {
		wifi();
		installOfflineDatabase();
		AppDriver.open(MainTagAcitivty.class, new Intent(app, MainTagAcitivty.class));
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("9.9.9"));
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SubmitFileOfBuildFlag", true);
			}
		});
	}

	// ---- online screens ----

	@Test
	public void topRowOpensTheProjectDetail() throws Exception {
		TabTopGroup group = group(TabTopGroup.class);
		TopActivity top = (TopActivity) current(group);
		ListView list = listOf(top, 10);
		tapRow(list, 1);
		Intent next = AppDriver.waitForNextStarted(top, 5000);
		assertEquals(ItemActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("102", next.getStringExtra("id"));
		final Activity item = AppDriver.open(ItemActivity.class, next);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return text(item, R.id.ppgs).contains("好滋味卤味创立于2005年");
			}
		});
		// item 102 takes no call-back requests: only the message form shows
		assertEquals(View.GONE, item.findViewById(R.id.huihu_lay).getVisibility());
		// the served pictures in the horizontal strip
		assertEquals(2, ((android.view.ViewGroup) item.findViewById(R.id.listview)).getChildCount());
	}

	@Test
	public void topLoadsAFailedPageAgainOnTheNextScroll() throws Exception {
		Activity top = current(group(TabTopGroup.class));
		failedPageLoadsOnTheNextScroll(top, listOf(top, 10), "content.example/webservice_iphone.php");
	}

	@Test
	public void categoryTileListsTheItemsOfItsIndustry() throws Exception {
		TabCategoryGroup group = group(TabCategoryGroup.class);
		final CatagoryActivity categories = (CatagoryActivity) current(group);
		AppDriver.settle(1500);
		categories.findViewById(R.id.dinner).performClick();
		Intent next = AppDriver.waitForNextStarted(categories, 5000);
		assertEquals(CataItemActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("id"));
		Activity items = AppDriver.open(CataItemActivity.class, next);
		String texts = AppDriver.texts(listOf(items, 2));
		assertTrue(texts, texts.contains("川味小厨") && texts.contains("面点王") && !texts.contains("好滋味卤味"));
	}

	@Test
	public void categoryAdOpensItsItemInTheTab() throws Exception {
		TabCategoryGroup group = group(TabCategoryGroup.class);
		Activity categories = current(group);
		final android.support.v4.view.ViewPager ads = (android.support.v4.view.ViewPager) categories.findViewById(R.id.vp_guanggao);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ads.getAdapter() != null && ads.getAdapter().getCount() == 3;
			}
		});
		ads.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		ads.layout(0, 0, 480, 200);
		ads.getChildAt(0).performClick();
		ItemActivity item = waitForCurrent(group, ItemActivity.class);
		assertEquals("101", item.getIntent().getStringExtra("id"));
	}

	@Test
	public void itemMessageIsCheckedThenStoredAndOpensTheBestItems() throws Exception {
		TabCategoryGroup group = group(TabCategoryGroup.class);
		group.switchActivity("type", new Intent(app, ItemActivity.class).putExtra("id", "103").putExtra("item_name", "潮流衣橱").putExtra("source", "1"),
				R.anim.push_left_in, R.anim.push_left_out);
		final Activity item = current(group);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return text(item, R.id.ppgs).length() > 0;
			}
		});
		type(item, R.id.user_name, "Zhang");
		type(item, R.id.phone_number, "13800000000");
		type(item, R.id.email_adress, "z@example.com");
		type(item, R.id.adress, "北京");
		type(item, R.id.save_msg, "想了解加盟条件");
		item.findViewById(R.id.submit).performClick();
		assertEquals(app.getString(R.string.username_china_info), ShadowToast.getTextOfLatestToast());
		type(item, R.id.user_name, "张三");
		item.findViewById(R.id.submit).performClick();
		BestItemActivity best = waitForCurrent(group, BestItemActivity.class);
		String texts = AppDriver.texts(listOf(best, 4));
		assertTrue(texts, texts.contains("川味小厨") && texts.contains("丽人美容馆"));
	}

	@Test
	public void itemCallBackRefusesABadNumberAndTakesAGoodOne() throws Exception {
		TabHomeGroup group = group(TabHomeGroup.class);
		group.switchActivity("home", new Intent(app, ItemActivity.class).putExtra("id", "101").putExtra("source", "1"), R.anim.push_left_in,
				R.anim.push_left_out);
		final Activity item = current(group);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return item.findViewById(R.id.huihu_lay).getVisibility() == View.VISIBLE;
			}
		});
		type(item, R.id.user_phone, "12345");
		item.findViewById(R.id.submit_phone).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return item.findViewById(R.id.huihu_msg).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.VISIBLE, item.findViewById(R.id.save_phone_msg).getVisibility());
		assertEquals(View.GONE, item.findViewById(R.id.success_phone_msg).getVisibility());
		item.findViewById(R.id.submit_phone_back).performClick();
		type(item, R.id.user_phone, "13800000001");
		item.findViewById(R.id.submit_phone).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return item.findViewById(R.id.huihu_msg).getVisibility() == View.VISIBLE
						&& item.findViewById(R.id.success_phone_msg).getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void searchSendsKeywordAreaAndIndustryAndListsTheMatches() throws Exception {
		TabSearchGroup group = group(TabSearchGroup.class);
		SearchActivity search = (SearchActivity) current(group);
		final Spinner area = (Spinner) search.findViewById(R.id.spinner_area);
		final Spinner industry = (Spinner) search.findViewById(R.id.spinner_classfic);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return area.getCount() == 4 && industry.getCount() == 9;
			}
		});
		area.setSelection(1);
		industry.setSelection(1);
		AppDriver.idle();
		type(search, R.id.item_name, "川味");
		search.findViewById(R.id.search_item).performClick();
		Intent next = AppDriver.waitForNextStarted(search, 5000);
		assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("川味", next.getStringExtra("item"));
		assertEquals("1", next.getStringExtra("cityId"));
		assertEquals("1", next.getStringExtra("industryId"));
		Activity result = AppDriver.open(SearchResultActivity.class, next);
		String texts = AppDriver.texts(listOf(result, 2));
		assertTrue(texts, texts.contains("川味小厨") && !texts.contains("面点王"));
	}

	@Test
	public void searchWithNoMatchShowsTheNotFoundText() throws Exception {
		Intent intent = new Intent(app, SearchResultActivity.class);
		intent.putExtra("item", "不存在的项目");
		final Activity result = AppDriver.open(SearchResultActivity.class, intent);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return result.findViewById(R.id.home_load_anm).getVisibility() == View.GONE;
			}
		});
		assertEquals(View.VISIBLE, result.findViewById(R.id.item_not_exit).getVisibility());
		assertEquals(View.GONE, result.findViewById(android.R.id.list).getVisibility());
	}

	// ---- more ----

	@Test
	public void moreChecksForAnUpdateAndDownloadsAndInstallsIt() throws Exception {
		TabMoreGroup group = group(TabMoreGroup.class);
		MoreActivity more = (MoreActivity) current(group);
		more.findViewById(R.id.check_update).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("9.9.9"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final File apk = new File(cn.selmezo.android.utils.FileUtils.getSDCardPath() + "/CtvLife/APP78.apk");
		Intent install = AppDriver.waitForNextStarted(more, 10000);
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		assertTrue(apk.length() > 0);
	}

	@Test
	public void moreDataUpdateUnpacksTheServedPackageForTheNextStart() throws Exception {
		Activity welcome = AppDriver.open(WelcomeAcitivty.class, new Intent(Intent.ACTION_MAIN));
		AppDriver.waitForNextStarted(welcome, 5000);
		TabMoreGroup group = group(TabMoreGroup.class);
		MoreActivity more = (MoreActivity) current(group);
		more.findViewById(R.id.data_update).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast(app.getString(R.string.data_update_suc));
		assertTrue(new File(Const.CACHE_DIR, "offline.db").isFile());
		assertTrue(new File(Const.CACHE_DIR, "offline/item.png").isFile());
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("offline_update_flag", ""));
		// the next start installs the updated catalogue
		welcome = AppDriver.open(WelcomeAcitivty.class, new Intent(Intent.ACTION_MAIN));
		AppDriver.waitForNextStarted(welcome, 8000);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Const.sAPP_PRIVATE_ROOT_PATH + "/offline.db", null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "items", "name=?", new String[] { "果茶工坊" }));
		db.close();
		// the installed package is the served one: a second check finds no update
		current(group(TabMoreGroup.class)).findViewById(R.id.data_update).performClick();
		waitForToast(app.getString(R.string.lastest_info));
	}

	@Test
	public void moreOpensHotlineAndSwitchesTheDailyRecommendation() throws Exception {
		TabMoreGroup group = group(TabMoreGroup.class);
		MoreActivity more = (MoreActivity) current(group);
		more.findViewById(R.id.offline_noti_every).performClick();
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("day_noti_switch", 0));
		more.findViewById(R.id.offline_noti_every).performClick();
		assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(app).getInt("day_noti_switch", 0));
		more.findViewById(R.id.hot_call_label).performClick();
		Activity call = current(group);
		call.findViewById(R.id.more_call).performClick();
		Intent dial = AppDriver.waitForNextStarted(call, 3000);
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());
	}

	// ---- offline screens ----

	@Test
	public void offlineHomeListsTheCatalogueAndSendsAMessageBySms() throws Exception {
		installOfflineDatabase();
		network(false);
		TabHomeGroup group = group(TabHomeGroup.class);
		OffLineHomeActivity home = (OffLineHomeActivity) current(group);
		ListView list = listOf(home, 11);
		String texts = AppDriver.texts(list);
		assertTrue(texts, texts.contains("川味小厨") && texts.contains("投资金额"));
		tapRow(list, 1);
		final OffLineItemActivity item = waitForCurrent(group, OffLineItemActivity.class);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return text(item, R.id.ppgs).contains("川味小厨创立于2005年");
			}
		});
		assertEquals(View.VISIBLE, item.findViewById(R.id.dial_directly).getVisibility());
		assertEquals(2, ((android.view.ViewGroup) item.findViewById(R.id.listview)).getChildCount());
		type(item, R.id.user_name, "李四");
		type(item, R.id.phone_number, "13800000002");
		type(item, R.id.adress, "上海");
		type(item, R.id.save_msg, "请联系我");
		// an item of an earlier catalogue, whose id holds this one's, was sent before
		android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SmsRecord", "1201,").commit();
		item.findViewById(R.id.submit).performClick();
		AppDriver.settle(1000);
		android.telephony.SmsManager sms = android.telephony.SmsManager.getDefault();
		org.robolectric.shadows.ShadowSmsManager.TextSmsParams sent = shadowOf(sms).getLastSentTextMessageParams();
		assertNotNull(sent);
		assertEquals(app.getString(R.string.channenl_phone), sent.getDestinationAddress());
		assertEquals("78#601#201#李四#请联系我", sent.getText());
		// the SMS fails to go: the message may be sent again; once it has gone, a second one is refused
		smsResult(sent, android.telephony.SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals(app.getString(R.string.msg_fail_info), ShadowToast.getTextOfLatestToast());
		shadowOf(sms).clearLastSentTextMessageParams();
		item.findViewById(R.id.submit).performClick();
		sent = shadowOf(sms).getLastSentTextMessageParams();
		assertNotNull(sent);
		smsResult(sent, Activity.RESULT_OK);
		shadowOf(sms).clearLastSentTextMessageParams();
		item.findViewById(R.id.submit).performClick();
		assertNull(shadowOf(sms).getLastSentTextMessageParams());
		assertEquals(app.getString(R.string.msg_suc_double), ShadowToast.getTextOfLatestToast());
	}

	/** The radio's answer to a sent SMS, as the system hands it to the sent intent. */
	private void smsResult(org.robolectric.shadows.ShadowSmsManager.TextSmsParams sent, int result) {
		app.sendOrderedBroadcast(shadowOf(sent.getSentIntent()).getSavedIntent(), null, null, null, result, null, null);
		AppDriver.idle();
	}

	@Test
	public void offlineHomeAdShowsItsShippedImageAndOpensItsItem() throws Exception {
		installOfflineDatabase();
		network(false);
		TabHomeGroup group = group(TabHomeGroup.class);
		ListView list = listOf(current(group), 11);
		layout(list);
		View ad = ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
		android.graphics.drawable.Drawable image = ((android.widget.ImageView) ad.findViewById(R.id.home_ads)).getDrawable();
		assertTrue(String.valueOf(image), image instanceof android.graphics.drawable.BitmapDrawable);
		assertEquals(200, ((android.graphics.drawable.BitmapDrawable) image).getBitmap().getWidth());
		ad.performClick();
		OffLineItemActivity item = waitForCurrent(group, OffLineItemActivity.class);
		assertEquals("221", item.getIntent().getStringExtra("id"));
	}

	@Test
	public void offlineCategoryTileListsTheItemsOfItsCategory() throws Exception {
		installOfflineDatabase();
		network(false);
		TabCategoryGroup group = group(TabCategoryGroup.class);
		OffLineCatagoryActivity categories = (OffLineCatagoryActivity) current(group);
		AppDriver.settle(1000);
		categories.findViewById(R.id.fuzhang).performClick();
		OffLineCataItemActivity items = waitForCurrent(group, OffLineCataItemActivity.class);
		String texts = AppDriver.texts(listOf(items, 2));
		assertTrue(texts, texts.contains("潮流衣橱") && texts.contains("童装乐园") && !texts.contains("川味小厨"));
	}

	@Test
	public void offlineTopPagesTheCatalogueAndOpensAnItem() throws Exception {
		installOfflineDatabase();
		network(false);
		TabTopGroup group = group(TabTopGroup.class);
		OffLineTopActivity top = (OffLineTopActivity) current(group);
		ListView list = listOf(top, 10);
		tapRow(list, 0);
		final OffLineItemActivity item = waitForCurrent(group, OffLineItemActivity.class);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return text(item, R.id.ppgs).length() > 0;
			}
		});
	}

	@Test
	public void aboutListsTheServedPhonesAndCallsTheTappedOne() throws Exception {
		wifi();
		TabMoreGroup group = group(TabMoreGroup.class);
		current(group).findViewById(R.id.title_about).performClick();
		Activity about = waitForCurrent(group, cn.selmezo.android.ui.activity.AboutActivity.class);
		final ListView phones = (ListView) about.findViewById(R.id.phone_list);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return phones.getAdapter() != null && phones.getAdapter().getCount() == 3;
			}
		});
		assertTrue(text(about, R.id.about_content).contains("优质的加盟创业项目"));
		tapRow(phones, 1);
		Intent call = AppDriver.waitForNextStarted(about, 3000);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4001234567", call.getDataString());
	}

	@Test
	public void aboutWithoutWifiShowsTheOfflineTextAndBackReturnsToMore() throws Exception {
		TabMoreGroup group = group(TabMoreGroup.class);
		current(group).findViewById(R.id.title_about).performClick();
		Activity about = waitForCurrent(group, cn.selmezo.android.offline.OffLineAboutActivity.class);
		assertEquals(app.getString(R.string.about_content), text(about, R.id.about_content));
		group.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		android.widget.ViewFlipper pages = ReflectionHelpers.getField(group, "containerFlipper");
		assertEquals(1, pages.getChildCount());
		assertTrue(AppDriver.texts(pages.getCurrentView()).contains(app.getString(R.string.legacy_check_update_label)));
		// at the tab's first page the first Back only warns, the second closes the tab
		group.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(app.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
		assertFalse(group.isFinishing());
		group.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(group.isFinishing());
	}

	@Test
	public void homeOutreachRowDownloadsTheServedApp() throws Exception {
		TabHomeGroup group = group(TabHomeGroup.class);
		HomerActivity home = (HomerActivity) current(group);
		ListView list = listOf(home, 4);
		tapRow(list, 1);
		android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		android.app.DownloadManager.Request request = null;
		for (long id = 0; request == null; id++) {
			request = shadowOf(dm).getRequest(id);
		}
		assertEquals("http://download.example/apk/helper.apk", shadowOf(request).getUri().toString());
	}

	@Test
	public void homePagesOnScrollUntilTheServerHasNoMore() throws Exception {
		TabHomeGroup group = group(TabHomeGroup.class);
		final HomerActivity home = (HomerActivity) current(group);
		final ListView list = listOf(home, 12);
		android.widget.AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(home, "onScrollListener");
		int rows = list.getAdapter().getCount();
		// header + outreach app + 10 items + footer; scrolled to the end, page 2 brings the last 2 items
		assertEquals(13, rows);
		failedPageLoadsOnTheNextScroll(home, list, "www.portal.example/webservice_iphone.php");
		listOf(home, 15);
		rows = list.getAdapter().getCount();
		scroll.onScroll(list, 0, rows, rows);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return "无更多数据".equals(((TextView) list.findViewById(R.id.pulldown_footer_text)).getText().toString());
			}
		});
		assertEquals(15, list.getAdapter().getCount());
	}

	@Test
	public void homeAdOpensItsItemInTheTab() throws Exception {
		TabHomeGroup group = group(TabHomeGroup.class);
		ListView list = listOf(current(group), 12);
		layout(list);
		android.view.ViewGroup ads = (android.view.ViewGroup) list.getChildAt(0);
		ads.getChildAt(0).performClick();
		final ItemActivity item = waitForCurrent(group, ItemActivity.class);
		assertEquals("101", item.getIntent().getStringExtra("id"));
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return text(item, R.id.ppgs).contains("川味小厨创立于2005年");
			}
		});
	}

	@Test
	public void olderHomeShowsItsAdsFlipperAndOpensAnItemInTheTab() throws Exception {
		TabHomeGroup group = group(TabHomeGroup.class);
		group.switchActivity("home", new Intent(app, cn.selmezo.android.ui.activity.HomeActivity.class), -1, -1);
		Activity home = current(group);
		ListView list = listOf(home, 4);
		String texts = AppDriver.texts(list);
		assertTrue(texts, texts.contains("川味小厨"));
		tapRow(list, 2);
		assertTrue(String.valueOf(current(group)), current(group) instanceof ItemActivity);
	}

	@Test
	public void olderHomeLoadsAFailedPageAgainOnTheNextScroll() throws Exception {
		TabHomeGroup group = group(TabHomeGroup.class);
		listOf(current(group), 12);
		group.switchActivity("home", new Intent(app, cn.selmezo.android.ui.activity.HomeActivity.class), -1, -1);
		Activity home = current(group);
		failedPageLoadsOnTheNextScroll(home, listOf(home, 10), "service.example/webservice_iphone.php");
		ReflectionHelpers.<java.util.Timer>getField(home, "mTimer").cancel();
	}

	/** Page 2 fails; laying the list out again asks for nothing, and the user's next scroll asks for page 2 again. */
	private static void failedPageLoadsOnTheNextScroll(Activity screen, ListView list, String hostAndPath) throws Exception {
		android.widget.AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(screen, "onScrollListener");
		int rows = list.getAdapter().getCount();
		// the first page's visit report is sent before page 2 is asked for
		finishHomeTasks();
		StandInServer.failNext(hostAndPath);
		scroll.onScroll(list, 0, rows, rows);
		finishHomeTasks();
		AppDriver.idle();
		layout(list);
		finishHomeTasks();
		AppDriver.idle();
		assertEquals(rows, list.getAdapter().getCount());
		scroll.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		scroll.onScroll(list, 0, rows, rows);
		listOf(screen, rows + 1);
	}

	/** Waits for the AsyncTasks queued so far, which run one after another. */
	private static void finishHomeTasks() throws Exception {
		final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
		android.os.AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));
	}

	@Test
	public void olderHomeRightSwipeOnTheFirstAdSelectsTheLastAd() throws Exception {
		TabHomeGroup group = group(TabHomeGroup.class);
		group.switchActivity("home", new Intent(app, cn.selmezo.android.ui.activity.HomeActivity.class), -1, -1);
		final cn.selmezo.android.ui.activity.HomeActivity home = (cn.selmezo.android.ui.activity.HomeActivity) current(group);
		listOf(home, 4);
		final java.util.List<?> ads = ReflectionHelpers.getField(home, "adsList");
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ads.size() > 1;
			}
		});
		// on the first ad, a right swipe goes back to the last one
		ReflectionHelpers.setField(home, "curPos", 0);
		long now = android.os.SystemClock.uptimeMillis();
		android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 0, 10, 0);
		android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 200, 10, 0);
		home.onFling(down, up, 2000, 0);
		assertEquals(ads.size() - 1, (int) ReflectionHelpers.<Integer>getField(home, "curPos"));
		// the swipe restarts the ads' auto-advance, which would run on into the next tests' set-up
		ReflectionHelpers.<java.util.Timer>getField(home, "mTimer").cancel();
	}

	// ---- share ----

	@Test
	public void shareToSinaSignsInFirstAndComposesWithAStoredToken() throws Exception {
		Activity popup = AppDriver.open(cn.selmezo.android.ui.activity.SelectPopupWindow.class,
				new Intent(app, cn.selmezo.android.ui.activity.SelectPopupWindow.class).putExtra("share_con", "推荐项目：川味小厨"));
		popup.findViewById(R.id.share_sina).performClick();
		// no Weibo client here: the sign-in is cancelled and nothing is composed
		assertNull(AppDriver.waitForNextStarted(popup, 500));
		cn.selmezo.android.utils.AccessTokenKeeper.keepAccessToken(app, new com.weibo.sdk.android.Oauth2AccessToken("token1", "3600"));
		popup.findViewById(R.id.share_sina).performClick();
		Intent next = AppDriver.waitForNextStarted(popup, 3000);
		assertEquals(cn.selmezo.android.ui.activity.ShareToSinaActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("token1", next.getStringExtra("com.weibo.android.accesstoken"));
		Activity share = AppDriver.open(cn.selmezo.android.ui.activity.ShareToSinaActivity.class, next);
		assertEquals("推荐项目：川味小厨", text(share, R.id.etBlog));
		type(share, R.id.etBlog, "好项目");
		assertEquals("137", text(share, R.id.content_length));
		share.findViewById(R.id.title_bt_AT).performClick();
		Intent friends = AppDriver.waitForNextStarted(share, 3000);
		assertEquals(cn.selmezo.android.ui.FriendActivity.class.getName(), friends.getComponent().getClassName());
		AppDriver.open(cn.selmezo.android.ui.FriendActivity.class, friends);
	}

	// ---- receivers and service ----

	@Test
	public void businessServiceInstallsTheDatabaseAndScreenOnPostsARecommendation() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time", "2000-01-01").putInt("day_noti_switch", 1).commit();
		android.app.Service service = Robolectric.buildService(cn.selmezo.android.receive.BussinessService.class).create().get();
		assertTrue(new File(Const.sAPP_PRIVATE_ROOT_PATH, "offline.db").isFile());
		assertEquals(app.getString(R.string.OffLineFileHash), PreferenceManager.getDefaultSharedPreferences(app).getString("UpdateFileHash", ""));
		// the alarm keeps the service alive through the time tick receiver
		android.app.AlarmManager am = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(60 * 1000, shadowOf(am).getNextScheduledAlarm().interval);
		service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		AppDriver.idle();
		// the receiver returns at once and the recommendation follows ten seconds later
		android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		android.app.Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.recommend_tip), shadowOf(n).getContentTitle());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(OffLineItemActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("0", open.getStringExtra("type"));
		assertEquals(cn.selmezo.android.utils.TimeUtil.getToday(), PreferenceManager.getDefaultSharedPreferences(app).getString("notify_time", ""));
	}

	@Test
	public void timeTickStartsTheBusinessServiceWhenItIsNotRunning() throws Exception {
		app.sendBroadcast(new Intent("cn.selmezo.action.timer").setClass(app, cn.selmezo.android.receive.TimeTickEventReceiver.class));
		final org.robolectric.shadows.ShadowApplication shadowApp = shadowOf((android.app.Application) app);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				Intent started = shadowApp.peekNextStartedService();
				return started != null && cn.selmezo.android.receive.BussinessService.class.getName().equals(started.getComponent().getClassName());
			}
		});
	}

	@Test
	public void scheduleAlarmWaitsAWeekUnlessTheDailySwitchIsOn() throws Exception {
		installOfflineDatabase();
		android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		String today = cn.selmezo.android.utils.TimeUtil.getToday();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time", "2000-01-01").putString("notify_time", today).commit();
		Intent alarm = new Intent("cn.selmezo.action.schedual").setClass(app, cn.selmezo.android.receive.AlarmEventReceiver.class);
		app.sendBroadcast(alarm);
		AppDriver.idle();
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("notify_time", "2000-01-01").commit();
		app.sendBroadcast(alarm);
		AppDriver.idle();
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}
}
