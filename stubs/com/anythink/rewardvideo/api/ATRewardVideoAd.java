/* Stand-in for the TopOn/AnyThink ad SDK (see com.anythink.core.api.ATSDK): a rewarded video placement. */
package com.anythink.rewardvideo.api;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd extends ATFullScreenAd {
    private ATRewardVideoListener mListener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void setUserData(String userId, String customData) {
        Log.i(ATSDK.TAG, "setUserData userId=" + userId + " customData=" + customData);
    }

    @Override
    protected void onLoadAnswered(AdError error) {
        if (error == null) {
            mListener.onRewardedVideoAdLoaded();
        } else {
            mListener.onRewardedVideoAdFailed(error);
        }
    }

    /** The video plays to its end, rewards, and is closed. */
    @Override
    protected void onShown(ATAdInfo info) {
        // All four callbacks fire at once here; in the SDK they follow real playback and the user
        // closing the ad.
        mListener.onRewardedVideoAdPlayStart(info);
        mListener.onRewardedVideoAdPlayEnd(info);
        mListener.onReward(info);
        mListener.onRewardedVideoAdClosed(info);
    }
}
