/*
 * Downloads a file from a URL into a directory through FileDownloader, passing 3 as its last
 * argument. Bytes received go through publishProgress, and the UI thread turns them into a
 * percentage on an ongoing notification with id 0. When the reported size reaches the file size
 * read at construction, all notifications are cleared and a package-install view intent is fired
 * for the file named after the URL's last path segment. A thrown exception cancels the
 * notification and shows a toast.
 */
package cn.selmezo.android.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.update.DownloadProgressListener;
import cn.selmezo.android.update.FileDownloader;

import java.io.File;

/**
 *apk下载类
 */
public class DownloadAsyncClass extends AsyncTask<Void, Integer, Void> {

	private Context mContext = null;
	private String mUrl;
	private File mFilePath;
	private NotificationManager notificationManager;
	private Notification notification;
	private PendingIntent contentIntent;
	private RemoteViews contentView;
    private int length = 0;
    private FileDownloader loader;
    private String filename;
    private boolean mFailed = false;
    private boolean mInstalled = false;
	
	public DownloadAsyncClass(Context context,String url,File filePath) {
		mContext = context;
		notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		contentView = new RemoteViews(mContext.getPackageName(), R.layout.notification_view);
		contentView.setTextViewText(R.id.notificationTitle, mContext.getString(R.string.update_title_tip));
		Intent notificationIntent = new Intent(context, mContext.getClass());
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Tapping the notification opens an activity of the context's own class with SINGLE_TOP,
		// so an instance already on top is reused.
		contentIntent = PendingIntent.getActivity(context, 0,notificationIntent, 0);
		String tickerText = mContext.getString(R.string.update_tip);
		int icon = android.R.drawable.stat_sys_download;
		notification = new Notification(icon, tickerText,System.currentTimeMillis());
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		mUrl = url;
		mFilePath = filePath;
		loader = new FileDownloader(mContext, mUrl,mFilePath, 3);
		if(loader!=null){
			// The size is read only once, here; progress and the install trigger both depend on
			// it, and a size of zero or less means the install step never fires.
			length = loader.getFileSize();//获取文件大小
		}
		
		//apk路径
		filename = (filePath.getAbsolutePath()+ File.separator+getFileName(url));
	}

	public void exit(){
	    if(loader!=null){
	    	loader.exit();
	    }
	  }
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			loader.download(new DownloadProgressListener() {
                public void onDownloadSize(int size) {
                    publishProgress(size);
                }
            });
		} catch (Exception e) {
			e.printStackTrace();
			// Failure is only recorded here; onPostExecute reads the flag later on the UI thread.
			mFailed = true;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if(mFailed){
			notificationManager.cancel(0);
			Toast.makeText(mContext, "下载失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		int curt = values[0];
		// Example: 512 of 2048 bytes gives 0.25, which is shown as 25%.
		float num = (float) curt/length;
		int result = (int) (num*100);
		showNotification(result);
		// mInstalled stops the installer from launching a second time when further progress values
		// arrive at or past the full size.
		if(!mInstalled && length>0 && curt>=length){
			mInstalled = true;
			notificationManager.cancelAll();
			install(mContext, filename);
		}
	}
	
	private void install(Context context, String filepath) {
		Intent localIntent = new Intent("android.intent.action.VIEW");
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.setDataAndType(Uri.fromFile(new File(filepath)),
       		"application/vnd.android.package-archive");
		context.startActivity(localIntent);
	}
	
	  /** 
     * 在通知栏显示自定义View，展示下载进度
     */  
    public void showNotification(int progress) {  
  	  contentView.setTextViewText(R.id.notificationTitle,mContext.getString(R.string.update_title_tip));
  	  contentView.setTextViewText(R.id.notificationPercent, progress+"%");  
  	  contentView.setProgressBar(R.id.notificationProgress, 100, progress,false);
  	  notificationManager.notify(0, notification);  
    } 
 
    private String getFileName(String url){
	  	// A URL without a slash is returned whole, because lastIndexOf gives -1 and the substring
	  	// then starts at 0.
	  	return url.substring(url.lastIndexOf('/')+1);
    }
}
