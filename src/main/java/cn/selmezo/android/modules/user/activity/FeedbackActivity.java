/*
 * Collects feedback text, contact details and an address, with a back action and a submit action
 * handed to listener classes built with this activity. validateInput is the gate for submission:
 * it shows a toast for the first failing check and returns false. The handler and the submitting
 * flag are package-visible state that those helpers can use.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseSwipeActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends BaseSwipeActivity {

	EditText contentEditText;
	EditText contactEditText;
	EditText addressEditText;

	private ImageView titleLeftView;
	private ImageView titleRightView;
	private TextView titleMiddleView;
	private Button submitButton;

	boolean submitting = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new FeedbackHandler(this);

	/**
	 * Checks run in a fixed order: the contact pattern match, then non-empty content, then
	 * non-empty contact. Only the first failure shows a toast. Because the pattern check comes
	 * first, input that fails it gets the contact-format message even when the content is empty.
	 */
	final boolean validateInput() {
		Pattern emailer = Pattern.compile("");
		Matcher matcher = emailer.matcher(contactEditText.getText().toString());
		if (!matcher.matches()) {
			Toast.makeText(this, "请填写正确的联系方式", Toast.LENGTH_LONG).show();
		} else if ("".equals(contentEditText.getText().toString())) {
			Toast.makeText(this, "", Toast.LENGTH_LONG).show();
		} else if ("".equals(contactEditText.getText().toString())) {
			Toast.makeText(this, "请填写联系方式", Toast.LENGTH_LONG).show();
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Runs the inherited close first, then hides the soft keyboard using the title view's window
	 * token; any view attached to the window would give the same token.
	 */
	@Override
	public void closeWithAnimation() {
		super.closeWithAnimation();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(titleLeftView.getWindowToken(),
				InputMethodManager.RESULT_UNCHANGED_SHOWN);
	}

	/**
	 * Besides binding views, this sets the title text and hides the right title icon.
	 */
	protected void findViews() {
		titleRightView = (ImageView) findViewById(R.id.title_right_iv);
		titleMiddleView = (TextView) findViewById(R.id.title_middle_tv);
		titleLeftView = (ImageView) findViewById(R.id.title_left_iv);
		contentEditText = (EditText) findViewById(R.id.feedback_info_et);
		contactEditText = (EditText) findViewById(R.id.feedback_contact_et);
		addressEditText = (EditText) findViewById(R.id.feedback_address_et);
		submitButton = (Button) findViewById(R.id.feedback_submit_btn);

		titleMiddleView.setText("");
		titleRightView.setVisibility(View.GONE);

	}

	protected void initScreen() {
		titleLeftView.setOnClickListener(new FeedbackBackListener(this));
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_feedback);
		findViews();
		initScreen();
	}

}
