/*
 * Banner events a plug-in reports; an error carries a message but no plugin name.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADBannerListener {
    void onBannerLoaded(String plugin);

    void onBannerError(String message);

    void onBannerShow(String plugin);

    void onBannerClose(String plugin);
}
