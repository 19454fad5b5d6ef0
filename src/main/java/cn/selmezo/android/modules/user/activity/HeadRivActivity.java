/*
 * Shows the user's portrait enlarged in a round image view, and a tap on the image closes the
 * screen through HeadRivCloseListener. An empty or missing stored portrait falls back to the
 * bundled default drawable.
 */
package cn.selmezo.android.modules.user.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.RoundImageView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;

public class HeadRivActivity extends BaseSwipeActivity {

	private RoundImageView avatarView;

	protected void findViews() {
		this.avatarView = ((RoundImageView) findViewById(R.id.zoom_image_view));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
		requestWindowFeature(1);
		setContentView(R.layout.user_headriv);
		findViews();
		// TextUtils.isEmpty treats both null and "" as no portrait, so both use the default
		// bitmap.
		if (TextUtils.isEmpty(AppPreferences.getPortrait())) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.grzx_tx_s);
			avatarView.setImageBitmap(bitmap);
		} else {
			avatarView.displayImage(AppPreferences.getPortrait());
		}
		
		this.avatarView.setOnClickListener(new HeadRivCloseListener(this));
	}

}
