/*
 * Robolectric tests for the analytics manager and its SDK updater, run against a local HTTP server
 * in place of the real update service. Before each test, reflection clears both classes' instance
 * fields so getInstance builds fresh singletons on this application, and a system property points
 * the check URL at the server. Work the manager queues on its executor is awaited by submitting an
 * empty task and waiting on it before asserting.
 */
package com.xiaomi.analytics.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.analytics.PolicyConfiguration;
import com.xiaomi.analytics.core.sdk.LocalCore;
import com.xiaomi.analytics.core.sdk.SdkCore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * An array so the server's lambda, which needs an effectively final variable, still sees what
	 * a test assigns later.
	 */
	private final String[] offer = {"{\"version\":\"2.0.0\",\"nonce\":\"a1-1700000000000\"}"};
	private HttpServer server;

	/** The update server of this test, which offers what offer[0] holds, and new singletons on this application. */
	@Before
	public void updateServer() throws Exception {
		for (Class<?> type : new Class<?>[] {AnalyticsManager.class, SdkUpdater.class}) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// Port 0 lets the system choose a free port, which is read back below to build the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The context "/" matches every path, so whatever the updater adds to the URL still gets
		// offer[0].
		server.createContext("/", exchange -> {
			byte[] answer = offer[0].getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		ShadowSystemProperties.override(SdkUpdater.UPDATE_URL_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort() + "/check?");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void preparesACoreAndReloadsItAfterAnUpdate() throws Exception {
		AnalyticsManager manager = AnalyticsManager.getInstance(app);
		manager.executor.submit(() -> { }).get();
		assertEquals("1.0.0", manager.getCoreVersion().toString());
		manager.setPolicyConfiguration(new PolicyConfiguration("user"));
		assertEquals("user", ((LocalCore) manager.getSdkCore()).policies.get(PolicyConfiguration.KEY_PRIVACY));

		List<SdkCore> prepared = new ArrayList<SdkCore>();
		manager.setListener(prepared::add);
		// 2.0.0 is newer than the local 1.0.0 core, so the check succeeds and the new core is
		// prepared on the executor and handed to the listener.
		assertTrue(SdkUpdater.getInstance(app).checkUpdate());
		manager.executor.submit(() -> { }).get();
		assertEquals(manager.getSdkCore(), prepared.get(0));
		// updateTime is expected to equal the number after "a1-" in the offered nonce.
		assertEquals(1700000000000L, app.getSharedPreferences("updater", Context.MODE_PRIVATE).getLong("updateTime", 0));
	}

	@Test
	public void updateCheckFailsWithoutANewerVersionOrAServer() throws Exception {
		// 0.9.0 is older than the 1.0.0 core, so the check fails and the callback hears that
		// version with false.
		offer[0] = "{\"version\":\"0.9.0\"}";
		SdkUpdater updater = SdkUpdater.getInstance(app);
		List<String> heard = new ArrayList<String>();
		updater.setCallback((version, success) -> heard.add(version + " " + success));
		assertFalse(updater.checkUpdate());
		assertEquals("0.9.0 false", heard.get(heard.size() - 1));
		server.stop(0);
		// With the server stopped the request fails, and the callback hears a null version.
		assertFalse(updater.checkUpdate());
		assertEquals("null false", heard.get(heard.size() - 1));
	}

	@Test
	public void checksForUpdatesOverTlsUnlessPointedElsewhere() throws Exception {
		// A cleared property makes buildCheckUrl fall back to its own URL, which must use https.
		ShadowSystemProperties.override(SdkUpdater.UPDATE_URL_PROPERTY, null);
		Method checkUrl = SdkUpdater.class.getDeclaredMethod("buildCheckUrl");
		checkUrl.setAccessible(true);
		assertTrue(((String) checkUrl.invoke(SdkUpdater.getInstance(app))).startsWith("https://"));
	}

	@Test
	public void versionsOrderByEachPart() {
		Version older = new Version("1.2.3");
		Version newer = new Version("1.10.0");
		// Parts compare as numbers, so 2 < 10 puts 1.2.3 first, though as text "1.10" sorts before
		// "1.2".
		assertTrue(older.compareTo(newer) < 0);
		assertTrue(newer.compareTo(older) > 0);
		assertEquals(0, older.compareTo(new Version(1, 2, 3)));
		assertEquals("1.2.3", older.toString());
		assertEquals("1.10.0", newer.toString());
	}
}
