package com.xiaomi.ad.internal.common.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each factory gets its own pool number, and thread numbering starts at 1 within each factory.
 */
public class DefaultThreadFactory implements ThreadFactory {
	private static final AtomicInteger poolNumber = new AtomicInteger(1);
	private final ThreadGroup group;
	private final AtomicInteger threadNumber = new AtomicInteger(1);
	private final String namePrefix;

	public DefaultThreadFactory() {
		SecurityManager securityManager = System.getSecurityManager();
		group = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
		// poolNumber is static, so every new factory takes the next number: the second instance
		// uses "mimo-pool-2-thread-".
		namePrefix = "mimo-pool-" + poolNumber.getAndIncrement() + "-thread-";
	}

	/**
	 * Threads are named namePrefix and their number, are not daemons, run at normal priority and
	 * hand uncaught exceptions to an ExceptionHandler over the default handler.
	 */
	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(group, runnable, namePrefix + threadNumber.getAndIncrement(), 0);
		thread.setDaemon(false);
		thread.setPriority(Thread.NORM_PRIORITY);
		thread.setUncaughtExceptionHandler(new ExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
		return thread;
	}
}
