/*
 * Hands the splash over to the game: run on the handler after the splash delay, it starts
 * GameActivity from the activity that SplashLoadRunnable holds, then finishes the splash.
 */
package com.EvmeNex.Pay;

import android.content.Intent;

import com.EvmeNex.Game.GameActivity;

/**
 * Ends the splash: starts the game's main activity and closes the splash.
 */
class GameStartRunnable implements Runnable {
	final SplashLoadRunnable owner;

	GameStartRunnable(SplashLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		SplashActivity activity = owner.activity;
		activity.startActivity(new Intent(activity, GameActivity.class));
		activity.finish();
	}
}
