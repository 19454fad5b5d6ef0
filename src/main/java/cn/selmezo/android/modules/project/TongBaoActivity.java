package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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
import cn.selmezo.android.modules.base.BaseActivity;
import cn.selmezo.android.modules.project.adapter.ChatAdapter;
import cn.selmezo.android.modules.project.adapter.ExpressionAdapter;
import cn.selmezo.android.modules.project.adapter.ViewPagerAdapter;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.project.entity.ChatMessageInfo;
import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.modules.project.entity.ProjectDetailBean;
import cn.selmezo.android.modules.project.entity.TongBaoUserBean;
import cn.selmezo.android.modules.project.util.ChatData2JsonUtil;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.project.util.GetChatDataUtil;
import cn.selmezo.android.modules.project.util.XmppLoginManager;
import cn.selmezo.android.modules.project.widget.AudioRecordButton;
import cn.selmezo.android.modules.project.widget.ExpandGridView;
import cn.selmezo.android.modules.project.xmpp.ChatMessageListener;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TongBaoActivity extends BaseActivity {

	RelativeLayout onlineLayout;// 在线聊天界面
	ScrollView offlineLayout;// 离线留言界面
	ListView messageListView;// 在线常用语
	ProjectDetailBean projectDetail;// 项目详情
	// 通宝聊天界面
	ImageView emojiIcon, sendIcon, voiceIcon;
	EditText inputEditText;
	ListView contentListView; // 对话气泡
	AudioRecordButton voiceButton;// 语音按钮
	private QuickPhraseAdapter quickPhraseAdapter;// 快捷短语adapter
	ChatAdapter chatAdapter;// 聊天adapter
	private ViewPager expressionPager;
	LinearLayout emojiGroup;
	private List expressionNames;
	private TextView titleView;

	// 离线留言
	TextView offlineInfoView;// 离线提醒
	EditText offlinePhoneEdit;// 拨打电话电话号码输入框
	EditText offlineNameEdit;// 离线留言姓名输入框
	EditText offlineMsgPhoneEdit;// 离线留言电话号码输入框
	private EditText offlineAddressEdit;// 离线留言地址
	EditText offlineContentEdit;// 离线留言内容
	private Button offlineCallButton;// 拨打电话按钮
	private Button offlineMsgButton;// 留言提交按钮
	private ImageView leftIcon;// 左方图标
	private TextView sendEmojiIcon;// 表情布局发送按钮

	private String[] cannedMessages = { "给您留过言，未收到资料，请给我来电。",
			"请问贵公司哪里有样板店或直营店？", "请给我打电话，并寄加盟资料。", "很想合作，来电话细谈吧。",
			"对这个项目很感兴趣，请尽快寄资料。" };
	List chatMessages = new ArrayList();// 聊天消息对象数组(封装在adapter里的)
	ChatMessageInfo contactInfo; // 从本地记录读取的联系人信息
	ChatMessageInfo currentContact; // 当前对话的联系人信息
	String projectName, projectId;// 项目名称，项目id
	String url;// 传入的url地址
	String sourceFrom;// 传入的来源标识
	String userName;
	String userIcon;
	String userCtId;// 项目详情中的idCt
	public NewMessageReceiver messageReceiver;
	String companyId;// 企业帐号的idcompany
	String channelId;
	GetChatDataUtil chatDataUtil;
	boolean isReplying = false;
	Handler uiHandler = new Handler();
	Runnable refreshTask = new RefreshRunnable(this);
	private View.OnKeyListener enterKeyListener = new EnterKeyListener(this);

	@SuppressLint("HandlerLeak")
	Handler sendStatusHandler = new SendStatusHandler(this);
	@SuppressLint("HandlerLeak")
	Handler callStatusHandler = new CallStatusHandler(this);
	@SuppressLint("HandlerLeak")
	Handler leaveMessageHandler = new LeaveMessageHandler(this);

	// 先请求当前联系人信息，在回调中处理语音消息
	final void sendVoiceMessage(float duration, final String url) {
		if (currentContact != null) {
			chatDataUtil.requestContactInfo(currentContact.getIdCt(), companyId);
			chatDataUtil.setInfoCallback(new VoiceInfoCallback(this, url, duration));
		}
	}

	// 验证手机号
	private boolean isValidPhone(String phoneNumber) {
		// 非空，是数字，长度为11位
		boolean isLegal = false;
		// Accepts only 11 digits starting with 13, 15, 17 or 18. An empty string passes
		// isDigitsOnly but fails the length check.
		if (TextUtils.isDigitsOnly(phoneNumber) && phoneNumber.length() == 11) {
			if (phoneNumber.startsWith("13") || phoneNumber.startsWith("15")
					|| phoneNumber.startsWith("17")
					|| phoneNumber.startsWith("18")) {
				isLegal = true;
			}
		}

		return isLegal;
	}

	boolean isSubmitting = false;// 是否正在提交，防止重复提交

	// gridview表情
	private View createExpressionPage(int position) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gridview = (ExpandGridView) view
				.findViewById(R.id.gridview);
		List list = new ArrayList();
		// Page 1 takes names 0–19 and page 2 takes name 20 to the end. With the 40 names built in
		// initData, each page holds 20 faces plus the delete cell, 21 in all. Any other position
		// gets only the delete cell. expressionNames needs at least 20 entries, or subList throws.
		if (position == 1) {
			list.addAll(expressionNames.subList(0, 20));
		} else if (position == 2) {
			list.addAll(expressionNames.subList(20, expressionNames.size()));
		}

		list.add("delete_expression");

		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this,
				1, list);
		gridview.setAdapter(expressionAdapter);
		gridview.setOnItemClickListener(new ExpressionItemClickListener(
				this, expressionAdapter));
		return view;

	}

	// 提交拨打电话请求
	private void submitCallRequest(final String phoneNumber) {
		Toast.makeText(this, "正在提交电话号码，请稍候...", Toast.LENGTH_SHORT).show();
		new TongBaoCallThread(this, phoneNumber).start();
	}

	/**
	 * 消息列表相关动态加载
	 */
	@SuppressLint({ "NewApi", "InflateParams" })
	private void initMessageList() {
		messageListView = (ListView) findViewById(R.id.mess_lv);
		quickPhraseAdapter = new QuickPhraseAdapter(this,
				cannedMessages);
		messageListView.setAdapter(quickPhraseAdapter);
	}

	/**
	 * 启动聊天连接线程
	 */
	final void startConnectThread() {
		Thread connectThread = new Thread(new ConnectRunnable(this));
		connectThread.start();
	}

	/**
	 * 发送文字消息给通宝
	 */
	final void sendMessage() {
		String text = inputEditText.getText().toString();
		// Empty text, or either connection flag false, only posts 4352 to sendStatusHandler and
		// starts no send thread.
		if (text.equals("") || XmppLoginManager.loggedIn == false
				|| XmppLoginManager.loginSuccess == false) {
			sendStatusHandler.sendEmptyMessage(4352);
		} else {
			Thread sendThread = new Thread(new SendMessageRunnable(this, text));
			sendThread.start();
		}
	}

	/**
	 * 加载历史聊天记录，和当前到访者用户信息，如果有的话
	 */
	private void loadChatHistory() {
		boolean chatResult = ChatFileUtil.exists(new File(
				ChatFileUtil.historyDir + chatDataUtil.getChatFileName(companyId)));
		if (chatResult == true) {
			List<ChatlocalBean> templateObject = new ArrayList<ChatlocalBean>();
			String result = ChatFileUtil.readFile(ChatFileUtil.historyDir
					+ chatDataUtil.getChatFileName(companyId));
			// The history file holds records, each followed by one separator character. Dropping
			// the last character and adding brackets turns them into one JSON array: `{a},{b},`
			// becomes `[{a},{b}]`. An empty file makes substring throw; it is caught below, so
			// the screen opens without history.
			try {
				result = result.substring(0, result.length() - 1);
				result = "[" + result + "]";
				templateObject = JSON.parseArray(result, ChatlocalBean.class);
				for (ChatlocalBean cb : templateObject) {
					TongBaoUserBean ctMessage = new TongBaoUserBean();
					// Only "me" marks a sent bubble. Any other sender is shown as received and keeps
					// its head icon.
					if (cb.getFrom().equals("me")) {
						ctMessage.setType(ChatAdapter.TYPE_MINE);
					} else {
						ctMessage.setType(ChatAdapter.TYPE_OTHER);
						ctMessage.setUserHeadIcon(cb.getHeardicon());
					}
					ctMessage.setMessagetype(Integer.parseInt(cb.getType()));
					ctMessage.setUserName(cb.getName());
					ctMessage.setTime(cb.getTime());
					ctMessage.setSendState(true);
					// Every type other than text is treated as voice. content holds the voice file
					// path and voice_seconds must parse as a float.
					if (Integer.parseInt(cb.getType()) == ChatAdapter.MESSAGE_TEXT) {
						ctMessage.setUserContent(cb.getContent());
					} else {
						ctMessage.setUserVoiceTime(Float.parseFloat(cb
								.getVoice_seconds()));
						ctMessage.setUserVoicePath(cb.getContent());
					}
					chatMessages.add(ctMessage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			chatAdapter.setItems(chatMessages);
			chatAdapter.notifyDataSetChanged();
			// Scrolls to the newest message, the last one appended.
			contentListView.setSelection(chatMessages.size() - 1);
		}
		boolean chatUserResult = ChatFileUtil.exists(new File(
				ChatFileUtil.basePath
						+ chatDataUtil.getChatFileName(companyId)));
		// 获取联系人信息
		if (chatUserResult) {
			String result = ChatFileUtil.readFile(ChatFileUtil.basePath
					+ chatDataUtil.getChatFileName(companyId));
			// The contact file holds one object with the same trailing character, so it is parsed
			// as a single JSONObject. onPause writes this file.
			result = result.substring(0, result.length() - 1);
			JSONObject json = JSON.parseObject(result);
			contactInfo = new ChatMessageInfo();
			contactInfo.setUserName(json.getString("username"));
			contactInfo.setHeadIcon(json.getString("heardicon"));
			contactInfo.setIdCt(json.getString("idCt"));
			contactInfo.setChannelId(json.getString("channel_id"));
		}
	}

	// 提交拨打电话请求
	final void callPhone() {
		String phoneNumber = offlinePhoneEdit.getText().toString();
		if (isValidPhone(phoneNumber)) {
			submitCallRequest(phoneNumber);
		} else {
			Toast.makeText(this, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
		}

	}

	// 提交留言
	final void submitLeaveMessage() {
		if (validateLeaveMessageForm()) {
			startLeaveMessageThread();
		}
	}

	private boolean validateLeaveMessageForm() {
		boolean isOk = false;
		String phonenum = offlineMsgPhoneEdit.getText().toString();
		if (TextUtils.isEmpty(offlineNameEdit.getText().toString())) {
			Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phonenum)) {
			Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isDigitsOnly(phonenum) && phonenum.length() == 11) {
			if (phonenum.startsWith("13") || phonenum.startsWith("15")
					|| phonenum.startsWith("17") || phonenum.startsWith("18")) {
				if (TextUtils.isEmpty(offlineContentEdit.getText().toString())) {
					Toast.makeText(this, "留言内容不能为空", Toast.LENGTH_SHORT).show();
				} else {
					isOk = true;
				}
			} else {
				ToastUtil.show(this, "请填写正确的手机号");
			}
		} else {
			ToastUtil.show(this, "请填写正确的手机号");
		}
		return isOk;
	}

	private void startLeaveMessageThread() {

		// Only one leave-message thread starts while isSubmitting is true. It is set here, so a
		// later submission needs it cleared back to false.
		if (isSubmitting == false) {
			isSubmitting = true;
			new LeaveMessageThread(this).start();
		}

	}

	// 留言成功后清空输入框
	final void clearLeaveMessageForm() {
		offlineNameEdit.setText("");
		offlineContentEdit.setText("");
	}

	// 添加自定义表情
	public List createExpressionNames(int count) {
		List List = new ArrayList();
		// Names run from tb_1 to tb_count, so createExpressionNames(40) gives tb_1…tb_40. A count
		// of 0 gives an empty list.
		for (int i = 1; i <= count; i++) {
			String name = "tb_" + i;
			List.add(name);
		}
		return List;
	}

	@Override
	protected void initViews() {
		onlineLayout = (RelativeLayout) findViewById(R.id.tongbao_online);
		offlineLayout = (ScrollView) findViewById(R.id.tongbao_offline);
		inputEditText = (EditText) findViewById(R.id.mess_et);
		sendIcon = (ImageView) findViewById(R.id.mess_iv);
		emojiIcon = (ImageView) findViewById(R.id.emoji);
		voiceIcon = (ImageView) findViewById(R.id.voice_iv);
		expressionPager = (ViewPager) findViewById(R.id.vPager);
		contentListView = (ListView) findViewById(R.id.content_lv);
		voiceButton = (AudioRecordButton) findViewById(R.id.voice_btn);

		leftIcon = (ImageView) findViewById(R.id.title_left_iv);
		titleView = (TextView) findViewById(R.id.title_middle_tv);
		offlineInfoView = (TextView) findViewById(R.id.tongbao_offline_info_tv);
		offlinePhoneEdit = (EditText) findViewById(R.id.tongbao_offline_phonenum);
		offlineNameEdit = (EditText) findViewById(R.id.tongbao_offline_msg_name);
		offlineMsgPhoneEdit = (EditText) findViewById(R.id.tongbao_offline_msg_phonenum);
		offlineAddressEdit = (EditText) findViewById(R.id.tongbao_offline_msg_address);
		offlineContentEdit = (EditText) findViewById(R.id.tongbao_offline_msg_content);
		offlineCallButton = (Button) findViewById(R.id.tongbao_offline_call_btn);
		offlineMsgButton = (Button) findViewById(R.id.tongbao_offline_msg_btn);
		sendEmojiIcon = (TextView) findViewById(R.id.send_emoji_icon);
		emojiGroup = (LinearLayout) findViewById(R.id.emoji_group);
	}

	@Override
	protected void initData() {
		// The intent must carry projectDetailBean and a non-null extras bundle, or the following
		// calls throw.
		projectDetail = (ProjectDetailBean) getIntent().getSerializableExtra(
				"projectDetailBean");
		companyId = projectDetail.getIdCpinfo();
		ChatMessageListener.chatFrom = companyId + "@" + Const.XMPP_YOU;
		userCtId = projectDetail.getIdCt();
		projectName = projectDetail.getProjectname();
		projectId = projectDetail.getPrjectid();
		url = getIntent().getExtras().getString("url");
		sourceFrom = getIntent().getExtras().getString("from");
		titleView.setText(projectName + "-咨询");
		chatDataUtil = new GetChatDataUtil();

		chatAdapter = new ChatAdapter(this);
		// The adapter shares the chatMessages list, so loadChatHistory appends to the same list it
		// shows.
		chatAdapter.setItems(chatMessages);
		contentListView.setDivider(null);
		contentListView.setAdapter(chatAdapter);
		chatAdapter.notifyDataSetChanged();

		leftIcon.setOnClickListener(new TongBaoBackListener(this));
		voiceIcon.setOnClickListener(new VoiceIconClickListener(this));
		voiceButton.setAudioFinishRecorderListener(new AudioFinishListener(this));
		sendIcon.setOnClickListener(new SendClickListener(this));
		emojiIcon.setOnClickListener(new EmojiClickListener(this));
		// 40 names fill the two 20-face pages built below.
		expressionNames = createExpressionNames(40);
		List list = new ArrayList();
		View gv1 = createExpressionPage(1);
		View gv2 = createExpressionPage(2);
		list.add(gv1);
		list.add(gv2);
		expressionPager.setAdapter(new ViewPagerAdapter(list));
		inputEditText.setOnKeyListener(enterKeyListener);
		inputEditText.setOnClickListener(new InputClickListener(this));

		try {
			loadChatHistory();
		} catch (Exception e) {
			e.printStackTrace();
		}

		messageReceiver = new NewMessageReceiver(this);
		IntentFilter intentFilter = new IntentFilter("cn.selmezo.android.newmsg");
		registerReceiver(messageReceiver, intentFilter);

		ChatMessageListener.paused = false;// 聊天界面已打开，销毁时置回true
		// 判断网络连接是否OK
		// 显示加载框
		loadingDialog.showLoading("正在加载...");
		loadingDialog.setCancelable(true);
		if (XmppLoginManager.loggedIn == true
				&& XmppLoginManager.loginSuccess == true) {
			startConnectThread();
			isOffline = false;
		} else {
			loadingDialog.cancel();
			onlineLayout.setVisibility(View.GONE);
			offlineLayout.setVisibility(View.VISIBLE);
			isOffline = true;
			String offlineHint = "由于网络原因，您的会话连接已断开\n您可以给他在线留言或免费呼叫他";
			SpannableStringBuilder sp = new SpannableStringBuilder(offlineHint);
			// Offsets index into offlineHint, counting the "\n" at index 16 as one character.
			// 22–26 covers "在线留言" and 27–31 covers "免费呼叫". Any edit to the text must move these
			// offsets.
			sp.setSpan(new ForegroundColorSpan(Color.RED), 22, 26,
					sp.SPAN_EXCLUSIVE_INCLUSIVE);
			sp.setSpan(new ForegroundColorSpan(Color.RED), 27, 31,
					sp.SPAN_EXCLUSIVE_INCLUSIVE);
			offlineInfoView.setText(sp);
		}

		offlinePhoneEdit.setOnKeyListener(new PhoneKeyListener(this));
		offlineCallButton.setOnClickListener(new CallClickListener(this));
		offlineMsgButton.setOnClickListener(new LeaveMessageClickListener(this));
		sendEmojiIcon.setOnClickListener(new SendEmojiClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tongbaoactivity);
		// Views are looked up first because initMessageList and initData use them.
		initViews();
		initMessageList();
		initData();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Restores the flag that initData cleared while the chat screen was open.
		ChatMessageListener.paused = true;

		// The receiver is null if initData stopped before registering it. Unregistering an
		// unregistered receiver would throw.
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The contact is saved only while connected and once userIcon is known. loadChatHistory
		// reads this file back into contactInfo.
		if (XmppLoginManager.loggedIn == true && userIcon != null) {
			JSONObject contact = null;
			try {
				contact = ChatData2JsonUtil.toJson(projectName,
						userName, userIcon, channelId, currentContact, url,
						projectId, sourceFrom, companyId);
				ChatFileUtil.write(contact.toJSONString() + ",",
						ChatFileUtil.basePath
								+ chatDataUtil.getChatFileName(companyId), false);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
