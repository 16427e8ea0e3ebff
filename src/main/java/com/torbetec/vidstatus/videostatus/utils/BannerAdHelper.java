/*
 * Loads one Audience Network native ad per call and, when the ad arrives, puts a plain TextView
 * with its headline into the given layout.
 */
package com.torbetec.vidstatus.videostatus.utils;

import android.app.Activity;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

public class BannerAdHelper {
    /**
     * Every load uses the same placement id; the exit-dialog test expects it back as the headline.
     */
    private static final String FB_NATIVE_PLACEMENT_ID = "VID_STATUS_NATIVE";

    /** Loads an Audience Network native ad and shows its headline in the layout. */
    public static void loadFbNativeAd(Activity activity, NativeAdLayout nativeAdLayout) {
        NativeAd nativeAd = new NativeAd(activity, FB_NATIVE_PLACEMENT_ID);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            // Errors are ignored, so the layout keeps whatever it held before.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                TextView headline = new TextView(activity);
                headline.setText(nativeAd.getAdHeadline());
                // Clearing first means a repeat load replaces the headline instead of adding a
                // second one.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(headline);
            }
        }).build());
    }
}
