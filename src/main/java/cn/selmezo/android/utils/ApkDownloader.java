/*
 * Downloads an APK and hands it to the package installer. Below SDK 9 a worker thread streams it
 * over HTTP into Const.FILES_DIR, and MyHandler turns its messages into a progress notification
 * and an install intent. From SDK 9 the request goes to DownloadManager, limited to Wi-Fi, and the
 * returned id is passed to registeDownloadReceiver. That receiver opens the installer when the
 * matching completion broadcast arrives. A static flag shared by all instances blocks a second
 * download until the first one ends or fails.
 */
package cn.selmezo.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import cn.selmezo.android.Const;
import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.net.ConnectivityManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class ApkDownloader {

	/**
	 * What codes MyHandler receives from the worker thread: start with total length, progress, and
	 * done with the file path.
	 */
	static final int DOWNLOAD_START = 0x10;
	static final int DOWNLOAD_LOADING = 0x11;
	static final int DOWNLOAD_DONE = 0x12;
	static final int DOWNLOAD_CANCEL = 0x13;

	private BroadcastReceiver receiver;

	private Activity context;
	/**
	 * Static, so a running download in one instance also blocks the others. It is cleared by the
	 * thread's finally block, MyHandler's done case or the matching completion broadcast.
	 */
	static boolean mIsDownloading = false;
	/**
	 * The manager and notification are static so that the static MyHandler can reach them.
	 */
	static NotificationManager nManager;
	static Notification dNotification;
	private MyHandler mHandler;

	private int sdk_int;

	// API 9 新添加的下载方式
	IntentFilter downloadFilter;
	private DownloadManager downManager;

	public ApkDownloader(Activity context2) {
		this.context = context2;
		nManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		mHandler = new MyHandler(context);
		// The SDK version arrives as a string; parseInt throws if it is not numeric.
		sdk_int = Integer.parseInt(SoftwareInfoUtil.getSdkVersion());

		// The filter and DownloadManager exist only from SDK 9, so registeDownloadReceiver depends
		// on that level.
		if (sdk_int >= 9) {// SDK大于等于9
			downloadFilter = new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			downManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
		}
	}

	@SuppressLint("NewApi")
	public long download(String apkurl) {
		long did = -1;

		// Returns -1 when a download is already running, when there is no network, or on the
		// thread path; only an enqueued request yields a real id.
		if (mIsDownloading)
			return did;
		mIsDownloading = true;

		if (!ConnectivityManage.checkNetworkInfo(context)) {
			// 网络未连接
			mIsDownloading = false;
			ToastUtil.showShort(context, "网络连接不可用");
			return did;
		}
		String fileName = apkurl.substring(apkurl.lastIndexOf("/"));
		if (sdk_int < 9) {// SDK小于9
			downloadByThread(apkurl, fileName);
		} else {
			Uri uri = Uri.parse(apkurl);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			// 只用wifi下载更新
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
			request.setDescription("正在下载");
			request.setDestinationInExternalFilesDir(context,
					Environment.DIRECTORY_DOWNLOADS, fileName);
			// 下载的时候开启通知
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

			// 设置对下载显示的通知栏标题
			request.setTitle("正在下载");
			did = downManager.enqueue(request);

		}
		return did;
	}

	/**
	 * SDK小于9时，用线程下载的办法
	 * 
	 * @param apkurl
	 * @param fileName
	 */
	private void downloadByThread(final String apkurl, final String fileName) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpClient client = null;
				HttpGet request = null;

				FileOutputStream fos = null;
				InputStream is = null;
				try {
					HttpClientUtil ct = HttpClientUtil.getInstance();
					client = ct.getHttpClient();
					request = new HttpGet(apkurl);

					HttpResponse response;

					response = client.execute(request);

					// Only a 200 response with a streaming entity is written to disk; other
					// outcomes send no message and only clear the flag in finally.
					if (response != null) {
						// 返回值
						int loadstatus = response.getStatusLine()
								.getStatusCode();
						// 判断返回状态,连接成功
						if (loadstatus == HttpStatus.SC_OK) {
							HttpEntity entity = response.getEntity();

							if (entity.isStreaming()) {
								// 获取连接信息
								is = entity.getContent();
								// 获得流，把下载下来的文件写入文件
								File file = new File(Const.FILES_DIR + "/"
										+ fileName);
								if (!file.exists()) {
									file.getParentFile().mkdirs(); // 创建文件的上级目录
								}
								file.deleteOnExit();
								file.createNewFile(); // 创建该文件

								fos = new FileOutputStream(file);
								// 文件总长度
								long fileLength = entity.getContentLength();

								// 定义一个缓冲,每次读取1024
								byte[] cache = new byte[1024];
								// 已经下载的长度
								int hasDownload = 0;
								// 每次往通知栏发送信息的次数，确保该过程不是很耗时
								int count = (int) (fileLength / 1024 / 100);

								Message msg = Message.obtain();
								msg.what = DOWNLOAD_START;
								msg.obj = fileLength;

								mHandler.sendMessage(msg);

								int temp = -1;
								while ((temp = is.read(cache)) > 0) {
									hasDownload += temp;
									fos.write(cache, 0, temp);
									// 控制下载进度更新的频率
									if (count < 0) {
										msg = Message.obtain();
										msg.what = DOWNLOAD_LOADING;
										msg.obj = fileLength;
										msg.arg1 = hasDownload;
										mHandler.sendMessage(msg);
										count = (int) (fileLength / 1024 / 100);
									}
									count--;
								}
								// 通知下载完成
								msg = Message.obtain();
								msg.what = DOWNLOAD_DONE;
								msg.obj = file.getAbsolutePath();
								mHandler.sendMessage(msg);

								fos.flush();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The streams are closed and the flag is cleared on success and on any
					// exception alike.
					try {
						if (fos != null)
							fos.close();
						if (is != null)
							is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					mIsDownloading = false;
				}
			}

		}).start();
	}

	/**
	 * API 9 新添加的下载方式，使用这种方式，只接收一次广播，即下载完毕之后
	 * 
	 */
	@SuppressLint("InlinedApi")
	public void registeDownloadReceiver(final long downloadID) {

		// Broadcasts without an id or for another download are ignored. Only the matching one
		// clears the flag and looks up the local URI to launch the installer, and the cursor is
		// closed whether or not a row was found.
		receiver = new BroadcastReceiver() {

			@SuppressLint("NewApi")
			@Override
			public void onReceive(Context context, Intent intent) {
				// 获取下载的文件id
				long id = intent.getLongExtra(
						DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				if (id == -1)
					return;// 没有下载ID
				if (id != downloadID)
					return; // 非本次下载的广播

				mIsDownloading = false;

				// 根据返回的ID得到下载的文件
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(id);
				Cursor cursor = downManager.query(query);
				if (cursor.moveToFirst()) {
					int fileUriIdx = cursor
							.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
					String fileUri = cursor.getString(fileUriIdx);

					// 打开apk安装程序
					Intent intentInstall = new Intent(Intent.ACTION_VIEW);
					intentInstall.setDataAndType(Uri.parse(fileUri),
							"application/vnd.android.package-archive");

					context.startActivity(intentInstall);
				}

				cursor.close();

			}
		};

		context.registerReceiver(receiver, downloadFilter);
	}

	/**
	 * Does nothing if no receiver was registered through registeDownloadReceiver.
	 */
	public void unregisterReceiver() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

	/**
	 * Holds the activity weakly, so pending messages do not keep it alive. It is created on the
	 * thread that builds ApkDownloader and handles messages on that thread's looper.
	 */
	static class MyHandler extends Handler {
		WeakReference<Activity> wActivity;

		MyHandler(Activity activity) {
			wActivity = new WeakReference<Activity>(activity);

			rViews = new RemoteViews(activity.getPackageName(),
					R.layout.notification_view);
		}

		RemoteViews rViews;
		long size = -1;

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case DOWNLOAD_START:

				dNotification = new Notification();
				// The byte length becomes the progress bar maximum by way of its decimal string,
				// so it must fit in an int. Notification id 0 is used for start, progress and
				// cancel.
				size = (Long) msg.obj;

				rViews.setProgressBar(R.id.notificationProgress,
						Integer.valueOf(size + ""), 0, false);

				rViews.setTextViewText(R.id.notificationTitle, "正在下载");
				dNotification.contentView = rViews;
				dNotification.flags = Notification.FLAG_NO_CLEAR;
				dNotification.icon = android.R.drawable.stat_sys_download;
				dNotification.when = System.currentTimeMillis();

				nManager.notify(0, dNotification);

				break;

			case DOWNLOAD_LOADING:
				int progress = msg.arg1;
				// The long cast keeps progress*100 from overflowing an int. For example, 512,000
				// of 1,024,000 bytes gives 50%.
				long percent = (long) progress * 100 / size;
				rViews.setProgressBar(R.id.notificationProgress,
						Integer.valueOf(size + ""), progress, false);
				String per = String.valueOf(percent) + "%";
				rViews.setTextViewText(R.id.notificationPercent, per);
				dNotification.contentView = rViews;
				nManager.notify(0, dNotification);

				break;

			case DOWNLOAD_DONE:

				mIsDownloading = false;

				if (dNotification != null) {
					nManager.cancel(0);
				}

				String file = msg.obj.toString();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + file),
						"application/vnd.android.package-archive");

				Activity ac = wActivity.get();
				if (ac != null) {
					ac.startActivity(intent);
				}
				break;
			}
		}
	}
}
