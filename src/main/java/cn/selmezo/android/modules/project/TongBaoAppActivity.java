/*
 * Chat screen for one project, set up in onCreate by findViews, initMessageList and initScreen, in
 * that order. initScreen reads the ProjectDetailBean from the intent and wires the chat list,
 * emoji pager, voice recording and quick replies. It registers a new-message receiver, then
 * chooses a mode from XmppLoginManager's static flags: if logged in, it starts the LoginSendTask
 * thread; otherwise it shows an offline form for a call request or a written message. Background
 * threads receive this activity and share its package-private fields and handlers.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.dialog.LoadingDialog;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.project.adapter.ChatAdapter;
import cn.selmezo.android.modules.project.adapter.ExpressionAdapter;
import cn.selmezo.android.modules.project.adapter.MessageAdapter;
import cn.selmezo.android.modules.project.adapter.ViewPagerAdapter;
import cn.selmezo.android.modules.project.xmpp.ChatMessageListener;
import cn.selmezo.android.modules.project.entity.BaseStringBean;
import cn.selmezo.android.modules.project.entity.ProjectDetailBean;
import cn.selmezo.android.modules.project.util.AudioChatHelper;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.project.util.ChatHistoryUtil;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.project.util.ProjectJsonBuilder;
import cn.selmezo.android.modules.project.util.XmppLoginManager;
import cn.selmezo.android.modules.project.widget.AudioRecordButton;
import cn.selmezo.android.modules.project.widget.ExpandGridView;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天Activity
 */
public class TongBaoAppActivity extends
		BaseSwipeActivity {

	ProjectDetailBean projectDetail;
	String cpInfoId;
	String ctId;
	String projectName;
	String projectId;
	/**
	 * Checked in onDestroy: while it is false, a "logout" message is sent on a new thread.
	 */
	boolean logoutSent = false;
	Runnable pollTask = new LogoutTask(this);
	/**
	 * Built during field initialization, so it binds to the looper of the thread that constructs
	 * the activity.
	 */
	Handler pollHandler = new Handler();

	/**
	 * initScreen hides onlineLayout and shows offlineLayout when the two XMPP login flags are not
	 * both set.
	 */
	RelativeLayout onlineLayout;
	ScrollView offlineLayout;

	LinearLayout emojiGroup;
	EditText messageEdit;
	ImageView emojiButton;
	ImageView sendView;
	AudioRecordButton voiceButton;
	ListView contentListView;
	private ImageView backView;
	private TextView titleText;
	TextView offlineInfoText;

	/**
	 * offlinePhoneEdit feeds the call request and the others feed the written message;
	 * validateMessageForm does not check offlineAddressEdit.
	 */
	EditText offlinePhoneEdit;
	EditText offlineNameEdit;
	EditText offlineMsgPhoneEdit;
	private EditText offlineAddressEdit;
	EditText offlineContentEdit;

	private Button callButton;
	private Button msgButton;

	String[] presetMessages = {
			"给您留过言，未收到资料，请给我来电。",
			"请问贵公司哪里有样板店或直营店？",
			"",
			"很想合作，来电话细谈吧。",
			"对这个项目很感兴趣，请尽快寄资料。"
	};
	/**
	 * Filled with tb_1 to tb_40 in initScreen before createEmojiPage reads it.
	 */
	private List emojiList;
	private ViewPager emojiPager;
	private MessageAdapter messAdapter;
	ImageView voiceView;
	AudioChatHelper messageSender;
	ListView messListView;
	ChatAdapter contentAdapter;
	List messageList = new ArrayList();

	private View.OnKeyListener keyListener = new ChatEnterSendListener(this);

	/**
	 * Created in initScreen; sendChatText posts to it and onDestroy clears it, so both need
	 * initScreen to have run.
	 */
	ChatMessageHandler messageHandler;

	public ChatMessageReceiver newMsgReceiver;

	LoadingDialog loadingDialog;

		/**
		 * Builds one pager page: a grid of that page's emoji names followed by a
		 * "delete_expression" entry, with an ExpressionClickListener bound to the page's adapter.
		 */
		private View createEmojiPage(int emojiPageNum) {
			View gridView = View.inflate(TongBaoAppActivity.this,
					R.layout.expression_gridview, null);
			ExpandGridView gv = (ExpandGridView) gridView
					.findViewById(R.id.gridview);
			List<String> list = new ArrayList<String>();

			// From 40 names, page 1 takes tb_1 to tb_20 and page 2 takes tb_21 to tb_40, giving 21
			// cells each with the delete entry. Any other page number gets only the delete entry,
			// and a list shorter than 20 makes subList throw.
			if (emojiPageNum == 1) {
				list.addAll(emojiList.subList(0, 20));
			} else if (emojiPageNum == 2) {
				list.addAll(emojiList.subList(20, emojiList.size()));
			}

			list.add("delete_expression");
			final ExpressionAdapter expressionAdapter = new ExpressionAdapter(
					this, 1, list);
			gv.setAdapter(expressionAdapter);
			gv.setOnItemClickListener(new ExpressionClickListener(this,
					expressionAdapter));
			return gridView;
		}

	/**
	 * Shows a short toast, then runs the call request for the number on a separate
	 * CallRequestThread.
	 */
	private void startCall(String number) {

			Toast.makeText(this, "", Toast.LENGTH_SHORT)
					.show();
			new CallRequestThread(this, number).start();
	}

	private void startSession() {
		new Thread(new ChatHistoryLoadTask(this)).start();
	}

	final void startPolling() {
		new Thread(new LoginSendTask(this)).start();
	}

	private void submitMessage() {
		// 防止重复提交留言
		if (!requesting) {
			// Raised before the thread starts, so taps made while it stays true start no second
			// ConsultRequestThread.
			requesting = true;
			new ConsultRequestThread(this).start();
		}
	}

	/**
	 * Must run after setContentView; an id missing from the layout leaves a null field that throws
	 * when initScreen uses it.
	 */
	protected void findViews() {
		onlineLayout = (RelativeLayout) findViewById(R.id.tongbao_online);
		offlineLayout = (ScrollView) findViewById(R.id.tongbao_offline);

		messageEdit = ((EditText) findViewById(R.id.mess_et));
		sendView = ((ImageView) findViewById(R.id.mess_iv));
		emojiButton = ((ImageView) findViewById(R.id.emoji));
		voiceView = ((ImageView) findViewById(R.id.voice_iv));
		emojiPager = ((ViewPager) findViewById(R.id.vPager));
		contentListView = ((ListView) findViewById(R.id.content_lv));
		voiceButton = (AudioRecordButton) findViewById(R.id.voice_btn);

		backView = (ImageView) findViewById(R.id.title_left_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);
		offlineInfoText = (TextView) findViewById(R.id.tongbao_offline_info_tv);

		offlinePhoneEdit = (EditText) findViewById(R.id.tongbao_offline_phonenum);

		offlineNameEdit = (EditText) findViewById(R.id.tongbao_offline_msg_name);
		offlineMsgPhoneEdit = (EditText) findViewById(R.id.tongbao_offline_msg_phonenum);
		offlineAddressEdit = (EditText) findViewById(R.id.tongbao_offline_msg_address);
		offlineContentEdit = (EditText) findViewById(R.id.tongbao_offline_msg_content);

		callButton = (Button) findViewById(R.id.tongbao_offline_call_btn);
		msgButton = (Button) findViewById(R.id.tongbao_offline_msg_btn);

		sendEmojiIcon = (TextView) findViewById(R.id.send_emoji_icon);
		emojiGroup = (LinearLayout) findViewById(R.id.emoji_group);
	}

	/**
	 * Requires 11 digits starting with 13, 15, 17 or 18: a 10-digit string fails on length, and an
	 * 11-digit string starting with 12 fails on its prefix.
	 */
	private boolean isValidPhone(String phone) {
		return TextUtils.isDigitsOnly(phone)
				&& (phone.length() == 11)
				&& (phone.startsWith("13") || phone.startsWith("15")
						|| phone.startsWith("17") || phone.startsWith("18"));
	}

	/**
	 * A phone number that passes isValidPhone starts the call; anything else only shows a toast.
	 */
	final void onCallClick() {
		if (isValidPhone(offlinePhoneEdit.getText().toString())) {
			startCall(offlinePhoneEdit.getText().toString());
		} else {
			Toast.makeText(this, "", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Checks, in order, name, phone present, phone format and content; the first failure shows its
	 * toast and returns false, so one tap reports at most one problem. The format test repeats the
	 * rule in isValidPhone.
	 */
	private boolean validateMessageForm() {
		boolean response = false;
		String phoneNum = offlineMsgPhoneEdit.getText().toString();

		if (TextUtils.isEmpty(offlineNameEdit
				.getText().toString())) {
			Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!(TextUtils.isDigitsOnly(phoneNum)
				&& (phoneNum.length() == 11) && (phoneNum.startsWith("13")
				|| phoneNum.startsWith("15") || phoneNum.startsWith("17") || phoneNum
					.startsWith("18")))) {
			ToastUtil.show(this, "请填写正确的手机号");
		} else if (TextUtils.isEmpty(offlineContentEdit
				.getText().toString())) {
			Toast.makeText(this, "留言内容不能为空", Toast.LENGTH_SHORT).show();
		} else {
			response = true;
		}
		return response;
	}

	final void onMessageClick() {
		if (validateMessageForm()) {
			submitMessage();
		}
	}

	/**
	 * Clears only name and content, so the phone number stays filled in for the next message.
	 */
	final void clearMessageForm() {
		offlineNameEdit.setText("");
		offlineContentEdit.setText("");
	}

	/**
	 * sendMessage acts only when projectInfo is non-null, and onPause saves history only when
	 * userId is non-null.
	 */
	BaseStringBean projectBean;
	String userId;
	String userName;
	String agentAvatar;
	BaseStringBean projectInfo;
	String url;
	String from;
	
	/**
	 * Sets the VoiceUploadCallback, carrying the clip's path and duration, before loadAdminAsync
	 * starts, so that it is registered when the load reports back.
	 */
	final void sendMessage(final float time, final String localPath) {
		if (projectInfo != null) {
			messageSender.setCallback(new VoiceUploadCallback(this, localPath, time));
			messageSender.loadAdminAsync(projectInfo.getUserName(), cpInfoId);
		} 
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	private void initMessageList() {
		messListView = (ListView) this.findViewById(R.id.mess_lv);
		messAdapter = new MessageAdapter(this, presetMessages);
		messListView.setAdapter(messAdapter);
		messListView
				.setOnItemClickListener(new QuickReplyClickListener(this));
	}

	private TextView sendEmojiIcon;

	/**
	 * Whitespace-only text counts as non-empty; empty text, or either login flag unset, posts
	 * message 4352 to messageHandler instead.
	 */
	final void sendChatText() {
		final String chatText = messageEdit.getText().toString();
		if (!chatText.equals("") && XmppLoginManager.loggedIn && XmppLoginManager.loginSuccess) {
			new Thread(new ChatSendMessageTask(this, chatText)).start();
		} else {
			messageHandler.sendEmptyMessage(4352);
		}
	}

	@Override
	protected void initScreen() {
		loadingDialog = new LoadingDialog(this,
				R.style.dialogTheme);

		messageHandler = new ChatMessageHandler(this);

		// A missing "projectDetailBean" extra leaves projectDetail null, and the next line then
		// throws NullPointerException.
		projectDetail = (ProjectDetailBean) getIntent().getSerializableExtra(
				"projectDetailBean");
		cpInfoId = projectDetail.getIdCpinfo();
		ChatMessageListener.chatFrom = new StringBuilder().append(cpInfoId)
				.append("@").append(Const.XMPP_YOU).toString();
		ctId = projectDetail.getIdCt();

		projectName = projectDetail.getProjectname();
		projectId = projectDetail.getPrjectid();
		// getExtras() must be non-null here; a missing "url" or "from" key just leaves that field
		// null.
		url = getIntent().getExtras().getString("url");
		from = getIntent().getExtras().getString("from");
		
		titleText.setText(new StringBuilder().append(this.projectName).append("").toString());

		messageSender = new AudioChatHelper();

		contentAdapter = new ChatAdapter(this);
		contentAdapter.setItems(messageList);
		contentListView.setDivider(null);
		contentListView.setAdapter(contentAdapter);
		contentAdapter.notifyDataSetChanged();

		backView.setOnClickListener(new BackClickListener(this));
		voiceView.setOnClickListener(new VoiceToggleListener(this));

		voiceButton
				.setAudioFinishRecorderListener(new VoiceRecordListener(this));

		sendView.setOnClickListener(new MorePanelToggleListener(this));

		emojiButton.setOnClickListener(new EmojiToggleListener(
				this));

		emojiList = buildNumberList(40);

		List emojiPageList = new ArrayList();
		View view1 = createEmojiPage(1);
		View view2 = createEmojiPage(2);
		emojiPageList.add(view1);
		emojiPageList.add(view2);

		emojiPager.setAdapter(new ViewPagerAdapter(emojiPageList));

		messageEdit.setOnKeyListener(keyListener);

		messageEdit.setOnClickListener(new ChatPanelHideListener(this));

		// The catch covers only creating and starting the thread; exceptions inside
		// ChatHistoryLoadTask occur on that thread.
		try {
			startSession();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		newMsgReceiver = new ChatMessageReceiver(this);
		IntentFilter filter = new IntentFilter("cn.selmezo.android.newmsg");
		registerReceiver(newMsgReceiver, filter);
		ChatMessageListener.paused = false;

		// Shown in both modes; the offline branch cancels it at once, and onPause dismisses it.
		loadingDialog.showLoading("");

		loadingDialog.setCancelable(true);

		if (XmppLoginManager.loggedIn && XmppLoginManager.loginSuccess) {
			// 登录成功则开始轮询任务
			startPolling();
			swipeEnabled = false;
		// 否则填充离线消息的界面元素并显示之
		} else {
			loadingDialog.cancel();
			onlineLayout.setVisibility(View.GONE);
			offlineLayout.setVisibility(View.VISIBLE);
			swipeEnabled = true;
			// 将“在线留言”和“免费呼叫”设为红色
			SpannableStringBuilder builder = new SpannableStringBuilder("由于网络原因，您的会话连接已断开\n您可以给他在线留言或免费呼叫他");
			// 由于网络原因， is 7 chars, 您的会话连接已断开 brings it to 16, the newline to 17 and 您可以给他 to 22. So
			// the first span is 22 to 26, 或 sits at 26, and the second span is 27 to 31. Editing
			// the text means recounting these offsets.
			builder.setSpan(new ForegroundColorSpan(Color.RED), 22, 26,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder.setSpan(new ForegroundColorSpan(Color.RED), 27, 31,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			offlineInfoText.setText(builder);
		}

		offlinePhoneEdit
				.setOnKeyListener(new ChatEnterKeyListener(this));

		callButton.setOnClickListener(new ChatSendClickListener(this));

		msgButton.setOnClickListener(new ChatShowSortClickListener(this));

		sendEmojiIcon.setOnClickListener(new ChatSendButtonListener(this));
	}


		/**
		 * Returns "tb_1" up to "tb_" + maxNumber in order; 3 gives tb_1, tb_2, tb_3, and 0 or less
		 * gives an empty list.
		 */
		public List buildNumberList(int maxNumber) {
			List numberList = new ArrayList();
			for (int i = 1; i <= maxNumber; i++) {
				numberList.add("tb_" + i);
			}
			return numberList;
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and findViews after it, because
		// the later setup uses the bound fields.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tongbaoactivity);
		findViews();
		initMessageList();
		initScreen();
	}

	boolean requesting = false;

	/**
	 * Both handlers are built with this activity during field initialization, before onCreate
	 * runs.
	 */
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new CallResultHandler(this);

	@SuppressLint("HandlerLeak")
	Handler statusHandler = new ConsultResultHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ChatMessageListener.paused = true;

		if (newMsgReceiver != null) {
			unregisterReceiver(newMsgReceiver);
		}

		// Unless logoutSent is true, a logout message for ctId and cpInfoId is sent on a
		// ChatSendTextTask thread.
		if (!logoutSent) {
			String msg = ProjectJsonBuilder.buildProjectParams(ctId, cpInfoId, url, "logout", null, null);
			new Thread(new ChatSendTextTask(this, msg)).start();
		}

		// A null token removes every pending callback and message, so nothing queued on this
		// handler runs after destruction.
		messageHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		loadingDialog.dismiss();
		// Saves the session as JSON to ChatFileUtil.baseDir plus the file name built from
		// cpInfoId. An exception is printed and the pause continues.
		if (XmppLoginManager.loggedIn && userId != null) {
			try {
				ChatFileUtil
						.writeToFile(
								ChatHistoryUtil.buildMessageJson(projectName,
										userName, userId, agentAvatar, projectInfo,
										url, projectId, from, cpInfoId),
								new StringBuilder()
										.append(ChatFileUtil.baseDir)
										.append(messageSender
												.buildLocalFileName(cpInfoId))
										.toString(), false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
