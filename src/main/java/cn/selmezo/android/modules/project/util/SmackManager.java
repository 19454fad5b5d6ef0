/*
 * Holds the process-wide Smack setup and login manager. init builds them only when no login is
 * running or done, and destroy tears them down.
 */
package cn.selmezo.android.modules.project.util;

import android.content.Context;

import org.jivesoftware.smack.SmackAndroid;

public class SmackManager {
	
	public static void destroy(){
		if(loginManager!=null){
			loginManager.closeService();
			loginManager = null;
		}
		if(smackAndroid!=null){
			try {
				smackAndroid.onDestroy();
				smackAndroid = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void init(Context context){
		// XmppLoginManager's constructor sets initializing, so repeat calls do nothing until a
		// failed attempt clears it.
		if(!XmppLoginManager.initializing
				&& !XmppLoginManager.loggedIn
				&& !XmppLoginManager.loginSuccess){
			
			smackAndroid= SmackAndroid.init(context);
			if (loginManager != null) {
				loginManager.closeService();
			}
			loginManager=new XmppLoginManager(context);
			
		}
	}
	
	public static SmackAndroid smackAndroid;
	public static XmppLoginManager loginManager;
}
