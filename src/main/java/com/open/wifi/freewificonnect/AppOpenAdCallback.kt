/*
 * Logs a failed app-open ad and does nothing when the ad closes.
 */
package com.open.wifi.freewificonnect

import android.util.Log

import ads.AdCallback

class AppOpenAdCallback : AdCallback {
    override fun onAdFailed() {
        Log.e("BalanceCheckerApplication", "onAppForegrounded Open OnError: ")
    }

    override fun onAdClosed() {
    }
}
