// Stand-in server routes for user centre rows: settings, feedback, updates, preferences, consults, collections, my projects, Tongbao (part of StandInServer).
package cn.selmezo.stubserver;

import static cn.selmezo.stubserver.StandInServer.list;
import static cn.selmezo.stubserver.StandInServer.page;
import static cn.selmezo.stubserver.StandInServer.projectById;
import static cn.selmezo.stubserver.StandInServer.route;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class UserCentreRoutes {

	/** Feedback posts, stored as sent. */
	static final List<JSONObject> FEEDBACK = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** userid -> preferences posted by the preference screen. */
	static final Map<String, String> PREFERENCES = Collections.synchronizedMap(new HashMap<String, String>());
	/** Consults {id, uid, uname, utel, projectid, consulttext, createDate}, newest last; other routes may add. */
	static final List<JSONObject> CONSULTS = new ArrayList<JSONObject>();
	/** Article collects {id, userid, articleid, name, content, url}, newest first; collectArticle adds. */
	static final List<JSONObject> ARTICLE_COLLECTS = new ArrayList<JSONObject>();
	static int lastArticleCollectId;

	static void register() {
		try {
			CONSULTS.addAll(list("usercentre/consults.json"));
			for (JSONObject c : list("usercentre/article_collects.json")) {
				ARTICLE_COLLECTS.add(c);
				lastArticleCollectId = Math.max(lastArticleCollectId, c.getIntValue("id"));
			}
			// the update file that the served version names
			URI download = new URI(StandInServer.obj("version.json").getString("downLoadUrl"));
			route(download.getHost() + download.getPath(), r -> StandInServer.read("usercentre/app78.apk"));
		} catch (Exception e) {
			System.err.println("stubserver: no user centre data: " + e);
		}
		route("api.service.example/backend/api/v1/my/feedback", UserCentreRoutes::feedback);
		route("api.app.example/app_api/versionUpdate", UserCentreRoutes::versionPage);
		route("api.shop.example/shop_api/api/v1/my/detail/upload/uuid", UserCentreRoutes::preferences);
		route("api.service.example/backend/api/v1/consult/myConsults", UserCentreRoutes::myConsults);
		route("api.bizportal.example/main_api/api/v1/consult/toMe", UserCentreRoutes::consultsToMe);
		route("api.app.example/app_api/api/v1/collect/myArticleCollects", UserCentreRoutes::articleCollects);
		route("api.app.example/app_api/api/v1/collect/article/delete", UserCentreRoutes::articleCollectDelete);
		route("api.projects.example/project_api/api/v1/project/my/audit", UserCentreRoutes::myProjects);
		route("api.example/app_api/api/v1/project/my/audit", UserCentreRoutes::myProjects);
		route("api.projects.example/project_api/api/v1/project/upload/findOne", UserCentreRoutes::findOne);
		route("api.service.example/app_api/api/v1/project/upload/findOne", UserCentreRoutes::findOne);
		route("api.example/app_api/api/v1/tongBao/my/list", UserCentreRoutes::tongBao);
	}

	static JSONObject code(boolean ok) {
		JSONObject answer = new JSONObject();
		answer.put("respondcode", ok ? "1" : "0");
		return answer;
	}

	/** Stores fbdesc, contact, address; refused without a description. */
	static Object feedback(StandInServer.Req r) {
		if (r.p("fbdesc") == null || r.p("fbdesc").trim().isEmpty()) {
			return code(false);
		}
		JSONObject f = new JSONObject();
		f.put("fbdesc", r.p("fbdesc"));
		f.put("contact", r.p("contact"));
		f.put("address", r.p("address"));
		FEEDBACK.add(f);
		return code(true);
	}

	/** The function introduction page of the asked version: the served version's change notes. */
	static Object versionPage(StandInServer.Req r) throws Exception {
		JSONObject v = StandInServer.obj("version.json");
		StringBuilder page = new StringBuilder("<html><body><h3>").append(r.p("version")).append("</h3><ul>");
		for (Object line : JSON.parseArray(v.getString("content"))) {
			page.append("<li>").append(line).append("</li>");
		}
		return page.append("</ul></body></html>").toString();
	}

	/** Stores the user's preferences when userid and uuid match a user. */
	static Object preferences(StandInServer.Req r) throws Exception {
		JSONObject u = user(r.p("userid"));
		if (u == null || !u.getString("uuid").equals(r.p("uuid")) || r.p("preferences") == null) {
			return code(false);
		}
		PREFERENCES.put(u.getString("userid"), r.p("preferences"));
		return code(true);
	}

	/** The user's stored preferences, else those of users.json. */
	static String preferencesOf(String userid) throws Exception {
		String stored = PREFERENCES.get(userid);
		JSONObject u = user(userid);
		return stored != null ? stored : u == null ? null : u.getString("preferences");
	}

	static JSONObject user(String userid) throws Exception {
		return AccountRoutes.user("userid", userid);
	}

	/** A consult joined with its project's fields, or null when the project is unknown. */
	static JSONObject consultView(JSONObject c) throws Exception {
		JSONObject p = projectById(c.getString("projectid"));
		JSONObject v = new JSONObject();
		v.putAll(c);
		v.put("projectDeleteStatus", p == null ? "0" : "1");
		if (p != null) {
			for (String key : new String[] { "projectname", "city", "project_category", "investment_amount", "products" }) {
				v.put(key, p.getString(key));
			}
		}
		return v;
	}

	/** The user's consults, newest first. */
	static Object myConsults(StandInServer.Req r) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		synchronized (CONSULTS) {
			for (JSONObject c : CONSULTS) {
				if (String.valueOf(c.getString("uid")).equals(r.p("userid"))) {
					mine.add(0, consultView(c));
				}
			}
		}
		return page(mine, r.i("page", 0), r.i("page.size", 10));
	}

	/** Consults on the user's published projects (or the one named by projectid), newest first. */
	static Object consultsToMe(StandInServer.Req r) throws Exception {
		List<String> owned = new ArrayList<String>();
		for (JSONObject m : list("usercentre/myprojects.json")) {
			if (m.getString("uid").equals(r.p("userid")) && "1".equals(m.getString("auditStatus"))) {
				owned.add(m.getString("projectid"));
			}
		}
		String only = r.p("projectid");
		List<JSONObject> toMe = new ArrayList<JSONObject>();
		synchronized (CONSULTS) {
			for (JSONObject c : CONSULTS) {
				String pid = c.getString("projectid");
				if (owned.contains(pid) && (only == null || only.isEmpty() || only.equals(pid))) {
					toMe.add(0, consultView(c));
				}
			}
		}
		return page(toMe, r.i("page", 0), r.i("page.size", 10));
	}

	/** Adds an article collect (once per user and article) and answers its id; for the article screen's routes. */
	static String collectArticle(String userid, String articleid, String name, String content, String url) {
		synchronized (ARTICLE_COLLECTS) {
			for (JSONObject c : ARTICLE_COLLECTS) {
				if (c.getString("userid").equals(userid) && c.getString("articleid").equals(articleid)) {
					return c.getString("id");
				}
			}
			JSONObject c = new JSONObject();
			c.put("id", String.valueOf(++lastArticleCollectId));
			c.put("userid", userid);
			c.put("articleid", articleid);
			c.put("name", name);
			c.put("content", content);
			c.put("url", url);
			ARTICLE_COLLECTS.add(0, c);
			return c.getString("id");
		}
	}

	/** Removes the article collect with this id; true when there was one. */
	static boolean deleteArticleCollect(String id) {
		synchronized (ARTICLE_COLLECTS) {
			for (int i = 0; i < ARTICLE_COLLECTS.size(); i++) {
				if (ARTICLE_COLLECTS.get(i).getString("id").equals(id)) {
					ARTICLE_COLLECTS.remove(i);
					return true;
				}
			}
		}
		return false;
	}

	static Object articleCollects(StandInServer.Req r) {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		synchronized (ARTICLE_COLLECTS) {
			for (JSONObject c : ARTICLE_COLLECTS) {
				if (c.getString("userid").equals(r.p("userid"))) {
					JSONObject a = (JSONObject) c.clone();
					a.put("topicId", c.getString("articleid"));
					mine.add(a);
				}
			}
		}
		return page(mine, r.i("page", 0), r.i("page.size", 10));
	}

	static Object articleCollectDelete(StandInServer.Req r) {
		return code(deleteArticleCollect(r.p("id")));
	}

	/** The user's uploaded projects of one status (0 in audit, 1 audited): the uploads stored, then those of myprojects.json joined with the project. */
	static Object myProjects(StandInServer.Req r) throws Exception {
		List<JSONObject> mine = UploadRoutes.rows(r.p("uid"), r.p("status"));
		for (JSONObject m : list("usercentre/myprojects.json")) {
			if (m.getString("uid").equals(r.p("uid")) && m.getString("status").equals(r.p("status"))) {
				JSONObject p = projectById(m.getString("projectid"));
				if (p != null) {
					p.putAll(m);
					mine.add(p);
				}
			}
		}
		return page(mine, r.i("page", 0), 10);
	}

	/** One uploaded project by id, in the upload form's field names. */
	static Object findOne(StandInServer.Req r) throws Exception {
		for (JSONObject m : list("usercentre/myprojects.json")) {
			if (m.getString("id").equals(r.p("id"))) {
				JSONObject p = projectById(m.getString("projectid"));
				m.put("projectId", m.remove("projectid"));
				m.put("userId", m.remove("uid"));
				m.put("projectName", p == null ? "" : p.getString("projectname"));
				for (String image : new String[] { "businessLicenseImage", "organizationCodeImage", "taxRegistrationImage", "triadImage", "unonlineImage" }) {
					m.put(image, r.base() + "/images/upload/" + m.getString("id") + "-" + image + ".png");
				}
				m.put("uploadItemimagelist", "[]");
				return m;
			}
		}
		return UploadRoutes.findOne(r);
	}

	/** The user's Tongbao accounts with their project names. */
	static Object tongBao(StandInServer.Req r) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject t : list("usercentre/tongbao.json")) {
			if (t.getString("userid").equals(r.p("userid"))) {
				JSONObject p = projectById(t.getString("projectid"));
				JSONObject b = new JSONObject();
				b.put("projectName", p == null ? "" : p.getString("projectname"));
				b.put("username", t.getString("username"));
				b.put("password", t.getString("password"));
				mine.add(b);
			}
		}
		return mine;
	}
}
