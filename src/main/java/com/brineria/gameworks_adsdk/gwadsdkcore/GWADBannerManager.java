/*
 * Adds views to the frame found under android.R.id.content and removes them again, so a banner
 * sits over the game's own layout; the caller owns the view and its layout params.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Puts banner views onto the Activity's content root and takes them off again. */
public class GWADBannerManager {
    /**
     * Built eagerly when the class loads, so GetInstance needs no lock.
     */
    private static final GWADBannerManager sInstance = new GWADBannerManager();

    public static GWADBannerManager GetInstance() {
        return sInstance;
    }

    public void addViewToRoot(Activity activity, View view, ViewGroup.LayoutParams params) {
        getRoot(activity).addView(view, params);
    }

    public void removeViewFromRoot(Activity activity, View view) {
        getRoot(activity).removeView(view);
    }

    private ViewGroup getRoot(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
