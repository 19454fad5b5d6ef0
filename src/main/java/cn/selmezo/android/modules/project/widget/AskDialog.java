package cn.selmezo.android.modules.project.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectAskActivity;

/**
 * The question box of the Q&A screen: the text is sent as a question on the project.
 */
public class AskDialog extends Dialog {

	final ProjectAskActivity activity;
	EditText askInput;

	public AskDialog(ProjectAskActivity activity) {
		super(activity, R.style.dialogTheme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ask);
		askInput = (EditText) findViewById(R.id.ask_input_et);
		findViewById(R.id.ask_submit_btn).setOnClickListener(new AskSubmitListener(this));
		findViewById(R.id.ask_cancel_btn).setOnClickListener(new AskCancelListener(this));
	}

	String getProjectId() {
		return activity.getIntent().getStringExtra("pid");
	}
}
