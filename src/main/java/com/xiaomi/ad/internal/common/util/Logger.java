/*
 * A level-filtered wrapper over android.util.Log prefixes every tag with "AD-". The levels are
 * ordered ERROR 0 to VERBOSE 4, and a call logs only when the shared logLevel is at least its own
 * level. The default INFO lets error, warn and info through. Two-argument calls pass through
 * log(), which splits long messages into pieces.
 */
package com.xiaomi.ad.internal.common.util;

import android.util.Log;

public class Logger {

    private static final int ERROR = 0;
    private static final int WARN = 1;
    private static final int INFO = 2;
    private static final int DEBUG = 3;
    private static final int VERBOSE = 4;
    private static int logLevel = INFO;

    /**
     * Logs the message at its level, in parts of maxLogLength characters, so that a long message
     * is logged whole.
     */
    private static void log(String tag, String message, int level) {
        int start = 0;
        do {
            // Each pass takes up to 4000 characters: a 9000-character message logs as 0–4000,
            // 4000–8000 and 8000–9000. The do-while logs an empty message once, and a null message
            // throws.
            String part = message.substring(start, Math.min(message.length(), start + maxLogLength));
            if (level == ERROR) {
                Log.e(tag, part);
            } else if (level == WARN) {
                Log.w(tag, part);
            } else if (level == INFO) {
                Log.i(tag, part);
            } else if (level == DEBUG) {
                Log.d(tag, part);
            } else {
                Log.v(tag, part);
            }
            start += maxLogLength;
        } while (start < message.length());
    }

    private static final int maxLogLength = 4000;

    /**
     * Any int is accepted; a negative level even silences error, whose check is logLevel >= 0.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setDebugOn() {
        logLevel = 1000;//大于VERBOSE(4)即可
    }

    public static void debug(String tag, String message) {
        if (logLevel >= DEBUG) {
            log(withTagPrefix(tag), message, DEBUG);
        }
    }

    /**
     * The Throwable overloads go straight to android.util.Log rather than through Logger.log, which
     * the two-argument forms use.
     */
    public static void debug(String tag, String message, Throwable thr) {
        if (logLevel >= DEBUG) {
            Log.d(withTagPrefix(tag), message, thr);
        }
    }

    public static void error(String tag, String message) {
        if (logLevel >= ERROR) {
            log(withTagPrefix(tag), message, ERROR);
        }
    }

    public static void error(String tag, String message, Throwable thr) {
        if (logLevel >= ERROR) {
            Log.e(withTagPrefix(tag), message, thr);
        }
    }

    public static void warn(String tag, String message) {
        if (logLevel >= WARN) {
            log(withTagPrefix(tag), message, WARN);
        }
    }

    public static void warn(String tag, String message, Throwable thr) {
        if (logLevel >= WARN) {
            Log.w(withTagPrefix(tag), message, thr);
        }
    }

    public static void info(String tag, String message) {
        if (logLevel >= INFO) {
            log(withTagPrefix(tag), message, INFO);
        }
    }

    public static void info(String tag, String message, Throwable thr) {
        if (logLevel >= INFO) {
            Log.i(withTagPrefix(tag), message, thr);
        }
    }

    public static void verbose(String tag, String message) {
        if (logLevel >= VERBOSE) {
            log(withTagPrefix(tag), message, VERBOSE);
        }
    }

    public static void verbose(String tag, String message, Throwable thr) {
        if (logLevel >= VERBOSE) {
            Log.v(withTagPrefix(tag), message, thr);
        }
    }

    /**
     * Every public logging call adds this prefix, so "Net" is logged under the tag "AD-Net".
     */
    public static String withTagPrefix(String tag) {
        return "AD-" + tag;
    }

}
