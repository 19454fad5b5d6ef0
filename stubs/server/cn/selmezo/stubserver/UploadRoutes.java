// Stand-in server routes for project upload, claim, red packets (part of StandInServer).
package cn.selmezo.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class UploadRoutes {

	/** Uploaded and claimed projects, latest change first (fields of the app's UpDateInfoBean plus bytes), from data/upload/uploads.json. */
	static final List<JSONObject> UPLOADS = new ArrayList<JSONObject>();
	static int lastUploadId;
	/** Red packets: data/upload/redpackets.json, then those handed out on project details while the server runs. */
	static final List<JSONObject> RED_PACKETS = Collections.synchronizedList(new ArrayList<JSONObject>());

	/** Multipart part names of the certificate images -> the detail's image fields. */
	static final Map<String, String> CERTS = new LinkedHashMap<String, String>();

	static {
		CERTS.put("businessImage", "businessLicenseImage");
		CERTS.put("taxImage", "taxRegistrationImage");
		CERTS.put("codeImage", "organizationCodeImage");
		CERTS.put("unonlineImage", "unonlineImage");
		CERTS.put("triadImage", "triadImage");
	}

	static void register() {
		try {
			for (JSONObject u : StandInServer.list("upload/uploads.json")) {
				UPLOADS.add(u);
				lastUploadId = Math.max(lastUploadId, u.getIntValue("id"));
			}
			RED_PACKETS.addAll(StandInServer.list("upload/redpackets.json"));
		} catch (Exception e) {
			System.err.println("stubserver: no uploads data: " + e);
		}
		StandInServer.route("api.upload-service.example/service_api/api/v1/project/upload", UploadRoutes::upload);
		StandInServer.route("api.upload-service.example/service_api/api/v1/project/unclaim/my", UploadRoutes::claim);
		StandInServer.route("api.upload-service.example/service_api/api/v1/project/unclaim/myupdate", UploadRoutes::claimUpdate);
		StandInServer.route("api.portal.example/portal_api/api/v1/project/unclaim", UploadRoutes::unclaimed);
		StandInServer.route("api.claimhub.example/app_api/api/v1/search/claim", UploadRoutes::searchClaim);
		StandInServer.route("api.appserver.example/app_api/api/v1/redPacket/my", UploadRoutes::redPackets);
		StandInServer.route("api.service.example/service_api/api/v1/redPacket/my", UploadRoutes::redPackets);
	}

	// ---- upload, claim ----

	/** A new project (type "1") with its text, certificates and gallery; with id, an edit of that record. */
	static Object upload(StandInServer.Req r) throws Exception {
		Map<String, byte[]> files = multipart(r);
		if (empty(r.p("uid"))) {
			return answer("1", "请先登录");
		}
		synchronized (UPLOADS) {
			JSONObject record = r.p("id") == null ? null : mine(r.p("id"), r.p("uid"));
			if (r.p("id") != null && record == null) {
				return answer("1", "没有这条上传记录");
			}
			if (record == null && empty(r.p("projectName"))) {
				return answer("1", "请填写项目名称");
			}
			if (record == null) {
				record = create(r, "1");
			}
			record.put("auditStatus", "0");
			fill(r, record, files);
		}
		return answer("0", "上传成功，请等待审核");
	}

	/** A claim (type "0") of an unclaimed project from projects.json. */
	static Object claim(StandInServer.Req r) throws Exception {
		Map<String, byte[]> files = multipart(r);
		if (empty(r.p("uid"))) {
			return answer("1", "请先登录");
		}
		JSONObject project = StandInServer.projectById(r.p("projectId"));
		if (project == null) {
			return answer("1", "没有这个项目");
		}
		synchronized (UPLOADS) {
			if (claimOf(project.getString("projectid")) != null) {
				return answer("1", "该项目已被认领");
			}
			JSONObject record = create(r, "0");
			record.put("projectId", project.getString("projectid"));
			record.put("projectName", project.getString("projectname"));
			fill(r, record, files);
		}
		return answer("0", "认领成功，请等待审核");
	}

	/** A new version of the user's claim record id. */
	static Object claimUpdate(StandInServer.Req r) throws Exception {
		Map<String, byte[]> files = multipart(r);
		synchronized (UPLOADS) {
			JSONObject record = mine(r.p("id"), r.p("uid"));
			if (record == null) {
				return answer("1", "没有这条认领记录");
			}
			record.put("auditStatus", "0");
			fill(r, record, files);
		}
		return answer("0", "修改成功，请等待审核");
	}

	static JSONObject create(StandInServer.Req r, String type) {
		JSONObject record = new JSONObject();
		record.put("id", String.valueOf(++lastUploadId));
		record.put("userId", r.p("uid"));
		record.put("projectType", type);
		record.put("auditStatus", "0");
		record.put("deleteStatus", "0");
		record.put("uploadDate", String.valueOf(System.currentTimeMillis()));
		record.put("bytes", new JSONObject());
		UPLOADS.add(0, record);
		return record;
	}

	/** Copies the sent text fields and stores the sent images (their paths on this server, their sizes in bytes). */
	static void fill(StandInServer.Req r, JSONObject record, Map<String, byte[]> files) {
		String[][] fields = { { "companyName", "companyName" }, { "legal", "legalRepresentative" }, { "phone", "phone" },
				{ "companyAddress", "companyAddress" }, { "idCardNo", "idCardNo" }, { "realName", "realName" },
				{ "projectName", "projectName" }, { "itemAmount", "itemAmount" }, { "productMain", "productMain" },
				{ "projectDescription", "projectDescription" }, { "joiningAdvantage", "joiningAdvantage" },
				{ "joiningCondition", "joiningCondition" } };
		for (String[] f : fields) {
			if (r.p(f[0]) != null) {
				record.put(f[1], r.p(f[0]));
			}
		}
		String base = "/upload/" + record.getString("id") + "/";
		List<JSONObject> gallery = new ArrayList<JSONObject>();
		for (Map.Entry<String, byte[]> file : files.entrySet()) {
			String part = file.getKey().replaceFirst("#\\d+$", "");
			String url = base + file.getKey().replace('#', '-') + ".png";
			record.getJSONObject("bytes").put(file.getKey(), file.getValue().length);
			if (part.equals("imageList")) {
				JSONObject item = new JSONObject();
				item.put("itemImage", url);
				gallery.add(item);
			} else if (CERTS.containsKey(part)) {
				record.put(CERTS.get(part), url);
			}
		}
		if (!gallery.isEmpty()) {
			record.put("uploadItemimagelist", JSON.toJSONString(gallery));
		}
		record.put("updateDate", String.valueOf(System.currentTimeMillis()));
		// newest change first
		UPLOADS.remove(record);
		UPLOADS.add(0, record);
	}

	static JSONObject mine(String id, String uid) {
		for (JSONObject u : UPLOADS) {
			if (u.getString("id").equals(id) && (uid == null || u.getString("userId").equals(uid))) {
				return u;
			}
		}
		return null;
	}

	static JSONObject claimOf(String projectId) {
		for (JSONObject u : UPLOADS) {
			if ("0".equals(u.getString("projectType")) && projectId.equals(u.getString("projectId"))) {
				return u;
			}
		}
		return null;
	}

	// ---- lists ----

	/** The user's records (the user centre's project/my/audit lists them): status 0 = in audit, 1 = audited (pass "1" or fail "2"); as the list beans read them. */
	static List<JSONObject> rows(String uid, String status) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		boolean audited = "1".equals(status);
		synchronized (UPLOADS) {
			for (JSONObject u : UPLOADS) {
				if (u.getString("userId").equals(uid) && audited != "0".equals(u.getString("auditStatus"))) {
					rows.add(row(u));
				}
			}
		}
		return rows;
	}

	static JSONObject row(JSONObject u) throws Exception {
		JSONObject project = "0".equals(u.getString("projectType")) ? StandInServer.projectById(u.getString("projectId")) : null;
		JSONObject row = new JSONObject();
		row.put("id", u.getString("id"));
		row.put("projectid", project == null ? "u" + u.getString("id") : project.getString("projectid"));
		row.put("projectname", u.getString("projectName"));
		row.put("projectType", u.getString("projectType"));
		row.put("auditStatus", u.getString("auditStatus"));
		row.put("auditOpinion", u.getString("auditOpinion"));
		row.put("isPublish", "0");
		row.put("grade", "0");
		row.put("investment_amount", project == null ? u.getString("itemAmount") : project.getString("investment_amount"));
		row.put("products", project == null ? u.getString("productMain") : project.getString("products"));
		row.put("city", project == null ? "" : project.getString("city"));
		row.put("project_category", project == null ? "" : project.getString("project_category"));
		String image = project != null ? project.getString("image") : null;
		List<JSONObject> gallery = u.containsKey("uploadItemimagelist") ? JSON.parseArray(u.getString("uploadItemimagelist"), JSONObject.class) : null;
		if (image == null && gallery != null) {
			image = gallery.get(0).getString("itemImage");
		}
		row.put("projectSmallImage", image);
		return row;
	}

	/** One record as UpDateInfoBean (POST id); the user centre's project/upload/findOne hands on here. */
	static Object findOne(StandInServer.Req r) throws Exception {
		synchronized (UPLOADS) {
			JSONObject u = mine(r.p("id"), null);
			if (u == null) {
				throw new StandInServer.Fail(404, "no upload " + r.p("id"));
			}
			JSONObject info = (JSONObject) u.clone();
			info.remove("bytes");
			StandInServer.abs(r, info, CERTS.values().toArray(new String[0]));
			if (info.containsKey("uploadItemimagelist")) {
				List<JSONObject> gallery = JSON.parseArray(info.getString("uploadItemimagelist"), JSONObject.class);
				for (JSONObject item : gallery) {
					StandInServer.abs(r, item, "itemImage");
				}
				info.put("uploadItemimagelist", JSON.toJSONString(gallery));
			}
			return info;
		}
	}

	/** Projects that no stored claim holds, 10 a page. */
	static Object unclaimed(StandInServer.Req r) throws Exception {
		return StandInServer.page(unclaimedProjects(null), r.i("page", 0), 10);
	}

	/** Unclaimed projects whose name holds the keyword, paged by page and page.size. */
	static Object searchClaim(StandInServer.Req r) throws Exception {
		List<JSONObject> found = unclaimedProjects(r.p("search_LIKE_itemName"));
		JSONObject answer = new JSONObject();
		answer.put("elements", StandInServer.page(found, r.i("page", 0), r.i("page.size", 10)));
		answer.put("responddesc", "共找到" + found.size() + "个项目");
		return answer;
	}

	static List<JSONObject> unclaimedProjects(String keyword) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		synchronized (UPLOADS) {
			for (JSONObject p : StandInServer.projects(null)) {
				if (claimOf(p.getString("projectid")) == null
						&& (keyword == null || p.getString("projectname").contains(keyword.trim()))) {
					result.add(p);
				}
			}
		}
		return result;
	}

	/** The user's red packet of the project, or null. */
	static synchronized JSONObject redPacketOf(String uid, String projectId) {
		for (JSONObject p : RED_PACKETS) {
			if (p.getString("userId").equals(uid) && p.getString("projectid").equals(projectId)) {
				return p;
			}
		}
		return null;
	}

	/** Hands the project's red packet to the user: a new, not upgraded packet in their list. */
	static synchronized void handOut(String uid, JSONObject project) throws Exception {
		JSONObject user = AccountRoutes.user("userid", uid);
		JSONObject p = new JSONObject();
		p.put("id", String.valueOf(RED_PACKETS.size() + 1));
		p.put("serial", String.format("HB%d%04d", java.time.Year.now().getValue(), RED_PACKETS.size() + 1));
		p.put("projectid", project.getString("projectid"));
		p.put("redPacketMoney", project.getString("redPacketMoney"));
		p.put("expiryDate", String.valueOf(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
		p.put("alipayUrl", "/pay/alipay/notify");
		p.put("wxurl", "/pay/wx/notify");
		p.put("payMoney", "");
		p.put("payType", "");
		p.put("isUpgrade", "0");
		p.put("userId", uid);
		p.put("userMobile", user == null ? "" : user.getString("phonenum"));
		RED_PACKETS.add(p);
	}

	/** The user's red packets with isUpgrade 0 or 1, 10 a page. */
	static Object redPackets(StandInServer.Req r) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject stored : new ArrayList<JSONObject>(RED_PACKETS)) {
			JSONObject p = (JSONObject) stored.clone();
			if (p.getString("userId").equals(r.p("uid")) && p.getString("isUpgrade").equals(r.p("isUpgrade"))) {
				JSONObject project = StandInServer.projectById(p.getString("projectid"));
				p.put("projectname", project == null ? "" : project.getString("projectname"));
				mine.add(StandInServer.abs(r, p, "alipayUrl", "wxurl"));
			}
		}
		return StandInServer.page(mine, r.i("page", 0), 10);
	}

	// ---- helpers ----

	static JSONObject answer(String status, String info) {
		JSONObject answer = new JSONObject();
		answer.put("status", status);
		answer.put("info", info);
		return answer;
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/**
	 * Parses a multipart/form-data body: text parts go into r.params, file parts are returned by
	 * part name (a repeated name gets "#1", "#2" ... after its first).
	 */
	static Map<String, byte[]> multipart(StandInServer.Req r) throws Exception {
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		if (r.contentType == null || !r.contentType.startsWith("multipart/")) {
			return files;
		}
		String boundary = r.contentType.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
		String body = new String(r.body, "ISO-8859-1");
		String delimiter = "--" + boundary;
		int at = body.indexOf(delimiter);
		while (at >= 0) {
			int start = at + delimiter.length();
			if (body.startsWith("--", start)) {
				break;
			}
			int next = body.indexOf("\r\n" + delimiter, start);
			if (next < 0) {
				break;
			}
			int headersEnd = body.indexOf("\r\n\r\n", start);
			String headers = body.substring(start, headersEnd);
			byte[] data = body.substring(headersEnd + 4, next).getBytes("ISO-8859-1");
			String name = headers.replaceFirst("(?is).*\\bname=\"([^\"]*)\".*", "$1");
			if (headers.contains("filename=")) {
				String key = name;
				for (int n = 1; files.containsKey(key); n++) {
					key = name + "#" + n;
				}
				files.put(key, data);
			} else {
				r.params.put(name, new String(data, "UTF-8"));
			}
			at = next + 2;
		}
		return files;
	}
}
