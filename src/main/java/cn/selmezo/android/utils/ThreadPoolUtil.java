package cn.selmezo.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共享线程池
 */
public class ThreadPoolUtil {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

	public static void execute(Runnable runnable) {
		POOL.execute(runnable);
	}
}
