/*
 * Immutable pair of strings; AppInitializer stores the app name in details and the package name in
 * value.
 */
package com.torbetec.vidstatus.videostatus.model;

public class AppInfo {
    private final String details;
    private final String value;

    public AppInfo(String details, String value) {
        this.details = details;
        this.value = value;
    }

    public String getDetails() {
        return details;
    }

    public String getValue() {
        return value;
    }
}
