/*
 * A read-only About screen for the offline mode that shows a fixed title and the about text. The
 * back control, top image and back layout are hidden, so the hardware back key is the only way
 * out. The first back press is consumed and shows an exit hint, and a second one goes to the
 * default handling. onResume resets the press count and reports to the stat service, and onPause
 * makes the matching stat call.
 */
package cn.selmezo.android.offline;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.baidu.mobstat.StatService;

/**
 * 关于页面初始化，完成关于界面的初始化，各个view的初始化，以及相应点击功能处理
 * 
 */
public class OffLineAboutActivity extends Activity {

	private Button backBtn;

	private ImageView titleImageView;

	private TextView titleTextView;

	private TextView aboutContentTextView;

	private LinearLayout backLayout;

	protected static final String TAG = "AboutActivity";

	/**
	 * Counts back presses since the last onResume. At 0 the press only shows the hint, and at 1 or
	 * more it passes through.
	 */
	private int backflag = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(cn.selmezo.android.R.layout.layout_about_offline);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting here means a visit to another screen starts the two-press rule over.
		backflag = 0;
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	private void initView() {
		// 创建顶部控件
		// title
		backBtn = (Button) findViewById(cn.selmezo.android.R.id.title_bt_back);
		// INVISIBLE keeps the button's space in the title bar while hiding it, unlike GONE used
		// for the image and back layout.
		backBtn.setVisibility(View.INVISIBLE);
		titleImageView = (ImageView) findViewById(cn.selmezo.android.R.id.img_netease_top);
		titleImageView.setVisibility(View.GONE);
		titleTextView = (TextView) findViewById(cn.selmezo.android.R.id.title_txt);
		titleTextView.setText(cn.selmezo.android.R.string.tab_category_about);
		titleTextView.setVisibility(View.VISIBLE);

		aboutContentTextView = (TextView) findViewById(cn.selmezo.android.R.id.about_content);
		aboutContentTextView.setText(getString(cn.selmezo.android.R.string.about_content));
		
		backLayout = (LinearLayout) findViewById(cn.selmezo.android.R.id.back_lay);
		backLayout.setVisibility(View.GONE);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			// For example, the first press finds 0, shows exit_tip, sets the count to 1 and
			// returns true. A second press then reaches super.onKeyDown.
			if (backflag > 0) {
				result = super.onKeyDown(keyCode, event);
			} else {
				ToastUtil.show(this, getString(cn.selmezo.android.R.string.exit_tip));
				backflag++;
				result = true;
			}

		} else
			result = super.onKeyDown(keyCode, event);

		return result;
	}

}
