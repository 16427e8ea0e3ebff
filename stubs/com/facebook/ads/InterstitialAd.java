// Stand-in for Audience Network's InterstitialAd: it loads when its placement id is non-empty and
// shows only when loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        // Fills at once from the placement id alone and calls the listener before loadAd returns,
        // whereas the real SDK requests an ad over the network.
        loaded = placementId != null && !placementId.isEmpty();
        if (config.listener == null) {
            return;
        }
        if (loaded) {
            config.listener.onAdLoaded(this);
        } else {
            config.listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once. */
    public boolean show() {
        // Displays nothing and calls no listener, unlike the real show, which puts the ad on
        // screen and reports its display and dismissal.
        boolean shown = loaded;
        loaded = false;
        return shown;
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
