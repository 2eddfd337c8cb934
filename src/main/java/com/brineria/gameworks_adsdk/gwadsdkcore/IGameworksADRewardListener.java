/*
 * Called when the player has earned a rewarded ad's reward.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADRewardListener {
    void onADRewardSuccess(String plugin);
}
