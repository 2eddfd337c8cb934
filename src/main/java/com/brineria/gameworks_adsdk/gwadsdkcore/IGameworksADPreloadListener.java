/*
 * Result of preloadAd, with the plugin's name and, on failure, a message.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADPreloadListener {
    void onPreloadSuccess(String plugin);

    void onPreloadFailed(String plugin, String message);
}
