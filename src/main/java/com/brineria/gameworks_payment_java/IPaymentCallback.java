package com.brineria.gameworks_payment_java;

/** Implemented by the game: what the payment channel reports back. */
public interface IPaymentCallback {
    /**
     * Results come as comma-joined fields. In nullsdk, empty tables come as "{}".
     */
    void OnProcessPurchaseCallback(String result);

    void OnPurchaseFailedCallback(String result);

    void OnRestoreCallback(String products);

    void OnRequestPurchaseCallback(String result);

    void OnPriceGetCallback(String priceTable);
}
