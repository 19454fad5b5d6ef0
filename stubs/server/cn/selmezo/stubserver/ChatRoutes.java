// Stand-in server routes for chat: voice upload and the agent lookup (part of StandInServer), and the
// chat host: Apache Vysper (served) on 127.0.0.1:5222 with in-band registration and the agents' accounts.
package cn.selmezo.stubserver;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.StanzaLoggingFilter;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.modules.extension.xep0077_inbandreg.InBandRegistrationHandler;
import org.apache.vysper.xmpp.modules.extension.xep0077_inbandreg.InBandRegistrationModule;
import org.apache.vysper.xmpp.protocol.DefaultHandlerDictionary;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.server.response.ServerErrorResponses;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaErrorCondition;
import org.apache.vysper.xmpp.stanza.StanzaErrorType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ChatRoutes {

	/** The chat domain the app names (Const.XMPP_HOST / XMPP_YOU). */
	static final String DOMAIN = "xmpp.server.example";
	static final String UPLOAD_HOST = "upload.chatservice.example";
	/** Uploaded voice files by name. */
	static final Map<String, byte[]> VOICES = new ConcurrentHashMap<String, byte[]>();
	/** Call-back requests and messages left from the chat's offline panel. */
	static final List<JSONObject> CALLS = new CopyOnWriteArrayList<JSONObject>();
	/** Messages left: the user centre's consults store, which lists them back. */
	static final List<JSONObject> MESSAGES = UserCentreRoutes.CONSULTS;

	static void register() {
		// the app's URL has "//amfphp"; the client may collapse it
		StandInServer.route("im-gateway.example//amfphp/getwayxml.php", ChatRoutes::agents);
		StandInServer.route("im-gateway.example/amfphp/getwayxml.php", ChatRoutes::agents);
		StandInServer.route(UPLOAD_HOST + "/amfphp/json.php/fmscheck.FmsServerList.uploadChatAudioFile", ChatRoutes::uploadVoice);
		StandInServer.route(UPLOAD_HOST + "/amfphp/voice.php", ChatRoutes::voice);
		StandInServer.route("api.example/app_api/api/v1/my/call", ChatRoutes::call);
		StandInServer.route("api.example/app_api/api/v1/consult", ChatRoutes::leaveMessage);
	}

	/** A free call-back: the project's phone line calls callerNum. Answers responsecode/responsedesc. */
	static Object call(StandInServer.Req r) throws Exception {
		JSONObject answer = new JSONObject();
		if (StandInServer.projectById(r.p("itemId")) == null || r.p("callerNum") == null || !r.p("callerNum").matches("1\\d{10}")) {
			answer.put("responsecode", "0");
			answer.put("responsedesc", "呼叫失败");
		} else {
			JSONObject call = new JSONObject();
			call.put("itemId", r.p("itemId"));
			call.put("callerNum", r.p("callerNum"));
			call.put("vpage", r.p("vpage"));
			CALLS.add(call);
			answer.put("responsecode", "1");
			answer.put("responsedesc", "呼叫成功，请注意接听来电");
		}
		return answer;
	}

	/** A message left for the project (name, phone, text) is stored. */
	static Object leaveMessage(StandInServer.Req r) throws Exception {
		JSONObject answer = new JSONObject();
		if (StandInServer.projectById(r.p("projectid")) == null || r.p("consulttext") == null || r.p("consulttext").isEmpty()) {
			answer.put("respondcode", "0");
			answer.put("responddesc", "留言失败");
		} else {
			JSONObject message = new JSONObject();
			for (String key : new String[] { "projectid", "consulttext", "uname", "utel", "uid", "fromurl", "tag" }) {
				message.put(key, r.p(key));
			}
			message.put("createDate", String.valueOf(System.currentTimeMillis()));
			synchronized (MESSAGES) {
				message.put("id", String.valueOf(MESSAGES.size() + 1));
				MESSAGES.add(message);
			}
			answer.put("respondcode", "1");
			answer.put("responddesc", "留言成功");
		}
		return answer;
	}

	/** JSONP: the agents (id_admin, id_cpinfo, name_admin) of the company id_cpinfo, wrapped in jsoncallback(...). */
	static Object agents(StandInServer.Req r) throws Exception {
		if (!"GetAllUserBycpid".equals(r.p("doType"))) {
			throw new StandInServer.Fail(400, "unknown doType " + r.p("doType"));
		}
		JSONArray data = new JSONArray();
		for (JSONObject a : StandInServer.list("chat/agents.json")) {
			if (a.getString("idCpinfo").equals(r.p("id_cpinfo"))) {
				JSONObject user = new JSONObject();
				user.put("id_admin", a.getString("id_admin"));
				user.put("id_cpinfo", a.getString("idCpinfo"));
				user.put("name_admin", a.getString("name_admin"));
				data.add(user);
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("status", data.isEmpty() ? "0" : "1");
		answer.put("data", data);
		return r.p("jsoncallback") + "(" + answer.toJSONString() + ");";
	}

	/**
	 * The body is a JSON array holding one {id_cpinfo, id_admin, id_group, imgdata (Base64), imgheard, type}.
	 * The audio is stored; the answer's url lacks the extension, which the app appends.
	 */
	static Object uploadVoice(StandInServer.Req r) throws Exception {
		JSONObject upload = JSON.parseArray(new String(r.body, "UTF-8")).getJSONObject(0);
		JSONObject answer = new JSONObject();
		JSONObject data = new JSONObject();
		if (!"audio".equals(upload.getString("type")) || upload.getString("imgdata") == null) {
			answer.put("status", "0");
			data.put("url", "");
		} else {
			String name = upload.getString("id_cpinfo") + "_" + upload.getString("id_admin") + "_" + (VOICES.size() + 1) + ".";
			VOICES.put(name + "mp3", Base64.getDecoder().decode(upload.getString("imgdata")));
			answer.put("status", "1");
			data.put("url", "http://" + UPLOAD_HOST + "/amfphp/voice.php?file=" + name);
		}
		answer.put("data", data);
		return answer;
	}

	/** An uploaded voice file (audio/mpeg). */
	static Object voice(StandInServer.Req r) throws Exception {
		byte[] audio = VOICES.get(String.valueOf(r.p("file")));
		if (audio == null) {
			throw new StandInServer.Fail(404, "no voice " + r.p("file"));
		}
		return audio;
	}

	// ---- chat host ----

	/**
	 * Starts the chat host (unless one answers already); called from StandInServer's start. Inside
	 * Robolectric's sandbox it runs in a child JVM (this class's main), since MINA 2.0.2's SslFilter
	 * spins on the TLS engine of the provider that Robolectric installs; the child speaks TLS 1.2, as
	 * TLS 1.3 handshakes with the app's client stall there. The child ends when this JVM does (its
	 * stdin closes).
	 */
	static void startXmpp() {
		if (ChatRoutes.class.getClassLoader() == ClassLoader.getSystemClassLoader()) {
			startHost();
			return;
		}
		try {
			Process host = null;
			long end = System.currentTimeMillis() + 20000;
			while (System.currentTimeMillis() < end) {
				try {
					new Socket("127.0.0.1", 5222).close();
					return;
				} catch (IOException notYet) {
					if (host == null) {
						host = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djdk.tls.server.protocols=TLSv1.2",
								"-Dstubserver.data=" + StandInServer.DATA.getPath(), "-Dstubserver.keystore=" + StandInServer.KEY_STORE,
								"-cp", System.getProperty("java.class.path"), ChatRoutes.class.getName())
								.redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT).start();
					} else if (!host.isAlive()) {
						break;
					}
					Thread.sleep(100);
				}
			}
			System.err.println("stubserver: xmpp host did not start");
		} catch (Exception e) {
			System.err.println("stubserver: xmpp not started: " + e);
		}
	}

	/** The chat host alone, until stdin closes. */
	public static void main(String[] args) throws IOException {
		if (startHost()) {
			while (System.in.read() != -1) {
			}
		}
		System.exit(0);
	}

	/** Vysper for DOMAIN on 127.0.0.1:5222 (STARTTLS with the stand-in's key store), with the agents' accounts. */
	static boolean startHost() {
		try {
			MemoryStorageProviderRegistry storage = new MemoryStorageProviderRegistry();
			AccountManagement accounts = (AccountManagement) storage.retrieve(AccountManagement.class);
			for (JSONObject a : StandInServer.list("chat/agents.json")) {
				EntityImpl jid = EntityImpl.parse(a.getString("idCpinfo") + "@" + DOMAIN);
				if (!accounts.verifyAccountExists(jid)) {
					accounts.addUser(jid, a.getString("password"));
				}
			}
			XMPPServer server = new XMPPServer(DOMAIN);
			server.setStorageProviderRegistry(storage);
			server.setTLSCertificateInfo(new File(StandInServer.KEY_STORE), "changeit");
			server.addEndpoint(new LocalEndpoint());
			server.start();
			server.addModule(new RegistrationModule());
			System.err.println("stubserver: xmpp " + DOMAIN + " on 127.0.0.1:5222");
			return true;
		} catch (Exception e) {
			System.err.println("stubserver: xmpp not started: " + e);
			return false;
		}
	}

	/** Vysper's TCP endpoint, bound to 127.0.0.1 only. */
	static class LocalEndpoint implements Endpoint {
		ServerRuntimeContext context;
		NioSocketAcceptor acceptor;

		@Override
		public void setServerRuntimeContext(ServerRuntimeContext context) {
			this.context = context;
		}

		@Override
		public void start() throws IOException {
			acceptor = new NioSocketAcceptor();
			DefaultIoFilterChainBuilder chain = new DefaultIoFilterChainBuilder();
			chain.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
			chain.addLast("loggingFilter", new StanzaLoggingFilter());
			acceptor.setFilterChainBuilder(chain);
			XmppIoHandlerAdapter adapter = new XmppIoHandlerAdapter();
			adapter.setServerRuntimeContext(context);
			acceptor.setHandler(adapter);
			acceptor.setReuseAddress(true);
			acceptor.bind(new InetSocketAddress("127.0.0.1", 5222));
		}

		@Override
		public void stop() {
			acceptor.unbind();
			acceptor.dispose();
		}
	}

	/** In-band registration (XEP-0077); a name that is taken is a plain conflict (409), with no text. */
	static class RegistrationModule extends InBandRegistrationModule {
		@Override
		protected void addHandlerDictionaries(List<HandlerDictionary> dictionary) {
			dictionary.add(new DefaultHandlerDictionary(new InBandRegistrationHandler() {
				@Override
				protected Stanza handleSet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
					Stanza answer = super.handleSet(stanza, context, session);
					for (XMLElement error : answer.getInnerElementsNamed("error")) {
						if (!error.getInnerElementsNamed("conflict").isEmpty()) {
							return ServerErrorResponses.getStanzaError(StanzaErrorCondition.CONFLICT, stanza, StanzaErrorType.CANCEL, 409, null, null, null);
						}
					}
					return answer;
				}
			}));
		}
	}
}
