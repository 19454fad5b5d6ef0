package cn.selmezo.android.modules.base;

import android.app.Activity;
import android.os.Bundle;

import cn.selmezo.android.R;
import cn.selmezo.android.common.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the screens that look up their views in initViews and fill them in initData; each
 * screen calls the two hooks itself after setContentView. pageName names the page for the
 * statistics, loadingDialog is the shared loading dialog.
 */
public class BaseActivity extends Activity {

	public String pageName = "";
	public LoadingDialog loadingDialog;
	public boolean isOffline = false;
	public boolean baseOptionEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(this, R.style.dialogTheme);
	}

	protected void initViews() {
	}

	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
}
