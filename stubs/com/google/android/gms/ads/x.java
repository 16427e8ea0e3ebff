// Stand-in for Google Mobile Ads' VideoOptions, as the shrunk SDK names it.
package com.google.android.gms.ads;

public class x {
    /** The options' builder. */
    public static class a {
        /** Sets whether videos start muted. */
        public a b(boolean startMuted) {
            return this;
        }

        /** Builds the options. */
        public x a() {
            return new x();
        }
    }
}
