package com.brineria.gameworks_payment_java;

import android.app.Activity;

/**
 * Created by the game with its Activity and sandbox switch; it starts the payment channel and
 * hands the game's callback to the channel's payment controller.
 */
public class ChannelStoreManager {
    private final Activity mActivity;
    private final boolean mSandboxEnabled;

    public ChannelStoreManager(Activity activity, boolean sandboxEnabled) {
        mActivity = activity;
        mSandboxEnabled = sandboxEnabled;
    }

    public void startChannel(BaseGameCenterChannel channel, IPaymentCallback callback) {
        // Order matters: the channel takes this manager first, and the next line reads its
        // controller.
        channel.Initalize(this);
        // callback may be null. The nullsdk controller then logs an error for each report.
        channel.getPaymentController().Initalize(callback);
    }

    public Activity getCurrentActivity() {
        return mActivity;
    }

    public boolean isSandboxEnabled() {
        return mSandboxEnabled;
    }
}
