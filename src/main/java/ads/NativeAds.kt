package ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.open.wifi.freewificonnect.ads.NativeAD
import config.AppWifiState

/** Loads a native ad into a slot. */
object NativeAds {
    val tag = this::class.java.simpleName

    /**
     * Only test mode has an ad unit. A loaded ad fills adsNative with layoutResId; a failed load
     * leaves the slot as it was.
     */
    fun loadNativeAd(
        context: Context,
        adsNative: ViewGroup,
        layoutResId: Int,
        nativeAD: NativeAD,
        onNativeAds: NativeAdCallback
    ) {
        if (!AppWifiState.isTestMode()) return
        AdLoader.Builder(context, "ca-app-pub-3940256099942544/2247696110")
            .forNativeAd {
                Log.d(tag, "ADSMANAGE: $nativeAD loaded")
                adsNative.removeAllViews()
                adsNative.addView(LayoutInflater.from(context).inflate(layoutResId, adsNative, false))
                onNativeAds.onNativeShown()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(tag, "ADSMANAGE: $nativeAD failed: ${adError.message}")
                    onNativeAds.onNativeFailed()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
