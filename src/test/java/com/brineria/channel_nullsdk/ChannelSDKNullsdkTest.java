/*
 * Starts the nullsdk channel the way the game does, through ChannelStoreManager.startChannel, then
 * checks what its controller reports. Purchases, failures, purchase requests, restores and the
 * price table reach the game's IPaymentCallback as comma-joined strings or empty tables. With no
 * callback, each report becomes a logged error instead. Every test gets a fresh Activity, store
 * manager and channel, and log lines are read back through Robolectric's ShadowLog.
 */
package com.brineria.channel_nullsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;

import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.IPaymentCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The nullsdk channel as the game starts it: ChannelStoreManager -> ChannelSDK_nullsdk -> PaymentController. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSDKNullsdkTest {
    /**
     * Each callback appends a "kind payload" line here, so one assertEquals checks both the
     * reports and their order.
     */
    private final List<String> calls = new ArrayList<>();
    private final IPaymentCallback gameCallback = new IPaymentCallback() {
        public void OnProcessPurchaseCallback(String result) { calls.add("process " + result); }
        public void OnPurchaseFailedCallback(String result) { calls.add("failed " + result); }
        public void OnRestoreCallback(String products) { calls.add("restore " + products); }
        public void OnRequestPurchaseCallback(String result) { calls.add("request " + result); }
        public void OnPriceGetCallback(String priceTable) { calls.add("price " + priceTable); }
    };
    private Activity activity;
    private ChannelStoreManager storeManager;
    private ChannelSDK_nullsdk channel;

    @Before
    public void setUp() throws Exception {
        // isInit is static: each test plays a new start of the game.
        Field isInit = PaymentController.class.getDeclaredField("isInit");
        // setAccessible lets the reflective write through whatever access the field declares; the
        // null target works because the field is static.
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        // The action is checked later through channel.getIntent(), which shows that the channel
        // hands back the Activity's own Intent.
        activity = Robolectric.buildActivity(Activity.class, new Intent("game.START")).setup().get();
        storeManager = new ChannelStoreManager(activity, true);
        channel = new ChannelSDK_nullsdk();
    }

    /**
     * The cast is needed because getPaymentController is declared to return BasePaymentController,
     * while the tests call nullsdk-only methods such as RestorePurchase.
     */
    private PaymentController start(IPaymentCallback callback) {
        storeManager.startChannel(channel, callback);
        return (PaymentController) channel.getPaymentController();
    }

    private boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void setUpTakesTheStoreManagersActivityAndSandboxSwitch() {
        start(gameCallback);
        assertEquals("nullsdk", channel.getChannelName());
        assertEquals("0.1", channel.getChannelVersion());
        assertSame(activity, channel.getCurrentActivity());
        assertSame(storeManager, channel.getStoreManager());
        assertTrue(channel.isSandboxEnabled());
        assertEquals("game.START", channel.getIntent().getAction());
        channel.onStart();
        channel.onPause();
        channel.onDestroy();
        // Each lifecycle call shows up as a log line named after the method, under the channel's
        // debug tag.
        assertTrue(logged(ChannelSDK_nullsdk.DEBUG_TAG, "onStart()"));
        assertTrue(logged(ChannelSDK_nullsdk.DEBUG_TAG, "onPause()"));
        assertTrue(logged(ChannelSDK_nullsdk.DEBUG_TAG, "onDestroy()"));
    }

    @Test
    public void purchaseItemReportsTheResultToTheGame() {
        PaymentController controller = start(gameCallback);
        controller.PurchaseItem("gem_100", "Gems", "100 gems", true);
        // The result is the purchase ID, 9000 and two empty fields joined by commas; the ID stays
        // readable as the current purchase.
        assertEquals(List.of("process gem_100,9000,,"), calls);
        assertEquals("gem_100", controller.getCurrentPurchaseID());
    }

    @Test
    public void restoreAndPriceTableAnswerEmptyTables() {
        PaymentController controller = start(gameCallback);
        controller.RestorePurchase();
        controller.GetPriceTable();
        // Both answer during the call itself, with an empty "{}" table, in call order.
        assertEquals(List.of("restore {}", "price {}"), calls);
    }

    @Test
    public void failedPurchaseAndPurchaseRequestAreReported() {
        PaymentController controller = start(gameCallback);
        controller.SendPurchaseFailed("gem_100", "6001");
        controller.SendRequestPurchase("T20261212", "gem_100", "6", "alipay");
        // A failure joins the ID and the code. A request joins its four arguments in the order
        // given and keeps the first one as the current trade number.
        assertEquals(List.of("failed gem_100,6001", "request T20261212,gem_100,6,alipay"), calls);
        assertEquals("T20261212", controller.getCurrentTradeNo());
    }

    @Test
    public void withNoCallbackAnErrorIsLoggedInstead() {
        // startChannel accepts a null callback. Each report then logs an error under the tag
        // "PaymentController" that names the callback it could not call; GetPriceTable is not part
        // of this check.
        PaymentController controller = start(null);
        controller.PurchaseItem("gem_100", "Gems", "100 gems", true);
        controller.SendPurchaseFailed("gem_100", "6001");
        controller.RestorePurchase();
        controller.SendRequestPurchase("T1", "gem_100", "6", "alipay");
        for (String call : new String[]{"OnProcessPurchaseCallback", "OnPurchaseFailedCallback",
                "OnRestoreCallback", "OnRequestPurchaseCallback"}) {
            assertTrue(call, logged("PaymentController", "IPaymentCallback is null, can't execute " + call));
        }
    }

    @Test
    public void homepageLinkIsOpenedFromTheActivity() {
        start(gameCallback);
        channel.openHPLink("https://example.com/home");
        // Robolectric records the started Intent instead of opening a browser, so the next started
        // activity is the ACTION_VIEW with the given URI.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/home"), opened.getData());
    }

    @Test
    public void backKeyQuitsTheAppAndOtherKeysAreNotHandled() {
        start(gameCallback);
        assertFalse(channel.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        // MENU is pressed first, so the kill check shows that a non-back key is neither handled
        // nor ends the process; the back kill is then only recorded by ShadowProcess.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(channel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void deviceCrcIsTheCrc32OfTheAndroidId() {
        PaymentController controller = start(gameCallback);
        // The ID is set after the start, and each GetFakeDeviceCRC call reads it again;
        // "891568578" is asserted as the CRC32 of "abc".
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        assertEquals("891568578", controller.GetFakeDeviceCRC());
        // A null ANDROID_ID is hashed as empty input, which the test expects to give "0".
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals("0", controller.GetFakeDeviceCRC());
    }
}
