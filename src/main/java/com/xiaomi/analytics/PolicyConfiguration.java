/*
 * Carries one privacy policy string and writes it into a core under the key privacy_policy; with
 * LocalCore it lands in the policies map and replaces any earlier value.
 */
package com.xiaomi.analytics;

import com.xiaomi.analytics.core.sdk.SdkCore;

/**
 * The app's privacy policy for analytics, handed to each core the manager prepares.
 */
public class PolicyConfiguration {
    public static final String KEY_PRIVACY = "privacy_policy";

    private final String privacyPolicy;

    public PolicyConfiguration(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void apply(SdkCore core) {
        core.setDefaultPolicy(KEY_PRIVACY, privacyPolicy);
    }
}
