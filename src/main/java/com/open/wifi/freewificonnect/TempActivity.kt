/*
 * Runs a timed throughput test on the current Wi-Fi connection and shows ping, an average rate,
 * the connection status and a speedometer needle. A click on either test card records the click
 * time, starts a ping thread, sets transferMode and testing, clears the sums and launches a
 * SpeedTestSocket download. The download's progress callbacks feed formatFileSize, which adds each
 * rate to the sum for the current mode and moves the needle through speedmeter. A main-thread
 * callback 7101 ms after the click calls printSpeed, which averages that sum, writes the text view
 * for the mode, clears testing and stops the socket. A broadcast receiver for Wi-Fi P2P state and
 * connectivity changes can close the screen, and onDestroy stops the socket and unregisters the
 * receiver.
 */
package com.open.wifi.freewificonnect

import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.networkinfo.TempBinding

import com.open.wifi.freewificonnect.activity.MainActivity
import com.open.wifi.freewificonnect.receiver.WiFiDirectBroadcastReceiver
import com.open.wifi.freewificonnect.speedmeter.SpeedMeterStyle

import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError

import model.SpeedFormatResult
import model.WifiNetwork

import ping.PingResult

import java.net.URL
import java.text.DecimalFormat

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Two speed runs share this screen. transferMode 1 is started from txtTestDSpeed and 0 from
 * txtTestUSpeed. Each run lasts 7101 ms and then prints an average of the samples collected
 * while testing is true.
 */
class TempActivity : AppCompatActivity() {
    /**
     * Holds the click handlers and timed callbacks, each of which reaches the activity's binding
     * and counters through the activity passed in. Fields declared here belong to the companion,
     * so they are shared by every instance of the screen rather than reset per activity.
     */
    companion object {

         /**
          * printSpeed and formatFileSize treat every value other than 1 as the upload side, while
          * onProgress counts samples only for 0 and 1.
          */
         var transferMode = 0

         /**
          * Runs on the thread created by startPing, so the ping's network work stays off the UI
          * thread; the display step is posted to the activity's handler.
          */
         private fun pingGoogle(speedScreen: TempActivity) {
            //Ping the google to get the ping from wifi
            pingResult =
                PingResult.ping(URL(System.getProperty("speedtest.ping.url") ?: "https://www.google.com:443/"), speedScreen)

            // The result is read 2000 ms after the ping thread starts. If the ping has not
            // finished by then, the old or default time is shown.
            speedScreen.handler.postDelayed({
                showPingResult(speedScreen)
            }, 2000)
        }

        private fun showPingResult(speedScreen: TempActivity) {
            speedScreen.binding.txtPing.text = "" + pingResult.time + " ms"

        }

         /**
          * Starts as a default PingResult and is replaced by each pingGoogle call on a background
          * thread, then read by showPingResult.
          */
         var pingResult: PingResult = PingResult()

        /**
         * Bound to the back arrow. After this unregister, onDestroy's own unregister throws
         * IllegalArgumentException, which it catches.
         */
        private fun onStopClick(speedScreen: TempActivity, view: View) {
            speedScreen.unregisterReceiver(speedScreen.mReceiver)
            speedScreen.finish()
        }

        private fun onDownloadClick(activity: TempActivity, view: View) {
            // Clicks within 7101 ms of the last accepted click are ignored, so a run's finish
            // callback comes before the next run starts. For example, clicks at 10000 and 15000 ms
            // elapsed differ by 5000 < 7101, so the second is dropped. The clock is shared with
            // onUploadClick, so either card blocks the other.
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 7101) {
                return
            }
            activity.lastClickTime = SystemClock.elapsedRealtime()

            activity.startPing()
            transferMode = 1
            // testing must be true before startSpeedTest so that onProgress counts the first
            // samples.
            activity.testing = true

            // reset the counter
            activity.resetSpeedCounters()

            // start the speed test
            activity.startSpeedTest()

            // Greys both cards for the length of the run; the finish callback turns them white
            // again.
            val colorStateList = ColorStateList.valueOf(Color.parseColor("#e6e8eb"))
            activity.binding.txtTestUSpeed.backgroundTintList = colorStateList
            activity.binding.txtTestDSpeed.backgroundTintList = colorStateList

            // Uses the current looper, which is the main looper for a click, so printSpeed touches
            // views on the UI thread.
            Handler(Looper.myLooper()!!).postDelayed({
                onDownloadFinished(activity)
            }, 7101)

        }

        private fun onDownloadFinished(speedScreen: TempActivity) {
            // printSpeed clears testing, so only the first finish callback after a run starts
            // prints a result.
            if (speedScreen.testing) {
                speedScreen.printSpeed()
            }
            val colorStateList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            speedScreen.binding.txtTestUSpeed.backgroundTintList = colorStateList
            speedScreen.binding.txtTestDSpeed.backgroundTintList = colorStateList

        }

        private fun onUploadClick(activity: TempActivity, view: View) {
            val count = Ref.IntRef()
            // the progress update is posted twice; the counter only moves once the callbacks run
            for (attempt in 0 until 2) {
                activity.handler.postDelayed({
                    incrementProgress(count, activity)
                }, 5000)
            }
            // The two delayed progress updates above are posted before this guard, so they run
            // even for an ignored click.
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 7101) {
                return
            }
            activity.lastClickTime = SystemClock.elapsedRealtime()

            // Mode 0 makes onProgress add each rate to uploadTotal and formatFileSize add it to
            // uploadSum and uploadSamples.
            transferMode = 0
            activity.startPing()
            activity.testing = true

            // reset the counters
            activity.resetSpeedCounters()

            // start the speed test
            activity.startSpeedTest()

            val colorStateList = ColorStateList.valueOf(Color.parseColor("#e6e8eb"))
            activity.binding.txtTestUSpeed.backgroundTintList = colorStateList
            activity.binding.txtTestDSpeed.backgroundTintList = colorStateList

            Handler(Looper.myLooper()!!).postDelayed({
                onUploadFinished(activity)
            }, 7101)

        }

        /**
         * Each call bumps the counter and puts the needle at a fixed 40; the next sample moves it
         * again through speedmeter.
         */
        private fun incrementProgress(count: Ref.IntRef, activity: TempActivity) {
            count.element++
            activity.binding.speedometer.setProgress(40.0f)
        }

        private fun onUploadFinished(speedScreen: TempActivity) {
            // The mode check inside printSpeed sends this result to txtUploadSpeed.
            if (speedScreen.testing) {
                speedScreen.printSpeed()
            }

            val colorStateList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            speedScreen.binding.txtTestUSpeed.backgroundTintList = colorStateList
            speedScreen.binding.txtTestDSpeed.backgroundTintList = colorStateList
        }

        /**
         * Runs 6000 ms after showConnectionStatus(true). A nonzero ipAddress from connectionInfo
         * counts as connected, and only then is the network data read again.
         */
        private fun checkConnectionRetry(speedScreen: TempActivity) {
            speedScreen.binding.txtStatus.text =
                if (speedScreen.wifiManager.connectionInfo.ipAddress != 0) "Connected" else "Not Connected"
            if (speedScreen.wifiManager.connectionInfo.ipAddress != 0) {
                speedScreen.refreshWifiInfo()
            }
        }

    }


    /**
     * Set in onCreate before initView; the companion handlers and delayed callbacks all reach
     * views through it.
     */
    lateinit var binding: TempBinding

    lateinit var wifiManager: WifiManager
    lateinit var wifiInfo: WifiInfo
    lateinit var connectivityManager: ConnectivityManager
    /**
     * The no-argument constructor binds to the looper of the thread that creates the activity. It
     * is used for the ping display, the connection recheck and the Wi-Fi refresh.
     */
    val handler: Handler = Handler()

    /**
     * The last state the receiver recorded; each new broadcast is compared with it to detect a
     * change.
     */
    private var lastState: Int = 0
    /**
     * 0 until the first accepted click, so that click passes the guard once elapsedRealtime
     * exceeds 7101 ms.
     */
    var lastClickTime: Long = 0

    /**
     * Per-side sample counts, used as the divisors in printSpeed and reset by resetSpeedCounters.
     */
    var downloadSamples: Int = 0
    var uploadSamples: Int = 0
    var sampleCount: Int = 0

    /**
     * Running totals from onProgress that are only logged; resetSpeedCounters does not clear them,
     * so they keep growing across runs.
     */
    var uploadTotal: Double = 0.0
    var downloadTotal: Double = 0.0

    /**
     * Sums behind the averages printSpeed shows, filled by formatFileSize.
     */
    var downloadSum: Double = 0.0
    var uploadSum: Double = 0.0
    /**
     * Set by a click and cleared by printSpeed; samples that arrive while it is false are not
     * counted.
     */
    var testing: Boolean = false


    /**
     * 0 until the receiver has handled its first broadcast, then 1 for the life of the screen.
     */
    var listenerState: Int = 0

    // Data of the connected wifi network
    lateinit var networkInfoData: WifiNetwork


    lateinit var mReceiver: WiFiDirectBroadcastReceiver
    private var speedTestSocket: SpeedTestSocket? = null

    private fun initView() {

        // Must be assigned before showConnectionStatus, which reads connectionInfo.
        wifiManager = getSystemService(WIFI_SERVICE) as WifiManager

        binding.speedometer.attach(this)
        showConnectionStatus(true)
        // The first broadcast only records the state and sets listenerState to 1; a connectivity
        // broadcast only records itself. Later broadcasts can unregister the receiver and
        // finish the screen.
        mReceiver = WiFiDirectBroadcastReceiver { state ->
            if (listenerState == 0 || state == WiFiDirectBroadcastReceiver.CONNECTIVITY_CHANGED) lastState = state
            if (listenerState > 0) {
                // After a connectivity broadcast, lastState holds CONNECTIVITY_CHANGED, so the
                // next P2P state is compared with that value rather than with the previous P2P
                // state.
                if (lastState != state) {
                    if (state != WiFiDirectBroadcastReceiver.CONNECTIVITY_CHANGED) {
                        lastState = state
                    }
                    if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                        showConnectionStatus(true)
                        setLoadingVisible(true)
                        Toast.makeText(this, "Wifi turned on", Toast.LENGTH_SHORT).show()
                    } else {
                        this.unregisterReceiver(mReceiver)
                        this.finish()
                    }
                } else if (state == WifiP2pManager.WIFI_P2P_STATE_DISABLED) {
                    this.unregisterReceiver(mReceiver)
                    this.finish()
                }
            }
            listenerState = 1
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Unregistered by the back arrow, by the receiver's own finish path or by onDestroy.
        this.registerReceiver(mReceiver, intentFilter)
        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        refreshWifiInfo()
    }

    /**
     * Reads connectionInfo and strips the quotes Android puts around the SSID, so "Home" becomes
     * Home. It then builds networkInfoData from that SSID, the frequency and the BSSID, with fixed
     * values for the other WifiNetwork arguments.
     */
    private fun refreshWifiInfo() {

        // get the wifi info from the wifiManager
        val wifiInfo: WifiInfo = wifiManager.connectionInfo

        val ssid = wifiInfo.ssid.toString().replace("\"", "")
        networkInfoData = WifiNetwork(
            ssid, "", 0, wifiInfo.frequency,
            wifiInfo.bssid, true, 1
        )
        // The local wifiInfo shadows the field, so the field is set through this@TempActivity from
        // a second connectionInfo read.
        this@TempActivity.wifiInfo = wifiManager.connectionInfo

        handler.postDelayed({
            networkInfoData
        }, 900)

    }

    private fun startSpeedTest() {

        // A new socket and listener are created on every run, and printSpeed or onDestroy stops
        // it. Samples only count while testing is true.
        val speedTestSocket = SpeedTestSocket()
        // printSpeed and onDestroy stop the socket held in this field, and each new run replaces
        // it.
        this.speedTestSocket = speedTestSocket

        // following function is for calculating speed with Download_URL
        CoroutineScope(Dispatchers.Default).launch {
            // Runs on a Default-dispatcher coroutine, and the listener is added after
            // startDownload returns. The URL can be overridden with the speedtest.download.url
            // system property.
            speedTestSocket.startDownload(System.getProperty("speedtest.download.url") ?: "https://images.pexels.com/photos/1519753/pexels-photo-1519753.jpeg?cs=srgb&dl=pexels-sam-doe-1519753.jpg&fm=jpg&_gl=1*1xzn2yp*_ga*MTk4OTE3OTY4Ny4xNjgyNDExODE4*_ga_8JE65Q40S6*MTY4OTE1NTEyNC4zLjAuMTY4OTE1NTEyNC4wLjAuMA..")
            // add a listener to wait for speed start

            speedTestSocket.addSpeedTestListener(object : ISpeedTestListener {
                override fun onCompletion(report: SpeedTestReport) {
                }

                // transferRateOctet is the report's rate in octets per second; it is summed raw
                // and only scaled when displayed.
                override fun onProgress(percent: Float, report: SpeedTestReport) {
                    // called to notify download progress
                    val rate: Double = report.transferRateOctet.toDouble()
                    // In mode 0 the rate goes into uploadTotal. formatFileSize then counts it in
                    // uploadSum/uploadSamples, which printSpeed averages for mode 0.
                    if (testing && transferMode == 0) {

                        sampleCount++
                        formatFileSize(rate)
                        uploadTotal += rate
                        Log.e(MainActivity.tag, "---onUploadProgress: $uploadTotal")
                    } else if (testing && transferMode == 1) {

                        sampleCount++
                        formatFileSize(rate)

                        downloadTotal += rate
                        Log.e(MainActivity.tag, "---onDownloadProgress: $downloadTotal")
                    }
                }

                override fun onError(speedTestError: SpeedTestError, errorMessage: String) {
                }
            })
        }
    }

    private fun resetSpeedCounters() {
        // Clears the sums and counts that printSpeed divides, so each run averages only its own
        // samples.
        sampleCount = 0
        downloadSum = 0.0
        downloadSamples = 0
        uploadSum = 0.0
        uploadSamples = 0
        scheduleClearTask()
    }


    private fun resetDisplay() {
        setProgress(0.0)
        binding.txtDownSpeed.text = "-"
        binding.txtUploadSpeed.text = "-"
        binding.txtPing.text = "-"
        binding.txtStatus.text = "Connecting..."
    }

    /**
     * true shows the speed panel and hides the Wi-Fi alert, and false does the reverse; the
     * receiver calls it with true when P2P becomes enabled.
     */
    private fun setLoadingVisible(b: Boolean) {
        if (b) {
            binding.txtAlertWiFi.visibility = View.GONE
            binding.constraintSpeedScreen.visibility = View.VISIBLE
        } else {
            binding.txtAlertWiFi.visibility = View.VISIBLE
            binding.constraintSpeedScreen.visibility = View.GONE
        }
    }

    private fun setupSpeedMeter() {
        val meterStyle = SpeedMeterStyle()
        meterStyle.setColor(Color.parseColor("#1688EE"))

        meterStyle.setMin(0.0)
        meterStyle.setMax(100.0)
    }

    /**
     * Averages the sum for the current mode and formats it. For example, three download samples of
     * 1048576, 2097152 and 3145728 average 2097152, which shows as 2.00 Mbps.
     */
    private fun printSpeed() {
        Log.e(MainActivity.tag, "speedPrintD: ")
        if (transferMode == 1) {
            // If no samples arrived, the speed shown is 0.
            val speed = formatSpeed(if (downloadSamples == 0) 0.0 else downloadSum / downloadSamples)
            Log.e(MainActivity.tag, "speedPrintD: $speed")
            binding.txtDownSpeed.text = speed.value + speed.unit
        } else {
            val speed = formatSpeed(if (uploadSamples == 0) 0.0 else uploadSum / uploadSamples)
            Log.e(MainActivity.tag, "speedPrintU: $speed")
            binding.txtUploadSpeed.text = speed.value + speed.unit
        }
        // Clearing testing stops onProgress from adding samples, and forceStopTask ends the
        // current socket's transfer.
        testing = false
        speedTestSocket?.forceStopTask()
    }

    /**
     * Scales a byte rate in 1024 steps, as formatSpeed does, and puts the two-decimal number on
     * the needle without a unit. For example, 5242880 gives m = 5 and a progress of 5.0.
     */
    fun speedmeter(size: Double) {

        var t = 0.0
        var g = 0.0
        var m = 0.0
        var k = 0.0
        var dec: DecimalFormat? = null
        var speed: Double? = 0.0

        // The work is not tied to the activity's lifecycle; the last block switches to Main
        // because setProgress touches a view.
        GlobalScope.launch {
            // Convert the size into kilo, mega, giga and tera units in the background
            withContext(Dispatchers.Default) {
                k = size / 1024
                m = k / 1024
                g = m / 1024
                t = g / 1024
                dec = DecimalFormat("0.00")
            }

            withContext(Dispatchers.Default) {
                speed = if (t > 1) {
                    dec?.format(t)?.toDouble()
                } else if (g > 1) {
                    dec?.format(g)?.toDouble()
                } else if (m > 1) {
                    dec?.format(m)?.toDouble()
                } else if (k > 1) {
                    dec!!.format(k).toDouble() / 1000
                } else {
                    // Below one kilobyte per second the value is in megabytes, near 0.
                    dec?.format(m)?.toDouble()
                }
                speed
            }

            withContext(Dispatchers.Main) {
                binding.speedometer.setProgress(speed!!.toFloat())
            }
        }

    }

    /**
     * Each step divides by 1024. For example, 3145728 gives m = 3, which prints "3.00 Mbps"; 2048
     * prints "2.00 Kbps". A value of 1024 or less is formatted as is, with an empty unit.
     */
    fun formatSpeed(size: Double): SpeedFormatResult {
        val k = size / 1024
        val m = k / 1024
        val g = m / 1024
        val t = g / 1024
        var speed: String
        var unit = ""
        // DecimalFormat uses the default locale's symbols, so the decimal separator can differ
        // from a dot.
        val dec = DecimalFormat("0.00")


        // The comparisons are strict, so exactly 1048576 gives m = 1 and falls to the Kbps branch
        // as 1024.00 Kbps.
        if (t > 1) {
            speed = dec.format(t)
            unit = " Tbps"
        } else if (g > 1) {
            speed = dec.format(g)
            unit = " Gbps"
        } else if (m > 1) {
            speed = dec.format(m)
            unit = " Mbps"
        } else if (k > 1) {
            speed = dec.format(k)
            unit = " Kbps"
        } else {
            speed = dec.format(size)
        }
        return SpeedFormatResult(speed, unit)
    }

    private fun scheduleClearTask() {
        Handler(Looper.myLooper()!!).postDelayed({
        }, 7100)
    }

    private fun setProgress(progress: Double) {
        binding.speedometer.setProgress(progress.toFloat())
    }

    private fun setClickListeners() {
        binding.imgback.setOnClickListener {
            onStopClick(this, it)
        }
        // The txtTestDSpeed card starts mode 1, whose average is written to txtDownSpeed.
        binding.txtTestDSpeed.setOnClickListener {
            onDownloadClick(this, it)
        }
        // The txtTestUSpeed card starts mode 0, whose average is written to txtUploadSpeed.
        binding.txtTestUSpeed.setOnClickListener {
            onUploadClick(this, it)
        }
    }

    private fun startPing() {
        // A plain thread keeps the ping off the main thread; pingGoogle then posts the display
        // back through handler.
        Thread { pingGoogle(this) }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be inflated before initView, which attaches the speedometer and writes
        // txtStatus.
        binding = TempBinding.inflate(layoutInflater)

        setContentView(binding.root)



        initView()
        setupSpeedMeter()
        setClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running transfer so its progress callbacks end with the screen.
        speedTestSocket?.forceStopTask()
        // The back arrow and the receiver itself may have unregistered it already.
        try {
            unregisterReceiver(mReceiver)
        } catch (e: IllegalArgumentException) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun showConnectionStatus(isConnected: Boolean) {
        // The status text comes from the ipAddress check and not from isConnected. The flag only
        // chooses between a recheck in 6000 ms and clearing the display.
        binding.txtStatus.text =
            if (wifiManager.connectionInfo.ipAddress != 0) "Connected" else "Connecting..."
        if (isConnected) {
            handler.postDelayed({
                checkConnectionRetry(this)

            }, 6000)

        } else {
            resetDisplay()
        }
    }


    /**
     * Records one sample: mode 1 adds it to the download sum and count, and any other mode adds it
     * to the upload ones. It then moves the needle through speedmeter on Main.
     */
    fun formatFileSize(size: Double) {
        var hrSize: SpeedFormatResult = SpeedFormatResult()
        if (transferMode == 1) {
            downloadSamples++
            downloadSum += size

        } else {
            uploadSamples++
            uploadSum += size

        }
        // The sums are updated on the calling thread before this coroutine starts, so printSpeed
        // can count the sample even if the coroutine has not run yet.
        GlobalScope.launch {
            // Format the size in the background, then update the speedmeter on the main thread
            withContext(Dispatchers.Default) {
                hrSize = formatSpeed(size)
            }

            withContext(Dispatchers.Main) {
                speedmeter(size)
            }
        }

        CoroutineScope(Dispatchers.Default).launch {

        }


    }


}
