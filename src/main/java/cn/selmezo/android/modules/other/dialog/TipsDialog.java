/*
 * Displays a tips dialog with fixed content from dialog_tips, plus confirm and cancel buttons, and
 * reports the choice through a TipsDialogCallback. onCreate calls initView, which inflates the
 * layout, gives each button its own TipsClickListener, and places the window vertically centred at
 * 90% of screen width. It takes no title or message, unlike the push message dialog.
 */
package cn.selmezo.android.modules.other.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.selmezo.android.R;

public class TipsDialog extends Dialog {

	/**
	 * Package-private so TipsClickListener can reach it; null until setCallback is called.
	 */
	TipsDialogCallback callback;
	private Context context;
	public TipsDialog(Context context) {
		super(context, R.style.dialogTheme);
		this.context = context;
	}
	
    @SuppressLint("InflateParams")
	public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_tips, null);
        setContentView(dialogView);
 
        Button openBtn = (Button) dialogView.findViewById(R.id.openbt);
        Button noBtn = (Button) dialogView.findViewById(R.id.nobt);
        openBtn.setOnClickListener(new TipsClickListener(this));
        noBtn.setOnClickListener(new TipsClickListener(this));

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Only vertical gravity is set here.
        window.setGravity(Gravity.CENTER_VERTICAL);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // e.g. a 720 px wide screen gives a 648 px wide window.
        lp.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(lp);
    }
    
    public void setCallback(TipsDialogCallback callback) {
		this.callback = callback;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
    
}
