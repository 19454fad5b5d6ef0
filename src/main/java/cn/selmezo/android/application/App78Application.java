/*
 * Sets up process-wide state when the app starts: HTTP header values, location, image loading and
 * a per-minute tick receiver, in the order onCreate fixes. A static field gives other code the
 * running object once initInstance has stored it. shutdown finishes every tracked activity, ends a
 * process id taken from SystemService and exits the VM, while finishActivity ends one tracked
 * activity by key. isServiceRunning is what the tick receiver uses to choose between starting
 * SystemService and running its due tasks.
 */
package cn.selmezo.android.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;

import cn.selmezo.android.config.AppConfig;
import cn.selmezo.android.location.LocationHelper;
import cn.selmezo.android.modules.background.services.SystemService;
import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.user.widget.helper.PushHelper;
import cn.selmezo.uninstall.Uninstall;

import com.fennolio.bal.application.BaseApplication;
import com.fennolio.bal.util.HttpUtil;
import com.fennolio.bal.util.PackageUtil;
import com.fennolio.bal.util.TelephoneUtil;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

public class App78Application extends BaseApplication {

	/**
	 * Null until initInstance runs; getInstance returns it as is.
	 */
	private static App78Application instance;

	public LocationHelper locationHelper;

	public static App78Application getInstance() {
		return instance;
	}

	private final AdManager adManager = new AdManager();

	public AdManager getAdManager() {
		return adManager;
	}

	private void initHttpHeaders() {

		// A new map replaces any earlier one, so calling this again drops headers added elsewhere
		// and keeps just these four keys.
		HttpUtil.ua = new HashMap<String, String>();
		HttpUtil.ua.put("imei", TelephoneUtil.getImei());
		HttpUtil.ua.put("version", PackageUtil.getAppVersionName());
		HttpUtil.ua.put("channel", ChannelUtil.getChannel(this));
		HttpUtil.ua.put("package", getPackageName());

	}

	@Override
	protected void initInstance() {
		instance = this;
	}

	@Override
	protected void initSystem() {
		baseSystem = new AppSystem();
		baseSystem.init(getApplicationContext());
	}

	protected void initPreload() {

	}

	protected void initPostCreate() {

	}

	private void initReserved() {

	}
	
	
	
	public void initImageLoader() {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext());
		config.threadPriority(3); // 线程优先级
		config.denyCacheImageMultipleSizesInMemory();
		// 10 * 1024 * 1024 is 10,485,760 bytes.
		config.memoryCache(new LruMemoryCache(10 * 1024 * 1024)); // 定义内存缓存大小
		try {
			config.diskCache(new LruDiscCache(new File(AppConfig.bitmapCachePath), new HashCodeFileNameGenerator(), 50 * 1024 * 1024)); // 定义硬盘缓存路径和大小
		} catch (IOException e) {
			// LruDiscCache's constructor can throw IOException; the fallback keeps the same folder
			// and sets the 52,428,800-byte limit through diskCacheSize instead.
			config.diskCache(new UnlimitedDiscCache(new File(AppConfig.bitmapCachePath))); // 定义硬盘缓存路径
			config.diskCacheSize(50 * 1024 * 1024); // 硬盘缓存大小
		}
		config.tasksProcessingOrder(QueueProcessingType.LIFO); // LIFO 显示图片的顺序
		ImageLoader.getInstance().init(config.build());
	}
	
	

	public void finishActivity(String theClazzName) {

		HashMap<String, Activity> ag = getAliveHashMap();
		// Returns quietly when there is no map or no activity under that key, so an unknown name
		// is a no-op.
		if (ag == null)
			return;
		Activity ac = ag.get(theClazzName);
		if (ac == null)
			return;
		ac.finish();
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate() {
		super.onCreate();
		initPreload();
		initHttpHeaders();
		initLocation();
		initPostCreate();

		// initImageLoader reads AppConfig.bitmapCachePath, which is an empty string until
		// AppConfig.init has run.
		initImageLoader();
		initReserved();
		/* 检查卸载 */
		try {
			Uninstall.a(getApplicationContext());
			registerTimeTick();
		} catch (UnsatisfiedLinkError e) {
		}
		
		PushHelper.initPush(getApplicationContext());

	}

	@Override
	public void shutdown() {
		for (Activity activity : (Collection<Activity>) aliveHashMap.values()) {
			activity.finish();
		}

		// The map is replaced, not cleared, after each entry has been finished.
		aliveHashMap = new HashMap<String, Activity>();
		if (SystemService.getInstance() != null) {
			// killProcess takes a process id; afterwards the static uninstallCode is reset to -1.
			android.os.Process.killProcess(SystemService.getInstance().getUninstallCode());
			SystemService.uninstallCode = -1;
		}
		System.exit(0);

	}

	@Override
	public void reboot() {

	}

	protected void initLocation() {
		SDKInitializer.initialize(this);
		locationHelper = LocationHelper.getInstance(App78Application.this);
		locationHelper.locate();
	}
	
	TimeTickReceiver timeTickReceiver;
	
	protected void registerTimeTick() {
		IntentFilter timeTickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		timeTickReceiver = new TimeTickReceiver(this);
		this.registerReceiver(timeTickReceiver, timeTickFilter);
	}
	
	public boolean isServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

		// Integer.MAX_VALUE removes the cap on how many running services are listed; a match is by
		// fully qualified class name.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {

			if (SystemService.class.getName().equals(service.service.getClassName())) {

				return true;
			}
		}

		return false;

	}

}
