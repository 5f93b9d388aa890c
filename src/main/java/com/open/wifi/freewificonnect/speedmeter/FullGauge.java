package com.open.wifi.freewificonnect.speedmeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge: draws its background arc from startAngle over sweepAngle (degrees, clockwise from
 * three o'clock) inside the view less padding, then lets the subclass draw its content.
 */
public abstract class FullGauge extends View {
    private final Paint gaugeBackGround = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float padding = 0f;
    private float sweepAngle = 360f;
    private float startAngle = 0f;

    public FullGauge(Context context) {
        this(context, null);
    }

    public FullGauge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gaugeBackGround.setStyle(Paint.Style.STROKE);
    }

    public Paint getGaugeBackGround() {
        return gaugeBackGround;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public void setPadding(float padding) {
        this.padding = padding;
        invalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    /** The square the arcs are drawn in, inset by padding and half the stroke. */
    public RectF getRectF() {
        float inset = padding + gaugeBackGround.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        rect.set(inset, inset, size - inset, size - inset);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(getRectF(), startAngle, sweepAngle, false, gaugeBackGround);
        drawContent(canvas);
    }

    public abstract void drawContent(Canvas canvas);
}
