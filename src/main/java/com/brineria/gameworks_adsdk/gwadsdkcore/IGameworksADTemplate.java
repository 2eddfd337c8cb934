/*
 * The calls the game makes on an ad network plug-in: start it, preload and show interstitial and
 * rewarded ads, place and toggle a banner, pass on Activity lifecycle events, and register the
 * listeners that get the results. The tests register listeners first, then call preloadAd or
 * initComponents before showing anything.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;

/** An ad network plug-in, as the game's ad library drives it. */
public interface IGameworksADTemplate {
    void initComponents(Activity activity);

    String getPluginName();

    String getVersionCode();

    boolean isInstAdAvaliable();

    boolean isVideoAdAvaliable();

    boolean isBannerAdAvaliable();

    /**
     * adtype is "banner", "inst" or "video"; tests read 0 for a type that is turned off.
     */
    int getPriority(String adtype);

    void enableTestMode();

    void preloadAd(Activity activity, IGameworksADPreloadListener pListener);

    void reloadAd(Activity activity);

    void showAd(Activity activity, String adType);

    void onActivityStart(Activity pActivity);

    void onActivityStop(Activity pActivity);

    void onActivityPause(Activity pActivity);

    void onActivityResume(Activity pActivity);

    void onActivityDestroy(Activity pActivity);

    void setBannerLayoutGravity(int gravity);

    void showBanner(Activity activity);

    void hideBanner(Activity activity);

    void reloadBanner(Activity activity);

    void showInstAd(Activity activity);

    void showVideoAd(Activity activity);

    void setBannerListener(IGameworksADBannerListener plistener);

    void setAdListener(IGameworksADShowListener plistener);

    void setAdRewardListener(IGameworksADRewardListener plistener);

    void setAdEventTrackListener(IGameworksAdEventTrackListener pListener);
}
