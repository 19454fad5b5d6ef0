// Stand-in for the Sina Weibo SDK: the picture of a Weibo share.
package com.sina.weibo.sdk.api;

public class ImageObject {
	public byte[] imageData;
}
