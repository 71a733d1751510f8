/*
 * Robolectric tests of PushRelaxUtils and EvmeNexUtils. Before each test, their cached singletons
 * are rebuilt on the test's application. Device state is then faked through shadows (Wi-Fi, SIM,
 * memory, storage, connectivity) and each getter's formatted answer is checked. One test posts a
 * form to a local echo server.
 */
package com.EvmeNex.Log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.EvmeNex.Utils.EvmeNexUtils;
import com.EvmeNex.Utils.EvmeNexUtils.MobileType;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * The xhdpi qualifier gives a display density of 2.0, which getDensity reports as "2.0".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class PushRelaxUtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the application's TelephonyManager; SIM values set through it are what both
	 * helpers read.
	 */
	private final ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
	private PushRelaxUtils utils;
	private EvmeNexUtils evmeNexUtils;

	/** The helpers keep the first context of the process: start them on this test's application. */
	@Before
	public void helpersOfThisApplication() throws Exception {
		// Each name is split at its last dot, so com.EvmeNex.Log.PushRelaxUtils.mPushRelaxUtils
		// gives the class com.EvmeNex.Log.PushRelaxUtils and its static field mPushRelaxUtils.
		for (String name : new String[] {"com.EvmeNex.Log.PushRelaxUtils.mPushRelaxUtils", "com.EvmeNex.Utils.EvmeNexUtils.mUtils"}) {
			int dot = name.lastIndexOf('.');
			Field field = Class.forName(name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
			field.setAccessible(true);
			// A null target works because the fields are static; without this reset, getInstance
			// would return a helper holding an earlier test's application.
			field.set(null, null);
		}
		utils = PushRelaxUtils.getInstance(app);
		evmeNexUtils = EvmeNexUtils.getInstance(app);
	}

	@Test
	public void answersFromTheDevice() throws Exception {
		((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
		phone.setSimOperatorName("China Mobile");
		phone.setSimOperator("46000");
		phone.setSimState(TelephonyManager.SIM_STATE_READY);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// Sizes use powers of 1000 so the expected text is round: 512,000,000 bytes show as "512
		// MB" and 2,000,000,000 as "2.00 GB".
		memory.availMem = 512L * 1000 * 1000;
		memory.totalMem = 2L * 1000 * 1000 * 1000;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		// 1000 total and 250 available blocks of the shadow's 4096 bytes give 4,096,000 bytes
		// ("4.10 MB") and 1,024,000 bytes ("1.02 MB"); the 500 free blocks are not asserted.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 250);

		assertTrue(utils.isPhoneCurrWifiOpen());
		assertEquals("TestChannel", utils.getChannel());
		assertEquals("TestChannel", utils.GetTDAppChannel());
		assertEquals("1.0", utils.getPhoneAppVersion());
		assertEquals("China Mobile", utils.getPhoneUseMobileType());
		assertEquals("2.0", utils.getDensity());
		assertEquals("512 MB", utils.getAvailMemory());
		assertEquals("2.00 GB", utils.getTotalMemory());
		assertEquals("4.10 MB", utils.getSDCardMemory());
		assertEquals("1.02 MB", utils.getAvailSDCardMemory());
		assertEquals("900150983cd24fb0d6963f7d28e17f72", utils.md5("abc"));
		assertTrue(evmeNexUtils.isCanUseSim());
		// The operator code 46000 set above is expected to map to MOBILE_TYPE_YD.
		assertEquals(MobileType.MOBILE_TYPE_YD, evmeNexUtils.GetMobileType());
	}

	@Test
	public void networkTypeFollowsTheActiveNetwork() {
		// Robolectric's default active network is a connected mobile one; clearing it makes the
		// helper answer "none".
		assertEquals("mobile", utils.getPhoneUseNetWorkType());
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("none", utils.getPhoneUseNetWorkType());
	}

	@Test
	public void mobileTypeTellsTheOperatorsApart() {
		phone.setSimOperator("46001");
		assertEquals(MobileType.MOBILE_TYPE_LT, evmeNexUtils.GetMobileType());
		phone.setSimOperator("46003");
		assertEquals(MobileType.MOBILE_TYPE_DX, evmeNexUtils.GetMobileType());
		phone.setSimOperator("310260");
		// A code outside the three known families gives null, not a fallback type.
		assertNull(evmeNexUtils.GetMobileType());
		phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(evmeNexUtils.isCanUseSim());
	}

	@Test
	public void postsTheFormToTheServerAndReturnsItsAnswer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress; the
		// handler echoes the request body, so the method's return value is exactly the form it
		// sent.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] form = exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, form.length);
			exchange.getResponseBody().write(form);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/login";
		try {
			// The name value's UTF-8 bytes are percent-encoded, and the pairs are joined with & in
			// list order.
			assertEquals("action=login&name=%E5%9B%BE%E5%9B%BE", utils.sendMessageToServerByPostFun(url,
					Arrays.asList(new BasicNameValuePair("action", "login"), new BasicNameValuePair("name", "图图"))));
		} finally {
			server.stop(0);
		}
		// After stop nothing listens on the port, so the same call must surface the connection
		// failure as an IOException.
		try {
			utils.sendMessageToServerByPostFun(url, Arrays.asList(new BasicNameValuePair("a", "b")));
			fail("nothing listens there now");
		} catch (IOException expected) {
		}
	}
}
