/*
 * Keeps the channel it belongs to and leaves purchases, price lookups and the reports to the game
 * to each channel. Initalize receives the game's IPaymentCallback, which is how the results reach
 * the game.
 */
package com.brineria.gameworks_payment_java.payment;

import android.app.Activity;

import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.IPaymentCallback;

/** A channel's payment controller: purchases, price table and the reports to the game. */
public abstract class BasePaymentController {
    /**
     * Set once in the constructor; getGameCenter hands the channel back to subclasses and callers.
     */
    private final BaseGameCenterChannel mGameCenter;

    public BasePaymentController(BaseGameCenterChannel gamecenter) {
        mGameCenter = gamecenter;
    }

    public BaseGameCenterChannel getGameCenter() {
        return mGameCenter;
    }

    public abstract void Initalize(IPaymentCallback pGameCallback);

    public abstract Activity getActivity();

    public abstract void SetEnvironment();

    public abstract void PurchaseItem(String purchaseID, String itemName, String itemDesc, boolean isConsumable);

    public abstract String getCurrentPurchaseID();

    public abstract String GetFakeDeviceCRC();

    public abstract void SendProcessPurchase(String purchaseID, String purchaseresult, String tradeNo);

    public abstract void GetPriceTable();

    /**
     * Protected, for subclasses, which get the answer through the given callback rather than a
     * return value.
     */
    protected abstract void RequestPriceTable(INetworkEventCallback networkEventCallback);
}
