package com.open.wifi.freewificonnect.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.p2p.WifiP2pManager

/**
 * Hands the Wi-Fi P2P state (WifiP2pManager.WIFI_P2P_STATE_ENABLED or _DISABLED) of a P2P state
 * broadcast to onState, and CONNECTIVITY_CHANGED for a connectivity broadcast.
 */
class WiFiDirectBroadcastReceiver(private val onState: (Int) -> Unit) : BroadcastReceiver() {
    companion object {
        const val CONNECTIVITY_CHANGED = 50
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION ->
                onState(intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1))
            @Suppress("DEPRECATION") ConnectivityManager.CONNECTIVITY_ACTION -> onState(CONNECTIVITY_CHANGED)
        }
    }
}
