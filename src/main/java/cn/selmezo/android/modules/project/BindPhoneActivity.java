/*
 * Sets up the phone binding screen for a logged-in user. onCreate first checks the login state.
 * Without a login it opens PhoneQuickLoginActivity and finishes before any layout is set. With a
 * login it copies the optional to, from and pid extras, then sets the layout, binds the views,
 * attaches the listeners and creates the handler, in that order. The back image, the verify button
 * and the register button each get their own listener type, and each listener, like
 * BindPhoneHandler, takes this activity as its only argument.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.activity.PhoneQuickLoginActivity;

/**
 * 绑定手机号页面
 */
public class BindPhoneActivity extends BaseSwipeActivity {
	
	private TextView titleText;
	
	private ImageView titleLeftImage;
	
	ClearEditText2 telephoneEdit;
	
	Button verifyButton;
	
	ClearEditText2 verifyCodeEdit;
	
	private Button registerButton;
	
	/**
	 * Extras from the launching intent; each stays null when its key is absent.
	 */
	String to;
	
	String from;
	
	String phoneNumber, authCode;
	
	String pid;
	
	Handler bindPhoneHandler;
	
	boolean verifying = false;
	
	/**
	 * Binds the views and sets the title. It must run after setContentView, because findViewById
	 * returns null before content exists, and before initScreen, which uses these fields.
	 */
	protected void findViews() {
		titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);
		telephoneEdit = (ClearEditText2) this.findViewById(R.id.bind_phone_tele_et);
		verifyCodeEdit = (ClearEditText2) this.findViewById(R.id.bind_phone_vertify_et);
		verifyButton = (Button) this.findViewById(R.id.bind_phone_vertify_btn);
		registerButton = (Button) this.findViewById(R.id.bind_phone_regist_btn);
		titleText.setText("绑定手机号");
	}

	/**
	 * Attaches click listeners and needs the views bound by findViews.
	 */
	protected void initScreen() {		
		titleLeftImage.setOnClickListener(new BindPhoneBackListener(this));
		verifyButton.setOnClickListener(new BindPhoneClickListener(this));
		registerButton.setOnClickListener(new SendAuthCodeListener(this));
	}
	
	@SuppressLint("HandlerLeak")
	protected void initHandler() {
		bindPhoneHandler = new BindPhoneHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppPreferences.isLoggedIn()) {
			Intent intent = new Intent(BindPhoneActivity.this,
					PhoneQuickLoginActivity.class);
			startActivity(intent);
			// After startActivity, finish closes this screen and the else branch is skipped, so no
			// views, listeners or handler are created.
			finish();
		} else {
			Intent intent = getIntent();
			if (null != intent) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					// Only non-null values are copied into the fields.
					if (bundle.getString("to") != null)
						to = bundle.getString("to");
					if (bundle.getString("from") != null)
						from = bundle.getString("from");
					if (bundle.getString("pid") != null)
						pid = bundle.getString("pid");
				}
			}
			// The layout must be set before findViews looks up views in it.
			setContentView(R.layout.activity_bindphone);
			findViews();
			initScreen();
			initHandler();
		}
	}
		
}
