/*
 * Points CPAMessage at a loopback server through system properties and checks the query strings it
 * receives. The server thread records, for each connection, the text between the first "?" and the
 * last space of the request line, then answers with the current status, so a test can make every
 * request fail. waitFor polls for a count and then waits on to catch extra requests.
 */
package com.sg.brironor.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the CPA activation ping, against a loopback server of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class CPAMessageTest {
	private ServerSocket server;
	private final List<String> queries = new CopyOnWriteArrayList<>();
	/**
	 * volatile because the server thread reads it after the test thread sets it.
	 */
	private volatile int status = 200;
	private Application app;

	@Before
	public void start() throws Exception {
		// A raw socket server: the request line carries characters that a URI parser refuses.
		server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket s = server.accept()) {
					String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
					// For a request line "GET /p?a=1 HTTP/1.0" this records "a=1".
					queries.add(line.substring(line.indexOf('?') + 1, line.lastIndexOf(' ')));
					s.getOutputStream().write(("HTTP/1.0 " + status + " X\r\nContent-Length: 2\r\n\r\nok").getBytes());
				} catch (Exception e) {
					// closed
				}
			}
		}).start();
		System.setProperty("cpa.server", "127.0.0.1");
		// Port 0 in the constructor picked a free port, passed on here.
		System.setProperty("cpa.port", "" + server.getLocalPort());
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void stop() throws Exception {
		server.close();
	}

	private void waitFor(int count) throws InterruptedException {
		// Up to 100 polls of 50 ms, then 200 ms more so a surplus request would also be counted.
		for (int i = 0; i < 100 && queries.size() < count; i++) Thread.sleep(50);
		Thread.sleep(200);
	}

	@Test
	public void sendsOneSignedRequest() throws Exception {
		new CPAMessage(app, "app7");
		waitFor(1);
		assertEquals(1, queries.size());
		String q = queries.get(0);
		assertTrue(q, q.startsWith("sysid=98&req={service:\"CPAService\",method:\"ActiveCallBack\",param:{appid:\"app7\""));
		// sign must be 32 lowercase hex digits and timestamp one to three digits.
		assertTrue(q, q.matches(".*&sign=[0-9a-f]{32}&timestamp=\\d{1,3}"));
	}

	@Test
	public void retriesThreeTimesThenStops() throws Exception {
		status = 500;
		new CPAMessage(app, "app7");
		waitFor(5);
		// With status 500, the first send plus three retries give four requests and no fifth, the
		// last identical to the first.
		assertEquals(4, queries.size());
		assertEquals(queries.get(0), queries.get(3));
	}

	@Test
	public void sendsNothingOffline() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network: nothing may arrive within 500 ms.
		shadowOf(cm).setActiveNetworkInfo(null);
		new CPAMessage(app, "app7");
		Thread.sleep(500);
		assertEquals(0, queries.size());
	}
}
