// Stand-in for the unserved com.github.mikephil.charting library (MPAndroidChart): a horizontal bar chart
// view. It draws each BarDataSet's bars in the set's colour (entry x = position on the category axis,
// which runs from the bottom (low x) to the top; entry y = bar length), the value labels at the bar
// ends, the category labels from the XAxis value formatter, the value-axis labels, and a legend with
// the data set labels. Only setVisibleXRangeMaximum categories are shown at once; a vertical drag
// scrolls them. The zoom/highlight switches are kept but have nothing to act on (no zoom, no highlight).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each draw lays the chart out anew from the data. One value range serves both value axes: it runs
 * from the lower of zero and the smallest value (or from the left axis minimum, else the right
 * one's) up to a rounded maximum. The library instead gives each axis the range of the data sets
 * bound to it.
 */
public class HorizontalBarChart extends View {
    private static final int TEXT_COLOR = Color.rgb(68, 68, 68);
    private static final int LINE_COLOR = Color.rgb(200, 200, 200);

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private BarData data;

    private boolean drawBorders, drawGridBackground, drawBarShadow;

    private float visibleXRangeMaximum = Float.MAX_VALUE;
    /** Category value at the top edge of the shown window; NaN = the top of the data. */
    private float topX = Float.NaN;
    private float phase = 1f;
    private ValueAnimator animator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF plot = new RectF();
    // category window of the last layout pass
    private float dataLow, dataHigh, span, vMin, vMax, vStep;
    private float downY, lastY;
    private boolean dragged;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        topX = Float.NaN;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The description is never drawn here, whether enabled or not, while the library draws its
     * text in a corner of the chart when it is enabled.
     */
    public Description getDescription() {
        return description;
    }

    public void setPinchZoom(boolean enabled) {
        // no zoom
    }

    public void setScaleXEnabled(boolean enabled) {
        // no zoom
    }

    public void setScaleYEnabled(boolean enabled) {
        // no zoom
    }

    public void setScaleEnabled(boolean enabled) {
        // no zoom
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        // no highlight
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        // no highlight
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /** At most this many category-axis units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange > 0 ? maxXRange : Float.MAX_VALUE;
        invalidate();
    }

    /**
     * Scrolls the category window. The category axis of this chart runs vertically, so yValue is the
     * category brought to the top edge (clamped to the data); xValue is not used.
     */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        topX = yValue;
        invalidate();
    }

    /** Grows the bars from the base over durationMillisY ms (bar length is the value, "Y", direction). */
    public void animateXY(int durationMillisX, int durationMillisY) {
        // durationMillisX is never used here, whereas the library also animates the other phase
        // over that duration.
        if (animator != null) animator.cancel();
        if (durationMillisY <= 0) {
            phase = 1f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillisY);
        animator.addUpdateListener(a -> {
            phase = (Float) a.getAnimatedValue();
            invalidate();
        });
        phase = 0f;
        animator.start();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private boolean hasEntries() {
        if (data == null) return false;
        for (BarDataSet set : data.getDataSets()) {
            if (set != null && !set.getEntries().isEmpty()) return true;
        }
        return false;
    }

    private String valueText(BarDataSet set, float value) {
        ValueFormatter f = set.getValueFormatter();
        if (f != null) return f.getFormattedValue(value);
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private String axisText(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private String categoryText(float x) {
        ValueFormatter f = xAxis.getValueFormatter();
        return f != null ? f.getFormattedValue(x) : axisText(x);
    }

    private static float niceStep(float raw) {
        if (raw <= 0) return 1f;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / mag;
        double step = n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10;
        return (float) (step * mag);
    }

    private List<Float> categories() {
        List<Float> list = new ArrayList<>();
        float g = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        float winLow = windowLow();
        for (float c = (float) Math.ceil(winLow / g) * g; c <= winLow + span + 1e-4f; c += g) {
            if (c >= dataLow && c <= dataHigh) list.add(c);
        }
        return list;
    }

    private float windowLow() {
        float top = Float.isNaN(topX) ? dataHigh : topX;
        top = Math.max(dataLow + span, Math.min(dataHigh, top));
        return top - span;
    }

    private float categoryPix(float x) {
        return plot.bottom - (x - windowLow()) / span * plot.height();
    }

    private float valuePix(float v) {
        return plot.left + (v - vMin) / (vMax - vMin) * plot.width();
    }

    /** Works out the data ranges, the category window and the plot rectangle; collects the legend items. */
    private void layoutChart(List<String> legendLabels, List<Integer> legendColors) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (BarDataSet set : data.getDataSets()) {
            if (set == null) continue;
            legendLabels.add(set.getLabel() == null ? "" : set.getLabel());
            legendColors.add(set.getColor());
            for (BarEntry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float half = Math.max(0.5f, data.getBarWidth() / 2f);
        dataLow = xMin - half;
        dataHigh = xMax + half;
        span = Math.min(visibleXRangeMaximum, dataHigh - dataLow);

        Float fixedMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : axisRight.getAxisMinimum();
        vMin = fixedMin != null ? Math.min(fixedMin, yMax) : yMin;
        vStep = niceStep((Math.max(yMax, vMin) - vMin) / 5f);
        vMax = vMin + (float) Math.ceil((yMax - vMin) / vStep) * vStep;
        if (vMax <= vMin) vMax = vMin + vStep;

        float pad = dp(8);
        plot.set(pad, pad, getWidth() - pad, getHeight() - pad);

        // legend
        if (legend.isEnabled()) {
            paint.setTextSize(dp(legend.getTextSize()));
            float lineH = paint.getFontSpacing() + dp(4);
            float h = legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    ? lineH * legendLabels.size() : lineH * legendLines(legendLabels);
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) plot.top += h;
            else plot.bottom -= h;
        }
        // value axes: the left one along the top, the right one along the bottom
        if (axisOutside(axisLeft)) {
            paint.setTextSize(dp(axisLeft.getTextSize()));
            plot.top += paint.getFontSpacing() + dp(4);
        }
        if (axisOutside(axisRight)) {
            paint.setTextSize(dp(axisRight.getTextSize()));
            plot.bottom -= paint.getFontSpacing() + dp(4);
        }
        // category labels
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setTextSize(dp(xAxis.getTextSize()));
            float w = 0;
            float g = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
            for (float c = (float) Math.ceil(dataLow / g) * g; c <= dataHigh; c += g) {
                w = Math.max(w, paint.measureText(categoryText(c)));
            }
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) plot.right -= w + dp(4);
            else plot.left += w + dp(4);
        }
        // room for the value labels at the bar ends
        float vw = 0;
        for (BarDataSet set : data.getDataSets()) {
            if (set == null) continue;
            paint.setTextSize(dp(set.getValueTextSize()));
            for (BarEntry e : set.getEntries()) vw = Math.max(vw, paint.measureText(valueText(set, e.getY())));
        }
        plot.right -= vw + dp(4);
        if (plot.right <= plot.left) plot.right = plot.left + 1;
        if (plot.bottom <= plot.top) plot.bottom = plot.top + 1;
    }

    private boolean axisOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private int legendLines(List<String> labels) {
        float form = dp(8), x = 0, maxW = getWidth() - dp(16);
        int lines = labels.isEmpty() ? 0 : 1;
        for (String s : labels) {
            float w = form + dp(4) + paint.measureText(s) + dp(12);
            if (x > 0 && x + w > maxW) {
                lines++;
                x = 0;
            }
            x += w;
        }
        return lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (!hasEntries()) {
            paint.setColor(TEXT_COLOR);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            // The empty-chart message is fixed in this stub, while the library draws the text
            // given to setNoDataText, which has an English default.
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        layoutChart(labels, colors);
        float winLow = windowLow();

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        // grid lines
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(LINE_COLOR);
        if ((axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled())
                || (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled())) {
            for (float t = vMin; t <= vMax + vStep / 2; t += vStep) {
                float px = valuePix(t);
                canvas.drawLine(px, plot.top, px, plot.bottom, paint);
            }
        }
        List<Float> cats = categories();
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float c : cats) canvas.drawLine(plot.left, categoryPix(c), plot.right, categoryPix(c), paint);
        }

        // bars
        float bw = data.getBarWidth();
        float base = valuePix(Math.max(vMin, Math.min(vMax, 0f)));
        canvas.save();
        canvas.clipRect(plot);
        for (BarDataSet set : data.getDataSets()) {
            if (set == null) continue;
            for (BarEntry e : set.getEntries()) {
                float top = categoryPix(e.getX() + bw / 2), bottom = categoryPix(e.getX() - bw / 2);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(plot.left, top, plot.right, bottom, paint);
                }
                float end = base + (valuePix(Math.max(vMin, e.getY())) - base) * phase;
                paint.setColor(set.getColor());
                canvas.drawRect(Math.min(base, end), top, Math.max(base, end), bottom, paint);
            }
        }
        canvas.restore();
        // value labels (cut at the plot's top and bottom edges like the bars)
        canvas.save();
        canvas.clipRect(0, plot.top, getWidth(), plot.bottom);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(TEXT_COLOR);
        for (BarDataSet set : data.getDataSets()) {
            if (set == null) continue;
            paint.setTextSize(dp(set.getValueTextSize()));
            for (BarEntry e : set.getEntries()) {
                if (e.getX() < winLow || e.getX() > winLow + span) continue;
                float end = base + (valuePix(Math.max(vMin, e.getY())) - base) * phase;
                float cy = categoryPix(e.getX());
                canvas.drawText(valueText(set, e.getY()), end + dp(4),
                        cy - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
        canvas.restore();

        // axis lines
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float x = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? plot.right : plot.left;
            canvas.drawLine(x, plot.top, x, plot.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(plot.left, plot.top, plot.right, plot.top, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(plot, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        // category labels
        paint.setColor(TEXT_COLOR);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setTextSize(dp(xAxis.getTextSize()));
            boolean right = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
            paint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float tx = plot.left - dp(4);
            if (right) {
                // after the value-label room
                tx = plot.right + dp(4);
                for (BarDataSet set : data.getDataSets()) {
                    if (set == null) continue;
                    paint.setTextSize(dp(set.getValueTextSize()));
                    for (BarEntry e : set.getEntries()) {
                        tx = Math.max(tx, plot.right + dp(8) + paint.measureText(valueText(set, e.getY())));
                    }
                }
                paint.setTextSize(dp(xAxis.getTextSize()));
            }
            float half = (paint.ascent() + paint.descent()) / 2;
            for (float c : cats) {
                float y = categoryPix(c) - half;
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    y = Math.max(-paint.ascent(), Math.min(getHeight() - paint.descent(), y));
                }
                canvas.drawText(categoryText(c), tx, y, paint);
            }
        }
        // value-axis labels
        drawValueAxis(canvas, axisLeft, true);
        drawValueAxis(canvas, axisRight, false);
        // legend
        if (legend.isEnabled()) drawLegend(canvas, labels, colors);
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, boolean atTop) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setColor(TEXT_COLOR);
        paint.setTextAlign(Paint.Align.CENTER);
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float y;
        if (atTop) y = inside ? plot.top - paint.ascent() + dp(2) : plot.top - paint.descent() - dp(2);
        else y = inside ? plot.bottom - paint.descent() - dp(2) : plot.bottom - paint.ascent() + dp(2);
        for (float t = vMin; t <= vMax + vStep / 2; t += vStep) {
            canvas.drawText(axisText(Math.round(t / vStep) * vStep), valuePix(t), y, paint);
        }
    }

    private void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float lineH = paint.getFontSpacing() + dp(4);
        float form = dp(8);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        int lines = vertical ? labels.size() : legendLines(labels);
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? dp(8) : getHeight() - dp(8) - lines * lineH;
        float x = dp(8), maxW = getWidth() - dp(16);
        for (int i = 0; i < labels.size(); i++) {
            String s = labels.get(i);
            float w = form + dp(4) + paint.measureText(s) + dp(12);
            if (i > 0 && (vertical || x + w > maxW + dp(8))) {
                x = dp(8);
                y += lineH;
            }
            float cy = y + lineH / 2;
            paint.setColor(colors.get(i));
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, cy, form / 2, paint);
            } else {
                canvas.drawRect(x, cy - form / 2, x + form, cy + form / 2, paint);
            }
            paint.setColor(TEXT_COLOR);
            canvas.drawText(s, x + form + dp(4), cy - (paint.ascent() + paint.descent()) / 2, paint);
            x += w;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !hasEntries()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                }
                if (dragged && plot.height() > 0 && span > 0) {
                    // dragging down brings higher categories into view
                    float top = windowLow() + span + (event.getY() - lastY) / plot.height() * span;
                    topX = Math.max(dataLow + span, Math.min(dataHigh, top));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            // Lifting the finger stops the scroll at once; by default the library keeps a dragged
            // chart gliding and slowing down after release.
            case MotionEvent.ACTION_UP:
                if (!dragged) performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
