package cn.selmezo.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.selmezo.android.modules.other.GuideActivity;
import cn.selmezo.android.modules.other.MainActivity;

/**
 * The README's start command: opens the launcher activity named in the manifest, with the stand-in
 * server running, and follows the app to its main screen, printing each screen's text and saving a
 * screenshot of each under target/screens/. Not part of the test run (run it with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h960dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		AppDriver.startServer();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = AppDriver.open(launcher, launch);
		int step = 1;
		while (screen != null) {
			AppDriver.settle(screen instanceof MainActivity ? 5000 : 500);
			show(screen, step++);
			if (screen instanceof MainActivity) {
				break;
			}
			if (screen instanceof GuideActivity) {
				ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
				pager.setCurrentItem(pager.getAdapter().getCount() - 1);
				AppDriver.idle();
				show(screen, step++);
				for (int i = 0; i < pager.getChildCount(); i++) {
					View image = pager.getChildAt(i).findViewById(R.id.image);
					if (image.hasOnClickListeners()) {
						image.performClick();
					}
				}
			}
			screen = AppDriver.openNext(screen, 15000);
		}
	}

	private static void show(Activity screen, int step) throws Exception {
		View decor = screen.getWindow().getDecorView();
		String name = screen.getClass().getSimpleName();
		System.out.println("== " + step + " " + name + ": " + AppDriver.texts(decor));
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, step + "-" + name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   screenshot: " + file.getPath());
	}
}
