/*
 * Runs on the manager's executor and passes the loaded core, or null, to onCorePrepared.
 */
package com.xiaomi.analytics.core;

class CorePrepareRunnable implements Runnable {
    final AnalyticsManager owner;
    CorePrepareRunnable(AnalyticsManager owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.onCorePrepared(owner.loadCore());
    }
}
