/*
 * Puts every ad request behind a connectivity check and a premium flag, then hands it to
 * AppOpenAds, NativeAds or InterstitialAds. Shared state lives in this singleton and in
 * AppWifiState: the progress dialog, the countdown and adsEnabled, which a finished interstitial
 * load sets and a shown interstitial clears. Interstitials follow a load-then-show order.
 * loadInterstitialAd shows a blocking dialog and starts an eight-second timer whose end resets the
 * loading flags and reports onLoaded. showInterstitialAd then shows the cached ad at once or after
 * a two-second timer.
 */
package ads

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.os.CountDownTimer
import android.util.Log
import android.view.ViewGroup
import com.open.wifi.freewificonnect.R
import com.open.wifi.freewificonnect.ads.NativeAD
import config.AppWifiState

/**
 * progressDialog is built from a caller's Context and kept in this object's static field; the
 * annotation silences lint's warning about holding a context statically.
 */
@SuppressLint("StaticFieldLeak")
object AdsManager {

    val tag: String = AdsManager::class.java.simpleName
    var progressDialog: ProgressDialog? = null
    /**
     * In seconds; multiplied by 1000 to give the two-second wait in showInterstitialAd.
     */
    private val interstitialDelay: Long = 2
    /**
     * In seconds; used only as the eight-second length of the timer in loadInterstitialAd.
     */
    private val appOpenDelay: Long = 8
    /**
     * Rounded-up seconds left on whichever timer ticked last, for example 7,400 ms left gives 7 +
     * 1 = 8; each timer resets it to 0 when it finishes.
     */
    private var countdownSeconds: Long = 0
    /**
     * Starts true, so the first interstitial show after launch is not skipped.
     */
    private var adsEnabled: Boolean = true

    /**
     * Has no abstract members; AdsLoaderImpl is the subclass that makes it possible to create an
     * instance.
     */
    abstract class AdsLoader {
        fun loadAppOpenAd(context: Context, isPrimium: Boolean, placement: Int) {
            Log.e(tag, "Load_AppOpenAd: ==")
            val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // True only when the active network is Wi-Fi or mobile data and is connected; no
            // active network, or any other network type, gives false. Every method below repeats
            // this test.
            val isConncted = if (connectivityManager.activeNetworkInfo != null) {
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo!!.type == ConnectivityManager.TYPE_WIFI) networkInfo.isConnected else networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected
            } else false

            if (isConncted && !isPrimium) {
                // An app-open ad is requested only when the current SSID differs from the last one
                // recorded in AppWifiState.
                if (AppWifiState.getConnectedSsid() != AppWifiState.getLastSsid()) {
                    AppOpenAds.apply { context.loadAppOpenAd(isPrimium, placement) }
                }
            }
        }

        fun showAppOpenAd(context: Context, isPrimium: Boolean, placement: Int, onAppOpenShowAds: AdCallback) {
            Log.e("SplashScreenActivity", "Show_AppOpenAd: 1")
            val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConncted = if (connectivityManager.activeNetworkInfo != null) {
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo!!.type == ConnectivityManager.TYPE_WIFI) networkInfo.isConnected else networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected
            } else false
            // Premium or offline ends in onAdClosed, so the caller always gets a callback.
            if (isConncted && !isPrimium) {
                Log.e(tag, "Show_AppOpenAd: 1")
                AppOpenAds.apply { context.showAppOpenAd(isPrimium, placement, onAppOpenShowAds) }
            } else onAppOpenShowAds.onAdClosed()
        }

        fun loadNativeAd(
            context: Context,
            isPremium: Boolean,
            adsNative: ViewGroup,
            layoutResId: Int,
            nativeAD: NativeAD,
            onNativeAds: NativeAdCallback
        ) {
            val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConncted = if (connectivityManager.activeNetworkInfo != null) {
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo!!.type == ConnectivityManager.TYPE_WIFI) networkInfo.isConnected else networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected
            } else false
            // Offline or premium returns without calling onNativeAds.
            if (isConncted && !isPremium)
                NativeAds.loadNativeAd(
                    context,
                    adsNative,
                    layoutResId,
                    nativeAD,
                    onNativeAds
                )
        }

        fun loadInterstitialAd(context: Context, isPremium: Boolean, onInterAdsLoadAds: AdLoadCallback) {
            val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConncted = if (connectivityManager.activeNetworkInfo != null) {
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo!!.type == ConnectivityManager.TYPE_WIFI) networkInfo.isConnected else networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected
            } else false
            // Offline or premium reports onLoaded at once, so the caller goes on as if loading had
            // finished.
            if (isConncted && !isPremium) {
                // A load already running or an ad already cached answers onFailed instead of
                // starting a second load.
                if (!AppWifiState.isInterstitialLoading() && AppWifiState.getInterstitialAd() == null) {
                    AppWifiState.setInterstitialLoading(true)
                    // The dialog cannot be cancelled by the user, so it stays up until
                    // dismissProgressDialog is called.
                    context.showProgressDialog()
                    val countDownTimer =
                        object : CountDownTimer((appOpenDelay * 1000), 1000) {
                            @SuppressLint("SetTextI18n")
                            override fun onTick(millisUntilFinished: Long) {
                                countdownSeconds = (millisUntilFinished / 1000) + 1
                            }

                            // If the timer runs to the end, it closes the dialog, re-enables
                            // shows, clears both flags and reports onLoaded, whatever the load's
                            // own outcome.
                            override fun onFinish() {
                                countdownSeconds = 0
                                context.dismissProgressDialog()
                                adsEnabled = true
                                AppWifiState.setInterstitialShowing(false)
                                AppWifiState.setInterstitialLoading(false)
                                onInterAdsLoadAds.onLoaded()
                            }
                        }
                    // The dialog and timer are passed along so InterstitialAds can act on them;
                    // the timer starts only after this call returns.
                    InterstitialAds.apply { context.loadInterstitialAd(
                        onInterAdsLoadAds,
                        progressDialog,
                        countDownTimer
                    ) }
                    countDownTimer.start()
                } else onInterAdsLoadAds.onFailed()
            } else onInterAdsLoadAds.onLoaded()
        }

        fun showInterstitialAd(
            context: Context,
            isPremium: Boolean,
            onInterstitialAds: InterstitialCallback
        ) {
            val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConncted = if (connectivityManager.activeNetworkInfo != null) {
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo!!.type == ConnectivityManager.TYPE_WIFI) networkInfo.isConnected else networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected
            } else false
            // Offline or premium answers result 7 without showing anything.
            if (isConncted && !isPremium) {
                // Cleared after an ad is shown and set again only when a load's timer finishes.
                // Until then the ad is skipped with result 1.
                if (!adsEnabled) {
                    Log.e(tag, "Show_InterstitialAds: misAdsShow")
                    onInterstitialAds.onAdResult(1)
                    return
                }
                // The interstitial count is reset on every show attempt that gets past the
                // adsEnabled check.
                AppWifiState.setInterstitialCount(0)
                Log.e(tag, "Show_InterstitialAds: 0001")
                // When not allowed, there is no delay: the cached ad is shown at once, or the
                // result is 5 when none is cached.
                if (!AppWifiState.isInterstitialAllowed()) {
                    Log.e(tag, "Show_InterstitialAds: 0004")
                    if (AppWifiState.getInterstitialAd() != null) {
                        InterstitialAds.apply { context.showInterstitialAd(isPremium, onInterstitialAds) }
                    } else {
                        onInterstitialAds.onAdResult(5)
                    }
                } else {
                    // Waits two seconds, then shows the cached ad, or answers 4 if no ad is cached
                    // by then.
                    object : CountDownTimer((interstitialDelay * 1000), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            countdownSeconds = (millisUntilFinished / 1000) + 1
                        }

                        override fun onFinish() {
                            countdownSeconds = 0
                            if (AppWifiState.getInterstitialAd() != null) {
                                // Dismisses whatever dialog progressDialog currently holds, which
                                // is the one from the latest load, if any.
                                context.dismissProgressDialog()
                                adsEnabled = false
                                InterstitialAds.apply { context.showInterstitialAd(isPremium, onInterstitialAds) }
                            } else {
                                Log.e(tag, "Show_InterstitialAds: 0003")
                                context.dismissProgressDialog()
                                onInterstitialAds.onAdResult(4)
                            }
                        }
                    }.start()
                }
            } else onInterstitialAds.onAdResult(7)
        }

        /**
         * Each call builds a new dialog and overwrites the field, so dismissProgressDialog reaches
         * only the most recent one.
         */
        fun Context.showProgressDialog() {
            progressDialog = ProgressDialog(this, R.style.MyDialogTheme)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setMessage("Loading Ad..")
            progressDialog!!.show()
        }

        /**
         * Does nothing when no dialog has been created yet.
         */
        fun Context.dismissProgressDialog() {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        }
    }

    class AdsLoaderImpl : AdsLoader()
}
