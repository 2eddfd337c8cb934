/*
 * ChannelStoreManager.startChannel first calls Initalize with the manager. It then takes the
 * controller from getPaymentController and calls that controller's Initalize with the game's
 * callback. The other methods pass on the hosting Activity's lifecycle, intents and key presses.
 */
package com.brineria.gameworks_payment_java;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brineria.gameworks_payment_java.payment.BasePaymentController;

/**
 * A payment channel: started by {@link ChannelStoreManager}, it hands the game its payment
 * controller and follows the Activity's lifecycle.
 */
public abstract class BaseGameCenterChannel {
    public abstract void Initalize(ChannelStoreManager pStoreManager);

    public abstract Intent getIntent();

    public abstract Activity getCurrentActivity();

    /**
     * Must return a controller once Initalize has run, because startChannel calls Initalize on the
     * result right away.
     */
    public abstract BasePaymentController getPaymentController();

    public abstract void SetEnvironment();

    public abstract void onApplicationCreate(Application application);

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract void onNewIntent(Intent pIntent);

    public abstract String getChannelName();

    public abstract String getChannelVersion();

    public abstract boolean isSandboxEnabled();

    public abstract ChannelStoreManager getStoreManager();

    public abstract void openHPLink(String uriLink);

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStart();

    public abstract void onStop();

    /**
     * Returns true when the key was handled; the nullsdk channel handles the back key by ending
     * the process.
     */
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
