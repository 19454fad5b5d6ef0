/*
 * Logs one account into an XMPP server and keeps that connection for chat. onCreate reads the
 * credentials from AppPreferences, starts a LoginRunnable thread and registers a CloseReceiver. On
 * that thread, initConnection takes the connection from XmppConnectionManager, connectAndLogin
 * connects and logs in, and a ChatMessageListener for Message packets is attached only after
 * authentication. The result goes out as a Const.ACTION_IS_LOGIN_SUCCESS broadcast, and a failed
 * login calls stopSelf, after which onDestroy unregisters the receiver, disconnects and closes the
 * static socket.
 */
package cn.selmezo.android.modules.project.service;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.xmpp.ChatMessageListener;
import cn.selmezo.android.modules.project.xmpp.ConnectionStateListener;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.project.util.XmppConnectionManager;
import cn.selmezo.android.modules.project.util.XmppRegistration;

import java.net.DatagramSocket;
import java.net.SocketException;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;

public class MsfService extends Service {
	private static MsfService instance = null;
	/**
	 * Shared by the whole process; it stays null if opening fails in onCreate, and onDestroy
	 * closes it and clears it.
	 */
	public static DatagramSocket socket = null;

	// 用于管理连接的监听
	private XmppConnectionManager connectionManager;
	// 连接的监听
	private ConnectionStateListener connectionListener;
	private NotificationManager notificationManager;
	private ChatMessageListener packetListener;
	public CloseReceiver closeReceiver;

	private XMPPConnection connection;
	private String loginName;
	private String password;

	private final IBinder binder = new LocalBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		// The account is the stored name plus the server domain, so a stored name u1 gives u1@
		// followed by Const.XMPP_YOU; only the password is read again before each login.
		loginName = AppPreferences.getXmppName() + "@" + Const.XMPP_YOU;
		password = AppPreferences.getXmppPwd();
		try {
			socket = new DatagramSocket();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		connectionManager = XmppConnectionManager.getInstance();
		// Login runs on its own thread because connect and login do network I/O, which Android
		// does not allow on the main thread.
		startLoginThread();
		registerCloseReceiver();
	}

	@Override
	public void onDestroy() {
		// One try wraps every cleanup step, so super.onDestroy still runs when a step throws.
		try {
			if (null != closeReceiver) {
				unregisterReceiver(closeReceiver);
			}
			if (null != connection) {
				connection.disconnect();
				connection = null;
			}
			if (null != connectionManager) {
				connectionManager = null;
			}
			if (null != socket) {
				socket.close();
				socket = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	// ------------------------start thread
	private void startLoginThread() {
		Thread loginThread = new Thread(new LoginRunnable(MsfService.this));
		loginThread.start();
	}

	private void registerCloseReceiver() {
		closeReceiver = new CloseReceiver(MsfService.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Const.ACTION_CLOSE_SERVICE);
		registerReceiver(closeReceiver, filter);
	}

	void initConnection() {
		connection = connectionManager.getConnection();
		XMPPConnection conn = connection;
		connectAndLogin();
		// If getConnection returned null, connectAndLogin has already failed on the null and
		// stopped the service, so the null check here skips attaching the listener.
		if (null != conn && conn.isAuthenticated()) {
			addPacketListener();
		}
	}

	@SuppressLint("InlinedApi")
	void sendLoginResult(boolean isSuccess) {
		Intent intent = new Intent(Const.ACTION_IS_LOGIN_SUCCESS);
		intent.putExtra("isLoginSuccess", isSuccess);
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		sendBroadcast(intent);
	}

	public void addPacketListener() {
		PacketTypeFilter filter = new PacketTypeFilter(Message.class);
		packetListener = new ChatMessageListener(MsfService.this, notificationManager);
		connection.addPacketListener(packetListener, filter);
	}

	void connectAndLogin() {
		try {
			// The password is read again on each attempt, so one changed after onCreate is used;
			// loginName is not refreshed.
			password = AppPreferences.getXmppPwd();
			// RegisterTask may have connected the shared connection already
			if (!connection.isConnected()) {
				connection.connect();
			}

			// Drop the listener left from an earlier login before logging in again
			try {
				if (null != connectionListener) {
					connection.removeConnectionListener(connectionListener);
					connectionListener = null;
				}
			} catch (Exception e) {

			}

			connection.login(loginName, password);

			// On success the connection is published to XmppRegistration before the state listener
			// is attached; an unauthenticated result or any exception below broadcasts false and
			// stops the service.
			if (connection.isAuthenticated()) {
				XmppRegistration.sharedConnection = connection;
				sendLoginResult(true);
				connectionListener = new ConnectionStateListener(MsfService.this);
				connection.addConnectionListener(connectionListener);
			} else {
				sendLoginResult(false);
				stopSelf();
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendLoginResult(false);
			stopSelf();
		}
	}
}
