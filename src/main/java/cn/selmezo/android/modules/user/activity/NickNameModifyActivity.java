/*
 * Lets the user change their nickname. onCreate hides the title bar, inflates the layout, then
 * runs findViews and initScreen. initScreen pre-fills the edit box with the stored nickname and
 * places the cursor at its end. It also attaches listeners, each built with this activity, for
 * back, confirm and the keyboard editor action. validateNickname checks the typed text and reports
 * only the first rule it breaks, with a toast. A Handler built with this activity and an
 * isRequesting flag, initially false, are package-private fields.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 昵称修改界面
 */

public class NickNameModifyActivity extends BaseSwipeActivity {

    private TextView titleTextView;
    private TextView nextTextView; // 确定
    private ImageView backIcon;
    ClearEditText2 nicknameEdit;
    String nickname = "";

    @SuppressLint("HandlerLeak")
    Handler handler = new NickNameHandler(this);
    boolean isRequesting = false;// 是否正在请求

    // 验证昵称
    final boolean validateNickname() throws UnsupportedEncodingException {
        // The text is trimmed, so leading and trailing spaces neither count toward the length nor
        // fail the pattern.
        String nickname = nicknameEdit.getText().toString().trim();
        Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5_a-zA-Z0-9]+$");
        Matcher matcher = pattern.matcher(nickname);
        // The checks run in order: empty, pattern, length, lone underscore. The first failure
        // shows a toast and the method falls through to return false.
        if ("".equals(nickname)) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else if (!matcher.matches()) {
            ToastUtil.show(this.getApplicationContext(), "昵称只能输入汉字、字母、数字及下划线");
        } else if (nickname.getBytes("GBK").length > 20) {
            ToastUtil.show(this.getApplicationContext(), "昵称不大于20个字符");
        } else if ("_".equals(nickname)) {
            ToastUtil.show(this.getApplicationContext(), "用户名格式错误");
        } else {
            return true;
        }
        return false;
    }

    protected void findViews() {
        titleTextView = (TextView) findViewById(R.id.title_tv);
        nextTextView = (TextView) findViewById(R.id.next_tv);
        backIcon = (ImageView) findViewById(R.id.back_iv);
        nicknameEdit = (ClearEditText2) findViewById(R.id.nn_modify_name_et);
        titleTextView.setText("修改昵称");
        nextTextView.setText("确定");
    }

    protected void initScreen() {
        // 设置返回监听
        backIcon.setOnClickListener(new NickNameClearClickListener(this));

        nextTextView.setOnClickListener(new NickNameSubmitClickListener(this));

        nicknameEdit.setText(AppPreferences.getNickname());
        // Setting the selection at the text length puts the cursor after the pre-filled nickname.
        nicknameEdit.setSelection(AppPreferences.getNickname().length());

        nicknameEdit.setOnEditorActionListener(new NickNameEditorActionListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_nickname_modify);

        findViews();
        initScreen();

    }

}
