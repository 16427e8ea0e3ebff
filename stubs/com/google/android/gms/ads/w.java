// Stand-in for Google Mobile Ads' VideoController, as the shrunk SDK names it: no ad holds video.
package com.google.android.gms.ads;

public class w {
    /** Whether the ad holds a video. */
    public boolean a() {
        return false;
    }

    /** Sets the video lifecycle callbacks. */
    public void b(a callbacks) {
    }

    public static abstract class a {
        /** The video ended. */
        public void a() {
        }
    }
}
