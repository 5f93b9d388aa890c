/*
 * Scans nearby Wi-Fi access points and lists them in a RecyclerView. startScan asks WifiManager to
 * scan, shows the loading view, empties the shared list and posts onScanFinished after a delay.
 * onScanFinished then builds WifiNetwork entries from scanResults, marks the connected SSID, drops
 * duplicate and empty SSIDs and hands the list to the adapter and AppWifiState. A
 * WiFiDirectBroadcastReceiver, registered in initView and onRestart and unregistered in onStop,
 * hides the list when P2P is disabled and rescans otherwise. The fields state and lastState gate
 * that callback, and onPause sets state back to 0.
 */
package com.open.wifi.freewificonnect.activity

import android.content.Context
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.WifiNetworkAdapter
import app.networkinfo.WifiFinderBinding
import com.open.wifi.freewificonnect.receiver.WiFiDirectBroadcastReceiver
import config.AppWifiState
import model.WifiNetwork
import viewmodel.NetworkViewModel
import viewmodel.NetworkViewModelFactory

@Suppress("DEPRECATION")
class WifiFinderActivity : AppCompatActivity() {
    lateinit var binding: WifiFinderBinding
    lateinit var wifiManager: WifiManager
    lateinit var mReceiver: WiFiDirectBroadcastReceiver
    /**
     * The same list object is passed to the adapter in initView and startScan, so clearing or
     * filtering it here changes what the adapter holds.
     */
    var networkList: ArrayList<WifiNetwork> = ArrayList()
    lateinit var adapter: WifiNetworkAdapter
    lateinit var viewModel: NetworkViewModel
    /**
     * Stays 0 until the receiver's first callback after initView or onPause, then becomes 1.
     */
    var state = 0
    /**
     * The last wifiState the receiver acted on; onPause does not reset it.
     */
    var lastState = 0
    private fun onScanClick(view: View) {
        // Waits 2000 ms before reading results, giving the scan time to finish.
        startScan(2000)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onScanFinished() {
        val resultList: List<ScanResult> = wifiManager.scanResults
        // WifiInfo returns the SSID in quotes, so "\"Home\"" becomes Home and can then be compared
        // with the unquoted ScanResult.SSID.
        val currentSsid: String = wifiManager.connectionInfo.ssid.toString().replace("\"", "")
        // Only the SSID is known for the current network here; the other fields are placeholders
        // and isConnected starts as true.
        AppWifiState.currentNetwork = WifiNetwork(currentSsid, "", 0, 0, "", true, 1)
        for (scanResult in resultList) {
            // An entry whose SSID matches the connected one gets true and 1; every other entry
            // gets false and 0.
            val network = WifiNetwork(
                scanResult.SSID.toString(), scanResult.capabilities,
                scanResult.level, scanResult.frequency, scanResult.BSSID,
                scanResult.SSID == currentSsid,
                if (scanResult.SSID == currentSsid) 1 else 0
            )
            networkList.add(network)
        }
        binding.loadingView.visibility = View.GONE

        // Duplicates are removed before empty SSIDs. Only the first entry for each SSID survives,
        // so scan order decides which BSSID and level are kept.
        removeDuplicates()
        removeEmptySsid()

        updateNetworkList(networkList)
    }

    fun updateNetworkList(networkList: ArrayList<WifiNetwork>) {
        // If Wi-Fi was turned off during the delay, nothing is published and the recycler and scan
        // button stay hidden, as startScan left them.
        if (wifiManager.isWifiEnabled) {
            showScanResults()
            AppWifiState.updateNetworks(networkList)
            adapter.networkList = networkList
        }
    }

    fun showScanResults() {
        binding.networkRecycler.visibility = View.VISIBLE
        binding.scanButton.visibility = View.VISIBLE
    }

    fun initView() {
        wifiManager =
            getSystemService(Context.WIFI_SERVICE) as WifiManager
        adapter = WifiNetworkAdapter(this, networkList)

        binding.networkRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.networkRecycler.adapter = adapter
        viewModel = ViewModelProvider(this, NetworkViewModelFactory())[NetworkViewModel::class.java]
        // The first callback after registering, or after onPause resets state, only sets state to
        // 1. Later callbacks act only when wifiState differs from lastState, so repeated values are
        // ignored.
        mReceiver = WiFiDirectBroadcastReceiver { wifiState: Int ->
            if (state > 0 && lastState != wifiState) {
                lastState = wifiState
                if (wifiState == WifiP2pManager.WIFI_P2P_STATE_DISABLED) {
                    binding.networkRecycler.visibility = View.GONE
                    binding.wifiOffLayout.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                    adapter.networkList.clear()
                    adapter.notifyDataSetChanged()
                } else {
                    // The Handler uses the looper of the thread that is delivering the broadcast.
                    // The 3000 ms wait plus the 2000 ms scan delay means new results appear about
                    // 5 s after P2P is re-enabled.
                    val handler: Handler = Handler(Looper.myLooper()!!)
                    handler.postDelayed({
                        startScan(2000)
                    }, 3000)
                    binding.wifiOffLayout.visibility = View.GONE
                    binding.networkRecycler.visibility = View.VISIBLE
                }
            }
            state = 1
        }
        // Only P2P state changes reach this receiver.
        val intentFilter = IntentFilter(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        try {
            registerReceiver(mReceiver, intentFilter)
        } catch (e: StackOverflowError) {
            Log.e(MainActivity.tag, "initview: --->$e")
        }
    }

    fun initListeners() {
        binding.scanButton.setOnClickListener { onScanClick(it) }
        binding.backButton.setOnClickListener { onCloseClick(it) }
    }

    fun startScan(seconds: Long) {
        if (wifiManager.isWifiEnabled) {
            wifiManager.startScan()
            binding.loadingView.visibility = View.VISIBLE
            binding.networkRecycler.visibility = View.GONE
            binding.scanButton.visibility = View.GONE
            binding.wifiOffLayout.visibility = View.GONE
            networkList.clear()
            adapter.networkList.clear()
            adapter.networkList = networkList
            // Runs onScanFinished after the given number of milliseconds. Earlier posts are not
            // cancelled, so each call to startScan leads to its own onScanFinished.
            Handler().postDelayed({ onScanFinished() }, seconds)
        } else {
            Toast.makeText(this, "Please turn on wifi!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * For each i, later entries with the same ssid are removed. j advances only when nothing is
     * removed, because removeAt shifts the next entry into position j.
     */
    fun removeDuplicates() {
        for (i in 0 until networkList.size) {
            var j = i + 1
            while (j < networkList.size) {
                if (networkList[i].ssid == networkList[j].ssid) {
                    networkList.removeAt(j)
                } else {
                    j++
                }
            }
        }
    }

    fun removeEmptySsid() {
        // Walk backwards so removals don't skip the following entry
        for (i in networkList.indices.reversed()) {
            // A null ssid gives null, not 0, so such entries are kept.
            if (networkList[i].ssid?.length == 0) {
                networkList.removeAt(i)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WifiFinderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        if (networkList.size == 0) {
            // The first scan waits only 100 ms before reading results.
            startScan(100)
        }
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        Log.e(MainActivity.tag, "onPause: ------")
        // The receiver stays registered until onStop, but the next callback it gets after this
        // only sets state back to 1.
        state = 0
        super.onPause()
    }

    override fun onRestart() {
        if (!wifiManager.isWifiEnabled) {
            binding.wifiOffLayout.visibility = View.VISIBLE
            binding.networkRecycler.visibility = View.GONE
        }
        // onStop unregistered the receiver.
        registerReceiver(mReceiver, IntentFilter(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION))
        super.onRestart()
    }

    override fun onResume() {
        // An ipAddress of 0 is treated as having no connection.
        AppWifiState.currentNetwork.isConnected =
            wifiManager.isWifiEnabled && wifiManager.connectionInfo.ipAddress != 0
        adapter.updateConnection()
        super.onResume()
    }

    override fun onStop() {
        try {
            // unregisterReceiver throws if the receiver is not registered, and that exception is
            // logged here.
            unregisterReceiver(mReceiver)
        } catch (ex: Exception) {
            Log.e(MainActivity.tag, "onPause: " + ex.message)
        }
        super.onStop()
    }
}
