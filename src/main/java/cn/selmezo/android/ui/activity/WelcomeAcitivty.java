/*
 * A splash screen that starts the push service and, on a pool thread, checks for a new welcome
 * image. It records first-use time and last boot time in the default shared preferences, and shows
 * a previously downloaded logo if one was saved. On the first launch, when offline_init_flag is
 * not "1", it opens the offline database once, marks it initialised and goes straight to the main
 * screen. On later launches it fades the logo in over three seconds and redirects when the fade
 * ends.
 */
package cn.selmezo.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.selmezo.android.Const;
import cn.selmezo.android.R;
import cn.selmezo.android.db.BasicSQLiteOpenHelper;
import cn.selmezo.android.db.DBManager;
import cn.selmezo.android.utils.Base64;
import cn.selmezo.android.utils.HttpClientTool;
import cn.selmezo.android.utils.ImageUtil;
import cn.selmezo.android.utils.ShortCutUtil;
import cn.selmezo.android.utils.StringUtils;
import cn.selmezo.android.utils.ThreadPoolUtil;
import cn.selmezo.android.utils.TimeUtil;

import com.baidu.android.pushservice.PushManager;

import java.io.File;

import org.json.JSONObject;

public class WelcomeAcitivty extends Activity {
	public static String TAG = "WelcomeAcitivty";
	private SharedPreferences sharedPref;
	private BasicSQLiteOpenHelper mHelper;

	/**
	 * Creates the home-screen shortcut; any failure is only printed.
	 */
	Runnable workThread = new Runnable() {
		@Override
		public void run() {
			try {
				//创建生成快捷方式
				ShortCutUtil shortcut = new ShortCutUtil(WelcomeAcitivty.this);
				shortcut.creatShortCut();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	};

	// 收到消息0时跳转到主界面
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 0 goes to the same redirect that ends the splash animation; other codes are
			// ignored.
			switch (msg.what) {
			case 0:
				redirect();
				break;
			default:
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_welcome);
		//初始化百度推送服务
		PushManager.startWork(this.getApplicationContext(),
				0,
				getString(R.string.ApiKey));

		//启动一个线程处理不是必须做的事情
		ThreadPoolUtil.execute(new WelcomeRunnable());

		mHelper = BasicSQLiteOpenHelper.getInstance(this);

		sharedPref = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// 第一次用到程序
		if (!sharedPref.getBoolean("first", false)) {
			SharedPreferences.Editor edit = sharedPref.edit();
			// 标记为第一次用到的用户
			edit.putBoolean("first", true);
			edit.commit();
			// 记录初次的时间
			edit = sharedPref.edit();
			edit.putString("time", TimeUtil.getToday());
			edit.commit();
		}

		SharedPreferences tp = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Overwritten on every creation of this screen, so it always holds the start time of the
		// latest launch.
		tp.edit().putLong("LastBootTime", System.currentTimeMillis()).commit();

		String time = sharedPref.getString("time", "");
		Log.d(TAG, "first save time:" + time);
		// True only when a first-use time is stored and it differs from the string getTcTimeStr
		// gives for now; the value is only logged.
		boolean condition = !"".equals(time)
				&& !TimeUtil.getTcTimeStr(System.currentTimeMillis()).equals(
						time);
		Log.d(TAG, "condition:" + condition);
		ImageView logo = (ImageView) findViewById(R.id.img_logo);
		// Holds a file path written by WelcomeRunnable, which runs on another thread, so an image
		// fetched during this launch may only show on a later one.
		String welcomeFlagName = sharedPref.getString("welcome.flag", "");
		if (!StringUtils.isBlank(welcomeFlagName)) {
			Bitmap bitmap = ImageUtil.decodeFromFile(welcomeFlagName);
			if (bitmap != null) {
				// Clears the layout's background drawable so that only the downloaded bitmap is
				// drawn.
				logo.setBackgroundResource(0);
				logo.setImageBitmap(bitmap);
			}
		}
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(3000);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				/*
				 * 如有离线数据更新标志，则重新初始化离线数据库
				 */
				String udpateflag = sharedPref.getString("offline_update_flag",
						"0");
				// An update flag of "1" re-initialises the offline database through an open and
				// close, sets the init flag and resets the update flag to "0", so this happens
				// once per update.
				if (udpateflag != null && "1".equals(udpateflag)) {
					DBManager dbh = new DBManager(WelcomeAcitivty.this);
					dbh.openDatabase();
					dbh.closeDatabase();
					sharedPref.edit().putString("offline_init_flag", "1")
							.commit();
					sharedPref.edit().putString("offline_update_flag", "0")
							.commit();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				redirect();
			}
		});
		// With the init flag unset, the database is prepared and the bundled offline file hash is
		// stored as UpdateFileHash, and the screen redirects at once. The animation is never
		// started, so its listener does not run.
		String flag = sharedPref.getString("offline_init_flag", "0");
		if (!"1".equals(flag)) {
			DBManager dbh = new DBManager(WelcomeAcitivty.this);
			dbh.openDatabase();
			dbh.closeDatabase();
			sharedPref.edit().putString("offline_init_flag", "1").commit();
			PreferenceManager.getDefaultSharedPreferences(
					getApplicationContext())
					.edit()
					.putString("UpdateFileHash",
							getResources().getString(R.string.OffLineFileHash))
					.commit();
			redirect();
		} else {
			logo.setAnimation(anim);
			anim.start();
		}
	}

	/**
	 * finish() removes the splash from the back stack, so Back on the main screen does not return
	 * here.
	 */
	private void redirect() {
		// 从logo进入
		Intent intent = new Intent(this, MainTagAcitivty.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Sends the stored last update date, which is empty before the first success, and expects JSON
	 * with code 1000, imageurl and updatetime. The bitmap is written to one fixed file name, so
	 * each update overwrites the last. Both preference keys are saved only after the write, and
	 * any failure leaves them unchanged.
	 */
	class WelcomeRunnable implements Runnable {

		@Override
		public void run() {
			HttpClientTool httpTool = new HttpClientTool();
			try {
				SharedPreferences defaultShf = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				String url = "http://www.baidu.com?lastUpdate="
						+ defaultShf.getString("welcome.flag.update.date", "");
				String result = httpTool.get(url);
				if (!StringUtils.isBlank(result)) {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					if (code == 1000) {
						String imageurl = jsonObject.getString("imageurl");
						String updatetime = jsonObject
								.getString("updatetime");
						Bitmap bitmap = ImageUtil.loadBitmapFromUrl(imageurl);
						String imageName = Const.sIMAGES
								+ Base64.encode("welcome".getBytes()) + ".tmp";
						ImageUtil.writeBitmap2File(bitmap, new File(imageName));
						SharedPreferences.Editor edit = defaultShf.edit();
						edit.putString("welcome.flag", imageName);
						edit.putString("welcome.flag.update.date", updatetime);
						edit.commit();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
