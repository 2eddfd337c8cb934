/*
 * Reads the classpath resource gwad_appconfig.properties into a singleton that is built on first
 * use, and answers key lookups with "" for any key the file lacks. The shared load helper also
 * backs GWADLocalData, which passes its own resource name.
 */
package com.brineria.gameworks_adsdk.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The game's ad config, read from gwad_appconfig.properties: per-plugin values ("topon.appid") and the sub channel id. */
public class GWADAppConfig {
    private static GWADAppConfig sInstance;
    private final Properties mValues = load("gwad_appconfig.properties");

    /**
     * Synchronized, so two threads making the first call still build one instance and read the
     * file once.
     */
    public static synchronized GWADAppConfig GetInstance() {
        if (sInstance == null) {
            sInstance = new GWADAppConfig();
        }
        return sInstance;
    }

    public String getSubChannelID() {
        return mValues.getProperty("subchannelid", "");
    }

    public String getPluginValue(String pluginName, String key) {
        return mValues.getProperty(pluginName + "." + key, "");
    }

    static Properties load(String resourceName) {
        Properties values = new Properties();
        try (InputStream in = GWADAppConfig.class.getClassLoader().getResourceAsStream(resourceName)) {
            if (in != null) {
                values.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return values;
    }
}
