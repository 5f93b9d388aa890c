package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in (see MobileAds): how loads are answered and ads shown. */
public final class StandIn {
    static boolean fill = false;

    private StandIn() {
    }

    /** Posts the answer to a load: onFilled, or onUnfilled with a no-fill error. */
    public static void answer(Runnable onFilled, LoadErrorListener onUnfilled) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                onFilled.run();
            } else {
                onUnfilled.onError(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    /** A full-screen ad is shown, then closed by the user at once. */
    public static void show(FullScreenContentCallback callback) {
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }

    /** A loaded full-screen ad: shown at once and closed by the user. */
    public abstract static class FullScreenAd {
        private FullScreenContentCallback fullScreenContentCallback;

        public FullScreenContentCallback getFullScreenContentCallback() {
            return fullScreenContentCallback;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            fullScreenContentCallback = callback;
        }

        public void show(android.app.Activity activity) {
            StandIn.show(fullScreenContentCallback);
        }
    }

    public interface LoadErrorListener {
        void onError(LoadAdError error);
    }
}
