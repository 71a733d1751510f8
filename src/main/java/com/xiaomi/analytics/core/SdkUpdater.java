/*
 * Asks a remote server whether a newer analytics core exists. The constructor starts the first
 * check on its own thread. Later checks go through checkUpdate, which is synchronized, so only one
 * check per instance runs at a time. Each check builds a query URL from the device and version
 * fields and reads a JSON answer over TLS, with certificates and host names checked by the
 * platform defaults. It stores the server's time in preferences and reports the outcome to the
 * callback. The current version it compares against comes from setCoreVersion, which
 * AnalyticsManager calls when a core starts.
 */
package com.xiaomi.analytics.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.xiaomi.analytics.util.IoUtil;
import com.xiaomi.analytics.util.PackageUtil;
import com.xiaomi.analytics.util.SystemProperties;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

class SdkUpdater {
    public static final String TAG = "Analytics-Updater";

    /**
     * The base URL ends with '?', so buildCheckUrl appends the parameters directly.
     */
    public static final String UPDATE_URL = "https://sdkconfig.ad.example/api/checkupdate/lastusefulversion?";

    /**
     * The system property that, where set, points the check at another server in UPDATE_URL's
     * place.
     */
    public static final String UPDATE_URL_PROPERTY = "sys.analytics.update_url";

    /**
     * This private preferences file holds the time of the last answer under KEY_UPDATE_TIME.
     */
    private static final String PREFS_NAME = "updater";
    private static final String KEY_UPDATE_TIME = "updateTime";
    private static final String KEY_CORE_VERSION = "currentCoreVersion";
    private static final String KEY_API_VERSION = "currentApiVersion";


    /**
     * The version stays "" until setCoreVersion is called. Version("") cannot be parsed and keeps
     * its defaults, so the current core then counts as 1.0.0.
     */
    private String coreVersion = "";
    private String apiVersion = "";

    private static final String KEY_MODEL = "model";
    private static final String KEY_MAC = "mac";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_PACKAGE = "package";
    private static final String KEY_TS = "ts";
    private static final String KEY_NONCE = "nonce";

    /**
     * The state is 0 before any check, 2 after a check that found nothing newer or failed, and 1
     * when the server offered a newer version.
     */
    private int updateState = 0;
    private String latestVersion;

    private static final String SIGNING_SECRET = "<SDK_CONFIG_SECRET>";

    private static SdkUpdater instance;
    private Context mContext;
    private ExecutorService executor = Executors.newCachedThreadPool();

    private UpdateCallback callback = null;


    /**
     * The instance is created lazily under the class lock. Only the first caller's context is
     * kept.
     */
    public static SdkUpdater getInstance(Context context) {
        synchronized (SdkUpdater.class) {
            if (instance == null) {
                instance = new SdkUpdater(context);
            }
        }
        return instance;
    }

    public SdkUpdater(Context context) {
        mContext = PackageUtil.getAppContext(context);
        // initRunnable is already set by its field initializer, so the first check starts on a
        // pool thread as soon as the updater is built.
        Executors.newCachedThreadPool().execute(initRunnable);
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * The check's URL: the update server with the model, package, versions, time and a nonce
     * that carries the time.
     */
    private String buildCheckUrl() throws Exception {
        // One timestamp feeds both ts and the nonce, so the two always carry the same time.
        long ts = System.currentTimeMillis();
        // The first 8 characters of a UUID string contain no dash, so a nonce looks like
        // "ab12cd34-12345" and parseTimestamp's split("-")[1] gives back "12345".
        String[][] params = {{KEY_MODEL, Build.MODEL}, {KEY_PACKAGE, mContext.getPackageName()},
                {KEY_CORE_VERSION, coreVersion}, {KEY_API_VERSION, apiVersion}, {KEY_TS, String.valueOf(ts)},
                {KEY_NONCE, UUID.randomUUID().toString().substring(0, 8) + "-" + ts}};
        // If the system property is set, its value replaces UPDATE_URL as the base.
        StringBuilder url = new StringBuilder(SystemProperties.get(UPDATE_URL_PROPERTY, UPDATE_URL));
        for (String[] param : params) {
            // Comparing references finds the first pair, which gets no '&'. This yields, e.g.,
            // "...?model=Mi+9&package=com.app&currentCoreVersion=1.2.3&...", since URLEncoder
            // turns a space into '+'.
            url.append(param == params[0] ? "" : "&").append(param[0]).append('=')
                    .append(URLEncoder.encode(param[1], "UTF-8"));
        }
        return url.toString();
    }

    private synchronized long getLocalUpdateTime() {
        SharedPreferences setting = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return setting.getLong(KEY_UPDATE_TIME, 0);
    }

    private synchronized void setLocalUpdateTime(long time) {
        SharedPreferences setting = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously before returning; its boolean result is not checked.
        setting.edit().putLong(KEY_UPDATE_TIME, time).commit();
    }

    /**
     * Asks the update server for the newest core, records when the server answered (its nonce's
     * time) and tells the callback: success when the server offers a version newer than the
     * current core, failure when it offers none or cannot be reached. One check runs at a time.
     */
    public synchronized boolean checkUpdate() {
        // The state is reset before any work, so an exception at any later step leaves it at 2 and
        // the callback hears failure.
        updateState = 2;
        latestVersion = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(buildCheckUrl()).openConnection();
            // Only HTTPS connections get the custom TLS settings; a plain http base from the
            // property skips them.
            if (connection instanceof HttpsURLConnection) {
                SSLContext ssl = SSLContext.getInstance("TLS");
                // Null key managers and a null SecureRandom make SSLContext use its defaults for
                // those parts.
                ssl.init(null, new TrustManager[] {new UpdaterTrustManager()}, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(ssl.getSocketFactory());
                ((HttpsURLConnection) connection).setHostnameVerifier(new UpdaterHostnameVerifier());
            }
            try {
                // The whole body is decoded as UTF-8 JSON. getInputStream throws for error
                // statuses, and the outer catch handles that.
                JSONObject answer = new JSONObject(new String(IoUtil.readAllBytes(connection.getInputStream()), "UTF-8"));
                // The server time is recorded whether or not a newer version is offered.
                setLocalUpdateTime(parseTimestamp(answer.optString(KEY_NONCE, null)));
                latestVersion = answer.optString("version", null);
                // For example, with core "1.2.3" and answer "1.3.0", the majors are equal and the
                // minors differ by 3-2=1 > 0, so the state becomes 1. An answer of "1.2.3"
                // compares as 0 and the state stays 2.
                if (latestVersion != null && new Version(latestVersion).compareTo(new Version(coreVersion)) > 0) {
                    updateState = 1;
                }
            } finally {
                // The connection is disconnected even when reading or parsing throws.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed; the callback below still runs.
            Log.w(TAG, "update check failed", e);
        }
        // The callback is told after every check, and latestVersion may be null.
        notifyCallback();
        return updateState == 1;
    }

    /**
     * The version of the core that runs now; a check looks for a newer one.
     */
    public void setCoreVersion(String version) {
        coreVersion = version;
    }

    // the nonce carries its timestamp after the first dash
    private long parseTimestamp(String nonce) {
        // The local time is the fallback. A null nonce, a nonce without a dash or a non-numeric
        // part all throw, and the catch keeps it.
        long timestamp = System.currentTimeMillis();
        try {
            String ts = nonce.split("-")[1];
            timestamp = Long.parseLong(ts);
        } catch (Exception e) {
            // keep the local time
        }
        return timestamp;
    }

    private void notifyCallback() {
        if (callback != null) {
            // Success means exactly updateState == 1; the callback runs on the thread that did the
            // check.
            callback.onUpdateChecked(latestVersion, updateState == 1);
        }
    }

    interface UpdateCallback {
        void onUpdateChecked(String newVersion, boolean success);
    }

    private class UpdaterTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String s) throws CertificateException {
            // Client and server checks both go to the platform's trust manager, which throws
            // CertificateException on a chain it rejects.
            systemTrustManager().checkClientTrusted(certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String s) throws CertificateException {
            systemTrustManager().checkServerTrusted(certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        // the platform's default trust manager validates the chain
        private X509TrustManager systemTrustManager() throws CertificateException {
            try {
                // The factory is built on every call. Initializing it with a null KeyStore selects
                // the platform's default CA store.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            // If no X509 manager is found, this exception fails the handshake.
            throw new CertificateException("No X509TrustManager available");
        }
    }

    private class UpdaterHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession session) {
            // The check defers to the default verifier, so the host must match the server
            // certificate.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, session);
        }
    }

    /**
     * Like retryRunnable below, this calls checkUpdate on whatever thread runs it, one check at a
     * time through that method's lock.
     */
    public Runnable checkRunnable = new UpdaterCheckRunnable(this);

    public Runnable retryRunnable = new UpdaterRetryRunnable(this);

    private Runnable initRunnable = new UpdaterInitRunnable(this);
}
