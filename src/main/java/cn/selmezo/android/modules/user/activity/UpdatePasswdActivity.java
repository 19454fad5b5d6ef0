/*
 * Password screen with three modes chosen by the from extra: change a password (old, new and
 * confirm fields), reset one without the old password, or set one in a single field. onCreate
 * reads the extras before initScreen, because initScreen switches layouts on fromSource.
 * setupViews runs before that and builds the shared loading dialog. onClick validates input on the
 * main thread, shows the dialog and hands the work to a runnable on a new thread. updateHandler
 * and the package-visible fields can be used by the helper classes given this activity.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.utils.ActivityStack;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.util.regex.Pattern;

public class UpdatePasswdActivity extends BaseSwipeActivity implements View.OnClickListener {

	private TextView tipText;
	private TextView setPasswdText;
	private LinearLayout setPasswdLayout;
	LinearLayout updatePasswdLayout;
	private TextView updatePasswdText;
	private TextView titleText;
	private ImageView backButton;
	private ClearEditText2 confirmPasswdEdit;
	private ClearEditText2 newPasswdEdit;
	private ClearEditText2 originalPasswdEdit;
	String authCode;
	boolean passwdVisible = true;
	AlertDialog loadingDialog;
	RotateAnimation loadingAnimation;
	ImageView showPassButton;
	LinearLayout originalPasswdLayout;
	Handler updateHandler;
	String phoneNum;
	private Button doneButton;
	private Button viewPasswdButton;
	ClearEditText2 setPasswdEdit;
	private String fromSource;
	LinearLayout updateOkLayout;

	private void readIntentExtras() {
		Intent intent = getIntent();
		// A missing intent or missing extras leave authCode, fromSource and phoneNum null; a null
		// fromSource keeps the default change-password layout.
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				this.authCode = b.getString("authcode");
				this.fromSource = b.getString("from");
				this.phoneNum = b.getString("phonenum");
			}
		}
	}

	@SuppressLint("InflateParams")
	protected void setupViews() {
		this.updateOkLayout = ((LinearLayout) findViewById(R.id.update_ok_ll));
		// Default layout has the success panel hidden and the change-password panel shown;
		// initScreen may swap in the set-password panel.
		this.updateOkLayout.setVisibility(View.GONE);
		this.updatePasswdLayout = ((LinearLayout) findViewById(R.id.update_passwd_ll));
		this.setPasswdLayout = ((LinearLayout) findViewById(R.id.set_passwd_ll));
		this.updatePasswdLayout.setVisibility(View.VISIBLE);
		this.originalPasswdLayout = ((LinearLayout) findViewById(R.id.original_passwd_ll));
		this.backButton = ((ImageView) findViewById(R.id.title_left_iv));
		this.titleText = ((TextView) findViewById(R.id.title_middle_tv));
		this.updatePasswdText = ((TextView) findViewById(R.id.update_passwd_tv));
		this.originalPasswdEdit = ((ClearEditText2) findViewById(R.id.original_passwd_et));
		this.newPasswdEdit = ((ClearEditText2) findViewById(R.id.new_passwd_et));
		this.confirmPasswdEdit = ((ClearEditText2) findViewById(R.id.confirm_new_passwd_et));
		this.viewPasswdButton = ((Button) findViewById(R.id.view_passwd_btn));
		this.doneButton = ((Button) findViewById(R.id.done_update_passwd_btn));
		this.showPassButton = ((ImageView) findViewById(R.id.show_pass));
		this.setPasswdText = ((TextView) findViewById(R.id.set_passwd_tv));
		this.tipText = ((TextView) findViewById(R.id.tip_passwd_tv));
		this.setPasswdEdit = ((ClearEditText2) findViewById(R.id.set_passwd_et));
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
		this.loadingAnimation = ((RotateAnimation) AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.update_loading_progressbar_anim));
		this.loadingAnimation.setInterpolator(new LinearInterpolator());
		// Repeat mode 1 restarts the rotation and a count of -1 repeats it without end, so the
		// spinner turns for as long as the dialog is shown.
		this.loadingAnimation.setRepeatMode(1);
		this.loadingAnimation.setRepeatCount(-1);
		View progressDialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.loading_dialog, null);
		this.loadingDialog = builder.create();
		this.loadingDialog.setView(progressDialogView, 0, 0, 0, 0);
		ImageView loading_progressbar_pb = (ImageView) progressDialogView.findViewById(R.id.loading_iv);
		TextView loading_progressbar_tv = (TextView) progressDialogView.findViewById(R.id.loading_tv);
		loading_progressbar_tv.setVisibility(View.VISIBLE);
		loading_progressbar_tv.setText("");
		loading_progressbar_pb.setAnimation(this.loadingAnimation);
		// Overrides the builder's setCancelable(false), so the back key can cancel the dialog and
		// trigger the cancel listener.
		this.loadingDialog.setCancelable(true);
		this.loadingDialog.setOnShowListener(new PasswordDialogShowListener(this));
		this.loadingDialog.setOnCancelListener(new PasswordDialogCancelListener(this));
		this.loadingDialog.setOnDismissListener(new PasswordDialogDismissListener(this));
		this.showPassButton.setOnClickListener(new UpdatePasswdVisibilityClickListener(this));
		this.backButton.setOnClickListener(this);
		this.updatePasswdText.setOnClickListener(this);
		this.viewPasswdButton.setOnClickListener(this);
		this.doneButton.setOnClickListener(this);
		this.setPasswdText.setOnClickListener(this);
	}

	protected void initScreen() {
		Log.i("TAG", "from:" + this.fromSource);
		if (this.fromSource != null) {
			// SETTING and REDPACKAGE swap to the single-field set-password panel, and REDPACKAGE
			// also shows the tip. A value equal to RetrievePasswdActivity's class string, which is
			// "class" followed by its full name, hides only the original-password row. UPDATE and
			// unknown values keep the default layout.
			if (this.fromSource.equals("SETTING")) {
				this.updatePasswdLayout.setVisibility(View.GONE);
				this.setPasswdLayout.setVisibility(View.VISIBLE);
				this.titleText.setText("");
			} else if (RetrievePasswdActivity.class.toString().equals(this.fromSource)) {
				this.originalPasswdLayout.setVisibility(View.GONE);
				this.titleText.setText("");
			} else if (this.fromSource.equals("REDPACKAGE")) {
				this.updatePasswdLayout.setVisibility(View.GONE);
				this.setPasswdLayout.setVisibility(View.VISIBLE);
				this.tipText.setVisibility(View.VISIBLE);
				this.titleText.setText("");
			} else if (this.fromSource.equals("UPDATE")) {
				this.titleText.setText("");
			}
		}
	}

	@SuppressLint("HandlerLeak")
	protected void initHandler() {
		this.updateHandler = new PasswordUpdateHandler(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			ToastUtil.hideSoftInput(this, this.originalPasswdEdit);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.view_passwd_btn:
			// Toggles all three fields together between masked and plain text, using the button's
			// selected state as the flag.
			if (this.viewPasswdButton.isSelected()) {
				this.viewPasswdButton.setSelected(false);
				this.newPasswdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				this.originalPasswdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				this.confirmPasswdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			} else {
				this.viewPasswdButton.setSelected(true);
				this.newPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				this.originalPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				this.confirmPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			// Moves each cursor to the end of its text after the transformation change.
			this.newPasswdEdit.setSelection(this.newPasswdEdit.getText().length());
			this.originalPasswdEdit.setSelection(this.originalPasswdEdit.getText().length());
			this.confirmPasswdEdit.setSelection(this.confirmPasswdEdit.getText().length());
			break;
		case R.id.update_passwd_tv:
			// Null text is read as empty, so the checks below always see a string.
			String oldPwd = this.originalPasswdEdit.getText() == null ? "" : this.originalPasswdEdit.getText()
					.toString();
			String newPwd = this.newPasswdEdit.getText() == null ? "" : this.newPasswdEdit.getText().toString();
			String newPwd2 = this.confirmPasswdEdit.getText() == null ? "" : this.confirmPasswdEdit.getText()
					.toString();
			// The old-password checks run only while that row is on screen, so in retrieve mode
			// oldPwd may be empty and is still passed on.
			if (this.originalPasswdLayout.isShown()) {
				if (TextUtils.isEmpty(oldPwd)) {
					ToastUtil.showToast(getApplicationContext(), "");
					return;
				}
				if (oldPwd.equals(newPwd)) {
					ToastUtil.showToast(getApplicationContext(), "新密码不能与旧密码相同");
					return;
				}
			}
			// Checks run in a fixed order and stop at the first failure with a toast: empty new,
			// empty confirm, mismatch, length, then pattern.
			if (TextUtils.isEmpty(newPwd)) {
				ToastUtil.showToast(getApplicationContext(), "");
				return;
			}
			if (TextUtils.isEmpty(newPwd2)) {
				ToastUtil.showToast(getApplicationContext(), "");
				return;
			}
			if (!newPwd.equals(newPwd2)) {
				ToastUtil.showToast(getApplicationContext(), "两次密码不一致");
				return;
			}
			// Length must be 6 to 20 inclusive: 5 characters fail, 6 and 20 pass, and 21 fail.
			if (newPwd.length() < 6 || newPwd.length() > 20) {
				ToastUtil.showToast(getApplicationContext(), "密码位数为6到20位");
				return;
			}
			Pattern pattern = Pattern.compile("");
			if (!pattern.matcher(newPwd).matches()) {
				ToastUtil.showMessage(getApplicationContext(), "密码只能输入字母、数字、下划线和特殊字符");
				return;
			}
			// The dialog is shown and the keyboard hidden before the thread starts, so the user
			// sees progress while the request runs.
			this.loadingDialog.show();
			ToastUtil.hideSoftInput(this, v);

			new Thread(new UpdatePasswordRunnable(this, newPwd, oldPwd)).start();
			break;
		case R.id.set_passwd_tv:
			// Applies the same empty, length and pattern rules as the change flow to the single
			// set-password field, with no confirmation field.
			String pwd = this.setPasswdEdit.getText() == null ? "" : this.setPasswdEdit.getText().toString();
			if (TextUtils.isEmpty(pwd)) {
				ToastUtil.showToast(getApplicationContext(), "");
				return;
			}
			if (pwd.length() < 6 || pwd.length() > 20) {
				ToastUtil.showToast(getApplicationContext(), "密码位数为6到20位");
				return;
			}
			Pattern p2 = Pattern.compile("");
			if (!p2.matcher(pwd).matches()) {
				ToastUtil.showMessage(getApplicationContext(), "密码只能输入字母、数字、下划线和特殊字符");
				return;
			}
			this.loadingDialog.show();
			ToastUtil.hideSoftInput(this, v);

			new Thread(new BindPasswordRunnable(this, pwd)).start();
			break;
		case R.id.done_update_passwd_btn:
			// Clears all stored preferences, opens login, finishes this activity and then calls
			// ActivityStack.finishAll.
			AppPreferences.clearAll();
			Intent intent1 = new Intent(this, LoginActivity.class);
			startActivity(intent1);
			finish();
			ActivityStack.getInstance().finishAll();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_updatepwd);
		readIntentExtras();
		setupViews();
		initScreen();
		initHandler();
	}
}
