/*
 * Callback for a payment's outcome; EvmeNexPayTest shows the bean is null when no pay point
 * matched.
 */
package com.EvmeNex.Pay;

/**
 * Hears the result of EvmeNexPay.Pay for the pay point it was made for.
 */
public interface IPayListener {
	void onPayResult(boolean success, PayBean payBean);
}
