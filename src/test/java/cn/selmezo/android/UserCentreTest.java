package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.session.DownloadHelper;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.other.MainActivity;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.user.activity.AboutUsActivity;
import cn.selmezo.android.modules.user.activity.FeedbackActivity;
import cn.selmezo.android.modules.user.activity.FunctionInfoActivity;
import cn.selmezo.android.modules.user.activity.MyConsultActivity;
import cn.selmezo.android.modules.user.activity.MyHistoryActivity;
import cn.selmezo.android.modules.user.activity.MyProjectComplainActivity;
import cn.selmezo.android.modules.user.activity.PreferenceSettingActivity;
import cn.selmezo.android.modules.user.activity.ProjectConsultActivity;
import cn.selmezo.android.modules.user.activity.SettingActivity;
import cn.selmezo.android.modules.user.activity.TongBaoDownActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyCollectionActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyProjectActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyUpLoadProjectActivity;
import cn.selmezo.android.modules.user.entity.ProjectBrowseHistoryBean;

/** The user centre's rows and their screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	static final String USER = "13800000001", BUSINESS = "15900000002";

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		AppPreferences.setFirstStart(false);
		DownloadHelper.downloading = false;
	}

	// ---- settings ----

	@Test
	public void settingsStoresSwitchesAndOpensItsRows() throws Exception {
		Activity setting = openRow(R.id.user_setting_tv);
		assertTrue(setting instanceof SettingActivity);
		CheckBox push = (CheckBox) setting.findViewById(R.id.setting_push_message_cb);
		boolean before = AppPreferences.isPushMessage();
		assertEquals(before, push.isChecked());
		push.performClick();
		assertEquals(!before, AppPreferences.isPushMessage());
		CheckBox update = (CheckBox) setting.findViewById(R.id.setting_check_update_cb);
		update.performClick();
		assertEquals(update.isChecked(), AppPreferences.isCheckUpdate());
		assertEquals("1.0)", text(setting, R.id.setting_cur_version_tv));

		setting.findViewById(R.id.setting_grade_ll).performClick();
		Intent rate = shadowOf(setting).getNextStartedActivity();
		assertEquals("market://details?id=cn.selmezo.android", rate.getDataString());
	}

	@Test
	public void clearingTheCacheEmptiesTheImageDiskCache() throws Exception {
		final File cache = ImageLoader.getInstance().getDiskCache().getDirectory();
		File cached = new File(cache, "cached-image");
		FileOutputStream out = new FileOutputStream(cached);
		out.write(new byte[2048]);
		out.close();
		final Activity setting = openRow(R.id.user_setting_tv);
		assertTrue(text(setting, R.id.setting_clean_cache_tv).startsWith("("));
		assertFalse(text(setting, R.id.setting_clean_cache_tv).startsWith("(0.0"));
		setting.findViewById(R.id.setting_clean_cache_ll).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return "(0.0KB)".equals(text(setting, R.id.setting_clean_cache_tv));
			}
		});
		// images that the screens behind are still loading may be cached again right after
		assertFalse(cached.exists());
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutUsDialsTheServiceLine() throws Exception {
		Activity about = fromSetting(R.id.setting_about_us_ll);
		assertTrue(about instanceof AboutUsActivity);
		assertEquals("1.0", text(about, R.id.about_us_version));
		about.findViewById(R.id.about_service_rl).performClick();
		AppDriver.idle();
		assertTrue(AppDriver.texts(about.findViewById(R.id.mainrl)).contains("呼叫 4000-0000-00"));
		about.findViewById(R.id.head_icon_gallery_ll).performClick();
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void feedbackIsRefusedWhenEmpty() throws Exception {
		FeedbackActivity feedback = (FeedbackActivity) fromSetting(R.id.setting_feedback_ll);
		feedback.findViewById(R.id.feedback_submit_btn).performClick();
		AppDriver.settle(500);
		assertFalse(feedback.dialog.isShowing());
		assertFalse(feedback.isFinishing());
		((android.widget.EditText) feedback.findViewById(R.id.feedback_info_et)).setText("希望增加更多项目");
		feedback.findViewById(R.id.feedback_submit_btn).performClick();
		assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.dialog.isShowing());
	}

	@Test
	public void functionInfoOffersTheServedUpdateAndDownloadsIt() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// the installed build is older than the served one
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 0;
		final Activity info = fromSetting(R.id.setting_introduce_ll);
		assertTrue(info instanceof FunctionInfoActivity);
		assertEquals("http://api.app.example/app_api/versionUpdate?version=1.0&deviceType=1",
				shadowOf((android.webkit.WebView) info.findViewById(R.id.function_wb)).getLastLoadedUrl());
		JSONObject served = JSON.parseObject(HttpUtil.get("http://api.bizportal.example/main_api/version"));
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return info.findViewById(R.id.top_ll).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("检测新版本：78商机 " + served.getString("verCode"), text(info, R.id.top_tv));
		info.findViewById(R.id.update_bt).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(downloads).getRequestCount() > 0;
			}
		});
		DownloadManager.Request request = shadowOf(downloads).getRequest(0);
		String url = shadowOf(request).getUri().toString();
		assertEquals(served.getString("downLoadUrl"), url);
		assertTrue(HttpUtil.get(url).startsWith("stand-in package"));
	}

	@Test
	public void preferencesArePostedAndReadBackAtLogin() throws Exception {
		login(USER, "123456");
		final PreferenceSettingActivity prefs = AppDriver.open(PreferenceSettingActivity.class, null);
		prefs.findViewById(R.id.preference_setting_money_pl).performClick();
		ListView options = (ListView) prefs.findViewById(R.id.lLv);
		assertEquals(View.VISIBLE, options.getVisibility());
		assertEquals(5, options.getAdapter().getCount());
		AppDriver.idle();
		options.getChildAt(2).performClick();
		assertEquals("5-10万", text(prefs, R.id.preference_setting_money_tv));
		prefs.findViewById(R.id.next_tv).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return prefs.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(prefs).getResultCode());
		assertEquals("0_3", shadowOf(prefs).getResultIntent().getStringExtra("preference"));
		assertEquals("0_3", AppPreferences.getPreferences());
		AppPreferences.setPreferences("");
		login(USER, "123456");
		assertEquals("0_3", AppPreferences.getPreferences());
	}

	// ---- history ----

	@Test
	public void historyListsBrowsedProjectsNewestFirstAndClears() throws Exception {
		browse("101", "味道小厨", 1000L);
		browse("105", "第五个项目", 2000L);
		Activity history = openRow(R.id.historyrl);
		assertTrue(history instanceof MyHistoryActivity);
		ListView list = (ListView) history.findViewById(R.id.record_lv);
		AppDriver.idle();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.GONE, history.findViewById(R.id.no_record_tv).getVisibility());
		list.getChildAt(0).performClick();
		Intent detail = shadowOf(history).getNextStartedActivity();
		assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("105", detail.getStringExtra("pid"));
		assertEquals("15", detail.getStringExtra("from"));
		history.findViewById(R.id.right_tv).performClick();
		AppDriver.idle();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, AppDatabaseHelper.getInstance(history).getProjectBrowseHistoryDao().countOf());
	}

	// ---- consults ----

	@Test
	public void myConsultListsTheUsersMessages() throws Exception {
		login(USER, "123456");
		Activity consult = openRow(R.id.myconsult_rl);
		assertTrue(consult instanceof MyConsultActivity);
		int mine = JSON.parseArray(HttpUtil.get("http://api.service.example/backend/api/v1/consult/myConsults?userid=1001&page=0&page.size=10")).size();
		ListView list = untilItems(consult, R.id.normal_ll, mine);
		rowWith(list, "店面装修由谁负责？").performClick();
		Intent detail = shadowOf(consult).getNextStartedActivity();
		assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("121", detail.getStringExtra("pid"));
	}

	@Test
	public void businessUserSeesTheMessagesOnTheirProjects() throws Exception {
		login(BUSINESS, "abc123");
		Activity consult = openRow(R.id.myconsult_rl);
		assertTrue(consult instanceof ProjectConsultActivity);
		int toMe = JSON.parseArray(HttpUtil.get("http://api.bizportal.example/main_api/api/v1/consult/toMe?userid=1002&page=0&page.size=10")).size();
		assertTrue(toMe >= 2);
		ListView list = untilItems(consult, R.id.normal_ll, toMe);
		String shown = AppDriver.texts(list);
		assertTrue(shown, shown.contains("王先生") && shown.contains("李女士"));
		assertFalse(shown, shown.contains("店面装修由谁负责？"));
	}

	// ---- collections ----

	@Test
	public void projectCollectedOnDetailShowsInTheCollectionAndLongPressCancels() throws Exception {
		login(USER, "123456");
		Map<String, String> collect = new HashMap<String, String>();
		collect.put("uid", "1001");
		collect.put("projectid", "115");
		assertEquals("1", JSON.parseObject(HttpUtil.post("http://api.projects.example/app_api/api/v1/collect", collect)).getString("respondcode"));
		int collected = collectedProjects().size();
		FragmentActivity collection = (FragmentActivity) openRow(R.id.right_mycollect_rl);
		assertTrue(collection instanceof MyCollectionActivity);
		View tab = fragment(collection, 0).getView();
		final ListView list = untilItems(tab, R.id.normal_ll2, collected);
		View row = rowWith(list, projectName("115"));
		row.performClick();
		Intent detail = shadowOf(collection).getNextStartedActivity();
		assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("115", detail.getStringExtra("pid"));
		row.performLongClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		untilItems(tab, R.id.normal_ll2, collected - 1);
		assertFalse(AppDriver.texts(list).contains(projectName("115")));
		for (Object p : collectedProjects()) {
			assertFalse("115".equals(((JSONObject) p).getString("projectid")));
		}
	}

	@Test
	public void collectedArticlesOpenAndDelete() throws Exception {
		login(USER, "123456");
		String url = "http://api.app.example/app_api/api/v1/collect/myArticleCollects?userid=1001&page.size=10&page=0";
		List<Object> served = JSON.parseArray(HttpUtil.get(url));
		assertTrue(served.size() > 0);
		FragmentActivity collection = (FragmentActivity) openRow(R.id.right_mycollect_rl);
		collection.findViewById(R.id.creator_college_top_bt2).performClick();
		View tab = fragment(collection, 1).getView();
		ListView list = untilItems(tab, R.id.normal_ll2, served.size());
		JSONObject first = (JSONObject) served.get(0);
		list.getChildAt(0).performClick();
		Intent article = shadowOf(collection).getNextStartedActivity();
		assertEquals("cn.selmezo.android.modules.college.activities.ArticleContentActivity", article.getComponent().getClassName());
		list.getChildAt(0).performLongClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		untilItems(tab, R.id.normal_ll2, served.size() - 1);
		assertFalse(HttpUtil.get(url).contains("\"" + first.getString("id") + "\""));
	}

	// ---- my projects ----

	@Test
	public void myProjectsInAuditOpenTheUploadedInfo() throws Exception {
		login(BUSINESS, "abc123");
		FragmentActivity projects = (FragmentActivity) openRow(R.id.myproject_rl);
		assertTrue(projects instanceof MyProjectActivity);
		ListView list = untilItems(fragment(projects, 0).getView(), R.id.normal_ll2, 1);
		assertTrue(AppDriver.texts(list).contains(projectName("122")));
		list.getChildAt(0).performClick();
		Intent upload = AppDriver.waitForNextStarted(projects, 5000);
		assertEquals(MyUpLoadProjectActivity.class.getName(), upload.getComponent().getClassName());
		assertEquals("checking", upload.getStringExtra("from"));
		assertEquals("0", upload.getStringExtra("PROJECTTYPE"));
	}

	@Test
	public void auditedProjectsLeadToMessagesComplaintAndTongbao() throws Exception {
		login(BUSINESS, "abc123");
		FragmentActivity projects = (FragmentActivity) openRow(R.id.myproject_rl);
		projects.findViewById(R.id.creator_college_top_bt2).performClick();
		ListView list = untilItems(fragment(projects, 1).getView(), R.id.normal_ll2, 2);

		rowWith(list, projectName("120")).findViewById(R.id.project_item_consult_tv).performClick();
		Intent messages = shadowOf(projects).getNextStartedActivity();
		assertEquals(ProjectConsultActivity.class.getName(), messages.getComponent().getClassName());
		assertEquals("120", messages.getStringExtra("pid"));
		rowWith(list, projectName("120")).findViewById(R.id.project_item_tongbao_tv).performClick();
		assertEquals(TongBaoDownActivity.class.getName(), shadowOf(projects).getNextStartedActivity().getComponent().getClassName());

		View failed = rowWith(list, projectName("121"));
		assertEquals("查看失败原因", ((TextView) failed.findViewById(R.id.project_item_consult_tv)).getText().toString());
		failed.findViewById(R.id.project_item_consult_tv).performClick();
		Activity complain = AppDriver.openNext(projects, 5000);
		assertTrue(complain instanceof MyProjectComplainActivity);
		assertEquals("营业执照照片不清晰，请重新上传。", text(complain, R.id.shensu_tv));
		complain.findViewById(R.id.complain_bt).performClick();
		assertEquals("tel:4000000000", shadowOf(complain).getNextStartedActivity().getDataString());
		complain.findViewById(R.id.mycomplain_exchangeinfo_bt).performClick();
		Intent modify = AppDriver.waitForNextStarted(complain, 5000);
		assertEquals(MyUpLoadProjectActivity.class.getName(), modify.getComponent().getClassName());
		assertEquals("modification", modify.getStringExtra("from"));
		assertEquals("121", modify.getStringExtra("pid"));
	}

	// ---- Tongbao ----

	@Test
	public void tongbaoListsTheAccountsAndOffersTheDownload() throws Exception {
		login(BUSINESS, "abc123");
		Activity tongbao = openRow(R.id.user_downtbapk_rl);
		assertTrue(tongbao instanceof TongBaoDownActivity);
		final ListView list = (ListView) tongbao.findViewById(R.id.tongbao_list);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 2;
			}
		});
		AppDriver.idle();
		String shown = AppDriver.texts(list);
		assertTrue(shown, shown.contains("tb120001") && shown.contains("tb-7734") && shown.contains(projectName("121")));
		tongbao.findViewById(R.id.down_bt).performClick();
		Intent download = shadowOf(tongbao).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://download.example/app/iosapp/downapp.php", download.getDataString());
	}

	// ---- helpers ----

	/** Signs in through my/login and keeps what LoginHandler keeps of the answer. */
	static void login(String phone, String password) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("phonenum", phone);
		form.put("password", password);
		form.put("token", "");
		JSONObject u = JSON.parseObject(HttpUtil.post("http://api.appserver.example/app_api/api/v1/my/login", form));
		assertEquals("1", u.getString("respondcode"));
		AppPreferences.setLogin(true);
		AppPreferences.setPhoneNum(u.getString("phonenum"));
		AppPreferences.setNickname(u.getString("nickname"));
		AppPreferences.setPortrait(u.getString("portrait"));
		AppPreferences.setPreferences(u.getString("preferences"));
		AppPreferences.setOutUserId(u.getString("outUserId"));
		AppPreferences.setTongbaoSign("1".equals(u.getString("tongbaoSign")));
		AppPreferences.setLoginUuid(u.getString("uuid"));
		AppPreferences.setUpload("1".equals(u.getString("status")));
		AppPreferences.setBusiness("1".equals(u.getString("isBussiness")));
		AppPreferences.setUserId(u.getString("userid"));
	}

	/** Opens the user centre tab and taps the row; answers the screen it opens. */
	static Activity openRow(int rowId) throws Exception {
		MainActivity main = AppDriver.open(MainActivity.class, null);
		main.findViewById(R.id.main_bottom_user_pl).performClick();
		AppDriver.idle();
		View row = main.currentFragment.getView().findViewById(rowId);
		assertEquals(View.VISIBLE, row.getVisibility());
		row.performClick();
		Activity next = AppDriver.openNext(main, 5000);
		assertNotNull(next);
		return next;
	}

	static Activity fromSetting(int rowId) throws Exception {
		Activity setting = openRow(R.id.user_setting_tv);
		setting.findViewById(rowId).performClick();
		return AppDriver.openNext(setting, 5000);
	}

	static Fragment fragment(FragmentActivity activity, int index) {
		return activity.getSupportFragmentManager().getFragments().get(index);
	}

	static ListView untilItems(Activity activity, int pullId, int items) throws Exception {
		return untilItems(activity.getWindow().getDecorView(), pullId, items);
	}

	/** Waits until the pull list's own adapter (not a placeholder) holds this many items. */
	static ListView untilItems(View root, int pullId, final int items) throws Exception {
		final ListView list = ((PullToRefreshListView) root.findViewById(pullId)).getRefreshableView();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				android.widget.ListAdapter adapter = list.getAdapter();
				if (adapter instanceof android.widget.HeaderViewListAdapter) {
					adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
				}
				return adapter != null && !(adapter instanceof cn.selmezo.android.common.list.PlaceholderAdapter)
						&& adapter.getCount() == items;
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list;
	}

	static View rowWith(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row with " + text + " in " + AppDriver.texts(list));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static List<Object> collectedProjects() throws Exception {
		return JSON.parseArray(HttpUtil.get("http://api.example/app_api/api/v1/collect/project?userid=1001&page=0&version=v1"));
	}

	static String projectName(String id) throws Exception {
		for (JSONObject p : JSON.parseArray(new String(java.nio.file.Files.readAllBytes(new File("stubs/server/data/projects.json").toPath()), "UTF-8"), JSONObject.class)) {
			if (id.equals(p.getString("projectid"))) {
				return p.getString("projectname");
			}
		}
		return null;
	}

	/** Stores a browse record as the project detail screen does. */
	@SuppressWarnings("unchecked")
	static void browse(String pid, String name, long time) throws Exception {
		ProjectBrowseHistoryBean bean = new ProjectBrowseHistoryBean();
		bean.setPrjectid(pid);
		bean.setProjectname(name);
		bean.setInvestment_amount("1-5万");
		bean.setCreatetime(time);
		AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getProjectBrowseHistoryDao().create(bean);
	}
}
