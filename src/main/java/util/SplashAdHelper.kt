package util

import android.app.Activity
import android.content.Context
import ads.AdsManager
import config.AppWifiState

/** Ads for the splash screen. */
class SplashAdHelper {
    /** Starts loading the app-open ad that the splash shows when its countdown ends. */
    fun loadAds(activity: Activity, context: Context) {
        AdsManager.AdsLoaderImpl().loadAppOpenAd(context, false, AppWifiState.placement)
    }
}
