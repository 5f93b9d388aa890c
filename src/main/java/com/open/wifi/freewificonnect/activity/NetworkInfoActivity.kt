/*
 * Shows details of the current Wi-Fi connection on one screen. onCreate runs initWifi first,
 * because it sets the lateinit wifiManager, view model, scan list and receiver that dataGathering
 * and the receiver callback later read. dataGathering reads connection and DHCP data into the
 * string fields on an IO dispatcher, then copies those fields into the views on the main
 * dispatcher. The receiver is registered in onResume and unregistered in onDestroy. Its callback
 * hides or re-fills the details whenever the reported Wi-Fi P2P state changes.
 */
package com.open.wifi.freewificonnect.activity

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.networkinfo.NetworkInfoBinding
import viewmodel.NetworkViewModel
import viewmodel.NetworkViewModelFactory
import config.AppWifiState
import com.open.wifi.freewificonnect.getlocation.GPSTracker
import com.open.wifi.freewificonnect.receiver.WiFiDirectBroadcastReceiver
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkInfoActivity : AppCompatActivity() {
    lateinit var binding: NetworkInfoBinding
    private lateinit var wifiManager: WifiManager
    lateinit var networkList: List<ScanResult>
    private lateinit var cm: ConnectivityManager
    private lateinit var mReceiver: WiFiDirectBroadcastReceiver
    private lateinit var wInfo: WifiInfo
    /**
     * Set only in initWifi; stays null when there is no active network, which
     * updateConnectionStatus relies on its catch to absorb.
     */
    private var networkInfo: NetworkInfo? = null
    private lateinit var wDhcp: DhcpInfo
    var subnetMask: String = ""
    var ssid: String = ""
    var signalStrength = ""
    var security = ""
    /**
     * 0 until the receiver callback first runs, then always 1; tells the callback whether
     * lastState already holds a value to compare against.
     */
    var eventCount = 0
    var lastState = 0
    var linkSpeed = ""
    var band = ""
    var ipAddress = ""
    var leaseDuration = ""
    var dns1 = ""
    var dns2 = ""
    var gateway = ""
    var networkId = ""
    var timeZone = ""
    private var macAddress = ""
    private lateinit var serverAddress: String
    private lateinit var host: String
    lateinit var viewModel: NetworkViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NetworkInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initWifi()
        initClicks()
        dataGathering()
        // Runs right after dataGathering starts its coroutine, so the status text comes from the
        // networkInfo snapshot first; the coroutine may later overwrite it with "Connected".
        updateConnectionStatus()
    }

    private fun initClicks() {
        binding.imgBack.setOnClickListener { finish() }
    }

    private fun updateConnectionStatus() {
        try {
            // With no active network the !! throws, and the catch leaves the status text as it was
            // in the layout.
            binding.txtStatus.text =
                if (networkInfo!!.isConnected) "Connected" else "Not Connected"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // read wifi services and network state
    private fun initWifi() {
        try {
            viewModel = ViewModelProvider(this, NetworkViewModelFactory())[NetworkViewModel::class.java]
            wifiManager = getSystemService(WIFI_SERVICE) as WifiManager
            AppWifiState.setGpsTracker(GPSTracker(this, viewModel))
            cm =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            getSystemService(NETWORK_STATS_SERVICE)
            // dataGathering reads the connection and DHCP data again each time it runs.
            wInfo = wifiManager.connectionInfo
            networkInfo = cm.getNetworkInfo(cm.activeNetwork)
            wDhcp = wifiManager.dhcpInfo
            // A one-time snapshot; securityType matches against this list only, and dataGathering
            // never refreshes it.
            networkList = wifiManager.scanResults
            mReceiver = WiFiDirectBroadcastReceiver { wifiStateExtra ->
                // The first event, delivered at registration, only records the current state.
                if (eventCount == 0) lastState = wifiStateExtra
                // Only a state that differs from lastState updates the screen, so repeated events
                // with the same value are ignored. This includes the event delivered again on each
                // re-registration in onResume.
                if (eventCount > 0) {
                    if (lastState != wifiStateExtra) {
                        lastState = wifiStateExtra
                        // Every state other than enabled is handled as Wi-Fi off.
                        if (wifiStateExtra == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                            //update view when wifi is on
                            updateWifiStatus(true)
                            updateLoadingState(true)
                            Toast.makeText(
                                this, "Wifi turned on",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            //update view when wifi off
                            updateWifiStatus(false)
                            updateLoadingState(false)
                            binding.txtNetWorkName.text = "Wifi"
                            Toast.makeText(
                                this, "Wifi turned off",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                eventCount = 1
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun getSubnetMaskNumeric(prefix: Int): Long {
        if (prefix > 32 || prefix < 0) {
            // An out-of-range prefix is only logged; the loops below still run with it.
            Log.e(MainActivity.tag, "getSubnetMaskNumeric: Wrong")
        }
        var subnetLong: Long = 0x00ffffff00
        if (prefix > 24) {
            var i = prefix
            while (i > 24) {
                subnetLong += Math.pow(2.0, (32 - i).toDouble()).toLong()
                i--
            }
        } else if (prefix < 24) {
            var i = prefix
            while (i < 24) {
                subnetLong -= Math.pow(2.0, (32 - (i + 1)).toDouble()).toLong()
                i++
            }
        }
        return subnetLong
    }

    private fun intToIp(i: Int): String {
        return String.format(
            "%d.%d.%d.%d",
            i and 0xFF,
            i shr 8 and 0xFF,
            i shr 16 and 0xFF,
            i shr 24 and 0xFF
        )
    }

    fun longToIp(longIp: Long): String {
        return ((longIp shr 24) and 0xFF).toString() + "." +
                ((longIp shr 16) and 0xFF) + "." +
                ((longIp shr 8) and 0xFF) + "." +
                (longIp and 0xFF)
    }

    /**
     * Called at the end of each dataGathering run; the observers stop with this activity's
     * lifecycle.
     */
    fun observeData() {
        viewModel.city.observe(this) { city ->
            binding.txtCity.text = city
        }
        viewModel.country.observe(this) { country ->
            binding.txtCountry.text = country
        }
    }

    //update sate of loading when wifi state changed
    private fun updateLoadingState(update: Boolean) {
        if (update) {
            // After 6 seconds the data is read again and the details replace the alert.
            Handler(Looper.myLooper()!!).postDelayed({
                dataGathering()
                binding.txtAlertWifiInfo.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE
            }, 6000)
        } else {
            binding.scrollView.visibility = View.GONE
            binding.txtAlertWifiInfo.visibility = View.VISIBLE
        }
    }

    //update wifi state text
    private fun updateWifiStatus(turnOn: Boolean) {
        if (turnOn) {
            // An IP address of 0 means no address has been assigned yet, so the status shows
            // "Connecting..." instead.
            if (wifiManager.connectionInfo.ipAddress != 0) {
                binding.txtStatus.text = "Connected"
            } else {
                binding.txtStatus.text = "Connecting..."
                Toast.makeText(this, "Connect to any Network", Toast.LENGTH_SHORT).show()
            }
        } else {
            binding.txtStatus.text = "Off"
        }
    }

    //collect data from android api ang set data in screen
    private fun dataGathering() {
        // From Android R on, this layout is hidden, and readMacAddress returns its fixed string
        // without looking up any interface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.relativeLayout4.visibility = View.GONE
        }
        binding.progressLoad.visibility = View.VISIBLE
        // The IO block writes every field that the Main block reads, so the views are filled only
        // after all values are gathered.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                wInfo = wifiManager.connectionInfo
                wDhcp = wifiManager.dhcpInfo
                ssid = wInfo.ssid.replace("\"", "")
                signalStrength = wInfo.rssi.toString()
                val frequency = wInfo.frequency
                // Frequency is in MHz; any value of 2480 and above is shown by integer division,
                // so 5180 and 5955 both give "5GHz".
                band = if (frequency < 2480) {
                    "2.4GHz"
                } else {
                    (frequency / 1000).toString() + "GHz"
                }
                linkSpeed = wInfo.linkSpeed.toString() + " Mbps"
                ipAddress = Formatter.formatIpAddress(wDhcp.ipAddress)
                InetAddress.getByName(ipAddress)
                leaseDuration = wDhcp.leaseDuration.toString()
                dns1 = Formatter.formatIpAddress(wDhcp.dns1)
                dns2 = Formatter.formatIpAddress(wDhcp.dns2)
                // This raw number is kept only if the loop below finds no address with a
                // broadcast. Otherwise each such address on a non-loopback interface overwrites
                // it, and the last one wins.
                subnetMask = wDhcp.netmask.toString()
                gateway = Formatter.formatIpAddress(wDhcp.gateway)
                serverAddress = intToIp(wDhcp.serverAddress)
                timeZone = TimeZone.getDefault().id
                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val current = interfaces.nextElement()
                    if (current.isLoopback) continue
                    for (ifa in current.interfaceAddresses) {
                        if (ifa.broadcast == null) continue
                        val prefixlen = ifa.networkPrefixLength.toInt()
                        val subnetLong = getSubnetMaskNumeric(prefixlen)
                        subnetMask = longToIp(subnetLong)
                    }
                }
                networkId = wInfo.networkId.toString()
                // Parsing the numeric string does no name lookup; host gets the textual form of
                // the same address.
                host = InetAddress.getByName(ipAddress).hostAddress
                macAddress = readMacAddress()
            }
            withContext(Dispatchers.Main) {
                // With no IP address the status text keeps whatever was set before.
                if (wInfo.ipAddress != 0) {
                    binding.txtStatus.text = "Connected"
                }
                binding.txtNetWorkName.text = ssid
                binding.progressLoad.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE
                // securityType ends each type with "/", so "WPA/WPA2/PSK/" becomes "WPA/WPA2/PSK";
                // when no scan result matches, the empty string stays empty.
                security = securityType().dropLast(1)
                binding.txtSecurity.text = security
                binding.txtSignal.text = signalStrength
                binding.txtFrequency.text = band
                binding.txtMacAddress.text = macAddress
                binding.txtIpAddress.text = ipAddress
                binding.txtGateway.text = gateway
                binding.txtSubnetMask.text = subnetMask
                binding.txtServerAddress.text = serverAddress
                binding.txtDns1.text = dns1
                binding.txtDns2.text = dns2
                val broadcast = withContext(Dispatchers.IO) {
                    InetAddress.getByName(
                        ipAddress
                    )
                }
                binding.txtBroadCast.text =
                    broadcastAddress(broadcast).toString().replace("/", "")

                binding.txtLinkSpeed.text = linkSpeed
                binding.txtSsid.text = ssid
                binding.txtBssid.text = wInfo.bssid
                binding.txtHost.text = host
                binding.txtNetworkId.text = networkId
                // The lease is in seconds and divided with integer division, so 86400 gives "24
                // Hours" and 7199 gives "1 Hours".
                binding.txtLease.text =
                    ((leaseDuration.toLong() / 3600).toString() + " " + "Hours")
                observeData()
                binding.txtTimeZone.text = timeZone
            }
        }
    }

    // broadcast address of the last IPv4 address on the interface that holds inetAddr
    fun broadcastAddress(inetAddr: InetAddress): InetAddress? {
        try {
            val networkInterface = NetworkInterface.getByInetAddress(
                inetAddr
            ) ?: return null
            // When the interface holds several IPv4 addresses, the broadcast of the last one
            // listed is returned.
            var broadcast: InetAddress? = null
            // IPv6 entries have no broadcast address, so they leave the result as it was.
            for (interfaceAddress in networkInterface.interfaceAddresses) {
                broadcast = interfaceAddress.broadcast ?: broadcast
            }
            return broadcast
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(MainActivity.tag, "getBroadcast" + e.message)
        }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Wrapped because the receiver may never have been created or registered if initWifi
            // failed.
            unregisterReceiver(mReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // register broadcast when app is active or return to foreground
    override fun onResume() {
        super.onResume()
        // The receiver is registered on every resume, but only if initWifi managed to create it.
        if (::mReceiver.isInitialized) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            registerReceiver(mReceiver, intentFilter)
        }
    }

    /**
     * Below Android R, this finds the interface named wlan0 and formats each byte as two hex
     * digits followed by a colon, then removes the trailing colon. %02X prints a negative byte as
     * unsigned, so -1 gives "FF". A null hardware address gives "", and an exception gives "Mac
     * Not Found!". If there is no wlan0, or on R and later, the fixed string is returned.
     */
    private fun readMacAddress(): String{
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            try {
                val all: List<NetworkInterface> =
                    Collections.list(NetworkInterface.getNetworkInterfaces())

                for (nif in all) {
                    if (!nif.name.equals("wlan0", ignoreCase = true)) continue
                    val macBytes = nif.hardwareAddress ?: return ""

                    val mac = StringBuilder()
                    for (b in macBytes) {
                        mac.append(String.format("%02X:", b))
                    }
                    if (mac.length > 0) {
                        mac.deleteCharAt(mac.length - 1)
                    }
                    return mac.toString()
                }
            } catch (ex: Exception) {
                return "Mac Not Found!"
            }
            return "02:00:00:00:00:00"
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Uses the first scan result whose SSID equals the current one without quotes. Because "WPA2"
     * also contains "WPA", capabilities "[WPA2-PSK-CCMP][ESS]" give "WPA/WPA2/PSK/". If no scan
     * result matches, the result is "".
     */
    fun securityType(): String {
        for (scanResult in networkList) {
            if (wInfo.ssid.replace("\"", "") == scanResult.SSID) {
                val capabilities = scanResult.capabilities
                var type = ""
                if (capabilities.contains("WPA")) {
                    type += "WPA/"
                }
                if (capabilities.contains("WPA2")) {
                    type += "WPA2/"
                }
                if (capabilities.contains("PSK")) {
                    type += "PSK/"
                }
                // A matching network with none of the three markers is reported as "NONE/".
                if (type == "") {
                    type += "NONE/"
                }
                return type
            }
        }
        return ""
    }
}
