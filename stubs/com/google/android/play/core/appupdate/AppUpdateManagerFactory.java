package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * Stand-in for Play's in-app update service, an app-store service that is not rebuilt here. The
 * classes of this folder have only the members the app calls. The store reports no update unless a
 * test's own call to setStandInUpdateAvailable(true) offers one.
 */
public final class AppUpdateManagerFactory {
    static boolean updateAvailable = false;

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }

    /** For tests only: whether the store offers an update. */
    public static void setStandInUpdateAvailable(boolean available) {
        updateAvailable = available;
    }
}
