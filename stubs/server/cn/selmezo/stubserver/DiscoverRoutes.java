// Stand-in server routes for discover entries, business college, apps (part of StandInServer).
package cn.selmezo.stubserver;

import static cn.selmezo.stubserver.StandInServer.abs;
import static cn.selmezo.stubserver.StandInServer.list;
import static cn.selmezo.stubserver.StandInServer.page;
import static cn.selmezo.stubserver.StandInServer.projectById;
import static cn.selmezo.stubserver.StandInServer.projects;
import static cn.selmezo.stubserver.StandInServer.route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.selmezo.stubserver.StandInServer.Fail;
import cn.selmezo.stubserver.StandInServer.Req;

/**
 * Activities (activities.json), advance compensation (discover/compensation.json: project ids), red
 * packets (projects with hasRedPacket), apps (discover/apps.json), college articles
 * (discover/articles.json) and the users' article collects, kept here and listed back.
 */
public class DiscoverRoutes {

	/** Article collects: the user centre's store, which lists them back. */
	static final List<JSONObject> ARTICLE_COLLECTS = UserCentreRoutes.ARTICLE_COLLECTS;
	/** App id -> install count. */
	static final java.util.Map<String, Integer> INSTALLS = Collections.synchronizedMap(new java.util.HashMap<String, Integer>());

	static void register() {
		route("api.service.example/app_api/api/v1/activity", DiscoverRoutes::activities);
		route("api.service.example/app_api/api/v1/v", DiscoverRoutes::compensation);
		route("api.service.example/service_api/api/v1/redPacket/find", DiscoverRoutes::redPackets);
		route("api.service.example/app_api/api/v1/findAPP", DiscoverRoutes::apps);
		route("api.service.example/app_api/api/v1/findAPP/getUrl", DiscoverRoutes::appUrl);
		route("api.service.example/service_api/api/v1/findAPP/getUrl", DiscoverRoutes::appUrl);
		route("api.service.example/service_api/api/v1/findAPP/getDetail", DiscoverRoutes::appDetail);
		route("api.service.example/app_api/api/v1/findAPP/isntallCount", DiscoverRoutes::installCount);
		route("api.college.example/mobile_api/api/v1/article/count", DiscoverRoutes::articleCount);
		route("api.college.example/mobile_api/api/v1/article/list", DiscoverRoutes::articleList);
		route("api.portal.example/app_api/api/v1/article/search", DiscoverRoutes::articleSearch);
		route("api.portal.example/app_api/api/v1/collect/isCollectArticle", DiscoverRoutes::isCollectArticle);
		route("api.portal.example/app_api/api/v1/collect/article/save", DiscoverRoutes::saveArticleCollect);
		route("api.portal.example/app_api/api/v1/collect/article/delete", DiscoverRoutes::deleteArticleCollect);
	}

	/** Newest first; createDate (yyyy-MM-dd) is handed out as millis, as the list's rows read it. */
	static Object activities(Req r) throws Exception {
		List<JSONObject> all = list("activities.json");
		Collections.sort(all, (a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		for (JSONObject a : all) {
			a.put("createDate", String.valueOf(day.parse(a.getString("createDate")).getTime()));
			abs(r, a, "activityImageUrl");
		}
		return page(all, r.i("page", 0), r.i("page.size", 10));
	}

	static Object compensation(Req r) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (String id : JSON.parseArray(StandInServer.read("discover/compensation.json"), String.class)) {
			JSONObject p = projectById(id);
			if (p != null) {
				result.add(p);
			}
		}
		return page(result, r.i("page", 0), r.i("pageSize", 10));
	}

	static Object redPackets(Req r) throws Exception {
		return page(projects("hasRedPacket"), r.i("page", 0), r.i("pageSize", 10));
	}

	static JSONObject app(Req r) throws Exception {
		for (JSONObject a : list("discover/apps.json")) {
			if (a.getString("id").equals(r.p("id"))) {
				return a;
			}
		}
		throw new Fail(404, "no app " + r.p("id"));
	}

	/** 10 apps a page; the list leaves out the detail fields. */
	static Object apps(Req r) throws Exception {
		List<JSONObject> all = list("discover/apps.json");
		for (JSONObject a : all) {
			a.remove("appDetails");
			a.remove("version");
			a.remove("images");
			a.remove("downloadUrl");
		}
		return page(all, r.i("page", 0), 10);
	}

	static Object appUrl(Req r) throws Exception {
		JSONObject answer = new JSONObject();
		answer.put("downloadUrl", abs(r, app(r), "downloadUrl").getString("downloadUrl"));
		return answer;
	}

	/** The app's fields with its screenshots as findAPPImage [{imageUrl}] (absolute: the image viewer takes them as they are). */
	static Object appDetail(Req r) throws Exception {
		JSONObject a = app(r);
		List<JSONObject> images = new ArrayList<JSONObject>();
		for (String path : a.getJSONArray("images").toJavaList(String.class)) {
			JSONObject image = new JSONObject();
			image.put("imageUrl", r.base() + path);
			images.add(image);
		}
		a.remove("images");
		a.put("findAPPImage", images);
		return a;
	}

	/** How many installs of the app were counted (for tests). */
	public static int installs(String appId) {
		Integer n = INSTALLS.get(appId);
		return n == null ? 0 : n;
	}

	static Object installCount(Req r) throws Exception {
		String id = app(r).getString("id");
		Integer n = INSTALLS.get(id);
		INSTALLS.put(id, n == null ? 1 : n + 1);
		JSONObject answer = new JSONObject();
		answer.put("respondcode", "1");
		answer.put("count", String.valueOf(INSTALLS.get(id)));
		return answer;
	}

	/** Articles newest first, with relative image paths (the app prefixes its host). */
	static List<JSONObject> articles() throws Exception {
		List<JSONObject> all = list("discover/articles.json");
		Collections.sort(all, (a, b) -> Long.compare(b.getLongValue("createtime"), a.getLongValue("createtime")));
		return all;
	}

	/** How many articles are newer than time (millis). */
	static Object articleCount(Req r) throws Exception {
		long time = Long.parseLong(r.p("time").trim());
		int n = 0;
		for (JSONObject a : articles()) {
			n += a.getLongValue("createtime") > time ? 1 : 0;
		}
		JSONObject answer = new JSONObject();
		answer.put("count", String.valueOf(n));
		return answer;
	}

	/** Articles of one second folder; an empty folder id means all. */
	static Object articleList(Req r) throws Exception {
		String folder = r.p("secondfolderid");
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject a : articles()) {
			if (folder == null || folder.isEmpty() || folder.equals(a.getString("secondfolderid"))) {
				result.add(a);
			}
		}
		return page(result, r.i("page", 0), r.i("page.size", 10));
	}

	/** Articles whose name or content holds the keyword in content. */
	static Object articleSearch(Req r) throws Exception {
		String keyword = r.p("content") == null ? "" : r.p("content").trim();
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject a : articles()) {
			if (!keyword.isEmpty() && (a.getString("name").contains(keyword) || a.getString("content").contains(keyword))) {
				result.add(a);
			}
		}
		return page(result, r.i("page", 0), r.i("page.size", 10));
	}

	static JSONObject article(String id) throws Exception {
		for (JSONObject a : articles()) {
			if (a.getString("articleid").equals(id)) {
				return a;
			}
		}
		return null;
	}

	static JSONObject findCollect(String userid, String articleid) {
		for (JSONObject c : ARTICLE_COLLECTS) {
			if (c.getString("userid").equals(userid) && c.getString("articleid").equals(articleid)) {
				return c;
			}
		}
		return null;
	}

	/** collectId of the user's collect of the article, "0" when there is none. */
	static Object isCollectArticle(Req r) throws Exception {
		JSONObject answer = new JSONObject();
		synchronized (ARTICLE_COLLECTS) {
			JSONObject c = findCollect(String.valueOf(r.p("userid")), String.valueOf(r.p("articleid")));
			answer.put("collectId", c == null ? "0" : c.getString("id"));
		}
		return answer;
	}

	/** Stores a collect of article projectid by userid (once per pair); answers its id as collectId. */
	static Object saveArticleCollect(Req r) throws Exception {
		String userid = r.p("userid");
		JSONObject a = article(r.p("projectid"));
		if (userid == null || userid.isEmpty() || a == null) {
			throw new Fail(400, "userid and an article's id as projectid are needed");
		}
		String name = r.p("title") == null ? a.getString("name") : r.p("title");
		JSONObject answer = new JSONObject();
		answer.put("respondcode", "1");
		answer.put("collectId", UserCentreRoutes.collectArticle(userid, a.getString("articleid"), name,
				a.getString("content"), a.getString("detailUrl")));
		return answer;
	}

	/** Removes the collect named by id (ArticleContentActivity sends it under an empty key). */
	static Object deleteArticleCollect(Req r) throws Exception {
		String id = r.p("id") != null ? r.p("id") : r.p("");
		boolean removed = false;
		synchronized (ARTICLE_COLLECTS) {
			for (int i = ARTICLE_COLLECTS.size() - 1; i >= 0; i--) {
				if (ARTICLE_COLLECTS.get(i).getString("id").equals(id)) {
					ARTICLE_COLLECTS.remove(i);
					removed = true;
				}
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("respondcode", removed ? "1" : "0");
		return answer;
	}
}
