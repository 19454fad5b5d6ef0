/*
 * Checks for a new offline data package in the background, downloads it, and hands it to UnZip.
 * The constructor records a statistics event and sets offline_update_flag to "1" as soon as the
 * task is created. doInBackground checks network and storage. download fetches a one-line hash
 * from the server and compares it with the UpdateFileHash preference; only when they differ does
 * it wipe the temp directory and stream the zip into it as DownFile.zip. onPostExecute then either
 * starts UnZip with the new hash and the same Handler, or sends message 0 to the Handler.
 */
package cn.selmezo.android.offline.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;

import cn.selmezo.android.Const;
import cn.selmezo.android.R;
import cn.selmezo.android.utils.MetadataUtils;

import com.baidu.mobstat.StatService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 线下数据包检测更新实现类
 *
 */
public class OffLineDataUpdate extends AsyncTask<Void, Void, Boolean> {
	
	
	private Context context;
	
	/**
	 * Set by download from the server's version file and read in onPostExecute, so it carries the
	 * new hash from the worker thread to UnZip.
	 */
	private String sUpdateFileHash;
	
	/**
	 * May be null. Whether it is present decides both whether Wi-Fi is required and whether a
	 * false result is reported back.
	 */
	private Handler mHandler;

	/*
	 * 下载完成后,异步解压
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
			//更新完成后采取异步解压操作
			new UnZip(context, sUpdateFileHash,mHandler).execute();
       	}else {
       		// With no Handler there is nobody to tell, so a skipped or failed update is silent.
       		if(mHandler != null)
       			mHandler.sendEmptyMessage(0);
		}
    }
    
    @Override
    protected Boolean doInBackground(Void... params) {
    	// Without a Handler, Wi-Fi must be connected or connecting and external storage mounted.
    	// With a Handler, only storage is checked, so any network may be used.
    	if(mHandler == null){
			ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			return wifiInfo != null && wifiInfo.isConnectedOrConnecting() && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? download() : false;
		}else{
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? download() : false;
		}
	}

 
  
    /**
     * 下载更新文件
     * @return true：更新文件下载成功
     *         false：更新文件无须更新或者下载失败
     */
    private boolean download() {
    	try {
    		//获取对端的更新文件Hash
    		HttpURLConnection hc = (HttpURLConnection)new URL("http://app.example/android/app/offline.ver")
    		.openConnection();
			// Any answer other than 200 ends the check without a download.
			if(200==hc.getResponseCode()){
				//Read update file's hash
				BufferedReader brHashReadBuffered = new BufferedReader(new InputStreamReader(hc.getInputStream(), "UTF-8"));
				try {
					sUpdateFileHash = brHashReadBuffered.readLine();
				} finally {
					brHashReadBuffered.close();
					hc.disconnect();
				}
			} else {
				hc.disconnect();
				return false;
			}
			
			//Compare Hash
			if(sUpdateFileHash.equals(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("UpdateFileHash", ""))){
				return false;
			}
			
			//若存在则删除原临时文件
			if(new File(Const.sTEMP_DIR_PATH).exists()){
				if(!DeleteFile(new File(Const.sTEMP_DIR_PATH))){
					return false;
				}
			}

			//------ 下载更新文件 ----
			//获取Http对象
			hc = (HttpURLConnection)new URL("http://app.example/android/app/packaged/OffLineData.zip?"+MetadataUtils.getMetaValue(context, "sid")).openConnection();
			if(200==hc.getResponseCode()){
    			//获取下载输入流
    			InputStream isDownInput = hc.getInputStream();
    			//创建临时文件目录
				if(!new File(Const.sTEMP_DIR_PATH).mkdirs()){
					isDownInput.close();
					hc.disconnect();
					return false;
				}
				//创建下载文件
    			if(!new File(Const.sTEMP_DIR_PATH+File.separator+"DownFile.zip").createNewFile()){
    				isDownInput.close();
    				hc.disconnect();
    				return false;
    			}
    			FileOutputStream fosDownFileOut = new FileOutputStream(Const.sTEMP_DIR_PATH+File.separator+"DownFile.zip");
    			try {
    				//读取文件流写入磁盘
    				int iBit = 0;
    				byte[] bBuff = new byte[1024];
    				// Copies in 1024-byte chunks until read returns -1 at end of stream, writing
    				// only the iBit bytes actually read.
    				while(-1 != (iBit = isDownInput.read(bBuff))){
    					fosDownFileOut.write(bBuff,0,iBit);
    				}
    				fosDownFileOut.flush();
    			} finally {
    				// The nested finally blocks close the file stream and the connection even if
    				// closing the input stream throws.
    				try {
    					isDownInput.close();
    				} finally {
    					fosDownFileOut.close();
    					hc.disconnect();
    				}
    			}
    			System.gc();
    			return true;
			}
			return false;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}finally{
			System.gc();
		}
	}
	/**
	 * Runs on the thread that creates the task, so the event and the update flag are recorded even
	 * before execute is called.
	 */
	public OffLineDataUpdate(Context context,Handler handler) {
		this.context = context;
		mHandler = handler;
		
		StatService.onEvent(context, "35", context.getString(R.string.stand_data_update_event));
		
		//设置线下数据更新标志
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("offline_update_flag", "1").commit();
	}
	
	/**
	 * 递归删除指定文件
	 * @param file
	 * @return true:删除成功
	 *         false:删除失败
	 */
	private boolean DeleteFile(File file){
		// Deletes children depth-first before the directory itself, because File.delete fails on a
		// non-empty directory. The first failure stops the walk and returns false.
		if(file.isDirectory()){
			String[] sFileName = file.list();
			for (String str : sFileName) {
				if(!DeleteFile(new File(file.getAbsoluteFile()+File.separator+str)))
					return false;
			}
			if(!file.delete()){
				return false;
			}
		} else {
			if(!file.delete()){
				return false;
			}
		}
		return true;
	}
}
