/*
 * Displays a full-screen themed dialog with a title, a message and a back image whose click
 * reaches a RegisterDialogCallback. The constructor stores the text. onCreate requests no title
 * bar and then calls initView, which inflates dialog_register, attaches the listener, fills the
 * two text views and stretches the window to the screen's pixel size. The callback is read when
 * the click happens, so setCallback should be called before the dialog is shown.
 */
package cn.selmezo.android.modules.other.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;

public class RegisterDialog extends Dialog {
	/**
	 * Package-private so RegisterClickListener can reach it; null until setCallback runs.
	 */
	RegisterDialogCallback callback;
	private Context context;
	private String title;
	private String message;
	public RegisterDialog(Context context, String title, String message) {
		super(context, R.style.dialogTheme);
		this.context = context;
		this.title = title;
		this.message = message;
	}
	
	 @SuppressLint("InflateParams")
	public void initView() {
	        LayoutInflater inflater = LayoutInflater.from(context);
	        View dialogView = inflater.inflate(R.layout.dialog_register, null);
	        setContentView(dialogView);
	        
	        TextView tv_title = (TextView) dialogView.findViewById(R.id.dialog_title);
	        TextView tv_mess = (TextView) dialogView.findViewById(R.id.mess_tv);
	        ImageView bt = (ImageView) dialogView.findViewById(R.id.back_iv);
	        bt.setOnClickListener(new RegisterClickListener(this));
	        tv_title.setText(title);
	        tv_mess.setText(message);
	        Window window = this.getWindow();
	        WindowManager.LayoutParams params = window.getAttributes();
	        window.setBackgroundDrawableResource(android.R.color.transparent);
	        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	        // Width and height take the full display size, e.g. 1080 x 1920 px, so the dialog
	        // covers the whole screen.
	        params.width = metrics.widthPixels;
	        params.height = metrics.heightPixels;
	        window.setAttributes(params);
	    }
	 
	   public void setCallback(RegisterDialogCallback callback) {
			this.callback = callback;
		}
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  // set Content Feature
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  // initView comes after the no-title request because its setContentView must follow
		  // requestWindowFeature, as Android requires.
		  initView();
	  }
}
