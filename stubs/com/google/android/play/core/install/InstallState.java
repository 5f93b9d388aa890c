package com.google.android.play.core.install;

/** Stand-in (see com.google.android.play.core.appupdate.AppUpdateManagerFactory): an install's progress. */
public class InstallState {
    private final int status;

    public InstallState(int status) {
        this.status = status;
    }

    public int installStatus() {
        return status;
    }
}
