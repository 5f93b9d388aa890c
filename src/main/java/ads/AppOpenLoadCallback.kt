/*
 * Records the result of the load started in AppOpenAds.loadAppOpenAd in AppWifiState. Both
 * outcomes clear the loading flag. Success stores the ad, and failure clears any stored one.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import config.AppWifiState

class AppOpenLoadCallback : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AppWifiState.setAppOpenLoading(false)
        // A null ad makes the next showAppOpenAd load again and close at once.
        AppWifiState.setAppOpenAd(null)
        Log.d(AppOpenAds.tag, "ADSMANAGE: onAdFailedToLoad:AppOpenAds->AdMob1 ->$adError")
    }

    override fun onAdLoaded(openAd: AppOpenAd) {
        AppWifiState.setAppOpenLoading(false)
        AppWifiState.setAppOpenAd(openAd)
        Log.d(AppOpenAds.tag, "ADSMANAGE: onAdLoaded:AppOpenAds->AdMob  $openAd")

    }

}
