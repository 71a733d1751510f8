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

	@Override
	public native Thread newThread(Runnable runnable);
}
