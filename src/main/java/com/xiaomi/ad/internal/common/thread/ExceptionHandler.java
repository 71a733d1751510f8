package com.xiaomi.ad.internal.common.thread;

import com.xiaomi.ad.internal.common.util.Logger;
import com.xiaomi.ad.internal.common.util.MiscUtils;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "AdUncaughtExceptionHandler";

	private static final String PACKAGE_NAME = "com.xiaomi.ad";

	private static final String UNCATCH_EXCEPTION_TAG = "UncatchException";

	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * With this constructor defaultHandler stays null; the other constructor supplies it.
	 */
	public ExceptionHandler() {

	}

	public ExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
		this.defaultHandler = defaultHandler;
	}


	/**
	 * Logs an exception that passed through the ad SDK's own code, then hands every exception
	 * on to the default handler, where there is one.
	 */
	@Override
	public void uncaughtException(Thread t, Throwable ex) {
		String trace = MiscUtils.getStackTraceString(ex);
		if (trace.contains(PACKAGE_NAME)) {
			Logger.error(TAG, UNCATCH_EXCEPTION_TAG + " in " + t.getName() + ": " + trace);
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(t, ex);
		}
	}
}
