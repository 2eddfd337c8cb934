/* Stand-in for the TopOn/AnyThink ad SDK (see com.anythink.core.api.ATSDK): an interstitial placement. */
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATFullScreenAd {
    private ATInterstitialListener mListener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLoadAnswered(AdError error) {
        if (error == null) {
            mListener.onInterstitialAdLoaded();
        } else {
            mListener.onInterstitialAdLoadFail(error);
        }
    }

    /** The ad is shown, then closed. */
    @Override
    protected void onShown(ATAdInfo info) {
        // Close fires right after show here; the SDK closes only when the user dismisses the ad.
        mListener.onInterstitialAdShow(info);
        mListener.onInterstitialAdClose(info);
    }
}
