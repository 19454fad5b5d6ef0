package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.other.MainActivity;
import cn.selmezo.android.modules.user.activity.AccountSettingActivity;
import cn.selmezo.android.modules.user.activity.HeadRivActivity;
import cn.selmezo.android.modules.user.activity.LoginActivity;
import cn.selmezo.android.modules.user.activity.NickNameModifyActivity;
import cn.selmezo.android.modules.user.activity.NicknamePasswordActivity;
import cn.selmezo.android.modules.user.activity.PhoneQuickLoginActivity;
import cn.selmezo.android.modules.user.activity.RegisterActivity;
import cn.selmezo.android.modules.user.activity.RetrievePasswdActivity;
import cn.selmezo.android.modules.user.activity.UpdatePasswdActivity;
import cn.selmezo.android.modules.user.activity.UpdatePhoneNum;
import cn.selmezo.stubserver.AccountRoutes;

/** Login, registration and account jobs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		AppPreferences.setFirstStart(false);
	}

	/** Screens a test tapped: their SMS countdowns run on for a minute unless stopped. */
	private static final List<Activity> TAPPED = new ArrayList<Activity>();

	@After
	public void tearDown() throws Exception {
		SsoHandler.signInAs(null);
		// a countdown posting to a screen of this test would lay it out in the next test's set-up
		for (Activity screen : TAPPED) {
			for (Field field : screen.getClass().getDeclaredFields()) {
				field.setAccessible(true);
				if (field.getType() == boolean.class && field.getName().matches("isLoggingIn|sendingCode|isVerifying")) {
					field.setBoolean(screen, false);
				} else if (field.getType() == Timer.class && field.get(screen) != null) {
					((Timer) field.get(screen)).cancel();
				}
			}
		}
		TAPPED.clear();
	}

	// ---- helpers ----

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static void click(Activity activity, int id) {
		TAPPED.add(activity);
		activity.findViewById(id).performClick();
		AppDriver.idle();
	}

	/** Taps the button that asks for a code and waits for the new code the stand-in server "sent" to the phone. */
	private static String codeSent(Activity activity, int button, final String purpose, final String phone) throws Exception {
		final String stale = AccountRoutes.sentCode(purpose, phone);
		click(activity, button);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				String code = AccountRoutes.sentCode(purpose, phone);
				return code != null && !code.equals(stale);
			}
		});
		return AccountRoutes.sentCode(purpose, phone);
	}

	static void untilFinished(final Activity activity) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	private static void untilToast(final String text) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Main with the user centre tab shown. */
	private static ActivityController<MainActivity> userCentre() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.main_bottom_user_pl).performClick();
		AppDriver.idle();
		return main;
	}

	/** The user centre as it shows after returning to it. */
	private static String centreTexts(ActivityController<MainActivity> main) {
		main.pause().resume();
		AppDriver.idle();
		return AppDriver.texts(main.get().currentFragment.getView());
	}

	/** Quick login from the user centre with the code the server sent. */
	private static void quickLogin(ActivityController<MainActivity> main, String phone) throws Exception {
		main.get().currentFragment.getView().findViewById(R.id.usercenter_head_riv).performClick();
		Activity login = AppDriver.openNext(main.get(), 5000);
		assertTrue(login instanceof PhoneQuickLoginActivity);
		untilFinished(quickLoginOn(login, phone));
	}

	private static Activity quickLoginOn(String phone) throws Exception {
		return quickLoginOn(AppDriver.open(PhoneQuickLoginActivity.class, null), phone);
	}

	private static Activity quickLoginOn(Activity login, String phone) throws Exception {
		type(login, R.id.right_phone_tele_et, phone);
		type(login, R.id.right_phone_vertify_et, codeSent(login, R.id.right_phone_vertify_btn, "quick", phone));
		click(login, R.id.right_phone_regist_btn);
		return login;
	}

	/** Password login on the login screen that the quick-login screen opens. */
	static Activity passwordLogin(String phone, String password) throws Exception {
		Activity quick = AppDriver.open(PhoneQuickLoginActivity.class, null);
		click(quick, R.id.user_login_tv);
		Activity login = AppDriver.openNext(quick, 5000);
		assertTrue(login instanceof LoginActivity);
		type(login, R.id.right_login_tele_et, phone);
		type(login, R.id.right_login_passwd_et, password);
		click(login, R.id.right_login_login_btn);
		return login;
	}

	/** A user signed in by quick login (a new phone makes a new user), on the account screen. */
	private static Activity accountOf(String phone) throws Exception {
		ActivityController<MainActivity> main = userCentre();
		quickLogin(main, phone);
		centreTexts(main);
		main.get().currentFragment.getView().findViewById(R.id.usercenter_head_riv).performClick();
		Activity account = AppDriver.openNext(main.get(), 5000);
		assertTrue(account instanceof AccountSettingActivity);
		return account;
	}

	/** The device's media store, holding each file asked for by name. */
	public static class MediaStoreProvider extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_display_name"});
			cursor.addRow(new Object[] {7L, args[0]});
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// ---- jobs ----

	@Test
	public void quickLoginStoresTheUserAndTheUserCentreShowsThem() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		assertTrue(!AppPreferences.isLoggedIn());
		quickLogin(main, "13800000001");
		assertTrue(AppPreferences.isLoggedIn());
		assertEquals("小商", AppPreferences.getNickname());
		assertEquals("13800000001", AppPreferences.getPhoneNum());
		assertTrue(AppPreferences.getPortrait(), AppPreferences.getPortrait().endsWith("/images/avatar/1001.png"));
		assertTrue(centreTexts(main).contains("小商"));
		View centre = main.get().currentFragment.getView();
		assertEquals(View.VISIBLE, centre.findViewById(R.id.userinfo_name_iv).getVisibility());
	}

	@Test
	public void quickLoginClauseOpensTheAgreementFromItsAsset() throws Exception {
		Activity quick = AppDriver.open(PhoneQuickLoginActivity.class, null);
		TextView clause = (TextView) quick.findViewById(R.id.right_phone_clauseShower_tv);
		Spanned text = (Spanned) clause.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals("注册条款", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
		links[0].onClick(clause);
		AppDriver.idle();
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mess_tv);
		assertTrue(message.getText().toString().startsWith("用户注册协议"));
	}

	@Test
	public void passwordLoginStoresTheUserAndClosesTheLoginScreens() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		main.get().currentFragment.getView().findViewById(R.id.usercenter_head_riv).performClick();
		Activity quick = AppDriver.openNext(main.get(), 5000);
		click(quick, R.id.user_login_tv);
		Activity login = AppDriver.openNext(quick, 5000);
		assertTrue(login instanceof LoginActivity);
		type(login, R.id.right_login_tele_et, "15900000002");
		type(login, R.id.right_login_passwd_et, "abc123");
		click(login, R.id.right_login_login_btn);
		untilFinished(login);
		assertTrue(quick.isFinishing());
		assertTrue(AppPreferences.isLoggedIn());
		assertEquals("老板", AppPreferences.getNickname());
		assertEquals("1002", AppPreferences.getUserId());
		// a business user: the centre shows the business mark and the rows for business users
		assertTrue(centreTexts(main).contains("老板"));
		View centre = main.get().currentFragment.getView();
		assertEquals(View.VISIBLE, centre.findViewById(R.id.busimark_iv).getVisibility());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.myproject_rl).getVisibility());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.user_downtbapk_rl).getVisibility());
	}

	@Test
	public void wrongPasswordOrCodeIsRefusedWithTheServersMessage() throws Exception {
		Activity login = passwordLogin("13800000001", "wrong1");
		untilToast("手机号或密码错误");
		assertTrue(!login.isFinishing());
		assertTrue(!AppPreferences.isLoggedIn());

		Activity quick = AppDriver.open(PhoneQuickLoginActivity.class, null);
		type(quick, R.id.right_phone_tele_et, "13800000001");
		String code = codeSent(quick, R.id.right_phone_vertify_btn, "quick", "13800000001");
		type(quick, R.id.right_phone_vertify_et, code.equals("000000") ? "000001" : "000000");
		click(quick, R.id.right_phone_regist_btn);
		untilToast("验证码错误");
		assertTrue(!quick.isFinishing());
		assertTrue(!AppPreferences.isLoggedIn());

		type(quick, R.id.right_phone_tele_et, "16800000001");
		click(quick, R.id.right_phone_vertify_btn);
		assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationStoresAUserThatCanThenLogIn() throws Exception {
		String phone = "17700000301";
		Activity quick = AppDriver.open(PhoneQuickLoginActivity.class, null);
		click(quick, R.id.user_regist_tv);
		Activity register = AppDriver.openNext(quick, 5000);
		assertTrue(register instanceof RegisterActivity);
		type(register, R.id.regist_tele_et, phone);
		type(register, R.id.regist_vertify_et, codeSent(register, R.id.regist_vertify_btn, "register", phone));
		click(register, R.id.regist_btn);
		Activity names = AppDriver.openNext(register, 15000);
		assertTrue(names instanceof NicknamePasswordActivity);
		type(names, R.id.nnps_email_et, "新 来");
		type(names, R.id.nnps_password_et, "pass_77");
		click(names, R.id.login_btn);
		assertEquals("昵称只能输入汉字、字母、数字及下划线", ShadowToast.getTextOfLatestToast());
		type(names, R.id.nnps_email_et, "新来的");
		type(names, R.id.nnps_password_et, "pass7");
		click(names, R.id.login_btn);
		assertEquals("密码不能为空或小于6位", ShadowToast.getTextOfLatestToast());
		type(names, R.id.nnps_password_et, "pass_77");
		click(names, R.id.login_btn);
		untilFinished(names);
		assertTrue(AppPreferences.isLoggedIn());
		assertEquals(phone, AppPreferences.getPhoneNum());

		AppPreferences.clearAll();
		untilFinished(passwordLogin(phone, "pass_77"));
		assertEquals("新来的", AppPreferences.getNickname());

		// the phone is now taken
		Activity again = AppDriver.open(RegisterActivity.class, null);
		type(again, R.id.regist_tele_et, phone);
		click(again, R.id.regist_vertify_btn);
		untilToast("该手机号已注册");
	}

	@Test
	public void forgotPasswordSendsATemporaryPasswordAndOpensTheResetMode() throws Exception {
		Activity quick = AppDriver.open(PhoneQuickLoginActivity.class, null);
		click(quick, R.id.user_login_tv);
		Activity login = AppDriver.openNext(quick, 5000);
		type(login, R.id.right_login_tele_et, "13800000001");
		click(login, R.id.right_login_forgetpwd_tv);
		Activity retrieve = AppDriver.openNext(login, 5000);
		assertTrue(retrieve instanceof RetrievePasswdActivity);
		assertEquals("13800000001", ((TextView) retrieve.findViewById(R.id.temp_login_tele_et)).getText().toString());
		String code = codeSent(retrieve, R.id.temp_pwd_btn, "temporary", "13800000001");
		type(retrieve, R.id.temp_pwd_et, code.equals("000000") ? "000001" : "000000");
		click(retrieve, R.id.forget_login_btn);
		untilToast("验证码错误");
		type(retrieve, R.id.temp_pwd_et, code);
		click(retrieve, R.id.forget_login_btn);
		Intent next = AppDriver.waitForNextStarted(retrieve, 15000);
		assertEquals(UpdatePasswdActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13800000001", next.getStringExtra("phonenum"));
		assertEquals(code, next.getStringExtra("authcode"));
		Activity update = AppDriver.open(UpdatePasswdActivity.class, next);
		assertEquals(View.GONE, update.findViewById(R.id.original_passwd_ll).getVisibility());
		assertEquals(View.VISIBLE, update.findViewById(R.id.new_passwd_et).getVisibility());
	}

	@Test
	public void phoneChangeBindsTheNewPhone() throws Exception {
		Activity account = accountOf("13700000401");
		click(account, R.id.account_setting_bind_phone_ll);
		Activity change = AppDriver.openNext(account, 5000);
		assertTrue(change instanceof UpdatePhoneNum);
		type(change, R.id.updatetel_et, "13700000402");
		type(change, R.id.vertify_et, codeSent(change, R.id.vertify_btn, "phone", "13700000402"));
		AppDriver.settle(300);
		click(change, R.id.update_phonenum_tv);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		assertTrue(change.isFinishing());
		assertEquals("13700000402", AppPreferences.getPhoneNum());

		// the server moved the user to the new phone: signing in with it finds the same user
		String nickname = AppPreferences.getNickname();
		AppPreferences.clearAll();
		untilFinished(quickLoginOn("13700000402"));
		assertEquals(nickname, AppPreferences.getNickname());
	}

	@Test
	public void accountSettingsChangeNicknameAndSex() throws Exception {
		Activity account = accountOf("13700000501");
		click(account, R.id.account_setting_nickname_ll);
		Activity nick = AppDriver.openNext(account, 5000);
		assertTrue(nick instanceof NickNameModifyActivity);
		type(nick, R.id.nn_modify_name_et, "改个名字");
		click(nick, R.id.next_tv);
		untilFinished(nick);
		assertEquals("改个名字", AppPreferences.getNickname());

		click(account, R.id.account_setting_sex_ll);
		View female = account.findViewById(R.id.head_icon_gallery_ll);
		assertEquals("女", ((TextView) ((android.view.ViewGroup) female).getChildAt(0)).getText().toString());
		female.performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return "0".equals(AppPreferences.getSex());
			}
		});

		// both were stored: a new sign-in brings them back
		AppPreferences.clearAll();
		untilFinished(quickLoginOn("13700000501"));
		assertEquals("改个名字", AppPreferences.getNickname());
	}

	@Test
	public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Activity account = accountOf("13700000601");
		String before = AppPreferences.getPortrait();
		click(account, R.id.account_setting_userhead_ll);
		account.findViewById(R.id.head_icon_gallery_ll).performClick();
		AppDriver.idle();
		Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
		File photo = File.createTempFile("photo", ".jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		final Activity owner = account;
		final Intent[] crop = new Intent[1];
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// skip the screens started before (the started list is the whole app's)
				org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(owner).getNextStartedActivityForResult();
				crop[0] = next == null ? null : next.intent;
				return crop[0] != null && crop[0].getAction() != null;
			}
		});
		assertEquals("com.android.camera.action.CROP", crop[0].getAction());
		Bitmap cropped = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		shadowOf(account).receiveResult(crop[0], Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		untilToast("上传头像成功");
		String after = AppPreferences.getPortrait();
		assertTrue(after, after.startsWith("http://api.portal.example/portal_api/upload/portrait/"));
		assertTrue(!after.equals(before));

		click(account, R.id.account_setting_userhead_riv);
		Activity full = AppDriver.openNext(account, 5000);
		assertTrue(full instanceof HeadRivActivity);
		full.findViewById(R.id.zoom_image_view).performClick();
		assertTrue(full.isFinishing());
	}

	@Test
	public void aPickedImageWithNoPathOnTheDeviceIsReportedMissing() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity account = accountOf("13700000602");
		click(account, R.id.account_setting_userhead_ll);
		account.findViewById(R.id.head_icon_gallery_ll).performClick();
		AppDriver.idle();
		Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
		// a cloud provider's picture has no file path
		shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cloud.example/photos/1")));
		assertEquals("该文件不存在!", ShadowToast.getTextOfLatestToast());
		// so is a download whose document id isn't a number, as newer devices give
		android.content.pm.ResolveInfo downloads = new android.content.pm.ResolveInfo();
		downloads.providerInfo = new android.content.pm.ProviderInfo();
		downloads.providerInfo.authority = "com.android.providers.downloads.documents";
		shadowOf(account.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.DocumentsContract.PROVIDER_INTERFACE), downloads);
		ShadowToast.reset();
		shadowOf(account).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/msf%3A12")));
		assertEquals("该文件不存在!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutClearsTheUserAndTheUserCentreShowsLoggedOut() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		quickLogin(main, "13800000001");
		assertTrue(centreTexts(main).contains("小商"));
		main.get().currentFragment.getView().findViewById(R.id.usercenter_head_riv).performClick();
		Activity account = AppDriver.openNext(main.get(), 5000);
		click(account, R.id.account_setting_logout_tv);
		ShadowDialog.getLatestDialog().findViewById(R.id.logout_dialog_logout_ll).performClick();
		AppDriver.idle();
		assertTrue(account.isFinishing());
		assertTrue(!AppPreferences.isLoggedIn());
		assertEquals("", AppPreferences.getUserId());
		assertEquals(MainActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		assertTrue(!centreTexts(main).contains("小商"));
		assertEquals(View.GONE, main.get().currentFragment.getView().findViewById(R.id.userinfo_name_iv).getVisibility());
	}

	@Test
	public void weiboSignInSavesTheThirdPartyUserAndCancelKeepsTheScreen() throws Exception {
		Activity quick = AppDriver.open(PhoneQuickLoginActivity.class, null);
		click(quick, R.id.right_xlwbLogin_btn);
		AppDriver.settle(300);
		assertTrue(!quick.isFinishing());
		assertTrue(!AppPreferences.isLoggedIn());

		JSONObject weibo = new JSONObject();
		weibo.put("id", "5550001");
		weibo.put("screen_name", "微博用户");
		weibo.put("avatar_large", "http://images.picturehost.example/weibo/5550001.png");
		SsoHandler.signInAs(weibo);
		ActivityController<MainActivity> main = userCentre();
		main.get().currentFragment.getView().findViewById(R.id.usercenter_head_riv).performClick();
		quick = AppDriver.openNext(main.get(), 5000);
		click(quick, R.id.right_xlwbLogin_btn);
		untilFinished(quick);
		assertEquals("sina5550001", AppPreferences.getXlwbUserUid());
		assertEquals("微博用户", AppPreferences.getNickname());
		assertTrue(centreTexts(main).contains("微博用户"));

		// the password-login and register screens sign the same account in through their own requests
		for (Class<? extends Activity> entry : new Class[] {LoginActivity.class, RegisterActivity.class}) {
			AppPreferences.clearAll();
			Activity screen = AppDriver.open(entry, null);
			click(screen, R.id.right_xlwbLogin_btn);
			untilFinished(screen);
			assertEquals("sina5550001", AppPreferences.getXlwbUserUid());
			assertEquals("微博用户", AppPreferences.getNickname());
		}
	}

	@Test
	public void passwordRowSetsAPasswordOrChangesTheOneThereIs() throws Exception {
		// quick login made this user: no password yet
		Activity account = accountOf("13700000701");
		click(account, R.id.account_setting_third_passwd_ll);
		Activity set = AppDriver.openNext(account, 5000);
		assertTrue(set instanceof UpdatePasswdActivity);
		assertEquals(View.VISIBLE, set.findViewById(R.id.set_passwd_ll).getVisibility());
		assertEquals(View.GONE, set.findViewById(R.id.update_passwd_ll).getVisibility());

		AppPreferences.clearAll();
		untilFinished(passwordLogin("15900000002", "abc123"));
		Activity account2 = AppDriver.open(AccountSettingActivity.class, null);
		click(account2, R.id.account_setting_third_passwd_ll);
		Activity change = AppDriver.openNext(account2, 5000);
		assertEquals(View.VISIBLE, change.findViewById(R.id.update_passwd_ll).getVisibility());
		assertEquals(View.VISIBLE, change.findViewById(R.id.original_passwd_ll).getVisibility());
	}
}
