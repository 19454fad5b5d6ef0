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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;
import com.j256.ormlite.dao.Dao;

import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.other.ImageViewActivity;
import cn.selmezo.android.modules.other.ShareActivity;
import cn.selmezo.android.modules.project.FranchiseeListActivity;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.user.activity.PhoneQuickLoginActivity;
import cn.selmezo.android.modules.user.entity.ProjectBrowseHistoryBean;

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
		// recommended: the other projects of the same category, three at most
		assertEquals(3, ((ViewGroup) detail.findViewById(R.id.project_detail_recommond_container_ll)).getChildCount());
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
	}

	// ---- helpers ----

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
