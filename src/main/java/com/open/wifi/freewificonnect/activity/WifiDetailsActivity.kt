/*
 * Shows the Wi-Fi network held in AppWifiState.networkInfo, with its name, security, signal level,
 * band and connection status. It keeps the status label and button current while the screen is
 * open. onCreate registers a WiFiDirectBroadcastReceiver for Wi-Fi P2P state and connectivity
 * broadcasts, and onDestroy unregisters it. The receiver's callback schedules delayed re-checks of
 * the assigned IP address. Those re-checks rewrite the label and button and set isConnected on the
 * shared network object. The button opens the system Wi-Fi panel or settings, and returning from
 * the panel triggers one more re-check.
 */
package com.open.wifi.freewificonnect.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import ads.AdState
import app.networkinfo.WifiDetailsBinding
import config.AppWifiState
import model.WifiNetwork
import com.open.wifi.freewificonnect.receiver.WiFiDirectBroadcastReceiver

class WifiDetailsActivity : AppCompatActivity() {
    lateinit var binding: WifiDetailsBinding

    private lateinit var connectivityManager: ConnectivityManager

    lateinit var networkInfo: WifiNetwork
    private lateinit var wifiConfiguration: WifiConfiguration
    lateinit var wifiManager: WifiManager

    lateinit var mReceiver: WiFiDirectBroadcastReceiver

    // 0 until the receiver has delivered its first broadcast, then 1
    var wifiStatus = 0
    /**
     * The last state code seen by the receiver callback, used to drop repeats.
     */
    var lastWifiState = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WifiDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initWifi()
        bindWifiInfo()
        setClickListeners()
    }

    override fun onDestroy() {
        unregisterReceiver(mReceiver)
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }




    /**
     * Each check is a plain substring test, so the pieces can stack. Example: "[WPA2-PSK-CCMP]"
     * contains "WPA", "WPA2" and "PSK", giving "WPA/WPA2/PSK". A string with none of them gives
     * "NONE".
     */
    fun getSecurityType(capabilities: String): String {
        var type = ""
        if (capabilities.contains("WPA")) type += "WPA/"
        if (capabilities.contains("WPA2")) type += "WPA2/"
        if (capabilities.contains("PSK")) type += "PSK"
        if (type == "") type = "NONE"
        return type
    }

    private fun bindWifiInfo() {
        val network = this.networkInfo

        binding.txtDevice.text = Build.MODEL
        binding.txtCapablity.text = getSecurityType(network.capabilities.toString())
        binding.txtNetworkName.text = network.ssid
        binding.txtLevel.text = network.level.toString()
        val wifiEnabled = wifiManager.isWifiEnabled
        // WifiManager reports an IP address of 0 when the device has no IPv4 address on Wi-Fi, so
        // 0 counts as not connected, whatever the stored status.
        val ipAddress = wifiManager.connectionInfo.ipAddress
        binding.txtStatus.text =
            if (ipAddress == 0 || AppWifiState.networkInfo.status != 1) "Not Connected" else "Connected"
        // The button is shown only when Wi-Fi is on and the stored network's status is 1.
        // Otherwise it keeps the visibility set by the layout.
        if (wifiEnabled && AppWifiState.networkInfo.status == 1) {
            binding.btnWiFi.visibility = View.VISIBLE
            binding.btnWiFi.text = "Disconnect"
        }
        binding.txtFrequency.text =
            if (network.frequency < 2480) "2.4GHz" else (network.frequency / 1000).toString() + "GHz"


    }

    private fun initWifi() {
        networkInfo = AppWifiState.networkInfo
        wifiManager = this.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        wifiConfiguration = WifiConfiguration()
        // The first broadcast delivered after registration only sets wifiStatus to 1 and triggers
        // no UI work. Later broadcasts act only while the stored network's status is 1.
        mReceiver = WiFiDirectBroadcastReceiver { wifiState ->

            if (wifiStatus > 0 && AppWifiState.networkInfo.status == 1) {
                // A repeat of the last state is ignored, except CONNECTIVITY_CHANGED, which always
                // schedules a refresh.
                if (lastWifiState != wifiState) {
                    lastWifiState = wifiState
                    when (wifiState) {
                        WiFiDirectBroadcastReceiver.CONNECTIVITY_CHANGED -> {
                            scheduleStatusUpdate(100)

                        }

                        WifiP2pManager.WIFI_P2P_STATE_ENABLED -> {
                            Toast.makeText(this, "Wifi turned On", Toast.LENGTH_SHORT).show()
                            // On the enabled state, the re-check is posted after 2000 ms and then
                            // delays another 4000 ms, so the label updates about 6 s after the
                            // broadcast.
                            Handler(Looper.myLooper()!!).postDelayed({
                                scheduleStatusUpdate(4000)

                            }, 2000)
                        }

                        else -> {

                            // Any other state code, such as P2P disabled, marks the stored network
                            // as not connected. The toast appears only if Wi-Fi itself is off.
                            if (!wifiManager.isWifiEnabled)
                                Toast.makeText(this, "Wifi turned off", Toast.LENGTH_SHORT).show()
                            AppWifiState.networkInfo.isConnected = false

                        }
                    }
                } else if (wifiState == WiFiDirectBroadcastReceiver.CONNECTIVITY_CHANGED) {
                    scheduleStatusUpdate(100)

                }
            }
            wifiStatus = 1
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // This registration is undone in onDestroy.
        registerReceiver(mReceiver, intentFilter)
    }

    private fun setClickListeners() {
        binding.imgback.setOnClickListener { finish() }

        binding.btnWiFi.setOnClickListener {
            // Android 10 and above opens the Wi-Fi settings panel for a result, so
            // onActivityResult can re-check on return. Older versions open the full settings
            // screen without a result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                AdState.adShown = true
                startActivityForResult(Intent(Settings.Panel.ACTION_WIFI), 101)
            } else {
                AdState.adShown = true
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }

    /**
     * Does nothing unless the stored network's status is 1. After the delay, the IP address
     * decides both the UI text and isConnected on the shared network object.
     */
    private fun scheduleStatusUpdate(millis: Long) {

        if (AppWifiState.networkInfo.status == 1) {
            Handler(Looper.myLooper()!!).postDelayed({
                if (wifiManager.connectionInfo.ipAddress == 0) {
                    binding.txtStatus.text = "Not Connected"
                    binding.btnWiFi.text = "Connect"
                    AppWifiState.networkInfo.isConnected = false
                } else {
                    binding.txtStatus.text = "Connected"
                    binding.btnWiFi.text = "Disconnect"
                    AppWifiState.networkInfo.isConnected = true
                }
            }, millis)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 101 is the request code the button uses for the Wi-Fi panel.
        if (requestCode == 101) {
            scheduleStatusUpdate(100)
        }
    }


}
