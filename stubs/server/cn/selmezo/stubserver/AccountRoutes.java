// Stand-in server routes for login, registration and account endpoints (part of StandInServer).
package cn.selmezo.stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.alibaba.fastjson.JSONObject;

/**
 * Users (users.json, then those registered or signed in through a third party while the server runs),
 * SMS codes (kept per purpose and phone; a test reads what a phone "received" with sentCode) and the
 * account updates: nickname, sex, portrait upload, password and phone.
 */
public class AccountRoutes {

	static final List<JSONObject> USERS = new ArrayList<JSONObject>();
	/** purpose + ":" + phone -> the last code sent. */
	static final Map<String, String> CODES = Collections.synchronizedMap(new HashMap<String, String>());
	/** Uploaded portraits by path, served back as images. */
	static final Map<String, byte[]> PORTRAITS = Collections.synchronizedMap(new HashMap<String, byte[]>());
	static final SecureRandom RANDOM = new SecureRandom();
	static int lastUserId;

	static void register() {
		StandInServer.route("api.shop.example/shop_api/api/v1/authCode/quickLogin", r -> sendCode(r, "quick", null));
		StandInServer.route("api.portal.example/portal_api/api/v1/my/quickLogin", AccountRoutes::quickLogin);
		StandInServer.route("api.shop.example/shop_api/api/v1/my/saveThirdPartyLogin", AccountRoutes::thirdParty);
		StandInServer.route("api.service.example/app_api/api/v1/my/saveThirdPartyLogin", AccountRoutes::thirdParty);
		StandInServer.route("api.example/app_api/api/v1/my/saveThirdPartyLogin", AccountRoutes::thirdParty);
		StandInServer.route("api.service.example/app_api/api/v1/authCode", r -> sendCode(r, "register", false));
		StandInServer.route("api.portal.example/portal_api/api/v1/my/profile/uuid", AccountRoutes::registerUser);
		StandInServer.route("api.service.example/app_api/api/v1/my/password/temporary/www", AccountRoutes::temporaryPassword);
		// the retrieve screen checks its temporary password here, and registration its code
		StandInServer.route("api.service.example/app_api/api/v1/my/password/temporary/check",
				r -> codeMatches("register", r.p("phonenum"), r.p("authcode")) ? checkCode(r, "register") : checkCode(r, "temporary"));
		StandInServer.route("api.example/app_api/api/v1/my/password/update/temporary", AccountRoutes::resetPassword);
		StandInServer.route("api.example/app_api/api/v1/my/password/update", AccountRoutes::changePassword);
		StandInServer.route("api.example/app_api/api/v1/my/bind/password/uuid", AccountRoutes::setPassword);
		StandInServer.route("api.example/app_api/api/v1/authCode/getPhoneAuth", r -> sendCode(r, "phone", false));
		StandInServer.route("api.portal.example/portal_api/api/v1/authCode/updatePhoneAuth/uuid", AccountRoutes::updatePhone);
		StandInServer.route("api.portal.example/portal_api/api/v1/my/detail/upload/uuid", AccountRoutes::updateDetail);
	}

	/** The code last sent to the phone for the purpose (quick, register, temporary, phone), or null. */
	public static String sentCode(String purpose, String phone) {
		return CODES.get(purpose + ":" + phone);
	}

	static synchronized List<JSONObject> users() throws Exception {
		if (USERS.isEmpty()) {
			for (JSONObject u : StandInServer.list("users.json")) {
				USERS.add(u);
				lastUserId = Math.max(lastUserId, u.getIntValue("userid"));
			}
		}
		return USERS;
	}

	static synchronized JSONObject user(String key, String value) throws Exception {
		for (JSONObject u : users()) {
			if (value != null && value.equals(u.getString(key))) {
				return u;
			}
		}
		return null;
	}

	static synchronized JSONObject newUser(String phone, String nickname, String password) throws Exception {
		users();
		JSONObject u = new JSONObject();
		String id = String.valueOf(++lastUserId);
		u.put("userid", id);
		u.put("phonenum", phone == null ? "" : phone);
		u.put("password", password == null ? "" : password);
		u.put("nickname", nickname == null ? "用户" + id : nickname);
		for (String key : new String[] {"sex", "portrait", "preferences", "outUserId"}) {
			u.put(key, "");
		}
		for (String key : new String[] {"anonymity", "isHiddenBbsnote", "isHiddenShop", "isHiddenConsult", "isBussiness", "status", "tongbaoSign", "integral"}) {
			u.put(key, "0");
		}
		u.put("uuid", "u-" + id + "-" + UUID.randomUUID().toString().substring(0, 8));
		USERS.add(u);
		return u;
	}

	/** The user as the app reads it: no password, portrait absolute, the id also as number "id". */
	static JSONObject view(StandInServer.Req r, JSONObject u) {
		JSONObject v = new JSONObject(new HashMap<String, Object>(u));
		v.remove("password");
		v.put("id", u.getIntValue("userid"));
		return StandInServer.abs(r, v, "portrait");
	}

	static JSONObject answer(String code, String desc) {
		JSONObject a = new JSONObject();
		a.put("respondcode", code);
		a.put("responddesc", desc);
		return a;
	}

	static boolean isPhone(String phone) {
		return phone != null && phone.matches("1[3578]\\d{9}");
	}

	/** Sends a 6-digit code; registered: null = any phone, false = only a phone no user has. */
	static Object sendCode(StandInServer.Req r, String purpose, Boolean registered) throws Exception {
		String phone = r.p("phonenum");
		if (!isPhone(phone)) {
			return answer("0", "手机号格式不正确");
		}
		if (registered != null && user("phonenum", phone) != null) {
			return answer("0", "该手机号已注册");
		}
		CODES.put(purpose + ":" + phone, String.format("%06d", RANDOM.nextInt(1000000)));
		return answer("1", "验证码已发送");
	}

	static boolean codeMatches(String purpose, String phone, String code) {
		String sent = sentCode(purpose, phone);
		return sent != null && sent.equals(code);
	}

	static Object checkCode(StandInServer.Req r, String purpose) throws Exception {
		return codeMatches(purpose, r.p("phonenum"), r.p("authcode")) ? answer("1", "验证成功") : answer("0", "验证码错误");
	}

	/** Code checked; a phone no user has becomes a new user. */
	static Object quickLogin(StandInServer.Req r) throws Exception {
		String phone = r.p("phonenum");
		if (!codeMatches("quick", phone, r.p("authcode"))) {
			return answer("0", "验证码错误");
		}
		CODES.remove("quick:" + phone);
		JSONObject u = user("phonenum", phone);
		if (u == null) {
			u = newUser(phone, null, null);
		}
		JSONObject a = answer("1", "登录成功");
		a.put("status", u.getString("status"));
		a.put("user", view(r, u));
		return a;
	}

	/** The user bound to relevanceId, made on first sign-in from the third party's profile. */
	static Object thirdParty(StandInServer.Req r) throws Exception {
		String relevanceId = r.p("relevanceId");
		if (relevanceId == null || relevanceId.isEmpty()) {
			return answer("0", "缺少第三方账号");
		}
		JSONObject u = user("relevanceId", relevanceId);
		if (u == null) {
			u = newUser("", r.p("nickname"), null);
			u.put("relevanceId", relevanceId);
			u.put("portrait", r.p("portrait") == null ? "" : r.p("portrait"));
			u.put("source", r.p("source"));
		}
		JSONObject a = answer("1", "登录成功");
		a.put("status", u.getString("status"));
		a.put("user", view(r, u));
		return a;
	}

	static Object registerUser(StandInServer.Req r) throws Exception {
		String phone = r.p("phonenum");
		String password = r.p("password");
		if (!codeMatches("register", phone, r.p("authcode"))) {
			return answer("0", "验证码错误");
		}
		if (user("phonenum", phone) != null) {
			return answer("0", "该手机号已注册");
		}
		if (password == null || password.length() < 6 || r.p("nickname") == null || r.p("nickname").isEmpty()) {
			return answer("0", "昵称或密码不符合要求");
		}
		CODES.remove("register:" + phone);
		JSONObject u = newUser(phone, r.p("nickname"), password);
		u.put("outUserId", "mimayishezhi");
		JSONObject a = answer("1", "注册成功");
		a.put("userid", u.getString("userid"));
		a.put("uuid", u.getString("uuid"));
		return a;
	}

	/** Sends a temporary password by SMS; the user comes back with it (type=1). */
	static Object temporaryPassword(StandInServer.Req r) throws Exception {
		JSONObject u = user("phonenum", r.p("phonenum"));
		JSONObject a = answer("1", "临时密码已发送");
		if (u == null) {
			return a;
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		CODES.put("temporary:" + r.p("phonenum"), code);
		JSONObject v = view(r, u);
		v.put("password", code);
		a.put("user", v);
		return a;
	}

	static Object resetPassword(StandInServer.Req r) throws Exception {
		String phone = r.p("phonenum");
		JSONObject u = user("phonenum", phone);
		if (u == null || !codeMatches("temporary", phone, r.p("temporaryPassword"))) {
			return answer("0", "临时密码错误或已失效");
		}
		CODES.remove("temporary:" + phone);
		u.put("password", r.p("password"));
		return answer("1", "密码已重置");
	}

	static Object changePassword(StandInServer.Req r) throws Exception {
		JSONObject u = user("phonenum", r.p("phonenum"));
		if (u == null || !u.getString("password").equals(r.p("password"))) {
			return answer("-1", "原密码错误");
		}
		u.put("password", r.p("newPassword"));
		return answer("1", "密码已修改");
	}

	/** The user whose session uuid the request carries, else null (the session is stale). */
	static JSONObject session(StandInServer.Req r) throws Exception {
		return user("uuid", r.p("uuid"));
	}

	static Object setPassword(StandInServer.Req r) throws Exception {
		JSONObject u = session(r);
		if (u == null) {
			return answer("0", "登录已失效，请重新登录");
		}
		u.put("password", r.p("password"));
		u.put("outUserId", "mimayoule123");
		return answer("1", "密码已设置");
	}

	static Object updatePhone(StandInServer.Req r) throws Exception {
		JSONObject u = session(r);
		String phone = r.p("phonenum");
		if (u == null) {
			return answer("0", "登录已失效，请重新登录");
		}
		if (!codeMatches("phone", phone, r.p("authcode"))) {
			return answer("0", "验证码错误");
		}
		if (user("phonenum", phone) != null) {
			return answer("0", "该手机号已被绑定");
		}
		CODES.remove("phone:" + phone);
		u.put("phonenum", phone);
		return answer("1", "手机号已变更");
	}

	/** Nickname, sex and preferences as form fields; a multipart request may carry the portrait as userportrait. */
	static Object updateDetail(StandInServer.Req r) throws Exception {
		Map<String, byte[]> files = multipart(r);
		JSONObject u = session(r);
		if (u == null) {
			return answer("0", "登录已失效，请重新登录");
		}
		for (String key : new String[] {"nickname", "sex", "preferences"}) {
			if (r.p(key) != null) {
				u.put(key, r.p(key));
			}
		}
		JSONObject a = answer("1", "修改成功");
		byte[] portrait = files.get("userportrait");
		if (portrait != null) {
			String path = "/portal_api/upload/portrait/" + u.getString("userid") + "-" + PORTRAITS.size() + ".jpg";
			PORTRAITS.put(path, portrait);
			u.put("portrait", path);
			a.put("userportrait", r.base() + path);
		}
		return a;
	}

	/** Parses a multipart/form-data body: text parts into r.params, file parts returned by name. */
	static Map<String, byte[]> multipart(StandInServer.Req r) throws Exception {
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		if (r.contentType == null || !r.contentType.startsWith("multipart/")) {
			return files;
		}
		byte[] boundary = ("--" + r.contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes("ISO-8859-1");
		String body = new String(r.body, "ISO-8859-1");
		String mark = new String(boundary, "ISO-8859-1");
		for (String part : body.split(java.util.regex.Pattern.quote(mark))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) {
				continue;
			}
			String head = part.substring(0, end);
			String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
			String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			byte[] bytes = content.getBytes("ISO-8859-1");
			if (head.contains("filename=")) {
				files.put(name, bytes);
			} else {
				r.params.put(name, new String(bytes, "UTF-8"));
			}
		}
		return files;
	}
}
