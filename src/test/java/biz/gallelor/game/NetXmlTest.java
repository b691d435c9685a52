/*
 * Checks Net.netRequest and XMLParser against a local HttpServer on a free port, and against
 * addresses where nothing answers. Results arrive through ShadowNative, which is reset before each
 * test. Tests whose results come later poll with 10 ms sleeps.
 */
package biz.gallelor.game;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NetXmlTest {
	private HttpServer mServer;
	private String mUrl;
	private final List<String> mHeard = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		ShadowNative.reset("");
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Records each request as method and body. It answers /xml with a fixed document and every
		// other path with "re:" plus the body, so a test sees both what was sent and what came
		// back.
		mServer.createContext("/", l_Ex -> {
			InputStream l_In = l_Ex.getRequestBody();
			ByteArrayOutputStream l_Body = new ByteArrayOutputStream();
			for (int c; (c = l_In.read()) >= 0; ) l_Body.write(c);
			mHeard.add(l_Ex.getRequestMethod() + " " + l_Body);
			byte[] l_Reply = l_Ex.getRequestURI().getPath().equals("/xml") ? "<a><b>t</b></a>".getBytes() : ("re:" + l_Body).getBytes();
			l_Ex.sendResponseHeaders(200, l_Reply.length);
			try (OutputStream l_Out = l_Ex.getResponseBody()) { l_Out.write(l_Reply); }
		});
		mServer.start();
		mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	@After
	public void tearDown() {
		mServer.stop(0);
	}

	/**
	 * Binds a free port and closes it on return, leaving a URL where nothing is listening.
	 */
	private static String closedUrl() throws Exception {
		try (ServerSocket l_Socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			return "http://127.0.0.1:" + l_Socket.getLocalPort() + "/xml";
		}
	}

	/** The engine's XML events as "event tag text" lines. */
	private static String events() {
		StringBuilder l_Out = new StringBuilder();
		for (Object[] l_Call : ShadowNative.calls("nativeXMLParserCB")) {
			l_Out.append(l_Call[0]).append(' ').append(ShadowNative.text(l_Call[1])).append(' ').append(ShadowNative.text(l_Call[2])).append('\n');
		}
		return l_Out.toString();
	}

	@Test
	public void postAndGetReachTheServerAndTheReplyTheEngine() throws Exception {
		// A body makes a POST and null makes a GET with an empty body; the reply text reaches
		// nativeNetCB.
		Net.netRequest(mUrl + "/post", "score=10");
		assertEquals("re:score=10", ShadowNative.text(ShadowNative.last("nativeNetCB")[0]));
		ShadowNative.reset("");
		Net.netRequest(mUrl + "/get", null);
		assertEquals("re:", ShadowNative.text(ShadowNative.last("nativeNetCB")[0]));
		assertEquals(List.of("POST score=10", "GET "), mHeard);
	}

	@Test
	public void unreachableAddressGivesNull() throws Exception {
		// A refused connection gives null.
		Net.netRequest(closedUrl(), "x");
		assertNull(ShadowNative.last("nativeNetCB")[0]);
	}

	@Test
	public void silentServerGivesNullAfterTheTimeout() throws Exception {
		// This socket never accepts, so connections wait in its backlog of 5 with no reply. Both
		// requests must end in null within the 15 s the loop allows.
		try (ServerSocket l_Silent = new ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"))) {
			String l_Url = "http://127.0.0.1:" + l_Silent.getLocalPort() + "/";
			Net.netRequest(l_Url, null);
			Net.netRequest(l_Url, "x");
			for (int i = 0; i < 1500 && ShadowNative.calls("nativeNetCB").size() < 2; ++i) Thread.sleep(10);
			assertEquals(2, ShadowNative.calls("nativeNetCB").size());
			assertNull(ShadowNative.calls("nativeNetCB").get(0)[0]);
			assertNull(ShadowNative.calls("nativeNetCB").get(1)[0]);
		}
	}

	@Test
	public void xmlFromUrlAndTextGiveEventsInOrder() throws Exception {
		// Read from the sequence: 0 opens and 1 ends the document, 2 opens a tag, 4 carries text
		// with its tag, and 3 closes a tag.
		String l_Expected = "0 null null\n2 a null\n2 b null\n4 b t\n3 b null\n3 a null\n1 null null\n";
		// From a URL the events come later, so the loop waits up to 5 s for the end-document line.
		// From a string they are all in when parser returns.
		XMLParser.parser(mUrl + "/xml", 3);
		for (int i = 0; i < 500 && !events().endsWith("1 null null\n"); ++i) Thread.sleep(10);
		assertEquals(l_Expected, events());
		ShadowNative.reset("");
		XMLParser.parser("<a><b>t</b></a>");
		assertEquals(l_Expected, events());
	}

	@Test
	public void malformedXmlEndsTheDocumentAndMissingXmlIsLogged() throws Exception {
		// Malformed text stops after the last start tag read and still ends the document, with no
		// end tags.
		XMLParser.parser("<a><b></a>");
		assertEquals("0 null null\n2 a null\n2 b null\n1 null null\n", events());
		// An unreachable URL leaves two XMLParser log lines and adds no events. The expected text
		// is unchanged because nothing was reset.
		XMLParser.parser(closedUrl(), 0);
		for (int i = 0; i < 500 && ShadowLog.getLogsForTag("XMLParser").size() < 2; ++i) Thread.sleep(10);
		assertEquals(2, ShadowLog.getLogsForTag("XMLParser").size());
		assertEquals("0 null null\n2 a null\n2 b null\n1 null null\n", events());
	}
}
