/*
 * Shows a share sheet that slides up from the bottom, built from Intent extras that fall back to
 * defaults. onCreate runs initShareParams, initScreen, findViews and bindClickListeners in that
 * order, because the listeners need the views and the hide path needs the animations. The sheet
 * slides in the first time the window gains focus, and slides out through hideShareSheet on Back
 * or the close icon; the shown and closing flags guard both. A share option ends in shareByType,
 * which either posts straight to shareHandler or first loads the share image. QQ results arrive
 * through onActivityResult and Weibo results through onNewIntent and then onResponse.
 */
package cn.selmezo.android.modules.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.BitmapUtil2;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.modules.user.widget.helper.QqShareHelper;
import cn.selmezo.android.modules.user.widget.helper.WeiboLoginHelper;
import cn.selmezo.android.modules.useraction.WakeData;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @filename: ShareActivity.java
 * @description: 分享页面
 */
public class ShareActivity extends BaseSwipeActivity implements IWeiboHandler.Response {

	/**
	 * Joining a Class with "" uses Class.toString, so the tag is "class " followed by the fully
	 * qualified class name.
	 */
	static final String TAG = ShareActivity.class + "";

	private TextView qzoneTv;
	private TextView wxTv;
	private TextView pyqTv;
	private TextView xlwbTv;
	private TextView qqTv;
	private TextView emailTv;
	private TextView smsTv;

	protected View fillTopView;
	protected View fillBottomView;

	LinearLayout shareContainer;

	private ImageView closeIv;

	/**
	 * While true, it blocks hideShareSheet, the Back-key interception and the slide-in.
	 */
	boolean closing = false;
	private Animation liftInAnimation;
	private Animation liftOutAnimation;

	/**
	 * Set once, when the slide-in starts. hideShareSheet requires it, so the sheet cannot slide
	 * out before it has slid in.
	 */
	boolean shown = false;

	/**
	 * Created lazily by initShareDialog; onActivityResult forwards results only once it exists.
	 */
	QqShareHelper shareDialog;

	private WeiboLoginHelper weiboShareHelper;
	private IWeiboShareAPI weiboShareApi;

	/**
	 * Raw map holding title, summary, sharedUrl, imageUrl, from, the tag entry and a logo bitmap;
	 * initShareParams fills it in onCreate before any share can run.
	 */
	Map shareParams;

	/**
	 * initShareParams puts every key read here with a non-null string, so the toString calls
	 * always have a value. Types 0 and 1 go straight to shareHandler as the message what. Every
	 * other type first shows the loading dialog and loads imageUrl, and ShareImageLoadListener
	 * carries the type onward. For example, type 4 loads the image, while type 1 sends message 1
	 * at once.
	 */
	void shareByType(int type) {
		String url = shareParams.get("imageUrl").toString();

		//处理分享类型
		switch (type) {
			case 0:
			case 1:
				shareHandler.sendEmptyMessage(type);
				break;
			default:
				dialog.showLoading("");
				ImageLoader.getInstance().loadImage(url, new ShareImageLoadListener(this, type));
				break;
		}

		String from = shareParams.get("from").toString();
		String tag = shareParams.get("").toString();
		// The event label joins type, from and tag with semicolons, e.g. "3;home;x" for type 3,
		// from "home" and tag "x".
		WakeData.onEventWithLabel(getApplicationContext(), "", type + ";" + from + ";" + tag);
	}

	/**
	 * 处理分享的Handler
	 */
	@SuppressLint("HandlerLeak")
	Handler shareHandler = new ShareHandler(this);

	/**
	 * Defaults are written first, and an extra overrides one only when it is present and
	 * non-empty. So an imageUrl extra of "" or null keeps the default image address.
	 */
	private void initShareParams(Intent dataIntent) {
		shareParams = new HashMap();
		shareParams.put("from", "");
		shareParams.put("", "");
		shareParams.put("title", "");
		shareParams.put("summary", "");
		shareParams.put("sharedUrl", "");
		shareParams.put("imageUrl", "http://resource.example/logo.jpg");
		// The bitmap always comes from the app's logo resource; no extra replaces it.
		shareParams.put("bitmap", BitmapUtil2.decodeSampledResource(getApplicationContext(), R.drawable.logo));

		//接收参数
		if(dataIntent.hasExtra("title") && !TextUtils.isEmpty(dataIntent.getStringExtra("title"))) {
			shareParams.put("title", dataIntent.getStringExtra("title"));
		}
		if(dataIntent.hasExtra("summary") && !TextUtils.isEmpty(dataIntent.getStringExtra("summary"))) {
			shareParams.put("summary", dataIntent.getStringExtra("summary"));
		}
		if(dataIntent.hasExtra("sharedUrl") && !TextUtils.isEmpty(dataIntent.getStringExtra("sharedUrl"))) {
			shareParams.put("sharedUrl", dataIntent.getStringExtra("sharedUrl"));
		}
		if(dataIntent.hasExtra("imageUrl") && !TextUtils.isEmpty(dataIntent.getStringExtra("imageUrl"))) {
			shareParams.put("imageUrl", dataIntent.getStringExtra("imageUrl"));
		}
		if(dataIntent.hasExtra("from") && !TextUtils.isEmpty(dataIntent.getStringExtra("from"))) {
			shareParams.put("from", dataIntent.getStringExtra("from"));
		}
		if(dataIntent.hasExtra("") && !TextUtils.isEmpty(dataIntent.getStringExtra(""))) {
			shareParams.put("", dataIntent.getStringExtra(""));
		}
	}

	/**
	 * Loads both lift animations and attaches their listeners. It must run before
	 * onWindowFocusChanged or hideShareSheet can start either animation.
	 */
	protected void initScreen() {
		//显示动画
		liftInAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.lift_in);
		liftInAnimation.setAnimationListener(new ShareViewAnimListener(this));
		//隐藏动画
		liftOutAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.lift_out);
		liftOutAnimation.setAnimationListener(new ShareExitAnimListener(this));
	}

	/**
	 * 获取微博
	 */
	final void initWeiboApi() {
		// Both objects are recreated together when either one is missing, so the helper always
		// wraps the current API instance.
		if(weiboShareHelper == null || weiboShareApi == null) {
			weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "");
			weiboShareHelper = new WeiboLoginHelper(this, weiboShareApi);
		}
	}

	/**
	 * 初始化QQ分享助手对象
	 */
	final void initShareDialog() {
		if(shareDialog == null) {
			shareDialog = new QqShareHelper(this);
		}
	}

	/**
	 * Needs findViews to have run first. Each share option gets its own listener class, and the
	 * close icon gets ShareGuardedClickListener.
	 */
	private void bindClickListeners() {
		closeIv.setOnClickListener(new ShareGuardedClickListener(this));
		// 微信好友
		wxTv.setOnClickListener(new ShareOption3Listener(this));
		// 朋友圈
		pyqTv.setOnClickListener(new ShareOption4Listener(this));
		// QQ空间
		qzoneTv.setOnClickListener(new ShareOption1Listener(this));
		// 新浪微博
		xlwbTv.setOnClickListener(new ShareOption5Listener(this));
		// QQ
		qqTv.setOnClickListener(new ShareOption0Listener(this));
		// 电子邮箱
		emailTv.setOnClickListener(new ShareOption6Listener(this));
		// 短信
		smsTv.setOnClickListener(new ShareOption2Listener(this));
	}

	final void hideShareSheet() {
		// clearAnimation cancels a slide-in that is still running, so the slide-out starts from a
		// clean state. The sheet can slide out only when it is shown and not already closing.
		if(!closing && shown) {
			shareContainer.clearAnimation();
			shareContainer.startAnimation(liftOutAnimation);
		}
	}

	public void findViews() {
		shareContainer = (LinearLayout) findViewById(R.id.share_container_ll);
		fillTopView = findViewById(R.id.share_fillTop_v);
		fillBottomView = findViewById(R.id.share_fillBottom_v);

		qzoneTv = (TextView) findViewById(R.id.share_qzone_tv);
		wxTv = (TextView) findViewById(R.id.share_wx_tv);
		pyqTv = (TextView) findViewById(R.id.share_pyq_tv);
		xlwbTv = (TextView) findViewById(R.id.share_xlwb_tv);
		qqTv = (TextView) findViewById(R.id.share_qq_tv);
		emailTv = (TextView) findViewById(R.id.share_email_tv);
		smsTv = (TextView) findViewById(R.id.share_sms_tv);

		closeIv = (ImageView) findViewById(R.id.share_close_iv);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// QQ results are forwarded only if the QQ helper has been created; other results are
		// ignored here.
		if(shareDialog != null) {
			shareDialog.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Back slides the sheet out instead of finishing the activity at once.
		hideShareSheet();
	}

	/**
	 * 分享Activity首次被创建成功时调用此方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.share_layout);

		initShareParams(getIntent());
		initScreen();
		findViews();
		bindClickListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the sheet is not closing, Back is consumed and starts the slide-out. During
		// closing it falls through to the default handling.
		if(!closing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			hideShareSheet();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
		weiboShareApi.handleWeiboResponse(intent, this);
	}

	/**
	 * 接收微博客户端返回的分享结果。
	 *
	 * @param baseResp
	 *            微博响应数据对象
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Any code other than 0, 1 or 2 shows no toast.
		switch (baseResp.errCode) {
			case 0:		// 成功
				ToastUtil.showShort(this, "新浪微博分享成功");
				break;
			case 1:		// 取消
				ToastUtil.showShort(this, "");
				break;
			case 2:		// 失败
				ToastUtil.showShort(this, "");
				break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		//对界面空余空间的自动适配
		ToastUtil.adaptBlankSpace(this, shareContainer);

		// This method also runs when focus is lost. The blank-space adjustment above runs on every
		// call, but the slide-in plays only on the first one, because shown then stays true.
		if(!shown && !closing) {
			shown = true;
			shareContainer.clearAnimation();
			shareContainer.startAnimation(liftInAnimation);
		}
	}
}
