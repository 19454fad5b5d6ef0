/*
 * Dialog that shows a money message over a transparent background at 90% of the screen width, with
 * one button opening the red-package screen and one closing the dialog. setMessage only stores the
 * text; it reaches the view when show runs, after onCreate has bound the views.
 */
package cn.selmezo.android.modules.project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;

public class RedPackageDialog extends Dialog {

	private String message = "";
	private TextView moneyText;
	private ImageView goButton;
	private ImageView closeButton;
	Context context;

	public RedPackageDialog(Context context) {
		super(context);
		this.context = context;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_redpackage);
		moneyText = (TextView) findViewById(R.id.redpackage_money_tv);
		goButton = (ImageView) findViewById(R.id.redpackage_go_iv);
		closeButton = (ImageView) findViewById(R.id.redpackage_close_iv);
		goButton.setOnClickListener(new RedPackageGoListener(this));
		closeButton.setOnClickListener(new RedPackageCloseListener(this));
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For example, a 1080-pixel-wide screen gives a 972-pixel-wide dialog.
		params.width = (int) (metrics.widthPixels * 0.9);
		window.setAttributes(params);
	}

	@Override
	public void show() {
		super.show();
		// Set after super.show so that onCreate has already bound moneyText; calling setMessage
		// after show does not update the view.
		moneyText.setText(message);
	}
}
