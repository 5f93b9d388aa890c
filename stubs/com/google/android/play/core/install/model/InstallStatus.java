/*
 * Unlike the library, this stub defines only FAILED, CANCELED and DOWNLOADED, with matching
 * values.
 */
package com.google.android.play.core.install.model;

/** Stand-in (see com.google.android.play.core.appupdate.AppUpdateManagerFactory). */
public final class InstallStatus {
    public static final int FAILED = 5;
    public static final int CANCELED = 6;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
