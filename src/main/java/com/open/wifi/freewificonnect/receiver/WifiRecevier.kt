package com.open.wifi.freewificonnect.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Hands the hotspot (AP) state of an android.net.wifi.WIFI_AP_STATE_CHANGED broadcast to onState
 * as text: 10 disabling, 11 disabled, 12 enabling, 13 enabled, 14 failed.
 */
class WifiRecevier(private val onState: (String) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onState(intent.getIntExtra("wifi_state", 11).toString())
    }
}
