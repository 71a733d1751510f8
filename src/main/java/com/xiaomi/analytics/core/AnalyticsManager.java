/*
 * Owns a single analytics core for the app and prepares and starts it on one worker thread. The
 * constructor queues a preparation that loads the core and hands it to onCorePrepared. If the
 * system analytics app is present, and the app has not opted out, its apk is first copied into the
 * private analytics directory. onCorePrepared applies any policy, queues the start and notifies
 * the listener. When the updater reports a newer core, another preparation is queued. Preparations
 * and starts share the single-thread executor, so they run in the order queued and never overlap.
 */
package com.xiaomi.analytics.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.xiaomi.analytics.PolicyConfiguration;
import com.xiaomi.analytics.core.sdk.LocalCore;
import com.xiaomi.analytics.core.sdk.SdkCore;
import com.xiaomi.analytics.util.IoUtil;
import com.xiaomi.analytics.util.PackageUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnalyticsManager {

    public static final String TAG = "Analytics-sdk";

    private static final String ANALYTICS_DIR_NAME = "analytics";
    private static final String ANALYTICS_APK_NAME = "analytics.apk";
    private static final String LIB_DIR_SUFFIX = "/lib/";
    private static final String ASSET_LIB_DIR_SUFFIX = "/asset_lib/";
    private static final String ASSET_APK_NAME = "analytics_asset.apk";
    private static final String SYSTEM_ANALYTICS_PACKAGE = "com.miui.analytics";
	
    private PolicyConfiguration policyConfiguration = null;
    private Context mContext;
    private LocalCore localCore;
    private SdkCore sdkCore;

    /**
     * There is one worker thread, so a start queued by onCorePrepared always runs after the
     * preparation that queued it.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    private long startTime = 0;
    private static AnalyticsManager instance;
    private boolean pendingInit = false;
    private boolean dontUseSystemAnalytics = false;
    private OnSdkCorePreparedListener listener;

    private static Object connectivityService = null;

    /**
     * Only the first caller's context is kept, reduced to its application context; the context
     * passed on later calls is ignored.
     */
    public static synchronized AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager(context);
        }
        return instance;
    }

    private AnalyticsManager(Context context) {
        mContext = PackageUtil.getAppContext(context);

        connectivityService = Context.CONNECTIVITY_SERVICE;
        localCore = new LocalCore(mContext);

        // Field initializers such as updateCallback and prepareRunnable run before this body, so
        // both are set here even though they are declared further down.
        SdkUpdater.getInstance(mContext).setCallback(updateCallback);
        // The first preparation is queued before getInstance returns, so setters called afterwards
        // may take effect before it runs or only after it.
        executor.execute(prepareRunnable);
    }

	public void setListener(OnSdkCorePreparedListener listener) {
        this.listener = listener;
    }

    /**
     * Only loadCore reads this flag, so it affects preparations that start after the call.
     */
    public void setDontUseSystemAnalytics(boolean value) {
        this.dontUseSystemAnalytics = value;
    }

    public SdkCore getSdkCore() {
        return sdkCore;
    }

    private String getAnalyticsDir() {
        // Context.getDir creates the directory if it is missing and keeps it private to the app.
        File dir = mContext.getDir(ANALYTICS_DIR_NAME, Context.MODE_PRIVATE);
        return dir.getAbsolutePath();
    }

    public String getLibDir() {
        // The result ends with a slash, so a file name can be appended directly.
        return getAnalyticsDir() + LIB_DIR_SUFFIX;
    }

    public String getAssetLibDir() {
        return getAnalyticsDir() + ASSET_LIB_DIR_SUFFIX;
    }

    public void initIfPending() {
        // Preparation is retried only when the last one ended with no core.
        if (pendingInit) {
            prepareCoreAgain();
        }
    }

    private SdkCore getLocalCore() {
        // The core is reloaded only when LocalCore reports that it needs it; otherwise the loaded
        // instance is reused.
        if (localCore.needsReload()) {
            localCore.reload();
        }
        return localCore;
    }

    private Runnable coreStartRunnable = new CoreStartRunnable(this);

    private Runnable prepareRunnable = new CorePrepareRunnable(this);

    /**
     * Keeps the prepared core, applies the policy, starts it and tells the listener. Without a
     * core the init is left pending, for initIfPending to try again.
     */
    void onCorePrepared(SdkCore core) {
        sdkCore = core;
        // A null core marks the init as pending and skips the start, the policy and the listener.
        pendingInit = core == null;
        if (core == null) {
            return;
        }
        if (policyConfiguration != null) {
            policyConfiguration.apply(core);
        }
        // startCore reads sdkCore, which was assigned above before this is queued.
        executor.execute(coreStartRunnable);
        if (listener != null) {
            listener.onSdkCorePrepared(core);
        }
    }

    /**
     * Prepares the core again, after the queued work.
     */
    void prepareCoreAgain() {
        // The flag is cleared before queueing, so repeated initIfPending calls before the
        // preparation runs queue it only once.
        pendingInit = false;
        executor.execute(prepareRunnable);
    }

    /**
     * Starts the prepared core: notes the time and tells the updater its version.
     */
    void startCore() {
        startTime = System.currentTimeMillis();
        // The version is passed as text, e.g. "1.2.3". The updater compares its next server answer
        // against this value.
        SdkUpdater.getInstance(mContext).setCoreVersion(sdkCore.getVersion().toString());
    }

    /**
     * The system's core, unless the app said not to use it, else the local one.
     */
    SdkCore loadCore() {
        SdkCore core = dontUseSystemAnalytics ? null : loadSystemCore();
        // Both branches return the local core. The system branch only refreshes analytics.apk
        // before loading it.
        return core != null ? core : getLocalCore();
    }

    /**
     * Where the system has its analytics app, its apk becomes the local core; null otherwise.
     */
    private SdkCore loadSystemCore() {
        try {
            // If the package is not installed, getApplicationInfo throws. The catch below turns
            // that into null, and loadCore then falls back to the local core.
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(SYSTEM_ANALYTICS_PACKAGE, 0);
            String apk = getAnalyticsDir() + "/" + ANALYTICS_APK_NAME;
            // The installed apk at sourceDir is copied to <analytics dir>/analytics.apk. If the
            // copy fails, the result is null and the local core loads without a refresh.
            return IoUtil.b(new File(info.sourceDir), apk) ? getLocalCore() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void setPolicyConfiguration(PolicyConfiguration cfg) {
        // The policy is stored so that onCorePrepared applies it to cores prepared later; it is
        // also applied now if a core exists. A null value clears it and applies nothing.
        policyConfiguration = cfg;
        if (sdkCore != null && policyConfiguration != null) {
            policyConfiguration.apply(sdkCore);
        }
    }

    public Version getCoreVersion() {
        SdkCore core = getSdkCore();
        if (core != null) {
            return sdkCore.getVersion();
        }
        // Before any core is prepared, the version reads as 0.0.0.
        return new Version("0.0.0");
    }

    public native String as();

    public native String at();

    public interface OnSdkCorePreparedListener {
        void onSdkCorePrepared(SdkCore sdkCore);
    }

    private SdkUpdater.UpdateCallback updateCallback = new UpdateCallbackAdapter(this);
}
