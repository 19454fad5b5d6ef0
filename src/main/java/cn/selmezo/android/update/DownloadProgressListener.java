package cn.selmezo.android.update;

/**
 * ClassName: DownloadProgressListener
 * Function: 文件的下载进度监听
 */
public abstract interface DownloadProgressListener {
	
	public abstract void onDownloadSize(int downloadsize);
}
