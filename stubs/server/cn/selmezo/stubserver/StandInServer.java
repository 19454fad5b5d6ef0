// Stand-in for the app's backend servers, for tests and the README's start command.
package cn.selmezo.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the app's backend hosts: http on 127.0.0.1:80, https on 127.0.0.1:443 (key store
 * target/stubserver.p12, password "changeit"). Requests are routed by Host header + path; answers are
 * computed from the JSON files in stubs/server/data. Any *.png/*.jpg/*.gif path is served as one of
 * the placeholder PNGs in data/images. The client JVM resolves the hosts through stubs/hosts.
 */
public class StandInServer implements HttpHandler {

	interface Route {
		Object handle(Req r) throws Exception;
	}

	/** A request: method, host (no port), path and the query + form parameters. */
	static class Req {
		String method, host, path, contentType;
		/** The raw request body (multipart routes parse it themselves). */
		byte[] body;
		final Map<String, String> params = new HashMap<String, String>();

		String p(String key) {
			return params.get(key);
		}

		int i(String key, int def) {
			try {
				return Integer.parseInt(params.get(key).trim());
			} catch (Exception e) {
				return def;
			}
		}

		String base() {
			return "http://" + host;
		}
	}

	/** Ends a request with this HTTP status and a JSON error. */
	static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int status;

		Fail(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	static final File DATA = new File(System.getProperty("stubserver.data", "stubs/server/data"));
	static final String KEY_STORE = System.getProperty("stubserver.keystore", "target/stubserver.p12");
	static final Map<String, Route> ROUTES = new HashMap<String, Route>();
	/** token -> deviceId, handed out by auth. */
	static final Map<String, String> TOKENS = Collections.synchronizedMap(new HashMap<String, String>());
	static final List<JSONObject> COLLECTS = new ArrayList<JSONObject>();
	static int lastCollectId;
	private static boolean started;
	/** Routes whose next request fails with 500, once each (for tests). */
	static final List<String> FAIL_NEXT = Collections.synchronizedList(new ArrayList<String>());

	public static void failNext(String hostAndPath) {
		FAIL_NEXT.add(hostAndPath);
	}

	static {
		route("api.example/app_api/api/v1/auth", StandInServer::auth);
		route("api.example/app_api/api/v1/flash/screen", StandInServer::splash);
		route("api.bizapp.example/app_api/api/v1/flash/screen/homeNavigation", StandInServer::navigation);
		route("api.bizapp.example/controll.xml", StandInServer::control);
		route("api.bizportal.example/main_api/version", StandInServer::version);
		route("api.homeapp.example/home_api/api/v1/banner/get", StandInServer::homeHeader);
		route("api.catalog.example/catalog_api/api/v1/index", StandInServer::projectIndex);
		route("api.projects.example/app_api/api/v1/project/recommend", StandInServer::recommend);
		route("api.example/app_api/api/v1/banner/findArea/list", StandInServer::discover);
		route("api.appserver.example/app_api/api/v1/my/login", StandInServer::login);
		route("api.projects.example/app_api/api/v1/collect", StandInServer::collect);
		route("api.example/app_api/api/v1/collect/project", StandInServer::collectList);
		route("api.appserver.example/app_api/api/v1/collect/cancel", StandInServer::collectCancel);
		route("api.projects.example/app_api/api/v1/collect/cancel", StandInServer::collectCancel);
		ProjectRoutes.register();
		ChatRoutes.register();
		AccountRoutes.register();
		UserCentreRoutes.register();
		UploadRoutes.register();
		DiscoverRoutes.register();
		PortalRoutes.register();
		LegacyRoutes.register();
	}

	static void route(String hostAndPath, Route route) {
		ROUTES.put(hostAndPath, route);
	}

	// ---- handlers ----

	/** key + code where code = lower-case SHA-256 hex of key; answers [token, deviceId]. */
	static Object auth(Req r) throws Exception {
		String key = r.p("key");
		if (key == null || !sha256(key).equals(r.p("code"))) {
			throw new Fail(403, "auth code does not match key");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		String deviceId = UUID.randomUUID().toString();
		TOKENS.put(token, deviceId);
		return Arrays.asList(token, deviceId);
	}

	static Object splash(Req r) throws Exception {
		return abs(r, obj("splash.json"), "sizeFour", "sizeSix", "sizeSevenTwo", "sizeSevenFive", "sizeTen");
	}

	/** Image URLs stay relative: the app prefixes hostUrl. */
	static Object navigation(Req r) throws Exception {
		JSONObject nav = obj("navigation.json");
		nav.put("hostUrl", r.base());
		return nav;
	}

	static Object control(Req r) throws Exception {
		return read("controll.xml").trim();
	}

	static Object version(Req r) throws Exception {
		return obj("version.json");
	}

	static Object homeHeader(Req r) throws Exception {
		JSONObject home = new JSONObject();
		home.put("bannnerImg", banners(r, "home"));
		List<JSONObject> activities = list("activities.json");
		Collections.sort(activities, (a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
		for (JSONObject a : activities) {
			abs(r, a, "activityImageUrl");
		}
		home.put("activityPageList", page(activities, 0, 3));
		List<JSONObject> stars = new ArrayList<JSONObject>();
		for (JSONObject p : list("projects.json")) {
			if ("1".equals(p.getString("star"))) {
				JSONObject s = new JSONObject();
				s.put("id", String.valueOf(stars.size() + 1));
				s.put("itemInfoId", p.getString("projectid"));
				s.put("itemName", p.getString("projectname"));
				s.put("starItemImage", r.base() + p.getString("image"));
				s.put("itemSort", String.valueOf(stars.size() + 1));
				stars.add(s);
			}
		}
		home.put("starItemList", stars);
		List<JSONObject> types = list("categories.json");
		for (JSONObject t : types) {
			abs(r, t, "imageUrl");
		}
		home.put("itemTypeList", types);
		List<JSONObject> payments = list("advance_payments.json");
		for (JSONObject a : payments) {
			JSONObject p = projectById(a.getString("projectid"));
			a.put("projectname", p == null ? "" : p.getString("projectname"));
			abs(r, a, "imageUrl");
		}
		home.put("advancePaymentList", payments);
		return home;
	}

	/** All projects, 10 a page, page numbers from 0. */
	static Object projectIndex(Req r) throws Exception {
		return page(projects(null), r.i("page", 0), 10);
	}

	static Object recommend(Req r) throws Exception {
		return page(projects("recommend"), r.i("page", 0), r.i("pageSize", 10));
	}

	static Object discover(Req r) throws Exception {
		JSONObject discover = new JSONObject();
		discover.put("bannerImg", banners(r, "discover"));
		discover.put("findArea", obj("discover.json").getJSONObject("findArea"));
		return discover;
	}

	/** phonenum + password checked against the stored users (AccountRoutes); the user's fields with respondcode "1". */
	static Object login(Req r) throws Exception {
		JSONObject u = AccountRoutes.user("phonenum", r.p("phonenum"));
		if (u == null || u.getString("password").isEmpty() || !u.getString("password").equals(r.p("password"))) {
			return AccountRoutes.answer("0", "手机号或密码错误");
		}
		JSONObject answer = AccountRoutes.view(r, u);
		answer.remove("id");
		answer.put("preferences", UserCentreRoutes.preferencesOf(u.getString("userid")));
		answer.put("respondcode", "1");
		answer.put("responddesc", "ok");
		return answer;
	}

	/** Stores a collect of projectid by uid (once per pair); answers its id as collecteId. */
	static Object collect(Req r) throws Exception {
		JSONObject answer = new JSONObject();
		synchronized (COLLECTS) {
			JSONObject c = null;
			for (JSONObject each : COLLECTS) {
				if (each.getString("userid").equals(r.p("uid")) && each.getString("projectid").equals(r.p("projectid"))) {
					c = each;
				}
			}
			if (c == null) {
				c = new JSONObject();
				c.put("id", String.valueOf(++lastCollectId));
				c.put("userid", r.p("uid"));
				c.put("projectid", r.p("projectid"));
				COLLECTS.add(0, c);
			}
			answer.put("respondcode", projectById(r.p("projectid")) == null ? "0" : "1");
			answer.put("collecteId", c.getString("id"));
		}
		return answer;
	}

	/** The user's collects, newest first, as projects whose id is the collect id. */
	static Object collectList(Req r) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		synchronized (COLLECTS) {
			for (JSONObject c : COLLECTS) {
				JSONObject p = projectById(c.getString("projectid"));
				if (p != null && c.getString("userid").equals(r.p("userid"))) {
					p.put("id", c.getString("id"));
					mine.add(p);
				}
			}
		}
		return page(mine, r.i("page", 0), 10);
	}

	/** Removes the collect named by id (ProjectDetailActivity sends it under an empty key). */
	static Object collectCancel(Req r) throws Exception {
		String id = r.p("id") != null ? r.p("id") : r.p("");
		boolean removed = false;
		synchronized (COLLECTS) {
			for (int i = COLLECTS.size() - 1; i >= 0; i--) {
				if (COLLECTS.get(i).getString("id").equals(id)) {
					COLLECTS.remove(i);
					removed = true;
				}
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("respondcode", removed ? "1" : "0");
		return answer;
	}

	// ---- data ----

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(DATA, name).toPath()), "UTF-8");
	}

	static JSONObject obj(String name) throws Exception {
		return JSON.parseObject(read(name));
	}

	static List<JSONObject> list(String name) throws Exception {
		return JSON.parseArray(read(name), JSONObject.class);
	}

	/** Projects (all, or those with flag = "1") with image copied to the fields the beans read. */
	static List<JSONObject> projects(String flag) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject p : list("projects.json")) {
			if (flag == null || "1".equals(p.getString(flag))) {
				p.put("smallLogoPath", p.getString("image"));
				p.put("projectSmallImage", p.getString("image"));
				p.put("projectimage", p.getString("image"));
				result.add(p);
			}
		}
		return result;
	}

	static JSONObject projectById(String id) throws Exception {
		for (JSONObject p : projects(null)) {
			if (p.getString("projectid").equals(id)) {
				return p;
			}
		}
		return null;
	}

	/** Banners of one column, with absolute image path and the project name joined in. */
	static List<JSONObject> banners(Req r, String column) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject b : list("banners.json")) {
			if (column.equals(b.getString("column"))) {
				JSONObject p = projectById(b.getString("projectId"));
				b.put("projectName", p == null ? "" : p.getString("projectname"));
				result.add(abs(r, b, "path"));
			}
		}
		return result;
	}

	static <T> List<T> page(List<T> all, int page, int size) {
		int from = Math.max(0, page) * size;
		return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
	}

	/** Makes the named relative paths absolute on the requested host. */
	static JSONObject abs(Req r, JSONObject o, String... keys) {
		for (String key : keys) {
			String value = o.getString(key);
			if (value != null && value.startsWith("/")) {
				o.put(key, r.base() + value);
			}
		}
		return o;
	}

	static String sha256(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	// ---- HTTP ----

	@Override
	public void handle(HttpExchange ex) {
		Req r = new Req();
		r.method = ex.getRequestMethod();
		String host = ex.getRequestHeaders().getFirst("Host");
		r.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
		r.path = ex.getRequestURI().getPath();
		int status = 200;
		String type = "application/json; charset=UTF-8";
		byte[] body;
		try {
			parse(r.params, ex.getRequestURI().getRawQuery());
			r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
			r.body = readAll(ex.getRequestBody());
			if (r.contentType == null || !r.contentType.startsWith("multipart/")) {
				parse(r.params, new String(r.body, "UTF-8"));
			}
			if (FAIL_NEXT.remove(r.host + r.path)) {
				throw new Fail(500, "failNext " + r.host + r.path);
			}
			Route route = ROUTES.get(r.host + r.path);
			if (route != null) {
				Object result = route.handle(r);
				if (result instanceof byte[]) {
					// the voice files (voice.php) are MP3; the packages (zip, apk) plain bytes
					type = r.path.endsWith(".php") ? "audio/mpeg" : "application/octet-stream";
					body = (byte[]) result;
				} else if (result instanceof String) {
					type = "text/plain; charset=UTF-8";
					body = ((String) result).getBytes("UTF-8");
				} else {
					body = JSON.toJSONString(result).getBytes("UTF-8");
				}
			} else if (r.path.matches("(?i).*\\.(png|jpe?g|gif)")) {
				type = "image/png";
				body = AccountRoutes.PORTRAITS.containsKey(r.path) ? AccountRoutes.PORTRAITS.get(r.path) : Files.readAllBytes(placeholder(r.path).toPath());
			} else {
				throw new Fail(404, "no route for " + r.host + r.path);
			}
		} catch (Exception e) {
			status = e instanceof Fail ? ((Fail) e).status : 500;
			JSONObject error = new JSONObject();
			error.put("error", String.valueOf(e.getMessage()));
			body = error.toJSONString().getBytes();
		}
		System.err.println("stubserver: " + r.method + (ex instanceof HttpsExchange ? " https://" : " http://") + r.host + ex.getRequestURI() + " -> " + status + " " + body.length + "B");
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			System.err.println("stubserver: send failed " + e);
		}
	}

	/** data/images/NAME if present, else one of the placeholder PNGs picked by the path. */
	static File placeholder(String path) {
		File own = new File(new File(DATA, "images"), path.substring(path.lastIndexOf('/') + 1));
		if (own.isFile()) {
			return own;
		}
		File[] pngs = new File(DATA, "images").listFiles();
		Arrays.sort(pngs);
		return pngs[(path.hashCode() & 0x7fffffff) % pngs.length];
	}

	static void parse(Map<String, String> params, String form) throws UnsupportedEncodingException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	// ---- start ----

	/** Starts http :80 and (key store permitting) https :443 on 127.0.0.1, on daemon threads; idempotent. */
	public static synchronized void start() {
		if (started) {
			return;
		}
		started = true;
		// Threads inherit daemon status, so the server's dispatcher threads are made from a daemon thread.
		Thread starter = new Thread() {
			@Override
			public void run() {
				startListeners();
			}
		};
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	static void startListeners() {
		try {
			for (JSONObject c : list("collects.json")) {
				COLLECTS.add(c);
				lastCollectId = Math.max(lastCollectId, c.getIntValue("id"));
			}
		} catch (Exception e) {
			System.err.println("stubserver: no collects data: " + e);
		}
		ThreadFactory daemons = new ThreadFactory() {
			@Override
			public Thread newThread(Runnable task) {
				Thread t = new Thread(task, "stubserver");
				t.setDaemon(true);
				return t;
			}
		};
		StandInServer handler = new StandInServer();
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/", handler);
			http.setExecutor(Executors.newCachedThreadPool(daemons));
			http.start();
			System.err.println("stubserver: http on 127.0.0.1:80, data " + DATA.getAbsolutePath());
		} catch (Exception e) {
			System.err.println("stubserver: http not started: " + e);
		}
		try {
			KeyStore store = KeyStore.getInstance("PKCS12");
			InputStream in = new FileInputStream(KEY_STORE);
			store.load(in, "changeit".toCharArray());
			in.close();
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, "changeit".toCharArray());
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(keys.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			https.createContext("/", handler);
			https.setExecutor(Executors.newCachedThreadPool(daemons));
			https.start();
			System.err.println("stubserver: https on 127.0.0.1:443, key store " + KEY_STORE);
		} catch (Exception e) {
			System.err.println("stubserver: https not started (http only): " + e);
		}
		ChatRoutes.startXmpp();
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		Thread.sleep(Long.MAX_VALUE);
	}
}
