/*
 * Implements a game-center channel whose payment side answers locally instead of contacting a
 * store. Initalize must run first: it records the store manager, caches the activity and
 * application context, and creates the PaymentController that SetEnvironment and onDestroy rely
 * on. getCurrentActivity and getIntent ask the parent store manager on every call, while
 * openHPLink uses the activity cached at initialization. Most lifecycle callbacks only log, and
 * the back key asks the application to quit.
 */
package com.brineria.channel_nullsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;

public class ChannelSDK_nullsdk extends BaseGameCenterChannel {
    public static final String DEBUG_TAG = "ChannelSDK_nullsdk";
    private Activity mActivity;
    private PaymentController mPaymentController;
    private ChannelStoreManager parentStoreManager;
    Context mApplicationContext;
    /**
     * Guards Initalize so a second call returns without replacing the store manager or the payment
     * controller.
     */
    boolean isInitalized = false;

    @Override
    public void Initalize(ChannelStoreManager pStoreManager) {
        if (isInitalized) {
            return;
        }
        GLog.Log(DEBUG_TAG, "Initalize ChannelSDK_nullsdk");
        isInitalized = true;

        // Must be assigned before the next line, because getCurrentActivity reads the activity
        // from the parent store manager.
        parentStoreManager = pStoreManager;
        mActivity = getCurrentActivity();
        mApplicationContext = this.getCurrentActivity().getApplicationContext();
        mPaymentController = new PaymentController(this);
        GLog.Log(DEBUG_TAG, "init PaymentController");
    }

    @Override
    public Intent getIntent() {
        // Returns null when the store manager has no current activity, so callers must handle a
        // missing intent.
        if (parentStoreManager.getCurrentActivity() != null) {
            return parentStoreManager.getCurrentActivity().getIntent();
        }
        return null;
    }

    @Override
    public Activity getCurrentActivity() {
        // Only logs when uninitialized; the call below still runs, so Initalize must already have
        // set parentStoreManager.
        if (!isInitalized) {
            GLog.LogError("[Error] ChannelStoreManager is not initialized , can't get CurrentActivity");
        }
        return parentStoreManager.getCurrentActivity();
    }

    @Override
    public BasePaymentController getPaymentController() {
        // Creates a controller on demand if Initalize has not run yet, so this getter never
        // returns null.
        if (mPaymentController == null)
            mPaymentController = new PaymentController(this);
        return mPaymentController;
    }

    @Override
    public void SetEnvironment() {
        // Relies on the controller created in Initalize and does not go through the on-demand
        // creation in getPaymentController.
        mPaymentController.SetEnvironment();
    }


    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Intent pIntent) {

    }

    @Override
    public String getChannelName() {
        return "nullsdk";
    }

    @Override
    public String getChannelVersion() {
        return "0.1";
    }

    @Override
    public boolean isSandboxEnabled() {
        // Sandbox state is delegated to the store manager rather than kept by this channel.
        return parentStoreManager.isSandboxEnabled();
    }

    @Override
    public ChannelStoreManager getStoreManager() {
        return parentStoreManager;
    }

    @Override
    public void openHPLink(String uriLink) {
        // A generic view intent lets the system choose the handler; it is started from the
        // activity cached in Initalize.
        Uri currentUri = Uri.parse(uriLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, currentUri);
        mActivity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        GLog.Log(DEBUG_TAG, "onDestroy()");
        // The null check covers onDestroy before Initalize, and exceptions from dispose are
        // printed and swallowed so teardown continues.
        if (mPaymentController != null)
            try {
                mPaymentController.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onPause() {
        GLog.Log(DEBUG_TAG, "onPause()");
    }

    @Override
    public void onResume() {
        GLog.Log(DEBUG_TAG, "onResume()");
    }

    @Override
    public void onStart() {
        GLog.Log(DEBUG_TAG, "onStart()");
    }

    @Override
    public void onStop() {
        GLog.Log(DEBUG_TAG, "onStop()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed: it returns true after requesting quit, and any other key
        // returns false so default handling continues.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                GWCoreUtils.execApplicationQuit();
                return true;
        }
        return false;
    }
}
