package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The "call" row: opens the dialer with the service number.
 */
class NormalIssueSecondClickListener implements View.OnClickListener {

	final NormalIssueActivity activity;

	NormalIssueSecondClickListener(NormalIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
	}
}
