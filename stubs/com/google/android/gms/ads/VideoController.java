// Stand-in for Google Mobile Ads' VideoController: the stand-in's ads hold no video.
package com.google.android.gms.ads;

public class VideoController {
    /** Whether the ad holds a video. */
    public boolean a() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public static abstract class VideoLifecycleCallbacks {
        /** The video ended. */
        public void a() {
        }
    }
}
