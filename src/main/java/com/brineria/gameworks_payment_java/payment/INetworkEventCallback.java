/*
 * A network result as key-value arguments, delivered through a success call or a failure call.
 */
package com.brineria.gameworks_payment_java.payment;

import java.util.Map;

public interface INetworkEventCallback {
    void OnSuccess(Map<String, String> args);

    void OnFail(Map<String, String> args);
}
