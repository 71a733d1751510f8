package com.xiaomi.ad.internal.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.xiaomi.ad.internal.common.NetState;

import java.util.List;

import org.apache.http.NameValuePair;

public class NetworkUtils {

    private static String TAG = "NetworkUtils";

    /**
     * Both timeouts are in milliseconds: 20 s to read and 5 s to connect.
     */
    public static final int readTimeout = 20 * 1000;
    public static final int connectTimeout = 5 * 1000;
    public static final int bufferSize = 32768;
    public static final String allowedUrlChars = "@#&=*+-_.,:!?()/~'%";
    public static final int maxRetries = 5;

    public static native NetState B(Context context);

    private static native NetState g(int network_type2);

    public static native String y(Context context);

    public static native String ab();

    public static native String b(List<NameValuePair> params, String url);

    public static native boolean c(Context context, int networkType);

    /**
     * A null state gives false, because equals is called on the constant.
     */
    public static boolean isWifi(Context context) {
        NetState state = B(context);
        return NetState.WIFI.equals(state);
    }

    /**
     * A null state counts as not connected.
     */
    public static boolean isConnected(Context context) {
        NetState state = B(context);
        return state != null && !NetState.NONE.equals(state);
    }

    /**
     * Returns -1 when the telephony service is missing or the query throws, for example a
     * SecurityException without phone-state permission.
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
