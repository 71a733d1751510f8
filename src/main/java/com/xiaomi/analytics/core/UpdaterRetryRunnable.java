/*
 * Runs one more update check through checkUpdate, on the thread that executes it.
 */
package com.xiaomi.analytics.core;

class UpdaterRetryRunnable implements Runnable {
    final SdkUpdater owner;
    UpdaterRetryRunnable(SdkUpdater owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.checkUpdate();
    }
}
