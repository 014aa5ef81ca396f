/*
 * Sends every message through android.util.Log under one fixed tag, with the caller's tag put
 * before the text. Each level, d, e, i, w and v, has a form with a Throwable and one without, and
 * every method checks IS_LOGGABLE before building the string.
 */
package com.galvotor.util;

/**
 * Wraps android.util.Log; messages are only logged when IS_LOGGABLE is set.
 */
public class Log {

    /**
     * A compile-time constant; with false, the calls still evaluate their arguments but produce no
     * output.
     */
    private static final boolean IS_LOGGABLE = false;

    /**
     * The caller's tag becomes a prefix, so d("Foo", "bar") logs "Foo: bar" under this tag.
     */
    private static final String TAG = "GALVOTOR";

    public static void d(String tag, String message) {
        if (IS_LOGGABLE) {
            android.util.Log.d(TAG, tag + ": " + message);
        }
    }

    public static void d(String tag, String message, Throwable throwable) {
        if (IS_LOGGABLE) {
            android.util.Log.d(TAG, tag + ": " + message, throwable);
        }
    }

    public static void e(String tag, String message) {
        if (IS_LOGGABLE) {
            android.util.Log.e(TAG, tag + ": " + message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (IS_LOGGABLE) {
            android.util.Log.e(TAG, tag + ": " + message, throwable);
        }
    }

    public static void i(String tag, String message) {
        if (IS_LOGGABLE) {
            android.util.Log.i(TAG, tag + ": " + message);
        }
    }

    public static void i(String tag, String message, Throwable throwable) {
        if (IS_LOGGABLE) {
            android.util.Log.i(TAG, tag + ": " + message, throwable);
        }
    }

    public static void w(String tag, String message) {
        if (IS_LOGGABLE) {
            android.util.Log.w(TAG, tag + ": " + message);
        }
    }

    public static void w(String tag, String message, Throwable throwable) {
        if (IS_LOGGABLE) {
            android.util.Log.w(TAG, tag + ": " + message, throwable);
        }
    }

    public static void v(String tag, String message) {
        if (IS_LOGGABLE) {
            android.util.Log.v(TAG, tag + ": " + message);
        }
    }

    public static void v(String tag, String message, Throwable throwable) {
        if (IS_LOGGABLE) {
            android.util.Log.v(TAG, tag + ": " + message, throwable);
        }
    }
}
