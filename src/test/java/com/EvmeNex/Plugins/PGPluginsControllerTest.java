/*
 * Robolectric tests of PGPluginsController. Its cached instance is cleared before each test so
 * that it binds to this test's activity. OpenURL is then checked with and without an active
 * network.
 */
package com.EvmeNex.Plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PGPluginsControllerTest {
	private final List<String> heard = new ArrayList<String>();
	private final IPluginsListener listener = (target, method, result) -> heard.add(target + "." + method + "=" + result);
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private PGPluginsController controller;

	@Before
	public void controllerOfThisActivity() throws Exception {
		// The singleton keeps the first activity it was given; nulling mInstance makes getInstance
		// build a new one for this activity.
		Field instance = PGPluginsController.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		controller = PGPluginsController.getInstance(activity);
	}

	@Test
	public void opensTheLinkAndTheListenerHearsItsResult() {
		// These are static fields, so they stay set for later tests; the listener hears them back
		// as its target and method.
		PGPluginsController.callback_Target = "Game";
		PGPluginsController.callback_Method = "OnUrl";
		controller.OpenURL(listener, "http://localhost/page");
		Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("http://localhost/page", opened.getDataString());

		// Request code 999 is ignored; only 1000 reaches the listener, and RESULT_OK arrives as
		// its value -1 in text, which gives "Game.OnUrl=-1".
		controller.onActivityResult(999, Activity.RESULT_OK, null);
		assertTrue(heard.isEmpty());
		controller.onActivityResult(1000, Activity.RESULT_OK, null);
		assertEquals("Game.OnUrl=-1", heard.get(0));
	}

	@Test
	public void withoutANetworkTheUserIsToldAndNothingOpens() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, OpenURL shows an alert dialog instead of starting any activity.
		shadowOf(manager).setActiveNetworkInfo(null);
		controller.OpenURL(listener, "http://localhost/page");
		assertNull(shadowOf(activity).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("未发现可用网络，请检查开启后，再重试操作！", shadowOf(dialog).getMessage().toString());
	}
}
