/*
 * Shows a full-screen splash image found by name at run time. onCreate looks up the drawable's id
 * and posts SplashLoadRunnable to a main-thread handler, so the image is set after onCreate
 * returns.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.EvmeNex.Utils.EvmeNexUtils;

public class SplashActivity extends Activity {
	
	int splash;

	/**
	 * loadSplash is also invoked from SplashLoadRunnable.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An id of 0 means no drawable named splash exists.
		splash = EvmeNexUtils.getInstance(this).getResources("splash", "drawable");
		Handler handler = new Handler();
		handler.post(new SplashLoadRunnable(this, handler));
	}

	/**
	 * Shows the splash image over the whole activity.
	 */
    final void loadSplash() {
		ImageView view = new ImageView(this);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageResource(splash);
		setContentView(view);
	}
}
