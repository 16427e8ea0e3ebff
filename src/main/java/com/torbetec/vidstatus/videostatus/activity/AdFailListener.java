package com.torbetec.vidstatus.videostatus.activity;

import com.google.android.gms.ads.AdListener;
import com.torbetec.vidstatus.videostatus.utils.BannerAdHelper;

/**
 * Keeps the callback so a failure can reach its placeholder, its activity and the Facebook
 * container.
 */
class AdFailListener extends AdListener {
    final AdLoadCallback loadCallback;

    AdFailListener(AdLoadCallback callback) {
        loadCallback = callback;
    }

    // Falls back to the Facebook native ad when the AdMob native ad fails
    @Override
    public void onAdFailedToLoad(int i) {
        // The AdMob placeholder is emptied before the Facebook ad loads into its own container.
        loadCallback.container.removeAllViews();
        BannerAdHelper.loadFbNativeAd(loadCallback.mainActivity.activity, loadCallback.nativeAdLayout);
    }
}
