package com.EvmeNex.Pay;

import android.os.Handler;

/**
 * Loads the splash, then schedules the next step on the same handler.
 */
class SplashActivity$1 implements Runnable {
	final SplashActivity activity;
	private final Handler handler;

	SplashActivity$1(SplashActivity activity, Handler tmp) {
		this.activity = activity;
		this.handler = tmp;
	}

	@Override
	public void run() {
		this.activity.loadSplash();

		// keep the splash visible for two more seconds
		this.handler.postDelayed(new SplashActivity$1$1(this), 2000L);
	}
}
