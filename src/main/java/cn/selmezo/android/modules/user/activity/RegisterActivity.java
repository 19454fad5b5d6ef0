/*
 * Registers a user by phone number and SMS code, and also offers Weibo, QQ and WeChat login. A
 * single onClick dispatches on the view id. Sending a code validates the number, checks the
 * network, disables the button and starts a countdown task and a code request task on separate
 * threads. Registering validates again and starts AuthCodeRequestRunnable. The third-party helpers
 * are created on first tap, and onActivityResult forwards results to the Weibo and QQ helpers that
 * exist.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.other.dialog.RegisterDialog;
import cn.selmezo.android.modules.user.utils.ActivityStack;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.modules.user.widget.helper.QqShareHelper;
import cn.selmezo.android.modules.user.widget.helper.WechatLoginHelper;
import cn.selmezo.android.modules.user.widget.helper.WeiboLoginHelper;

import com.fennolio.bal.util.ConnectivityUtil;

import java.util.HashMap;
import java.util.Map;

//注册相关事件：点击获取验证码和注册按钮事件、
public class RegisterActivity extends BaseSwipeActivity implements
		View.OnClickListener {
	private ImageView backButton;//返回按钮
	private TextView titleText;//标题栏
	private TextView loginLink;//登陆链接
	private ClearEditText2 phoneInput, codeInput;//电话号码和验证码输入框
	Button sendCodeButton;//获取验证码按钮
	private Button agreeCheckBox, registerButton,
			qqLoginButton, weiboLoginButton, wxLoginButton;//协议选择框、注册按钮和三方登录按钮
	private TextView agreementText;

	private String agreementContent = "";

	WeiboLoginHelper weiboLogin;//新浪微博登陆帮助类
	QqShareHelper qqLogin;//QQ登陆帮助类

	String phoneNumber, verifyCode;
	boolean sendingCode = false;//是否在发送验证码状态
	Handler registerHandler;//消息处理handler

	private WechatLoginHelper wxLogin;//微信登陆帮助类

	/** 保存三方用户信息 */
	final void saveThirdPartyUser(Map iconMap, int callback) {
		Log.i("TAG", "saveSaveThird:");
		ThirdPartyLoginTask thread = new ThirdPartyLoginTask(this,
				iconMap, callback);
		new Thread(thread).start();
	}

	/** 初始化微博登录 */
	private void initWeiboLogin() {
		// Created once per activity; later taps reuse the same helper and listener.
		if (weiboLogin == null) {
			weiboLogin = new WeiboLoginHelper(this);
			weiboLogin.setAuthListener(new WeiboAuthCallback(this));
		}
	}

	/** 初始化QQ登录 */
	private void initQqLogin() {
		if (qqLogin == null) {
			qqLogin = new QqShareHelper(this);
			qqLogin.setLoginCallback(new QqLoginListener(this));
		}
	}

	/** 初始化微信登录 */
	private void initWxLogin() {
		if (wxLogin == null) {
			// The WeChat helper is a shared instance, and the field guard means init and the
			// callback are set once per activity instance.
			wxLogin = WechatLoginHelper.getInstance();
			wxLogin.init(this);
			wxLogin.setLoginCallback(new WeixinLoginListener(this));
		}
	}

	/** 转发三方登录的返回结果 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (weiboLogin != null) {
			/** 处理登录返回值 */
			weiboLogin.onActivityResult(requestCode, resultCode, data);
		}
		if (qqLogin != null) {
			qqLogin.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** 初始化控件 */
	protected void findViews() {
		backButton = (ImageView) findViewById(R.id.title_left_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);
		//电话输入框，获取验证码按钮，验证码输入框
		phoneInput = (ClearEditText2) findViewById(R.id.regist_tele_et);
		sendCodeButton = (Button) findViewById(R.id.regist_vertify_btn);
		codeInput = (ClearEditText2) findViewById(R.id.regist_vertify_et);
		//协议选择框，阅读文本和注册按钮
		agreeCheckBox = (Button) findViewById(R.id.regist_clauseChecker_cb);
		agreementText = (TextView) findViewById(R.id.regist_clauseShower_tv);
		registerButton = (Button) findViewById(R.id.regist_btn);
		//登录文本和三个登陆按钮
		loginLink = (TextView) findViewById(R.id.regist_login_tv);

		qqLoginButton = (Button) findViewById(R.id.right_qqLogin_btn);
		weiboLoginButton = (Button) findViewById(R.id.right_xlwbLogin_btn);
		wxLoginButton = (Button) findViewById(R.id.right_wxLogin_btn);

		// Listeners are bound right here, so initScreen need not be called again from onCreate.
		initScreen();
	}

	/** 设置控件点击监听 */
	public void initScreen() {
		sendCodeButton.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
		wxLoginButton.setOnClickListener(this);
		loginLink.setOnClickListener(this);

	}

	/** 初始化内容 */
	protected void initContent() {
		titleText.setText("");
		// The agreement starts accepted, with a white, clickable register button.
		agreeCheckBox.setSelected(true);
		registerButton.setTextColor(getResources().getColor(R.color.white));
		// The agreement text is read from the assets once and shown later by the agreement dialog.
		this.agreementContent = ToastUtil.readAssetText(
				RegisterActivity.this, "data/registeragreement.txt");
		backButton.setOnClickListener(new RegisterBackListener(this));
	}

	@SuppressLint("HandlerLeak")
	protected void createHandler() {
		registerHandler = new RegisterHandler(this);
	}

	/** 注册完成后关闭注册和登录页面 */
	public void exitToLogin() {
		ToastUtil.showToast(RegisterActivity.this,
				"");
		ActivityStack.getInstance().finishAll();
		App78Application.getInstance().finishActivity(
				PhoneQuickLoginActivity.class.getName());
		App78Application.getInstance().finishActivity(
				LoginActivity.class.getName());

		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/** 控件点击事件 */
	@Override
	public void onClick(View v) {
		Map paraMap;
		switch (v.getId()) {
			case R.id.regist_vertify_btn: //获取验证码按钮
				// The number must be 11 digits starting with 13, 15, 17 or 18; for example
				// "15012345678" passes, while "14012345678" fails the prefix and "1501234567"
				// fails the length.
				phoneNumber = phoneInput.getText().toString();
				if (TextUtils.isEmpty(phoneNumber)) {
					ToastUtil.showToast(RegisterActivity.this,
							"请填写手机号");
				} else if (TextUtils.isDigitsOnly(phoneNumber)
						&& phoneNumber.length() == 11
						&& (phoneNumber.startsWith("13")
						|| phoneNumber.startsWith("15")
						|| phoneNumber.startsWith("17") || phoneNumber
						.startsWith("18"))) {
					// A request goes out only when mobile data or Wi-Fi is active.
					if (ConnectivityUtil.isEdgeActive()
							|| ConnectivityUtil.isWiFiActive()) {
						paraMap = new HashMap();
						paraMap.put("phonenum", phoneNumber);
						// The button becomes unclickable before the threads start, so repeat taps
						// do nothing while the countdown and the code request run in parallel.
						sendCodeButton.setClickable(false);
						sendingCode = true;
						new Thread(new RegisterCountdownTask(this)).start();
						new Thread(new AuthCodeTask(this, paraMap)).start();
					} else {
						ToastUtil.showToast(RegisterActivity.this,
								"");
					}
				} else {
					ToastUtil.showToast(RegisterActivity.this,
							"请填写正确的手机号");
				}
				break;
			case R.id.regist_clauseChecker_cb: //协议选择按钮
				// Unticking makes the register button unclickable and gray, so its clicks never
				// reach this method; ticking restores it.
				if (this.agreeCheckBox.isSelected()) {
					this.agreeCheckBox.setSelected(false);
					this.registerButton.setClickable(false);
					registerButton.setTextColor(getResources().getColor(
							R.color.zz_light_gray5));
				} else {
					this.agreeCheckBox.setSelected(true);
					this.registerButton.setClickable(true);
					registerButton.setTextColor(getResources().getColor(
							R.color.white));
				}
				break;
			case R.id.regist_clauseShower_tv: //显示注册协议
				RegisterDialog dialog = new RegisterDialog(
						RegisterActivity.this, "", agreementContent);
				// The dialog shows the agreement text loaded in initContent and closes on a touch
				// outside it.
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCallback(new DialogDismissListener(this, dialog));
				dialog.show();
				break;
			case R.id.regist_btn: //注册按钮
				phoneNumber = phoneInput.getText().toString();
				// The checks run in order: empty phone, empty code, phone format, then network.
				// Only the first failing check shows its toast.
				verifyCode = codeInput.getText() == null ? "" : codeInput
						.getText().toString();
				if (TextUtils.isEmpty(phoneNumber)) {
					ToastUtil.showToast(RegisterActivity.this,
							"请填写手机号");
				} else if (TextUtils.isEmpty(verifyCode)) {
					ToastUtil.showToast(RegisterActivity.this,
							"");
				} else if (TextUtils.isDigitsOnly(phoneNumber)
						&& phoneNumber.length() == 11
						&& (phoneNumber.startsWith("13")
						|| phoneNumber.startsWith("15")
						|| phoneNumber.startsWith("17") || phoneNumber
						.startsWith("18"))) {
					if (ConnectivityUtil.isEdgeActive()
							|| ConnectivityUtil.isWiFiActive()) {
						new Thread(new AuthCodeRequestRunnable(this)).start();
					} else {
						ToastUtil.showToast(RegisterActivity.this,
								"");
					}
				} else {
					ToastUtil.showToast(RegisterActivity.this,
							"请填写正确的手机号");
				}
				break;
			case R.id.regist_login_tv: //已有帐户，返回登录
				// Going back to login finishes LoginActivity as well as this screen.
				App78Application.getInstance().finishActivity(
						LoginActivity.class.getName());
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				break;
			case R.id.right_xlwbLogin_btn:
				initWeiboLogin();
				weiboLogin.login();
				break;
			case R.id.right_qqLogin_btn:
				initQqLogin();
				qqLogin.login();
				break;
			case R.id.right_wxLogin_btn:
				initWxLogin();
				wxLogin.login();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No requestWindowFeature here. findViews, which also binds listeners, runs before
		// initContent, and the handler is created last.
		setContentView(R.layout.register_layout);
		findViews();
		initContent();
		createHandler();
	}

}
