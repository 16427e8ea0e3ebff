package com.torbetec.vidstatus.videostatus.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.facebook.ads.InterstitialAd;
import com.torbetec.vidstatus.videostatus.MyApplication;

public class AdDisplayHelper {

    /**
     * Shows the Audience Network interstitial when it is loaded, else the AdMob one when that is
     * loaded, else nothing. The Unity placement is not used.
     */
    public static void showInterstitial(InterstitialAd fbInterstitial, com.google.android.gms.ads.InterstitialAd adMobInterstitial, String unityPlacement) {
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
            MyApplication.isAdShowing = true;
        } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
            MyApplication.isAdShowing = true;
        }
    }

    /** Opens the app's store page, in the store app when there is one. */
    public static void rateApp(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /** Opens the store page of the package, in the store app when there is one. */
    public static void openStorePage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
