/*
 * Shows the signal strength, SSID and connection status of the current Wi-Fi link. initView gets
 * the WifiManager, calls updateStatus(true), which schedules checkConnection after 6 s, fills in
 * the readings straight away with updateSignal, and registers one receiver for P2P and
 * connectivity actions. Gated by state and lastState, that receiver refreshes when P2P is enabled,
 * rechecks 200 ms after a connectivity change through verifyConnection, and finishes the activity
 * for any other value. The receiver is unregistered in onDestroy.
 */
package com.open.wifi.freewificonnect.activity

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.networkinfo.WifiStrengthMeterBinding
import com.open.wifi.freewificonnect.receiver.WiFiDirectBroadcastReceiver
import config.AppWifiState

class WifiStrengthMeterActivity : AppCompatActivity() {
    lateinit var binding: WifiStrengthMeterBinding
    lateinit var wifi: WifiManager
    lateinit var receiver: WiFiDirectBroadcastReceiver
    /**
     * The last RSSI reading in dBm, set only by updateSignal.
     */
    var rssi = 0
    var state = 0
    var lastState = 0
    /**
     * Bound to the looper of the thread that constructs the activity.
     */
    val handler = Handler(Looper.myLooper()!!)
    fun updateStatus(canPing: Boolean) {
        // Shows "Connecting..." until checkConnection gives the final status 6000 ms later.
        binding.statusText.text = if(wifi.connectionInfo.ipAddress!=0) "Connected"
        else "Connecting..."
        // Every caller in this file passes true; false would show the placeholders at once.
        if (canPing){
            handler.postDelayed({checkConnection()},6000)
        }else showNoNetwork()
    }

    private fun checkConnection() {
        binding.statusText.text = if(wifi.connectionInfo.ipAddress!=0) "Connected"
        else "Not Connected"
        // Signal readings are refreshed only when an address has been assigned.
        if(wifi.connectionInfo.ipAddress!=0)updateSignal()
    }

    private fun onCloseClick(view: View) {
        finish()
    }
    fun initListeners(){
        binding.backButton.setOnClickListener{onCloseClick(it)}
    }
    fun updateSignal(){
        rssi = wifi.connectionInfo.rssi
        binding.rssiText.text = rssi.toString()
        // The SSID fields are filled only once the supplicant state is COMPLETED. Otherwise coarse
        // location is requested with request code 12.
        if(wifi.connectionInfo.supplicantState==SupplicantState.COMPLETED){
            binding.ssidText.text = wifi.connectionInfo.ssid.replace("\"","")
            binding.networkNameText.text = wifi.connectionInfo.ssid.replace("\"","")
        }else{
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 12)
            }
        }
        // The first matching threshold wins: -60 fails the -50 check but passes -67, so it shows
        // "Good", and -95 shows "No signal!".
        binding.signalQualityText.text = when {
                    rssi >= -30 -> "Very Excellent"
                    rssi >= -50 -> "Excellent"
                    rssi >= -67 -> "Good"
                    rssi >= -90 -> "Weak"
                    else -> "No signal!"
                }
    }
    fun initView() {
        wifi = getSystemService(Context.WIFI_SERVICE) as WifiManager
        updateStatus(true)
        // Same gating as a first-event guard: the first callback only sets state. Any value other
        // than enabled or CONNECTIVITY_CHANGED closes the screen.
        receiver = WiFiDirectBroadcastReceiver{wifiState: Int ->
            if(state>0&&lastState!=wifiState){
                lastState = wifiState
                if(wifiState==WifiP2pManager.WIFI_P2P_STATE_ENABLED){
                    updateStatus(true)
                    setConnectedVisibility(true)
                    Toast.makeText(this,"Wifi turned on",Toast.LENGTH_SHORT).show()
                }else if(wifiState==WiFiDirectBroadcastReceiver.CONNECTIVITY_CHANGED){
                    setConnectedVisibility(true)
                    val handler = Handler(Looper.myLooper()!!)
                    handler.postDelayed({
                        verifyConnection()
                    },200)
                }else{
                    finish()
                }
            }
            state = 1
        }
        // Readings appear at once, before the 6 s status check.
        updateSignal()
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        // Both actions reach the same callback, so wifiState must tell them apart.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered once here and paired with the unregisterReceiver call in onDestroy.
        registerReceiver(receiver,intentFilter)
    }

    private fun verifyConnection() {
        // Also updates the shared AppWifiState.currentNetwork.isConnected flag, which other
        // screens read.
        if(wifi.connectionInfo.ipAddress==0){
            binding.statusText.text = "Not Connected"
            AppWifiState.currentNetwork.isConnected = false
            showNoNetwork()
        }else{
            updateSignal()
            binding.statusText.text = "Connected"
            AppWifiState.currentNetwork.isConnected = true
        }
    }

    fun showNoNetwork(){
        binding.signalQualityText.text = "-"
        binding.rssiText.text = "-"
        binding.ssidText.text = "No Network"
        binding.networkNameText.text = "No Network"
        binding.statusText.text = "-"
    }
    /**
     * Callers in this file pass only true, so receiver events bring the meter layout back into
     * view.
     */
    fun setConnectedVisibility(connected: Boolean){
        if(!connected){
            binding.wifiOffLayout.visibility = View.VISIBLE
            binding.meterLayout.visibility = View.GONE
        }else{
            binding.wifiOffLayout.visibility = View.GONE
            binding.meterLayout.visibility = View.VISIBLE
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WifiStrengthMeterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListeners()
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
