/*
 * Runs timed speed tests: each test button starts a file download through SpeedTestSocket, a ping
 * on its own thread, and a 7101 ms timer that ends the run. Progress reports go to recordSample,
 * which adds to per-mode byte totals and sample counts and updates the live text and needle.
 * printSpeedResult then stops the socket and shows the mean for the mode held in the shared
 * testMode. Both buttons run the same download; testMode only chooses which totals and result
 * field are used. A broadcast receiver registered in initView tracks Wi‑Fi P2P state and closes
 * the screen when it turns off.
 */
package com.open.wifi.freewificonnect.activity

import android.annotation.SuppressLint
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
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.networkinfo.SpeedTestBinding
import com.open.wifi.freewificonnect.receiver.WiFiDirectBroadcastReceiver
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError
import model.SpeedFormatResult
import model.WifiNetwork
import ping.PingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SpeedTestActivity : AppCompatActivity()
{
    lateinit var binding: SpeedTestBinding
    private lateinit var wifiManager: WifiManager
    lateinit var networkInfoData: WifiNetwork
    private lateinit var connectivityManager: ConnectivityManager
    lateinit var wifiReceiver: WiFiDirectBroadcastReceiver
    lateinit var wifiInfo: WifiInfo
    /**
     * Created while the activity is constructed, so its posts run on the main thread; pingGoogle
     * relies on this to set text from its worker thread.
     */
    private val handler = Handler()
    /**
     * Sum of the download-mode samples in bytes per second; divided by downloadCount in
     * printSpeedResult to get the mean.
     */
    private var downloadBytes: Double = 0.0
    /**
     * Stays 0 until the receiver's first callback, which only records the current state instead of
     * reacting to it.
     */
    var receiverReady = 0
    private var wifiState: Int = 0
    private var downloadCount = 0
    /**
     * elapsedRealtime of the last accepted test start; used to reject new taps while a run is in
     * progress.
     */
    private var lastTestTime: Long = 0L
    private var uploadCount = 0
    /**
     * Counted for both modes and reset each run, but only the per-mode counts feed the shown
     * result.
     */
    var sampleCount: Int = 0

    var downloadSpeedSum: Double = 0.0
    var uploadSpeedSum: Double = 0.0
    private var uploadBytes: Double = 0.0
    private var receiverRegistered: Boolean = false
    /**
     * Set when a run starts and cleared by printSpeedResult; progress reports arriving while it is
     * false are dropped.
     */
    var testing = false
    /**
     * Holds only the latest run's socket, since startSpeedTest replaces it on every run.
     */
    private var speedTestSocket: SpeedTestSocket? = null


    companion object SpeedTestCompanion
    {
        // 1 selects download totals and the download result field, 0 selects upload ones; it is
        // read by the listener, recordSample and printSpeedResult.
        var testMode = 0
        private var pingResult = PingResult()
        lateinit var needleIndicator: ImageView
    }

    /**
     * Runs on the thread from startPingThread; the URL can be overridden by the speedtest.ping.url
     * system property. The result is shown 2 s later through the main-thread handler.
     */
    private fun pingGoogle()
    {
        pingResult = PingResult.ping(URL(System.getProperty("speedtest.ping.url") ?: "https://www.google.com:443/"), this)
        handler.postDelayed({ showPingResult() }, 2000L)
    }

    private fun showPingResult()
    {
        binding.txtPing.text = "${pingResult.time} ms"
    }

    private fun startPingThread()
    {
        object : Thread()
        {
            override fun run()
            {
                pingGoogle()
            }
        }.start()
    }

    private val refreshNetworkInfoTask: Runnable = Runnable { networkInfoData }


    private fun onSpeedTestTimeout()
    {

    }

    /**
     * Unregisters before finishing; onDestroy tolerates the receiver already being gone.
     */
    private fun onCloseClick(v: View)
    {
        unregisterReceiver(this.wifiReceiver)
        finish()
    }

    private fun onDownloadClick(v: View)
    {
        binding.speedView.setWithTremble(true)

        // Taps within 7101 ms of the last start are ignored. For example, a start at 10,000 ms and
        // a tap at 15,000 ms differ by 5,000, so the tap does nothing.
        if (SystemClock.elapsedRealtime() - this.lastTestTime < 7101L)
        {
            return
        }
        this.lastTestTime = SystemClock.elapsedRealtime()

        startPingThread()
        // testMode and testing must be set before the download starts, or early progress reports
        // would go to the wrong totals or be dropped.
        testMode = 1
        this.testing = true
        resetCounters()
        startSpeedTest()

        // The button is tinted grey for the run and set back to white by onDownloadFinished.
        val frameWhiteC = ColorStateList.valueOf(Color.parseColor("#e6e8eb"))
        binding.txtTestDSpeed.backgroundTintList = frameWhiteC

        // Posted on the click thread's looper, so the result is printed on the main thread after
        // the same 7101 ms the gate above uses.
        Handler(Looper.myLooper()!!).postDelayed(
            {
                onDownloadFinished()
            }, 7101L
        )
    }

    private fun onDownloadFinished()
    {
        // Prints only if the run is still active; printSpeedResult clears testing, so a second
        // print for the same run is skipped.
        if (this.testing)
        {
            printSpeedResult()
            binding.speedView.setWithTremble(false)
        }

        val frameWhiteC = ColorStateList.valueOf(Color.parseColor("#ffffff"))
        binding.txtTestDSpeed.backgroundTintList = frameWhiteC

    }

    private fun onUploadClick(v: View)
    {
        binding.speedView.setWithTremble(true)

        if (SystemClock.elapsedRealtime() - this.lastTestTime < 7101L)
        {
            return
        }
        this.lastTestTime = SystemClock.elapsedRealtime()

        // Sets upload mode; otherwise this mirrors onDownloadClick and uses the same 7101 ms gate
        // and timer.
        testMode = 0
        startPingThread()
        this.testing = true
        resetCounters()
        startSpeedTest()

        val frameWhiteC = ColorStateList.valueOf(Color.parseColor("#e6e8eb"))
        binding.txtTestUSpeed.backgroundTintList = frameWhiteC


        Handler(Looper.myLooper()!!).postDelayed(
            {
                onUploadFinished()
            }, 7101L
        )
    }

    private fun onUploadFinished()
    {
        if (this.testing)
        {
            printSpeedResult()
            binding.speedView.setWithTremble(false)
        }

        val frameWhiteC = ColorStateList.valueOf(Color.parseColor("#ffffff"))
        binding.txtTestUSpeed.backgroundTintList = frameWhiteC
    }

    private fun checkConnection()
    {
        // An ipAddress of 0 means the Wi‑Fi connection has no address yet, so the same check
        // decides both the text and whether to refresh.
        binding.txtStatus.text =
            if (wifiManager.connectionInfo.ipAddress != 0) "Connected" else "Not Connected"

        if (wifiManager.connectionInfo.ipAddress != 0)
        {
            updateNetworkInfo()
        }
    }

    private fun initView()
    {
        // Must be assigned before showConnectionState, which reads wifiManager.
        this.wifiManager = getSystemService(WIFI_SERVICE) as WifiManager
        needleIndicator = binding.NeedleIndicator
        binding.NeedleIndicator.rotation = 0f
        showConnectionState(true)

        // Register a broadcast receiver for WiFi state changes
        wifiReceiver = WiFiDirectBroadcastReceiver { status: Int ->
            // The first callback after registration only records the state and sets receiverReady;
            // a connectivity callback only records itself. A later change to enabled shows the
            // panel again, and disabled unregisters the receiver and closes the screen.
            if (receiverReady == 0 || status == WiFiDirectBroadcastReceiver.CONNECTIVITY_CHANGED) wifiState = status
            if (receiverReady > 0)
            {
                // Trace: after a first ENABLED callback, a DISABLED one differs from wifiState,
                // gets recorded and closes the screen. A CONNECTIVITY_CHANGED one was recorded
                // just above, so it matches and is ignored.
                if (wifiState != status)
                {
                    if (status != WiFiDirectBroadcastReceiver.CONNECTIVITY_CHANGED)
                    {
                        wifiState = status
                    }

                    if (status == WifiP2pManager.WIFI_P2P_STATE_ENABLED)
                    {
                        showConnectionState(true)
                        setPanelVisible(true)
                        Toast.makeText(this@SpeedTestActivity, "Wifi turned on", Toast.LENGTH_SHORT).show()
                    }
                    else
                    {
                        unregisterReceiver(wifiReceiver)
                        finish()
                    }
                }
                else if (status == WifiP2pManager.WIFI_P2P_STATE_DISABLED)
                {
                    unregisterReceiver(wifiReceiver)
                    finish()
                }
            }
            receiverReady = 1
        }
        val wifiIntentFilter = IntentFilter()
        wifiIntentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        wifiIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(wifiReceiver, wifiIntentFilter)


        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // Get network info
        updateNetworkInfo()
    }

    private fun updateNetworkInfo()
    {
        val connectionInfo = wifiManager.connectionInfo
        // Removes the quotes Android puts around the SSID, so "Home" becomes Home.
        val ssid = connectionInfo.ssid.toString().replace("\"", "")
        val frequency = connectionInfo.frequency
        val bssid = connectionInfo.bssid
        val isConnected = true

        // Fills in only SSID, frequency and BSSID from the current connection, with the connected
        // flag fixed to true.
        networkInfoData = WifiNetwork(ssid, "", 0, frequency, bssid, isConnected, 1)

        // Store network info in a variable but don't update the UI yet
        wifiInfo = wifiManager.connectionInfo

        // Read the network info again after a short delay
        handler.postDelayed(refreshNetworkInfoTask, 900L)
    }

    private fun startSpeedTest()
    {
            // The speedtest.download.url system property replaces the default file when set.
            var fileUrl = System.getProperty("speedtest.download.url") ?: "https://images.pexels.com/photos/1519753/pexels-photo-1519753.jpeg?cs=srgb&dl=pexels-jane-doe-1519753.jpg&fm=jpg&_gl=1*1xzn2yp*_ga*MTk4OTE3OTY4Ny4xNjgyNDExODE4*_ga_8JE65Q40S6*MTY4OTE1NTEyNC4zLjAuMTY4OTE1NTEyNC4wLjAuMA.."

            // A new socket on every run; the field keeps it so printSpeedResult and onDestroy can
            // stop this run's transfer.
            var speedTestSocket = SpeedTestSocket()
            this.speedTestSocket = speedTestSocket
            CoroutineScope(Dispatchers.IO).launch {
                speedTestSocket.startDownload(fileUrl)

                speedTestSocket.addSpeedTestListener(object : ISpeedTestListener
                {
                    override fun onCompletion(report: SpeedTestReport)
                    {
                        Log.d(MainActivity.tag, "onCompletion: ====>")
                    }

                    override fun onProgress(percent: Float, report: SpeedTestReport)
                    {
                        Log.d(MainActivity.tag, "onProgress: ====>" + percent + "    " + report.transferRateOctet)

                        // The report's current rate in bytes per second, as a Double so it can be
                        // summed and averaged.
                        val speedBps = report.transferRateOctet.toDouble()
                        // The mode is read on each report, so a report is counted under whichever
                        // mode is current when it arrives.
                        if (testing && testMode == 0)
                        {
                            sampleCount += 1
                            recordSample(speedBps)
                            uploadSpeedSum = uploadSpeedSum + speedBps
                            Log.d(MainActivity.tag, "---onUploadProgress:====> " + uploadSpeedSum)

                        }
                        else if (testing && testMode == 1)
                        {
                            sampleCount += 1
                            recordSample(speedBps)
                            downloadSpeedSum = downloadSpeedSum + speedBps
                            Log.d(MainActivity.tag, "---onDownloadProgress:====> " + downloadSpeedSum)
                        }
                    }

                    override fun onError(speedTestError: SpeedTestError, errorMessage: String)
                    {
                        Log.d(MainActivity.tag, "onError: ====>" + errorMessage)
                    }
                })
            }
    }


    /**
     * Clears the per-mode totals so the mean covers only this run, then posts the timeout
     * callback.
     */
    private fun resetCounters()
    {
        sampleCount = 0
        downloadBytes = 0.0
        downloadCount = 0
        uploadBytes = 0.0
        uploadCount = 0
        scheduleTestTimeout()
    }

    private fun resetDisplay()
    {
        // Puts the needle and every readout back to their empty state; used when
        // showConnectionState is called with false.
        setNeedleSpeed(0.0)
        binding.txtDownSpeed.text = "-"
        binding.txtUploadSpeed.text = "-"
        binding.txtPing.text = "-"
        binding.txtSpeedlive.text = "0"
        binding.txtSpeedlive2.text = "Mbps"
        binding.txtStatus.text = "Connecting..."
    }

    /**
     * Shows either the speed panel or the Wi‑Fi alert, never both.
     */
    private fun setPanelVisible(visible: Boolean)
    {
        if (visible)
        {
            binding.txtAlertWiFi.visibility = View.GONE
            binding.constraintSpeedScreen.visibility = View.VISIBLE
        }
        else
        {
            binding.txtAlertWiFi.visibility = View.VISIBLE
            binding.constraintSpeedScreen.visibility = View.GONE
        }
    }

    private fun setupSpeedmeter()
    {
        // The needle scale runs 0 to 100 in whatever unit updateSpeedmeter chose for the value.
        binding.speedView.minSpeed = 0F
        binding.speedView.maxSpeed = 100F
    }


    @SuppressLint("DefaultLocale")
    fun printSpeedResult()
    {
        Log.e(MainActivity.tag, "speedPrintD: ")
        // This is cleared before formatting so that late progress reports stop accumulating, and
        // the run's transfer is stopped.
        this.testing = false
        speedTestSocket?.forceStopTask()
        if (testMode == 1)
        {
            // The result is the mean of the samples in bytes per second. For example, samples of
            // 2,000,000 and 4,000,000 average 3,000,000, which is 3,000,000 / 1024 / 1024 ≈ 2.86,
            // shown as "2.86 Mbps". A run without samples shows 0.
            val speedFormatResult = formatSpeed(if (downloadCount == 0) 0.0 else downloadBytes / downloadCount)
            binding.txtDownSpeed.text = "${speedFormatResult.value}${speedFormatResult.unit}"
        }
        else
        {
            val speedFormatResult = formatSpeed(if (uploadCount == 0) 0.0 else uploadBytes / uploadCount)
            Log.e(MainActivity.tag, "speedPrintU: $speedFormatResult")
            binding.txtUploadSpeed.text = "${speedFormatResult.value}${speedFormatResult.unit}"
        }
    }

    fun updateSpeedmeter(speedInBps: Double)
    {
        var changeSpeed: Double? = 0.0
        var kb: Double = 0.0
        var mb: Double = 0.0
        var gb: Double = 0.0
        var tb: Double = 0.0
        var decimalFormat: DecimalFormat? = null

        val symbols = DecimalFormatSymbols(Locale.US)
        // Runs in GlobalScope, so the work is not tied to the activity's lifecycle. Units are
        // computed on IO and the needle is set on Main. For example, 3,145,728 bytes/s gives kb
        // 3072 and mb 3, so the needle goes to 3.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                kb = speedInBps / 1024
                mb = kb / 1024
                gb = mb / 1024
                tb = gb / 1024
                decimalFormat = DecimalFormat("#.##", symbols)
            }

            // The needle value uses the unit formatSpeed would pick, except in the kb branch. That
            // branch divides by 1000, so 512000 bytes/s gives kb = 500 and a needle at 0.5. Below
            // one kilobyte per second the needle shows the value in megabytes, near 0.
            changeSpeed = withContext(Dispatchers.IO) {
                if (tb > 1) {
                    decimalFormat?.format(tb)?.toDouble()
                } else if (gb > 1) {
                    decimalFormat?.format(gb)?.toDouble()
                } else if (mb > 1) {
                    decimalFormat?.format(mb)?.toDouble()
                } else if (kb > 1) {
                    val kbFormatted = decimalFormat!!.format(kb)
                    kbFormatted.toDouble() / 1000 // Convert Kbps to Mbps
                } else {
                    decimalFormat?.format(mb)?.toDouble()
                }
            }
            withContext(Dispatchers.Main) {
                setNeedleSpeed(changeSpeed!!)
            }
        }
    }





    @SuppressLint("DefaultLocale")
    fun formatSpeed(speedInBps: Double): SpeedFormatResult
    {
        // Each unit divides the previous one by 1024, and the largest unit above 1 wins. For
        // example, 1536 bytes/s gives kb 1.5 and "1.5 Kbps". Exactly 1024 gives kb 1, which is not
        // above 1, so it shows "1024.0Bytes".
        val kb = speedInBps / 1024
        val mb = kb / 1024
        val gb = mb / 1024
        val tb = gb / 1024

        val symbols = DecimalFormatSymbols(Locale.US)
        val decimalFormat = DecimalFormat("#.##", symbols)
        return if (tb > 1)
        {
            SpeedFormatResult(decimalFormat.format(tb), " Tbps")
        }
        else if (gb > 1)
        {
            SpeedFormatResult(decimalFormat.format(gb), " Gbps")
        }
        else if (mb > 1)
        {
            SpeedFormatResult(decimalFormat.format(mb), " Mbps")
        }
        else if (kb > 1)
        {
            SpeedFormatResult(decimalFormat.format(kb), " Kbps")
        }
        else
        {
            // The raw Double is printed unrounded, and this unit has no leading space, unlike the
            // others.
            SpeedFormatResult(speedInBps.toString(), "Bytes")
        }
    }

    private fun scheduleTestTimeout()
    {
        // Looper.myLooper() is non-null here only because the click handlers run on the main
        // thread; the callback fires 7100 ms later, one ms before the finish timer.
        Handler(Looper.myLooper()!!).postDelayed(
            {
                onSpeedTestTimeout()
            }, 7100
        )
    }

    fun setNeedleSpeed(speed: Double)
    {
        binding.speedView.setSpeedAt(speed.toFloat())
    }
    private fun setClickListeners()
    {
        binding.imgback.setOnClickListener { onCloseClick(it) }
        binding.txtTestDSpeed.setOnClickListener { onDownloadClick(it) }
        binding.txtTestUSpeed.setOnClickListener { onUploadClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, which reads its views and needle.
        binding = SpeedTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        setupSpeedmeter()
        setClickListeners()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Stops any transfer still running so progress reports don't outlive the screen.
        speedTestSocket?.forceStopTask()
        // The close button and the status handlers may have unregistered it already.
        try
        {
            unregisterReceiver(wifiReceiver)
        }
        catch (e: IllegalArgumentException)
        {
        }
    }

    override fun onResume()
    {
        super.onResume()
        // receiverRegistered is never cleared in this class, so this block runs on the first
        // resume only. The filter it passes has no actions.
        if (!receiverRegistered)
        {
            val intentFilter = IntentFilter()
            registerReceiver(wifiReceiver, intentFilter)
            receiverRegistered = true
        }
    }

    private fun showConnectionState(assumeConnected: Boolean)
    {
        binding.txtStatus.text =
            if (wifiManager.connectionInfo.ipAddress != 0) "Connected" else "Connecting..."

        if (assumeConnected)
        {
            // The status is checked again after 6 s, and network info is refreshed then if an
            // address has been assigned.
            handler.postDelayed({ checkConnection() }, 6000L)
        }
        else
        {
            resetDisplay()
        }
    }

    fun recordSample(speedBps: Double)
    {
        var speedFormatResult = SpeedFormatResult()
        // Adds the sample to the totals of the current mode, which printSpeedResult later
        // averages.
        if (testMode == 1)
        {
            this.downloadCount++
            this.downloadBytes += speedBps
        }
        else
        {
            this.uploadCount++
            this.uploadBytes += speedBps
        }

        // Formats the sample off the main thread, then updates the needle and the live value and
        // unit text on Main. For example, 2,097,152 bytes/s shows "2" and " Mbps".
        GlobalScope.launch {

            withContext(Dispatchers.IO){
                speedFormatResult = formatSpeed(speedBps)
            }
            withContext(Dispatchers.Main){
                updateSpeedmeter(speedBps)
                binding.txtSpeedlive.text = speedFormatResult.value
                binding.txtSpeedlive2.text = speedFormatResult.unit
            }
        }


        CoroutineScope(Dispatchers.IO).launch {
        }
    }
}
