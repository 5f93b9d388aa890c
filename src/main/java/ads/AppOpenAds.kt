/*
 * Loads and shows AdMob app-open ads, keeping the loaded ad and a loading flag in AppWifiState.
 * loadAppOpenAd picks a unit id, drops calls whose placement differs from AppWifiState.placement,
 * can skip the load when offline, and starts a load that AppOpenLoadCallback completes.
 * showAppOpenAd shows the stored ad with an AppOpenShowCallback, which clears it and loads again
 * once the ad is dismissed or fails. If no ad is stored, it starts a load and reports closed at
 * once. Calling load well before show lets an ad be ready.
 */
package ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.google.android.gms.ads.appopen.AppOpenAd
import config.AppWifiState

object AppOpenAds {
    /**
     * Simple class name, also used as the log tag by AppOpenLoadCallback.
     */
    val tag = this::class.java.simpleName

    @SuppressLint("MissingPermission")
    fun Context.loadAppOpenAd(
        isInternet: Boolean,
        placement: Int
    ) {
        // In test mode a fixed unit id replaces the configured one.
        val appOpenId =
            if (AppWifiState.isTestMode())
                "ca-app-pub-3940256099942544/3419835294"
            else AppWifiState.getAppOpenId()
        // A null configured id ends the call without loading.
        appOpenId ?: return
        // Only the placement that equals AppWifiState.placement loads; any other value
        // returns without loading.
        if (placement != AppWifiState.placement) return
        try {
            // The connectivity check runs only when an ad is already stored and app-open is
            // enabled. With no stored ad, the load always goes ahead.
            if (AppWifiState.getAppOpenAd() != null && AppWifiState.isAppOpenEnabled()) {
                val connectivityManager =
                    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A null activeNetworkInfo counts as not connected. Network types other than Wi-Fi
                // or mobile also give false.
                val connected = connectivityManager.activeNetworkInfo?.let {
                    if (it.type == ConnectivityManager.TYPE_WIFI)
                        it.isConnected
                    else it.type == ConnectivityManager.TYPE_MOBILE && it.isConnected
                } ?: false
                if (!connected && isInternet) return

            }

            // Set before the load starts. AppOpenLoadCallback clears it on either outcome.
            AppWifiState.setAppOpenLoading(true)
            Log.d(tag, "ADSMANAGE  AppOpenID Admob->$appOpenId")
            AppOpenAd.load(
                this,
                appOpenId,
                com.google.android.gms.ads.AdRequest.Builder().build(),
                placement,
                AppOpenLoadCallback()
            )
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun Context.showAppOpenAd(
        isInternet: Boolean?,
        placement: Int,
        onAppOpenShowAds: AdCallback
    ) {

        // A wrong placement still calls onAdClosed, so the caller's flow goes on as if an ad had
        // closed.
        if (placement != AppWifiState.placement) {
            onAppOpenShowAds.onAdClosed()
            return
        }

        Log.e(
            "SplashScreenActivity",
            "showAppOpenAd: begin " + (AppWifiState.getAppOpenAd() == null) + "  " + (AppWifiState.getAppOpenAd() != null)
        )
        when {
            AppWifiState.getAppOpenAd() != null -> {

                when {
                    AppWifiState.getAppOpenAd() != null -> {

                        Log.e(
                            "SplashScreenActivity",
                            "showAppOpenAd: APP_OPEN_AD_ORIENTATION_PORTRAIT"
                        )
                        AppWifiState.getAppOpenAd()!!.fullScreenContentCallback =
                            AppOpenShowCallback(
                                onAppOpenShowAds,
                                this,
                                isInternet,
                                placement
                            )
                        // The receiver must be an Activity, or the cast throws.
                        AppWifiState.getAppOpenAd()!!.show(this as Activity)
                    }
                    else -> {
                        // isInternet must be non-null here, or the !! throws before onAdClosed
                        // runs.
                        this.loadAppOpenAd(isInternet!!, placement)
                        onAppOpenShowAds.onAdClosed()
                    }
                }
            }
            else -> {
                // With no stored ad, a load starts and the caller is released at once. The new ad
                // can only serve a later call.
                this.loadAppOpenAd(isInternet!!, placement)
                onAppOpenShowAds.onAdClosed()

            }
        }
    }


}
