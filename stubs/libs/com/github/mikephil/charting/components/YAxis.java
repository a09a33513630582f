// Stand-in for the unserved com.github.mikephil.charting library: a value axis (in the horizontal bar
// chart the left axis is drawn along the top, the right axis along the bottom).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private Float axisMinimum;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    /** Same as setAxisMinimum. */
    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    /** true: the axis starts at 0; false: its minimum follows the data again. */
    public void setStartAtZero(boolean startAtZero) {
        this.axisMinimum = startAtZero ? Float.valueOf(0f) : null;
    }

    /** The fixed minimum, or null when it follows the data. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
