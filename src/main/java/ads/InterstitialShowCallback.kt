/*
 * Mirrors an interstitial's full-screen lifecycle into AppWifiState and passes its end to the
 * caller. Showing sets the showing flag, and a click sets the clicked flag. A dismissal or a
 * failed show clears the showing flag and the stored ad, then calls onAdResult(2) or onAdFailed.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import config.AppWifiState

class InterstitialShowCallback(private val callback: InterstitialCallback) :
    FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Set here only. This class never resets it.
        AppWifiState.setInterstitialClicked(true)
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AppWifiState.setInterstitialShowing(false)
        // With the ad cleared, the next showInterstitialAd reports 3 until a new load completes.
        AppWifiState.setInterstitialAd(null)
        Log.d(InterstitialAds.tag, "ADSMANAGE: InterstitialAd onAdDismissedFullScreenContent:->AdMob ")
        callback.onAdResult(2)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AppWifiState.setInterstitialShowing(false)
        // A failed show also drops the ad, so it is not retried.
        AppWifiState.setInterstitialAd(null)
        Log.d(
            InterstitialAds.tag,
            "ADSMANAGE: InterstitialAd onAdFailedToShowFullScreenContent:->AdMob->" + adError.message + " "
        )
        callback.onAdFailed()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AppWifiState.setInterstitialShowing(true)
    }
}
