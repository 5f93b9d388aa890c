/*
 * Sets up a FullGauge as an arc: every constructor calls configureGauge, which gives the
 * background a 25-wide square-capped light-grey stroke, hides text by zeroing its size, pads by 20
 * and applies a 240-degree sweep from 150 degrees; drawContent adds nothing.
 */
package com.open.wifi.freewificonnect.speedmeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class ArcGauge extends FullGauge {

    /**
     * These initializers run after the super constructor but before configureGauge, so
     * configureGauge sees them; later changes apply only if configureGauge runs again.
     */
    public float  sweepAngle   = 240f;
    public float  startAngle   = 150f;
    public float  strokeWidth  = 25f;

    public ArcGauge(Context context) {
        super(context);
        configureGauge();
    }

    public ArcGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureGauge();
    }

    public ArcGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureGauge();
    }

    public final void configureGauge(){
        this.getGaugeBackGround().setStrokeWidth(this.strokeWidth);
        this.getGaugeBackGround().setStrokeCap(Paint.Cap.SQUARE);
        this.getGaugeBackGround().setColor(Color.parseColor("#D6D6D6"));
        this.getTextPaint().setTextSize(0.0f);
        this.setPadding(20f);
        this.setSweepAngle(this.sweepAngle);
        this.setStartAngle(this.startAngle);
    }

    @Override
    public void drawContent(Canvas canvas) {

    }
}
