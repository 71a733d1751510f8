package com.sky;

/**
 * The states of a SIM card, as TelephonyManager.getSimState gives them.
 */
public enum SimState {
	SIM_STATE_UNKNOW, SIM_STATE_ABSENT, SIM_STATE_PIN_REQUIRED, SIM_STATE_PUK_REQUIRED,
	SIM_STATE_NETWORK_LOCKED, SIM_STATE_READY, SIM_STATE_NOT_READY
}
