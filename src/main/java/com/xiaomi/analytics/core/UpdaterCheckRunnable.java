/*
 * Performs one update check, blocking until the updater's synchronized checkUpdate is free.
 */
package com.xiaomi.analytics.core;

class UpdaterCheckRunnable implements Runnable {
    final SdkUpdater owner;
    UpdaterCheckRunnable(SdkUpdater owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.checkUpdate();
    }
}
