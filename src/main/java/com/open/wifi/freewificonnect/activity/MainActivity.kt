/*
 * Home screen that gates the Wi-Fi finder, speed test, strength meter and network info screens
 * behind checks of hotspot, Wi-Fi, IP address and GPS state, and turns the hotspot on or off or
 * opens settings for it. onCreate inflates the binding, starts TrafficStatusService, registers two
 * broadcast receivers, wires the click handlers, loads a native ad and asks Play for a flexible
 * update. The shared AppWifiState object carries the hotspot flag and the currentNetwork record
 * between the receivers, the hotspot callbacks, the check methods and onActivityResult.
 * initReceivers must run before any click, because the check methods read the lateinit wifiManager
 * and locationManager it sets.
 */
package com.open.wifi.freewificonnect.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import databinding.MainBinding

import ads.AdState
import ads.AdLoadCallback
import ads.AdsManager
import ads.InterstitialCallback
import ads.NativeAdCallback

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import com.open.wifi.freewificonnect.R
import com.open.wifi.freewificonnect.ads.NativeAD
import com.open.wifi.freewificonnect.receiver.WiFiDirectBroadcastReceiver
import com.open.wifi.freewificonnect.receiver.WifiRecevier
import com.open.wifi.freewificonnect.service.TrafficStatusService

import config.AppWifiState

import viewmodel.NetworkViewModel
import viewmodel.NetworkViewModelFactory

class MainActivity : AppCompatActivity() {

    /**
     * Set by the first back press and cleared 2000 ms later by a main-looper callback; a second
     * press inside that window exits.
     */
    private var exitPending: Boolean = false

    /**
     * Incremented by both receivers on every broadcast they pass on.
     */
    private var eventCount = 0
    /**
     * Stamped with SystemClock.elapsedRealtime() by the finder and the three tool buttons before
     * their checks run.
     */
    private var lastClickTime: Long = 0
    private lateinit var hotspotReceiver: WifiRecevier
    private lateinit var wifiReceiver: WiFiDirectBroadcastReceiver
    /**
     * Filled only in LocalOnlyHotspotCallback.onStarted, so it stays null until a local-only
     * hotspot requested by turnOnHotspot has started; turnOffHotspot closes it.
     */
    private var reservation: WifiManager.LocalOnlyHotspotReservation? = null
    private lateinit var wifiManager: WifiManager
    private lateinit var viewModel: NetworkViewModel
    /**
     * Hotspot state broadcasts go to hotspotReceiver, whose lambda parses the state it reports
     * with toInt.
     */
    private val hotspotStateFilter = IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED")


    /**
     * Wi-Fi Direct state changes and connectivity changes both go to wifiReceiver, whose lambda
     * only logs the value and counts the event.
     */
    private val wifiStateFilter: IntentFilter = IntentFilter().apply {
        addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    }
    private lateinit var locationManager: LocationManager

    private lateinit var binding: MainBinding

    /**
     * onDestroy unregisters exactly these two receiver instances, so this must run once per
     * onCreate; calling it again would replace the lateinit references and leave the earlier
     * receivers registered.
     */
    private fun initReceivers() {
        hotspotReceiver = WifiRecevier { value: String ->
            // The first event, delivered at registration, carries the current state. 12 (enabling)
            // and 13 (enabled) mark the hotspot as on; 14 (failed) does not.
            AppWifiState.hotspotEnabled = (value.toInt() == 12 || value.toInt() == 13)
            eventCount++
        }
        wifiReceiver = WiFiDirectBroadcastReceiver { value: Int ->
            Log.e(tag, "initView:F$ $value")
            eventCount++
        }
        registerReceiver(hotspotReceiver, hotspotStateFilter)
        registerReceiver(wifiReceiver, wifiStateFilter)
        wifiManager = this.getSystemService(Context.WIFI_SERVICE) as WifiManager
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // ViewModelProvider scopes the view model to this activity, so the same instance is
        // returned after a configuration change.
        viewModel = ViewModelProvider(this, NetworkViewModelFactory())[NetworkViewModel::class.java]

    }

    /**
     * The callbacks swap the ad container and the skeleton placeholder: a shown ad makes
     * flSettingHome visible and hides the skeleton, a hidden ad does the reverse.
     */
    private fun loadNativeAd() {
        val adsLoader = AdsManager.AdsLoaderImpl()


        adsLoader.loadNativeAd(
            this,
            false,
            binding.flSettingHome,
            R.layout.layout_native_advance_lat,
            NativeAD.NativeFull,
            object : NativeAdCallback {

                override fun onNativeShown() {
                    binding.flSettingHome.visibility = View.VISIBLE
                    binding.skeletonLayout.visibility = View.INVISIBLE

                }

                override fun onNativeHidden() {
                    binding.flSettingHome.visibility = View.INVISIBLE
                    binding.skeletonLayout.visibility = View.VISIBLE
                }

                // A failed load changes no visibility, so both views keep whatever state they had.
                override fun onNativeFailed() {
                }
            }
        )

    }

    private fun initClicks() {


        // On API 29 and up the system tethering screen is opened and its result comes back to
        // onActivityResult under WIFI_REQ_CODE; below 29 the app toggles the hotspot itself, using
        // hotspotEnabled to choose the direction.
        binding.wifiShare.setOnClickListener {
            AdState.adShown = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {    //after 10(11,12,13----)
                openTetheringSettings()
                return@setOnClickListener
            } else {    // before 9(8,7,6-----)
                Log.e(tag, "initClicks: ${AppWifiState.hotspotEnabled}")
                // The flag is kept by the hotspot receiver, onStarted and onActivityResult;
                // turnOffHotspot itself never clears it.
                if (AppWifiState.hotspotEnabled) {
                    turnOffHotspot()
                    return@setOnClickListener
                }

                turnOnHotspot()
                return@setOnClickListener
            }
        }

        // Uses checkWifiReady rather than checkPreconditions, so the finder opens with Wi-Fi on
        // and GPS on even when no IP address is assigned.
        binding.wifiFinder.setOnClickListener {
            Log.e(tag, "Wifioff==========>: ")
            lastClickTime = SystemClock.elapsedRealtime()
            if (checkWifiReady()) {
                Log.e(tag, "WifiOn============+>: ")
                startActivity(Intent(this, WifiFinderActivity::class.java))
            }
        }


        binding.speedMeter.setOnClickListener {
            lastClickTime = SystemClock.elapsedRealtime()
            if (checkPreconditions()) {

                // SpeedTestActivity opens on every path: after the ad result, when the ad fails,
                // or through onFailed with no ad.
                val adsLoader = AdsManager.AdsLoaderImpl()
                adsLoader.loadInterstitialAd(
                    this, false,
                    object : AdLoadCallback {
                        override fun onLoaded() {
                            Log.e(tag, "InterstitialAdd: ==============>")
                            val adsLoader = AdsManager.AdsLoaderImpl()
                            adsLoader.showInterstitialAd(
                                this@MainActivity,
                                false, object : InterstitialCallback {

                                    override fun onAdResult(result: Int) {
                                        startActivity(
                                            Intent(
                                                this@MainActivity,
                                                SpeedTestActivity::class.java
                                            )
                                        )
                                    }

                                    override fun onAdFailed() {
                                        startActivity(
                                            Intent(
                                                this@MainActivity,
                                                SpeedTestActivity::class.java
                                            )
                                        )
                                    }
                                }
                            )
                        }

                        override fun onFailed() {
                            startActivity(Intent(this@MainActivity, SpeedTestActivity::class.java))

                        }
                    }
                )


            }
        }


        // Copies the Wi-Fi enabled state into the shared currentNetwork before the screen opens.
        // Below API 29 with the hotspot on, checkPreconditions returns true while Wi-Fi may still
        // be off, so isConnected is written false here and set true again about 5600 ms later by
        // the delayed task.
        binding.wifiStrengthMeter.setOnClickListener {
            lastClickTime = SystemClock.elapsedRealtime()
            if (checkPreconditions()) {

                val network = AppWifiState.currentNetwork
                network.isConnected = wifiManager.isWifiEnabled
                Log.e(tag, "WifiStrength: ================>")
                startActivity(Intent(this, WifiStrengthMeterActivity::class.java))

            }
        }

        binding.wifiInfo.setOnClickListener {
            lastClickTime = SystemClock.elapsedRealtime()
            // checkPreconditions does not demand GPS below 29 when it has just turned Wi-Fi on or
            // the hotspot off, so this extra check keeps the info screen closed there.
            if (checkPreconditions() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Log.e(tag, "WifiInfo: ==============>")
                startActivity(Intent(this, NetworkInfoActivity::class.java))
            }
        }
    }


    private fun turnOffHotspot() {
        try {
            // Only a hotspot this app started holds a reservation; without one there is nothing
            // to close, and no hotspot is started.
            reservation?.close()
        } catch (ex: Exception) {
            // A failed close is only logged, and hotspotEnabled is left as it was.
            Log.e(tag, "turnOffHotspot: ${ex.message}")
        }
    }


    /**
     * Returns false on every path; whether the hotspot started is only known later, in the
     * callback. Below API 26, or with a permission missing, nothing is requested and nothing is
     * shown to the user.
     */
    private fun turnOnHotspot(): Boolean {
        val wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // NEARBY_WIFI_DEVICES only exists from API 33 on
                if (ContextCompat.checkSelfPermission(
                        this@MainActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                        this@MainActivity,
                        Manifest.permission.NEARBY_WIFI_DEVICES
                    ) == PackageManager.PERMISSION_GRANTED)
                ) {
                    // Handler() binds to the looper of the calling thread; called from a click
                    // handler, the callbacks run on the main thread.
                    wm.startLocalOnlyHotspot(object :
                        WifiManager.LocalOnlyHotspotCallback() {
                        // A failed start is only logged; the flag and reservation stay unchanged.
                        override fun onFailed(reason: Int) {
                            super.onFailed(reason)
                            Log.e(tag, "onFailed: $reason")
                        }

                        override fun onStarted(reservation: WifiManager.LocalOnlyHotspotReservation) {
                            super.onStarted(reservation)
                            // The flag is set at once rather than waiting for the state broadcast,
                            // so the next wifiShare click takes the turn-off path.
                            AppWifiState.hotspotEnabled = true
                            Log.e(tag, "onStarted: $reservation")
                            this@MainActivity.reservation = reservation
                        }

                        // Neither reservation nor the flag is touched here; the flag follows the
                        // next hotspot state broadcast.
                        override fun onStopped() {
                            super.onStopped()
                            Log.e(tag, "onStopped: ")
                        }
                    }, Handler())



                }

            }


        } catch (ex: Exception) {
            Log.e(tag, "turnOnHotspot: $ex")

        }

        return false
    }

    /**
     * On API 29 and up the first failing check wins and each failure returns false. Below 29 the
     * hotspot and Wi-Fi-off paths end in true, after scheduling the hotspot shutdown or toggling
     * Wi-Fi on; no address or no GPS returns false.
     */
    private fun checkPreconditions(): Boolean {
        // GPS state is read once up front, even on paths that return before it is consulted.
        val hasGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // Set on every call, whatever the outcome.
        AdState.adShown = true
        when {
            // Order matters: hotspot first, then Wi-Fi off, then no address, then GPS. For
            // example, with Wi-Fi on but not joined to a network, ipAddress is 0, so the Wi-Fi
            // panel opens and false is returned before GPS is looked at.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                when {
                    AppWifiState.hotspotEnabled -> {
                        AdState.adShown = true
                        Toast.makeText(this, "Please turn off hotspot", Toast.LENGTH_SHORT).show()
                        return false
                    }

                    !wifiManager.isWifiEnabled -> {

                        Toast.makeText(this, "Please turn on Wifi!", Toast.LENGTH_SHORT).show()
                        // Request code 101 is not matched in onActivityResult, so the panel's
                        // result is not acted on; the user taps the button again after returning.
                        startActivityForResult(
                            Intent(Settings.Panel.ACTION_WIFI),
                            101
                        )
                        return false
                    }

                    // connectionInfo.ipAddress is the IPv4 address packed into an int; 0 means
                    // none is assigned yet.
                    wifiManager.connectionInfo.ipAddress == 0 -> {
                        Toast.makeText(
                            this,
                            "Please connect to wifi network!",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        startActivityForResult(
                            Intent(Settings.Panel.ACTION_WIFI),
                            101
                        )

                        return false
                    }

                    !hasGps -> {
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        Toast.makeText(this, "Please turn on Gps", Toast.LENGTH_SHORT).show()
                        return false
                    }

                    else -> {
                        return true
                    }
                }
            }

            else -> {

                // The hotspot case has no return of its own, so after scheduling the Wi-Fi switch
                // it leaves this when and reaches the final return true.
                when {
                    AppWifiState.hotspotEnabled -> {
                        Toast.makeText(this, "Wait for Off hotspot", Toast.LENGTH_SHORT).show()
                        turnOffHotspot()
                        // After 5600 ms Wi-Fi is switched on and the current SSID, BSSID and
                        // frequency are copied into the shared currentNetwork, with level reset to
                        // 0 and the capabilities emptied.
                        Handler().postDelayed(
                            {
                                // Runs on the thread that created the Handler; the current
                                // connection info is read only after Wi-Fi has been asked to turn
                                // on.
                                wifiManager.isWifiEnabled = true
                                val network = AppWifiState.currentNetwork
                                val wifiinfo = wifiManager.connectionInfo
                                network.capabilities = ""
                                network.ssid = wifiinfo.ssid
                                network.bssid = wifiinfo.bssid
                                network.isConnected = true
                                network.level = 0
                                network.frequency = wifiinfo.frequency
                            },
                            5600
                        )
                    }

                    !wifiManager.isWifiEnabled -> {
                        wifiManager.isWifiEnabled = true
                        return true
                    }

                    wifiManager.connectionInfo.ipAddress == 0 -> {
                        Toast.makeText(
                            this,
                            "Please connect to wifi network!",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return false
                    }

                    !hasGps -> {
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        Toast.makeText(this, "Please turn on Gps", Toast.LENGTH_SHORT).show()
                        return false
                    }
                }
                return true
            }
        }


    }

    /**
     * The hotspot case returns false on every API level, but below 29 it also schedules Wi-Fi on
     * after 3000 ms without calling turnOffHotspot. For example, on API 28 with the hotspot on,
     * two toasts show and false is returned; 3 s later Wi-Fi is enabled and currentNetwork is
     * filled, and the next tap can pass.
     */
    private fun checkWifiReady(): Boolean {
        // The Wi-Fi panel exists from API 29, so up to Android 9 (API 28) Wi-Fi is toggled
        // directly, as in checkPreconditions. Unlike checkPreconditions, no IP address is checked.
        val isAndroid9orEarlier = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        val hasGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        return when {
            AppWifiState.hotspotEnabled -> {
                Toast.makeText(this, "Please turn off hotspot", Toast.LENGTH_SHORT).show()

                if (isAndroid9orEarlier) {
                    Toast.makeText(this, "Wait for Off hotspot", Toast.LENGTH_SHORT).show()
                    Handler().postDelayed(
                        {
                            wifiManager.isWifiEnabled = true
                            val network = AppWifiState.currentNetwork
                            val wifiinfo = wifiManager.connectionInfo
                            network.capabilities = ""
                            network.ssid = wifiinfo.ssid
                            network.bssid = wifiinfo.bssid
                            network.isConnected = true
                            network.level = 0
                            network.frequency = wifiinfo.frequency
                        },
                        3000
                    )
                }
                false
            }

            // Both branches return false, so even below 29, where Wi-Fi is switched on directly,
            // the user must tap again.
            !wifiManager.isWifiEnabled -> {
                if (isAndroid9orEarlier) {
                    wifiManager.isWifiEnabled = true
                } else {

                    Toast.makeText(this, "Please turn on Wifi!", Toast.LENGTH_SHORT).show()
                    AdState.adShown = true
                    startActivityForResult(Intent(Settings.Panel.ACTION_WIFI), 101)

                }
                false
            }

            !hasGps -> {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                Toast.makeText(this, "Please turn on Gps", Toast.LENGTH_SHORT).show()
                false
            }

            else -> {
                true
            }
        }
    }


    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the activity reaches STARTED; it is passed to startUpdateFlowForResult.
     */
    val updateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            activityResult.resultCode
        }

    /**
     * Runs only when the active network is connected and is Wi-Fi or mobile; any other network
     * type, or no active network, skips the update check entirely.
     */
    private fun checkForUpdate() {
        val connManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connManager.activeNetworkInfo != null) {
            val activeNetwork: NetworkInfo = connManager.activeNetworkInfo!!
            if (activeNetwork.type == ConnectivityManager.TYPE_WIFI && activeNetwork.isConnected || activeNetwork.type == ConnectivityManager.TYPE_MOBILE && activeNetwork.isConnected) {
                val appUpdateManager = AppUpdateManagerFactory.create(this)
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo

                // Only flexible updates are requested; when an update is available but the
                // flexible type is not allowed, nothing happens.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                            AppUpdateType.FLEXIBLE
                        )
                    ) {

                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, updateLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                        )

                        // The listener removes itself on DOWNLOADED, then completeUpdate installs
                        // the update and restarts the app; a cancelled or failed update also
                        // removes it.
                        val listener = object : InstallStateUpdatedListener {
                            override fun onStateUpdate(state: InstallState) {

                                when (state.installStatus()) {
                                    InstallStatus.DOWNLOADED -> {
                                        appUpdateManager.unregisterListener(this)
                                        appUpdateManager.completeUpdate()
                                    }

                                    InstallStatus.CANCELED, InstallStatus.FAILED -> {
                                        appUpdateManager.unregisterListener(this)
                                    }

                                    else -> {

                                    }
                                }
                            }
                        }
                        // The listener is registered after the flow is started. States other than
                        // DOWNLOADED, CANCELED and FAILED fall through to the empty branch and
                        // keep it registered.
                        appUpdateManager.registerListener(listener)
                    }


                }

            }
        }


    }


    /**
     * Only WIFI_REQ_CODE, set by openTetheringSettings, is acted on. getWifiApState is looked up
     * by reflection; getMethod throws NoSuchMethodException if the platform lacks it. Any state
     * other than disabled, including a disabling or failed one, sets the flag to true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WIFI_REQ_CODE) {
            val method = wifiManager.javaClass.getMethod(
                "getWifiApState"
            )
            // 11 is WifiManager.WIFI_AP_STATE_DISABLED
            AppWifiState.hotspotEnabled = method.invoke(wifiManager) != 11
        }
    }

    /**
     * Example: presses at 0 ms and 1500 ms exit, with finishAffinity closing every activity of
     * this task affinity; presses at 0 ms and 2500 ms only arm the flag again, because the reset
     * ran at 2000 ms.
     */
    override fun onBackPressed() {
        if (exitPending) {
            super.onBackPressed()
            finishAffinity()
        } else {
            exitPending = true
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
            Handler(Looper.getMainLooper()).postDelayed({ exitPending = false }, 2000)
        }
    }

    /**
     * The tethering screen is the only request made with this code; the Wi-Fi panel requests use
     * 101.
     */
    private val WIFI_REQ_CODE: Int = 522

    /**
     * The binding must exist before initClicks and loadNativeAd touch its views, and initReceivers
     * must set the managers before any click handler can run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Started on every create; starting a service that is already running delivers another
        // onStartCommand to it rather than a second instance.
        val intent =  Intent(this, TrafficStatusService::class.java)
        intent.setPackage(getPackageName())
        startService(intent)
        initReceivers()
        initClicks()
        loadNativeAd()
        checkForUpdate()
    }




    /**
     * Unregisters the two receivers that initReceivers registered, before the superclass tears the
     * activity down.
     */
    override fun onDestroy() {
        unregisterReceiver(hotspotReceiver)
        unregisterReceiver(wifiReceiver)
        super.onDestroy()
    }

    override fun onResume() {

        super.onResume()
    }

    /**
     * Uses ACTION_MAIN with an explicit Settings component and startActivityForResult, so the
     * return from this screen reaches onActivityResult under WIFI_REQ_CODE, where the hotspot flag
     * is refreshed.
     */
    @Suppress("DEPRECATION")
    private fun openTetheringSettings() {
        // Explicit component for the Settings tethering screen; a device without that activity
        // throws ActivityNotFoundException, which is logged.
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val cn =
            ComponentName("com.android.settings", "com.android.settings.TetherSettings")
        intent.component = cn
        try {
            startActivityForResult(intent, WIFI_REQ_CODE)
        } catch (ex: ActivityNotFoundException) {
            Log.e(tag, "openTetheringSettings: ${ex.message}")
        }
    }

    companion object {
        /**
         * Log tag shared by every Log.e call in this class.
         */
        val tag = "====>"
    }
}
