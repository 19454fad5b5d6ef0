/*
 * Screen for choosing a nickname and password. onCreate reads "phonenum" and "authcode" from the
 * intent's extras bundle, hides the title bar and inflates the layout. It then runs findViews to
 * bind the views and initScreen to attach the back, password-visibility and submit listeners, each
 * built with this activity. validateInput checks both fields in a fixed order and toasts only the
 * first rule broken. isPasswordVisible starts true, and the Handler is built with this activity
 * when the fields are initialised.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 昵称密码
 */

public class NicknamePasswordActivity extends BaseSwipeActivity {
    private ImageView backIcon;
    private TextView titleTextView;
    String phoneNum; // 手机号
    String authCode; // 验证码
    ClearEditText2 nicknameEdit;
    ClearEditText2 passwordEdit;
    /**
     * Starts as true, before the visibility icon has been tapped.
     */
    boolean isPasswordVisible = true;
    ImageView showPasswordIcon;
    private Button loginButton;
    String nickname;


    final boolean validateInput() throws UnsupportedEncodingException {
        String nickname = nicknameEdit.getText().toString().trim();
        // The password is trimmed too, so spaces at either end do not count toward the 6 to 20
        // character limits.
        String password = passwordEdit.getText().toString().trim();

        Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5_a-zA-Z0-9]+$");
        Matcher nicknameMatcher = pattern
                .matcher(nickname);
        // Every password character must come from this class: ASCII and full-width punctuation,
        // letters, digits and underscore. A space or an ASCII hyphen is not in the class, so
        // either one makes matches() false.
        Pattern pattern2 = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？A-Za-z0-9_]+");
        Matcher passwordMatcher2 = pattern2.matcher(password);

        // The order is: nickname empty, nickname pattern, nickname GBK length, then password empty
        // or under 6 characters. After those come lone underscore, password over 20 characters and
        // the password pattern. For example, nickname "abc" with password "12345" stops at the
        // under-6 message.
        if ("".equals(nickname)) {
            ToastUtil.show(this.getApplicationContext(), "昵称不能为空");
        } else if (!nicknameMatcher.matches()) {
            ToastUtil.show(this.getApplicationContext(), "昵称只能输入汉字、字母、数字及下划线");
        } else if (nickname.getBytes("GBK").length > 20) {
            ToastUtil.show(this.getApplicationContext(), "昵称不能大于20个字符");
        }
        else if ("".equals(password) || password.length() < 6) {
            ToastUtil.show(this.getApplicationContext(), "密码不能为空或小于6位");
        } else {

            if ("_".equals(nickname)) {
                ToastUtil.show(this.getApplicationContext(), "用户名格式错误");
            } else if (password.length() > 20) {
                ToastUtil.show(this.getApplicationContext(), "密码不能大于20位");
            } else if (!passwordMatcher2.matches()) {
                ToastUtil.show(this.getApplicationContext(), "密码只能输入字母、数字、下划线和特殊字符");
            } else {
                return true;
            }
        }
        return false;
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new NicknamePasswordHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_nickname_password);
        Intent intent = getIntent();

        // getExtras returns null for an intent without extras. When that happens, phoneNum and
        // authCode stay null.
        if (intent != null && intent.getExtras() != null) {
            phoneNum = intent.getExtras().getString("phonenum");
            authCode = intent.getExtras().getString("authcode");

        }
        findViews();
        initScreen();
    }

    protected void findViews() {
        backIcon = (ImageView) findViewById(R.id.title_left_iv);
        showPasswordIcon = (ImageView) findViewById(R.id.show_pass);
        titleTextView = (TextView) findViewById(R.id.title_middle_tv);
        loginButton = (Button) findViewById(R.id.login_btn);
        titleTextView.setText("设置密码");
        nicknameEdit = (ClearEditText2) findViewById(R.id.nnps_email_et);
        passwordEdit = (ClearEditText2) findViewById(R.id.nnps_password_et);

    }

    protected void initScreen() {
        backIcon.setOnClickListener(new NicknamePasswordBackClickListener(this));

        showPasswordIcon.setOnClickListener(new PasswordVisibilityClickListener(this));

        loginButton.setOnClickListener(new NicknamePasswordSubmitClickListener(this));

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key event to the superclass unchanged.
        return super.onKeyDown(keyCode, event);

    }
}
