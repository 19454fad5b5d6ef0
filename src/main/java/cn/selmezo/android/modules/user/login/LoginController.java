/*
 * Drives the login screen: it finds the form and button views, routes each click through one
 * onClick switch, and starts either a phone-and-password login or a QQ, Weibo or WeChat login.
 * Server requests run on new threads that report back by sending Messages, whose what code names
 * the outcome, to the LoginHandler built in the constructor. Social-login helpers are built lazily
 * on first click, and their listeners read this controller's handler, activity and helper fields.
 * Clicks do nothing until bindListeners is called, and the activity must forward onActivityResult
 * so the QQ and Weibo helpers get their results.
 */
package cn.selmezo.android.modules.user.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.dialog.LoadingDialog;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.user.activity.RegisterActivity;
import cn.selmezo.android.modules.user.activity.RetrievePasswdActivity;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.modules.user.widget.helper.QqShareHelper;
import cn.selmezo.android.modules.user.widget.helper.WechatLoginHelper;
import cn.selmezo.android.modules.user.widget.helper.WeiboLoginHelper;

import com.fennolio.bal.util.ConnectivityUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginController implements View.OnClickListener {
	protected LoadingDialog progressDialog;
	private WechatLoginHelper weixinLogin;
	private ImageView showPasswordView;
	private Button loginButton;
	private TextView forgetPasswordView;
	private Button qqLoginButton;
	private Button weiboLoginButton;
	private TextView titleView;
	private Button weixinLoginButton;
	private TextView registerView;
	private ClearEditText2 phoneEdit;
	private ClearEditText2 passwordEdit;
	/**
	 * Starts true to match the masked password field; the eye toggle flips it after swapping the
	 * icon and the transformation method.
	 */
	private boolean passwordHidden = true;
	Activity activity;
	WeiboLoginHelper weiboLogin;
	QqShareHelper qqLogin;
	LoginCallback callback;
	boolean loading = false;
	private String phoneNumber;
	/**
	 * Created in the constructor, so it is bound to the looper of the thread that builds this
	 * controller; worker threads and SDK listeners post their results to it.
	 */
	Handler handler;

	public LoginController(Activity activity,View parent,LoadingDialog progressDialog) {
		this.activity = activity;
		this.titleView = (TextView) parent.findViewById(R.id.title_middle_tv);
		this.showPasswordView = (ImageView) parent.findViewById(R.id.show_pass);
		this.qqLoginButton = (Button) parent.findViewById(R.id.right_qqLogin_btn);
		this.weiboLoginButton = (Button) parent.findViewById(R.id.right_xlwbLogin_btn);
		this.weixinLoginButton = (Button) parent.findViewById(R.id.right_wxLogin_btn);
		this.loginButton = (Button) parent.findViewById(R.id.right_login_login_btn);
		this.passwordEdit = (ClearEditText2) parent.findViewById(R.id.right_login_passwd_et);
		this.phoneEdit = (ClearEditText2) parent.findViewById(R.id.right_login_tele_et);
		this.forgetPasswordView = (TextView) parent.findViewById(R.id.right_login_forgetpwd_tv);
		this.registerView = (TextView) parent.findViewById(R.id.user_regist_tv);
		this.titleView.setText("");
		this.progressDialog = progressDialog;
		initHandler();
	}
	

	/**
	 * The code is echoed back as the Message what on success and picks which social uid
	 * LoginRequestTask stores: 7 for QQ, 11 for WeChat, 5 for Weibo.
	 */
	final void startThirdPartyLogin(Map request,int code) {
		new Thread(new LoginRequestTask(this, request,code)).start();
	}

	private void showWeiboLogin() {
		if (weiboLogin == null) {
			weiboLogin = new WeiboLoginHelper(activity);
			weiboLogin.setAuthListener(new WeiboLoginListener(this));
		}
	}

	private void showQqLogin() {
		if (qqLogin == null) {
			qqLogin = new QqShareHelper(activity);
			qqLogin.setLoginCallback(new QqLoginListener(this));
		}

	}

	/**
	 * WeChat uses a shared helper instance that is initialised with this activity only on first
	 * use; its results come through ThirdPartyLoginListener, not through onActivityResult.
	 */
	private void showWeixinLogin() {
		if (weixinLogin == null) {
			weixinLogin = WechatLoginHelper.getInstance();
			weixinLogin.init(activity);
			weixinLogin.setLoginCallback(new ThirdPartyLoginListener(this));
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new LoginHandler(this);
	}

	public void bindListeners() {
		qqLoginButton.setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		registerView.setOnClickListener(this);

		weixinLoginButton.setOnClickListener(this);
	
		showPasswordView.setOnClickListener(this);
	}

	
	/**
	 * Only helpers that already exist get the result, so this does nothing before the first QQ or
	 * Weibo click.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (weiboLogin != null)
			weiboLogin.onActivityResult(requestCode, resultCode, data);
		if (qqLogin != null)
			qqLogin.onActivityResult(requestCode, resultCode, data);
	}

	
	public void setCallback(LoginCallback callback) {
		this.callback = callback;
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.show_pass:
			if (passwordHidden) {
				showPasswordView.setImageResource(R.drawable.eye_t);
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				showPasswordView.setImageResource(R.drawable.eye);
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			passwordHidden = !passwordHidden;
			// After the display changes, the cursor is put back after the last character.
			passwordEdit.setSelection(passwordEdit.getText().length());
			break;

		case R.id.right_login_login_btn: {
			String phone = phoneEdit.getText() == null ? ""
					: phoneEdit.getText().toString();
			String password = passwordEdit.getText() == null ? ""
					: passwordEdit.getText().toString();

			// Checks run in order and stop at the first failure: empty phone, then a phone that is
			// not 11 digits starting with 13, 15, 17 or 18 (13812345678 passes, 14812345678 and
			// 1381234567 fail), then empty password, then no mobile-data or Wi-Fi connection.
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.show(activity, "请输入手机号");
			} else if (!TextUtils.isDigitsOnly(phone) || (phone.length() != 11) ||
					(!phone.startsWith("13") && !phone.startsWith("15") && !phone.startsWith("17") && !phone.startsWith("18"))
					) {
				ToastUtil.show(activity, "请输入正确手机号");
			} else if (TextUtils.isEmpty(password)) {
				ToastUtil.show(activity, "");
			} else if (ConnectivityUtil.isEdgeActive()
					|| ConnectivityUtil.isWiFiActive()) {
				Map request = new HashMap();
				request.put("phonenum", phone);
				request.put("password", password);
				request.put("token", AppPreferences.getUmPushToken());
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Service.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				
				progressDialog.showLoading("");
				
				// Cancelling the dialog does not stop the login thread; its result still reaches
				// the handler.
				progressDialog.setCancelable(true);
				new Thread(new LoginTask(this, request)).start();

			} else {
				ToastUtil.show(activity, "");
			}
			break;
		}

		case R.id.user_regist_tv: {
			Intent intent = new Intent(activity, RegisterActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			break;
		}
		case R.id.right_login_forgetpwd_tv: {
			phoneNumber = phoneEdit.getText().toString();
			// An empty number skips validation and still opens the retrieve-password screen with
			// an empty phonenum extra; a malformed number or no connection shows a toast and
			// breaks before the screen opens.
			if (TextUtils.isEmpty(phoneNumber)) {
			} else if (!TextUtils.isDigitsOnly(phoneNumber) || (phoneNumber.length() != 11) ||
					(!phoneNumber.startsWith("13") && !phoneNumber.startsWith("15") && !phoneNumber.startsWith("17") && !phoneNumber.startsWith("18"))
					){
				ToastUtil.show(activity, "请填写正确的手机号");
				break;
			} else {
				if(!ConnectivityUtil.isEdgeActive()&&!ConnectivityUtil.isWiFiActive()){
					ToastUtil.show(activity, "");
					break;
				}
			}
			Intent intent = new Intent(activity, RetrievePasswdActivity.class);
			intent.putExtra("phonenum", phoneNumber);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);

			break;
		}
		case R.id.right_xlwbLogin_btn: {
			// Each social button first builds its helper if needed, then starts that provider's
			// login; results come back through the listeners attached in the show methods.
			showWeiboLogin();
			weiboLogin.login();
		}
			break;
		case R.id.right_qqLogin_btn: {
			showQqLogin();
			qqLogin.login();
		}
			break;
		case R.id.right_wxLogin_btn: {
			showWeixinLogin();
			weixinLogin.login();
		}
			break;
		}
	}
}
