/*
 * Builds the About screen. onCreate drops the window title, inflates the layout, runs findViews to
 * bind the views, and then runs initScreen to wire them, so findViews must come first or the
 * wiring would touch null fields. initScreen fills the version label from the package info, hooks
 * up the back arrow, and through setupListeners attaches handlers to the service row and to a
 * phone popup. isSimReady reports whether the telephony SIM state is ready.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.widget.HeadIconPopupView;

import com.fennolio.bal.util.PackageUtil;

public class AboutUsActivity extends BaseSwipeActivity {

	private TextView titleMiddleText;
	private ImageView titleLeftImage;
	private TextView versionText;

	RelativeLayout mainLayout;
	private RelativeLayout serviceLayout;
	 HeadIconPopupView phoneView;
	/**
	 * Needs serviceLayout already bound by findViews. Each call builds a fresh popup and replaces
	 * the one held in phoneView.
	 */
	private void setupListeners(){
		 phoneView = new HeadIconPopupView(this);
			phoneView.setOnsvPhoneClickListener(new AboutUsServiceListener(this));

			serviceLayout.setOnClickListener(new AboutUsViewClickListener(this));

		}
	final boolean isSimReady() {
		boolean isReady;
		TelephonyManager telMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Only SIM_STATE_READY gives true. An absent SIM, a locked or unknown state, or any other
		// state falls through to false.
		switch (telMgr.getSimState()) {
		case TelephonyManager.SIM_STATE_READY:
			isReady = true;
			break;
		case TelephonyManager.SIM_STATE_ABSENT:
		default:
			isReady = false;
			break;
		}
		return isReady;
	}

	protected void findViews() {

		titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
		titleMiddleText = (TextView) findViewById(R.id.title_middle_tv);
		titleMiddleText.setText("");
		versionText = (TextView) findViewById(R.id.about_us_version);
		mainLayout = (RelativeLayout) findViewById(R.id.mainrl);
		serviceLayout  = (RelativeLayout) findViewById(R.id.about_service_rl);

	}

	protected void initScreen() {
		setupListeners();
		versionText.setText(""+PackageUtil.getAppVersionName());
		titleLeftImage.setOnClickListener(new AboutUsBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, because Android throws if they
		// are requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_us);
		findViews();
		initScreen();
	}


}
