package cn.selmezo.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.other.TongbaoActivity;
import cn.selmezo.android.modules.project.TongBaoAppActivity;
import cn.selmezo.android.modules.project.entity.ProjectDetailBean;
import cn.selmezo.android.modules.project.entity.TongBaoUserBean;
import cn.selmezo.android.modules.project.service.MsfService;
import cn.selmezo.android.modules.project.util.AudioChatHelper;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.project.util.SmackManager;
import cn.selmezo.android.modules.project.util.XmppConnectionManager;
import cn.selmezo.android.modules.project.util.XmppLoginManager;
import cn.selmezo.android.modules.project.util.XmppRegistration;
import cn.selmezo.android.modules.project.widget.AudioPlayer;
import cn.selmezo.android.modules.project.xmpp.ChatMessageListener;
import cn.selmezo.android.modules.user.activity.MyMessageActivity;
import cn.selmezo.stubserver.StandInServer;

/** Chat against the stand-in chat host (Vysper); a Smack client in the test plays the project's agent. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	static final String DOMAIN = "xmpp.server.example";
	/** The agent of project 101 in stubs/server/data/chat/agents.json. */
	static final String CP = "20891";

	XMPPConnection agent;
	/** Chat messages the agent received. */
	final BlockingQueue<Message> toAgent = new LinkedBlockingQueue<Message>();
	/** Headlines the agent received (login/logout JSON). */
	final BlockingQueue<JSONObject> headlines = new LinkedBlockingQueue<JSONObject>();

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		AppPreferences.setFirstStart(false);
		newChatProcess();
	}

	@After
	public void tearDown() throws Exception {
		if (agent != null) {
			disconnect(agent);
		}
		if (XmppRegistration.sharedConnection != null) {
			disconnect(XmppRegistration.sharedConnection);
		}
		XmppLoginManager.loggedIn = false;
		XmppLoginManager.loginSuccess = false;
		XmppLoginManager.initializing = false;
	}

	// ---- login ----

	@Test
	public void resumeRegistersTheDeviceLogsInAndBroadcastsSuccess() throws Exception {
		Activity screen = AppDriver.open(MyMessageActivity.class, null);
		runLoginService();
		assertTrue(XmppRegistration.sharedConnection.isAuthenticated());
		boolean reported = false;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			reported |= Const.ACTION_IS_LOGIN_SUCCESS.equals(sent.getAction()) && sent.getBooleanExtra("isLoginSuccess", false);
		}
		assertTrue(reported);
		// the registered account is on the chat host
		String name = AppPreferences.getXmppName();
		XMPPConnection device = loggedIn(name, "123456");
		assertTrue(device.isAuthenticated());
		disconnect(device);

		// the next start finds the account taken (conflict) and logs in with it
		screen.finish();
		newChatProcess();
		AppDriver.open(MyMessageActivity.class, null);
		runLoginService();
		assertEquals(name + "@" + DOMAIN, StringUtils.parseBareAddress(XmppRegistration.sharedConnection.getUser()));
	}

	@Test
	public void wrongPasswordReportsFailureAndStopsTheService() throws Exception {
		AppDriver.open(MyMessageActivity.class, null);
		Intent start = nextService();
		// an account whose stored password the host does not know
		AppPreferences.setXmppPwd("wrong");
		final MsfService service = Robolectric.buildService(MsfService.class, start).create().get();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(service).isStoppedBySelf();
			}
		});
		AppDriver.idle();
		assertTrue(!XmppLoginManager.loginSuccess && !XmppLoginManager.loggedIn && !XmppLoginManager.initializing);
	}

	@Test
	public void leavingTheAppStopsTheChatService() throws Exception {
		ActivityController<MyMessageActivity> screen = Robolectric.buildActivity(MyMessageActivity.class).setup();
		final MsfService service = runLoginService();
		// the app is no longer in the foreground when the screen stops
		ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
				RuntimeEnvironment.getApplication().getPackageName(), 1, null);
		app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(java.util.Collections.singletonList(app));
		screen.pause().stop();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(service).isStoppedBySelf();
			}
		});
		assertTrue(!XmppLoginManager.loggedIn);
	}

	// ---- chat screen ----

	@Test
	public void textReachesTheAgentAndTheReplyShowsAndIsStored() throws Exception {
		AppDriver.open(MyMessageActivity.class, null);
		runLoginService();
		startAgent();
		ActivityController<TongBaoAppActivity> chat = openChat();
		final TongBaoAppActivity screen = chat.get();
		waitForAgentOnline(screen);

		((EditText) screen.findViewById(R.id.mess_et)).setText("这个项目还在招商吗？");
		screen.findViewById(R.id.send_emoji_icon).performClick();
		Message sent = toAgent.poll(10, TimeUnit.SECONDS);
		assertNotNull(sent);
		assertEquals("这个项目还在招商吗？", sent.getBody());
		assertEquals(AppPreferences.getXmppName() + "@" + DOMAIN, StringUtils.parseBareAddress(sent.getFrom()));

		reply(sent.getFrom(), "您好，还在招商");
		final ListView list = (ListView) screen.findViewById(R.id.content_lv);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 2 && AppDriver.texts(list).contains("您好，还在招商");
			}
		});
		String history = ChatFileUtil.readFile(ChatFileUtil.historyDir + new AudioChatHelper().buildLocalFileName(CP));
		assertTrue(history, history.contains("\"content\":\"这个项目还在招商吗？\"") && history.contains("\"content\":\"您好，还在招商\""));

		// leaving the screen saves the conversation's summary: project, last message, agent
		chat.pause().stop().destroy();
		String summary = ChatFileUtil.readFile(ChatFileUtil.conversationDir + new AudioChatHelper().buildLocalFileName(CP));
		JSONObject last = JSON.parseObject(summary.substring(0, summary.length() - 1));
		assertEquals("味道小厨", last.getString("name"));
		assertEquals("您好，还在招商", last.getString("content"));
		assertEquals(CP, last.getString("channel_id"));
	}

	/** Sends one message, has the agent reply, closes the chat and returns the reopened chat's list once both show. */
	ListView sendReplyAndReopen(String mine, String theirs) throws Exception {
		AppDriver.open(MyMessageActivity.class, null);
		runLoginService();
		startAgent();
		ActivityController<TongBaoAppActivity> chat = openChat();
		waitForAgentOnline(chat.get());
		((EditText) chat.get().findViewById(R.id.mess_et)).setText(mine);
		chat.get().findViewById(R.id.send_emoji_icon).performClick();
		Message sent = toAgent.poll(10, TimeUnit.SECONDS);
		reply(sent.getFrom(), theirs);
		final ListView first = (ListView) chat.get().findViewById(R.id.content_lv);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return first.getAdapter().getCount() == 2;
			}
		});
		chat.pause().stop().destroy();

		final ListView list = (ListView) openChat().get().findViewById(R.id.content_lv);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 2;
			}
		});
		AppDriver.idle();
		return list;
	}

	@Test
	public void historyShowsOwnMessagesOnOwnSide() throws Exception {
		ListView list = sendReplyAndReopen("第一条", "第二条");
		assertNotNull(list.getChildAt(0).findViewById(R.id.mycontent));
		assertNotNull(list.getChildAt(1).findViewById(R.id.content));
	}

	@Test
	public void quotesInTheTextKeepTheHistoryReadable() throws Exception {
		ListView list = sendReplyAndReopen("他说\"你好\"", "回他\"好的\"");
		String texts = AppDriver.texts(list);
		assertTrue(texts, texts.contains("他说\"你好\"") && texts.contains("回他\"好的\""));
	}

	@Test
	public void aProjectNameWithQuotesReachesTheAgentInTheLogin() throws Exception {
		AppDriver.open(MyMessageActivity.class, null);
		runLoginService();
		startAgent();
		openChat("\"小厨\"加盟");
		JSONObject login = nextHeadline("login");
		assertNotNull(login);
		assertEquals("\"小厨\"加盟", login.getString("projectName"));
	}

	@Test
	public void notLoggedInShowsTheOfflinePanel() throws Exception {
		// login still pending
		XmppLoginManager.initializing = true;
		TongBaoAppActivity screen = openChat().get();
		assertEquals(View.GONE, screen.findViewById(R.id.tongbao_online).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tongbao_offline).getVisibility());
		assertTrue(AppDriver.texts(screen.findViewById(R.id.tongbao_offline)).contains("会话连接已断开"));
	}

	@Test
	public void emojiGridInsertsAndDeletesAnEmoticon() throws Exception {
		XmppLoginManager.initializing = true;
		TongBaoAppActivity screen = openChat().get();
		screen.findViewById(R.id.emoji).performClick();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.vPager);
		View page = (View) ((java.util.List) field(pager.getAdapter(), "views")).get(0);
		GridView firstPage = (GridView) page.findViewById(R.id.gridview);
		EditText edit = (EditText) screen.findViewById(R.id.mess_et);
		edit.setText("你好");
		edit.setSelection(2);
		firstPage.performItemClick(null, 0, 0);
		assertEquals("你好[:困惑]", edit.getText().toString());
		// shown as its image
		assertEquals(1, edit.getText().getSpans(0, edit.length(), ImageSpan.class).length);
		// the last cell deletes the emoticon before the cursor as a whole
		firstPage.performItemClick(null, firstPage.getAdapter().getCount() - 1, 0);
		assertEquals("你好", edit.getText().toString());
	}

	@Test
	public void offlinePanelRequestsACallBackAndLeavesAMessage() throws Exception {
		XmppLoginManager.initializing = true;
		final TongBaoAppActivity screen = openChat().get();
		((EditText) screen.findViewById(R.id.tongbao_offline_phonenum)).setText("13800000009");
		screen.findViewById(R.id.tongbao_offline_call_btn).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return "您的电话已进入呼叫平台\n请耐心等待".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("13800000009", lastStored("CALLS").getString("callerNum"));

		final EditText name = (EditText) screen.findViewById(R.id.tongbao_offline_msg_name);
		EditText phone = (EditText) screen.findViewById(R.id.tongbao_offline_msg_phonenum);
		final EditText text = (EditText) screen.findViewById(R.id.tongbao_offline_msg_content);
		name.setText("张先生");
		phone.setText("12345");
		text.setText("请寄一份加盟资料");
		// a message needs a mobile number
		screen.findViewById(R.id.tongbao_offline_msg_btn).performClick();
		assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
		phone.setText("13800000009");
		// a request that fails keeps what was typed
		StandInServer.failNext("api.example/app_api/api/v1/consult");
		screen.findViewById(R.id.tongbao_offline_msg_btn).performClick();
		AppDriver.until(() -> !(Boolean) field(screen, "requesting"));
		AppDriver.settle(300);
		assertEquals("请寄一份加盟资料", text.getText().toString());
		screen.findViewById(R.id.tongbao_offline_msg_btn).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return name.getText().length() == 0 && text.getText().length() == 0;
			}
		});
		JSONObject left = lastStored("MESSAGES");
		assertEquals("101", left.getString("projectid"));
		assertEquals("张先生", left.getString("uname"));
		assertEquals("请寄一份加盟资料", left.getString("consulttext"));
	}

	/** The last entry the stand-in server stored in ChatRoutes' list of that name. */
	static JSONObject lastStored(String name) throws Exception {
		Field stored = Class.forName("cn.selmezo.stubserver.ChatRoutes").getDeclaredField(name);
		stored.setAccessible(true);
		java.util.List<?> all = (java.util.List<?>) stored.get(null);
		return (JSONObject) all.get(all.size() - 1);
	}

	// ---- conversation list ----

	@Test
	public void conversationListShowsTheChatMarksNewMessagesAndDeleteRemovesIt() throws Exception {
		AppDriver.open(MyMessageActivity.class, null);
		runLoginService();
		startAgent();
		ActivityController<TongBaoAppActivity> chat = openChat();
		waitForAgentOnline(chat.get());
		final ListView content = (ListView) chat.get().findViewById(R.id.content_lv);
		reply(AppPreferences.getXmppName() + "@" + DOMAIN, "欢迎咨询");
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return content.getAdapter().getCount() == 1;
			}
		});
		chat.pause().stop().destroy();

		final MyMessageActivity messages = AppDriver.open(MyMessageActivity.class, null);
		final ListView list = (ListView) messages.findViewById(R.id.my_msg_listView);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 1 && AppDriver.texts(list).contains("味道小厨 | ")
						&& AppDriver.texts(list).contains("欢迎咨询");
			}
		});
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.my_msg_redpoint_iv).getVisibility());

		// a message while the chat is closed updates the row and marks it unread
		reply(AppPreferences.getXmppName() + "@" + DOMAIN, "还在吗？");
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 1 && AppDriver.texts(list).contains("还在吗？")
						&& list.getChildAt(0).findViewById(R.id.my_msg_redpoint_iv).getVisibility() == View.VISIBLE;
			}
		});
		assertTrue(Const.hasNewMessage);

		// the row opens the chat with the conversation's project
		((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
		Intent open = shadowOf(messages).getNextStartedActivity();
		assertEquals(TongBaoAppActivity.class.getName(), open.getComponent().getClassName());
		ProjectDetailBean project = (ProjectDetailBean) open.getSerializableExtra("projectDetailBean");
		assertEquals(CP, project.getIdCpinfo());
		assertEquals("101", project.getPrjectid());
		assertTrue(Const.channel_id.isEmpty());

		// swipe menu "删除": the agent is told, the files go and the list is empty
		menuButton(list.getChildAt(0), "删除").performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(list).contains("您还没有消息记录");
			}
		});
		assertTrue(!new File(ChatFileUtil.conversationDir + new AudioChatHelper().buildLocalFileName(CP)).exists());
		assertTrue(!new File(ChatFileUtil.historyDir + new AudioChatHelper().buildLocalFileName(CP)).exists());
		assertNotNull(nextHeadline("logout"));
	}

	static void storeConversation(String channel, String name, String time, String content) {
		ChatFileUtil.write("{\"name\":\"" + name + "\",\"time\":\"" + time + "\",\"content\":\"" + content + "\","
				+ "\"heardicon\":\"\",\"channel_id\":\"" + channel + "\",\"idCt\":\"7\",\"project_id\":\"101\",\"vpage\":\"\",\"project_from\":\"\"},",
				ChatFileUtil.conversationDir + "visitor" + channel + ".txt", false);
	}

	@Test
	public void conversationWithABadTimeIsListedAfterTheDatedOne() throws Exception {
		storeConversation("102", "鲜果茶坊客服", "bad-time", "请问想了解哪个城市？");
		storeConversation(CP, "味道小厨", "2015-12-20 10:00:00", "欢迎咨询");
		MyMessageActivity messages = AppDriver.open(MyMessageActivity.class, null);
		final ListView list = (ListView) messages.findViewById(R.id.my_msg_listView);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 2;
			}
		});
		String shown = AppDriver.texts(list);
		assertTrue(shown, shown.indexOf("欢迎咨询") >= 0 && shown.indexOf("欢迎咨询") < shown.indexOf("请问想了解哪个城市？"));
	}

	@Test
	public void openingTheListDropsUnreadMarksOfChannelsItDoesNotHold() throws Exception {
		storeConversation(CP, "味道小厨", "2015-12-20 10:00:00", "欢迎咨询");
		Const.channel_id.add("stale-1");
		Const.channel_id.add("stale-2");
		Const.channel_id.add(CP);
		AppDriver.open(MyMessageActivity.class, null);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return Const.channel_id.size() == 1;
			}
		});
		assertEquals(java.util.Collections.singletonList(CP), Const.channel_id);
	}

	static View menuButton(View row, String title) {
		ViewGroup group = (ViewGroup) row;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView && title.equals(((TextView) child).getText().toString())) {
				return child;
			}
		}
		throw new AssertionError("no menu button " + title);
	}

	// ---- voice ----

	@Test
	public void voiceIsRecordedUploadedAndSentAsAudio() throws Exception {
		AppDriver.open(MyMessageActivity.class, null);
		runLoginService();
		startAgent();
		ActivityController<TongBaoAppActivity> chat = openChat();
		final TongBaoAppActivity screen = chat.get();
		waitForAgentOnline(screen);
		// the microphone hears a 440 Hz tone, in real time; once held, a read waits for the button to go up and ends a second later
		final java.util.concurrent.atomic.AtomicBoolean held = new java.util.concurrent.atomic.AtomicBoolean();
		final java.util.concurrent.atomic.AtomicBoolean up = new java.util.concurrent.atomic.AtomicBoolean();
		final java.util.concurrent.CountDownLatch reading = new java.util.concurrent.CountDownLatch(1);
		final java.util.concurrent.CountDownLatch lastRead = new java.util.concurrent.CountDownLatch(1);
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			long sample;

			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; i++) {
					data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 8000.0));
				}
				try {
					Thread.sleep(size * 1000L / 8000);
					if (held.get()) {
						reading.countDown();
						while (!up.get()) {
							Thread.sleep(10);
						}
						Thread.sleep(1000);
						lastRead.countDown();
					}
				} catch (InterruptedException e) {
					return 0;
				}
				return size;
			}
		});

		screen.findViewById(R.id.voice_iv).performClick();
		View button = screen.findViewById(R.id.voice_btn);
		assertEquals(View.VISIBLE, button.getVisibility());
		long down = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		AppDriver.settle(2500);
		held.set(true);
		assertTrue(reading.await(5, TimeUnit.SECONDS));
		up.set(true);
		button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));

		Message sent = toAgent.poll(15, TimeUnit.SECONDS);
		assertNotNull(sent);
		java.util.regex.Matcher audio = java.util.regex.Pattern.compile(
				"\\[audio duration=([0-9.]+)\\](http://upload\\.chatservice\\.example/amfphp/voice\\.php\\?file=" + CP + "_301_\\d+\\.mp3)\\[/audio\\]")
				.matcher(sent.getBody());
		assertTrue(sent.getBody(), audio.matches());
		assertTrue(Float.parseFloat(audio.group(1)) >= 1f);
		// the uploaded file is served back, an MPEG audio stream (frame sync first)
		java.io.InputStream in = new java.net.URL(audio.group(2)).openStream();
		byte[] mp3 = new byte[64 * 1024];
		int length = 0;
		for (int n; (n = in.read(mp3, length, mp3.length - length)) > 0; ) {
			length += n;
		}
		in.close();
		// 32 kbit/s: about 4 kB a second of the ~2 s held
		assertTrue(String.valueOf(length), length > 1000 && length < 40000);
		assertTrue((mp3[0] & 0xff) == 0xff && (mp3[1] & 0xe0) == 0xe0);

		// the bubble shows and plays the recording
		final ListView list = (ListView) screen.findViewById(R.id.content_lv);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 1;
			}
		});
		View bubble = list.getChildAt(0).findViewById(R.id.voice_group);
		assertEquals(View.VISIBLE, bubble.getVisibility());
		String path = ((TongBaoUserBean) list.getAdapter().getItem(0)).getUserVoicePath();
		// the whole recording was handed on: the served file is the recorded one, once the recorder is done
		assertTrue(lastRead.await(5, TimeUnit.SECONDS));
		AppDriver.settle(300);
		assertArrayEquals(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), java.util.Arrays.copyOf(mp3, length));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
		bubble.performClick();
		assertTrue(AudioPlayer.player.isPlaying());
	}

	@Test
	public void aVoiceThatFailsToUploadShowsTheConnectionLost() throws Exception {
		AppDriver.open(MyMessageActivity.class, null);
		runLoginService();
		startAgent();
		final TongBaoAppActivity screen = openChat().get();
		waitForAgentOnline(screen);
		// a silent microphone, read in real time
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(size * 1000L / 8000);
				} catch (InterruptedException e) {
					return 0;
				}
				return size;
			}
		});
		StandInServer.failNext("upload.chatservice.example/amfphp/json.php/fmscheck.FmsServerList.uploadChatAudioFile");
		screen.findViewById(R.id.voice_iv).performClick();
		View button = screen.findViewById(R.id.voice_btn);
		long down = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		AppDriver.settle(2500);
		button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		AppDriver.until(() -> screen.findViewById(R.id.tongbao_offline).getVisibility() == View.VISIBLE);
	}

	// ---- web chat ----

	@Test
	public void webChatShowsTheTimeoutDialogWhenThePageDoesNotLoad() throws Exception {
		TongbaoActivity screen = openWebChat();
		final WebView web = (WebView) screen.findViewById(R.id.activities_wv);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://chat.example/TongBao/chatadp.php?adp=mobile&plat_id=1&channel_id=" + CP));
		// the page starts and never finishes
		shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		assertEquals("由于网络环境原因，暂时无法联系到客服，您可以使用留言方式咨询!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void webChatLoadedInTimeShowsNoDialog() throws Exception {
		TongbaoActivity screen = openWebChat();
		WebView web = (WebView) screen.findViewById(R.id.activities_wv);
		int timers = timerThreads();
		shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
		// a redirect starts the page again before it finishes
		shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		AppDriver.settle(1000);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(View.GONE, screen.findViewById(R.id.web_load_pb).getVisibility());
		// no timeout timer is left running
		assertEquals(timers, timerThreads());
	}

	static int timerThreads() {
		int count = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			count += thread.getName().startsWith("Timer-") && thread.isAlive() ? 1 : 0;
		}
		return count;
	}

	/** Opens the web chat as ProjectDetailActivity's chat button does when Const.tb_html is on; its 20 s timeout is shortened. */
	static TongbaoActivity openWebChat() throws Exception {
		XmppLoginManager.initializing = true;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TongbaoActivity.class);
		intent.putExtra("url", "http://chat.example/TongBao/chatadp.php?adp=mobile&plat_id=1&channel_id=" + CP + "&vpage=null");
		intent.putExtra("from", "Banner");
		intent.putExtra("", CP + ",1");
		TongbaoActivity screen = AppDriver.open(TongbaoActivity.class, intent);
		Field timeout = TongbaoActivity.class.getDeclaredField("timeout");
		timeout.setAccessible(true);
		timeout.set(screen, 500L);
		return screen;
	}

	// ---- helpers ----

	/** The chat keeps its state in statics for the life of the process; a new test is a new process. */
	static void newChatProcess() throws Exception {
		// the previous process's registration or login may still be running; it would start the service here
		long end = System.currentTimeMillis() + 15000;
		while (chatThreadRunning() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		// and a result it posted starts the service from that process's manager: let it, then drop it
		AppDriver.idle();
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
		}
		XmppLoginManager.loggedIn = false;
		XmppLoginManager.loginSuccess = false;
		XmppLoginManager.initializing = false;
		SmackManager.loginManager = null;
		SmackManager.smackAndroid = null;
		if (XmppRegistration.sharedConnection != null) {
			disconnect(XmppRegistration.sharedConnection);
			XmppRegistration.sharedConnection = null;
		}
		Field instance = XmppConnectionManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		if (instance.get(null) != null) {
			disconnect(XmppConnectionManager.getInstance().getConnection());
		}
		instance.set(null, null);
		ChatMessageListener.paused = false;
		ChatMessageListener.chatFrom = null;
		Const.channel_id.clear();
		Const.hasNewMessage = false;
		delete(new File(ChatFileUtil.rootDir));
	}

	static boolean chatThreadRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().endsWith(".RegisterTask") || frame.getClassName().endsWith(".LoginRunnable")) {
					return true;
				}
			}
		}
		return false;
	}

	static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/**
	 * The MsfService start that the login manager of a resumed screen makes. A registration that
	 * fails is tried again by the next resume, as when the user opens another screen.
	 */
	static Intent nextService() throws Exception {
		for (int attempt = 0; attempt < 3; attempt++) {
			long end = System.currentTimeMillis() + 30000;
			while (System.currentTimeMillis() < end && XmppLoginManager.initializing) {
				Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
				if (started != null) {
					assertEquals(MsfService.class.getName(), started.getComponent().getClassName());
					return started;
				}
				AppDriver.settle(100);
			}
			AppDriver.open(MyMessageActivity.class, null);
		}
		throw new AssertionError("no login service started");
	}

	/** Runs MsfService when the login manager starts it, as the system would, until login reports success (a failure is retried as above). */
	static MsfService runLoginService() throws Exception {
		for (int attempt = 0; attempt < 3; attempt++) {
			ServiceController<MsfService> service = Robolectric.buildService(MsfService.class, nextService()).create();
			long end = System.currentTimeMillis() + 30000;
			while (System.currentTimeMillis() < end && XmppLoginManager.initializing) {
				AppDriver.settle(100);
			}
			if (XmppLoginManager.loginSuccess) {
				return service.get();
			}
			if (shadowOf(service.get()).isStoppedBySelf()) {
				service.destroy();
			}
			AppDriver.open(MyMessageActivity.class, null);
		}
		throw new AssertionError("login failed");
	}

	/** Opens the chat as ProjectDetailActivity's chat button does (web chat off). */
	static ActivityController<TongBaoAppActivity> openChat() {
		return openChat("味道小厨");
	}

	static ActivityController<TongBaoAppActivity> openChat(String projectName) {
		ProjectDetailBean project = new ProjectDetailBean();
		project.setPrjectid("101");
		project.setProjectname(projectName);
		project.setIdCpinfo(CP);
		project.setIdCt("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TongBaoAppActivity.class);
		intent.putExtra("url", "http://chat.example/TongBao/chatadp.php?adp=mobile&plat_id=1&channel_id=" + CP + "&vpage=null");
		intent.putExtra("from", "7_0");
		Bundle bundle = new Bundle();
		bundle.putSerializable("projectDetailBean", project);
		intent.putExtras(bundle);
		return Robolectric.buildActivity(TongBaoAppActivity.class, intent).setup();
	}

	/** The agent logs in; it answers a login headline with its online headline and collects what it gets. */
	void startAgent() throws Exception {
		agent = loggedIn(CP, "agent" + CP);
		agent.addPacketListener(new PacketListener() {
			public void processPacket(Packet packet) {
				Message m = (Message) packet;
				if (m.getType() == Message.Type.chat) {
					toAgent.add(m);
				} else if (m.getType() == Message.Type.headline) {
					JSONObject control = JSON.parseObject(m.getBody());
					headlines.add(control);
					if ("login".equals(control.getString("control_type"))) {
						JSONObject online = new JSONObject();
						online.put("message_type", "online");
						online.put("username", "kefu_wang");
						online.put("cpid", CP);
						online.put("avatar", "");
						online.put("plat_id", "1");
						online.put("channel_id", CP);
						online.put("uid", "1001");
						Message answer = new Message(m.getFrom(), Message.Type.headline);
						answer.setBody(online.toJSONString());
						agent.sendPacket(answer);
					}
				}
			}
		}, new PacketTypeFilter(Message.class));
	}

	/** A client connection logged in on the chat host (a second try if a stream restart goes wrong, see ChatRoutes). */
	static XMPPConnection loggedIn(String name, String password) throws Exception {
		for (int attempt = 0; ; attempt++) {
			XMPPConnection connection = new XMPPConnection(new ConnectionConfiguration(DOMAIN, 5222));
			try {
				connection.connect();
				connection.login(name, password);
				return connection;
			} catch (org.jivesoftware.smack.XMPPException e) {
				disconnect(connection);
				if (attempt == 2) {
					throw e;
				}
			}
		}
	}

	/** Smack's disconnect closes the reader only once a read under way ends, which waits for the server; the test waits 5 s at most. */
	static void disconnect(final XMPPConnection connection) throws InterruptedException {
		Thread closing = new Thread(new Runnable() {
			public void run() {
				connection.disconnect();
			}
		});
		closing.setDaemon(true);
		closing.start();
		closing.join(5000);
	}

	void reply(String to, String text) {
		Message m = new Message(to, Message.Type.chat);
		m.setBody(text);
		agent.sendPacket(m);
	}

	JSONObject nextHeadline(String controlType) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			JSONObject h = headlines.poll(200, TimeUnit.MILLISECONDS);
			if (h != null && controlType.equals(h.getString("control_type"))) {
				return h;
			}
		}
		return null;
	}

	/** The login headline reached the agent and its online answer reached the screen (the agent's name is known). */
	static void waitForAgentOnline(final TongBaoAppActivity screen) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return field(screen, "projectInfo") != null;
			}
		});
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
