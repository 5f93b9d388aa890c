package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the speedometer view of the speedviewlib library, which no registry here serves:
 * a small working view with the members the app calls. It draws a 270° dial, the arc up to the
 * speed and a pointer; with tremble on, the pointer shakes around the speed while a test runs.
 */
public class PointerSpeedometer extends View {
    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint speedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed = 0f;
    private boolean withTremble = true;

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(24f);
        dialPaint.setColor(Color.parseColor("#D6D6D6"));
        speedPaint.setStyle(Paint.Style.STROKE);
        speedPaint.setStrokeWidth(24f);
        speedPaint.setColor(Color.parseColor("#1688EE"));
        pointerPaint.setStrokeWidth(8f);
        pointerPaint.setColor(Color.parseColor("#0B5CAD"));
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
        setSpeedAt(speed);
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        setSpeedAt(speed);
    }

    /** Moves the pointer to speed at once, kept within minSpeed and maxSpeed. */
    public void setSpeedAt(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = dialPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 135f, 270f, false, dialPaint);
        float shown = speed;
        if (withTremble && speed > minSpeed) {
            shown += (float) ((Math.random() - 0.5) * (maxSpeed - minSpeed) * 0.02);
        }
        float sweep = 270f * (shown - minSpeed) / Math.max(1f, maxSpeed - minSpeed);
        canvas.drawArc(oval, 135f, sweep, false, speedPaint);
        double angle = Math.toRadians(135f + sweep);
        float cx = oval.centerX();
        float cy = oval.centerY();
        float length = oval.width() / 2f - inset;
        canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(angle)), cy + (float) (length * Math.sin(angle)), pointerPaint);
        if (withTremble && speed > minSpeed) {
            postInvalidateDelayed(100);
        }
    }
}
