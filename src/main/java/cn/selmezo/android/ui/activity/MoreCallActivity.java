/*
 * Shows the service hotline screen inside the tab group. initView sets up the shared title bar: it
 * hides the back button, top image and back layout and shows this screen's title. Tapping the
 * hotline image starts a phone call to a fixed number, and the back key is handed to the parent
 * BaseGroup.
 */
package cn.selmezo.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.ui.tabGroup.BaseGroup;

public class MoreCallActivity extends Activity {

	private TextView titleTextView;

	private ImageView titleImageView;

	private LinearLayout backLayout;

	private Button backBtn;

	private ImageView servicehotcall;

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.more_call:
				// 拨打服务热线
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:4001234567"));
				startActivity(intent);
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_more_call);
		initView();
	}

	private void initView() {
		backBtn = (Button) findViewById(R.id.title_bt_back);
		// INVISIBLE keeps the back button's space in the title bar, while GONE below removes the
		// image and back layout from the layout entirely.
		backBtn.setVisibility(View.INVISIBLE);
		titleImageView = (ImageView) findViewById(R.id.img_netease_top);
		titleImageView.setVisibility(View.GONE);
		titleTextView = (TextView) findViewById(R.id.title_txt);
		titleTextView.setText(R.string.more_call_title);
		titleTextView.setVisibility(View.VISIBLE);
		backLayout = (LinearLayout) findViewById(R.id.back_lay);
		backLayout.setVisibility(View.GONE);
		servicehotcall = (ImageView) findViewById(R.id.more_call);
		registEvent();
	}

	private void registEvent() {
		servicehotcall.setOnClickListener(clickListener);
	}

	/**
	 * The back key goes to the hosting BaseGroup, which must be the parent or the cast throws;
	 * other keys use the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/** 返回键交给父容器处理 */
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return ((BaseGroup) getParent()).onKeyDown(keyCode, event);
		else
			return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
