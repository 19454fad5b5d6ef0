package cn.selmezo.android.modules.message.ui;

import android.content.Intent;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.message.widget.MessageHeaderView;
import cn.selmezo.android.modules.project.util.Const;

/**
 * The head rows open the activity messages or the red-packet messages; their news is then read.
 */
class MessageHeadClickListener implements MessageHeaderView.OnMessageHeadClickedListener {

	final MessageActivity activity;

	MessageHeadClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessageHeadClicked(int which) {
		Intent intent;
		if (which == MessageHeaderView.ACTIVITY) {
			Const.hasActivityNewMessage = false;
			intent = new Intent(activity, ActivityMsgActivity.class);
		} else {
			Const.hasRedpackageNewMessage = false;
			intent = new Intent(activity, RedPackageMsgActivity.class);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
