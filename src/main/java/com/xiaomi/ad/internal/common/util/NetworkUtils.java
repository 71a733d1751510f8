/*
 * Classifies the active connection and holds shared network constants. B reads ConnectivityManager
 * first: no connected network gives NONE and Wi-Fi gives WIFI. Any other connection is classified
 * by the telephony network type, mapped through NetworkType into a 2G–5G NetState or UNKNOWN.
 * isWifi and isConnected both derive from B.
 */
package com.xiaomi.ad.internal.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.sky.NetworkType;
import com.xiaomi.ad.internal.common.NetState;

import java.util.List;

import org.apache.http.NameValuePair;

public class NetworkUtils {

    private static String TAG = "NetworkUtils";

    public static final int readTimeout = 20 * 1000;
    public static final int connectTimeout = 5 * 1000;
    /**
     * Also sizes the copy buffer in FileCopier.
     */
    public static final int bufferSize = 32768;
    public static final String allowedUrlChars = "@#&=*+-_.,:!?()/~'%";
    public static final int maxRetries = 5;

    /**
     * The active network: NONE without a connected one, WIFI, or the mobile network by its
     * generation.
     */
    public static NetState B(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null or disconnected network is reported as NONE before the type is checked.
        if (info == null || !info.isConnected()) {
            return NetState.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetState.WIFI;
        }
        // Any connected non-Wi-Fi network is classified by telephony type, so Ethernet or other
        // types fall to whatever that type maps to.
        return toNetState(getNetworkType2(context));
    }

    private static NetState toNetState(int networkType) {
        // Any type that NetworkType.of does not place in 2G–5G yields UNKNOWN.
        switch (NetworkType.of(networkType)) {
            case NETWORK_TYPE_2G:
                return NetState.MN2G;
            case NETWORK_TYPE_3G:
                return NetState.MN3G;
            case NETWORK_TYPE_4G:
                return NetState.MN4G;
            case NETWORK_TYPE_5G:
                return NetState.MN5G;
            default:
                return NetState.UNKNOWN;
        }
    }

    public static native String y(Context context);

    public static native String ab();

    public static native String b(List<NameValuePair> params, String url);

    public static native boolean c(Context context, int networkType);

    public static boolean isWifi(Context context) {
        return NetState.WIFI.equals(B(context));
    }

    public static boolean isConnected(Context context) {
        NetState state = B(context);
        return state != null && !NetState.NONE.equals(state);
    }

    /**
     * -1 is returned when TelephonyManager cannot be obtained or throws.
     */
    public static int getNetworkType2(Context context) {
        int network_type2 = -1;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            network_type2 = tm.getNetworkType();
        } catch (Exception e) {
            // ignore it
        }

        return network_type2;
    }

}
