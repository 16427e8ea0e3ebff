package com.torbetec.vidstatus.videostatus.common;

import com.torbetec.vidstatus.videostatus.model.AppInfo;

/**
 * Values kept for the whole session. appInfo is filled by AppInitializer when the home screen is
 * created.
 */
public class AppSession {
    public static AppInfo appInfo;
}
