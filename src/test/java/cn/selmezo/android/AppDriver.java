package cn.selmezo.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.selmezo.android.modules.base.FragmentFactory;
import cn.selmezo.stubserver.StandInServer;

/**
 * Drives the app as its host would: starts the stand-in server, opens activities the way the app
 * starts them, and steps the main looper while background threads do their work.
 */
public class AppDriver {

	public static void startServer() {
		StandInServer.start();
	}

	/** FragmentFactory keeps one fragment per tab for the life of the process; a new test is a new process. */
	public static void newProcess() throws Exception {
		Field cache = FragmentFactory.class.getDeclaredField("fragmentCache");
		cache.setAccessible(true);
		cache.set(null, new HashMap());
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	/** Opens the activity that the given one started, as the system would. */
	public static Activity openNext(Activity from, long timeoutMillis) throws Exception {
		Intent next = waitForNextStarted(from, timeoutMillis);
		if (next == null) {
			return null;
		}
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		return open(type, next);
	}

	public static Intent waitForNextStarted(Activity from, long timeoutMillis) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			step();
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	/** Steps the main looper for the given time, so results of background threads are handled. */
	public static void settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		do {
			step();
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		idle();
	}

	/** Steps the main looper, its clock with the real one, until the condition holds (15 s at most). */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			step();
			Thread.sleep(50);
		}
	}

	/** Steps the main looper until no background thread of the app is running (10 s at most), so that none posts to a screen of this test in the next test's set-up. */
	public static void finishLoads() throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (loading() && System.currentTimeMillis() < end) {
			step();
			Thread.sleep(50);
		}
		idle();
	}

	private static boolean loading() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread != Thread.currentThread() && !thread.isDaemon()
					&& (thread.getState() == Thread.State.RUNNABLE || thread.getName().startsWith("Thread-"))) {
				return true;
			}
		}
		return false;
	}

	private static void step() {
		shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the shown TextViews under the view, in tree order. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString().trim();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				out.append(text.toString().trim()).append(" | ");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
