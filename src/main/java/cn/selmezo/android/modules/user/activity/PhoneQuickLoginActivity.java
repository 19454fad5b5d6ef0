/*
 * Phone-number quick login and registration screen, with QQ, Weibo and WeChat login as
 * alternatives. onCreate inflates the layout and calls findViews, which binds views and routes
 * most clicks to onClick through initScreen. It then runs initAgreement to build the clause text
 * and set the back listener, and finally initHandler. onClick dispatches on the view id. It
 * handles navigation to the register and login screens, third-party login through lazily created
 * helpers, and auth-code and quick-register requests. Those requests are sent only after checking
 * the phone number's format and an active WiFi or mobile connection, and each starts a background
 * thread. onResume pushes onto the shared ActivityStack unless it reports this activity as root,
 * and onDestroy clears that stack.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.utils.ActivityStack;
import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.modules.user.widget.helper.QqShareHelper;
import cn.selmezo.android.modules.user.widget.helper.WechatLoginHelper;
import cn.selmezo.android.modules.user.widget.helper.WeiboLoginHelper;

import com.fennolio.bal.util.ConnectivityUtil;
import com.fennolio.bal.util.PackageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号快捷登录界面
 */

public class PhoneQuickLoginActivity extends BaseSwipeActivity implements View.OnClickListener {

    /**
     * Starts empty and is replaced in initAgreement by the text read from the bundled agreement
     * asset.
     */
    String agreementText = "";

    private ImageView backIcon;
    private TextView titleTextView;

    private ClearEditText2 phoneEdit;// 手机号
    private ClearEditText2 authCodeEdit;// 验证码
    Button getAuthCodeButton;// 获取验证码
    private Button registerButton;// 完成注册
    private TextView registerTextView;// 去注册

    private TextView loginTextView;// 去登录

    private TextView clauseTextView;// 条款
    private Button qqLoginButton;// qq登录
    private Button weiboLoginButton;// 微博登录
    private Button wechatLoginButton;// 微信登录

    private String phoneNum;
    String authCode;
    /**
     * Set to true when an auth-code request starts in onClick.
     */
    boolean isLoggingIn = false;

    WeiboLoginHelper weiboLoginHelper;
    QqShareHelper qqLoginHelper;
    private WechatLoginHelper wechatLoginHelper;

    /**
     * start for the request
     */
    final void startRequest(Map map, int method) {
        // Every call starts a new Thread for its SaveThirdPartyLoginTask, so the work runs off the
        // UI thread and calls are not pooled or queued.
        new Thread(new SaveThirdPartyLoginTask(this, map, method)).start();
    }

    // 初始化微博登录
    private void initWeiboLogin() {
        // The helper and its auth listener are created only on the first Weibo tap; later taps
        // reuse them.
        if (weiboLoginHelper == null) {
            weiboLoginHelper = new WeiboLoginHelper(this);
            weiboLoginHelper
                    .setAuthListener(new PhoneQuickLoginSinaCallback(this));
        }
    }

    // 初始化QQ登录
    private void initQqLogin() {
        // Created on the first QQ tap only. onActivityResult forwards results to it only once it
        // exists.
        if (qqLoginHelper == null) {
            qqLoginHelper = new QqShareHelper(this);
            qqLoginHelper.setLoginCallback(new PhoneQuickLoginQQCallback(this));

        }
    }

    private void initWechatLogin() {
        if (wechatLoginHelper == null) {
            // The helper comes from a shared getInstance. init and setLoginCallback run only while
            // this activity's field is still null.
            wechatLoginHelper = WechatLoginHelper.getInstance();
            wechatLoginHelper.init(this);
            wechatLoginHelper
                    .setLoginCallback(new PhoneQuickLoginThirdPartyCallback(this));
        }
    }

    protected void findViews() {
        backIcon = (ImageView) findViewById(R.id.title_left_iv);
        titleTextView = (TextView) findViewById(R.id.title_middle_tv);

        phoneEdit = (ClearEditText2) findViewById(R.id.right_phone_tele_et);
        authCodeEdit = (ClearEditText2) findViewById(R.id.right_phone_vertify_et);
        getAuthCodeButton = (Button) findViewById(R.id.right_phone_vertify_btn);
        registerButton = (Button) findViewById(R.id.right_phone_regist_btn);

        loginTextView = (TextView) findViewById(R.id.user_login_tv);
        registerTextView = (TextView) findViewById(R.id.user_regist_tv);

        clauseTextView = (TextView) findViewById(R.id.right_phone_clauseShower_tv);
        qqLoginButton = (Button) findViewById(R.id.right_qqLogin_btn);
        weiboLoginButton = (Button) findViewById(R.id.right_xlwbLogin_btn);
        wechatLoginButton = (Button) findViewById(R.id.right_wxLogin_btn);

        titleTextView.setText("手机号快捷登录");
        // Listeners are wired here, after all views are found; onCreate does not call initScreen
        // separately.
        initScreen();


    }

    public void initScreen() {
        // 验证码
        getAuthCodeButton.setOnClickListener(this);
        // 快速注册/登录
        registerButton.setOnClickListener(this);
        clauseTextView.setOnClickListener(this);
        // 跳到登录界面
        loginTextView.setOnClickListener(this);
        // 设置注册监听
        registerTextView.setOnClickListener(this);
        // QQ登录
        qqLoginButton.setOnClickListener(this);
        // 微博登录
        weiboLoginButton.setOnClickListener(this);
        // 微信登录
        wechatLoginButton.setOnClickListener(this);

    }

    // 注册条款文字
    protected void initAgreement() {
        // Reads the asset into agreementText; none of this method's other steps use it.
        agreementText = ToastUtil.readAsset(this,
                "data/registeragreement.txt");
        AgreementClickableSpan clickableSpan = new AgreementClickableSpan(this);
        // The last five characters are "注册条款。". The span runs from length-5 to length-1 with an
        // exclusive end, so it covers the four characters before the final "。".
        String agreement = "温馨提示: 未注册过的手机号将自动创建为易达账户，且您已阅读并同意注册条款。";
        // 末尾的“注册条款”可点击
        applyClickableSpan(
                clauseTextView,
                clickableSpan,
                agreement,
                agreement.length() - 5,
                agreement.length() - 1);

        // The back listener is set here rather than in initScreen, so the back icon works only
        // after initAgreement has run.
        backIcon.setOnClickListener(new PhoneQuickLoginBackClickListener(this));

    }

    private void applyClickableSpan(TextView clauseTextView,
                                    ClickableSpan clckValue, String string, int clickStart,
                                    int clickEnd) {
        SpannableString spannStr = new SpannableString(string);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not extend the span.
        spannStr.setSpan(clckValue, clickStart, clickEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Indices 0 to 4 with an exclusive end bold "温馨提示", the four characters before the colon.
        spannStr.setSpan(new StyleSpan(Typeface.BOLD), 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clauseTextView.setText(spannStr);
        clauseTextView.setLinkTextColor(Color.RED);
        // LinkMovementMethod is what routes taps inside the text to the ClickableSpan.
        clauseTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // setMovementMethod marks the TextView focusable, clickable and long-clickable. These
        // three calls turn those flags back off for the view as a whole.
        clauseTextView.setFocusable(false);
        clauseTextView.setClickable(false);
        clauseTextView.setLongClickable(false);
    }

    /**
     * Assigned by initHandler as the last step of onCreate, so it is null while findViews and
     * initAgreement run.
     */
    Handler handler;

    @SuppressLint("HandlerLeak")
    protected void initHandler() {
        handler = new QuickLoginHandler(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A helper is non-null only after its login button has been tapped. Results are forwarded
        // only to helpers that exist.
        if (weiboLoginHelper != null) {
            weiboLoginHelper
                    .onActivityResult(requestCode, resultCode, data);
        }

        if (qqLoginHelper != null) {
            qqLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //跳转到注册界面
            case R.id.user_regist_tv:
                Intent intent = new Intent(PhoneQuickLoginActivity.this,
                        RegisterActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            //新浪微博登录
            case R.id.right_xlwbLogin_btn:
                initWeiboLogin();
                weiboLoginHelper.login();
                break;
            //QQ登录
            case R.id.right_qqLogin_btn:
                initQqLogin();
                qqLoginHelper.login();
                break;
            //微信登录
            case R.id.right_wxLogin_btn:
                initWechatLogin();
                wechatLoginHelper.login();
                break;
            //获取验证码
            case R.id.right_phone_vertify_btn:
                // The text is not trimmed, so a leading or trailing space fails the isDigitsOnly
                // check below.
                phoneNum = phoneEdit.getText().toString();
                // 手机号不能为空
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.show(
                            PhoneQuickLoginActivity.this, "请填写手机号");
                    return;
                }
                // 手机号格式校验
                if (!TextUtils.isDigitsOnly(phoneNum) || phoneNum.length() != 11
                        || !(phoneNum.startsWith("13") || phoneNum.startsWith("15") || phoneNum.startsWith("17") || phoneNum.startsWith("18"))) {
                    ToastUtil.show(
                            PhoneQuickLoginActivity.this, "请填写正确的手机号");
                    return;
                }

                // The request is sent only when ConnectivityUtil reports mobile data or WiFi as
                // active; otherwise a network toast is shown.
                if(ConnectivityUtil.isEdgeActive()||ConnectivityUtil.isWiFiActive()){
                    // 调用接口获取验证码
                    Map params = new HashMap();
                    params.put("phonenum", phoneNum);
                    // The button is made unclickable before the threads start, so repeated taps
                    // cannot start more countdowns or requests.
                    getAuthCodeButton.setClickable(false);
                    isLoggingIn = true;
                    // The countdown and the code request run on two separate threads at the same
                    // time.
                    new Thread(new CountdownTask(this)).start();
                    new Thread(new QuickLoginRequestTask(this, params)).start();

                }else{
                    ToastUtil.show(
                            PhoneQuickLoginActivity.this, "网络连接失败，请检查您的网络");
                }
                break;

            //注册
            case R.id.right_phone_regist_btn:
                phoneNum = phoneEdit.getText().toString();
                // Guards against a null Editable so that authCode is at least "" before the empty
                // check.
                authCode = authCodeEdit.getText() == null ? ""
                        : authCodeEdit.getText().toString();
                // 手机号不能为空
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.show(
                            PhoneQuickLoginActivity.this, "请填写手机号");
                    return;
                }
                // 验证码不能为空
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtil.show(
                            PhoneQuickLoginActivity.this, "请填写验证码");
                    return;
                }
                // 手机号格式校验
                if (!TextUtils.isDigitsOnly(phoneNum) || phoneNum.length() != 11
                        || !(phoneNum.startsWith("13") || phoneNum.startsWith("15") || phoneNum.startsWith("17") || phoneNum.startsWith("18"))) {
                    ToastUtil.show(
                            PhoneQuickLoginActivity.this, "请填写正确的手机号");
                    return;
                }

                if(ConnectivityUtil.isEdgeActive()||ConnectivityUtil.isWiFiActive()){
                    // 快捷注册
                    Map params2 = new HashMap();
                    params2.put("phonenum", phoneNum);
                    params2.put("authcode", authCode);
                    // Besides the phone number and code, the request carries the app version, the
                    // push token and the channel.
                    params2.put("version", PackageUtil.getAppVersionName());
                    params2 .put("token", AppPreferences.getUmPushToken());
                    params2.put("channel", ChannelUtil.getChannel(this));
                    // dialog is not declared in this class. It is shown and made cancelable before
                    // the registration thread starts.
                    dialog.showLoading("请稍后...");
                    dialog.setCancelable(true);
                    new Thread(new QuickLoginRunnable(this, params2)).start();
                }else{
                    ToastUtil.show(
                            PhoneQuickLoginActivity.this, "网络连接失败，请检查您的网络");
                }

                break;

            //登录
            case R.id.user_login_tv:
                Intent loginintent = new Intent(PhoneQuickLoginActivity.this,
                        LoginActivity.class);
                startActivity(loginintent);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_phonequicklogin);
        findViews();
        initAgreement();
        // 初始化handler
        initHandler();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The activity is pushed only when isRootActivity, given this activity's toString(),
        // returns false. Without the check, each resume would push it again.
        if (!ActivityStack.getInstance().isRootActivity(toString())) {
            ActivityStack.getInstance().push(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared ActivityStack that onResume pushed this activity onto.
        ActivityStack.getInstance().clear();
    }
}
