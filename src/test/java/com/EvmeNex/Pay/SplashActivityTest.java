/*
 * Drives the app's launcher entry through the splash with the main looper run by hand, checking
 * the splash image first and then the hand-off to GameActivity.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.EvmeNex.Game.GameActivity;
import com.EvmeNex.TuTuRun.egame.mi.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Also the README's start command: it prints what the launched app showed.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void splashShowsThenHandsOverToTheGame() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.EvmeNex.TuTuRun.egame.mi");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// Runs the tasks already posted without advancing time, so the splash loads while the
		// two-second hand-off stays pending.
		ShadowLooper.idleMainLooper();
		// The splash image is expected to be the first child of the activity's content view.
		ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.splash, shadowOf(image.getDrawable()).getCreatedFromResId());
		System.out.println("showed: " + splash.getResources().getResourceName(R.drawable.splash));
		assertFalse(splash.isFinishing());

		// Advancing two seconds runs the GameStartRunnable posted with a 2000 ms delay, which
		// starts GameActivity and finishes the splash.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		System.out.println("then: " + next.getComponent().getClassName());
	}
}
