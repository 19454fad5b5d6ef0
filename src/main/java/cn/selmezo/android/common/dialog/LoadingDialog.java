/*
 * Shows either a non-cancelable animated loading state or a cancelable message with up to two
 * optional buttons that closes itself after one second. Views are looked up in onCreate, so each
 * show method calls show() first to build the content before touching them. A timed close takes
 * two hops: dismissAfter posts a DismissTask to the shared handler, the task sends a message back
 * to the same handler, and DismissHandler then cancels the dialog. showLoading clears pending work
 * on that handler so an earlier timed close cannot hide a new loading state.
 */
package cn.selmezo.android.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;

public class LoadingDialog extends Dialog {

    /**
     * Created in the constructor and shared with DismissTask and DismissHandler, so posted tasks
     * and messages run on the looper of the thread that built the dialog.
     */
    Handler handler;
    private ImageView loadingImage;
    private TextView messageText;
    private LinearLayout buttonLayout;
    private Button button1;
    private Button button2;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        handler = new DismissHandler(this);
    }

    private void bindViews() {
        loadingImage = (ImageView) findViewById(R.id.dialog_iv);
        messageText = (TextView) findViewById(R.id.dialog_tv);
        buttonLayout = (LinearLayout) findViewById(R.id.dialog_btn_ll);
        button1 = (Button) findViewById(R.id.dialog_btn1);
        button2 = (Button) findViewById(R.id.dialog_btn2);
    }

    /**
     * Each call queues its own task, and nothing here removes earlier ones.
     */
    public void dismissAfter(long millisecond) {
        handler.postDelayed(new DismissTask(this), millisecond);
    }

    public void showLoading(String msg) {
        // Passing null removes every pending callback and message, so a close scheduled by
        // showWithButtons cannot cancel this loading state.
        handler.removeCallbacksAndMessages(null);
        // show() runs onCreate on first use, and onCreate binds the views used below; touching
        // them before this would hit null fields.
        show();
        buttonLayout.setVisibility(View.GONE);
        messageText.setText(msg);
        // Shows a still frame and clears any view animation before switching to the animated
        // drawable.
        loadingImage.setImageResource(R.drawable.xiaoshang_loading_1);
        loadingImage.clearAnimation();
        // The AnimationDrawable cast at the end relies on this resource being an animation
        // drawable.
        loadingImage.setImageResource(R.drawable.xiaoshang_loading);
        // The back key and outside touches cannot close the loading state, so it stays up until
        // code closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((AnimationDrawable) loadingImage.getDrawable()).start();
    }

    /**
     * Shows a still image with the message, and shows each button only if its listener is
     * non-null. The dialog can be closed by back or an outside touch, and it also closes itself
     * after 1000 ms.
     */
    public void showWithButtons(String msg, View.OnClickListener button1Listener,
                                View.OnClickListener button2Listener) {
        show();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        messageText.setText(msg);
        loadingImage.setImageResource(R.drawable.xiaoshang_loading_1);
        loadingImage.clearAnimation();
        // With both listeners null the whole button row is hidden, not just the two buttons.
        if (button1Listener == null && button2Listener == null) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }
        button1.setVisibility(button1Listener != null ? View.VISIBLE : View.GONE);
        button1.setOnClickListener(button1Listener);
        button2.setVisibility(button2Listener != null ? View.VISIBLE : View.GONE);
        button2.setOnClickListener(button2Listener);
        // The close fires 1000 ms after this call whatever the user clicks, unless showLoading
        // clears the handler first.
        dismissAfter(1000);
    }

    /**
     * Same flow as showWithButtons; only the still image differs.
     */
    public void showWithButtonsAlt(String msg, View.OnClickListener button1Listener,
                                   View.OnClickListener button2Listener) {
        show();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        messageText.setText(msg);
        loadingImage.setImageResource(R.drawable.xiaoqi_loading_p2);
        loadingImage.clearAnimation();
        if (button1Listener == null && button2Listener == null) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }
        button1.setVisibility(button1Listener != null ? View.VISIBLE : View.GONE);
        button1.setOnClickListener(button1Listener);
        button2.setVisibility(button2Listener != null ? View.VISIBLE : View.GONE);
        button2.setOnClickListener(button2Listener);
        dismissAfter(1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sjdp);
        bindViews();
    }

}
