/*
 * Handles the ad configuration response for the exit dialog's native ad slot and decides which
 * network fills it. Only the first config in the list is used to pick the path. Status 0 with type
 * 0 loads an AdMob native ad, and on failure AdFailListener clears the container and loads the
 * Facebook native ad instead. Type 1 loads an AdMob native ad with no fallback, and type 2 skips
 * AdMob and loads the Facebook ad straight away. Loaded AdMob ads are stored in the activity's
 * currentNativeAd and rendered through its populateNativeAdView.
 */
package com.torbetec.vidstatus.videostatus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.torbetec.vidstatus.videostatus.R;
import com.torbetec.vidstatus.videostatus.model.AdConfig;
import com.torbetec.vidstatus.videostatus.utils.BannerAdHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AdLoadCallback implements Callback<List<AdConfig>> {
    /**
     * Slot that receives the inflated AdMob native view; it is cleared before each ad is added so
     * it holds one ad view at a time, and AdFailListener also clears it.
     */
    final FrameLayout container;
    /**
     * Supplies the context, the currentNativeAd field and the view-binding method used by both
     * AdMob branches.
     */
    final MainActivity mainActivity;
    /**
     * Facebook native ad container, filled by the type 2 branch and by the fallback in
     * AdFailListener.
     */
    final NativeAdLayout nativeAdLayout;

    AdLoadCallback(MainActivity mainActivity, FrameLayout container, NativeAdLayout nativeAdLayout) {
        this.mainActivity = mainActivity;
        this.container = container;
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    public void onResponse(Call<List<AdConfig>> call, Response<List<AdConfig>> response) {

        // An unsuccessful, null or empty response leaves both containers exactly as inflated.
        if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
            AdConfig config = response.body().get(0);
            // NATIVE EXIT
            if (config.getAdStatus() == 0 && config.getAdType() == 0) {
                AdLoader.Builder builder = new AdLoader.Builder(mainActivity.activity, config.getAdmobNativeId());
                builder.forUnifiedNativeAd(nativeAd -> {
                    // The previous ad is destroyed before the field is replaced, so the
                    // activity holds one native ad at a time.
                    if (mainActivity.currentNativeAd != null) {
                        mainActivity.currentNativeAd.destroy();
                    }

                    mainActivity.currentNativeAd = nativeAd;
                    // The layout is inflated with a null parent so it can be added to the
                    // container below; the view with id unified is passed on as the
                    // UnifiedNativeAdView to fill.
                    RelativeLayout nativeContainer = (RelativeLayout) LayoutInflater.from(mainActivity.activity).inflate(R.layout.ad_creation, null);
                    mainActivity.populateNativeAdView(nativeAd, nativeContainer.findViewById(R.id.unified));
                    container.removeAllViews();
                    container.addView(nativeContainer);
                });

                // Video content in the native slot starts muted.
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                builder.withNativeAdOptions(adOptions);

                // Passing this callback lets the failure listener reach the container, the
                // activity and the Facebook layout.
                builder.withAdListener(new AdFailListener(this));
                AdLoader adLoader = builder.build();

                AdRequest adRequestAdMob = new AdRequest.Builder()
                        .addTestDevice("5169177B50E6BCF08177FD250318BFC3")
                        .build();
                adLoader.loadAd(adRequestAdMob);
            }

            // NATIVE ADMOB
            if (config.getAdType() == 1) {
                // Unlike type 0, this branch does not check the ad status, so type 1 loads
                // whatever the status is; its listener only forwards to the base class, so a
                // failed load adds nothing to the slot.
                AdLoader.Builder builder = new AdLoader.Builder(mainActivity.activity, config.getAdmobNativeId());
                builder.forUnifiedNativeAd(nativeAd -> {
                    if (mainActivity.currentNativeAd != null) {
                        mainActivity.currentNativeAd.destroy();
                    }

                    mainActivity.currentNativeAd = nativeAd;
                    RelativeLayout nativeContainer = (RelativeLayout) LayoutInflater.from(mainActivity.activity).inflate(R.layout.ad_creation, null);
                    mainActivity.populateNativeAdView(nativeAd, nativeContainer.findViewById(R.id.unified));
                    container.removeAllViews();
                    container.addView(nativeContainer);
                });

                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                builder.withNativeAdOptions(adOptions);

                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                });

                AdLoader adLoader = builder.build();
                AdRequest adRequestAdMob = new AdRequest.Builder()
                        .addTestDevice("5169177B50E6BCF08177FD250318BFC3")
                        .build();
                adLoader.loadAd(adRequestAdMob);
            }

            if (config.getAdType() == 2) {
                // The AdMob slot is hidden and cleared so only the Facebook layout shows.
                container.setVisibility(View.GONE);
                container.removeAllViews();

                BannerAdHelper.loadFbNativeAd(mainActivity.activity, nativeAdLayout);
            }

        }

    }

    /**
     * A network failure is ignored, leaving both containers as inflated.
     */
    @Override
    public void onFailure(Call<List<AdConfig>> call, Throwable t) {

    }
}
