// Stand-in server routes for project screens: detail, categories, search, sorted list, stores, bind phone (part of StandInServer).
package cn.selmezo.stubserver;

import static cn.selmezo.stubserver.StandInServer.COLLECTS;
import static cn.selmezo.stubserver.StandInServer.abs;
import static cn.selmezo.stubserver.StandInServer.list;
import static cn.selmezo.stubserver.StandInServer.page;
import static cn.selmezo.stubserver.StandInServer.projectById;
import static cn.selmezo.stubserver.StandInServer.projects;
import static cn.selmezo.stubserver.StandInServer.route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.selmezo.stubserver.StandInServer.Fail;
import cn.selmezo.stubserver.StandInServer.Req;

public class ProjectRoutes {

	/** Consults (the user centre's store, newest last, which lists them back) and call-back requests, newest first. */
	static final List<JSONObject> CONSULTS = UserCentreRoutes.CONSULTS;
	static final List<JSONObject> CALLS = new ArrayList<JSONObject>();
	/** phone -> the last code sent to it; phone -> user id that verified it. */
	static final Map<String, String> CODES = Collections.synchronizedMap(new HashMap<String, String>());
	static final Map<String, String> VERIFIED = Collections.synchronizedMap(new HashMap<String, String>());
	private static final Random RANDOM = new Random();

	static void register() {
		route("api.projects.example/app_api/api/v1/logo", ProjectRoutes::logo);
		route("api.projects.example/app_api/api/v1/project/detail", ProjectRoutes::detail);
		route("api.projects.example/app_api/api/v1/redPacket", ProjectRoutes::redPacket);
		route("api.service.example/app_api/api/v1/consult", ProjectRoutes::consult);
		route("api.service.example/app_api/api/v1/my/call", ProjectRoutes::call);
		route("api.store.example/app_api/api/v1/category/first", r -> list("categories.json"));
		route("api.store.example/app_api/api/v1/category/second", ProjectRoutes::second);
		route("api.projects.example/app_api/api/v1/search/get/hostkey", r -> list("project/hotwords.json"));
		route("api.projects.example/app_api/api/v1/lianxiang/list", ProjectRoutes::suggest);
		route("api.catalog.example/catalog_api/api/v1/category/index/list", ProjectRoutes::categoryList);
		route("api.store.example/app_api/api/v1/itemBusinessAddress/list", ProjectRoutes::stores);
		route("api.platform.example/app_api/api/v1/authCode/binding/getPhoneAuth", ProjectRoutes::sendCode);
		route("api.example/app_api/api/v1/authCode/binding/updatePhoneAuth", ProjectRoutes::verifyCode);
		route("api.platform.example/app_api/api/v1/my/bind/password/uuid", ProjectRoutes::bindPassword);
	}

	/** The code last sent to a phone, as the phone's owner would read it from the text message (for tests). */
	public static String sentCode(String phone) {
		return CODES.get(phone);
	}

	static JSONObject project(Req r) throws Exception {
		JSONObject p = projectById(r.p("id") != null ? r.p("id") : r.p("projectId"));
		if (p == null) {
			throw new Fail(404, "no project " + r.p("id"));
		}
		return p;
	}

	static JSONObject answer(String code, String desc) {
		JSONObject a = new JSONObject();
		a.put("respondcode", code);
		a.put("responddesc", desc);
		return a;
	}

	static Object logo(Req r) throws Exception {
		JSONObject a = answer("1", "ok");
		a.put("logo", r.base() + project(r).getString("image"));
		return a;
	}

	/** The project with its texts, images, stores count, same-category projects and the user's collect and red packet. */
	static Object detail(Req r) throws Exception {
		JSONObject p = project(r);
		String id = p.getString("projectid"), uid = r.p("uid");
		JSONObject d = new JSONObject();
		for (String key : new String[] { "projectname", "grade", "investment_amount", "products", "city", "project_category", "isHot",
				"isNew", "hasRedPacket", "backOn", "idCpinfo", "idCt", "isUnclaimedItem", "smallLogoPath" }) {
			d.put(key, p.getString(key));
		}
		d.put("prjectid", id);
		d.put("projectlogo", p.getString("image"));
		d.put("projectinstro", p.getString("intro"));
		d.put("join_advantage", p.getString("advantage"));
		d.put("join_condition", p.getString("condition"));
		d.put("detailAddress", p.getString("address"));
		d.put("vpage", "http://api.projects.example/app_api/project/info?projectId=" + id);
		d.put("isUnclaimedRedPacket", "1".equals(p.getString("hasRedPacket")) && UploadRoutes.redPacketOf(uid, id) == null ? "1" : "0");
		d.put("addressCount", String.valueOf(stores(id).size()));
		List<JSONObject> images = new ArrayList<JSONObject>();
		for (int i = 1; i <= p.getIntValue("images"); i++) {
			JSONObject image = new JSONObject();
			image.put("imageUrl", "http://api.projects.example/images/project/" + id + "_" + i + ".png");
			image.put("smallImageUrl", "/images/project/" + id + "_" + i + "_s.png");
			images.add(image);
		}
		d.put("itemImageList", JSON.toJSONString(images));
		List<JSONObject> channel = new ArrayList<JSONObject>();
		for (JSONObject other : projects(null)) {
			if (channel.size() < 3 && other.getString("typeId").equals(p.getString("typeId")) && !other.getString("projectid").equals(id)) {
				channel.add(other);
			}
		}
		d.put("qudaoItemInfos", JSON.toJSONString(channel));
		d.put("collected", "0");
		synchronized (COLLECTS) {
			for (JSONObject c : COLLECTS) {
				if (c.getString("userid").equals(uid) && c.getString("projectid").equals(id)) {
					d.put("collected", "1");
					d.put("collecteId", c.getString("id"));
				}
			}
		}
		return d;
	}

	/** Hands a project's red packet to a user once: status 0 with the money, then status 1; 2 when the project has none. */
	static Object redPacket(Req r) throws Exception {
		JSONObject p = project(r);
		JSONObject a = new JSONObject();
		if (!"1".equals(p.getString("hasRedPacket")) || r.p("uid") == null || r.p("uid").isEmpty()) {
			a.put("status", "2");
			a.put("info", "该项目暂无红包");
		} else if (UploadRoutes.redPacketOf(r.p("uid"), p.getString("projectid")) != null) {
			a.put("status", "1");
			a.put("info", "您已经领取过该项目红包了");
		} else {
			UploadRoutes.handOut(r.p("uid"), p);
			a.put("status", "0");
			a.put("redPacketMoney", p.getString("redPacketMoney"));
		}
		return a;
	}

	/** Stores a message left for a project (name, phone and text required). */
	static Object consult(Req r) throws Exception {
		if (projectById(r.p("projectid")) == null || empty(r.p("consulttext")) || empty(r.p("utel"))) {
			return answer("0", "请填写完整的留言信息");
		}
		JSONObject c = new JSONObject(new HashMap<String, Object>(r.params));
		c.put("createDate", String.valueOf(System.currentTimeMillis()));
		synchronized (CONSULTS) {
			c.put("id", String.valueOf(CONSULTS.size() + 1));
			CONSULTS.add(c);
		}
		return answer("1", "留言成功");
	}

	/** Stores a call-back request; this API answers with responsecode/responsedesc. */
	static Object call(Req r) throws Exception {
		JSONObject a = new JSONObject();
		String phone = r.p("callerNum");
		if (projectById(r.p("itemId")) == null || phone == null || !phone.matches("\\d{7,12}")) {
			a.put("responsecode", "0");
			a.put("responsedesc", "请输入正确的电话号码");
			return a;
		}
		synchronized (CALLS) {
			CALLS.add(0, new JSONObject(new HashMap<String, Object>(r.params)));
		}
		a.put("responsecode", "1");
		a.put("responsedesc", "ok");
		return a;
	}

	/** A first-level category's banners and second-level categories. */
	static Object second(Req r) throws Exception {
		String typeId = r.p("typeId");
		JSONObject a = new JSONObject();
		List<JSONObject> banners = new ArrayList<JSONObject>();
		for (JSONObject b : list("project/category_banners.json")) {
			if (b.getString("typeId").equals(typeId)) {
				JSONObject p = projectById(b.getString("projectId"));
				b.put("projectName", p == null ? "" : p.getString("projectname"));
				banners.add(abs(r, b, "path"));
			}
		}
		List<JSONObject> subs = new ArrayList<JSONObject>();
		for (JSONObject s : list("project/subcategories.json")) {
			if (s.getString("typeId").equals(typeId)) {
				subs.add(abs(r, s, "imageUrl"));
			}
		}
		a.put("bannerImgList", banners);
		a.put("subItemTypeList", subs);
		return a;
	}

	/** Project names containing the typed text. */
	static Object suggest(Req r) throws Exception {
		List<JSONObject> words = new ArrayList<JSONObject>();
		String text = r.p("str") == null ? "" : r.p("str").trim();
		for (JSONObject p : projects(null)) {
			if (!text.isEmpty() && p.getString("projectname").contains(text) && words.size() < 10) {
				JSONObject w = new JSONObject();
				w.put("value", p.getString("projectname"));
				words.add(w);
			}
		}
		return words;
	}

	/** Projects by keyword, category, sub category and investment range (a hot word's typeId), newest first on sortType=datetimeDesc; paged from 0. */
	static Object categoryList(Req r) throws Exception {
		String keyword = r.p("search_LIKE_itemName"), money = null;
		for (JSONObject w : list("project/hotwords.json")) {
			if (w.getString("typeId").equals(r.p("itemTypeId"))) {
				money = w.getString("keyName");
			}
		}
		if (!empty(r.p("itemTypeId")) && money == null) {
			throw new Fail(400, "no investment range " + r.p("itemTypeId"));
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject p : projects(null)) {
			if ((empty(keyword) || p.getString("projectname").contains(keyword))
					&& (empty(r.p("categoryId")) || p.getString("typeId").equals(r.p("categoryId")))
					&& (empty(r.p("subTypeId")) || p.getString("subTypeId").equals(r.p("subTypeId")))
					&& (money == null || p.getString("investment_amount").equals(money))) {
				found.add(p);
			}
		}
		if ("datetimeDesc".equals(r.p("sortType"))) {
			Collections.sort(found, (a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
		}
		JSONObject a = new JSONObject();
		a.put("elements", page(found, r.i("page", 0), r.i("page.size", 10)));
		a.put("responddesc", empty(keyword) ? "" : "共找到" + found.size() + "个与“" + keyword + "”相关的项目");
		return a;
	}

	static List<JSONObject> stores(String projectId) throws Exception {
		List<JSONObject> stores = new ArrayList<JSONObject>();
		for (JSONObject s : list("project/stores.json")) {
			if (s.getString("itemInfoId").equals(projectId)) {
				stores.add(s);
			}
		}
		return stores;
	}

	/** A project's stores, 10 a page from 0. */
	static Object stores(Req r) throws Exception {
		List<JSONObject> stores = stores(r.p("itemInfoId"));
		for (JSONObject s : stores) {
			s.put("image", "http://api.store.example" + s.getString("image"));
		}
		return page(stores, r.i("page", 0), 10);
	}

	/** Sends (stores) a 6-digit code for a logged-in user's phone. */
	static Object sendCode(Req r) throws Exception {
		String phone = r.p("phonenum");
		if (phone == null || !phone.matches("1\\d{10}") || empty(r.p("userid"))) {
			return answer("0", "手机号或用户不正确");
		}
		CODES.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
		return answer("1", "验证码已发送");
	}

	/** Checks the code against the one sent to the phone; a match marks the phone verified for the user. */
	static Object verifyCode(Req r) throws Exception {
		String code = CODES.get(r.p("phonenum"));
		if (code == null || !code.equals(r.p("authcode")) || empty(r.p("userid"))) {
			return answer("0", "验证码错误");
		}
		VERIFIED.put(r.p("phonenum"), r.p("userid"));
		return answer("1", "验证成功");
	}

	/**
	 * Sets the password (and phone) on the user who verified this phone and code if that user has no phone yet,
	 * else on the phone's user (a new phone becomes a user, as in quick login); the next password login takes them.
	 */
	static Object bindPassword(Req r) throws Exception {
		String phone = r.p("phonenum"), password = r.p("password");
		boolean verified = !empty(r.p("userid")) && r.p("userid").equals(VERIFIED.get(phone))
				&& String.valueOf(CODES.get(phone)).equals(r.p("authcode"));
		if (!verified && !AccountRoutes.codeMatches("quick", phone, r.p("authcode")) || password == null
				|| password.length() < 6 || password.length() > 20) {
			return answer("-1", "设置密码过程中出错，请重试");
		}
		JSONObject u = verified ? AccountRoutes.user("userid", r.p("userid")) : null;
		if (u == null || !u.getString("phonenum").isEmpty()) {
			u = AccountRoutes.user("phonenum", phone);
		}
		if (u == null) {
			u = AccountRoutes.newUser(phone, null, null);
		}
		u.put("phonenum", phone);
		u.put("password", password);
		u.put("outUserId", "mimayoule123");
		return answer("1", "密码设置成功");
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}
}
