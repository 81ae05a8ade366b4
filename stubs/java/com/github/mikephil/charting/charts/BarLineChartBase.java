/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x), which no registry here serves:
 * only the members this project calls. A chart holds the data it is given and draws it plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** A chart on x and y axes. Each x is mapped into the visible range, each y from 0 to the top. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * These flags are only stored in this stub: nothing draws a grid background or borders or
     * handles pinch, scale or drag, unlike MPAndroidChart, which does.
     */
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoom = true;
    private boolean dragEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
    }

    /** The x range shown: from the smallest x to the largest, widened to the minimum range. */
    protected float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getX());
                max = Math.max(max, set.getEntryForIndex(i).getX());
            }
        }
        float range = Math.min(Math.max(max - min + 1f, visibleXRangeMinimum), visibleXRangeMaximum);
        return new float[] {min - 0.5f, min - 0.5f + range};
    }

    /**
     * The y axis always starts at 0 in this stub and ignores setAxisMinimum, which MPAndroidChart
     * honours.
     */
    protected float yTop() {
        float max = data.getYMax();
        return max <= 0f ? 1f : max * (1f + axisLeft.getSpaceTop() / 100f);
    }

    /**
     * Only the x axis line is drawn here, while MPAndroidChart also draws axis labels and grid
     * lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isEmpty() && xAxis.isDrawAxisLineEnabled()) {
            renderPaint.setColor(xAxis.getAxisLineColor());
            float bottom = getHeight() - getPaddingBottom() - getExtraBottomOffset();
            canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, renderPaint);
        }
    }
}
