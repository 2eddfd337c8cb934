package com.brineria.gameworks_adsdk.data;

import java.util.Properties;

/** The game's local properties (such as the ad networks' app keys), read from gwad_localdata.properties. */
public class GWADLocalData {
    private static GWADLocalData sInstance;
    /**
     * Same loader, so a missing file makes every read return its defaultValue.
     */
    private final Properties mValues = GWADAppConfig.load("gwad_localdata.properties");

    public static synchronized GWADLocalData GetInstance() {
        if (sInstance == null) {
            sInstance = new GWADLocalData();
        }
        return sInstance;
    }

    public String readProperty(String key, String defaultValue) {
        return mValues.getProperty(key, defaultValue);
    }
}
