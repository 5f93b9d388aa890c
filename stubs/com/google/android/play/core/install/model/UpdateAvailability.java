/*
 * Unlike the library, this stub omits UNKNOWN and the developer-triggered-update value.
 */
package com.google.android.play.core.install.model;

/** Stand-in (see com.google.android.play.core.appupdate.AppUpdateManagerFactory). */
public final class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private UpdateAvailability() {
    }
}
