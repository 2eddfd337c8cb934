/*
 * Stand-in for the TopOn/AnyThink ad SDK (see ATSDK): what an interstitial and a rewarded video
 * placement share. A load answers later on the main looper; a ready ad is shown once.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class ATFullScreenAd {
    private final String mPlacementId;
    private boolean mReady = false;

    protected ATFullScreenAd(String placementId) {
        mPlacementId = placementId;
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void load() {
        ATSDK.answerLoad(mPlacementId, error -> {
            mReady = error == null;
            onLoadAnswered(error);
        });
    }

    /** Shows the ready ad, which runs its callbacks on the main looper; an ad that is not ready is not shown. */
    public void show(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        ATAdInfo info = new ATAdInfo();
        new Handler(Looper.getMainLooper()).post(() -> onShown(info));
    }

    /** error is null when an ad is filled. */
    protected abstract void onLoadAnswered(AdError error);

    protected abstract void onShown(ATAdInfo info);
}
