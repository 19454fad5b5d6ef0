package cn.selmezo.android.modules.forum.utils;

import java.util.List;

/**
 * 相册中的一个文件夹：名称、图片张数和其中的图片(ImageItem)
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List imageList;
}
