// Stand-in for the unserved com.github.mikephil.charting library: one bar, x = its position on the
// category axis, y = its value (length).
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
