/*
 * Two-slot SIM selector; SIM_SLOT_1 is index 0 and SIM_SLOT_2 is index 1.
 */
package com.mt.util.phone;

/**
 * The SIM card slots of a phone; ordinal() is the slot index that TelephonyManager takes.
 */
public enum SimSlot {
	SIM_SLOT_1, SIM_SLOT_2
}
