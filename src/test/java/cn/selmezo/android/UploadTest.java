package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.forum.photo.AlbumActivity;
import cn.selmezo.android.modules.forum.photo.ShowAllPhoto;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;
import cn.selmezo.android.modules.project.BindPhoneActivity;
import cn.selmezo.android.modules.user.activity.ClaimProjectActivity;
import cn.selmezo.android.modules.user.activity.ClaimProjectSearchActivity;
import cn.selmezo.android.modules.user.activity.ClaimProjectSearchListActivity;
import cn.selmezo.android.modules.user.activity.MyProjectComplainActivity;
import cn.selmezo.android.modules.user.activity.MyRedPackageUpdateActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyRedPackageActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyProjectActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyUpLoadProjectActivity;

/** The project upload wizard with its picture step and album, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	/** The phone's media store: the placeholder PNGs in one folder "Camera". */
	public static class Media extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			for (File png : new File("stubs/server/data/images").listFiles()) {
				cursor.addRow(new Object[] { png.getAbsolutePath(), "Camera" });
			}
			return cursor;
		}

		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		ForumUploadCache.selectedImages.clear();
		ForumUploadCache.tempSelectedImages.clear();
		ForumUploadCache.processedCount = 0;
		Robolectric.setupContentProvider(Media.class, "media");
	}

	/** Logs in as LoginHandler does after a successful my/login. */
	static void login(String phone, String password) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("phonenum", phone);
		form.put("password", password);
		form.put("token", "");
		JSONObject user = JSON.parseObject(HttpUtil.post("http://api.appserver.example/app_api/api/v1/my/login", form));
		assertEquals("1", user.getString("respondcode"));
		AppPreferences.setLogin(true);
		AppPreferences.setPhoneNum(user.getString("phonenum"));
		AppPreferences.setNickname(user.getString("nickname"));
		AppPreferences.setLoginUuid(user.getString("uuid"));
		AppPreferences.setUserId(user.getString("userid"));
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** Opens the album from the picture step and ticks the first count photos of its one folder. */
	static ShowAllPhoto pickInAlbum(Activity upload, View page, int count) throws Exception {
		return tick(openAlbum(upload, page), 0, count);
	}

	static ShowAllPhoto tick(ShowAllPhoto photos, int from, int to) {
		GridView grid = (GridView) photos.findViewById(R.id.show_all_gv);
		for (int i = from; i < to; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.toggle_button).performClick();
		}
		return photos;
	}

	static boolean ticked(ShowAllPhoto photos, int position) {
		GridView grid = (GridView) photos.findViewById(R.id.show_all_gv);
		return ((ToggleButton) grid.getAdapter().getView(position, null, grid).findViewById(R.id.toggle_button)).isChecked();
	}

	static ShowAllPhoto openAlbum(Activity upload, View page) throws Exception {
		GridView grid = (GridView) page.findViewById(R.id.GridView1);
		grid.performItemClick(null, ForumUploadCache.selectedImages.size(), 0);
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		Activity album = AppDriver.openNext(upload, 5000);
		assertTrue(album instanceof AlbumActivity);
		ListView folders = (ListView) album.findViewById(R.id.album_lv);
		folders.getAdapter().getView(0, null, folders).findViewById(R.id.file_image).performClick();
		return (ShowAllPhoto) AppDriver.openNext(album, 5000);
	}

	@Test
	public void uploadWithTwoPhotosAppearsInMyProjects() throws Exception {
		login("13800000001", "123456");
		Intent intent = new Intent().setClassName("cn.selmezo.android", MyUpLoadProjectActivity.class.getName()).putExtra("from", "upload");
		ActivityController<MyUpLoadProjectActivity> controller = Robolectric.buildActivity(MyUpLoadProjectActivity.class, intent).setup();
		MyUpLoadProjectActivity upload = controller.get();
		ViewPager pager = (ViewPager) upload.findViewById(R.id.viewpager);
		AppDriver.settle(200);

		View pictures = fillCompanyAndProject(upload, pager, "测试餐饮有限公司", "好味面馆");
		pickInAlbum(upload, pictures, 2).findViewById(R.id.ok_button).performClick();
		assertEquals(2, ForumUploadCache.selectedImages.size());
		controller.pause().stop().restart().start().resume();
		final GridView grid = (GridView) pictures.findViewById(R.id.GridView1);
		AppDriver.until(() -> grid.getAdapter().getCount() == 3);

		pictures.findViewById(R.id.next_bt).performClick();
		AppDriver.until(() -> upload.isFinishing());
		assertEquals("上传成功，请等待审核", ShadowToast.getTextOfLatestToast());

		final Activity mine = AppDriver.open(MyProjectActivity.class, new Intent());
		AppDriver.until(() -> AppDriver.texts(mine.getWindow().getDecorView()).contains("好味面馆"));

		// in audit: the stored project opens read-only in the wizard
		row(lists(mine.getWindow().getDecorView()).get(0), "好味面馆").performClick();
		Intent checking = AppDriver.waitForNextStarted(mine, 5000);
		assertEquals("checking", checking.getStringExtra("from"));
		MyUpLoadProjectActivity shown = AppDriver.open(MyUpLoadProjectActivity.class, checking);
		AppDriver.settle(200);
		View page1 = shown.getSupportFragmentManager().getFragments().get(0).getView();
		assertEquals("测试餐饮有限公司", ((TextView) page1.findViewById(R.id.companyname_et)).getText().toString());
		assertEquals(View.GONE, page1.findViewById(R.id.next_bt).getVisibility());
		shown.findViewById(R.id.press2).performClick();
		AppDriver.settle(200);
		assertEquals(2, ((ViewPager) shown.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals(2, ForumUploadCache.selectedImages.size());
	}

	/** Fills the wizard's company and project steps and returns the picture step. */
	static View fillCompanyAndProject(MyUpLoadProjectActivity upload, ViewPager pager, String companyName, String projectName) throws Exception {
		View company = upload.getSupportFragmentManager().getFragments().get(0).getView();
		type(company, R.id.username_et, "张三");
		type(company, R.id.idnumber_et, "110101199001011234");
		type(company, R.id.companyname_et, companyName);
		type(company, R.id.legalrepresentative_et, "张三");
		type(company, R.id.contactway_et, "010-12345678");
		type(company, R.id.companyaddress_et, "北京市朝阳区");
		company.findViewById(R.id.next_bt).performClick();
		AppDriver.settle(100);
		assertEquals(1, pager.getCurrentItem());

		View project = upload.getSupportFragmentManager().getFragments().get(1).getView();
		type(project, R.id.projectname_et, projectName);
		type(project, R.id.mainproduct_et, "手工面");
		type(project, R.id.companybrief_et, "一家专做手工面的连锁面馆，十年老店。");
		type(project, R.id.joinadv_et, "总部统一配送，全程培训，开店无忧。");
		type(project, R.id.joinreq_et, "有一定资金，认同品牌理念，愿意经营。");
		project.findViewById(R.id.invest_ll).performClick();
		PopupWindow amounts = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView options = (ListView) amounts.getContentView().findViewById(R.id.list);
		options.getAdapter().getView(1, null, options).performClick();
		project.findViewById(R.id.next_bt).performClick();
		AppDriver.settle(100);
		assertEquals(2, pager.getCurrentItem());

		return upload.getSupportFragmentManager().getFragments().get(2).getView();
	}

	/** Taps a certificate slot of the picture step, then the popup's Photo button, and returns the given PNG from the system picker. */
	static void pickCertificate(Activity upload, View page, int slot, File png) {
		page.findViewById(slot).performClick();
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		AppDriver.idle();
	}

	@Test
	public void triadUploadIsAcceptedWithItsLogo() throws Exception {
		login("13800000001", "123456");
		Intent intent = new Intent().setClassName("cn.selmezo.android", MyUpLoadProjectActivity.class.getName()).putExtra("from", "upload");
		ActivityController<MyUpLoadProjectActivity> controller = Robolectric.buildActivity(MyUpLoadProjectActivity.class, intent).setup();
		MyUpLoadProjectActivity upload = controller.get();
		ViewPager pager = (ViewPager) upload.findViewById(R.id.viewpager);
		AppDriver.settle(200);

		View pictures = fillCompanyAndProject(upload, pager, "三证合一餐饮有限公司", "三证面馆");
		pickInAlbum(upload, pictures, 1).findViewById(R.id.ok_button).performClick();
		controller.pause().stop().restart().start().resume();
		final GridView grid = (GridView) pictures.findViewById(R.id.GridView1);
		AppDriver.until(() -> grid.getAdapter().getCount() == 2);
		pictures.findViewById(R.id.upload_change_status).performClick();
		File[] pngs = new File("stubs/server/data/images").listFiles();
		pickCertificate(upload, pictures, R.id.upload_project_image3_1, pngs[0]);
		pickCertificate(upload, pictures, R.id.upload_project_image4, pngs[1]);

		pictures.findViewById(R.id.next_bt).performClick();
		AppDriver.until(() -> upload.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		assertEquals("上传成功，请等待审核", ShadowToast.getTextOfLatestToast());
		java.lang.reflect.Field uploads = Class.forName("cn.selmezo.stubserver.UploadRoutes").getDeclaredField("UPLOADS");
		uploads.setAccessible(true);
		JSONObject record = (JSONObject) ((java.util.List<?>) uploads.get(null)).get(0);
		assertEquals("三证面馆", record.getString("projectName"));
		assertTrue(record.toJSONString(), record.getString("triadImage") != null && record.getString("unonlineImage") != null);
	}

	@Test
	public void albumKeepsEarlierPicksAndStopsAtFivePhotos() throws Exception {
		MyUpLoadProjectActivity upload = Robolectric.buildActivity(MyUpLoadProjectActivity.class, new Intent().putExtra("from", "upload")).setup().get();
		AppDriver.settle(200);
		View pictures = upload.getSupportFragmentManager().getFragments().get(2).getView();
		pickInAlbum(upload, pictures, 2).findViewById(R.id.ok_button).performClick();
		ShowAllPhoto photos = openAlbum(upload, pictures);
		assertTrue(ticked(photos, 0) && ticked(photos, 1) && !ticked(photos, 2));
		tick(photos, 2, 6);
		assertEquals(5, ForumUploadCache.tempSelectedImages.size());
		assertEquals("最多只能选择5张图片", ShadowToast.getTextOfLatestToast());
		assertEquals("完成(5/5)", ((TextView) photos.findViewById(R.id.ok_button)).getText().toString());
		assertTrue(!ticked(photos, 5));
	}

	/** The first shown row whose texts hold the text, under the list of the screen. */
	static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void claimSearchedProjectThenItIsInMyProjects() throws Exception {
		login("13800000001", "123456");
		final Activity claim = AppDriver.open(ClaimProjectActivity.class, new Intent().putExtra("from", "claim"));
		AppDriver.until(() -> AppDriver.texts(claim.getWindow().getDecorView()).contains("味道小厨"));
		claim.findViewById(R.id.title_right_iv).performClick();
		Activity search = AppDriver.openNext(claim, 5000);
		assertTrue(search instanceof ClaimProjectSearchActivity);
		type(search.getWindow().getDecorView(), R.id.projectsearch_topsearch_et, "茶");
		search.findViewById(R.id.projectsearch_topcancel_tv).performClick();
		final Activity found = AppDriver.openNext(search, 5000);
		assertTrue(found instanceof ClaimProjectSearchListActivity);
		AppDriver.until(() -> AppDriver.texts(found.getWindow().getDecorView()).contains("鲜果茶坊"));
		String shown = AppDriver.texts(found.getWindow().getDecorView());
		assertTrue(shown, !shown.contains("味道小厨"));
		// the search is kept in the history
		Activity again = AppDriver.open(ClaimProjectSearchActivity.class, new Intent());
		assertTrue(AppDriver.texts(again.getWindow().getDecorView()).contains("茶"));

		View tea = null;
		for (ListView l : lists(found.getWindow().getDecorView())) {
			tea = tea != null ? tea : row(l, "鲜果茶坊");
		}
		tea.findViewById(R.id.claimicon_iv).performClick();
		Intent next = AppDriver.waitForNextStarted(found, 5000);
		assertEquals("claim", next.getStringExtra("from"));
		MyUpLoadProjectActivity upload = AppDriver.open(MyUpLoadProjectActivity.class, next);
		AppDriver.settle(200);
		View company = upload.getSupportFragmentManager().getFragments().get(0).getView();
		type(company, R.id.username_et, "李四");
		type(company, R.id.idnumber_et, "110101199001015678");
		type(company, R.id.companyname_et, "鲜果茶坊有限公司");
		type(company, R.id.legalrepresentative_et, "李四");
		type(company, R.id.contactway_et, "13800000001");
		type(company, R.id.companyaddress_et, "上海市");
		company.findViewById(R.id.next_bt).performClick();
		AppDriver.settle(100);
		upload.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.next_bt).performClick();
		AppDriver.until(() -> upload.isFinishing());
		assertEquals("认领成功，请等待审核", ShadowToast.getTextOfLatestToast());

		final Activity mine = AppDriver.open(MyProjectActivity.class, new Intent());
		AppDriver.until(() -> AppDriver.texts(mine.getWindow().getDecorView()).contains("鲜果茶坊"));
		final Activity claimAgain = AppDriver.open(ClaimProjectActivity.class, new Intent().putExtra("from", "claim"));
		AppDriver.until(() -> AppDriver.texts(claimAgain.getWindow().getDecorView()).contains("味道小厨"));
		assertTrue(!AppDriver.texts(claimAgain.getWindow().getDecorView()).contains("鲜果茶坊"));
	}

	@Test
	public void claimWithoutPhoneOpensPhoneBinding() throws Exception {
		login("13800000001", "123456");
		AppPreferences.setPhoneNum("");
		final Activity claim = AppDriver.open(ClaimProjectActivity.class, new Intent().putExtra("from", "claim"));
		AppDriver.until(() -> AppDriver.texts(claim.getWindow().getDecorView()).contains("味道小厨"));
		View first = null;
		for (ListView l : lists(claim.getWindow().getDecorView())) {
			first = first != null ? first : row(l, "味道小厨");
		}
		first.findViewById(R.id.claimicon_iv).performClick();
		Intent next = AppDriver.waitForNextStarted(claim, 5000);
		assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("101", next.getStringExtra("pid"));
	}

	static java.util.List<ListView> lists(View view) {
		java.util.List<ListView> found = new java.util.ArrayList<ListView>();
		if (view instanceof ListView) {
			found.add((ListView) view);
		} else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				found.addAll(lists(((android.view.ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	@Test
	public void redPacketListsAndUpgradeStopsAtThePaymentCheck() throws Exception {
		login("13800000001", "123456");
		ActivityController<MyRedPackageActivity> redController = Robolectric.buildActivity(MyRedPackageActivity.class, new Intent()).setup();
		MyRedPackageActivity red = redController.get();
		final View notUpgraded = red.getSupportFragmentManager().getFragments().get(0).getView();
		final View upgraded = red.getSupportFragmentManager().getFragments().get(1).getView();
		AppDriver.until(() -> AppDriver.texts(notUpgraded).contains("HB20160002") && AppDriver.texts(upgraded).contains("HB20160003"));
		assertTrue(AppDriver.texts(notUpgraded).contains("HB20160001"));
		assertTrue(!AppDriver.texts(notUpgraded).contains("HB20160003") && !AppDriver.texts(notUpgraded).contains("HB20160004"));
		assertTrue(!AppDriver.texts(upgraded).contains("HB20160001"));

		row(lists(notUpgraded).get(0), "HB20160002").performClick();
		AppDriver.settle(100);
		notUpgraded.findViewById(R.id.view_updatered_bt).performClick();
		Intent next = AppDriver.waitForNextStarted(red, 5000);
		assertEquals("HB20160002", next.getStringExtra("serial"));
		MyRedPackageUpdateActivity update = AppDriver.open(MyRedPackageUpdateActivity.class, next);
		assertEquals("800", ((TextView) update.findViewById(R.id.updata_money_tv)).getText().toString());
		update.findViewById(R.id.rabt2).performClick();
		assertEquals("20", ((TextView) update.findViewById(R.id.updata_paymoney_tv)).getText().toString());
		update.findViewById(R.id.update_commit_bt).performClick();
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		update.findViewById(R.id.zhifubao_pay).performClick();
		update.findViewById(R.id.update_commit_bt).performClick();
		AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("需要配置PARTNER | RSA_PRIVATE| SELLER", shadowOf(check).getMessage().toString());
		check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle(100);
		assertTrue(update.isFinishing());
		assertEquals("", MyRedPackageUpdateActivity.EMPTY_STRING);
		ViewPager tabs = (ViewPager) red.findViewById(R.id.viewpager);
		redController.pause().resume();
		assertEquals(0, tabs.getCurrentItem());
		// behind the payment check: a paid result (PayResultHandler's flag) shows the upgraded tab
		MyRedPackageUpdateActivity.EMPTY_STRING = "thirdPay";
		redController.pause().resume();
		assertEquals(1, tabs.getCurrentItem());
		redController.pause().stop().destroy();
		assertEquals("", MyRedPackageUpdateActivity.EMPTY_STRING);
	}

	@Test
	public void wizardTabsWaitForACompletePageAndExitAsksFirst() throws Exception {
		MyUpLoadProjectActivity upload = AppDriver.open(MyUpLoadProjectActivity.class, new Intent().putExtra("from", "upload"));
		AppDriver.settle(200);
		ViewPager pager = (ViewPager) upload.findViewById(R.id.viewpager);
		upload.findViewById(R.id.press2).performClick();
		assertEquals("请填写完整您要上传的资料!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, pager.getCurrentItem());
		// keys other than back, such as the volume, are left to the system
		assertTrue(!upload.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

		ForumUploadCache.selectedImages.add(new cn.selmezo.android.modules.forum.utils.ImageItem());
		upload.findViewById(R.id.title_left_iv).performClick();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出信息将无法保存！", shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppDriver.idle();
		assertTrue(!upload.isFinishing());
		upload.findViewById(R.id.title_left_iv).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		assertTrue(upload.isFinishing());
		assertEquals(0, ForumUploadCache.selectedImages.size());
	}

	@Test
	public void rejectedClaimIsModifiedAndBackInAudit() throws Exception {
		modifyRejected("简约女装", "营业执照照片不清晰，请重新上传", "修改成功，请等待审核");
	}

	@Test
	public void rejectedUploadIsModifiedAndBackInAudit() throws Exception {
		modifyRejected("晨曦咖啡", "项目图片与项目不符", "上传成功，请等待审核");
	}

	/** From the audited tab of my projects: the reason, the wizard in modification mode, every page's next, back in audit. */
	void modifyRejected(String project, String reason, String answer) throws Exception {
		login("13800000001", "123456");
		final MyProjectActivity mine = AppDriver.open(MyProjectActivity.class, new Intent());
		final View audited = mine.getSupportFragmentManager().getFragments().get(1).getView();
		AppDriver.until(() -> AppDriver.texts(audited).contains(project));
		row(lists(audited).get(0), project).findViewById(R.id.project_item_consult_tv).performClick();
		Activity complain = AppDriver.openNext(mine, 5000);
		assertTrue(complain instanceof MyProjectComplainActivity);
		assertEquals(reason, ((TextView) complain.findViewById(R.id.shensu_tv)).getText().toString());
		complain.findViewById(R.id.mycomplain_exchangeinfo_bt).performClick();
		Intent next = AppDriver.waitForNextStarted(complain, 5000);
		assertEquals("modification", next.getStringExtra("from"));
		MyUpLoadProjectActivity upload = AppDriver.open(MyUpLoadProjectActivity.class, next);
		AppDriver.settle(500);
		View company = upload.getSupportFragmentManager().getFragments().get(0).getView();
		assertTrue(((TextView) company.findViewById(R.id.companyname_et)).getText().length() > 0);
		type(company, R.id.companyaddress_et, "上海市黄浦区");
		for (android.support.v4.app.Fragment page : upload.getSupportFragmentManager().getFragments()) {
			page.getView().findViewById(R.id.next_bt).performClick();
			AppDriver.settle(200);
		}
		AppDriver.until(() -> upload.isFinishing());
		assertEquals(answer, ShadowToast.getTextOfLatestToast());

		final MyProjectActivity again = AppDriver.open(MyProjectActivity.class, new Intent());
		final View inAudit = again.getSupportFragmentManager().getFragments().get(0).getView();
		AppDriver.until(() -> AppDriver.texts(inAudit).contains(project));
		assertTrue(!AppDriver.texts(again.getSupportFragmentManager().getFragments().get(1).getView()).contains(project));
	}

	@Test
	public void claimListLoadsTheNextPageAtItsEnd() throws Exception {
		login("13800000001", "123456");
		Activity claim = AppDriver.open(ClaimProjectActivity.class, new Intent().putExtra("from", "claim"));
		PullToRefreshListView pull = (PullToRefreshListView) claim.findViewById(R.id.claimproject_listview);
		final ListView list = pull.getRefreshableView();
		AppDriver.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 10);
		AppDriver.settle(1000);
		list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
		AppDriver.until(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		pull.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
		AppDriver.until(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 20);
	}
}
