/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x), which no registry here serves:
 * only the members this project calls. A chart holds the data it is given and draws it plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each data set as a line through its entries, with a circle on each point. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, float left, float top, float right, float bottom) {
        float[] range = xRange();
        float unit = (right - left) / (range[1] - range[0]);
        float yTop = yTop();
        for (ILineDataSet set : data.getDataSets()) {
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            renderPaint.setStrokeWidth(line != null ? line.getLineWidth() : 1f);
            float px = 0, py = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - range[0]) * unit;
                float y = bottom - (bottom - top) * e.getY() / yTop;
                renderPaint.setColor(set.getColor(0));
                if (i > 0) canvas.drawLine(px, py, x, y, renderPaint);
                if (line != null && line.isDrawCirclesEnabled()) {
                    renderPaint.setColor(line.getCircleColor());
                    canvas.drawCircle(x, y, line.getCircleRadius(), renderPaint);
                }
                px = x;
                py = y;
            }
        }
    }
}
