/*
 * Loads and shows AdMob interstitials, keeping the ad and its loading and showing flags in
 * AppWifiState. loadInterstitialAd starts a load. Its InterstitialLoadCallback stores the ad,
 * stops the caller's timer and dialog, and notifies the caller. showInterstitialAd reports integer
 * codes: 1 when isInternet is true and a Wi-Fi or mobile connection is up, 3 when no ad is stored,
 * and 2 later through InterstitialShowCallback when a shown ad is dismissed.
 */
package ads

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.CountDownTimer
import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import config.AppWifiState

object InterstitialAds {
    val tag = this::class.java.simpleName

    // google
    fun Context.loadInterstitialAd(
        onInterAdsLoadAds: AdLoadCallback, dialog: ProgressDialog?,
        timer: CountDownTimer
    ) {
        val adId =
            if (AppWifiState.isTestMode()) {
                "ca-app-pub-3940256099942544/1033173712"
            } else {
                // May be null, and then the adId!! below throws before any load starts.
                AppWifiState.getInterstitialId()
            }
        Log.d(tag, "ADSMANAGE  InterstitialAd Admob->$adId")
        // Set before the load starts. InterstitialLoadCallback clears it on success or failure.
        AppWifiState.setInterstitialLoading(true)
        InterstitialAd.load(
            this,
            adId!!,
            com.google.android.gms.ads.AdRequest.Builder().build(),
            InterstitialLoadCallback(dialog, onInterAdsLoadAds, timer)
        )
    }

    fun Context.showInterstitialAd(
        isInternet: Boolean?,
        onInterstitialAds: InterstitialCallback
    ) {
        // A null isInternet throws here.
        if (isInternet!!) {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var connected = false
            if (connectivityManager.activeNetworkInfo != null) {
                connected = if (connectivityManager.activeNetworkInfo?.type ==
                    ConnectivityManager.TYPE_WIFI
                ) {
                    connectivityManager.activeNetworkInfo?.isConnected!!
                } else if (connectivityManager.activeNetworkInfo?.type ==
                    ConnectivityManager.TYPE_MOBILE
                ) {
                    connectivityManager.activeNetworkInfo?.isConnected!!
                } else {
                    // Other network types leave connected false, so the stored ad is used.
                    connected
                }
            }
            // A live connection returns code 1 and shows nothing.
            if (connected) {
                onInterstitialAds.onAdResult(1)
                return
            }
        }
        if (AppWifiState.getInterstitialAd() != null) {
            AppWifiState.getInterstitialAd().fullScreenContentCallback =
                InterstitialShowCallback(onInterstitialAds)
            // The receiver must be an Activity, or the cast throws.
            AppWifiState.getInterstitialAd().show(this as Activity)
        } else {
            Log.d(tag, "ADSMANAGE: InterstitialAd Ads Not Loaded:->AdMob ")
            // Resets the ad and the showing flag before reporting code 3, so the state matches "no
            // ad".
            AppWifiState.setInterstitialAd(null)
            AppWifiState.setInterstitialShowing(false)
            onInterstitialAds.onAdResult(3)
        }
    }
}
