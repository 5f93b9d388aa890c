package com.google.android.gms.ads.nativead;

/** Stand-in (see com.google.android.gms.ads.MobileAds): a loaded native ad. */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
