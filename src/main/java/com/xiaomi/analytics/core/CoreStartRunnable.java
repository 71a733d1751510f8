package com.xiaomi.analytics.core;

/**
 * Held as AnalyticsManager.coreStartRunnable; it keeps its owner for run().
 */
class CoreStartRunnable implements Runnable {
    final AnalyticsManager owner;
    CoreStartRunnable(AnalyticsManager owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.startCore();
    }
}
