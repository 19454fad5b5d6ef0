/*
 * Applies category load results to MoreActivity. A message is acted on only if its "secondStr"
 * data equals activity.selectedName, so results for a category no longer selected, or with no
 * secondStr, are dropped. For what 1 it copies secondCategories into secondItems, shows the grid
 * with a new SecondMenuAdapter, hides the loading view and passes bannerList to the header. For
 * what 2 it hides the grid and shows the loading view in state 4, which MoreRetryClickListener
 * retries from.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class MoreActivityHandler extends Handler {

	final MoreActivity activity;

	MoreActivityHandler(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		final String secondStr = msg.getData().getString("secondStr");

		if (activity.selectedName.equals(secondStr)) {
			switch (msg.what) {

			case 1:
				activity.secondItems.clear();
				activity.secondItems.addAll(activity.secondCategories);
				activity.secondGrid.setAdapter(new SecondMenuAdapter(activity));
				activity.secondContainer.setVisibility(View.VISIBLE);

				activity.loadingView.setVisibility(View.GONE);
				activity.loadingView.setState(1);

				// selectedName must contain ';' here, or index 1 throws
				// ArrayIndexOutOfBoundsException.
				activity.headerView.setAdData(activity.bannerList, activity.selectedName.split(";")[1]);
				break;
			case 2: // 网络连接失败
				if ((msg.obj != null)
						&& (msg.obj instanceof Exception)) {
					Exception ex = (Exception) msg.obj;
					if ((ex.getMessage() != null)
							&& (ex.getMessage().contains("net is not Active"))) {
						Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(activity.getApplicationContext(), "",
							Toast.LENGTH_LONG).show();
				}
				activity.secondContainer.setVisibility(View.GONE);
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadingView.setState(4);
				break;
			}
		}
	}
}
