/*
 * Stand-in for the TopOn/AnyThink ad SDK, an ad service that no registry serves: it fetches and
 * shows no ads. It keeps and logs what it is set up with (tag "ATSDK"), answers loads later on the
 * main looper, and a shown ad runs the callbacks of an ad that is shown and closed.
 */
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;

public class ATSDK {
    public static final String TAG = "ATSDK";
    private static final Set<String> EU_COUNTRIES = Set.of("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE");

    /** Set by a test: every later load fails with "no fill". */
    public static boolean loadsFail = false;
    private static String sAppId;

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking");
    }

    public static void init(Context context, String appId, String appKey) {
        sAppId = appId;
        Log.i(TAG, "init appId=" + appId + " appKey=" + appKey);
    }

    public static void setChannel(String channel) {
        Log.i(TAG, "setChannel " + channel);
    }

    /** Told here by the device's country, as no traffic leaves the machine. */
    public static boolean isEUTraffic(Context context) {
        return EU_COUNTRIES.contains(Locale.getDefault().getCountry());
    }

    public static void setGDPRUploadDataLevel(Context context, int level) {
        Log.i(TAG, "setGDPRUploadDataLevel " + level);
    }

    /**
     * This stub only logs the flag; the real SDK turns its own debug logging on or off with it.
     */
    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "setNetworkLogDebug " + debug);
    }

    /** Answers a load later on the main looper: null when an ad is filled, else the error. */
    public static void answerLoad(String placementId, Consumer<AdError> answer) {
        AdError error = null;
        if (sAppId == null) {
            error = new AdError("2002", "SDK not initialised", "", "SDK not initialised");
        } else if (loadsFail || TextUtils.isEmpty(placementId)) {
            error = new AdError("4001", "No fill", "", "no fill for " + placementId);
        }
        AdError result = error;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(result));
    }
}
