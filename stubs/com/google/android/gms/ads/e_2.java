// Stand-in for Google Mobile Ads' AdLoader, as the shrunk SDK names it: a native ad loads when
// its unit id is non-empty.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.d_2;
import com.google.android.gms.ads.formats.k;

public class e_2 {
    private final a builder;

    e_2(a builder) {
        this.builder = builder;
    }

    /** Loads an ad. */
    public void a(f_2 request) {
        if (f_2.fills(builder.adUnitId)) {
            if (builder.adLoadedListener != null) {
                builder.adLoadedListener.a(new k(builder.adUnitId));
            }
            if (builder.adListener != null) {
                builder.adListener.J();
            }
        } else if (builder.adListener != null) {
            builder.adListener.D(o.ERROR_CODE_NO_FILL);
            builder.adListener.E(new o("No fill."));
        }
    }

    /** The loader's builder. */
    public static class a {
        final String adUnitId;
        k.a adLoadedListener;
        c_2 adListener;

        public a(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Sets the listener for a loaded native ad. */
        public a e(k.a listener) {
            adLoadedListener = listener;
            return this;
        }

        /** Sets the ad listener. */
        public a f(c_2 listener) {
            adListener = listener;
            return this;
        }

        /** Sets the native ad options. */
        public a g(d_2 options) {
            return this;
        }

        /** Builds the loader. */
        public e_2 a() {
            return new e_2(this);
        }
    }
}
