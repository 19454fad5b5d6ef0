/*
 * Lets the user set a new password after the code step. The "authcode" and "phonenum" extras are
 * read first, and initViews builds the views and a spinning loading dialog and attaches every
 * listener. onClick checks the password locally, then shows the dialog and runs
 * PhoneQuickPassWordSetSubmitTask on a new thread. The dialog's show, cancel and dismiss events
 * and the visibility icon go to separate listener classes that receive this activity, and
 * initHandler builds resultHandler the same way.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.base.BaseActivity;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.util.regex.Pattern;

public class PhoneQuickPassWordSetActivity extends BaseActivity implements
        OnClickListener {

    private TextView titleText, submitButton;
    private ImageView backButton;
    ImageView extraButton;
    RotateAnimation loadingAnimation;
    ClearEditText2 passwordInput;
    String phoneNumber, authCode;
    AlertDialog loadingDialog;
    boolean submitEnabled = true;
    Handler resultHandler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_quick_password_set);
        
        readIntentExtras();
        initViews();
        initListeners();
        initHandler();
    }
    
    /**
     * 读取 Intent 中传入的参数
     */
    private void readIntentExtras() {
        // authCode and phoneNumber stay null when the Intent carries no extras.
        Intent intent = getIntent();
        if (intent != null)
        {
            Bundle extras = intent.getExtras();
            if (extras != null)
            {
                authCode = extras.getString("authcode");
                phoneNumber = extras.getString("phonenum");
            }
        }
        
    }

    @SuppressLint("InflateParams")
    protected void initViews() {
        backButton = (ImageView)findViewById(R.id.custom_title_icon);
        titleText = (TextView)findViewById(R.id.custom_title);
        titleText.setText("设置密码");
        extraButton = (ImageView)findViewById(R.id.pass_show_icon);
        submitButton = (TextView)findViewById(R.id.next_button);       
        passwordInput = (ClearEditText2)findViewById(R.id.set_password);
        
        // The builder's setCancelable(false) is overridden by setCancelable(true) on the created
        // dialog below, so the back key can cancel it and trigger the cancel listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(false);
        // Linear interpolation with infinite RESTART repeats makes the loading icon turn at a
        // steady speed for as long as the animation runs.
        loadingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this
                .getApplicationContext(), R.anim.loading_rotate);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setRepeatMode(Animation.RESTART);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        LayoutInflater inflater = LayoutInflater
                .from(getApplicationContext());
        // Inflated without a parent because the view is handed to the dialog through setView
        // rather than attached to this activity's layout.
        View loadingView = inflater.inflate(R.layout.view_loading2, null);
        loadingDialog = builder.create();       
        // The four zeros remove the dialog's spacing around the custom view.
        loadingDialog.setView(loadingView, 0, 0, 0, 0);
        ImageView iconView = (ImageView) loadingView
                .findViewById(R.id.loading_icon);
        TextView textView = (TextView) loadingView
                .findViewById(R.id.loading_tip);
        textView.setVisibility(View.VISIBLE);
        textView.setText("请稍后...");
        iconView.setAnimation(loadingAnimation);
        loadingDialog.setCancelable(true);
        
        loadingDialog.setOnShowListener(new PhoneQuickPassWordSetShowListener(this));
        loadingDialog.setOnCancelListener(new PhoneQuickPassWordSetCancelListener(this));
        loadingDialog.setOnDismissListener(new PhoneQuickPassWordSetDismissListener(this));
        extraButton.setOnClickListener(new PhoneQuickPassWordSetExtraClickListener(this));
        // Back and submit share this activity's onClick, which branches on the view id.
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Empty because initViews already attaches all click and dialog listeners.
     */
    protected void initListeners() {

    }
    
    @SuppressLint("HandlerLeak")
    protected void initHandler()
    {
        resultHandler = new PhoneQuickPassWordSetResultHandler(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.custom_title_icon:
            //点击返回
            ToastUtil.hideKeyboard(this, passwordInput);
            finish();
            overridePendingTransition(R.anim.h_out1, R.anim.h_out2);
            break;
        case R.id.next_button:
            //点击提交设置
            String password = "";
            // A null Editable yields an empty string, which the next check rejects with the same
            // prompt as empty input.
            if (passwordInput.getText() != null)
                password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(getApplicationContext(), "请输入密码");
                return;
            }
            // Bounds are inclusive: 6 and 20 characters pass, while 5 or 21 are refused with a
            // toast.
            if (password.length() < 6 || password.length() > 20) {
                ToastUtil.showToast(getApplicationContext(), "密码位数为6到20位");               
                return;
            }
            // Matches only when no character falls in U+4E00 to U+9FA5, the common CJK ideograph
            // block, so "abc中123" is refused while letters, digits and symbols pass.
            final String isReg = "^[^\u4E00-\u9FA5]*$";
            if (!Pattern.compile(isReg).matcher(password).matches())
            {
                ToastUtil.showMessage(getApplicationContext(), "密码不能输入汉字");
                return;
            }

            // Reached only after every check passes; the submission then runs on its own Thread so
            // the UI thread stays free while the dialog spins.
            loadingDialog.show();
            ToastUtil.hideKeyboard(this, v);
            new Thread(new PhoneQuickPassWordSetSubmitTask(this, password)).start();
            break;
        default:
            break;
        }
    }
}
