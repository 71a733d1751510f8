package com.unicom.shield;

import android.app.Application;

/**
 * Stand-in for the Unicom billing SDK's Application wrapper, which is not here. It adds nothing to
 * android.app.Application; the SDK's own start-up is not rebuilt.
 */
public class UnicomApplicationWrapper extends Application {
}
