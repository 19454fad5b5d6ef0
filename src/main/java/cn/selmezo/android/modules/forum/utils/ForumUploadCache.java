package cn.selmezo.android.modules.forum.utils;

import java.util.ArrayList;

/**
 * 上传页面之间共用的图片缓存
 */
public class ForumUploadCache {
	// 已选的项目图片(ImageItem)，最多5张
	public static ArrayList selectedImages = new ArrayList();
	// selectedImages 的副本
	public static ArrayList tempSelectedImages = new ArrayList();
	// 已刷新到图片网格的张数
	public static int processedCount = 0;
	public static int lastProcessedCount = 0;
	public static int cacheCursor = 0;
	// 上传成功后置为 "uploadproject"，我的项目页面据此刷新
	public static String sourceTag = "";
	public static String cachedText = "";
}
