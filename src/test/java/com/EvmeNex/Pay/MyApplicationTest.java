/*
 * Checks that the manifest's application class starts and reports its own package name as the
 * process name, which marks the main process.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void appStartsFromManifestInItsMainProcess() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		assertEquals("com.EvmeNex.TuTuRun.egame.mi", app.getCurProcessName(app));
	}
}
