/*
 * Asks for a phone number to receive a call back about a project and submits it in the background
 * through CallRequestThread. The dialog has two states: input, and sent, which RecallHandler
 * switches on after success by hiding the field and changing the title. show returns it to the
 * input state and refills the number each time. The submitting flag blocks duplicate requests
 * until RecallHandler handles a reply.
 */
package cn.selmezo.android.modules.project.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.entity.ProjectDetailBean;

/**
 * 回呼
 *
 */
@SuppressLint("HandlerLeak")
public class RecallDialog extends Dialog {
	
	ProjectDetailBean project;
	
	/**
	 * When true, the button closes the dialog instead of submitting.
	 */
	boolean sent = false;

	Button submitButton;		// 提交按钮
	
	TextView titleView;			// 标题

	EditText replyEdit; 				// 下方输入框
	
	String defaultPhone = "";
	
	String tag = "";
	
	boolean submitting = false;
	
	Handler handler = new RecallHandler(this);				// 消息处理
	
	private Context context;
	
	public RecallDialog(Context context, ProjectDetailBean project, String tag) {
		super(context);
		this.project = project;
		this.tag = tag;
		// Null becomes an empty string; other values are kept.
		if(TextUtils.isEmpty(tag))this.tag = ""; else this.tag = tag;
		this.context = context;
	}

	/**
	 * 验证输入数据
	 * @return
	 */
	final boolean hasContent(){
		// Any non-empty text passes; the number format is not checked here.
		if(replyEdit.getText().toString().length()>0){
			return true;
		}
		return false;
	}
	
	/**
	 * 提交回呼请求
	 */
	final void submit(){
		// Returns silently while an earlier request still waits for RecallHandler.
		if(!submitting){
			submitting = true;
			Toast.makeText(getContext(), "",
					Toast.LENGTH_SHORT).show();
			new CallRequestThread(this).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_recall);
		titleView = (TextView)findViewById(R.id.recall_tv);
		replyEdit = (EditText)findViewById(R.id.recall_et);
		submitButton = (Button)findViewById(R.id.recall_btn);
		submitButton.setOnClickListener(new RecallClickListener(this));
		
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Transparent window background and 90 percent of the screen width, e.g. 972 of 1080
		// pixels.
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		p.width = (int) (metrics.widthPixels * 0.9);
		dialogWindow.setAttributes(p);
		defaultPhone = AppPreferences.getLastConsultName();
		if(TextUtils.isEmpty(defaultPhone))defaultPhone = AppPreferences.getPhoneNum();
		replyEdit.setText(defaultPhone);
	}
	
	@Override
	public void show() {
		super.show();
		// Resets to the input state because the same dialog may be shown again after a successful
		// request.
		this.sent = false;
		titleView.setText("");
		replyEdit.setVisibility(View.VISIBLE);
		submitButton.setText("");
		
		// Unlike ConsultDialog, the number is refilled on every show, not only in onCreate.
		defaultPhone = AppPreferences.getLastConsultName();
		if(TextUtils.isEmpty(defaultPhone))defaultPhone = AppPreferences.getPhoneNum();
		replyEdit.setText(defaultPhone);
		if(!TextUtils.isEmpty(replyEdit.getText().toString())){
			replyEdit.setSelection(replyEdit.getText().toString().length());
			replyEdit.requestFocus();
		}
		
	}
}
