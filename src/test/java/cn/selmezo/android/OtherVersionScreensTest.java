package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.session.DisplayUtil;
import cn.selmezo.android.modules.other.webview.WebViewActivity;
import cn.selmezo.android.modules.project.imagepreview.ImageViewCerActivity;
import cn.selmezo.android.modules.user.activity.FeedbackActivity;
import cn.selmezo.android.modules.user.activity.NormalIssueActivity;
import cn.selmezo.android.modules.user.activity.PhoneQuickPassWordActivity;
import cn.selmezo.android.modules.user.activity.PhoneQuickPassWordSetActivity;
import cn.selmezo.android.modules.user.activity.TongbaoGuideActivity;
import cn.selmezo.stubserver.PortalRoutes;

/** The screens of other versions, each started with the extras its code reads, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		AppPreferences.setFirstStart(false);
	}

	static Intent intent(Class<?> type) {
		return new Intent(Intent.ACTION_MAIN).setClassName("cn.selmezo.android", type.getName());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		AppDriver.idle();
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		AppDriver.until(condition);
	}

	// ---- user: FAQ, quick password, guide ----

	@Test
	public void normalIssueRowsOpenFeedbackAndDialTheServiceNumber() throws Exception {
		NormalIssueActivity issue = AppDriver.open(NormalIssueActivity.class, null);
		assertEquals("常见问题", ((TextView) issue.findViewById(R.id.custom_title)).getText().toString());
		click(issue, R.id.send_img_layout);
		assertEquals(FeedbackActivity.class.getName(), shadowOf(issue).getNextStartedActivity().getComponent().getClassName());
		click(issue, R.id.send_tel_layout);
		Intent dial = shadowOf(issue).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:4000000000"), dial.getData());
		click(issue, R.id.custom_title_icon);
		assertTrue(issue.isFinishing());
	}

	@Test
	public void quickPasswordSendsACodeThenOpensTheSetScreenWithIt() throws Exception {
		AppPreferences.setPhoneNum("13800000009");
		final PhoneQuickPassWordActivity screen = AppDriver.open(PhoneQuickPassWordActivity.class,
				intent(PhoneQuickPassWordActivity.class).putExtra("from", "red"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.quick_login_tip).getVisibility());
		assertEquals("13800000009", ((EditText) screen.findViewById(R.id.input_phone)).getText().toString());
		// next before any code was sent is refused
		click(screen, R.id.next_button);
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
		click(screen, R.id.send_pass_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return PortalRoutes.lastCode("13800000009") != null
						&& ((Button) screen.findViewById(R.id.send_pass_button)).getText().toString().endsWith("秒");
			}
		});
		assertFalse(screen.findViewById(R.id.send_pass_button).isEnabled());
		String code = PortalRoutes.lastCode("13800000009");
		((EditText) screen.findViewById(R.id.input_code)).setText(code);
		click(screen, R.id.next_button);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PhoneQuickPassWordSetActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13800000009", next.getStringExtra("phonenum"));
		assertEquals(code, next.getStringExtra("authcode"));
	}

	@Test
	public void quickPasswordRefusesAPhoneNumberThatIsNotMobile() throws Exception {
		PhoneQuickPassWordActivity screen = AppDriver.open(PhoneQuickPassWordActivity.class,
				intent(PhoneQuickPassWordActivity.class).putExtra("from", "user"));
		assertEquals(View.GONE, screen.findViewById(R.id.quick_login_tip).getVisibility());
		((EditText) screen.findViewById(R.id.input_phone)).setText("12345678901");
		click(screen, R.id.send_pass_button);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.send_pass_button).isEnabled());
	}

	@Test
	public void setPasswordChecksTheInputThenSetsItWithTheSentCode() throws Exception {
		PhoneQuickPassWordActivity ask = AppDriver.open(PhoneQuickPassWordActivity.class,
				intent(PhoneQuickPassWordActivity.class).putExtra("from", "user"));
		((EditText) ask.findViewById(R.id.input_phone)).setText("15900000008");
		click(ask, R.id.send_pass_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return PortalRoutes.lastCode("15900000008") != null;
			}
		});
		final PhoneQuickPassWordSetActivity set = AppDriver.open(PhoneQuickPassWordSetActivity.class,
				intent(PhoneQuickPassWordSetActivity.class).putExtra("phonenum", "15900000008")
						.putExtra("authcode", PortalRoutes.lastCode("15900000008")));
		EditText password = (EditText) set.findViewById(R.id.set_password);
		password.setText("abc12");
		click(set, R.id.next_button);
		assertEquals("密码位数为6到20位", ShadowToast.getTextOfLatestToast());
		password.setText("abc中文123");
		click(set, R.id.next_button);
		assertEquals("密码不能输入汉字", ShadowToast.getTextOfLatestToast());
		password.setText("abc123");
		click(set, R.id.next_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return set.isFinishing();
			}
		});
		assertEquals("15900000008", AppPreferences.getPhoneNum());
		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setPasswordWithAWrongCodeStaysOpen() throws Exception {
		final PhoneQuickPassWordSetActivity set = AppDriver.open(PhoneQuickPassWordSetActivity.class,
				intent(PhoneQuickPassWordSetActivity.class).putExtra("phonenum", "15900000007").putExtra("authcode", "000000"));
		((EditText) set.findViewById(R.id.set_password)).setText("abc123");
		click(set, R.id.next_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "设置密码过程中出错，请重试".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(set.isFinishing());
	}

	@Test
	public void tongbaoGuideSitsBelowTheGivenGapAndClosesOnTap() throws Exception {
		TongbaoGuideActivity guide = AppDriver.open(TongbaoGuideActivity.class,
				intent(TongbaoGuideActivity.class).putExtra("from", 100));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) guide.findViewById(R.id.guide_layout).getLayoutParams();
		assertEquals(100 + DisplayUtil.dip2px(guide, 11.0F), params.topMargin);
		click(guide, R.id.guide_image);
		assertTrue(guide.isFinishing());
	}

	// ---- web view, picture preview ----

	@Test
	public void webViewFromTheUserCentreLoadsTheTongbaoPage() throws Exception {
		WebViewActivity web = AppDriver.open(WebViewActivity.class, intent(WebViewActivity.class).putExtra("from", "UserCenter"));
		assertEquals("http://api.portal.example/tongbao/",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.v_webview)).getLastLoadedUrl());
		click(web, R.id.btn_back);
		assertTrue(web.isFinishing());
	}

	@Test
	public void certificatePreviewPagesThePicturesWithTheirCaptions() throws Exception {
		ImageViewCerActivity preview = AppDriver.open(ImageViewCerActivity.class, intent(ImageViewCerActivity.class)
				.putStringArrayListExtra("images", new ArrayList<String>(Arrays.asList(
						"http://api.portal.example/images/cert1.png", "http://api.portal.example/images/cert2.png")))
				.putStringArrayListExtra("des", new ArrayList<String>(Arrays.asList("营业执照", "税务登记证"))));
		ViewPager pager = (ViewPager) preview.findViewById(R.id.vp);
		assertEquals(2, pager.getAdapter().getCount());
		AppDriver.settle(200);
		assertTrue(AppDriver.texts(pager), AppDriver.texts(pager).contains("营业执照"));
		pager.setCurrentItem(1);
		AppDriver.idle();
		assertTrue(AppDriver.texts(pager).contains("税务登记证"));
	}
}
