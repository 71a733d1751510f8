/*
 * Finds a view's index in its parent and caches the display size in two static fields. Those
 * fields are filled together from the resources' DisplayMetrics.
 */
package com.xiaomi.ad.internal.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    private static int displayWidth;
    private static int displayHeight;

    /**
     * When view is not a child, the loop runs out and the child count is returned: with 3
     * children, a missing view gives 3.
     */
    public static int indexOfChild(View view, ViewGroup viewGroup) {
        int i = 0;
        for (; i < viewGroup.getChildCount(); ++i) {
            if (viewGroup.getChildAt(i) == view) {
                break;
            }
        }

        return i;
    }

    /**
     * The cached size is reused once it is nonzero. While it is 0, every call repeats
     * readDisplaySize(context).
     */
    public static int getDisplayWidth(Context context) {
        if (displayWidth == 0) {
            readDisplaySize(context);
        }
        return displayWidth;
    }

    /**
     * Shares readDisplaySize with the width getter, so the first call to either one fills both
     * cached values.
     */
    public static int getDisplayHeight(Context context) {
        if (displayHeight == 0) {
            readDisplaySize(context);
        }
        return displayHeight;
    }

    /**
     * The statics are written without synchronization, and the size read first stays cached
     * afterwards.
     */
    private static void readDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
    }

}
