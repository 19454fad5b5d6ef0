/*
 * Picks an XMPP account for the device and starts MsfService with it. The constructor derives a
 * device id, registers LoginSuccessReceiver, then calls checkLogin, which either starts the
 * service or registers an account on a worker thread through RegisterTask. LoginHandler receives
 * that result and starts the service on success or conflict. The service's result broadcast then
 * sets the static flags that SmackManager.init checks.
 */
package cn.selmezo.android.modules.project.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.service.MsfService;

import com.fennolio.bal.util.TelephoneUtil;

public class XmppLoginManager{

	Context context;
	String account,password;
	/**
	 * Static, so every instance shares them and SmackManager reads them before creating one.
	 */
	public static boolean loggedIn = false;
	public static boolean initializing = false;
	public static boolean loginSuccess = false;

	public static String tag = "tester";

	LoginCallback loginCallback;
	private Intent serviceIntent;
	BroadcastReceiver loginReceiver;

	String registerName, registerPassword;
	
	XmppConnectionManager connectionManager;

	@SuppressLint("HandlerLeak")
	final Handler handler = new LoginHandler(this);
	private String imei;
	private String deviceId;
	public XmppLoginManager(Context context) {
		initializing = true;
		
		this.context = context;
		connectionManager = XmppConnectionManager.getInstance();

		registerLoginReceiver();

		// The device id is the IMEI, or else the Wi-Fi MAC without colons: 00:11:22:33:44:55 gives
		// 001122334455. With neither, it stays null.
		imei = (TelephoneUtil.getImei() == null) ? "" : TelephoneUtil.getImei();
		if (imei.equals("")) {

			String mac = null;
			WifiManager manager = (WifiManager) this.context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = null == manager ? null : manager
					.getConnectionInfo();
			if (null != info) {
				mac = info.getMacAddress();
			}
			if (mac != null) {
				mac = mac.replace(":", "");
				deviceId = mac;
			}
		} else
			deviceId = imei;

		checkLogin();
	}

	private void registerLoginReceiver() {
		loginReceiver = new LoginSuccessReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.selmezo.android.is_login_success");
		context.registerReceiver(loginReceiver, filter);
	}

	public void checkLogin() {

		account = AppPreferences.getXmppName();
		password = AppPreferences.getXmppPwd();

		if (!TextUtils.isEmpty(account) &&
				!TextUtils.isEmpty(password)) {

			// Re-registers when the stored name is the device id or the registration flag is not
			// "true". registerNewUser sets "false" whenever it falls back to the device id, so
			// such accounts take this path on every check.
			if (account.equals(deviceId)
					|| !AppPreferences.getXmppReg().equals("true")) {
				registerNewUser();
			} else {
				startMsfService();
			}
		} else {
			registerNewUser();
		}
	}

	void startMsfService() {
		account = AppPreferences.getUmPushToken() == null ? "" : AppPreferences.getUmPushToken();
		if(account.equals("")){
			account = deviceId;
		}
		password = "123456";
		AppPreferences.setXmppName(account);
		AppPreferences.setXmppPwd(password);
		serviceIntent = new Intent(context, MsfService.class);
		context.startService(serviceIntent);
	}


	void registerNewUser() {
		
		registerName = AppPreferences.getUmPushToken() == null ? "" : AppPreferences.getUmPushToken();
		if(registerName.equals("")){
			registerName = deviceId;
			AppPreferences.setXmppReg("false");
		}
		else{
			AppPreferences.setXmppReg("true");
		}
		registerPassword ="123456";
		
		new Thread(new RegisterTask(this)).start();
	}


	public void closeService() {

		Intent intent = new Intent("cn.selmezo.android.closeservice");
		context.sendBroadcast(intent);

		if (loginReceiver != null) {
			try {
				context.unregisterReceiver(loginReceiver);
			} catch (IllegalArgumentException e) {
				// already removed with the activity it was registered on
			}
			loginReceiver = null;
		}

		// Only loggedIn is cleared; initializing and loginSuccess keep their values.
		loggedIn = false;
	}

}
