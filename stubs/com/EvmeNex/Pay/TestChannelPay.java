/*
 * Calls the listener at once with the static paid flag, which every instance shares.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

/**
 * Stand-in for the billing SDK of the channel "TestChannel", which is not here. It answers every
 * payment unpaid; only a test's own call to setPaid makes it answer paid.
 */
public class TestChannelPay extends PayBase {
	private static boolean paid = false;

	public TestChannelPay(Activity activity) {
		super(activity);
	}

	public static void setPaid(boolean value) {
		paid = value;
	}

	@Override
	public void Pay(PayBean payBean, IPayListener iPayListener) {
		iPayListener.onPayResult(paid, payBean);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void More() {
	}

	/**
	 * The SDK's exit closes the game's activity.
	 */
	@Override
	public void Exit() {
		gContext.finish();
	}

	@Override
	public int isMusicEnabled() {
		return 1;
	}
}
