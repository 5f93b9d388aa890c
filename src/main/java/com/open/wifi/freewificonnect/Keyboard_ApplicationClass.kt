/*
 * Sets up ads and startup code when the process starts, then tracks the most recently started
 * activity. Each time the whole app returns to the foreground, it shows an app-open ad on that
 * activity unless suppression flags or the top activity's class rule it out. The companion holds
 * an encrypted SharedPreferences read and written through getInt and putInt. That store is only
 * assigned late in onCreate, so preference calls made before then get null or throw.
 */
package com.open.wifi.freewificonnect

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log

import ads.AdState
import ads.AdsManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.google.android.gms.ads.MobileAds

import setup.AppSetup
import startup.StartupInitializer
import config.AppWifiState

class Keyboard_ApplicationClass : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {
    companion object {
        lateinit var application: Application
        lateinit var instance: Keyboard_ApplicationClass
         var preferences: SharedPreferences? = null

        /**
         * Yields null while preferences is still unset; otherwise the stored int, or 0 when the
         * key is absent.
         */
        fun getInt(key: String): Int? {
            var value: Int? = null
            sharedPreferences?.let {
                value = it.getInt(key, 0)
            }
            return value
        }


        val sharedPreferences: SharedPreferences?
            get() = preferences

        /**
         * The non-null assertion throws if called before onCreate creates the store; apply writes
         * asynchronously.
         */
        fun putInt(key: String, value: Int) {
            sharedPreferences!!.edit().putInt(key, value).apply()

        }



    }

    var currentActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {

        // When tracking is disabled, currentActivity keeps whatever activity it held before.
        if (!AppWifiState.isActivityTrackingDisabled()) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Driven by ProcessLifecycleOwner, so this fires once when the app as a whole comes to the
     * foreground, not on every activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {

        try {
            val am = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // The top activity of the most recent task identifies the screen the user is returning
            // to.
            val cn = am.getRunningTasks(1)[0].topActivity

            Log.d(
                "BalanceCheckerApplication",
                "onAppForegroundedClass : " + cn!!.className
            )
            // Clear the ad flags instead of showing the app-open ad
            if (AdState.adShown || AdState.adShownState!! || AppWifiState.isAppOpenAdDisabled()) {
                AdState.adShown = false
                AdState.adShownState = false
                return
            }
            // No app-open ad is shown over the splash screen, the permission screen or the ads
            // SDK's own ad activity.
            if (cn.className == "com.open.wifi.freewificonnect.activity.SplashSceenActivity" || cn.className == "com.google.android.gms.ads.AdActivity" || cn.className == "com.open.wifi.freewificonnect.activity.PermisionActivity"
            ) {
                return
            } else {
                Log.e(
                    "BalanceCheckerApplication",
                    "onAppForegrounded: " + AdState.adShown + " " + AdState.adShownState
                )
                // The property is copied to a local so the null check also covers its use in the
                // call.
                val activity = currentActivity
                if (activity != null)
                    AdsManager.AdsLoaderImpl().showAppOpenAd(
                        activity,
                        false,
                        AppWifiState.placement,
                        AppOpenAdCallback()
                    )
            }

        } catch (e: Exception) {
            // Any failure, such as an empty task list or a null top activity, is printed and the
            // ad is skipped.
            e.printStackTrace()
        }

    }


@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onEnteredBackground() {
        // App in background
    }


    override fun onCreate() {
        super.onCreate()
        application=this
        StartupInitializer.initialize(this)
        MobileAds.initialize(this)
        instance=this
        AppSetup.initialize(applicationContext,894,false)

        // Requests an app-open ad at startup for the same placement used later by showAppOpenAd.
        AdsManager.AdsLoaderImpl()
            .loadAppOpenAd(this, false, AppWifiState.placement)


        // These registrations are what route activity starts to onActivityStarted and process
        // foregrounding to onAppForegrounded.
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)



        // The master key lives in the Android Keystore and protects the encrypted preferences
        // file.
        val masterKey = MasterKey.Builder(this)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // The file is named after the app_name string. Keys are encrypted deterministically with
        // AES256-SIV so lookups by key still work, and values with AES256-GCM.
        preferences = EncryptedSharedPreferences.create(
            this,
            this.getString(R.string.app_name),
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
