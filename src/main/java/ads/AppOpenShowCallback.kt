/*
 * Handles the full-screen events of a shown app-open ad. After a dismissal or a failed show it
 * drops the stored ad, notifies the caller, then loads again with the same placement.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import config.AppWifiState

class AppOpenShowCallback(
    val callback: AdCallback,
    val context: Context,
    val isInternet: Boolean?,
    val placement: Int
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Cleared before the reload so the used ad is never shown twice.
        AppWifiState.setAppOpenAd(null)
        callback.onAdClosed()
        AppOpenAds.apply {
            // isInternet must be non-null, or the !! throws after the caller was already notified.
            context.loadAppOpenAd(isInternet!!, placement)
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppWifiState.setAppOpenAd(null)
        callback.onAdFailed()
        AppOpenAds.apply {
            context.loadAppOpenAd(isInternet!!, placement)
        }    }

    override fun onAdShowedFullScreenContent() {

    }

}
