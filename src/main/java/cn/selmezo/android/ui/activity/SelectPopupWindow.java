/*
 * Shows a share menu. Choosing the Weibo entry reads a saved access token: a valid token leads
 * straight to ShareToSinaActivity with the token, its expiry and the share text from the intent.
 * Otherwise a Weibo SDK single-sign-on flow starts, and its result comes back through
 * onActivityResult to AuthDialogListener, which saves a valid token and continues to the same
 * share step. The cancel entry closes the menu.
 */
package cn.selmezo.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.utils.AccessTokenKeeper;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.sso.SsoHandler;

public class SelectPopupWindow extends Activity {

	private LinearLayout share_sina, share_cannel, share_sms;

	private String shareCon;

	private Weibo mWeibo;

	private SsoHandler mSsoHandler;
	
	// Oauth2AccessToken类是SDK中的一个用于保存token信息的数据类
	public static Oauth2AccessToken accessToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_menu_share);
		initViews();
		// shareCon is only used by share2weibo, which runs after a click, so reading it after
		// initViews is early enough.
		shareCon = getIntent().getStringExtra("share_con");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * This method is called when a touch screen event was not handled by any of
	 * the views under it. 防止点击其它位置，窗口消失
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.share_sina:
				shareToSina();
				break;
			case R.id.cancel:
				finish();
			default:
				break;
			}
		}
	};

	private void initViews() {
		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://app.example");
		
		share_sina = (LinearLayout) findViewById(R.id.share_sina);
		share_sina.setOnClickListener(clickListener);
		share_cannel = (LinearLayout) findViewById(R.id.cancel);
		share_cannel.setOnClickListener(clickListener);
		share_sms = (LinearLayout) findViewById(R.id.share_sms);
		share_sms.setOnClickListener(clickListener);
	}

	/**
	 * 分享至新浪微博
	 */
	private void shareToSina() {
		accessToken = AccessTokenKeeper.readAccessToken(this);
		// A valid saved token skips authorization entirely.
		if (accessToken.isSessionValid()) {
			share2weibo();
		} else {
			// The handler is kept in a field because onActivityResult must hand the authorization
			// result back to it.
			mSsoHandler = new SsoHandler(SelectPopupWindow.this, mWeibo);
			mSsoHandler.authorize(new AuthDialogListener());
		}
	}

	private void share2weibo() {
		Intent it = new Intent(this, ShareToSinaActivity.class);
		it.putExtra("com.weibo.android.accesstoken", accessToken.getToken());
		it.putExtra("com.weibo.android.token.expiresin", accessToken.getExpiresTime());
		it.putExtra("share_con", shareCon);
		startActivity(it);
		// Finishing after starting the share screen keeps the menu out of the back stack.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// SSO 授权回调
		if (mSsoHandler != null) {
			// The result is forwarded only when this instance started an SSO flow.
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	class AuthDialogListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			// The token is built from the returned strings; only a valid one is saved and used,
			// and an invalid one ends the flow without a message.
			accessToken = new Oauth2AccessToken(token, expires_in);
			if (accessToken.isSessionValid()) {
				AccessTokenKeeper.keepAccessToken(SelectPopupWindow.this, accessToken);
				share2weibo();
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			// Errors, cancellation and exceptions each show a long toast and leave the menu open.
			Toast.makeText(getApplicationContext(), "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getApplicationContext(), "Auth cancel", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(getApplicationContext(), "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
