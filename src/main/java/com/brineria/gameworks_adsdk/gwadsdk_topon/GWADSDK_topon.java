/*
 * Adapts the AnyThink (TopOn) ad SDK to the shared ad-template interface for interstitial,
 * rewarded video and banner ads. initComponents reads the app id, key and placement ids and starts
 * the SDK. preloadAd then creates the interstitial and reward objects once and loads them, while
 * showBanner builds a banner container on the UI thread. Three SDK listener objects pass load,
 * show, click, close and reward events on to the preload, show, reward and banner listeners that
 * callers register through setters. Failed loads retry after a delay while a shared countdown
 * lasts, and closed ads reload after a shorter delay.
 */
package com.brineria.gameworks_adsdk.gwadsdk_topon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.brineria.gameworks_adsdk.data.GWADAppConfig;
import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.GWADBannerManager;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksAdEventTrackListener;
import com.brineria.gameworks_adsdk.utils.GLog;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;

import java.util.Locale;

/**
 * The getAppid, scene-id and priority lookups called without a qualifier are inherited, and each
 * is keyed by the plugin name "topon".
 */
public class GWADSDK_topon extends BaseGameworksAdTemplate implements IGameworksADTemplate {
    public final static String ADSRV_MARK = "topon";

    /**
     * Becomes true only at the end of a successful initComponents. Preload, banner and show paths
     * check it, and preload_internal retries init while it is false.
     */
    private boolean isInitialized = false;
    private boolean isDebug = false;
    /**
     * These flags are updated by the load, close and reward callbacks. The public availability
     * checks instead read isAdReady on the SDK objects.
     */
    private boolean instAdAvaliable = false;
    private boolean videoAdAvaliable = false;
    /**
     * One countdown is shared by interstitial and reward failure retries, and nothing here resets
     * it. Each delayed retry decrements it before testing, so the values 5, 4, 3, 2 and 1 pass and
     * at most five retries run in total.
     */
    private int retryTimes = 6;

    /**
     * Set only by enableTestMode, and read inside initComponents. It must be enabled before init
     * to get integration checking and network logging.
     */
    private boolean isTestMode = false;

    private static final String ADSRV_VERSION = "5.5.1";
    private static final String APPKEY_TAG = "topon.appkey";

    private Activity currentActivity;
    private IGameworksADBannerListener bannerlistener;
    private IGameworksADShowListener showListener;
    private IGameworksADPreloadListener preloadListener;
    private IGameworksADRewardListener rewardListener;

    // 广告对象
    private ATInterstitial mInstAd = null;
    /**
     * A new banner view replaces this one every time loadBannerAdSlot runs. hideBanner cleans it
     * and sets it to null.
     */
    private ATBannerView mBannerAd = null;
    private ATRewardVideoAd mRewardVideoAd = null;

    // 激励广告回调相关逻辑
    private String userid = "0";
    /**
     * userid is replaced in initComponents by a value derived from the device and later passed as
     * reward user data. isRewardGot resets on each video load and is set when the reward arrives.
     */
    private boolean isRewardGot = false;

    //根布局
    private FrameLayout mBannerContainer;

    /**
     * 初始化 TopOn SDK
     */
    @Override
    synchronized  public void initComponents(Activity activity){
        // The activity and user id are stored before any early return, so they are set even when
        // init stops. Ad objects and banner views built later use this stored activity.
        this.currentActivity = activity;
        userid = GWCoreUtils.getDeviceCRC(activity);

        // Init stops without changing isInitialized when neither interstitial nor video has
        // priority of at least 1. A banner priority alone never starts the SDK.
        if(getPriority("inst")<1 && getPriority("video")<1) {
            return;
        }

        try {
            String appId = getAppid(getPluginName());
            String bannerId = getBannerSceneID(getPluginName());
            String instId = getInstSceneID(getPluginName());
            String videoId = getVideoSceneID(getPluginName());
            String appKey = getAppKey();

            // The app key comes from local properties and defaults to an empty string. Both the
            // key and the app id must be non-empty.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                this.isInitialized = false;
                GLog.LogError("GWADSDK_topon::appId 或appKey 为空，无法完成初始化");
                return;
            }

            // At least one of the three placement ids must be non-empty. An empty banner id alone
            // is enough to pass this check.
            if(TextUtils.isEmpty(bannerId)&&TextUtils.isEmpty(instId)&&TextUtils.isEmpty(videoId)){
                this.isInitialized = false;
                GLog.LogError("GWADSDK_topon::placement为空，无法完成初始化");
                return;
            }

            GLog.Log(String.format("GWADSDK_topon::initComponents: Init %s using appid:%s",this.getPluginName(),appId));
            Context applicationContext = this.currentActivity.getApplicationContext();

            // Integration checking runs only in test mode, and it runs before ATSDK.init.
            if(isTestMode){
                ATSDK.integrationChecking(applicationContext);
            }

            ATSDK.init(applicationContext, appId, appKey);
            ATSDK.setChannel(GWADAppConfig.GetInstance().getSubChannelID());
            // When the SDK reports EU traffic, the GDPR upload level is set right after init,
            // before any ad object is created.
            if (ATSDK.isEUTraffic(applicationContext)){
                ATSDK.setGDPRUploadDataLevel(applicationContext, 1);
            }

            if(isTestMode){
                // Debug only.
                ATSDK.setNetworkLogDebug(true);
            }

            this.isInitialized = true;
        }catch (Exception e){
            // Any exception leaves isInitialized false, so the next preload attempts init again.
            e.printStackTrace();
            this.isInitialized = false;
        }

    }

    private String getAppKey() {
        return GWADLocalData.GetInstance().readProperty(APPKEY_TAG,"");
    }

    @Override
    public String getPluginName() {
        return ADSRV_MARK;
    }

    @Override
    public String getVersionCode() {
        return ADSRV_VERSION;
    }

    @Override
    public boolean isInstAdAvaliable() {
        boolean value = false;
        if(mInstAd!=null){
            value = mInstAd.isAdReady();
        }

        return value;
    }

    @Override
    public boolean isVideoAdAvaliable() {
        boolean value = false;
        if(mRewardVideoAd!=null){
            value = mRewardVideoAd.isAdReady();
        }
        return value;
    }

    @Override
    public boolean isBannerAdAvaliable() {
        // A banner needs a priority strictly above 1, while interstitial and video loads need only
        // 1. A banner priority of exactly 1 therefore counts as unavailable, and loadBannerAdSlot
        // uses the same test.
        if(getPriority("banner")>1 && !TextUtils.isEmpty(getBannerSceneID(getPluginName()))){
            return true;
        }

        return false;
    }

    @Override
    public int getPriority(String adtype) {
        // adtype must not be null because equals is called on it. Any type other than inst, video
        // or banner gets 0, and 10 is the fallback passed to each lookup.
        if(adtype.equals("inst")) {
            return getInstAdPriority(getPluginName(), 10);
        }else if(adtype.equals("video")){
            return getVideoAdPriority(getPluginName(), 10);
        }else if(adtype.equals("banner")){
            // 当banner id 为0或null时关闭banner广告的显示
            if(  TextUtils.equals(getBannerSceneID(getPluginName()),"0") ||
                    TextUtils.equals(getBannerSceneID(getPluginName()),"null")){
                return 0;
            }
            if(TextUtils.isEmpty(getBannerSceneID(getPluginName()))){
                // The predefined bannerid is empty
                return  0;
            }

            // Reached only when the banner id is not "0", not the literal "null" and not empty.
            // For example, a banner id of "0" returns 0 before this lookup runs.
            return getBannerAdPriority(getPluginName(),10);
        }

        return 0;
    }

    @Override
    public void enableTestMode() {
        this.isTestMode = true;
    }

    @Override
    public void preloadAd(Activity activity, IGameworksADPreloadListener pListener) {
        // The listener is kept in a field because the retry and reload callbacks reuse it long
        // after this call returns.
        this.preloadListener = pListener;
        preload_internal(activity,this.preloadListener);
    }

    private void preload_internal(Activity activity,IGameworksADPreloadListener preloadListener){
        // Init is attempted here so preloadAd works even if initComponents was never called. The
        // second check stops loading if init still failed.
        if (!this.isInitialized) {
            initComponents(activity);
        }

        if (!this.isInitialized) {
            GLog.LogError("GWADSDK_topon::preloadAd，无法完成初始化, 预加载失败");
            return;
        }

        GLog.LogWarning("GWADSDK_topon::preloadAd，广告加载中");

        String tad = getInstSceneID(getPluginName());
        // The interstitial loads only with a non-empty id and priority of at least 1. Otherwise
        // the id and priority are logged.
        if(!TextUtils.isEmpty(tad) && getPriority("inst")>=1) {
            loadFullScreenAdSlot(preloadListener);
        }else{
            GLog.LogError(String.format(Locale.getDefault(),
                    "GWADSDK_topon::preloadAd，loadFullScreenAdSlot fail , inst id: %s  priority: %d",
                    getInstSceneID(getPluginName()), getPriority("inst")));
        }

        tad = getVideoSceneID(getPluginName());
        if(!TextUtils.isEmpty(tad) && getPriority("video")>=1) {
            loadRewardVideoAdSlot(preloadListener);
        }else {
            GLog.LogError(String.format(Locale.getDefault(),"GWADSDK_topon::preloadAd，loadRewardVideoAdSlot fail , video id: %s  priority: %d",getVideoSceneID(getPluginName()),getPriority("video")));
        }

    }

    /** 加载全屏广告 */

    private void loadFullScreenAdSlot(IGameworksADPreloadListener preloadListener) {
        // 请求广告
        // The interstitial object is created once, bound to the activity current at that moment,
        // and reused for every later load.
        if (mInstAd == null) {
            mInstAd = new ATInterstitial(this.currentActivity, getInstSceneID(getPluginName()));
            mInstAd.setAdListener(interstitialADListener);
        }

        // A ready interstitial is not reloaded. Otherwise the flag is cleared and a load is
        // requested, and the result arrives through interstitialADListener.
        if ( isInstAdAvaliable()) {
            GLog.LogError("GWADSDK_topon::loadFullScreenAdSlot inst ad is available, skip loading");
            return;
        }

        instAdAvaliable = false;
        mInstAd.load();
    }

    private void loadRewardVideoAdSlot(IGameworksADPreloadListener preloadListener) {
        // Same pattern as the interstitial: create the object once with its listener, then load
        // only when it is not ready.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(this.currentActivity, getVideoSceneID(getPluginName()));
            mRewardVideoAd.setAdListener(rewardVideoADListener);
        }
        if( !mRewardVideoAd.isAdReady()) {
            videoAdAvaliable = false;
            mRewardVideoAd.load();
        }
    }

    /**
     * Builds one log string from the SDK code, the description, and the platform code and message,
     * one per line.
     */
    private String betterPrintError(AdError adError){
        return "[Error Code:]" + adError.getCode() + "\n[Error Desc:]" +  adError.getDesc() + "\n[Platform Code:]"+adError.getPlatformCode()+"\n[Platform msg:]"+adError.getPlatformMSG()+"\n";
    }

    /**
     * With showDefault true, the container is shown and loadAd runs at once. With false, the view
     * is built and hidden without loading. showBanner posts this method to the UI thread, while
     * reloadBanner calls it on the caller's thread.
     */
    private void loadBannerAdSlot(boolean showDefault){
        if(!this.isInitialized){
            return;
        }

        String tad = getBannerSceneID(getPluginName());
        // Any previous banner view is cleaned and its container emptied and taken off the root
        // before a new one is built.
        if(!TextUtils.isEmpty(tad) && getPriority("banner")>1){
            // 清理缓存的View
            if (mBannerContainer != null) {
                // An exception from clean is swallowed so the container is still emptied and
                // detached from the root.
                if ( mBannerAd != null) {
                    try {
                        mBannerAd.clean();
                        mBannerAd = null;
                    } catch (Exception e) {
                    }
                }

                mBannerContainer.removeAllViews();
                GWADBannerManager.GetInstance().removeViewFromRoot(this.currentActivity, mBannerContainer);
            }

            // 确定banner广告位显示的位置
            int kGravity = Gravity.BOTTOM;
            // Only TOP changes the placement, and every other stored value leaves the banner at
            // the bottom.
            if(view_gravity == Gravity.TOP) {
                kGravity = Gravity.TOP;
            }

            final int vituralWidth =  640;
            final int vituralHeight = 100;

            DisplayMetrics dm = this.currentActivity.getResources().getDisplayMetrics();

            // 屏幕尺寸
            int systemWidth = dm.widthPixels;
            int systemHeight = dm.heightPixels;

            // banner实际最终尺寸
            int mainWidth ;
            int mainHeight;

            if(systemWidth<=systemHeight){
                mainWidth = systemWidth;
                // In portrait the banner spans the screen width at a 640:100 ratio. For example, a
                // width of 1080 gives a height of 1080*100/640 = 168.75, which truncates to 168.
                mainHeight = (int)((float)mainWidth * vituralHeight / vituralWidth );
            }else{
                // 横屏状态下，把宽度当作1136来计算,再换算回横屏
                mainHeight = (int)( vituralHeight / (float)(1136) * systemWidth);
                // In landscape the height scales with the screen width, and the width then
                // restores the 640:100 ratio. For example, a width of 2272 gives a height of
                // 100/1136*2272 = 200 and a width of 200*640/100 = 1280.
                mainWidth = (int)((float)mainHeight * vituralWidth / vituralHeight);
            }

            // 创建根布局
            mBannerContainer = new FrameLayout(currentActivity);

            FrameLayout.LayoutParams bannerparams = new FrameLayout.LayoutParams(
                    mainWidth ,
                    mainHeight);
            bannerparams.width = mainWidth;
            bannerparams.height = mainHeight;
            // The container has a fixed pixel size and is centered horizontally on the chosen top
            // or bottom edge.
            bannerparams.gravity = kGravity | Gravity.CENTER_HORIZONTAL;

            // The container is attached to the root through the banner manager before the banner
            // view is placed inside it.
            GWADBannerManager.GetInstance().addViewToRoot(this.currentActivity,
                    mBannerContainer,
                    bannerparams);

            mBannerAd = new ATBannerView(this.currentActivity);
            mBannerAd.setUnitId(getBannerSceneID(getPluginName()));
            mBannerContainer.addView(mBannerAd);

            // 是否显示.
            if(showDefault){
                mBannerContainer.setVisibility(View.VISIBLE);
                mBannerContainer.bringToFront();
                mBannerAd.loadAd();
            }else{
                // A hidden banner stays GONE and unloaded until it is rebuilt with showDefault
                // true.
                mBannerContainer.setVisibility(View.GONE);
            }

            mBannerAd.setBannerAdListener(bannerADListener);
        }
    }

    @Override
    public void reloadAd(Activity activity) {
        // The only action is a check on the app id, where an empty value or the literal "null"
        // triggers a warning. No ad is loaded here.
        String tAppID = getAppid(getPluginName());
        if(!TextUtils.isEmpty(tAppID) && !TextUtils.equals(tAppID,"null")) {

        }else{
            GLog.LogWarning("GWADSDK_dyd::preloadAd: topon appid is null.Exit");
        }
    }

    @Override
    public void showAd(Activity activity, String adType) {
        // Any adType other than "inst", including unknown values, shows the rewarded video. adType
        // must not be null.
        if(adType.equals("inst")){
            showInstAd(activity);
        }else{
            showVideoAd(activity);
        }
    }

    /**
     * The activity lifecycle hooks take no action for this adapter.
     */
    @Override
    public void onActivityStart(Activity pActivity) {

    }

    @Override
    public void onActivityStop(Activity pActivity) {

    }

    @Override
    public void onActivityPause(Activity pActivity) {

    }

    @Override
    public void onActivityResume(Activity pActivity) {

    }

    @Override
    public void onActivityDestroy(Activity pActivity) {

    }

    /**
     * The value is read only when a banner is built, so a change takes effect at the next
     * showBanner or reloadBanner.
     */
    private int view_gravity = Gravity.BOTTOM;
    @Override
    public void setBannerLayoutGravity(int gravity) {
        // Values other than BOTTOM or TOP are ignored and the current gravity is kept.
        if(gravity==Gravity.BOTTOM || gravity==Gravity.TOP) {
            view_gravity = gravity;
        }
    }

    @Override
    public void showBanner(Activity activity) {
        // Nothing happens unless init has stored an activity and succeeded. The banner views are
        // then built with the stored activity, not the one passed in.
        if(this.currentActivity == null){
            return;
        }

        if(!this.isInitialized){
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadBannerAdSlot(true);
            }
        });
    }

    @Override
    public void hideBanner(Activity activity) {
        if(this.currentActivity == null){
            return;
        }

        if(!this.isInitialized){
            return;
        }


        // Teardown runs on the UI thread: it cleans the view, empties the container and detaches
        // it. Any exception is printed and not rethrown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(mBannerAd!=null)
                        mBannerAd.clean();

                    // Both fields are set to null so the next show builds a fresh view and
                    // container.
                    mBannerAd = null;
                    if(mBannerContainer!=null){
                        mBannerContainer.removeAllViews();
                    }
                    if(mBannerContainer!=null){
                        GWADBannerManager.GetInstance().removeViewFromRoot(activity,mBannerContainer);
                        mBannerContainer = null;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void reloadBanner(Activity activity) {
        try {
            // Builds a hidden, unloaded banner. Exceptions are caught and printed.
            loadBannerAdSlot(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showInstAd(final Activity activity) {

        // Runs on the UI thread. If no interstitial is ready, a show failure is reported and a
        // preload is started with the stored preload listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInstAdAvaliable()) {
                    if (mInstAd != null ) {
                        try {
                            // Show success is not reported here; it arrives later through
                            // onInterstitialAdShow.
                            mInstAd.show(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                            if(showListener!=null){
                                showListener.onShowFailed("topon", "topon show failed");
                            }
                        }
                    } else {
                        if(showListener!=null){
                            showListener.onShowFailed("topon", "topon inst ad not ready");
                        }

                        // 尝试重新请求
                        preload_internal(activity,preloadListener);
                    }
                }else{
                    if(showListener!=null){
                        showListener.onShowFailed("topon", "topon inst ad not ready");
                    }

                    // 尝试重新请求
                    preload_internal(activity,preloadListener);
                }

            }
        });
    }

    @Override
    public void showVideoAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isVideoAdAvaliable()) {
                    if (mRewardVideoAd != null ) {
                        try {
                            // The device-derived user id and the "reward" tag are attached just
                            // before show.
                            mRewardVideoAd.setUserData(userid, "reward");
                            mRewardVideoAd.show(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                            if(showListener!=null){
                                showListener.onShowFailed("topon", "topon reward ad not ready");
                            }
                        }
                    } else {
                        if(showListener!=null){
                            showListener.onShowFailed("topon", "topon inst ad not ready");
                        }

                        // 尝试重新请求
                        preload_internal(activity,preloadListener);
                    }
                }else{
                    if(showListener!=null){
                        showListener.onShowFailed("topon", "topon inst ad not ready");
                    }

                    // 尝试重新请求
                    preload_internal(activity,preloadListener);
                }
            }
        });

    }

    @Override
    public void setBannerListener(IGameworksADBannerListener plistener){
        // Each setter holds a single listener, so a later call replaces the earlier one.
        this.bannerlistener  = plistener;
    }

    @Override
    public void setAdListener(IGameworksADShowListener plistener){
        this.showListener = plistener;
    }

    @Override
    public void setAdRewardListener(IGameworksADRewardListener plistener){
        this.rewardListener = plistener;
    }

    /**
     * Event tracking is not wired to the SDK, so the listener is dropped.
     */
    @Override
    public void setAdEventTrackListener(IGameworksAdEventTrackListener pListener){
        // topon 暂不支持

    }

    private ATRewardVideoListener rewardVideoADListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            GLog.Log("GWADSDK_topon::loadRewardVideoAd video onAdLoaded");

            GLog.Log("GWADSDK_topon::loadRewardVideoAd video onVideoCached");
            // A video load sets the flag and clears isRewardGot. Unlike an interstitial load, it
            // does not notify the preload listener.
            videoAdAvaliable = true;
            isRewardGot = false;
        }

        @Override
        public void onRewardedVideoAdFailed(AdError errorCode) {
            GLog.LogError("[GWADSDK_topon]loadRewardVideoAd-> onAdFailed, " + betterPrintError(errorCode));
            videoAdAvaliable = false;

            if(preloadListener!=null){
                // The SDK error description goes to the preload listener, while interstitial
                // failures pass the platform message.
                preloadListener.onPreloadFailed("topon",errorCode.getDesc());
            }

            // Retries after 75 seconds while the shared countdown stays above zero.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryTimes = retryTimes-1;
                    if(retryTimes>0) {
                        loadRewardVideoAdSlot(preloadListener);
                    }
                }
            },75000);
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {

        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {

        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError code, ATAdInfo adInfo) {

        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
            // On close, show success, completion and close are reported in that order, whether or
            // not a reward was granted.
            videoAdAvaliable = false;

            if(showListener!=null){
                showListener.onShowSuccess("topon");
            }
            if(showListener!=null){
                showListener.onADComplete("topon");
            }
            if(showListener!=null){
                showListener.onADClose("topon");
            }

            // Reloads 15 seconds after close without using the retry countdown, and the load is
            // still skipped if an ad is already ready.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAdSlot(preloadListener);
                }
            },15000);
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {

        }

        @Override
        public void onReward(ATAdInfo adInfo) {
            // The reward listener is notified when the SDK grants the reward, and this callback is
            // separate from the close callback.
            isRewardGot  = true;
            if(rewardListener!=null){
                rewardListener.onADRewardSuccess("topon");
            }

            videoAdAvaliable = false;

            GLog.LogError("GWADSDK_topon:onVideoComplete");
        }
    };

    private ATInterstitialListener interstitialADListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdLoaded() {
            GLog.Log("GWADSDK_topon::loadFullScreenAdSlot inst onAdLoaded");

            // Only the interstitial success path notifies the preload listener of a successful
            // load.
            if(preloadListener!=null){
                preloadListener.onPreloadSuccess("topon");
            }

            instAdAvaliable = true;
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            GLog.LogError("GWADSDK_topon::loadFullScreenAdSlot inst onAdFailed, ERROR :" + betterPrintError(adError));

            instAdAvaliable = false;

            if(preloadListener!=null){
                preloadListener.onPreloadFailed("topon",adError.getPlatformMSG());
            }
            instAdAvaliable = false;

            // Uses the same 75 second delay and the same shared countdown as reward failures.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryTimes = retryTimes-1;
                    if(retryTimes>0) {
                        loadFullScreenAdSlot(preloadListener);
                    }
                }
            },75000);
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            if(showListener!=null){
                showListener.onADClick("topon");
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            if(showListener!=null){
                showListener.onShowSuccess("topon");
            }
        }


        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            // Close is reported before completion here, which is the reverse of the video close
            // order.
            if(showListener!=null){
                showListener.onADClose("topon");
            }
            if(showListener!=null){
                showListener.onADComplete("topon");
            }

            instAdAvaliable = false;

            // Requests the next interstitial 5 seconds after close, without using the retry
            // countdown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFullScreenAdSlot(preloadListener);
                }
            },5000);
        }

        @Override
        public void onInterstitialAdVideoStart() {

        }

        @Override
        public void onInterstitialAdVideoEnd() {

        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {

        }
    };

    private ATBannerListener bannerADListener = new ATBannerListener() {
        @Override
        public void onBannerLoaded() {
            GLog.LogWarning("[GWADSDK_topon]BANNER广告加载成功");

            if(bannerlistener!=null){
                bannerlistener.onBannerLoaded("topon");
            }
        }

        @Override
        public void onBannerFailed(AdError adError) {
            GLog.LogError("[GWADSDK_topon]BANNER广告加载错误" + betterPrintError(adError));

            if(bannerlistener!=null){
                bannerlistener.onBannerError(adError.getPlatformMSG());
            }
            // A failed banner load hides the container, but the container stays attached until
            // hideBanner or a rebuild removes it.
            if(mBannerContainer!=null){
                mBannerContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {

        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
            GLog.LogWarning("[GWADSDK_topon]BANNER广告曝光");

            if(bannerlistener!=null){
                bannerlistener.onBannerShow("topon");
            }
        }

        @Override
        public void onBannerClose() {
            GLog.LogWarning("[GWADSDK_topon]BANNER广告关闭");

            if(bannerlistener!=null){
                bannerlistener.onBannerClose("topon");
            }
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {

        }
    };
}
