package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.umeng.message.PushAgent;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.other.MainActivity;
import cn.selmezo.android.modules.other.WelcomeActivity;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.user.activity.MyMessageActivity;

/** Umeng push: registration and messages arriving in the foreground and in the background. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	Context app;

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		app = RuntimeEnvironment.getApplication();
	}

	void importance(int importance) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		info.importance = importance;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
	}

	List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** The intents a notification opens, bottom of the back stack first. */
	static List<Intent> opens(Notification n) {
		return Arrays.asList(shadowOf(n.contentIntent).getSavedIntents());
	}

	@Test
	public void registrationStoresThePushToken() {
		PushAgent.getInstance(app).register("um-token-1");
		assertEquals("um-token-1", AppPreferences.getUmPushToken());
	}

	@Test
	public void messageInTheForegroundShowsADialogThatOpensTheProject() throws Exception {
		importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		PushAgent.getInstance(app).deliver(app, "{\"type\":\"2\",\"title\":\"新项目\",\"mess\":\"味道小厨开放加盟\",\"projectId\":\"101\"}", false);
		AppDriver.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("味道小厨开放加盟"));
		dialog.findViewById(R.id.openbt).performClick();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ProjectDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("101", opened.getStringExtra("pid"));
		assertTrue(!dialog.isShowing());
		assertEquals(0, notifications().size());
	}

	@Test
	public void messagesInTheBackgroundPostNotificationsWithABackStack() throws Exception {
		importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
		PushAgent.getInstance(app).deliver(app, "{\"type\":\"2\",\"title\":\"新项目\",\"mess\":\"味道小厨开放加盟\",\"projectId\":\"101\"}", false);
		AppDriver.idle();
		assertEquals(1, notifications().size());
		List<Intent> project = opens(notifications().get(0));
		assertEquals(WelcomeActivity.class.getName(), project.get(0).getComponent().getClassName());
		assertEquals(ProjectDetailActivity.class.getName(), project.get(1).getComponent().getClassName());
		assertEquals("101", project.get(1).getStringExtra("pid"));

		// type 10: a chat message, opened in my messages with its text
		PushAgent.getInstance(app).deliver(app, "{\"type\":\"10\",\"title\":\"新消息\",\"mess\":\"{\\\"message\\\":\\\"你好，请问加盟费多少\\\"}\"}", true);
		AppDriver.idle();
		assertEquals(2, notifications().size());
		Notification chat = null;
		for (Notification n : notifications()) {
			if ("新消息".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
				chat = n;
			}
		}
		assertEquals("你好，请问加盟费多少", String.valueOf(chat.extras.getCharSequence(Notification.EXTRA_TEXT)));
		List<Intent> messages = opens(chat);
		assertEquals(MainActivity.class.getName(), messages.get(0).getComponent().getClassName());
		assertEquals(MyMessageActivity.class.getName(), messages.get(1).getComponent().getClassName());
	}
}
