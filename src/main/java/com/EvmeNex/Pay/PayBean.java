/*
 * Plain mutable holder for one pay point; EvmeNexPayTest looks beans up by payID and pays by
 * payName.
 */
package com.EvmeNex.Pay;

/**
 * One pay point of the channel, as listed in the pgconfig.xml asset: its pay id and its name.
 */
public class PayBean {
	public String payID;
	public String payName;

	public PayBean(String payID, String payName) {
		this.payID = payID;
		this.payName = payName;
	}
}
