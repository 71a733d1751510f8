package com.EvmeNex.Pay;

import android.content.Intent;

import com.EvmeNex.Game.GameActivity;

/**
 * Ends the splash: starts the game's main activity and closes the splash.
 */
class SplashActivity$1$1 implements Runnable {
	final SplashActivity$1 outer;

	SplashActivity$1$1(SplashActivity$1 outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		SplashActivity activity = outer.activity;
		activity.startActivity(new Intent(activity, GameActivity.class));
		activity.finish();
	}
}
