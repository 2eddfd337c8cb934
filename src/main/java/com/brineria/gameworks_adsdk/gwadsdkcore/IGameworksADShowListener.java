/*
 * Full-screen ad events. For interstitials close came before complete, and for rewarded video
 * after it.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADShowListener {
    void onShowSuccess(String plugin);

    void onShowFailed(String plugin, String message);

    void onADClick(String plugin);

    void onADComplete(String plugin);

    void onADClose(String plugin);
}
