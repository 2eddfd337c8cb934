/*
 * Answers purchase, restore and price-table requests at once from local data and reports each
 * outcome to the game through the IPaymentCallback stored by Initalize. PurchaseItem reports the
 * ID immediately with result "9000". RestorePurchase and GetPriceTable go through
 * RequestNonConsumablesTable and RequestPriceTable, which here always call OnFail with "{}", so
 * restore yields "{}" and the price table is never cached. The Send methods build comma-separated
 * strings and log an error instead of delivering them when no callback is set.
 */
package com.brineria.channel_nullsdk;

import android.app.Activity;
import android.content.Intent;

import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.IPaymentCallback;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.payment.INetworkEventCallback;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gameworks_payment_java.utility.Utility;

import java.util.HashMap;
import java.util.Map;

public class PaymentController extends BasePaymentController {
    private Activity mActivity;
    private IPaymentCallback mGameCallback;
    private String mCurrentPurchaseID = "";
    private String mCurrentTradeNo = "";
    /**
     * Static, so the flag is shared by every instance: once any controller is initialized,
     * Initalize on a later instance returns early and leaves that instance's callback null.
     */
    private static boolean isInit = false;
    public static String[] permissionsREAD = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public PaymentController(BaseGameCenterChannel gamecenter) {
        super(gamecenter);
    }

    @Override
    public void Initalize(IPaymentCallback pGameCallback) {

        if (isInit)
            return;
        isInit = true;
        mGameCallback = pGameCallback;
        // Caches the activity current at this moment; getActivity itself looks it up again through
        // the game center on each call.
        mActivity = getActivity();
    }

    @Override
    public Activity getActivity() {
        return getGameCenter().getCurrentActivity();
    }

    @Override
    public void SetEnvironment() {
        GLog.Log("channel_nullsdk::PaymentController::SetEnvironment()");
    }

    public boolean isIAPAvailable() {
        return true;
    }

    @Override
    public void PurchaseItem(String purchaseID, String itemName, String itemDesc, boolean isConsumable) {
        // Stores the ID for getCurrentPurchaseID, then reports it at once with result "9000" and
        // an empty trade number.
        mCurrentPurchaseID = purchaseID;
        SendProcessPurchase(purchaseID, "9000", "");
    }

    public void RestorePurchase() {
        // Both outcomes reach the game through SendRestore: the table on success, or "{}" on
        // failure, which is what RequestNonConsumablesTable always produces.
        RequestNonConsumablesTable(new INetworkEventCallback() {
            @Override
            public void OnSuccess(Map<String, String> args) {
                // A missing "result" key passes null on to OnRestoreCallback.
                String dst = args.get("result");
                SendRestore(dst);
            }

            @Override
            public void OnFail(Map<String, String> args) {
                SendRestore("{}");
            }
        });
    }

    @Override
    public String getCurrentPurchaseID() {
        return mCurrentPurchaseID;
    }

    @Override
    public String GetFakeDeviceCRC() {
        return Utility.GetFakeDeviceCRC(getActivity());
    }

    public String getCurrentTradeNo() {
        return mCurrentTradeNo;
    }

    public void setCurrentTradeNo(String value) {
        mCurrentTradeNo = value;
    }

    @Override
    public void SendProcessPurchase(String purchaseID, String purchaseresult, String tradeNo) {
        // Example: PurchaseItem("gem_pack", ...) yields "gem_pack,9000,,", with the ID, result and
        // trade number each followed by a comma.
        String dst = purchaseID + "," + purchaseresult + "," + tradeNo + ",";
        if (dst == null)
            dst = "";

        if (mGameCallback != null) {
            mGameCallback.OnProcessPurchaseCallback(dst);
        } else {
            GLog.LogError("PaymentController", "IPaymentCallback is null, can't execute OnProcessPurchaseCallback");
        }
    }

    public void SendPurchaseFailed(String product, String result) {
        // Example: ("gem_pack", "cancel") gives "gem_pack,cancel", with no trailing comma, unlike
        // SendProcessPurchase.
        String dst = product + "," + result;
        if (dst == null)
            dst = "";
        if (mGameCallback != null) {
            mGameCallback.OnPurchaseFailedCallback(dst);
        } else {
            GLog.LogError("PaymentController", "IPaymentCallback is null, can't execute OnPurchaseFailedCallback");
        }
    }

    public void SendRestore(String products) {
        if (mGameCallback != null) {
            mGameCallback.OnRestoreCallback(products);
        } else {
            GLog.LogError("PaymentController", "IPaymentCallback is null, can't execute OnRestoreCallback");
        }
    }

    public void SendRequestPurchase(String tradeNo, String purchaseID, String amount, String payment) {
        // The trade number is stored before the callback runs, so getCurrentTradeNo reflects it
        // even when no callback is set. Example: ("T1", "gem_pack", "0.99", "card") sends
        // "T1,gem_pack,0.99,card".
        setCurrentTradeNo(tradeNo);
        String dst = tradeNo + "," + purchaseID + "," + amount + "," + payment;
        if (mGameCallback != null) {
            mGameCallback.OnRequestPurchaseCallback(dst);
        } else {
            GLog.LogError("PaymentController", "IPaymentCallback is null, can't execute OnRequestPurchaseCallback");
        }
    }

    public void WxpayActivityonCreate(Activity activity, Intent savedInstanceState) {

    }

    public void WxpayActivityonNewIntent(Intent intent) {
    }
	public void WxpayActivityonReq() {
        
    }
    public void WxpayActivityononResp() {
        
    }

    /**
     * "{}" doubles as the not-yet-loaded marker: GetPriceTable refetches only while the cache
     * equals it, so a fetched table that is exactly "{}" is requested again on the next call.
     */
    String _cachedpriceTable = "{}";

    @Override
    public void GetPriceTable() {
        if (_cachedpriceTable.equals("{}")) {
            RequestPriceTable(new INetworkEventCallback() {
                @Override
                public void OnSuccess(Map<String, String> args) {
                    String priceTable = args.get("result");
                    _cachedpriceTable = priceTable;

                    // Unlike the Send methods, this has no null check, so Initalize must have
                    // stored a callback before GetPriceTable is called.
                    mGameCallback.OnPriceGetCallback(_cachedpriceTable);
                }

                @Override
                public void OnFail(Map<String, String> args) {
                    // Failure leaves the cache unchanged, so the next call retries the request.
                    mGameCallback.OnPriceGetCallback("{}");
                }
            });
        } else {
            mGameCallback.OnPriceGetCallback(_cachedpriceTable);
        }
    }

    public void dispose() {
    }

    @Override
    protected void RequestPriceTable(INetworkEventCallback networkEventCallback) {
        // Answers synchronously on the caller's thread: the callback runs before this method
        // returns, always through OnFail with result "{}".
        Map<String, String> result = new HashMap<String, String>() {{
            put("result", "{}");
        }};
        networkEventCallback.OnFail(result);
    }

    /**
     * Gives the same immediate OnFail with "{}" as RequestPriceTable, which RestorePurchase turns
     * into an empty restore.
     */
    protected void RequestNonConsumablesTable(INetworkEventCallback networkEventCallback) {
        Map<String, String> result = new HashMap<String, String>() {{
            put("result", "{}");
        }};
        networkEventCallback.OnFail(result);
    }
}
