/*
 * Shows the splash layout, asks SplashAdHelper to load ads, and starts a fixed countdown. When the
 * countdown ends it tries an app-open ad. The permission state is read once in setupWindow and
 * reduced to a target code. When the ad closes or fails, that code sends the user either to
 * MainActivity (code 1) or to PermisionActivity, with the code passed in the "permissions" extra.
 * The denial flags sit in the companion object, so they are shared by the whole process and are
 * overwritten on each check.
 */
package com.open.wifi.freewificonnect.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ads.AdCallback
import ads.AdsManager
import app.networkinfo.SplashBinding
import com.open.wifi.freewificonnect.R
import config.AppWifiState
import androidx.core.view.WindowInsetsControllerCompat
import util.SplashAdHelper

class SplashSceenActivity : AppCompatActivity() {
    lateinit var binding: SplashBinding
    /**
     * The splash lasts this many seconds before navigateNext runs.
     */
    var countdownSeconds: Long = 7
    private var secondsLeft: Long = 0
    private var countdown: CountDownTimer? = null


    private var targetCode = 0

    companion object {
        var locationDenied = false
        var nearbyWifiDenied = false
        var notificationDenied = false
    }

    private fun startCountdown(seconds: Long) {

        countdown = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds; for example, 6500 ms left gives 6 + 1 = 7.
                secondsLeft = (millisUntilFinished / 1000) + 1
            }

            override fun onFinish() {
                secondsLeft = 0
                if (application == null) return
                navigateNext()


            }
        }.start()

    }


    /**
     * Each flag is true when its permission is not yet granted.
     */
    private fun checkPermissions() {
        locationDenied =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        nearbyWifiDenied =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.NEARBY_WIFI_DEVICES
            ) != PackageManager.PERMISSION_GRANTED
        notificationDenied =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * The countdown starts before targetCode is set, but targetCode is first read when the timer
     * finishes, seconds later, so it is set by then.
     */
    private fun setupWindow() {
        val win: Window = window
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        win.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        win.statusBarColor = Color.TRANSPARENT
        win.navigationBarColor = resources.getColor(R.color.splashNave)
        val helper = WindowInsetsControllerCompat(window, window.decorView)
        helper.isAppearanceLightStatusBars = true
        startCountdown(countdownSeconds)
        checkPermissions()
        // The codes match PermisionActivity.takePermission. 13 asks for the full set of Android 13
        // permissions, 11 asks for fine location alone, and 1 needs no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (locationDenied || nearbyWifiDenied || notificationDenied) {
                targetCode = 13
            } else {
                targetCode = 1
            }
        } else {
            if (locationDenied) {
                targetCode=11
            }else{
                targetCode=1
            }
        }


    }


    private fun navigateNext() {
        val ads = AdsManager.AdsLoaderImpl()

        // A closed ad and a failed ad route the same way, so a missing ad never keeps the user on
        // the splash screen, which then finishes so that back does not return to it.
        ads.showAppOpenAd(this , false , AppWifiState.placement, object : AdCallback {
            override fun onAdClosed() {
                if (getTargetCode() == 1) {
                    Log.e(MainActivity.tag, "progress: multi 1")
                    startActivity(Intent(this@SplashSceenActivity, MainActivity::class.java))

                } else {
                    Log.e(MainActivity.tag, "progress: multi 2")
                    startActivity(
                        Intent(
                            this@SplashSceenActivity,
                            PermisionActivity::class.java
                        ).putExtra("permissions", getTargetCode())
                    )

                }
                finish()
            }

            override fun onAdFailed() {

                if (getTargetCode()==1){
                    Log.e(MainActivity.tag, "progress: multi 1")
                    startActivity(Intent(this@SplashSceenActivity,MainActivity::class.java))
                    
                }else{
                    Log.e(MainActivity.tag, "progress: multi 2")
                    startActivity(Intent(this@SplashSceenActivity,PermisionActivity::class.java).putExtra("permissions",getTargetCode()))
                    
                }
                finish()
            }
        })


    }
    
    /**
     * Read inside the ad callbacks, so the route uses the code as it stands when the ad finishes.
     */
    fun getTargetCode():Int=targetCode

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val splashAdHelper = SplashAdHelper()

        splashAdHelper.loadAds(this, this)

        setupWindow()
    }

    // A countdown left running would open the next screen from this dead activity.
    override fun onDestroy() {
        countdown?.cancel()
        super.onDestroy()
    }
}
