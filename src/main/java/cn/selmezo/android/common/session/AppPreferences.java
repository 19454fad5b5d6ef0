/*
 * Stores app settings and session state as key/value pairs in one private SharedPreferences file,
 * exposed through static getters and setters. init(Context) has to run before any other method,
 * since every read and write goes through the static sharedPrefs handle it sets. Each setter opens
 * a fresh editor via startEditor, puts one value and commits it at once through commitEditor, so
 * every setter call is its own synchronous write. Login state is derived from the is_login flag
 * together with three third-party user ids, and clearAll resets those and the profile keys by
 * overwriting them.
 */
package cn.selmezo.android.common.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fennolio.bal.util.TelephoneUtil;

public class AppPreferences {

	// One Preference
	private static SharedPreferences sharedPrefs = null;
	/**
	 * Shared by all setters: startEditor overwrites it each time, so a setter's put and commit act
	 * on the editor most recently created by startEditor.
	 */
	private static SharedPreferences.Editor editor = null;

	// ////////////////////////////////////////////////////////////
	/** 获取是否推送消息 */
	// ////////////////////////////////////////////////////////////
	public static boolean isPushMessage() {
		// Defaults to true when the key was never written, so pushing stays on until
		// setPushMessage(false) stores otherwise.
		return sharedPrefs.getBoolean("is_push_message", true);
	}

	/** 获取是否开启2g/3g缓存 */
	public static boolean is23gCache() {
		return sharedPrefs.getBoolean("is_23g_cache", true);
	}

	/** 获取是否开启2g/3g上传 */
	public static boolean is23gUpload() {
		return sharedPrefs.getBoolean("is_23g_upload", true);
	}

	/** 获取是否检查更新 */
	public static boolean isCheckUpdate() {
		return sharedPrefs.getBoolean("is_check_update", true);
	}

	/** 获取最后一次咨询客户 */
	public static String getLastConsultName() {
		return sharedPrefs.getString("last_consult_name", "");
	}

	/** 获取是否升级app **/
	public static boolean isCheckUpdateFlag() {
		// Reads the same is_check_update key as isCheckUpdate but with default false: with nothing
		// stored, isCheckUpdate returns true and this returns false, while once either setter has
		// written a value both return it.
		return sharedPrefs.getBoolean("is_check_update", false);
	}

	/** 获取token(保存至缓存) */
	public static String getToken() {
		return sharedPrefs.getString("token", "");
	}

	/** 已保存的设备号,没有时生成并保存一个由IMEI、Android ID和序列号组成的设备号 */
	public static String getOrCreateDeviceId() {
		String deviceID = sharedPrefs.getString("device_id", "");
		String postDeviceId = sharedPrefs.getString("post_device_id", "");
		// Order of preference: device_id set through setDeviceId, then a previously generated
		// post_device_id, then a newly generated one; the generated value is saved only under
		// post_device_id, never under device_id.
		if (TextUtils.isEmpty(deviceID)) {
			if (TextUtils.isEmpty(postDeviceId)) {
				String imei = "";
				// Each hardware lookup is wrapped separately, so a failure in one leaves only that
				// part empty while the other two are still used.
				try {
					imei = TelephoneUtil.getImei();
				} catch (Exception e) {
					e.printStackTrace();
				}
				String android_id = "";
				try {
					android_id = TelephoneUtil.getAndroidId();
				} catch (Exception e) {
					e.printStackTrace();
				}
				String simSerialNumber = "";
				try {
					simSerialNumber = TelephoneUtil.getSerialNo();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Parts are joined with hyphens even when a lookup failed: if getImei throws and
				// the other two return A and S, the stored value is "-A-S". The two hyphens mean
				// the result is never empty, so later calls return it rather than generating
				// again.
				postDeviceId = imei + "-" + android_id + "-" + simSerialNumber;
				startEditor();
				if (editor != null) {
					editor.putString("post_device_id", postDeviceId);
				}
				// Committing here makes the next call read the same post_device_id, so the
				// generated id stays stable across calls and restarts.
				commitEditor();
			}
		} else {
			// An explicitly stored device_id is returned as is, without reading or updating
			// post_device_id.
			postDeviceId = deviceID;
		}
		return postDeviceId;
	}

	/** 已保存的设备号 */
	public static String getStoredDeviceId() {
		// Returns only the value written by setDeviceId; an id generated by getOrCreateDeviceId is
		// not seen here, so this is empty until setDeviceId runs.
		return sharedPrefs.getString("device_id", "");
	}

	/** 经度 */
	public static String getLon() {
		return sharedPrefs.getString("lon", "");
	}

	/** 纬度 */
	public static String getLat() {
		return sharedPrefs.getString("lat", "");
	}

	/** 地址 */
	public static String getAddr() {
		return sharedPrefs.getString("addr", "");
	}

	/** 获取最后一次日报时间 */
	public static long getLastDailyReportTime() {
		// 0 means no report time was ever saved.
		return sharedPrefs.getLong("last_daily_report_time", 0);
	}

	/** 获取资讯最后一次阅读通知查询时间 */
	public static long getArticalLastReadMessage() {
		return sharedPrefs.getLong("artical_last_read_message", 0);
	}

	/** 是否已经显示过主界面引导图 */
	public static boolean hasGuideMain() {
		return sharedPrefs.getBoolean("has_guide_main", false);
	}

	/** 是否已经初始化启动 */
	public static boolean hasInitStart() {
		return sharedPrefs.getBoolean("has_init_start", false);
	}

	/** 是否已经初始化结束 */
	public static boolean hasInitEnd() {
		return sharedPrefs.getBoolean("has_init_end", false);
	}

	/**
	 * Every setter calls this first so its put goes into a new Editor obtained from sharedPrefs;
	 * calling it before init throws because sharedPrefs is still null.
	 */
	private static void startEditor() {
		editor = sharedPrefs.edit();
	}

	/**
	 * commit writes synchronously on the calling thread and returns whether it succeeded; that
	 * result is dropped here. The null check only matters if no editor was ever created.
	 */
	private static void commitEditor() {
		if (editor != null)
			editor.commit();
	}

	/** 清除所有 */
	public static void clearAll() {
		// Resets twelve keys by storing empty strings or false instead of removing them, each
		// through its own setter and thus its own commit. Clearing the qq, weibo and WeChat uids
		// is required for isLoggedIn to turn false. Token, login uuid, authcode, device ids and IM
		// credentials are left as they are. Afterwards getUserId returns "" rather than its
		// default "0", since the key now exists.
		setLogin(false);
		setNickname("");
		setPhoneNum("");
		setPortrait("");
		setSex("");
		setPreferences("");

		setQqUserUid("");
		setUserId("");
		setXlwbUserUid("");
		setWxUserUid("");
		setAddr("");
		setChecked(false);

	}

	/** 第一次启动软件的时间 */
	public static void setFirstStartTime(long time) {
		startEditor();
		if (editor != null) {
			editor.putLong("first_start_time", time);
		}
		commitEditor();
	}

	/**
	 * 初始化引用
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		// Binds the shared handle to the private "settings_preference" file; calling it again
		// simply rebinds the handle.
		sharedPrefs = context.getSharedPreferences("settings_preference",
				Context.MODE_PRIVATE);
	}

	/** IM注册帐号 */
	public static void setXmppReg(String xmppReg) {
		startEditor();
		if (editor != null) {
			editor.putString("xmppreg", xmppReg);
		}
		commitEditor();
	}

	/** IM注册密码 */
	public static void setXmppPwd(String xmppPwd) {
		startEditor();
		if (editor != null) {
			editor.putString("xmpppwd", xmppPwd);
		}
		commitEditor();
	}

	/** 是否第一次启动 */
	public static void setFirstStart(boolean isFirst) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("is_first_start", isFirst);
		}
		commitEditor();
	}

	/** 最后一次申请token的时间 */
	public static void setLastTokenTime(long value) {
		startEditor();
		if (editor != null) {
			editor.putLong("last_token_time", value);
		}
		commitEditor();
	}

	/** IM登录名称 */
	public static void setXmppName(String xmppName) {
		startEditor();
		if (editor != null) {
			editor.putString("xmppname", xmppName);
		}
		commitEditor();
	}

	/** 是否登录 */
	public static void setLogin(boolean isLogin) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("is_login", isLogin);
		}
		commitEditor();
	}

	/** 是否第一次启动 */
	public static boolean isFirstStart() {
		// Defaults to true, so a fresh install reports a first start until setFirstStart(false) is
		// committed.
		return sharedPrefs.getBoolean("is_first_start", true);
	}

	/** 第一次启动的时间 */
	public static long getFirstStartTime() {
		// 0 until setFirstStartTime stores a time.
		return sharedPrefs.getLong("first_start_time", 0);
	}

	/** 上一次定位的时间 */
	public static void setLastLocationTime(long value) {
		startEditor();
		if (editor != null) {
			editor.putLong("last_location_time", value);
		}
		commitEditor();
	}

	/** 是否审核 */
	public static void setChecked(boolean isChecked) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("is_checked", isChecked);
		}
		commitEditor();
	}

	/** IM注册帐号 */
	public static String getXmppReg() {
		return sharedPrefs.getString("xmppreg", "");
	}

	/** 保存最后一次日报时间 */
	public static void setLastDailyReportTime(long value) {
		startEditor();
		if (editor != null) {
			editor.putLong("last_daily_report_time", value);
		}
		commitEditor();
	}

	/** 设置电话号码 */
	public static void setPhoneNum(String value) {
		startEditor();
		if (editor != null) {
			editor.putString("phonenum", value);
		}
		commitEditor();
	}

	/** 是否商务 */
	public static void setBusiness(boolean value) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("is_Bussiness", value);
		}
		commitEditor();
	}

	/** IM登录名称 */
	public static String getXmppName() {
		return sharedPrefs.getString("xmppname", "");
	}

	/** 保存论坛最后一次阅读通知查询时间 */
	public static void setBbsnoteLastReadMessage(long value) {
		startEditor();
		if (editor != null) {
			editor.putLong("bbsnote_last_read_message", value);
		}
		commitEditor();
	}

	/** 保存登录时的随机字符串 **/
	public static void setLoginUuid(String uuid) {
		startEditor();
		editor.putString("login_uuid", uuid);
		commitEditor();
	}

	/** 是否上传 */
	public static void setUpload(boolean value) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("is_upload", value);
		}
		commitEditor();
	}

	/** 是否第三方登录 */
	public static void setThirdPartyLogin(boolean value) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("is_third_party_login", value);
		}
		commitEditor();
	}

	/** 是否游客 */
	public static void setGuest(boolean value) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("is_guest", value);
		}
		commitEditor();
	}

	/** IM注册密码 */
	public static String getXmppPwd() {
		return sharedPrefs.getString("xmpppwd", "");
	}

	/** 保存资讯最后一次阅读通知查询时间 */
	public static void setArticalLastReadMessage(long value) {
		startEditor();
		if (editor != null) {
			editor.putLong("artical_last_read_message", value);
		}
		commitEditor();
	}

	/** 友盟推送码 **/
	public static void setUmPushToken(String token) {
		startEditor();
		editor.putString("um_push_token", token);
		commitEditor();
	}

	/** 通宝已签到 */
	public static void setTongbaoSign(boolean value) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("tongbao_sign", value);
		}
		commitEditor();
	}

	/** 外部用户id **/
	public static void setOutUserId(String outUserId) {
		startEditor();
		editor.putString("outUserId", outUserId);
		commitEditor();
	}

	/** 是否推送消息 */
	public static void setPushMessage(boolean push) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("is_push_message", push);
		}
		commitEditor();
	}

	/** 是否登录 */
	public static boolean isLoggedIn() {
		// True when any of four sources says so: the is_login flag, or a non-empty weibo, qq or
		// WeChat uid. For example, with is_login false but a stored WeChat uid, the result is
		// true, so logging out needs those uids cleared as well.
		boolean bln = sharedPrefs.getBoolean("is_login", false);
		return bln || isXlwbLoggedIn() || isQqLoggedIn() || isWxLoggedIn();
	}

	/** 授权码 **/
	public static void setAuthcode(String value) {
		startEditor();
		editor.putString("authcode", value);
		commitEditor();
	}

	/** 是否开启2g/3g缓存 */
	public static void set23gCache(boolean value) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("is_23g_cache", value);
		}
		commitEditor();
	}

	/** 是否商务 */
	public static boolean isBusiness() {
		// The key "is_Bussiness" must match setBusiness character for character, including the
		// capital B, or reads fall back to false.
		return sharedPrefs.getBoolean("is_Bussiness", false);
	}

	public static void setPhoneQuicklogin(String value) {
		startEditor();
		editor.putString("phone_quicklogin", value);
		commitEditor();
	}

	/** 是否开启2g/3g上传 */
	public static void set23gUpload(boolean value) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("is_23g_upload", value);
		}
		commitEditor();
	}

	/** 是否上传 */
	public static boolean isUpload() {
		return sharedPrefs.getBoolean("is_upload", false);
	}

	/** 获取登录时的随机字符串 **/
	public static String getLoginUuid() {
		return sharedPrefs.getString("login_uuid", "");
	}

	/** 微博用户id **/
	public static void setXlwbUserUid(String value) {
		startEditor();
		if (editor != null) {
			// Weibo uid key; a non-empty value here makes isXlwbLoggedIn, and so isLoggedIn,
			// return true.
			editor.putString("xlwb.user.uid", value);
		}
		commitEditor();
	}

	public static void setMypost(boolean value) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("mypost", value);
		}
		commitEditor();
	}

	/** 友盟推送码 **/
	public static String getUmPushToken() {
		return sharedPrefs.getString("um_push_token", "");
	}

	/** qq用户id **/
	public static void setQqUserUid(String qqUserUid) {
		startEditor();
		if (editor != null) {
			editor.putString("qq.user.uid", qqUserUid);
		}
		commitEditor();
	}

	public static void setMystore(boolean mystore) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("mystore", mystore);
		}
		commitEditor();
	}

	/** 外部用户id **/
	public static String getOutUserId() {
		return sharedPrefs.getString("outUserId", "");
	}

	/** 微信用户id **/
	public static void setWxUserUid(String wxUserUid) {
		startEditor();
		if (editor != null) {
			editor.putString("wx.user.uid", wxUserUid);
		}
		commitEditor();
	}

	public static void setMyconsult(boolean myconsult) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("myconsult", myconsult);
		}
		commitEditor();
	}

	/** 授权码 **/
	public static String getAuthcode() {
		return sharedPrefs.getString("authcode", "");
	}

	/** 用户id(保存至缓存) */
	public static void setUserId(String userId) {
		startEditor();
		if (editor != null) {
			editor.putString("userid", userId);
		}
		commitEditor();
	}

	/** 是否检查更新 */
	public static void setCheckUpdate(boolean isCheck) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("is_check_update", isCheck);
		}
		commitEditor();
	}

	/** 手机快捷登录 **/
	public static String getPhoneQuicklogin() {
		return sharedPrefs.getString("phone_quicklogin", "");
	}

	/** 积分 **/
	public static void setIntegral(String integral) {
		startEditor();
		if (editor != null) {
			editor.putString("integral", integral);
		}
		commitEditor();
	}

	/** 是否升级app **/
	public static void setCheckUpdateFlag(boolean isCheck) {
		startEditor();
		if (editor != null) {
			// Writes the same key as setCheckUpdate, so the two setters overwrite each other.
			editor.putBoolean("is_check_update", isCheck);
		}
		commitEditor();
	}

	/** 微博用户id **/
	public static String getXlwbUserUid() {
		return sharedPrefs.getString("xlwb.user.uid", "");
	}

	/** 偏好领域(保存至缓存) */
	public static void setPreferences(String preferences) {
		startEditor();
		if (editor != null) {
			editor.putString("preferences", preferences);
		}
		commitEditor();
	}

	/** 设置是否已经显示过引导图(主界面) */
	public static void setHasGuideMain(boolean has) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("has_guide_main", has);
		}
		commitEditor();
	}

	/** qq用户id **/
	public static String getQqUserUid() {
		return sharedPrefs.getString("qq.user.uid", "");
	}

	/** 头像(保存至缓存) */
	public static void setPortrait(String portrait) {
		startEditor();
		if (editor != null) {
			editor.putString("portrait", portrait);
		}
		commitEditor();
	}

	/** 设置是否已经初始化启动 */
	public static void setHasInitStart(boolean has) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("has_init_start", has);
		}
		commitEditor();
	}

	/** 微信用户id **/
	public static String getWxUserUid() {
		return sharedPrefs.getString("wx.user.uid", "");
	}

	/** 昵称(保存至缓存) */
	public static void setNickname(String nickname) {
		startEditor();
		if (editor != null) {
			editor.putString("nickname", nickname);
		}
		commitEditor();
	}

	/** 设置是否已经初始化结束 */
	public static void setHasInitEnd(boolean has) {
		startEditor();
		if (editor != null) {
			editor.putBoolean("has_init_end", has);
		}
		commitEditor();
	}

	/** 性别(保存至缓存) */
	public static void setSex(String sex) {
		startEditor();
		if (editor != null) {
			editor.putString("sex", sex);
		}
		commitEditor();
	}

	/** 微博是否登录 */
	public static boolean isXlwbLoggedIn() {
		// A missing key reads as "" and TextUtils.isEmpty also treats null as empty, so both count
		// as not logged in.
		return !TextUtils.isEmpty(getXlwbUserUid());
	}

	/** 设置最后一次咨询客户 */
	public static void setLastConsultName(String name) {
		startEditor();
		if (editor != null) {
			editor.putString("last_consult_name", name);
		}
		commitEditor();
	}

	/** qq是否登录 */
	public static boolean isQqLoggedIn() {
		return !TextUtils.isEmpty(getQqUserUid());
	}

	/** 设置最后一次咨询客户 */
	public static void setLastConsult(String name) {
		// Writes the same last_consult_name key as setLastConsultName, so either setter feeds
		// getLastConsultName.
		startEditor();
		if (editor != null) {
			editor.putString("last_consult_name", name);
		}
		commitEditor();
	}

	/** 微信是否登录 */
	public static boolean isWxLoggedIn() {
		return !TextUtils.isEmpty(getWxUserUid());
	}

	/** 电话号码 **/
	public static String getPhoneNum() {
		return sharedPrefs.getString("phonenum", "");
	}

	/** token(保存至缓存) */
	public static void setToken(String token) {
		startEditor();
		if (editor != null) {
			editor.putString("token", token);
		}
		commitEditor();
	}

	/** 用户id(保存至缓存) */
	public static String getUserId() {
		// Default is "0" rather than an empty string, so callers see "0" until a user id is
		// stored; clearAll stores "", after which this returns "".
		return sharedPrefs.getString("userid", "0");
	}

	/** 经度 */
	public static void setLon(String lon) {
		startEditor();
		if (editor != null) {
			editor.putString("lon", lon);
		}
		commitEditor();
	}

	/** 偏好领域(保存至缓存) */
	public static String getPreferences() {
		return sharedPrefs.getString("preferences", "");
	}

	/** 设备号 */
	public static void setDeviceId(String deviceId) {
		startEditor();
		if (editor != null) {
			// Once set, getOrCreateDeviceId returns this value instead of its generated fallback.
			editor.putString("device_id", deviceId);
		}
		commitEditor();
	}

	/** 头像(保存至缓存) */
	public static String getPortrait() {
		return sharedPrefs.getString("portrait", "");
	}

	/** 纬度 */
	public static void setLat(String lat) {
		startEditor();
		if (editor != null) {
			editor.putString("lat", lat);
		}
		commitEditor();
	}

	/** 昵称(保存至缓存) */
	public static String getNickname() {
		return sharedPrefs.getString("nickname", "");
	}

	/** 地址 */
	public static void setAddr(String addr) {
		startEditor();
		if (editor != null) {
			editor.putString("addr", addr);
		}
		commitEditor();
	}

	/** 性别(保存至缓存) */
	public static String getSex() {
		return sharedPrefs.getString("sex", "");
	}

}
