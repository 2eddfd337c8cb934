/*
 * Turns a plug-in name into config keys: ("topon", "banner") reads "topon.banner", and the banner
 * priority reads "topon.banner.priority", all through the GWADAppConfig singleton.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.text.TextUtils;

import com.brineria.gameworks_adsdk.data.GWADAppConfig;

/** The per-plugin values of the ad config, as each plug-in reads them. */
public abstract class BaseGameworksAdTemplate {
    /**
     * Each ID getter returns "" when the key is missing, because getPluginValue defaults to it.
     */
    public String getAppid(String pluginName) {
        return GWADAppConfig.GetInstance().getPluginValue(pluginName, "appid");
    }

    public String getBannerSceneID(String pluginName) {
        return GWADAppConfig.GetInstance().getPluginValue(pluginName, "banner");
    }

    public String getInstSceneID(String pluginName) {
        return GWADAppConfig.GetInstance().getPluginValue(pluginName, "inst");
    }

    public String getVideoSceneID(String pluginName) {
        return GWADAppConfig.GetInstance().getPluginValue(pluginName, "video");
    }

    public int getBannerAdPriority(String pluginName, int defaultValue) {
        return getAdPriority(pluginName, "banner", defaultValue);
    }

    public int getInstAdPriority(String pluginName, int defaultValue) {
        return getAdPriority(pluginName, "inst", defaultValue);
    }

    public int getVideoAdPriority(String pluginName, int defaultValue) {
        return getAdPriority(pluginName, "video", defaultValue);
    }

    /**
     * An empty or missing value gives defaultValue. Otherwise the trimmed text is parsed, so " 5 "
     * gives 5, and a non-numeric value throws NumberFormatException.
     */
    private int getAdPriority(String pluginName, String adtype, int defaultValue) {
        String value = GWADAppConfig.GetInstance().getPluginValue(pluginName, adtype + ".priority");
        return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value.trim());
    }
}
