package com.google.android.play.core.appupdate;

/** Stand-in (see AppUpdateManagerFactory): how an update is to run. */
public class AppUpdateOptions {
    private AppUpdateOptions() {
    }

    public static Builder newBuilder(int type) {
        return new Builder();
    }

    public static class Builder {
        public AppUpdateOptions build() {
            return new AppUpdateOptions();
        }
    }
}
