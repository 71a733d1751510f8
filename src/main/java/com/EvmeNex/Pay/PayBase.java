/*
 * Abstract payment backend for one channel; each subclass implements paying and the lifecycle
 * hooks against the single activity passed to the constructor.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

/**
 * A channel's pay: EvmeNexPay hands it the game's payments and its activity's lifecycle.
 */
public abstract class PayBase {
	/**
	 * The activity given at construction; subclasses use it as their context, and nothing here
	 * replaces it.
	 */
	protected Activity gContext;

	public PayBase(Activity activity) {
		gContext = activity;
	}

	/**
	 * Pays for the pay point and tells the listener whether the channel granted it.
	 */
	public abstract void Pay(PayBean payBean, IPayListener iPayListener);

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onDestroy();

	public abstract void More();

	public abstract void Exit();

	public abstract int isMusicEnabled();
}
