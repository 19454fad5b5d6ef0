/*
 * Phone-number change screen that binds the phone and code inputs, then attaches separate
 * listeners for back, requesting a code and submitting, each given this activity. readIntentExtras
 * reads no extras here; it only creates updateHandler. The package-visible fields are reachable by
 * those helper classes: the inputs, the entered values, the isVerifying and isSubmitting flags,
 * and paramsMap.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.base.BaseSwipeActivity;

import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneNum extends BaseSwipeActivity  {
	private TextView titleText;
	private ImageView backButton;
	private TextView phoneNumText;
	ClearEditText2 verifyCodeEdit;
	Button verifyButton;
	ClearEditText2 phoneEdit;
	String verifyCode;
	String phoneNumber;
	boolean isVerifying = false;
	boolean isSubmitting = false;
	Handler updateHandler;
	Map paramsMap = new HashMap();


	protected void setupViews() {
		this.verifyButton = ((Button) findViewById(R.id.vertify_btn));
		this.verifyCodeEdit = ((ClearEditText2) findViewById(R.id.vertify_et));
		this.phoneEdit = ((ClearEditText2) findViewById(R.id.updatetel_et));
		this.phoneNumText = ((TextView) findViewById(R.id.update_phonenum_tv));
		this.titleText = ((TextView) findViewById(R.id.title_middle_tv));
		this.titleText.setText("");
		this.backButton = ((ImageView) findViewById(R.id.title_left_iv));
	}

	/**
	 * Empties the phone input; it is package-visible so helpers given this activity can call it.
	 */
	void clearPhoneInput() {
		phoneEdit.setText("");
	}

	protected void initHandler() {
		this.backButton.setOnClickListener(new PhoneClearClickListener(this));
		this.verifyButton.setOnClickListener(new GetAuthCodeClickListener(this));
		this.phoneNumText.setOnClickListener(new UpdatePhoneNumClickListener(this));
	}

	@SuppressLint("HandlerLeak")
	protected void readIntentExtras() {
		this.updateHandler = new UpdatePhoneNumHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and layout are set before super.onCreate, and setupViews needs that
		// layout in place to find its views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_update_phonenum);
		super.onCreate(savedInstanceState);
		setupViews();
		readIntentExtras();
		initHandler();
	}
}
