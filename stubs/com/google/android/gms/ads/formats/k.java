// Stand-in for Google Mobile Ads' UnifiedNativeAd, as the shrunk SDK names it.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.w;

public class k extends UnifiedNativeAd {
    public k(String adUnitId) {
        super(adUnitId);
    }

    /** The icon. */
    public Image f() {
        return getIcon();
    }

    /** The star rating. */
    public Double i() {
        return getStarRating();
    }

    /** The video controller. */
    public w k() {
        return new w();
    }

    /** Listener for a loaded native ad. */
    public interface a {
        void a(k ad);
    }
}
