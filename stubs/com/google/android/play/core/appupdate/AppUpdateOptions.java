package com.google.android.play.core.appupdate;

/** Stand-in (see AppUpdateManagerFactory): how an update is to run. */
public class AppUpdateOptions {
    private final int type;

    private AppUpdateOptions(int type) {
        this.type = type;
    }

    public static Builder newBuilder(int type) {
        return new Builder(type);
    }

    public static class Builder {
        private final int type;

        Builder(int type) {
            this.type = type;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions(type);
        }
    }
}
