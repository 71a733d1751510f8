/*
 * Runs the updater's first check, started by its constructor on a pool thread.
 */
package com.xiaomi.analytics.core;

class UpdaterInitRunnable implements Runnable {
    final SdkUpdater owner;
    UpdaterInitRunnable(SdkUpdater owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.checkUpdate();
    }
}
