/*
 * Passes the Activity on to GWCoreUtils and returns the CRC32 of the device's ANDROID_ID as a
 * decimal string.
 */
package com.brineria.gameworks_payment_java.utility;

import android.app.Activity;

import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;

public class Utility {
    public static String GetFakeDeviceCRC(Activity activity) {
        return GWCoreUtils.getDeviceCRC(activity);
    }
}
