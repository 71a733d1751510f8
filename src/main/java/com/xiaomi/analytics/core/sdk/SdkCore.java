/*
 * Minimal core contract: PolicyConfiguration writes through setDefaultPolicy, and LocalCore
 * implements both methods.
 */
package com.xiaomi.analytics.core.sdk;

import com.xiaomi.analytics.core.Version;

/**
 * An analytics core that the manager prepared: its version, and the default policies it follows.
 */
public interface SdkCore {
    Version getVersion();

    void setDefaultPolicy(String key, String value);
}
