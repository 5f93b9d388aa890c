package com.open.wifi.freewificonnect.speedmeter;

/** The look of a speed meter: its colour and the range of its scale. */
public class SpeedMeterStyle {
    private int color;
    private double min;
    private double max;

    public void setColor(int color) {
        this.color = color;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setMax(double max) {
        this.max = max;
    }
}
