/*
 * Screen for getting back into an account: a phone field, prefilled from the "phonenum" extra, a
 * code or temporary password field, a button that requests the temporary password and a button
 * that verifies it. findViews inflates a non-cancelable loading dialog whose icon carries a
 * loading animation. initScreen then fills the phone number and binds listeners to the dialog's
 * show and cancel events and to the buttons. The back key, when released, goes through handleBack,
 * which closes with an animation.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.base.BaseSwipeActivity;

import java.util.Timer;

public class RetrievePasswdActivity extends BaseSwipeActivity {
	private ImageView backButton;
	private TextView titleText;
	private Button forgetLoginButton;
	// 请求中使用的视图变量定义
	ClearEditText2 phoneInput, pwdInput;
	Button tempPwdButton;
	// 请求期间转圈的view变量
	private ImageView loadingIcon;
	/**
	 * Built with setCancelable(false), so the back key does not dismiss it.
	 */
	AlertDialog loadingDialog;

	Animation loadingAnimation;

	// 保存请求中使用的内容
	String phoneNumber, verifyCode, newPassword;
	boolean verifying = false;
	Timer countdownTimer;

	Handler retrieveHandler;

	private void bindListeners() {
		loadingDialog.setOnShowListener(new RetrievePasswdShowListener(this));
		loadingDialog.setOnCancelListener(new RetrievePasswdCancelListener(this));
		backButton.setOnClickListener(new RetrievePasswdBackClickListener(this));
		tempPwdButton.setOnClickListener(new SendCodeClickListener(this));
		forgetLoginButton.setOnClickListener(new VerifyClickListener(this));
	}

	/** 返回键处理 */
	boolean handleBack() {
		closeWithAnimation();
		return true;
	}

	/** 初始化控件 */
	@SuppressLint("InflateParams") protected void findViews() {
		titleText = (TextView) findViewById(R.id.title_middle_tv);
		backButton = (ImageView) findViewById(R.id.title_left_iv);
		titleText.setText("");
		forgetLoginButton = (Button) findViewById(R.id.forget_login_btn);
		phoneInput = (ClearEditText2) findViewById(R.id.temp_login_tele_et);
		pwdInput = (ClearEditText2) findViewById(R.id.temp_pwd_et);
		tempPwdButton = (Button) findViewById(R.id.temp_pwd_btn);

		loadingAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.update_loading_progressbar_anim);
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		// Inflated from the application context with no parent.
		View loadingView = inflater.inflate(R.layout.loading_dialog, null);
		loadingIcon = (ImageView) (loadingView.findViewById(R.id.loading_iv));
		loadingIcon.setAnimation(loadingAnimation);
		loadingDialog = new AlertDialog.Builder(this).setCancelable(false)
				.setView(loadingView).create();

	}

	/** 填入传入的手机号并设置监听 */
	protected void initScreen() {
		String phonenum = getIntent().getStringExtra("phonenum");
		if (!TextUtils.isEmpty(phonenum)) {
			phoneInput.setText(phonenum);
		}
		bindListeners();
	}

	@SuppressLint("HandlerLeak")
	protected void createHandler() {
		// Created after the listeners are bound in initScreen.
		retrieveHandler = new RetrievePasswdHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_forgetpwd);
		findViews();
		initScreen();
		createHandler();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back with ACTION_UP is handled here; every other event, including back with
		// ACTION_DOWN, goes to the base class.
		return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) ? handleBack()
				: super.onKeyDown(keyCode, event);
	}
}
