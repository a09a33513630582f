// Stand-in for the unserved com.github.mikephil.charting library: turns a chart value into label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
