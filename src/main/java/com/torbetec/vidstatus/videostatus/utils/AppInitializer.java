/*
 * Writes the app's session-wide identity into a static holder that is read later through
 * AppSession.
 */
package com.torbetec.vidstatus.videostatus.utils;

import android.app.Activity;

import com.torbetec.vidstatus.videostatus.R;
import com.torbetec.vidstatus.videostatus.common.AppSession;
import com.torbetec.vidstatus.videostatus.model.AppInfo;

/**
 * Fills AppSession.appInfo for the session with the app's name and package.
 */
public class AppInitializer {
    private final Activity activity;

    public AppInitializer(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        // Reads both values from the held activity at call time and replaces any earlier AppInfo,
        // so a repeated call only overwrites it.
        AppSession.appInfo = new AppInfo(activity.getString(R.string.app_name), activity.getPackageName());
    }
}
