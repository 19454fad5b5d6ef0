// Stand-in server routes for the older app generation (webservice_iphone.php, updates) (part of StandInServer).
package cn.selmezo.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The old webservice_iphone.php (dispatched by fun=), the outreach banner lists, the update files
 * (app.json, offline.ver, OffLineData.zip, the APKs) and the welcome image check, all from
 * data/legacy/legacy.json and data/legacy/offline.db. Messages, call-back requests, visits and
 * device reports are stored in memory.
 */
class LegacyRoutes {
	static final int PAGE_SIZE = 10;
	static final String[] SERVICE_HOSTS = { "service.example", "www.portal.example", "portal.example", "content.example",
			"gb.service.example", "api.example" };
	/** offline package entry -> file under data (the images are placeholders). */
	static final String[][] OFFLINE_FILES = { { "offline.db", "legacy/offline.db" }, { "offline/banner.png", "images/orange.png" },
			{ "offline/item.png", "images/blue.png" }, { "offline/pic.png", "images/teal.png" } };
	static final List<JSONObject> GBOOKS = Collections.synchronizedList(new ArrayList<JSONObject>());
	static final List<JSONObject> CALLS = Collections.synchronizedList(new ArrayList<JSONObject>());
	static final List<JSONObject> VISITS = Collections.synchronizedList(new ArrayList<JSONObject>());
	static final List<JSONObject> BUILDS = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** The welcome image's version (updatetime); a client that sent another one gets the image. */
	static final String WELCOME_UPDATE = "20140101";

	static void register() {
		for (String host : SERVICE_HOSTS) {
			StandInServer.route(host + "/webservice_iphone.php", LegacyRoutes::service);
		}
		StandInServer.route("www.banner.example/sub/api/v1/banner/get/advert", LegacyRoutes::outreach);
		StandInServer.route("ads.example/subDianping/api/v1/banner/get/advert", LegacyRoutes::outreach);
		StandInServer.route("updates.example/android/app.json", r -> data().getJSONObject("version"));
		StandInServer.route("updates.example/android/app/offline.ver", r -> offlineHash());
		StandInServer.route("app.example/android/app/offline.ver", r -> offlineHash());
		StandInServer.route("app.example/android/app/packaged/OffLineData.zip", r -> offlineZip());
		StandInServer.route("app.example/android/app/build.php", LegacyRoutes::build);
		StandInServer.route("www.baidu.com/", LegacyRoutes::welcome);
		try {
			StandInServer.route(path(data().getJSONObject("version").getString("downLoadUrl")), LegacyRoutes::apk);
			for (JSONObject o : data().getJSONArray("outreach").toJavaList(JSONObject.class)) {
				StandInServer.route(path(o.getString("downloadUrl")), LegacyRoutes::apk);
			}
		} catch (Exception e) {
			System.err.println("stubserver: no legacy data: " + e);
		}
	}

	static String path(String url) {
		return url.replaceFirst("^https?://", "");
	}

	static JSONObject data() throws Exception {
		return StandInServer.obj("legacy/legacy.json");
	}

	static List<JSONObject> items() throws Exception {
		return data().getJSONArray("items").toJavaList(JSONObject.class);
	}

	static JSONObject item(String id) throws Exception {
		for (JSONObject o : items()) {
			if (o.getString("id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** The list fields of an item. */
	static JSONObject row(JSONObject o) {
		JSONObject row = new JSONObject(true);
		for (String key : new String[] { "id", "name", "intro", "imagename", "adver_id", "invest_id", "invest" }) {
			row.put(key, o.getString(key));
		}
		return row;
	}

	static List<JSONObject> rows(List<JSONObject> items) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : items) {
			rows.add(row(o));
		}
		return rows;
	}

	static List<JSONObject> where(String key, String value) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject o : items()) {
			if (value.equals(o.getString(key))) {
				result.add(o);
			}
		}
		return result;
	}

	/** Page n (from 1) of the rows. */
	static List<JSONObject> page(List<JSONObject> items, StandInServer.Req r) {
		return rows(StandInServer.page(items, r.i("page", 1) - 1, PAGE_SIZE));
	}

	static JSONObject copy(StandInServer.Req r) {
		JSONObject o = new JSONObject();
		o.putAll(r.params);
		return o;
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	static Object service(StandInServer.Req r) throws Exception {
		String fun = String.valueOf(r.p("fun"));
		switch (fun) {
		case "get_tuijian_item": {
			List<JSONObject> page = page(items(), r);
			if (page.isEmpty()) {
				return "null";
			}
			JSONObject result = new JSONObject(true);
			result.put("items", page);
			result.put("ads", rows(where("ad", "1")));
			return result;
		}
		case "get_row_item":
			return page(items(), r);
		case "get_itemByid":
			return page(where("industry", String.valueOf(r.p("fl"))), r);
		case "get_best_item": {
			JSONObject result = new JSONObject();
			result.put("data", rows(where("best", "1")));
			return result;
		}
		case "get_industry_pic_android": {
			JSONObject result = new JSONObject(true);
			JSONArray industries = new JSONArray();
			for (JSONObject o : data().getJSONArray("industries").toJavaList(JSONObject.class)) {
				JSONObject i = new JSONObject(true);
				i.put("id", o.getString("id"));
				i.put("name", o.getString("industry"));
				industries.add(i);
			}
			result.put("items", industries);
			result.put("ads", rows(where("ad", "1")));
			return result;
		}
		case "get_area_industry_android": {
			JSONObject result = new JSONObject(true);
			result.put("area", data().getJSONArray("areas"));
			result.put("industries", data().getJSONArray("industries"));
			return result;
		}
		case "search_item": {
			List<JSONObject> result = new ArrayList<JSONObject>();
			String name = r.p("itemname");
			String area = r.p("areaname");
			String industry = r.p("industryname");
			for (JSONObject o : items()) {
				if ((blank(name) || o.getString("name").contains(name.trim())) && (blank(area) || area.equals(o.getString("area")))
						&& (blank(industry) || industry.equals(o.getString("industry")))) {
					result.add(row(o));
				}
			}
			return result;
		}
		case "detail_list": {
			JSONObject o = item(String.valueOf(r.p("custom_id")));
			if (o == null) {
				throw new StandInServer.Fail(404, "no item " + r.p("custom_id"));
			}
			return o;
		}
		case "get_message_news":
			return data().getJSONObject("about");
		case "get_visit_index":
		case "get_visit_show": {
			JSONObject visit = copy(r);
			VISITS.add(visit);
			JSONObject result = new JSONObject();
			result.put("status", "1");
			return result;
		}
		case "add_gbook":
			return gbook(r);
		case "add_call":
			return call(r);
		default:
			throw new StandInServer.Fail(404, "no fun " + fun);
		}
	}

	/** status 3 = stored, 2 = this phone already left a message for the item, 0 = refused. */
	static Object gbook(StandInServer.Req r) throws Exception {
		JSONObject result = new JSONObject();
		if (blank(r.p("name")) || blank(r.p("phone")) || blank(r.p("content")) || item(String.valueOf(r.p("gid"))) == null) {
			result.put("status", "0");
			return result;
		}
		synchronized (GBOOKS) {
			for (JSONObject g : GBOOKS) {
				if (g.getString("gid").equals(r.p("gid")) && g.getString("phone").equals(r.p("phone"))) {
					result.put("status", "2");
					return result;
				}
			}
			GBOOKS.add(copy(r));
		}
		result.put("status", "3");
		return result;
	}

	/** status 5 = call-back request stored; else the reason in message. */
	static Object call(StandInServer.Req r) throws Exception {
		JSONObject result = new JSONObject();
		String phone = r.p("userphone");
		if (phone == null || !phone.matches("1\\d{10}")) {
			result.put("status", "4");
			result.put("message", "手机号码格式不正确");
		} else if (item(String.valueOf(r.p("gid"))) == null) {
			result.put("status", "4");
			result.put("message", "项目不存在");
		} else {
			CALLS.add(copy(r));
			result.put("status", "5");
			result.put("message", "提交成功，我们会尽快给您回电");
		}
		return result;
	}

	static Object outreach(StandInServer.Req r) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject o : data().getJSONArray("outreach").toJavaList(JSONObject.class)) {
			if (o.getString("projectId").equals(r.p("projectId"))) {
				o.remove("projectId");
				result.add(o);
			}
		}
		return result;
	}

	/** MD5 hex over the offline package's files: changes whenever the data does. */
	static String offlineHash() throws Exception {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		for (String[] f : OFFLINE_FILES) {
			md5.update(Files.readAllBytes(new File(StandInServer.DATA, f[1]).toPath()));
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : md5.digest()) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	static byte[] offlineZip() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		for (String[] f : OFFLINE_FILES) {
			zip.putNextEntry(new ZipEntry(f[0]));
			zip.write(Files.readAllBytes(new File(StandInServer.DATA, f[1]).toPath()));
			zip.closeEntry();
		}
		zip.close();
		return out.toByteArray();
	}

	/** An APK stand-in: a zip holding the requested name and the current version. */
	static byte[] apk(StandInServer.Req r) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry("META-INF/stand-in.txt"));
		zip.write((r.path + "\n" + data().getJSONObject("version").getString("versionNo") + "\n").getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();
		return out.toByteArray();
	}

	static Object build(StandInServer.Req r) throws Exception {
		if (r.p("info") == null || blank(r.p("screen"))) {
			throw new StandInServer.Fail(400, "info and screen required");
		}
		BUILDS.add(copy(r));
		JSONObject result = new JSONObject();
		result.put("status", "1");
		return result;
	}

	/** code 1000 with the image when the client's lastUpdate is not the current one, else 1001. */
	static Object welcome(StandInServer.Req r) throws Exception {
		JSONObject result = new JSONObject(true);
		if (WELCOME_UPDATE.equals(r.p("lastUpdate"))) {
			result.put("code", 1001);
		} else {
			result.put("code", 1000);
			result.put("imageurl", "http://www.baidu.com/welcome/logo.png");
			result.put("updatetime", WELCOME_UPDATE);
		}
		return result;
	}
}
