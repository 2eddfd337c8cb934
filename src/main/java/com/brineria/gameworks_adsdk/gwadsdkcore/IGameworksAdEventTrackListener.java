package com.brineria.gameworks_adsdk.gwadsdkcore;

/** Ad event tracking, for the plug-ins that support it. */
public interface IGameworksAdEventTrackListener {
}
