package com.torbetec.vidstatus.videostatus.model;

/**
 * One entry of the remote ad config. adStatus 0 turns ads on; adType picks the network (0 Audience
 * Network with AdMob fallback, 1 AdMob, 2 Audience Network).
 */
public class AdConfig {
    private int adStatus;
    private int adType;
    private String admobNativeId;
    private String admobInterstitialId;
    private String fbInterstitialId;
    private String rewardedUnitId;

    public int getAdStatus() {
        return adStatus;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdmobNativeId() {
        return admobNativeId;
    }

    public String getAdmobInterstitialId() {
        return admobInterstitialId;
    }

    public String getFbInterstitialId() {
        return fbInterstitialId;
    }

    public String getRewardedUnitId() {
        return rewardedUnitId;
    }
}
