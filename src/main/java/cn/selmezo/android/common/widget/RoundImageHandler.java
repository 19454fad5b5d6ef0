/*
 * Shows the stored bitmap on the RoundImageView when message 1 arrives. RoundImageLoadingListener
 * stores the bitmap and sends that message. Other message codes are ignored.
 */
package cn.selmezo.android.common.widget;

import android.os.Handler;
import android.os.Message;

class RoundImageHandler extends Handler {
	final RoundImageView roundImageView;

	RoundImageHandler(RoundImageView roundImageView) {
		this.roundImageView = roundImageView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// the loaded bitmap is ready to show
			roundImageView.setImageBitmap(roundImageView.bitmap);
			break;
		}
	}
}
