package com.open.wifi.freewificonnect.service

import android.app.Service
import android.content.Intent
import android.net.TrafficStats
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.open.wifi.freewificonnect.database.ConsumptionDatabase
import com.open.wifi.freewificonnect.database.DailyConsumption
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Records the day's data traffic in daily_consumption: every minute the growth of the device's
 * mobile and total byte counters since the last reading is added to today's row, and Wi-Fi is the
 * total less mobile.
 */
class TrafficStatusService : Service() {
    private val handler = Handler(Looper.getMainLooper())
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var lastMobile = -1L
    private var lastTotal = -1L

    private val recordTask = object : Runnable {
        override fun run() {
            record()
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handler.removeCallbacks(recordTask)
        handler.post(recordTask)
        return START_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(recordTask)
        executor.shutdown()
        super.onDestroy()
    }

    private fun record() {
        // A counter the device does not keep reads as -1 (TrafficStats.UNSUPPORTED).
        val mobile = maxOf(0L, TrafficStats.getMobileRxBytes()) + maxOf(0L, TrafficStats.getMobileTxBytes())
        val total = maxOf(0L, TrafficStats.getTotalRxBytes()) + maxOf(0L, TrafficStats.getTotalTxBytes())
        // The first reading only sets the baseline; counters restart from zero at boot.
        val mobileGrowth = if (lastMobile < 0) 0L else maxOf(0L, mobile - lastMobile)
        val totalGrowth = if (lastTotal < 0) 0L else maxOf(0L, total - lastTotal)
        lastMobile = mobile
        lastTotal = total
        val now = System.currentTimeMillis()
        val dayID = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(now))
        executor.execute {
            val dao = ConsumptionDatabase.getInstance(this).getConsumptionDao()
            val day = dao.getDay(dayID) ?: DailyConsumption(dayID, now, 0, 0, 0)
            day.timestamp = now
            day.mobile += mobileGrowth
            day.total += maxOf(totalGrowth, mobileGrowth)
            day.wifi = day.total - day.mobile
            dao.save(day)
        }
    }

    companion object {
        private const val INTERVAL_MS = 60_000L
    }
}
