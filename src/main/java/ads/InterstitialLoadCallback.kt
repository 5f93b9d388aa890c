package ads

import android.app.ProgressDialog
import android.os.CountDownTimer
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import config.AppWifiState

/**
 * The timer and the optional progress dialog belong to the caller's loading wait, and this
 * callback ends them.
 */
class InterstitialLoadCallback(
    val dialog: ProgressDialog?, val callback: AdLoadCallback,
    val timer: CountDownTimer
) :
    InterstitialAdLoadCallback() {
    /**
     * On failure the timer is cancelled too, or its end would report onLoaded after onFailed and
     * the caller would go on twice. The dialog closes before the listener runs.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AppWifiState.setInterstitialLoading(false)
        timer.cancel()
        AppWifiState.setInterstitialAd(null)
        if (dialog != null) {
            dialog.dismiss()
        }
        Log.d(
            InterstitialAds.tag,
            "ADSMANAGE: InterstitialAd onAdFailedToLoad:->AdMob ->" + adError.message
        )
        callback.onFailed()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        AppWifiState.setInterstitialLoading(false)
        // The timer is cancelled first so its callbacks cannot fire after the ad has arrived.
        timer.cancel()
        AppWifiState.setInterstitialAd(interstitialAd)
        if (dialog != null) {
            dialog.dismiss()
        }
        Log.d(InterstitialAds.tag, "ADSMANAGE: InterstitialAd onAdLoaded:->AdMob")
        callback.onLoaded()
    }
}
