/*
 * Runs PostRequestPlugin against a MockWebServer, a closed port and a raw socket, checking the
 * rewritten path, the device id filled into the JSON, the text each callback brings back, and
 * Constands.findUrl on its own.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellario.config.Constands;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import io.dcloud.common.util.JSUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostRequestPluginTest {
	private final H5PlusHost host = new H5PlusHost();
	/**
	 * A fresh server per test, started and shut down around it.
	 */
	private final MockWebServer server = new MockWebServer();

	@Before
	public void start() throws Exception {
		server.start();
	}

	@After
	public void stop() throws Exception {
		server.shutdown();
	}

	@Test
	public void postsTheJsonWithTheDeviceIdAndBringsTheAnswerBack() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"returncode\":0,\"token\":\"t1\"}"));
		host.execute("PostRequestPlugin", "postRequestOpen", "cb1", "http://127.0.0.1:" + server.getPort() + "/api/login",
				"{\"mobile\":\"13800000000\",\"device_id\":\"\"}");
		// takeRequest waits for the post; /api/login must arrive as /api/merchant/login and the
		// empty device_id as the host's DEVICE_ID.
		RecordedRequest request = server.takeRequest();
		assertEquals("/api/merchant/login", request.getPath());
		assertEquals("{\"mobile\":\"13800000000\",\"device_id\":\"" + H5PlusHost.DEVICE_ID + "\"}", request.getBody().readUtf8());
		host.settle(5000);
		assertEquals(Arrays.asList("cb1 {\"returncode\":0,\"token\":\"t1\"}"), JSUtil.delivered);
	}

	@Test
	public void anUnreachableServerAnErrorPageOrAnUnknownNameFails() throws Exception {
		int closedPort;
		// Bound and closed at once, giving a port where connecting should fail.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		host.execute("PostRequestPlugin", "postRequestOpen", "cb1", "http://127.0.0.1:" + closedPort + "/api/login", "{}");
		host.settle(5000);
		// A 502 with an HTML body gives the same failure JSON as the refused connection.
		server.enqueue(new MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"));
		host.execute("PostRequestPlugin", "postRequestOpen", "cb2", "http://127.0.0.1:" + server.getPort() + "/api/login", "{}");
		host.settle(5000);
		// An unknown name maps to an empty URL, and the callback is plain text rather than JSON;
		// with no settle after it, the test expects that callback by the time execute returns.
		host.execute("PostRequestPlugin", "postRequestOpen", "cb3", "http://127.0.0.1:" + closedPort + "/api/nosuchname", "{}");
		String failed = "{\"returncode\":-2,\"returnmessage\":\"网络请求失败\"}";
		assertEquals(Arrays.asList("cb1 " + failed, "cb2 " + failed, "cb3 网络请求失败"), JSUtil.delivered);
	}

	@Test
	public void findUrlJoinsBasePathAndParameters() {
		// findUrl swaps the last path name, keeps the query string, and gives "" for a name it
		// doesn't know.
		assertEquals("http://127.0.0.1:8080/api/merchant/login", Constands.findUrl("http://127.0.0.1:8080/api/login"));
		assertEquals("http://127.0.0.1:8080/api/merchant/gettasklist?page=1&size=10",
				Constands.findUrl("http://127.0.0.1:8080/api/taskList?page=1&size=10"));
		assertEquals("", Constands.findUrl("http://127.0.0.1:8080/api/nosuchname"));
	}

	@Test
	public void aFailedHandshakeFailsAndIsNotSentOverHttp() throws Exception {
		List<Integer> firstBytes = new CopyOnWriteArrayList<>();
		// A plain socket that reads one byte per connection, so a TLS handshake can't complete.
		try (ServerSocket tls = new ServerSocket(0)) {
			new Thread(() -> {
				// Closing the ServerSocket at the end of the try block makes accept throw, which
				// ends this thread.
				while (true) {
					try (Socket socket = tls.accept()) {
						firstBytes.add(socket.getInputStream().read()); // 0x16 opens a TLS handshake, 'P' a plain POST
					} catch (IOException e) {
						return;
					}
				}
			}).start();
			host.execute("PostRequestPlugin", "postRequestOpen", "cb1", "https://127.0.0.1:" + tls.getLocalPort() + "/api/login", "{}");
			host.settle(5000);
		}
		assertEquals(Arrays.asList("cb1 {\"returncode\":-2,\"returnmessage\":\"网络请求失败\"}"), JSUtil.delivered);
		assertTrue(firstBytes.contains(0x16));
		assertFalse(firstBytes.contains((int) 'P'));
	}
}
