package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;
import com.j256.ormlite.dao.Dao;

import cn.selmezo.android.modules.project.entity.ProjectDetailBean;
import cn.selmezo.android.modules.project.TongBaoAppActivity;
import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.common.entity.ProjectBean;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.LoadingView;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.other.ImageViewActivity;
import cn.selmezo.android.modules.other.ShareActivity;
import cn.selmezo.android.modules.project.BindPhoneActivity;
import cn.selmezo.android.modules.project.FindStoreAllInMapActivity;
import cn.selmezo.android.modules.project.FranchiseeDetailMapActivity;
import cn.selmezo.android.modules.project.FranchiseeListActivity;
import cn.selmezo.android.modules.project.MoreActivity;
import cn.selmezo.android.modules.project.ProjectSearchActivity;
import cn.selmezo.android.modules.project.ProjectSortListActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyRedPackageActivity;
import cn.selmezo.android.modules.project.SetPasswdActivity;
import cn.selmezo.android.modules.project.entity.BusinessAddressItemBean;
import cn.selmezo.android.modules.project.entity.MoreSecondBean;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.user.activity.PhoneQuickLoginActivity;
import cn.selmezo.android.modules.user.activity.UpdatePasswdActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyUpLoadProjectActivity;
import cn.selmezo.android.modules.user.entity.ProjectBrowseHistoryBean;
import cn.selmezo.stubserver.ProjectRoutes;
import cn.selmezo.stubserver.StandInServer;
import cn.selmezo.android.modules.project.entity.ProjectSearchHistoryBean;

/** The project screens against the stand-in server: detail and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		AppPreferences.setFirstStart(false);
		history().deleteBuilder().delete();
	}

	// ---- detail ----

	@Test
	public void detailShowsTheServedProjectAndOpensItsParts() throws Exception {
		final ProjectDetailActivity detail = openDetail("103");
		String texts = AppDriver.texts(detail.getWindow().getDecorView());
		assertTrue(texts, texts.contains("米线人家 | ") && texts.contains("10-20万") && texts.contains("米线人家创立于2016年")
				&& texts.contains("查看全部加盟门店(3)") && texts.contains("广州建设路103号"));
		// recommended: the other projects of the same category, three at most; a tap opens one
		ViewGroup recommended = (ViewGroup) detail.findViewById(R.id.project_detail_recommond_container_ll);
		assertEquals(3, recommended.getChildCount());
		assertTrue(AppDriver.texts(recommended).contains("鲜果茶坊"));
		recommended.getChildAt(1).performClick();
		assertEquals("102", shadowOf(detail).getNextStartedActivity().getStringExtra("pid"));
		List<ProjectBrowseHistoryBean> saved = history().queryForAll();
		assertEquals(1, saved.size());
		assertEquals("103", saved.get(0).getPrjectid());

		ViewGroup strip = (ViewGroup) detail.findViewById(R.id.project_detail_body_imgs_group);
		assertEquals(3, strip.getChildCount());
		strip.getChildAt(1).performClick();
		Intent images = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageViewActivity.class.getName(), images.getComponent().getClassName());
		assertEquals(3, images.getStringArrayListExtra("images").size());
		assertEquals(1, images.getIntExtra("clickedIndex", -1));

		detail.findViewById(R.id.project_detail_bottom_share_btn).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("米线人家", share.getStringExtra("title"));
		assertTrue(share.getStringExtra("sharedUrl").endsWith("projectId=103"));

		detail.findViewById(R.id.project_detail_alljoin_rl).performClick();
		Intent stores = shadowOf(detail).getNextStartedActivity();
		assertEquals(FranchiseeListActivity.class.getName(), stores.getComponent().getClassName());
		assertEquals("103", stores.getStringExtra("pid"));

		// the project's chat host agents: the chat button opens the app chat (web chat off) with the project
		detail.findViewById(R.id.project_detail_online_tv).performClick();
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertEquals(TongBaoAppActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("20893", ((ProjectDetailBean) chat.getSerializableExtra("projectDetailBean")).getIdCpinfo());
	}

	@Test
	public void detailLoadErrorOffersRetry() throws Exception {
		StandInServer.failNext("api.projects.example/app_api/api/v1/project/detail");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class);
		intent.putExtra("pid", "104");
		final ProjectDetailActivity detail = AppDriver.open(ProjectDetailActivity.class, intent);
		final LoadingView loading = (LoadingView) detail.findViewById(R.id.project_detail_load_lv);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return loading.getState() == 4;
			}
		});
		assertEquals(View.GONE, detail.findViewById(R.id.project_detail_body_sv).getVisibility());
		loading.performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.project_detail_body_sv).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("快乐童装", ((TextView) detail.findViewById(R.id.project_detail_top_title_tv)).getText().toString());
	}

	@Test
	public void browseHistoryKeepsTheNewestThirty() throws Exception {
		Dao<ProjectBrowseHistoryBean, Integer> dao = history();
		for (int i = 0; i < 30; i++) {
			ProjectBrowseHistoryBean old = new ProjectBrowseHistoryBean();
			old.setPrjectid("9" + i);
			old.setProjectname("旧项目" + i);
			old.setCreatetime(1000L + i);
			dao.create(old);
		}
		openDetail("105");
		assertEquals(30, dao.countOf());
		assertEquals(1, dao.queryForEq("prjectid", "105").size());
		assertEquals(0, dao.queryForEq("prjectid", "90").size());
		assertEquals(1, dao.queryForEq("prjectid", "91").size());
	}

	@Test
	public void loggedInUserCollectsAndCancels() throws Exception {
		logIn("13800000001", "123456");
		ProjectDetailActivity detail = openDetail("101");
		final View collect = detail.findViewById(R.id.project_detail_bottom_collect_btn);
		assertFalse(collect.isSelected());
		collect.performClick();
		untilSelected(collect, true);
		assertTrue(collectedIds("1001").contains("101"));
		// a new screen reads the collect back from the server
		final View again = openDetail("101").findViewById(R.id.project_detail_bottom_collect_btn);
		assertTrue(again.isSelected());
		again.performClick();
		untilSelected(again, false);
		assertFalse(collectedIds("1001").contains("101"));
	}

	@Test
	public void aLoadingShownWithinASecondOfTheCollectResultStaysOpen() throws Exception {
		logIn("13800000001", "123456");
		ProjectDetailActivity detail = openDetail("102");
		View collect = detail.findViewById(R.id.project_detail_bottom_collect_btn);
		collect.performClick();
		untilSelected(collect, true);
		detail.dialog.showLoading("获取中");
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertTrue(detail.dialog.isShowing());
	}

	@Test
	public void collectWhenLoggedOutAsksToLogIn() throws Exception {
		AppPreferences.setLogin(false);
		ProjectDetailActivity detail = openDetail("101");
		detail.findViewById(R.id.project_detail_bottom_collect_btn).performClick();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals("请先登录", shadowOf(prompt).getMessage().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(PhoneQuickLoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void consultAndCallBackAreSent() throws Exception {
		logIn("13800000001", "123456");
		ProjectDetailActivity detail = openDetail("103");
		detail.findViewById(R.id.project_detail_consult_tv).performClick();
		final Dialog consult = ShadowDialog.getLatestDialog();
		EditText content = (EditText) consult.findViewById(R.id.consult_content_et);
		assertEquals("13800000001", ((EditText) consult.findViewById(R.id.consult_phone_et)).getText().toString());
		consult.findViewById(R.id.consult_btn).performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) consult.findViewById(R.id.consult_name_et)).setText("张三");
		content.setText("想了解加盟费用");
		consult.findViewById(R.id.consult_btn).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return !consult.isShowing();
			}
		});
		assertEquals("", content.getText().toString());

		detail.findViewById(R.id.project_detail_bottom_call_btn).performClick();
		final Dialog recall = ShadowDialog.getLatestDialog();
		((EditText) recall.findViewById(R.id.recall_et)).setText("13800000001");
		recall.findViewById(R.id.recall_btn).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(recall.getWindow().getDecorView()).contains("您的电话已进入呼叫平台");
			}
		});
	}

	@Test
	public void aFailedConsultKeepsTheDialogAndItsText() throws Exception {
		logIn("13800000001", "123456");
		ProjectDetailActivity detail = openDetail("103");
		detail.findViewById(R.id.project_detail_consult_tv).performClick();
		Dialog consult = ShadowDialog.getLatestDialog();
		((EditText) consult.findViewById(R.id.consult_name_et)).setText("张三");
		((EditText) consult.findViewById(R.id.consult_content_et)).setText("想了解加盟费用");
		StandInServer.failNext("api.service.example/app_api/api/v1/consult");
		consult.findViewById(R.id.consult_btn).performClick();
		AppDriver.settle(1500);
		assertTrue(consult.isShowing());
		assertEquals("想了解加盟费用", ((EditText) consult.findViewById(R.id.consult_content_et)).getText().toString());
	}

	@Test
	public void redPacketIsHandedOutOnce() throws Exception {
		logIn("15900000002", "abc123");
		ProjectDetailActivity detail = openDetail("103");
		View packet = detail.findViewById(R.id.project_detail_body_redpackage_iv);
		assertEquals(View.VISIBLE, packet.getVisibility());
		packet.performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				Dialog latest = ShadowDialog.getLatestDialog();
				return latest != null && latest.isShowing() && latest.findViewById(R.id.redpackage_money_tv) != null;
			}
		});
		assertEquals("8", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.redpackage_money_tv)).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();
		packet.performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				Dialog latest = ShadowDialog.getLatestDialog();
				return latest instanceof AlertDialog && latest.isShowing();
			}
		});
		assertEquals("您已经领取过该项目红包了，可在个人中心查看。", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// 我的红包 lists it among the packets not upgraded
		MyRedPackageActivity red = AppDriver.open(MyRedPackageActivity.class, new Intent());
		final View notUpgraded = red.getSupportFragmentManager().getFragments().get(0).getView();
		AppDriver.until(() -> AppDriver.texts(notUpgraded).contains("米线人家"));
	}

	@Test
	public void claimAndUploadGoToBindPhoneFirstThenToTheUpload() throws Exception {
		logIn("13800000001", "123456");
		ProjectDetailActivity detail = openDetail("105");
		View claim = detail.findViewById(R.id.project_detail_enterprise_claim_btn);
		assertEquals(View.VISIBLE, claim.getVisibility());
		claim.performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(MyUpLoadProjectActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("claim", next.getStringExtra("from"));
		assertEquals("105", next.getStringExtra("pid"));
		// a user without a password is sent to set one before a red packet
		ProjectDetailActivity withPacket = openDetail("103");
		withPacket.findViewById(R.id.project_detail_body_redpackage_iv).performClick();
		next = shadowOf(withPacket).getNextStartedActivity();
		assertEquals(UpdatePasswdActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("REDPACKAGE", next.getStringExtra("from"));

		AppPreferences.setPhoneNum("");
		claim.performClick();
		next = shadowOf(detail).getNextStartedActivity();
		assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Claim", next.getStringExtra("to"));
		assertEquals("ClaimProject", next.getStringExtra("from"));
		detail.findViewById(R.id.project_detail_enterprise_publish_btn).performClick();
		next = shadowOf(detail).getNextStartedActivity();
		assertEquals("upload", next.getStringExtra("to"));
	}

	// ---- categories, sorted list, search ----

	@Test
	public void categoriesOpenTheSortedListOfASubCategory() throws Exception {
		final MoreActivity more = AppDriver.open(MoreActivity.class, null);
		final ListView first = (ListView) more.findViewById(R.id.more_fst_lv);
		final GridView second = (GridView) more.findViewById(R.id.more_sec_gv);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return first.getAdapter() != null && second.getAdapter() != null
						&& first.getAdapter().getCount() == 8 && second.getAdapter().getCount() == 2;
			}
		});
		assertEquals(View.VISIBLE, more.findViewById(R.id.more_sec_adhv).getVisibility());
		second.getAdapter().getView(0, null, second).findViewById(R.id.secondmenu_civ).performClick();
		Intent next = shadowOf(more).getNextStartedActivity();
		assertEquals("11", next.getStringExtra("sub_type_id"));
		assertEquals("中餐", next.getStringExtra("title"));
		assertEquals("2_0", next.getStringExtra("from"));
		ListView list = listOf(AppDriver.open(ProjectSortListActivity.class, next));
		untilItems(list, 2);
		assertEquals("102", project(list, 0).getProjectid());
		assertEquals("118", project(list, 1).getProjectid());

		first.getAdapter().getView(1, null, first).findViewById(R.id.firstmenu_tv).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return second.getAdapter().getCount() == 2 && second.getAdapter().getItem(0) != null
						&& "21".equals(((MoreSecondBean) second.getAdapter().getItem(0)).getSubTypeId());
			}
		});
	}

	@Test
	public void sortedListPagesAndSortsNewestFirst() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectSortListActivity.class);
		// as Home's 餐饮 opens it: 12 projects, 10 a page
		intent.putExtra("type_id", "1");
		intent.putExtra("title", "餐饮");
		intent.putExtra("from", "1_0");
		ProjectSortListActivity sorted = AppDriver.open(ProjectSortListActivity.class, intent);
		PullToRefreshListView pull = (PullToRefreshListView) sorted.findViewById(R.id.sortlist_content_ptrlv);
		ListView list = listOf(sorted);
		untilItems(list, 10);
		assertEquals("101", project(list, 0).getProjectid());
		scrollToEnd(pull, list);
		untilItems(list, 12);

		sorted.findViewById(R.id.sortlist_sort_btn).performClick();
		ListView options = (ListView) sorted.findViewById(R.id.sortlist_search_lv);
		assertEquals(View.VISIBLE, options.getVisibility());
		options.getAdapter().getView(1, null, options).performClick();
		untilFirst(list, "2016-08-26");
		assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertEquals("最新", ((TextView) sorted.findViewById(R.id.sortlist_sort_tv)).getText().toString());
		assertEquals(View.GONE, options.getVisibility());
	}

	@Test
	public void searchSuggestsSavesHistoryAndListsTheResult() throws Exception {
		history(true).deleteBuilder().delete();
		ActivityController<ProjectSearchActivity> controller = Robolectric.buildActivity(ProjectSearchActivity.class).setup();
		final ProjectSearchActivity search = controller.get();
		final ViewGroup words = (ViewGroup) search.findViewById(R.id.project_hotsearch_words_ll);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(words).equals("1-5万 | 5-10万 | 10-20万 | 20-50万 | 50万以上 |");
			}
		});
		final EditText edit = (EditText) search.findViewById(R.id.projectsearch_topsearch_et);
		edit.setText("小");
		final ListView suggest = (ListView) search.findViewById(R.id.projectsearch_lianxiang_lv);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return suggest.getVisibility() == View.VISIBLE && suggest.getAdapter().getCount() == 1
						&& "味道小厨".equals(suggest.getAdapter().getItem(0));
			}
		});
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals("小", next.getStringExtra("keyword"));
		assertEquals("8_0", next.getStringExtra("from"));
		assertEquals(1, history(true).queryForEq("searchWords", "小").size());
		final ProjectSortListActivity sorted = AppDriver.open(ProjectSortListActivity.class, next);
		ListView list = listOf(sorted);
		untilItems(list, 1);
		assertEquals("101", project(list, 0).getProjectid());
		assertTrue(AppDriver.texts(list).contains("共找到1个与“小”相关的项目"));

		// back on the search screen: the history lists the word, and a tap on its footer clears it
		controller.pause().resume();
		ListView historyList = (ListView) search.findViewById(R.id.projectsearch_history_lv);
		assertEquals(3, historyList.getAdapter().getCount());
		historyList.getAdapter().getView(2, null, historyList).performClick();
		assertEquals(0, history(true).countOf());
		assertEquals("暂无搜索历史记录", ((TextView) historyList.getAdapter().getView(1, null, historyList)).getText().toString());
	}

	@Test
	public void hotWordListsProjectsOfItsInvestmentRange() throws Exception {
		final ProjectSearchActivity search = AppDriver.open(ProjectSearchActivity.class, null);
		final ViewGroup words = (ViewGroup) search.findViewById(R.id.project_hotsearch_words_ll);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return words.getChildCount() > 0;
			}
		});
		((ViewGroup) words.getChildAt(0)).getChildAt(1).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals("2", next.getStringExtra("ProjectHotSearchViewTypeId"));
		ProjectSortListActivity sorted = AppDriver.open(ProjectSortListActivity.class, next);
		assertEquals("5-10万", ((TextView) sorted.findViewById(R.id.sortlist_money_tv)).getText().toString());
		ListView list = listOf(sorted);
		untilItems(list, 5);
		for (int i = 0; i < 5; i++) {
			assertEquals("5-10万", project(list, i).getInvestment_amount());
		}
	}

	// ---- bind phone ----

	@Test
	public void redPacketWithoutPhoneBindsThePhoneWithTheSentCode() throws Exception {
		logIn("13800000001", "123456");
		AppPreferences.setPhoneNum("");
		ProjectDetailActivity detail = openDetail("103");
		detail.findViewById(R.id.project_detail_body_redpackage_iv).performClick();
		Intent next = AppDriver.waitForNextStarted(detail, 5000);
		assertEquals(ProjectDetailActivity.class.getName(), next.getStringExtra("to"));
		final BindPhoneActivity bind = AppDriver.open(BindPhoneActivity.class, next);
		final Button send = (Button) bind.findViewById(R.id.bind_phone_vertify_btn);
		((EditText) bind.findViewById(R.id.bind_phone_tele_et)).setText("13900000003");
		send.performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ProjectRoutes.sentCode("13900000003") != null && send.getText().toString().equals("59 秒后重试");
			}
		});
		assertFalse(send.isClickable());
		String code = ProjectRoutes.sentCode("13900000003");
		EditText codeEdit = (EditText) bind.findViewById(R.id.bind_phone_vertify_et);
		codeEdit.setText(code.equals("000000") ? "111111" : "000000");
		bind.findViewById(R.id.bind_phone_regist_btn).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(null, shadowOf(bind).getNextStartedActivity());
		codeEdit.setText(code);
		bind.findViewById(R.id.bind_phone_regist_btn).performClick();
		next = AppDriver.waitForNextStarted(bind, 5000);
		assertEquals(SetPasswdActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13900000003", next.getStringExtra("phonenum"));
		assertEquals(code, next.getStringExtra("authcode"));

		// the password screen stays open for the bound phone; its password rule is a hidden pattern that takes nothing
		SetPasswdActivity passwd = AppDriver.open(SetPasswdActivity.class, next);
		assertFalse(passwd.isFinishing());
		((EditText) passwd.findViewById(R.id.new_passwd_et)).setText("abc12345");
		((EditText) passwd.findViewById(R.id.confirm_new_passwd_et)).setText("abc12345");
		passwd.findViewById(R.id.update_passwd_tv).performClick();
		assertEquals("密码只能输入字母、数字、下划线和特殊字符", ShadowToast.getTextOfLatestToast());
		// what its submit runs: the server binds the password to the verified phone and code
		Class<?> task = Class.forName("cn.selmezo.android.modules.project.BindPasswordTask");
		Constructor<?> make = task.getDeclaredConstructor(SetPasswdActivity.class, String.class);
		make.setAccessible(true);
		new Thread((Runnable) make.newInstance(passwd, "abc12345")).start();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return "mimayoule123".equals(AppPreferences.getOutUserId());
			}
		});
		assertEquals("13900000003", AppPreferences.getPhoneNum());
		assertTrue(passwd.isFinishing());
		// the code's countdown would post to the bind screen for the rest of its minute, into the next tests' set-up
		Field verifying = BindPhoneActivity.class.getDeclaredField("verifying");
		verifying.setAccessible(true);
		verifying.setBoolean(bind, false);
	}

	@Test
	public void refusedCodeRequestStopsTheCountdown() throws Exception {
		logIn("13800000001", "123456");
		AppPreferences.setUserId("");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
		intent.putExtra("to", "upload");
		intent.putExtra("from", "upload");
		BindPhoneActivity bind = AppDriver.open(BindPhoneActivity.class, intent);
		final Button send = (Button) bind.findViewById(R.id.bind_phone_vertify_btn);
		((EditText) bind.findViewById(R.id.bind_phone_tele_et)).setText("13900000004");
		send.performClick();
		assertFalse(send.isClickable());
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return "手机号或用户不正确".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("获取验证码", send.getText().toString());
		assertTrue(send.isClickable());
		AppDriver.settle(1500);
		assertEquals("获取验证码", send.getText().toString());
	}

	// ---- stores ----

	@Test
	public void storesOfAProjectPageAndShowOnTheMap() throws Exception {
		ProjectDetailActivity detail = openDetail("101");
		detail.findViewById(R.id.project_detail_alljoin_rl).performClick();
		FranchiseeListActivity stores = (FranchiseeListActivity) AppDriver.openNext(detail, 5000);
		PullToRefreshListView pull = (PullToRefreshListView) stores.findViewById(R.id.claimproject_listview);
		final ListView list = pull.getRefreshableView();
		// the screen loads on start and again from its pull-down refresh half a second later
		AppDriver.settle(1000);
		untilRows(list, 10);
		scrollToEnd(pull, list);
		untilRows(list, 12);
		assertEquals("北京店1", ((BusinessAddressItemBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getShopName());
		assertEquals("北京店12", ((BusinessAddressItemBean) list.getAdapter().getItem(list.getHeaderViewsCount() + 11)).getShopName());

		list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).performClick();
		FranchiseeDetailMapActivity store = (FranchiseeDetailMapActivity) AppDriver.openNext(stores, 5000);
		assertEquals("北京店2", ((TextView) store.findViewById(R.id.title_middle_tv)).getText().toString());
		assertEquals("北京解放路18号", ((TextView) store.findViewById(R.id.project_address_tv)).getText().toString());
		final BaiduMap storeMap = ((MapView) store.findViewById(R.id.bmapView)).getMap();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return storeMap.getOverlays().size() == 1;
			}
		});
		assertEquals(39.91, ((MarkerOptions) storeMap.getOverlays().get(0)).getPosition().latitude, 1e-6);

		stores.findViewById(R.id.title_right_iv).performClick();
		FindStoreAllInMapActivity all = (FindStoreAllInMapActivity) AppDriver.openNext(stores, 5000);
		assertEquals(12, ((MapView) all.findViewById(R.id.bmapView)).getMap().getOverlays().size());
	}

	// ---- helpers ----

	static ListView listOf(ProjectSortListActivity sorted) {
		return ((PullToRefreshListView) sorted.findViewById(R.id.sortlist_content_ptrlv)).getRefreshableView();
	}

	static ProjectBean project(ListView list, int index) {
		return (ProjectBean) list.getAdapter().getItem(list.getHeaderViewsCount() + index);
	}

	/** Items of a list's own adapter: the list's count without its header and footer rows. */
	static void untilItems(final ListView list, final int items) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == items
						&& list.getAdapter().getItem(list.getHeaderViewsCount()) instanceof ProjectBean;
			}
		});
	}

	static void untilFirst(final ListView list, final String createDate) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				Object first = list.getAdapter().getItem(list.getHeaderViewsCount());
				return first instanceof ProjectBean && createDate.equals(((ProjectBean) first).getCreateDate());
			}
		});
	}

	static void untilRows(final ListView list, final int rows) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows
						&& list.getAdapter().getItem(list.getHeaderViewsCount()) instanceof BusinessAddressItemBean;
			}
		});
	}

	/** Scrolls the list to its last item and lets it stop there, which loads the next page. */
	static void scrollToEnd(PullToRefreshListView pull, final ListView list) throws Exception {
		list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getLastVisiblePosition() == list.getCount() - 1;
			}
		});
		pull.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
	}



	static ProjectDetailActivity openDetail(String pid) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class);
		intent.putExtra("title", "");
		intent.putExtra("pid", pid);
		intent.putExtra("from", "1_0");
		final ProjectDetailActivity detail = AppDriver.open(ProjectDetailActivity.class, intent);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.project_detail_body_sv).getVisibility() == View.VISIBLE;
			}
		});
		return detail;
	}

	static Dao<ProjectBrowseHistoryBean, Integer> history() throws Exception {
		return AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getProjectBrowseHistoryDao();
	}

	static Dao<ProjectSearchHistoryBean, Integer> history(boolean searches) throws Exception {
		return AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getProjectSearchHistoryDao();
	}

	/** Logs in through the server's my/login and stores the user as LoginHandler does after it. */
	static void logIn(String phone, String password) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phonenum", phone);
		params.put("password", password);
		JSONObject user = JSON.parseObject(HttpUtil.post("http://api.appserver.example/app_api/api/v1/my/login", params));
		assertEquals("1", user.getString("respondcode"));
		AppPreferences.setLogin(true);
		AppPreferences.setPhoneNum(user.getString("phonenum"));
		AppPreferences.setLastConsultName(user.getString("phonenum"));
		AppPreferences.setNickname(user.getString("nickname"));
		AppPreferences.setOutUserId(user.getString("outUserId"));
		AppPreferences.setLoginUuid(user.getString("uuid"));
		AppPreferences.setUserId(user.getString("userid"));
	}

	/** The project ids the user centre lists as the user's collects. */
	static String collectedIds(String userId) throws Exception {
		StringBuilder ids = new StringBuilder();
		for (JSONObject p : JSON.parseArray(HttpUtil.get("http://api.example/app_api/api/v1/collect/project?userid=" + userId + "&page=0"),
				JSONObject.class)) {
			ids.append(p.getString("projectid")).append(';');
		}
		return ids.toString();
	}

	static void untilSelected(final View view, final boolean selected) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return view.isSelected() == selected;
			}
		});
	}
}
