package com.open.wifi.freewificonnect

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.open.wifi.freewificonnect.speedmeter.ArcGauge

/**
 * The speed gauge of TempActivity: ArcGauge's grey arc, filled up to the progress (0 to 100) in
 * blue.
 */
class SuperGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ArcGauge(context, attrs) {
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#1688EE")
    }
    private var host: Activity? = null

    private var progress = 0f

    /** Lets setProgress be called from any thread: the change is made on host's UI thread. */
    fun attach(host: Activity) {
        this.host = host
    }

    fun setProgress(value: Float) {
        val update = Runnable {
            progress = value.coerceIn(0f, 100f)
            invalidate()
        }
        host?.runOnUiThread(update) ?: post(update)
    }

    override fun drawContent(canvas: Canvas) {
        progressPaint.strokeWidth = gaugeBackGround.strokeWidth
        canvas.drawArc(rectF, startAngle, sweepAngle * progress / 100f, false, progressPaint)
    }
}
