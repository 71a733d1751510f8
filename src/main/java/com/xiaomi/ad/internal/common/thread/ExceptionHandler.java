package com.xiaomi.ad.internal.common.thread;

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


	@Override
	public native void uncaughtException(Thread t, Throwable ex);
}
