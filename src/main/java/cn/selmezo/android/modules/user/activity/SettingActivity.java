/*
 * Settings screen that binds the switch, cache, feedback, rating, version, about and introduction
 * rows, seeding each switch from AppPreferences and handing changes to separate listener classes
 * given this activity. onCreate must run setupViews before initHandler, since initHandler uses
 * every field setupViews fills. The clear-cache row shows the image loader's disk cache size. A
 * result with request code 3 starts a portrait upload on a background thread. settingHandler,
 * uploadResultHandler and cleanCacheText are package-visible, so helper classes holding this
 * activity can use them.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.fennolio.bal.util.FileUtil;
import com.fennolio.bal.util.PackageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigDecimal;

public class SettingActivity extends BaseSwipeActivity {
	private LinearLayout gradeLayout;
	private TextView versionText;
	private LinearLayout aboutUsLayout;
	private LinearLayout introduceLayout;
	private ImageView backButton;
	private TextView titleText;
	private CheckBox pushMessageCheckBox;
	private CheckBox cacheOn23gCheckBox;
	private CheckBox uploadOn23gCheckBox;
	private CheckBox checkUpdateCheckBox;
	private LinearLayout cleanCacheLayout;
	TextView cleanCacheText;
	private LinearLayout feedbackLayout;
	@SuppressLint("HandlerLeak")
	Handler settingHandler = new SettingHandler(this);
	@SuppressLint("HandlerLeak")
	Handler uploadResultHandler = new UploadResultHandler(this);

	/**
	 * 绑定控件
	 * 
	 */
	protected void setupViews() {
		this.backButton = ((ImageView) findViewById(R.id.title_left_iv));
		this.titleText = ((TextView) findViewById(R.id.title_middle_tv));
		this.titleText.setText("");
		this.pushMessageCheckBox = ((CheckBox) findViewById(R.id.setting_push_message_cb));
		this.cacheOn23gCheckBox = ((CheckBox) findViewById(R.id.setting_23g_cache_cb));
		this.uploadOn23gCheckBox = ((CheckBox) findViewById(R.id.setting_23g_upload_cb));
		this.checkUpdateCheckBox = ((CheckBox) findViewById(R.id.setting_check_update_cb));
		this.cleanCacheLayout = ((LinearLayout) findViewById(R.id.setting_clean_cache_ll));
		this.cleanCacheText = ((TextView) findViewById(R.id.setting_clean_cache_tv));
		this.feedbackLayout = ((LinearLayout) findViewById(R.id.setting_feedback_ll));
		this.gradeLayout = ((LinearLayout) findViewById(R.id.setting_grade_ll));
		this.versionText = ((TextView) findViewById(R.id.setting_cur_version_tv));
		this.aboutUsLayout = ((LinearLayout) findViewById(R.id.setting_about_us_ll));
		this.introduceLayout = ((LinearLayout) findViewById(R.id.setting_introduce_ll));
	}

	protected void initHandler() {
		if (Build.VERSION.SDK_INT > 10) {
			this.pushMessageCheckBox.setText("");
			this.cacheOn23gCheckBox.setText("");
			this.uploadOn23gCheckBox.setText("");
			this.checkUpdateCheckBox.setText("");
		}
		this.backButton.setOnClickListener(new FinishClickListener(this));
		// Each switch gets its stored state before its listener is attached, so seeding the
		// initial value does not fire the listener.
		this.pushMessageCheckBox.setChecked(AppPreferences.isPushMessage());
		this.pushMessageCheckBox.setOnCheckedChangeListener(new FirstSwitchListener(this));
		this.cacheOn23gCheckBox.setChecked(AppPreferences.is23gCache());
		this.cacheOn23gCheckBox.setOnCheckedChangeListener(new SecondSwitchListener(this));
		this.uploadOn23gCheckBox.setChecked(AppPreferences.is23gUpload());
		this.uploadOn23gCheckBox.setOnCheckedChangeListener(new ThirdSwitchListener(this));
		this.checkUpdateCheckBox.setChecked(AppPreferences.isCheckUpdate());
		this.checkUpdateCheckBox.setOnCheckedChangeListener(new FourthSwitchListener(this));
		updateCacheSize();
		this.cleanCacheLayout.setOnClickListener(new ClearCacheClickListener(this));
		this.feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
		this.gradeLayout.setOnClickListener(new MarketClickListener(this));
		this.versionText.setText("" + PackageUtil.getAppVersionName() + ")");
		this.aboutUsLayout.setOnClickListener(new AboutUsClickListener(this));
		this.introduceLayout.setOnClickListener(new FunctionInfoClickListener(this));
	}

	/**
	 * 更新缓存大小显示
	 * 
	 */
	private void updateCacheSize() {
		// Stays 0 if the cache directory or its size cannot be read, so the label then shows zero
		// instead of the screen failing.
		double cacheSize = 0;
		try {
			File file = ImageLoader.getInstance().getDiskCache().getDirectory();
			cacheSize = FileUtil.getFolderSizeKB(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String str = "";
		// The size is in KB; above 1024 it is divided down to MB, so 1536 KB shows as 1.5, while
		// 800 KB stays as 800.0 after rounding.
		if (cacheSize > 1024) {
			str = "(" + roundTwoDecimals(cacheSize / 1024) + "";
		} else {
			str = "(" + roundTwoDecimals(cacheSize) + "";
		}
		this.cleanCacheText.setText(str);
	}

	/**
	 * 返回的结果获取
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 3 with RESULT_OK is handled; the image URI comes from the preference
		// extra, and the upload runs off the main thread.
		if ((requestCode == 3) && (resultCode == RESULT_OK)) {
			String imageUri = data.getStringExtra("preference");
			new Thread(new UploadPortraitTask(this, imageUri)).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_setting);
		setupViews();
		initHandler();
		UserActionTracker.recordEvent(getApplicationContext(), "");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * BigDecimal转换成double
	 */
	private double roundTwoDecimals(double d) {
		// Rounds half up to two places, so 3.14159 becomes 3.14; new BigDecimal(double) uses the
		// exact binary value, so a value such as 1.005 can round down.
		return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}
