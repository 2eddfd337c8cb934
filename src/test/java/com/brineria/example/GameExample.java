/*
 * Plays the game from start to quit. It starts the nullsdk channel with a printing callback, makes
 * two purchases, a restore and a price request, opens the homepage link and presses back. It then
 * drives GWADSDK_topon through a preload, an interstitial, a rewarded video and a banner. Every
 * report is printed with a "[game]" prefix, so the output shows the order of events.
 */
package com.brineria.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;

import com.brineria.channel_nullsdk.ChannelSDK_nullsdk;
import com.brineria.channel_nullsdk.PaymentController;
import com.brineria.gameworks_adsdk.gwadsdk_topon.GWADSDK_topon;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.IPaymentCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * Plays the game's part: starts the nullsdk payment channel and the TopOn ad template under
 * Robolectric and prints what they send back. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private static void print(String line) {
        System.out.println("[game] " + line);
    }

    /**
     * Ad results arrive only once the main looper's queued tasks run, which this does; payment
     * callbacks come back during the call itself.
     */
    private static void letTheMainLooperRun() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playTheGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ChannelSDK_nullsdk channel = new ChannelSDK_nullsdk();
        // startChannel initializes the channel and then its controller with this callback, so the
        // controller must be fetched after this call.
        new ChannelStoreManager(activity, true).startChannel(channel, new IPaymentCallback() {
            public void OnProcessPurchaseCallback(String result) { print("OnProcessPurchaseCallback " + result); }
            public void OnPurchaseFailedCallback(String result) { print("OnPurchaseFailedCallback " + result); }
            public void OnRestoreCallback(String products) { print("OnRestoreCallback " + products); }
            public void OnRequestPurchaseCallback(String result) { print("OnRequestPurchaseCallback " + result); }
            public void OnPriceGetCallback(String priceTable) { print("OnPriceGetCallback " + priceTable); }
        });
        print("channel " + channel.getChannelName() + " " + channel.getChannelVersion());
        // Cast to the nullsdk class to reach RestorePurchase, which BasePaymentController doesn't
        // declare.
        PaymentController payment = (PaymentController) channel.getPaymentController();
        payment.PurchaseItem("gem_100", "Gems", "100 gems", true);
        // A non-consumable item goes through the same PurchaseItem path, so its printed result can
        // be compared with the consumable one.
        payment.PurchaseItem("no_ads", "No ads", "Removes the ads", false);
        payment.RestorePurchase();
        payment.GetPriceTable();
        channel.openHPLink("https://example.com/home");
        // Robolectric records the ACTION_VIEW Intent instead of starting a browser, and this
        // prints it.
        print("started " + shadowOf(activity).getNextStartedActivity());
        // The back key ends the process through Process.killProcess. Under Robolectric
        // ShadowProcess only records the kill, so the ad part still runs.
        channel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        print("back key: process killed = " + ShadowProcess.wasKilled(Process.myPid()));

        // The listeners are set before preloadAd, so no result of the loads or the shows is
        // missed.
        GWADSDK_topon topon = new GWADSDK_topon();
        topon.setAdListener(new IGameworksADShowListener() {
            public void onShowSuccess(String plugin) { print("onShowSuccess " + plugin); }
            public void onShowFailed(String plugin, String message) { print("onShowFailed " + plugin + " " + message); }
            public void onADClick(String plugin) { print("onADClick " + plugin); }
            public void onADComplete(String plugin) { print("onADComplete " + plugin); }
            public void onADClose(String plugin) { print("onADClose " + plugin); }
        });
        topon.setAdRewardListener(plugin -> print("onADRewardSuccess " + plugin));
        topon.setBannerListener(new IGameworksADBannerListener() {
            public void onBannerLoaded(String plugin) { print("onBannerLoaded " + plugin); }
            public void onBannerError(String message) { print("onBannerError " + message); }
            public void onBannerShow(String plugin) { print("onBannerShow " + plugin); }
            public void onBannerClose(String plugin) { print("onBannerClose " + plugin); }
        });
        topon.preloadAd(activity, new IGameworksADPreloadListener() {
            public void onPreloadSuccess(String plugin) { print("onPreloadSuccess " + plugin); }
            public void onPreloadFailed(String plugin, String message) { print("onPreloadFailed " + plugin + " " + message); }
        });
        // Lets both preload results arrive before anything is shown, since a show with nothing
        // ready fails.
        letTheMainLooperRun();
        print("interstitial:");
        topon.showAd(activity, "inst");
        letTheMainLooperRun();
        print("rewarded video:");
        topon.showAd(activity, "video");
        letTheMainLooperRun();
        print("banner:");
        // Set before showBanner, so the banner view is added at the bottom edge.
        topon.setBannerLayoutGravity(Gravity.BOTTOM);
        topon.showBanner(activity);
        letTheMainLooperRun();
        // Hiding removes the banner view from the content root.
        topon.hideBanner(activity);
        print("banner hidden");
    }
}
