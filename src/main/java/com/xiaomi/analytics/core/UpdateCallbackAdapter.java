package com.xiaomi.analytics.core;

/**
 * Registered with SdkUpdater by the manager's constructor, bound to one manager.
 */
class UpdateCallbackAdapter implements SdkUpdater.UpdateCallback {
    final AnalyticsManager owner;
    UpdateCallbackAdapter(AnalyticsManager owner) { this.owner = owner; }
    @Override
    public void onUpdateChecked(String newVersion, boolean success) {
        // a newer core was offered: prepare the core again
        if (success) {
            owner.prepareCoreAgain();
        }
    }
}
