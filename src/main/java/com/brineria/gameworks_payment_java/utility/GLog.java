/*
 * Logs to Logcat under the payment library's tag, or under a tag the caller gives.
 */
package com.brineria.gameworks_payment_java.utility;

import android.util.Log;

public class GLog {
    public static final String TAG = "GameworksPayment";

    /**
     * The one-argument forms pass TAG on to the two-argument ones.
     */
    public static void Log(String msg) {
        Log(TAG, msg);
    }

    public static void Log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void LogError(String msg) {
        LogError(TAG, msg);
    }

    public static void LogError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
