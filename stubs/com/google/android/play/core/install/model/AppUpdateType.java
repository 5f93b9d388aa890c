package com.google.android.play.core.install.model;

/** Stand-in (see com.google.android.play.core.appupdate.AppUpdateManagerFactory). */
public final class AppUpdateType {
    public static final int FLEXIBLE = 0;

    private AppUpdateType() {
    }
}
