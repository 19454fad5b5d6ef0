/*
 * Updates the chat screen on the main thread for three message codes. A sent message clears the
 * input. A sent or received message rebinds messageList to the adapter and scrolls to its last
 * item. A disconnect swaps the online panel for the offline one and shows a highlighted notice.
 * The activity is held through a WeakReference, so messages that arrive after it has been
 * collected are ignored.
 */
package cn.selmezo.android.modules.project;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.lang.ref.WeakReference;

class ChatMessageHandler extends Handler {

	WeakReference activityRef;

	ChatMessageHandler(TongBaoAppActivity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {

		TongBaoAppActivity activity = (TongBaoAppActivity) this.activityRef.get();
		if (activity != null) {
			switch (msg.what) {
			case 4368:// 正常发出聊天消息
				activity.messageEdit.setText("");
				activity.contentAdapter.setItems(activity.messageList);
				activity.contentAdapter.notifyDataSetChanged();
				activity.contentListView.setSelection(activity.messageList.size() - 1);
				break;
			case 4369:// 收到聊天消息
				activity.contentAdapter.setItems(activity.messageList);
				activity.contentAdapter.notifyDataSetChanged();
				activity.contentListView.setSelection(activity.messageList.size() - 1);
				break;
			case 4352:// 连接断开
				activity.loadingDialog.cancel();
				activity.onlineLayout.setVisibility(View.GONE);
				activity.offlineLayout.setVisibility(View.VISIBLE);
				// Swiping is turned back on once the session has ended.
				activity.swipeEnabled = true;

				String textAlert = "由于网络原因，您的会话连接已断开\n您可以给他在线留言或免费呼叫他";
				// 字符串可变字符串
				SpannableStringBuilder builder = new SpannableStringBuilder(textAlert);

				// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
				ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.RED);
				// Offsets 22–26 and 27–31 mark 在线留言 and 免费呼叫 in textAlert, counting the newline as
				// one character; they must be recounted whenever the text changes.
				builder.setSpan(blackSpan, 22, 26, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

				ForegroundColorSpan blackSpan1 = new ForegroundColorSpan(Color.RED);
				builder.setSpan(blackSpan1, 27, 31, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				activity.offlineInfoText.setText(builder);
				break;
			default:
				break;
			}
		}
	}
}
