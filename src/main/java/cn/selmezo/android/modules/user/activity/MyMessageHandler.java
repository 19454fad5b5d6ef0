/*
 * Applies load results to the message list. Message 1 sorts channelList newest first, shows it
 * through messageAdapter with swiping enabled, then prunes Const.channel_id on a background
 * thread. Message 0 shows the empty placeholder with swiping disabled, and 0x101 only redraws.
 * Every case clears the activity's loading flag.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderCallback;

import java.util.Collections;

class MyMessageHandler extends Handler {
	final MyMessageActivity activity;
	MyMessageHandler(MyMessageActivity activity){
		// The no-argument Handler constructor binds to the constructing thread's Looper, so this
		// must be built on the UI thread for these view updates to run there.
		super();
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			MessageTimeComparator messageTimeComparator = new MessageTimeComparator(activity);
			Collections.sort(activity.channelList, messageTimeComparator);
			activity.messageListView.setAdapter(activity.messageAdapter);
			activity.messageListView.setSlideOpen(true);
			activity.messageAdapter.notifyDataSetChanged();
			activity.loading = false;
			new Thread(new ChannelCleanupTask(this)).start();
			break;
		case 0:
			activity.messageListView.setAdapter(activity.loadingAdapter);
			activity.messageListView.setSlideOpen(false);
			activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
			activity.loadingAdapter.setText("您还没有消息记录");
			activity.loadingAdapter.setListener((PlaceholderCallback) null);
			activity.loadingAdapter.notifyDataSetChanged();
			activity.loading = false;
			break;
		case 0x101:
			activity.messageAdapter.notifyDataSetChanged();
			activity.loading = false;
			break;
		}
	}
}
