package com.google.android.play.core.install;

/** Stand-in (see com.google.android.play.core.appupdate.AppUpdateManagerFactory). */
public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
