/* Stand-in for the TopOn/AnyThink ad SDK (see ATSDK): the error of a failed load. */
package com.anythink.core.api;

public class AdError {
    private final String mCode;
    private final String mDesc;
    private final String mPlatformCode;
    private final String mPlatformMSG;

    public AdError(String code, String desc, String platformCode, String platformMSG) {
        mCode = code;
        mDesc = desc;
        mPlatformCode = platformCode;
        mPlatformMSG = platformMSG;
    }

    public String getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getPlatformCode() {
        return mPlatformCode;
    }

    public String getPlatformMSG() {
        return mPlatformMSG;
    }
}
