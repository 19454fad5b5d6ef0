// Stand-in server routes for the screens of other versions (portal_api v2 and the message screens) (part of StandInServer).
package cn.selmezo.stubserver;

import static cn.selmezo.stubserver.StandInServer.abs;
import static cn.selmezo.stubserver.StandInServer.obj;
import static cn.selmezo.stubserver.StandInServer.page;
import static cn.selmezo.stubserver.StandInServer.route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * Portal (news, comments, supports, recommendations), activity and red-packet messages, project
 * Q&A; from data/portal/portal.json plus what requests store.
 */
public class PortalRoutes {

	static final String V2 = "api.portal.example/portal_api/api/v2/";
	static final Map<String, Integer> SUPPORTS = Collections.synchronizedMap(new HashMap<String, Integer>());
	static final List<JSONObject> COMMENTS = Collections.synchronizedList(new ArrayList<JSONObject>());
	static final List<JSONObject> ASKS = Collections.synchronizedList(new ArrayList<JSONObject>());

	static void register() {
		route(V2 + "articleList", PortalRoutes::channels);
		route(V2 + "article/list", PortalRoutes::articles);
		route(V2 + "article/page", PortalRoutes::articlePage);
		route(V2 + "article/detail", PortalRoutes::articleDetail);
		route(V2 + "article/supportCount", PortalRoutes::supportCount);
		route(V2 + "comment/index", PortalRoutes::comments);
		route(V2 + "comment/save", PortalRoutes::commentSave);
		route(V2 + "school/recommend", PortalRoutes::recommend);
		route(V2 + "message/activity", PortalRoutes::activityMessages);
		route(V2 + "message/redPacket", PortalRoutes::redPacketMessages);
		route(V2 + "ask/list", PortalRoutes::askList);
		route(V2 + "ask/save", PortalRoutes::askSave);
	}

	static List<JSONObject> data(String key) throws Exception {
		return obj("portal/portal.json").getJSONArray(key).toJavaList(JSONObject.class);
	}

	static JSONObject answer(boolean ok, String desc) {
		JSONObject answer = new JSONObject();
		answer.put("respondcode", ok ? "1" : "0");
		answer.put("responddesc", desc);
		return answer;
	}

	/** Channels, each with the address of its article list on the requested host. */
	static Object channels(StandInServer.Req r) throws Exception {
		List<JSONObject> channels = data("channels");
		for (JSONObject c : channels) {
			c.put("url", r.base() + "/portal_api/api/v2/article/list?channelId=" + c.getString("id"));
		}
		return channels;
	}

	static JSONObject article(StandInServer.Req r, JSONObject a) {
		String id = a.getString("articleid");
		a.put("detailUrl", r.base() + "/portal_api/api/v2/article/page?articleId=" + id);
		a.put("sharedUrl", r.base() + "/portal_api/api/v2/article/page?articleId=" + id);
		a.put("supportcount", String.valueOf(supports(a)));
		a.put("commentcount", String.valueOf(commentsOf(id).size()));
		return abs(r, a, "url");
	}

	static JSONObject articleById(String id) throws Exception {
		for (JSONObject a : data("articles")) {
			if (a.getString("articleid").equals(id)) {
				return a;
			}
		}
		return null;
	}

	static int supports(JSONObject a) {
		Integer added = SUPPORTS.get(a.getString("articleid"));
		return a.getIntValue("supportcount") + (added == null ? 0 : added);
	}

	/** A channel's articles, pageSize a page from page 0. */
	static Object articles(StandInServer.Req r) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject a : data("articles")) {
			if (a.getString("channelId").equals(r.p("channelId"))) {
				result.add(article(r, a));
			}
		}
		return page(result, r.i("page", 0), r.i("pageSize", 10));
	}

	static Object articlePage(StandInServer.Req r) throws Exception {
		JSONObject a = articleById(r.p("articleId"));
		if (a == null) {
			throw new StandInServer.Fail(404, "no article " + r.p("articleId"));
		}
		return "<html><body><h1>" + a.getString("name") + "</h1><p>" + a.getString("content") + "</p></body></html>";
	}

	static Object articleDetail(StandInServer.Req r) throws Exception {
		JSONObject a = articleById(r.p("articleId"));
		if (a == null) {
			throw new StandInServer.Fail(404, "no article " + r.p("articleId"));
		}
		a = article(r, a);
		a.put("isPraise", "0");
		return a;
	}

	/** status 1 adds a support to the article, 0 only reads; answers the count. */
	static Object supportCount(StandInServer.Req r) throws Exception {
		JSONObject a = articleById(r.p("articleId"));
		if (a == null) {
			throw new StandInServer.Fail(404, "no article " + r.p("articleId"));
		}
		synchronized (SUPPORTS) {
			if ("1".equals(r.p("status"))) {
				Integer added = SUPPORTS.get(r.p("articleId"));
				SUPPORTS.put(r.p("articleId"), added == null ? 1 : added + 1);
			}
		}
		JSONObject count = new JSONObject();
		count.put("count", String.valueOf(supports(a)));
		return count;
	}

	/** The article's comments, newest first. */
	static List<JSONObject> commentsOf(String articleId) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		synchronized (COMMENTS) {
			for (JSONObject c : COMMENTS) {
				if (c.getString("articleId").equals(articleId)) {
					result.add(c);
				}
			}
		}
		try {
			List<JSONObject> stored = data("comments");
			Collections.reverse(stored);
			for (JSONObject c : stored) {
				if (c.getString("articleId").equals(articleId)) {
					result.add(c);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	static Object comments(StandInServer.Req r) throws Exception {
		return page(commentsOf(r.p("articleId")), r.i("page", 0), r.i("pageSize", 10));
	}

	/** Stores a non-empty comment by a known user on a known article. */
	static Object commentSave(StandInServer.Req r) throws Exception {
		String content = r.p("content") == null ? "" : r.p("content").trim();
		JSONObject user = user(r.p("userid"));
		if (content.isEmpty() || user == null || articleById(r.p("articleId")) == null) {
			return answer(false, "评论失败");
		}
		JSONObject c = new JSONObject();
		c.put("commentId", "c" + (COMMENTS.size() + 100));
		c.put("articleId", r.p("articleId"));
		c.put("userName", user.getString("nickname"));
		c.put("content", content);
		c.put("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		c.put("supportcount", "0");
		COMMENTS.add(0, c);
		return answer(true, "评论成功");
	}

	static JSONObject user(String userid) throws Exception {
		return AccountRoutes.user("userid", userid);
	}

	static Object recommend(StandInServer.Req r) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject a : data("articles")) {
			if ("1".equals(a.getString("recommend"))) {
				result.add(article(r, a));
			}
		}
		return result;
	}

	static Object activityMessages(StandInServer.Req r) throws Exception {
		List<JSONObject> messages = data("activityMessages");
		for (JSONObject m : messages) {
			abs(r, m, "url");
		}
		return page(messages, r.i("page", 0), r.i("pageSize", 10));
	}

	/** The user's red-packet messages, newest first. */
	static Object redPacketMessages(StandInServer.Req r) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject m : data("redPacketMessages")) {
			if (m.getString("userid").equals(r.p("uid"))) {
				mine.add(0, m);
			}
		}
		return page(mine, r.i("page", 0), r.i("pageSize", 10));
	}

	/** {best: the project's best answers (page 0 only), list: a page of its other questions, newest first}. */
	static Object askList(StandInServer.Req r) throws Exception {
		List<JSONObject> best = new ArrayList<JSONObject>();
		List<JSONObject> others = new ArrayList<JSONObject>();
		synchronized (ASKS) {
			for (JSONObject a : ASKS) {
				if (a.getString("pid").equals(r.p("pid"))) {
					others.add(a);
				}
			}
		}
		for (JSONObject a : data("asks")) {
			if (a.getString("pid").equals(r.p("pid"))) {
				("1".equals(a.getString("best")) ? best : others).add(a);
			}
		}
		int page = r.i("page", 0);
		JSONObject answer = new JSONObject();
		answer.put("best", page == 0 ? best : new ArrayList<JSONObject>());
		answer.put("list", page(others, page, r.i("page.size", 10)));
		return answer;
	}

	/** Stores a known user's non-empty question on the project. */
	static Object askSave(StandInServer.Req r) throws Exception {
		String ask = r.p("ask") == null ? "" : r.p("ask").trim();
		if (ask.isEmpty() || user(r.p("userid")) == null || r.p("pid") == null) {
			return answer(false, "提问失败");
		}
		JSONObject a = new JSONObject();
		a.put("pid", r.p("pid"));
		a.put("num", String.valueOf(ASKS.size() + 1));
		a.put("ask", ask);
		a.put("answer", "");
		ASKS.add(0, a);
		return answer(true, "提问成功");
	}

	/** The messages left on projects (the user centre's consults store), for tests. */
	public static List<JSONObject> consults() {
		synchronized (UserCentreRoutes.CONSULTS) {
			return new ArrayList<JSONObject>(UserCentreRoutes.CONSULTS);
		}
	}
}
