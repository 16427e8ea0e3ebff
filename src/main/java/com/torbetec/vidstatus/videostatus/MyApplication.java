package com.torbetec.vidstatus.videostatus;

import android.app.Application;

public class MyApplication extends Application {
    /** Set while an interstitial shows; MainActivity clears it on resume. */
    public static boolean isAdShowing;
}
