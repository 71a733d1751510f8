/*
 * Tracks analytics.apk in the app's private analytics directory: callers check needsReload, then
 * call reload to refresh the version from the apk, while policies set through setDefaultPolicy
 * collect in a public map keyed by policy name.
 */
package com.xiaomi.analytics.core.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.xiaomi.analytics.core.Version;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The core in the app's analytics folder (analytics.apk, copied there from the system's analytics
 * app). Its version is the apk's versionName, 1.0.0 while there is none; what runs inside the apk
 * is the analytics service's and is not here, so this core only keeps the policies it is given.
 */
public class LocalCore implements SdkCore {
    private final Context mContext;
    private final File apk;
    /**
     * Starts at -1, which never equals the 0 that File.lastModified gives for a missing file, so
     * the first needsReload is true even without an apk.
     */
    private long loadedModified = -1;
    private Version version;
    public final Map<String, String> policies = new HashMap<String, String>();

    public LocalCore(Context context) {
        mContext = context;
        apk = new File(context.getDir("analytics", Context.MODE_PRIVATE), "analytics.apk");
    }

    /**
     * True until the first reload, and again whenever the apk changed since.
     */
    public boolean needsReload() {
        return apk.lastModified() != loadedModified;
    }

    public void reload() {
        // The stamp is taken first; a missing apk stamps 0, so needsReload then stays false until
        // the apk appears or changes.
        loadedModified = apk.lastModified();
        PackageInfo info = apk.exists()
                ? mContext.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0) : null;
        // Falls back to 1.0.0 when the apk is absent or the package manager cannot parse it, so
        // getVersion is never null after a reload.
        version = new Version(info != null ? info.versionName : "1.0.0");
    }

    @Override
    public Version getVersion() {
        return version;
    }

    @Override
    public void setDefaultPolicy(String key, String value) {
        policies.put(key, value);
    }
}
