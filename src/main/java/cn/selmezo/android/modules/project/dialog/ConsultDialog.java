/*
 * Collects a name, a mobile number and a message about a project and submits them in the
 * background. A click goes through ConsultClickListener to validate and then submit, which starts
 * a ConsultSubmitThread. That thread reports back through handler, a ConsultHandler that closes
 * the dialog or shows an error on the thread that created the dialog. The submitting flag blocks a
 * second submission until ConsultHandler clears it after any reply.
 */
package cn.selmezo.android.modules.project.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.entity.ProjectDetailBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

public class ConsultDialog extends Dialog{
	
	ProjectDetailBean project;
	private Button submitButton;		// 提交按钮
	EditText nameEdit;					// 姓名输入
	EditText phoneEdit; 				// 电话输入
	EditText contentEdit; 				// 留言输入
	String defaultPhone = "";
	String tag = "";
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ConsultHandler(this);				// 消息处理
	boolean submitting = false;
	
	public ConsultDialog(Context context, ProjectDetailBean project, String tag) {
		super(context);
		this.project = project;
		// An empty or null tag is sent as -1.
		if(TextUtils.isEmpty(tag))this.tag = "-1"; else this.tag = tag;
	}

	/**
	 * 验证输入数据
	 * @return
	 */
	final boolean validate(){
		// Checks fields in order and toasts only the first problem; the number must be exactly 11
		// digits starting with 13, 15, 17 or 18, so a 10-digit value fails on length.
		String phoneNumber = phoneEdit.getText().toString();
		if(TextUtils.isEmpty(nameEdit.getText().toString())){
			Toast.makeText(getContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(phoneNumber)){
			Toast.makeText(getContext(), "电话号码不能为空", Toast.LENGTH_SHORT).show();
		}else if(!TextUtils.isDigitsOnly(phoneNumber) || phoneNumber.length()!=11 || !(phoneNumber.startsWith("13") || phoneNumber.startsWith("15") || phoneNumber.startsWith("17") || phoneNumber.startsWith("18"))){
			ToastUtil.show(getContext(), "请填写正确的手机号");
		}else if(TextUtils.isEmpty(contentEdit.getText().toString())){
			Toast.makeText(getContext(), "留言内容不能为空", Toast.LENGTH_SHORT).show();
		}else return true;
		return false;
	}
	
	/**
	 * 提交留言
	 */
	
	final void submit(){
		// Returns silently while a submission is in flight.
		if(!submitting){
			submitting = true;
			new ConsultSubmitThread(this).start();
		}
	}
	
	/**
	 * 清空输入
	 */
	final void clearInputs(){
		// The phone field is left alone so it stays filled for the next consultation.
		nameEdit.setText("");
		contentEdit.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_consult);
		nameEdit = (EditText)findViewById(R.id.consult_name_et);
		phoneEdit = (EditText)findViewById(R.id.consult_phone_et);
		contentEdit = (EditText)findViewById(R.id.consult_content_et);
		submitButton = (Button)findViewById(R.id.consult_btn);
		// Pre-fills the phone field with the value ConsultSubmitThread last saved through
		// setLastConsultName, falling back to AppPreferences.getPhoneNum.
		defaultPhone = AppPreferences.getLastConsultName();
		if(TextUtils.isEmpty(defaultPhone))defaultPhone = AppPreferences.getPhoneNum();
		phoneEdit.setText(defaultPhone);
		submitButton.setOnClickListener(new ConsultClickListener(this));
	}
	
	@Override
	public void show() {
		// super.show runs onCreate on the first show, so nameEdit is set before it is read below.
		super.show();
		if(!TextUtils.isEmpty(nameEdit.getText().toString())){
			nameEdit.setSelection(nameEdit.getText().toString().length());
			nameEdit.requestFocus();
		}
		
	}
}
