/*
 * Starts an XMPP login as soon as it is constructed. The constructor registers a receiver for the
 * login-success broadcast, takes resName from the IMEI or else the Wi-Fi MAC with colons removed,
 * and calls autoLogin. autoLogin either starts MsfService or runs LoginRunnable on a new thread.
 * The static flags are shared across instances, and closeService broadcasts a close, unregisters
 * the receiver and clears isConnect.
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

import cn.selmezo.android.common.entity.base.BaseObject;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.service.MsfService;

import com.fennolio.bal.util.TelephoneUtil;

/**
 * 登录
 */
public class XmppInitUtil extends BaseObject {

	String savedUser;
	String savedPassword;
	// xmpp连接管理类
	XmppConnectionManager xmppConnectionManager;
	// 登录回调
	LoginCallback loginCallBack;
	public static boolean isConnect = false;
	public static boolean isOwnConnect = false;
	public static boolean isConnecting = false;
	public static String MSG_TO = "chatadmin";
	String account;
	String password;
	Context mcontext;
	BroadcastReceiver receiver;
	private String imei;
	private String resName;

	public XmppInitUtil(Context context) {
		isConnecting = true;

		mcontext = context;
		xmppConnectionManager = XmppConnectionManager.getInstance();
		registerLoginReceiver();
		// 获取imei作为登录的账号密码
		imei = TelephoneUtil.getImei() == null ? "" : TelephoneUtil.getImei();
		if (imei.equals("")) {

			WifiManager wifiMgr = (WifiManager) mcontext.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
			String mac = null;
			if (null != wifiInfo) {
				mac = wifiInfo.getMacAddress();
			}
			if (mac != null) {
				resName = mac.replace(":", "");
			}
		} else {
			resName = imei;
		}
		autoLogin();

	}

	// 登录广播接收器
	private void registerLoginReceiver() {
		// The receiver holds this instance. After closeService sets it to null, autoLogin
		// registers a new one.
		receiver = new LoginReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.selmezo.android.is_login_success");
		mcontext.registerReceiver(receiver, intentFilter);
	}

	/*****
	 * 自动登录
	 * *****/
	public void autoLogin() {
		if (receiver == null) {
			registerLoginReceiver();
		}
		// 读取用户id
		savedUser = AppPreferences.getXmppName();
		// 读取密码
		savedPassword = AppPreferences.getXmppPwd();

		// The service path needs a saved user and password, a user differing from resName, and the
		// registered flag "true". getXmppReg must be non-null.
		if (TextUtils.isEmpty(savedUser) || TextUtils.isEmpty(savedPassword)) {
			connectWithAccount();
		} else if (!savedUser.equals(resName) && AppPreferences.getXmppReg().equals("true")) {
			startMsfService();
		} else {
			connectWithAccount();
		}
	}

	void startMsfService() {

		// The account is the push token, or resName when there is none. It is written to
		// preferences together with the password before the service starts.
		savedUser = AppPreferences.getUmPushToken() == null ? "" : AppPreferences.getUmPushToken();
		if (savedUser.equals("")) {
			savedUser = resName;
		}
		savedPassword = "PLACEHOLDER_PASSWORD";
		AppPreferences.setXmppName(savedUser);
		AppPreferences.setXmppPwd(savedPassword);

		intent = new Intent(mcontext, MsfService.class);
		mcontext.startService(intent);
	}

	void connectWithAccount() {
		// XmppReg records whether a push token was present, and the next autoLogin reads it to
		// choose between the service and a fresh login.
		account = AppPreferences.getUmPushToken() == null ? "" : AppPreferences.getUmPushToken();
		// 没有申请用户id账号，仅仅保存连接用的账号
		if (account.equals("")) {
			account = resName;
			AppPreferences.setXmppReg("false");
		} else {
			AppPreferences.setXmppReg("true");
		}
		password = "PLACEHOLDER_PASSWORD";

		// The login runs off the calling thread, and LoginRunnable gets this instance.
		LoginRunnable loginRunnable = new LoginRunnable(this);
		Thread login_thread = new Thread(loginRunnable);
		login_thread.start();
	}

	public void closeService() {
		Intent closeIntent = new Intent("cn.selmezo.android.closeservice");
		mcontext.sendBroadcast(closeIntent);
		// The null check lets a second call skip unregisterReceiver, because the first call clears
		// receiver.
		if (receiver != null) {
			mcontext.unregisterReceiver(receiver);
			receiver = null;
		}

		isConnect = false;
	}

	@SuppressLint("HandlerLeak")
	final Handler mHandler = new XmppHandler(this);
	private Intent intent;

	/**
	 * @param loginCallBack
	 */
	public void setLoginCallBack(LoginCallback loginCallBack) {
		this.loginCallBack = loginCallBack;

	}
}
