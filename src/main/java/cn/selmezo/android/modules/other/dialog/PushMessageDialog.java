/*
 * Shows a themed dialog with a title, a message and two buttons, and reports which button was
 * pressed through a PushMessageCallback. The constructor only stores the context and text.
 * onCreate calls initView, which inflates dialog_pushmessage, fills both text views, gives each
 * button its own PushMessageClickListener and sizes the window. The listener reads the callback
 * field when a click happens, so the caller sets it with setCallback before the user can press a
 * button.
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
import android.widget.Button;
import android.widget.TextView;

import cn.selmezo.android.R;

/**
 * 推送消息提示弹出框
 */
public class PushMessageDialog extends Dialog {

	/**
	 * Package-private so PushMessageClickListener can read it; it stays null until setCallback is
	 * called.
	 */
	PushMessageCallback callback;
	private Context context;
	private String title;
	private String message;
	
	public PushMessageDialog(Context context, String title, String message) {
		super(context, R.style.dialogTheme);
		this.context = context;
		this.title = title;
		this.message = message;
	}
	
    @SuppressLint("InflateParams")
	public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's layout_ params are dropped and the window
        // width set below decides the size.
        View dialogView = inflater.inflate(R.layout.dialog_pushmessage, null);
        setContentView(dialogView);
 
        TextView tv_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tv_mess = (TextView) dialogView.findViewById(R.id.mess_tv);
        Button openBtn = (Button) dialogView.findViewById(R.id.openbt);
        Button noBtn = (Button) dialogView.findViewById(R.id.nobt);
        
        tv_title.setText(title);
        tv_mess.setText(message);
        
        openBtn.setOnClickListener(new PushMessageClickListener(this));
        noBtn.setOnClickListener(new PushMessageClickListener(this));

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Clears the window background so only the inflated layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is 90% of the screen width, truncated to an int; for example 1080 px gives 972 px.
        lp.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(lp);
    }
    
    public void setCallback(PushMessageCallback callback) {
		this.callback = callback;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built here, on first creation, not in the constructor.
        initView();
    }

	
}
