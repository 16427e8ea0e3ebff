// Stand-in for Google Mobile Ads' UnifiedNativeAd: its headline is its ad unit id, and its other
// assets are null.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final String headline;

    public UnifiedNativeAd(String adUnitId) {
        headline = adUnitId;
    }

    /**
     * Frees nothing, where the real ad releases its resources.
     */
    public void destroy() {
    }

    public String getAdvertiser() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    /**
     * Returns the ad unit id, not the ad's headline text.
     */
    public String getHeadline() {
        return headline;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static abstract class Image {
        public abstract Drawable getDrawable();
    }
}
