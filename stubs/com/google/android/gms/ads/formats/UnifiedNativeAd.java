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

    /** Destroys the ad. */
    public void a() {
    }

    /** The advertiser. */
    public String b() {
        return null;
    }

    /** The body. */
    public String c() {
        return null;
    }

    /** The call to action. */
    public String d() {
        return null;
    }

    /** The headline. */
    public String e() {
        return headline;
    }

    /** The price. */
    public String h() {
        return null;
    }

    /** The store. */
    public String j() {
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

        /** The drawable, as the shrunk SDK names it. */
        public abstract Drawable a();
    }
}
