// Stand-in for Audience Network's NativeAd: it loads when its placement id is non-empty, and its
// headline is its placement id.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        if (placementId != null && !placementId.isEmpty()) {
            // Calls back before loadAd returns, where the real SDK loads over the network.
            config.listener.onAdLoaded(this);
        } else {
            config.listener.onError(this, AdError.NO_FILL);
        }
    }

    /**
     * Returns the placement id, not the loaded ad's headline text as the real SDK does.
     */
    public String getAdHeadline() {
        return placementId;
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
