/*
 * Collects a phone number and a verification code before the user moves on. onCreate reads the
 * "from" extra, and initViews uses it to choose whether the tip is shown and pre-fills the phone
 * field from PrefUtil. The back, get-code and next buttons are then handed to listener classes
 * that each receive this activity, and a PhoneQuickPassWordResultHandler is created last. The
 * package-private fields are the state that those same-package listener and handler classes can
 * reach.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.util.PrefUtil;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.base.BaseActivity;

public class PhoneQuickPassWordActivity extends BaseActivity {

    private TextView titleText, tipView;
    private ImageView backButton;
    private ClearEditText2 phoneInput;
    ClearEditText2 codeInput;
    Button getCodeButton;
    private Button submitButton;
    boolean pendingFlag = false;
    String defaultPhone, cachedValue, fromSource;
    Handler resultHandler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_quick_password);
        
        Intent intent = getIntent();
        // Without an Intent or extras, fromSource stays null.
        if (intent!=null && intent.getExtras() != null)
        {
            Bundle extras = intent.getExtras();
            fromSource = extras.getString("from");
        }
        
        initViews();
        initListeners();
        initHandler();
    }

    protected void initViews() {
        backButton = (ImageView)findViewById(R.id.custom_title_icon);
        titleText = (TextView)findViewById(R.id.custom_title);
        tipView = (TextView)findViewById(R.id.quick_login_tip);
        titleText.setText("获取验证码");
        phoneInput = (ClearEditText2)findViewById(R.id.input_phone);
        codeInput = (ClearEditText2)findViewById(R.id.input_code);
        getCodeButton = (Button)findViewById(R.id.send_pass_button);
        submitButton = (Button)findViewById(R.id.next_button);

        // Only "red" and "user" change the tip; any other value, null included, leaves the
        // visibility set by the layout.
        if ("red".equals(fromSource))
            tipView.setVisibility(View.VISIBLE);
        else if ("user".equals(fromSource))
            tipView.setVisibility(View.GONE);
        
        // The phone field starts with the saved number, so a returning user need not type it
        // again.
        defaultPhone = PrefUtil.getSavedPhone();
        phoneInput.setText(defaultPhone);
    }

    protected void initListeners() {
        backButton.setOnClickListener(new PhoneQuickPassWordBackClickListener(this));
        getCodeButton.setOnClickListener(new PhoneQuickPassWordCodeClickListener(this));
        submitButton.setOnClickListener(new PhoneQuickPassWordNextClickListener(this));
    }
    
    @SuppressLint("HandlerLeak")
    protected void initHandler()
    {
        resultHandler = new PhoneQuickPassWordResultHandler(this);
    }
    
}
