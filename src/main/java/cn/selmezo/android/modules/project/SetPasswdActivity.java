/*
 * Lets the user set a new password. They type it twice, and a background task submits it while a
 * loading dialog that cannot be cancelled is shown. onCreate finds the views and builds the
 * dialog, then runs the launching intent through onNewIntent to read the phone number, auth code,
 * pid, target and origin, and finally creates the handler. The original-password row is hidden and
 * the confirm row shown, so only the new and confirm fields are checked before BindPasswordTask
 * starts on a new thread with the new password. If the "to" extra is missing, the screen closes
 * right away.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.util.regex.Pattern;

public class SetPasswdActivity extends BaseSwipeActivity implements View.OnClickListener{
	/**
	 * phoneNumber, authCode, pendingKey and fromPage come from the "phonenum", "authcode", "to"
	 * and "from" extras in onNewIntent.
	 */
	String phoneNumber;
    String authCode;
    String pendingKey;
    String fromPage;
    private ImageView backImage;
    private TextView titleText;
    private TextView updateText;
    private ClearEditText2 originalPasswdEdit;
    private ClearEditText2 newPasswdEdit;
    /**
     * Created in initScreen, which runs after findViews and the intent read in onCreate.
     */
    Handler setPasswdHandler;
    private ClearEditText2 confirmPasswdEdit;
    private Button viewPasswdButton;
    private LinearLayout originalPasswdLayout;
    private LinearLayout confirmPasswdLayout;
    /**
     * Spins the dialog's image without end while the password task runs.
     */
    RotateAnimation loadingAnimation;
    AlertDialog loadingDialog;
    private String pid;


@SuppressLint("InflateParams")
protected void findViews() {
	    backImage = (ImageView) this.findViewById(R.id.title_left_iv);
	    updateText = (TextView) this.findViewById(R.id.update_passwd_tv);
	    originalPasswdEdit = (ClearEditText2) findViewById(R.id.original_passwd_et);
	    originalPasswdLayout = (LinearLayout)findViewById(R.id.original_passwd_ll);
	    // Only the new and confirm fields are used here, so the original-password row is hidden.
	    originalPasswdLayout.setVisibility(View.GONE);
	    confirmPasswdLayout = (LinearLayout)findViewById(R.id.confirm_new_passwd_ll);
	    confirmPasswdLayout.setVisibility(View.VISIBLE);
	    confirmPasswdEdit = (ClearEditText2)findViewById(R.id.confirm_new_passwd_et);
        newPasswdEdit = (ClearEditText2)findViewById(R.id.new_passwd_et);
	    viewPasswdButton = (Button)findViewById(R.id.view_passwd_btn);
	    titleText = (TextView)findViewById(R.id.title_middle_tv);
	    titleText.setText("");
	    

	    // The dialog cannot be cancelled, so the back key cannot close it while the task is
	    // running.
	    AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
	    // The animation resource must define a rotation, or this cast fails.
	    loadingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.update_loading_progressbar_anim);
	    loadingAnimation.setInterpolator(new LinearInterpolator());  
	    loadingAnimation.setRepeatMode(RotateAnimation.RESTART);  
	    loadingAnimation.setRepeatCount(RotateAnimation.INFINITE);  
	    View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.loading_dialog, null);
	    loadingDialog = builder.create();
	    // Zero spacing lets the inflated layout fill the dialog without the default padding.
	    loadingDialog.setView(dialogView,0,0,0,0);
	    ImageView loadingImageView = (ImageView)dialogView.findViewById(R.id.loading_iv);
	    TextView loadingText =(TextView)dialogView.findViewById(R.id.loading_tv);
	    loadingText.setVisibility(View.VISIBLE);
	    loadingText.setText("");
	    loadingImageView.setAnimation(loadingAnimation);
	    // Show, cancel and dismiss are forwarded to listeners that hold this activity.
	    loadingDialog.setOnShowListener(new SetPasswdShowListener(this));
	    loadingDialog.setOnCancelListener(new SetPasswdCancelListener(this));
	    loadingDialog.setOnDismissListener(new SetPasswdDismissListener(this));
	    backImage.setOnClickListener(this);
	    updateText.setOnClickListener(this);
	    viewPasswdButton.setOnClickListener(this);
	}

@SuppressLint("HandlerLeak")
protected void initScreen() {
	setPasswdHandler = new SetPasswdHandler(this);
}

@Override
public void onClick(View v) {
	switch(v.getId()){
	case R.id.title_left_iv:
		// Hides the keyboard before finishing, then slides back with the right-push animations.
		ToastUtil.hideKeyboard(this, originalPasswdEdit);
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		break;
	case R.id.view_passwd_btn:
        // A selected button means passwords are shown in plain text. Each tap flips all three
        // fields together.
        if(viewPasswdButton.isSelected()){
            viewPasswdButton.setSelected(false);
            newPasswdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            originalPasswdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPasswdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            viewPasswdButton.setSelected(true);
            newPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            originalPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Swapping the transformation method can move the cursor, so each field puts it back at
        // the end of its text.
        newPasswdEdit.setSelection(newPasswdEdit.getText().length());
        originalPasswdEdit.setSelection(originalPasswdEdit.getText().length());
        confirmPasswdEdit.setSelection(confirmPasswdEdit.getText().length());
        break;
    case R.id.update_passwd_tv:
    	String passwd1 = "";
        String passwd2 = "";
        // Null text is treated as empty, so the checks below never see null.
        if(newPasswdEdit.getText() == null){
        	passwd1 = "";
        }else{
        	passwd1 = newPasswdEdit.getText().toString();
        }
        if(confirmPasswdEdit.getText() == null){
        	passwd2 = "";
        }else{
        	passwd2 = confirmPasswdEdit.getText().toString();
        }
        // Checks run in order and stop at the first failure: new password present, 6 to 20
        // characters, pattern, confirm present, then both equal.
        if(TextUtils.isEmpty(passwd1)){
        	ToastUtil.showTip(getApplicationContext(), "");
        }
        else if(!(passwd1.length() >= 6 && passwd1.length() <= 20)){
        	ToastUtil.showTip(getApplicationContext(), "\u5bc6\u7801\u4f4d\u6570\u4e3a6\u523020\u4f4d");
        	
        }else if (!Pattern.compile("").matcher(passwd1).matches()){
        	ToastUtil.showMessage(getApplicationContext(), "\u5bc6\u7801\u53ea\u80fd\u8f93\u5165\u5b57\u6bcd\u3001\u6570\u5b57\u3001\u4e0b\u5212\u7ebf\u548c\u7279\u6b8a\u5b57\u7b26");
        	
        }else if(TextUtils.isEmpty(passwd2)){
        	ToastUtil.showTip(getApplicationContext(), "");
        	
        }else if(!passwd2.equals(passwd1)){
        	ToastUtil.showTip(getApplicationContext(), "\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4");
        	
        }else{
            // Shown before the thread starts. Since it cannot be cancelled, it stays up until
            // something else dismisses it.
            loadingDialog.show();
            ToastUtil.hideKeyboard(SetPasswdActivity.this,v);
        	// The checked new password is handed to the task, which runs off the UI thread.
        	new Thread(new BindPasswordTask(this , passwd1)).start();
        }
    default:
        break;
	}
	
}

@Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.user_updatepwd);
        findViews();
        // The launching intent goes through the same extraction as later intents, after findViews
        // and before the handler is created.
        onNewIntent(getIntent());
        initScreen();
	}

@Override
protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
    // Fields are only overwritten when extras exist, so an intent without extras keeps the earlier
    // values.
    if(intent != null){
    	Bundle bundle = intent.getExtras();
        if(bundle != null){
        	phoneNumber = bundle.getString("phonenum");
            pendingKey = bundle.getString("to");
            fromPage = bundle.getString("from");
            pid = bundle.getString("pid");
            authCode = bundle.getString("authcode");
        }
    }
    // A missing or empty "to" extra shows a message and closes the screen, whatever the other
    // extras hold.
    if(TextUtils.isEmpty(pendingKey)){
    	ToastUtil.showMessage(this, "");
        finish();
    }
}
}
