/*
 * Robolectric tests that run the ad SDK's small helpers on a simulated device and read their
 * effects back from Robolectric's shadows: log output from ShadowLog, switches from
 * ShadowSystemProperties and network state from the connectivity shadow. Logger puts "AD-" before
 * each tag, so every log lookup here uses the prefixed tag. The thread test replaces the global
 * default uncaught-exception handler and restores it in finally, so later tests keep theirs.
 */
package com.xiaomi.ad.internal.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.xiaomi.ad.internal.common.thread.DefaultThreadFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * xhdpi is a density of 2, so 360 by 640 dp gives the expected 720 by 1280 pixels checked
	 * below.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void helpersAnswerFromTheDevice() throws Exception {
		Logger.warn("Net", "slow");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("AD-Net").get(0);
		assertEquals(Log.WARN, item.type);
		assertEquals("slow", item.msg);
		// isDebugEnabled follows this property, so the override alone turns it on.
		ShadowSystemProperties.override("sys.miui.ad.debug", "true");
		assertTrue(MiscUtils.isDebugEnabled());
		// The expected string pins encodeString's exact output, so any change to its encoding
		// fails here.
		assertEquals("YSBiPw==", MiscUtils.encodeString("a b?"));
		// No network is set up in this test, so this rests on Robolectric's default active network
		// being connected.
		assertTrue(NetworkUtils.isConnected(app));
		assertEquals(720, ViewUtils.getDisplayWidth(app));
		assertEquals(1280, ViewUtils.getDisplayHeight(app));
		File source = new File(app.getFilesDir(), "source");
		Files.write(source.toPath(), new byte[] {1, 2, 3});
		File copy = new File(app.getFilesDir(), "copy");
		assertTrue(FileCopier.copyFile(source, copy));
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copy.toPath()));
		// A missing source gives false rather than an exception.
		assertFalse(FileCopier.copyFile(new File(app.getFilesDir(), "missing"), copy));
	}

	@Test
	public void logsByLevelAndLongMessagesWhole() {
		// Debug output is off until setDebugOn is called, so nothing may reach the log here.
		Logger.debug("T", "hidden");
		assertTrue(ShadowLog.getLogsForTag("AD-T").isEmpty());
		Logger.setDebugOn();
		StringBuilder message = new StringBuilder();
		// The cycling digits mean that a piece dropped or repeated where Logger splits the 9000
		// characters shows up when all AD-T entries are joined back.
		for (int i = 0; i < 9000; i++) {
			message.append(i % 10);
		}
		Logger.verbose("T", message.toString());
		StringBuilder logged = new StringBuilder();
		for (ShadowLog.LogItem part : ShadowLog.getLogsForTag("AD-T")) {
			assertEquals(Log.VERBOSE, part.type);
			logged.append(part.msg);
		}
		assertEquals(message.toString(), logged.toString());
		Logger.setLogLevel(2);
	}

	@Test
	public void adsAreDisabledOnlyOnTheRomThatSaysSo() {
		assertEquals("none", SystemProperties.get("sys.unset.property", "none"));
		ShadowSystemProperties.override("sys.miui.ad.status", "disable");
		// The status property alone is not enough; the ROM version name must also be set before
		// ads count as disabled.
		assertFalse(MiscUtils.isAdDisabled());
		ShadowSystemProperties.override("ro.miui.ui.version.name", "V14");
		assertTrue(MiscUtils.isAdDisabled());
	}

	@Test
	public void networkStateFollowsTheActiveNetwork() {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		assertFalse(NetworkUtils.isWifi(app));
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(NetworkUtils.isWifi(app));
		// With no active network at all, isConnected answers false rather than failing.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(NetworkUtils.isConnected(app));
	}

	@Test
	public void theSameParametersSignTheSame() {
		NameValuePair a = new BasicNameValuePair("a", "1");
		NameValuePair b = new BasicNameValuePair("b", "2");
		String signature = SignatureUtils.signParams(new NameValuePair[] {a, b}, "secret");
		// The signature is 40 characters long; the next lines show it ignores parameter order but
		// changes with any value or with the key.
		assertEquals(40, signature.length());
		assertEquals(signature, SignatureUtils.signParams(new NameValuePair[] {b, a}, "secret"));
		assertNotEquals(signature, SignatureUtils.signParams(new NameValuePair[] {a, new BasicNameValuePair("b", "3")}, "secret"));
		assertNotEquals(signature, SignatureUtils.signParams(new NameValuePair[] {a, b}, "other"));
	}

	@Test
	public void threadsAreNamedAndHandOnTheirUncaughtExceptions() throws Exception {
		List<Throwable> handed = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed.add(e));
		RuntimeException failure = new RuntimeException("ad failed");
		try {
			Thread thread = new DefaultThreadFactory().newThread(() -> {
				throw failure;
			});
			// Only the thread number is fixed: this is the factory's first thread, while the pool
			// number depends on how many factories were made before.
			assertTrue(thread.getName().matches("mimo-pool-\\d+-thread-1"));
			thread.start();
			// join waits for the dying thread, which runs the uncaught handlers before it ends, so
			// handed is complete when it is read.
			thread.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
		assertSame(failure, handed.get(0));
		// The factory's handler logs the exception under its own tag before handing the same
		// object on to the default handler.
		assertTrue(ShadowLog.getLogsForTag("AD-AdUncaughtExceptionHandler").get(0).msg.startsWith("UncatchException"));
	}
}
