/*
 * Stand-in for the TopOn/AnyThink ad SDK (see com.anythink.core.api.ATSDK): a banner placement's
 * view. A loaded banner is reported shown when the view is on screen.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends FrameLayout {
    private String mUnitId;
    private ATBannerListener mListener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        ATSDK.answerLoad(mUnitId, error -> {
            if (mListener == null) {
                return;
            }
            if (error != null) {
                mListener.onBannerFailed(error);
                return;
            }
            mListener.onBannerLoaded();
            if (isShown()) {
                mListener.onBannerShow(new ATAdInfo());
            }
        });
    }

    /** Drops the banner: no callback comes after this. */
    public void clean() {
        mListener = null;
    }
}
