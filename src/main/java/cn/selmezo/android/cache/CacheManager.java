package cn.selmezo.android.cache;

import android.content.Context;
import android.os.Handler;

/**
 * 线下分类页的缓存管理; 页面只创建它, 不再调用
 */
public class CacheManager {
	private Context context;
	private Handler handler;
	private int size;

	public CacheManager(Context context, Handler handler, int size) {
		this.context = context;
		this.handler = handler;
		this.size = size;
	}
}
