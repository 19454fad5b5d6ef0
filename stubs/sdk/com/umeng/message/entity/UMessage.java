// Stand-in for the Umeng Push SDK: a push message; custom holds its custom content.
package com.umeng.message.entity;

public class UMessage {
	public String custom;
}
