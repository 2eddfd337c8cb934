/*
 * Drives GWADSDK_topon as the game does and checks it by the listener calls it makes and the lines
 * ATSDK logs under its tag. Ad loads finish on the main looper, so tests idle it and reach timed
 * retries with idleFor. Config values come from the ad config and the local properties the plug-in
 * reads at start. Subclasses that override single getters check each refusal rule on its own.
 */
package com.brineria.gameworks_adsdk.gwadsdk_topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The TopOn template as the game drives it, with the ad SDK stand-in of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class GWADSDKToponTest {
    /**
     * Each listener appends a short "event plugin" line, so one assertEquals checks the events and
     * their order.
     */
    private final List<String> calls = new ArrayList<>();
    private final IGameworksADPreloadListener preloadListener = new IGameworksADPreloadListener() {
        public void onPreloadSuccess(String plugin) { calls.add("preloaded " + plugin); }
        public void onPreloadFailed(String plugin, String message) { calls.add("preloadFailed " + plugin); }
    };
    private final IGameworksADShowListener showListener = new IGameworksADShowListener() {
        public void onShowSuccess(String plugin) { calls.add("shown " + plugin); }
        public void onShowFailed(String plugin, String message) { calls.add("showFailed " + plugin + ": " + message); }
        public void onADClick(String plugin) { calls.add("click " + plugin); }
        public void onADComplete(String plugin) { calls.add("complete " + plugin); }
        public void onADClose(String plugin) { calls.add("close " + plugin); }
    };
    private final IGameworksADRewardListener rewardListener = plugin -> calls.add("reward " + plugin);
    private final IGameworksADBannerListener bannerListener = new IGameworksADBannerListener() {
        public void onBannerLoaded(String plugin) { calls.add("bannerLoaded " + plugin); }
        public void onBannerError(String message) { calls.add("bannerError"); }
        public void onBannerShow(String plugin) { calls.add("bannerShow " + plugin); }
        public void onBannerClose(String plugin) { calls.add("bannerClose " + plugin); }
    };
    private Activity activity;
    private GWADSDK_topon topon;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        topon = new GWADSDK_topon();
        topon.setAdListener(showListener);
        topon.setAdRewardListener(rewardListener);
        topon.setBannerListener(bannerListener);
    }

    @After
    public void tearDown() {
        // loadsFail is static, so it is reset after each test; otherwise a failure test would make
        // later tests fail.
        ATSDK.loadsFail = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper's clock and runs the tasks due within that many seconds; used to reach
     * delayed reloads.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static boolean sdkLogged(String msg) {
        return ShadowLog.getLogsForTag(ATSDK.TAG).stream().anyMatch(l -> l.msg.equals(msg));
    }

    private ViewGroup contentRoot() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void startSetsTheSdkUpFromTheAdConfigAndLocalProperties() {
        topon.initComponents(activity);
        // The app ID and key come from the properties read at start, and the sub channel id is
        // passed on as the SDK's channel.
        assertTrue(sdkLogged("init appId=topon_appid_placeholder appKey=topon_appkey_placeholder"));
        assertTrue(sdkLogged("setChannel subchannel_placeholder"));
        // Debug network logging stays off unless enableTestMode ran first.
        assertFalse(sdkLogged("setNetworkLogDebug true"));
    }

    @Test
    public void startIsSkippedOrRefusedAsItsRulesSay() {
        // Each subclass overrides only the getters under test, so each one breaks a single rule:
        // no interstitial or video priority, no app ID, or no placement IDs.
        GWADSDK_topon noPriority = new GWADSDK_topon() {
            @Override public int getInstAdPriority(String plugin, int def) { return 0; }
            @Override public int getVideoAdPriority(String plugin, int def) { return 0; }
        };
        GWADSDK_topon noAppId = new GWADSDK_topon() {
            @Override public String getAppid(String plugin) { return ""; }
        };
        GWADSDK_topon noPlacement = new GWADSDK_topon() {
            @Override public String getBannerSceneID(String plugin) { return ""; }
            @Override public String getInstSceneID(String plugin) { return ""; }
            @Override public String getVideoSceneID(String plugin) { return ""; }
        };
        for (GWADSDK_topon refused : new GWADSDK_topon[]{noPriority, noAppId, noPlacement}) {
            ShadowLog.clear();
            refused.preloadAd(activity, preloadListener);
            idle();
            // A refused start never reaches setChannel. ShadowLog is cleared for each case, so
            // lines from one case can't hide another's.
            assertFalse(sdkLogged("setChannel subchannel_placeholder"));
            assertFalse(refused.isInstAdAvaliable() || refused.isVideoAdAvaliable());
        }
        // Refused preloads report nothing at all, neither success nor failure.
        assertEquals(List.of(), calls);
    }

    @Test
    public void preloadLoadsInterstitialAndRewardedVideo() {
        topon.preloadAd(activity, preloadListener);
        idle();
        // One success report covers both ad types.
        assertEquals(List.of("preloaded topon"), calls);
        assertTrue(topon.isInstAdAvaliable());
        assertTrue(topon.isVideoAdAvaliable());
    }

    @Test
    public void failedLoadsAreReportedAndRetried75SecondsLater() {
        ATSDK.loadsFail = true;
        topon.preloadAd(activity, preloadListener);
        idle();
        // Each failed type reports once, so two loads give two failures.
        assertEquals(List.of("preloadFailed topon", "preloadFailed topon"), calls);
        ATSDK.loadsFail = false;
        // At 74 seconds nothing is loaded yet. One more second reaches the 75-second retry, and
        // idle lets the new loads finish.
        idleFor(74);
        assertFalse(topon.isInstAdAvaliable() || topon.isVideoAdAvaliable());
        idleFor(1);
        idle();
        assertTrue(topon.isInstAdAvaliable());
        assertTrue(topon.isVideoAdAvaliable());
    }

    @Test
    public void interstitialIsShownClosedAndTheNextOneLoaded5SecondsLater() {
        topon.preloadAd(activity, preloadListener);
        idle();
        calls.clear();
        topon.showAd(activity, "inst");
        idle();
        // For an interstitial, close is reported before complete, and showing uses up the ad.
        assertEquals(List.of("shown topon", "close topon", "complete topon"), calls);
        assertFalse(topon.isInstAdAvaliable());
        // The next interstitial is loaded 5 seconds after the close.
        idleFor(5);
        idle();
        assertTrue(topon.isInstAdAvaliable());
    }

    @Test
    public void showWithNothingReadyFailsAndPreloadsAgain() {
        topon.initComponents(activity);
        topon.showInstAd(activity);
        // The failure is reported during the call itself, before any idling; the preload it starts
        // then loads both types.
        assertEquals(List.of("showFailed topon: topon inst ad not ready"), calls);
        idle();
        assertTrue(topon.isInstAdAvaliable());
        assertTrue(topon.isVideoAdAvaliable());
    }

    @Test
    public void rewardedVideoRewardsThenReportsSuccessCompleteAndClose() {
        topon.preloadAd(activity, preloadListener);
        idle();
        calls.clear();
        topon.showAd(activity, "video");
        idle();
        // The reward comes first, before show, complete and close.
        assertEquals(List.of("reward topon", "shown topon", "complete topon", "close topon"), calls);
        // While the video is shown, the SDK receives user data: the device CRC of the Activity's
        // ANDROID_ID as the user id and "reward" as the custom data.
        assertTrue(sdkLogged("setUserData userId=" + GWCoreUtils.getDeviceCRC(activity) + " customData=reward"));
    }

    @Test
    public void bannerIsShownAtTheChosenEdgeHiddenAndReloadedHidden() {
        topon.initComponents(activity);
        topon.setBannerLayoutGravity(Gravity.TOP);
        // LEFT after TOP still leaves the banner at the top edge, centered horizontally, as the
        // assertion shows.
        topon.setBannerLayoutGravity(Gravity.LEFT);
        topon.showBanner(activity);
        idle();
        assertEquals(List.of("bannerLoaded topon", "bannerShow topon"), calls);
        // The banner is the first child of the content root and is added with FrameLayout params.
        View banner = contentRoot().getChildAt(0);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Hiding removes the view from the root. reloadBanner adds it back but GONE, so a reload
        // doesn't show a hidden banner.
        topon.hideBanner(activity);
        assertEquals(0, contentRoot().getChildCount());
        topon.reloadBanner(activity);
        assertEquals(View.GONE, contentRoot().getChildAt(0).getVisibility());
    }

    @Test
    public void failedBannerIsReportedAndHidden() {
        topon.initComponents(activity);
        ATSDK.loadsFail = true;
        topon.showBanner(activity);
        idle();
        assertEquals(List.of("bannerError"), calls);
        // After a failed load the view stays in the root, set to GONE.
        assertEquals(View.GONE, contentRoot().getChildAt(0).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void portraitBannerSpansTheWidthAt640To100() {
        topon.initComponents(activity);
        topon.showBanner(activity);
        ViewGroup.LayoutParams params = contentRoot().getChildAt(0).getLayoutParams();
        // 360dp at xxhdpi's 3x is 1080 px, and 1080 × 100 / 640 = 168.75, so the expected 168
        // drops the fraction. By default the banner sits at the bottom, centered.
        assertEquals(1080, params.width);
        assertEquals(168, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) params).gravity);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xxhdpi")
    public void landscapeBannerIsSizedAsIfTheWidthWere1136() {
        topon.initComponents(activity);
        topon.showBanner(activity);
        ViewGroup.LayoutParams params = contentRoot().getChildAt(0).getLayoutParams();
        // A 640dp-wide screen is 1920 px; 1920 × 640 / 1136 ≈ 1081.7 and 1920 × 100 / 1136 ≈
        // 169.0, which match the expected 1081 and 169.
        assertEquals(1081, params.width);
        assertEquals(169, params.height);
    }

    @Test
    public void bannerIdThatIsEmptyZeroOrNullTurnsTheBannerOff() {
        // Each of "", "0" and the text "null" counts as no banner placement: priority 0, not
        // available, and showBanner adds no view.
        for (String id : new String[]{"", "0", "null"}) {
            GWADSDK_topon noBanner = new GWADSDK_topon() {
                @Override public String getBannerSceneID(String plugin) { return id; }
            };
            noBanner.initComponents(activity);
            noBanner.showBanner(activity);
            assertEquals(0, noBanner.getPriority("banner"));
            assertFalse(noBanner.isBannerAdAvaliable());
        }
        assertEquals(0, contentRoot().getChildCount());
        // With the configured banner ID the priority is 10.
        assertEquals(10, topon.getPriority("banner"));
        assertTrue(topon.isBannerAdAvaliable());
    }

    @Test
    public void testModeTurnsOnIntegrationCheckingAndNetworkLogDebug() {
        // enableTestMode is called before initComponents, which is where the SDK is set up with
        // these switches.
        topon.enableTestMode();
        topon.initComponents(activity);
        assertTrue(sdkLogged("integrationChecking"));
        assertTrue(sdkLogged("setNetworkLogDebug true"));
    }
}
