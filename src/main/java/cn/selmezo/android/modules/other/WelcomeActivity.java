/*
 * Splash screen. onCreate goes fullscreen and calls initScreen, which sets the background, wires
 * the skip text, and clears all stored preferences when there is no login uuid, logging out QQ and
 * clearing expired cache first if their uids are stored. It then starts WelcomeStartupRunnable on
 * a new thread. authenticate obtains a token and device id over HTTP, and loadSplashAd fetches the
 * ad and its image, posting message 2 to the handler except on first start. showSplashAd fades the
 * ad in; goToMain and goToGuide end the splash. Every key press is swallowed.
 */
package cn.selmezo.android.modules.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.session.BitmapFileCache;
import cn.selmezo.android.common.session.DigestUtil;
import cn.selmezo.android.common.util.ScreenUtil;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.other.entity.SplashAdBean;
import cn.selmezo.android.modules.user.utils.BitmapUtils;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.modules.user.widget.helper.QqShareHelper;
import cn.selmezo.android.modules.useraction.WakeData;
import cn.selmezo.security.Security;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.BitmapUtil;
import com.fennolio.bal.util.HttpUtil;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 
 * @filename: WelcomeActivity
 * @description: 显示欢迎图片的Activity
 */
public class WelcomeActivity extends BaseSwipeActivity {
	private ImageView welcomeIv; /* 欢迎背景图 */
	private ImageView welcomeAddIv; /* 欢迎背景图片叠加控件 */
	private Bitmap splashBitmap;

	private TextView passTv;
	private TextView versionTv; /* 版本信息 */

	private SplashAdBean splashAd;
	boolean adShown = false;
	/**
	 * Timestamp, starting at zero.
	 */
	long startTime = 0L;

	/**
	 * 处理启动页广告
	 */
	final void showSplashAd() {
		// The skip text and overlay become visible even if no bitmap was loaded. The overlay fades
		// from 0 to 1 over 500 ms and, with fillAfter, stays opaque; WelcomeAnimListener receives
		// the animation events.
		passTv.setVisibility(View.VISIBLE);
		welcomeAddIv.setVisibility(View.VISIBLE);

		if(splashBitmap != null) {
			welcomeAddIv.setImageBitmap(BitmapUtils.cropBitmapToScreen(this, splashBitmap));
		}

		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setDuration(500l);
		alphaAnim.setFillAfter(true);
		alphaAnim.setInterpolator(new AccelerateInterpolator());
		alphaAnim.setAnimationListener(new WelcomeAnimListener(this));
		welcomeAddIv.startAnimation(alphaAnim);
	}

	/**
	 * 跳转到主页
	 */
	final void goToMain() {
		// finish takes the splash off the back stack, so Back from the main screen does not return
		// to it.
		WakeData.onEvent(getApplicationContext(), "");
		startActivity(new Intent(this, MainActivity.class));
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 跳转到导航页
	 */
	final void goToGuide() {
		WakeData.onEvent(getApplicationContext(), ""); // 启动GUIDE页面
		startActivity(new Intent(this, GuideActivity.class));
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 获取token和设备标识
	 */
	final void authenticate() {
		// There are three cases. If a device id is stored, nothing happens. If there is none and a
		// previous attempt started but did not end, this attempt is skipped. Otherwise the code is
		// computed and the auth request is sent.
		if(TextUtils.isEmpty(AppPreferences.getStoredDeviceId())
				&& AppPreferences.hasInitStart()
				&& !AppPreferences.hasInitEnd()) {
			/* 上次初始化已开始但未结束，现在不进行处理 */
		} else {
			if(TextUtils.isEmpty(AppPreferences.getStoredDeviceId())) {
				AppPreferences.setHasInitStart(true);
				Security.init(this);
				/* 获取code */
				String key = String.valueOf(System.currentTimeMillis());
				// The end flag is set only after the code is computed, so an interruption here
				// leaves start without end, and the first branch then skips later launches.
				String code = Security.getCode2(this, key).toString();
				AppPreferences.setHasInitEnd(true);

				/* 获取token/设备标识 */
				Map<String, String> paramsMap = new HashMap<>();
				paramsMap.put("key", key);
				paramsMap.put("code", code);
				String result = HttpUtil.post("http://api.example/app_api/api/v1/auth", paramsMap);
				// The reply must be a JSON array of exactly two strings, token then device id,
				// e.g. ["abc","d1"]; any other shape stores nothing.
				if(result != null) {
					Object object = JSON.parse(result);
					/* 有两个参数 */
					if(object instanceof List) {
						List<Object> list = (List<Object>) object;
						if(list != null && list.size() == 2) {
							Object objToken = list.get(0);
							Object objDevice = list.get(1);
							if(objToken instanceof String && objDevice instanceof String) {
								String token = (String) objToken;
								String deviceid = (String) objDevice;
								AppPreferences.setLastTokenTime(System.currentTimeMillis());
								AppPreferences.setToken(token);
								AppPreferences.setDeviceId(deviceid);
							}
						}
					}
				}
			}
		}
	}

	protected void findViews() {
		welcomeIv = (ImageView) findViewById(R.id.welcome_iv);
		welcomeAddIv = (ImageView) findViewById(R.id.welcome_add_iv);
		versionTv = (TextView) findViewById(R.id.version_tv);
		passTv = (TextView) findViewById(R.id.welcome_pass_tv);
	}

	protected void initScreen() {
		OnlineConfigAgent.getInstance().setDebugMode(false);
		//直接更新配置参数
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);

		//跳过启动页面
		passTv.setOnClickListener(new WelcomeSkipClickListener(this));
		//处理背景图
		welcomeIv.setImageBitmap(BitmapUtils.cropResourceToScreenTopLeft(this, getResources(), R.drawable.welcome));

		//判断是[有效用户]
		if(TextUtils.isEmpty(AppPreferences.getLoginUuid())) {
			//如果刚才存储的微博uid不为空
			if(!TextUtils.isEmpty(AppPreferences.getXlwbUserUid())) {
				// Only users without a login uuid reach this point, and their Weibo and QQ uids
				// are cleared before clearAll wipes everything.
				ToastUtil.clearExpiredCache(this.getCacheDir(), System.currentTimeMillis());
				AppPreferences.setXlwbUserUid("");
			}

			//如果刚才存储的QQ不为空
			if(!TextUtils.isEmpty(AppPreferences.getQqUserUid())) {
				// Created only to call logout for the stored QQ account.
				QqShareHelper shareDialog = new QqShareHelper(this);
				shareDialog.logout();

				AppPreferences.setQqUserUid("");
			}

			//所有的数据全部清空
			AppPreferences.clearAll();
		}

		// The startup work runs on its own thread, so onCreate returns without waiting for it.
		new Thread(new WelcomeStartupRunnable(this)).start();
	}

	/**
	 * Density selects the image size: up to 1.5 uses sizeFour, up to 2 uses sizeSevenTwo, above
	 * that sizeTen, so 3.0 picks sizeTen. The hex digest of that address keys the file cache, and
	 * a missing entry is downloaded and then saved. It returns the time the ad became ready.
	 */
	protected long loadSplashAd() {
		try {
			String result = HttpUtil.get("http://api.example/app_api/api/v1/flash/screen");
			splashAd = JSON.parseObject(result, SplashAdBean.class);
			if(splashAd != null && !TextUtils.isEmpty(splashAd.getId())) {
				String adUrl = null;
				float density = ScreenUtil.getDensity(getApplicationContext());
				if(density <= 1.5f) {
					adUrl = splashAd.getSizeFour();
				} else if(density <= 2f) {
					adUrl = splashAd.getSizeSevenTwo();
				} else {
					adUrl = splashAd.getSizeTen();
				}
				String key = DigestUtil.digestToHex(adUrl);
				splashBitmap = BitmapFileCache.loadBitmap(key);
				if(splashBitmap == null) {
					splashBitmap = BitmapUtil.getBitmapFromHttp(adUrl);
					if(splashBitmap != null) {
						BitmapFileCache.saveBitmap(key, splashBitmap);
					}
				}

				if(!AppPreferences.isFirstStart()) {
					handler.sendEmptyMessage(2);
				}
				return System.currentTimeMillis();
			} else {
				// An ad with no id, or no ad at all, ends here.
				throw new Exception("Splash ad is empty.");
			}
		} catch(Throwable thrown) {
			// sneakyThrow never returns; this throw only ends the branch. Its erased cast lets the
			// original Throwable, checked or not, reach the caller unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * 原样抛出受检异常，而不在方法签名中声明
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new WelcomeHandler(this);

	/**
	 * The task receives this activity, so it can reach its handler and flags.
	 */
	TimerTask countdownTask = new WelcomeDelayTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//status全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		swipeEnabled = false;

		// Reset on each creation, so a recreated activity starts with no ad shown.
		adShown = false;
		setContentView(R.layout.activity_welcome);

		findViews();
		initScreen();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * super is never called, so no key, Back included, gets its default handling on the splash
	 * screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//过滤返回键按键功能
		return false;
	}
}
