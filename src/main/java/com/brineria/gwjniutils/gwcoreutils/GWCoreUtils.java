package com.brineria.gwjniutils.gwcoreutils;

import android.app.Activity;
import android.os.Process;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class GWCoreUtils {
    /** The CRC32 of the device's ANDROID_ID (empty when unset), as a decimal string. */
    public static String getDeviceCRC(Activity activity) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        CRC32 crc = new CRC32();
        // A null ANDROID_ID is hashed as empty input, so this never throws. Fixed UTF-8 keeps the
        // bytes the same whatever the default charset.
        crc.update((androidId == null ? "" : androidId).getBytes(StandardCharsets.UTF_8));
        // getValue is unsigned, so the string lies in 0..4294967295 and is never negative.
        return String.valueOf(crc.getValue());
    }

    /** Ends the app's own process. */
    public static void execApplicationQuit() {
        // Ends the process at once, so no later lifecycle callbacks run.
        Process.killProcess(Process.myPid());
    }
}
