/*
 * Sends blocking HTTP GET and POST requests and returns the response body as a trimmed UTF-8
 * string. get and post both go through execute. execute first waits for a network, then builds a
 * new client per call using the shared static timeout and user-agent extras, sends the request,
 * checks the status and closes the client's connection manager. Any failure reaches the caller as
 * an unchecked rethrow of a java.lang.Exception, whose message says whether no network, an IO
 * error or another error was the cause.
 */
package com.fennolio.bal.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
    /**
     * Each entry is appended to the user agent as key=value; with no entries, the base agent is
     * sent unchanged.
     */
    public static HashMap ua = null;
    /**
     * Milliseconds, applied to both the connect timeout and the socket read timeout of every new
     * client.
     */
    public static int timeout = 5000;

    /**
     * Checks up to 12 times with 500 ms sleeps in between, about 5.5 s at most. It returns true at
     * the first check that finds mobile data or WiFi active, and false after the twelfth failed
     * check.
     */
    private static boolean checkNetIsActive() {
        boolean netActive = false;
        int time = 0;
        while (true) {
            time++;
            if (!ConnectivityUtil.isEdgeActive() && !ConnectivityUtil.isWiFiActive()) {
                if (time <= 11) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    return netActive;
                }
            } else {
                netActive = true;
                return netActive;
            }
        }
    }

    private static String execute(String url, Map params, String method, boolean isTmp) {
        HttpClient httpClient = null;
        BasicHttpParams basicHttpParams = null;
        try {
            // Only spaces are percent-encoded; other characters in the URL are passed through as
            // given.
            String url2 = url.replace(" ", "%20");
            if (checkNetIsActive()) {
                HttpResponse response = null;
                try {
                    try {
                        basicHttpParams = new BasicHttpParams();
                        HttpConnectionParams.setConnectionTimeout(basicHttpParams, timeout);
                        HttpConnectionParams.setSoTimeout(basicHttpParams, timeout);
                        String userAgent = System.getProperty("http.agent", "android");
                        if (ua != null && ua.size() > 0) {
                            Iterator<Map.Entry<String, String>> uaIter = ua.entrySet().iterator();
                            // Example: base "android" with ua {a=1} gives "android a=1;"; entry
                            // order follows HashMap iteration.
                            String userAgent2 = userAgent + " ";
                            while (uaIter.hasNext()) {
                                Map.Entry<String, String> uaEntry = uaIter.next();
                                String key = uaEntry.getKey();
                                String value = uaEntry.getValue();
                                userAgent2 = userAgent2 + key + "=" + value + ";";
                            }
                            userAgent = userAgent2;
                        }
                        HttpProtocolParams.setUserAgent(basicHttpParams, userAgent);
                        // The https client is built from its own parameters, so the user agent set
                        // on basicHttpParams applies only to the plain-http client.
                        if (url2.startsWith("https")) {
                            httpClient = getNewHttpClient();
                        } else {
                            httpClient = new DefaultHttpClient(basicHttpParams);
                        }
                        // Any method string other than "post" sends a GET, and params are then
                        // ignored.
                        if ("post".equals(method)) {
                            HttpPost req = new HttpPost(url2);
                            packageParam(req, params);
                            response = httpClient.execute(req);
                        } else {
                            HttpGet req2 = new HttpGet(url2);
                            response = httpClient.execute(req2);
                        }
                        int stateCode = response.getStatusLine().getStatusCode();
                        // The status is classed by its first digit, so 200 to 399 pass; 404 starts
                        // with "4" and throws.
                        if (!new StringBuilder(String.valueOf(stateCode)).toString().startsWith("2") && !new StringBuilder(String.valueOf(stateCode)).toString().startsWith("3")) {
                            throw new Exception("post error HttpStatus " + stateCode);
                        }
                        HttpEntity entity = response.getEntity();
                        // A 204 without a body returns this marker string rather than null or an
                        // empty string.
                        if (entity == null && stateCode == 204) {
                            if (httpClient != null) {
                                httpClient.getConnectionManager().shutdown();
                            }
                            return "HttpStatus.SC_NO_CONTENT";
                        }
                        String result = EntityUtils.toString(entity, "UTF-8");
                        String trim = result != null ? result.trim() : null;
                        if (httpClient != null) {
                            httpClient.getConnectionManager().shutdown();
                        }
                        return trim;
                    } catch (IOException e) {
                        throw new Exception("connect time out \n" + e.getMessage());
                    } catch (Exception e2) {
                        throw new Exception("post error \n" + e2.getMessage());
                    }
                } catch (Throwable th) {
                    if (httpClient != null) {
                        httpClient.getConnectionManager().shutdown();
                    }
                    throw th;
                }
            }
            // Reached when checkNetIsActive found no network after all its checks.
            throw new Exception("net is not Active ");
        } catch (Exception e3) {
            throw sneakyThrow(e3);
        }
    }

    /**
     * Builds an HTTP/1.1 client with a UTF-8 content charset, the shared timeouts and a
     * thread-safe connection manager. It registers http on port 80 and https on port 443 with
     * browser-compatible hostname checks. If any step throws, it falls back to a default client
     * with none of these settings.
     */
    public static HttpClient getNewHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            HttpConnectionParams.setConnectionTimeout(params, timeout);
            HttpConnectionParams.setSoTimeout(params, timeout);
            // Redirects are followed here, so a 3xx response is replaced by the response of its
            // target.
            params.setParameter("http.protocol.handle-redirects", true);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    /**
     * A null map leaves the request with no body. Each key becomes a form field whose value is
     * cast to String, so a non-String value throws ClassCastException. The fields are sent
     * URL-encoded in UTF-8.
     */
    private static void packageParam(HttpEntityEnclosingRequestBase request, Map datas) throws UnsupportedEncodingException {
        if (datas != null) {
            List<BasicNameValuePair> parameters = new ArrayList<>();
            for (String key : (Set<String>) datas.keySet()) {
                parameters.add(new BasicNameValuePair(key, (String) datas.get(key)));
            }
            request.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
        }
    }

    public static String get(String url) {
        return execute(url, null, "get", false);
    }

    public static String post(String url, Map params) {
        return execute(url, params, "post", false);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it is never checked and the original exception escapes as
        // is; the declared RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
