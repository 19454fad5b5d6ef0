/*
 * Turns chat broadcasts into activity state, choosing a branch by the "line" extra. "chat" appends
 * a non-empty "msg" as an incoming text from the agent, saves it to the local history file and
 * asks messageHandler to refresh the list with code 4369. "online" takes the agent's details from
 * the "worker" extra and closes the loading dialog. Every other value, including a missing extra,
 * is treated as the agent going offline and switches the screen to the offline panel. Exceptions
 * from any branch are logged and dropped.
 */
package cn.selmezo.android.modules.project;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.selmezo.android.modules.project.adapter.ChatAdapter;
import cn.selmezo.android.modules.project.entity.BaseStringBean;
import cn.selmezo.android.modules.project.entity.TongBaoUserBean;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.project.util.ChatHistoryUtil;

class ChatMessageReceiver extends BroadcastReceiver {
	final TongBaoAppActivity activity;

	ChatMessageReceiver(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		try {
			String line = "";
			// A missing extra becomes the empty string, so the equals checks below never see null.
			if (intent.getStringExtra("line") == null) {
				line = "";
			} else {
				line = intent.getStringExtra("line");
			}

			if (line.equals("chat")) {
				String msg = "";
				if (intent.getStringExtra("msg") == null) {
					msg = "";
				} else {
					msg = intent.getStringExtra("msg");
				}
				// An empty message is ignored: nothing is added, saved or refreshed.
				if (!msg.equals("")) {
					TongBaoUserBean item = new TongBaoUserBean();

					// The entry is stamped with the current time and marked as an incoming text
					// from the agent identified by cpInfoId.
					String userName = this.activity.cpInfoId + "@" + "im.example";
					item.setUserName(userName);
					item.setUserHeadIcon(this.activity.agentAvatar);
					item.setUserContent(msg);
					final String messageTime = this.activity.messageSender.getCurrentTime();
					item.setTime(messageTime);
					item.setType(ChatAdapter.TYPE_OTHER);
					item.setMessagetype(ChatAdapter.MESSAGE_TEXT);

					this.activity.messageList.add(item);

					/** 添加本地缓存 */
					try {
						// The history file is named from cpInfoId under historyDir and written
						// with the flag true; a write failure is only logged, and the list is
						// still refreshed.
						ChatFileUtil.writeMessage(ChatHistoryUtil.buildWorkerMessage(userName, messageTime, msg,
								ChatAdapter.MESSAGE_TEXT, 0f, this.activity.agentAvatar),
								ChatFileUtil.historyDir + this.activity.messageSender.buildLocalFileName(this.activity.cpInfoId),
								true);
						this.activity.userName = messageTime;
						this.activity.userId = msg;
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					this.activity.messageHandler.sendEmptyMessage(4369);// 刷新聊天列表

				}
			} else if (line.equals("online")) {
				this.activity.logoutSent = true;
				this.activity.projectInfo = (BaseStringBean) intent.getSerializableExtra("worker");
				// The worker's avatar is used when present. Otherwise projectBean replaces
				// projectInfo, but only if it has an avatar; if not, projectInfo stays as
				// received.
				if (this.activity.projectInfo.getAvatar() != null) {
					/**
					 * 客服接入上线
					 */
					this.activity.agentAvatar = this.activity.projectInfo.getAvatar();

				} else {
					if (this.activity.projectBean.getAvatar() != null) {
						this.activity.projectInfo = this.activity.projectBean;
						this.activity.agentAvatar = this.activity.projectBean.getAvatar();
					}
				}
				this.activity.loadingDialog.cancel();
			} else {
				// offline下线
				this.activity.logoutSent = true;
				this.activity.swipeEnabled = true;
				this.activity.loadingDialog.cancel();
				this.activity.onlineLayout.setVisibility(View.GONE);
				this.activity.offlineLayout.setVisibility(View.VISIBLE);

				String textAlert = "客服已经离线，可能无法回复您\n您可以给他在线留言或免费呼叫他";
				// 字符串可变字符串
				SpannableStringBuilder builder = new SpannableStringBuilder(textAlert);

				// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
				ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.RED);
				// Offsets 20–24 and 25–29 cover 在线留言 and 免费呼叫 in this shorter text; they shift
				// whenever the first line changes.
				builder.setSpan(blackSpan, 20, 24, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				ForegroundColorSpan blackSpan1 = new ForegroundColorSpan(Color.RED);
				builder.setSpan(blackSpan1, 25, 29, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				this.activity.offlineInfoText.setText(builder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
