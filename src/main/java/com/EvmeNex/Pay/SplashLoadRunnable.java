/*
 * First splash step: run on the handler, it asks the activity to load the splash image, then posts
 * GameStartRunnable on the same handler.
 */
package com.EvmeNex.Pay;

import android.os.Handler;

/**
 * Loads the splash, then schedules the next step on the same handler.
 */
class SplashLoadRunnable implements Runnable {
	/**
	 * Package-visible so that GameStartRunnable can reach the activity to start the game and
	 * finish the splash.
	 */
	final SplashActivity activity;
	private final Handler handler;

	SplashLoadRunnable(SplashActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		this.activity.loadSplash();

		// keep the splash visible for two more seconds
		this.handler.postDelayed(new GameStartRunnable(this), 2000L);
	}
}
