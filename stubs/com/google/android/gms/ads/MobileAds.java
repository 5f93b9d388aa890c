package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. The classes of
 * this folder have only the members the app calls. Every load answers "no fill" on the main
 * thread, as the SDK answers an unfilled request, unless a test's own call to
 * setStandInFill(true) asks for ads.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** For tests only: whether loads are filled. */
    public static void setStandInFill(boolean filled) {
        StandIn.fill = filled;
    }
}
