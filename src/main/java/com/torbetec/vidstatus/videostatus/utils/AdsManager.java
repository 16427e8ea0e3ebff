/*
 * Holds one static step that starts the Google Mobile Ads SDK with the given activity as context.
 */
package com.torbetec.vidstatus.videostatus.utils;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class AdsManager {
    /** Initialises the AdMob SDK. */
    public static void initialize(Activity activity) {
        MobileAds.initialize(activity);
    }
}
