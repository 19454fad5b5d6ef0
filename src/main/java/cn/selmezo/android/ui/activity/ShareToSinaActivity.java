/*
 * Lets the user write a short Weibo post, pre-filled from the "share_con" intent extra, and send
 * it through the Weibo SDK's StatusesAPI. onCreate reads the access token and the text, then
 * initView wires the title buttons and a text watcher that counts characters against a 140 limit
 * and disables sending when the text is over it. Pressing send checks connectivity, a non-empty
 * token and non-empty text, shows a progress bar and runs SendAsyncTask, whose SDK call reports
 * back through this activity's RequestListener methods. The @ button opens FriendActivity for a
 * result, and onActivityResult appends a topic or a friend mention to the text.
 */
package cn.selmezo.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.net.ConnectivityManage;
import cn.selmezo.android.ui.FriendActivity;

import com.baidu.mobstat.StatService;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

/**
 * sina分享画面
 */
public class ShareToSinaActivity extends Activity implements RequestListener{
    /**
     * Replaced in onCreate by the intent extra, so it is null when the extra is absent; it only
     * decides whether send may post, while the StatusesAPI itself is built from
     * SelectPopupWindow.accessToken.
     */
    private String mAccessToken = "";
    private String mTokenSecret = "";
    public static final String EXTRA_ACCESS_TOKEN = "com.weibo.android.accesstoken";
    public static final String EXTRA_PIC_URI = "com.weibo.android.pic.uri";
    public static final String EXTRA_WEIBO_CONTENT = "com.weibo.android.content";
    public static final String EXTRA_EXPIRES_IN = "com.weibo.android.token.expiresin";
    EditText etblogEditText;
    /**
     * Counted in Java chars of the editor text by ContentTextWatcher.
     */
    public static final int WEIBO_MAX_LENGTH = 140;
    StatusesAPI api;
    Bitmap photo;
    private TextView contentLength;
    private ColorStateList mDefaultLengthColors;
    private String sharecon;
    InputMethodManager imm;
    Button back, send;
    LinearLayout updatelay;
    TextView tvnowtite;

    public static final int REFRESH = 0;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them.
     */
    public static final int FRIENDS_FOR_RESULT = 1;
    public static final int TRENDS_FOR_RESULT = 0;
    ImageView aboundme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_share);
        Intent intent = getIntent();
        mAccessToken = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        sharecon = intent.getStringExtra("share_con");
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs last because initView puts sharecon into the editor, and the watcher it adds then
        // updates the counter for that text.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // 获得高亮获得焦点。
        etblogEditText.requestFocus();
        // Toggles the keyboard rather than forcing it, so after focusing the editor it appears
        // when it was hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case TRENDS_FOR_RESULT:
            // 返回话题。
            if (data != null) {
                // Appends the topic wrapped in #, e.g. text "hi" with trend "abc" becomes
                // "hi#abc#"; the next line moves the cursor to the end.
                etblogEditText.setText(etblogEditText.getText().toString() + "#"
                        + data.getStringExtra("trend_name") + "#");
                etblogEditText.setSelection(etblogEditText.getText().length());
            }
            break;
        case FRIENDS_FOR_RESULT:
            // 返回好友。
            if (data != null) {
                String friendName = data.getStringExtra("friend_name");
                // An empty or missing name appends nothing; otherwise "hi" with "bob" becomes
                // "hi@bob ", the trailing space ending the mention, and the cursor is moved to the
                // end in both cases.
                if (!TextUtils.isEmpty(friendName)) {
                    etblogEditText.setText(etblogEditText.getText() + "@"
                            + data.getStringExtra("friend_name") + " ");
                }
                etblogEditText.setSelection(etblogEditText.getText().length());
            }
            break;
        }
    }

    private void initView() {
        contentLength = (TextView)findViewById(R.id.content_length);
        // Saved so the watcher can restore the normal colour after it has turned the counter red.
        mDefaultLengthColors = contentLength.getTextColors();
        back = (Button)findViewById(R.id.title_bt_left);
        send = (Button)findViewById(R.id.title_bt_right);
        send.setText(getString(R.string.send));
        tvnowtite = (TextView)findViewById(R.id.info);
        etblogEditText = (EditText)findViewById(R.id.etBlog);
        // The watcher is attached before setText so the counter and send button already reflect
        // the shared text.
        etblogEditText.addTextChangedListener(new ContentTextWatcher());
        etblogEditText.setText(sharecon);
        back.setOnClickListener(new ontitlebtclick());
        send.setOnClickListener(new ontitlebtclick());
        updatelay = (LinearLayout)findViewById(R.id.linear_progress);
        tvnowtite.setText(R.string.sina_share_title);
        aboundme = (ImageView)findViewById(R.id.title_bt_AT);
        aboundme.setOnClickListener(new ontitlebtclick());
    }

    /**
     * One listener for the back, send and @ buttons, dispatching on the view id.
     */
    public class ontitlebtclick implements View.OnClickListener {
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.title_bt_left:
                ShareToSinaActivity.this.overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                ShareToSinaActivity.this.finish();
                break;
            case R.id.title_bt_right:
                boolean is = ConnectivityManage.checkNetworkInfo(ShareToSinaActivity.this);
                if (!is) {
                    Toast.makeText(getApplicationContext(), R.string.net_fail, 3000).show();
                } else {
                    // A new API object is built on each send and kept in the field that
                    // SendAsyncTask reads.
                    api = new StatusesAPI(SelectPopupWindow.accessToken);
                    if (!TextUtils.isEmpty(mAccessToken)) {
                        String mContent = etblogEditText.getText().toString();
                        // Empty text stops here with a toast, before the progress bar, the task
                        // and the statistics event.
                        if (TextUtils.isEmpty(mContent)) {
                            Toast.makeText(ShareToSinaActivity.this, "请输入内容!", Toast.LENGTH_LONG)
                                    .show();
                            return;
                        }
                        // The progress layout is hidden again by SendAsyncTask.onPostExecute or by
                        // the error callbacks.
                        updatelay.setVisibility(View.VISIBLE);
                        new SendAsyncTask(mContent).execute();
                    } else {
                        Toast.makeText(ShareToSinaActivity.this,
                                getString(R.string.weibosdk_please_login), Toast.LENGTH_LONG)
                                .show();
                    }
                    // Logged for each send press with network available and text present,
                    // including the case where the token is empty.
                    StatService.onEvent(getApplicationContext(), "21",
                            getString(R.string.baidu_sina_share));
                }
                break;
            // 选择@朋友
            case R.id.title_bt_AT:
                boolean bl = ConnectivityManage.checkNetworkInfo(ShareToSinaActivity.this);
                if (!bl) {
                    Toast.makeText(getApplicationContext(), R.string.net_fail, 3000).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(ShareToSinaActivity.this, FriendActivity.class);
                    startActivityForResult(intent, FRIENDS_FOR_RESULT);
                }
                break;
            }
        }
    }

    /**
     * Posts the text off the UI thread; once update returns, onPostExecute hides the progress and
     * closes the screen.
     */
    class SendAsyncTask extends AsyncTask<Void, Void, Void> {
        private String mContent;

        public SendAsyncTask(String content) {
            mContent = content;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Passing the activity as the listener routes the outcome to onComplete, onIOException
            // or onError.
            api.update(mContent, "", "", ShareToSinaActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            updatelay.setVisibility(View.GONE);
            ShareToSinaActivity.this.finish();
        }
    }

    /**
     * Recomputes the counter on every change to the editor text.
     */
    private class ContentTextWatcher implements TextWatcher {
        /* (non-Javadoc)
         * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
         */
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /* (non-Javadoc)
         * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int mTextStart;
            // Reads the whole editor text rather than the changed range, so pasted or removed
            // blocks are counted the same way.
            String mText = etblogEditText.getText().toString();
            int len = mText.length();
            // E.g. 100 chars shows 40 in the default colour with send enabled; exactly 140 shows 0
            // and stays enabled; 150 shows 10 in red and disables send.
            if (len <= WEIBO_MAX_LENGTH) {
                mTextStart = WEIBO_MAX_LENGTH - len;
                contentLength.setTextColor(mDefaultLengthColors);
                if (!send.isEnabled()) {
                    send.setEnabled(true);
                }
            } else {
                mTextStart = len - WEIBO_MAX_LENGTH;
                contentLength.setTextColor(Color.RED);
                if (send.isEnabled()) {
                    send.setEnabled(false);
                }
            }
            contentLength.setText(String.valueOf(mTextStart));
        }

        /* (non-Javadoc)
         * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
         */
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The toast is posted through runOnUiThread so it is shown on the UI thread whichever thread
     * the SDK calls back on.
     */
    public void onComplete(String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ShareToSinaActivity.this, R.string.weibosdk_send_sucess, Toast.LENGTH_LONG).show();
            }
        });
        finish();
    }

    /**
     * Hides the progress bar and shows the send-failed message; closing the screen is left to
     * SendAsyncTask.onPostExecute.
     */
    public void onIOException(IOException e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatelay.setVisibility(View.GONE);
                Toast.makeText(
                        ShareToSinaActivity.this,
                        String.format(getString(R.string.weibosdk_send_failed)),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same handling as onIOException, for errors reported by the Weibo API.
     */
    public void onError(WeiboException e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatelay.setVisibility(View.GONE);
                Toast.makeText(
                        ShareToSinaActivity.this,
                        String.format(getString(R.string.weibosdk_send_failed)),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

}
