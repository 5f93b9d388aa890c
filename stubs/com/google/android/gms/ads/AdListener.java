package com.google.android.gms.ads;

/** Stand-in (see MobileAds): events of a native ad load. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
