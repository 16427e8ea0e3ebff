// Stand-in for Google Mobile Ads' NativeAdOptions, as the shrunk SDK names it.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.x;

public class d_2 {
    /** The options' builder. */
    public static class a {
        /** Sets the video options. */
        public a h(x videoOptions) {
            return this;
        }

        /** Builds the options. */
        public d_2 a() {
            return new d_2();
        }
    }
}
