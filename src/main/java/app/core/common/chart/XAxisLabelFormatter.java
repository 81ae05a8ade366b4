package app.core.common.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Labels the types-of-runs bars, placed at x = 1 to 6: dot balls, 1s, 2s, 3s, 4s and 6s. */
public class XAxisLabelFormatter implements IAxisValueFormatter {
    private static final String[] LABELS = {"Dots", "1s", "2s", "3s", "4s", "6s"};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int i = Math.round(value) - 1;
        return i >= 0 && i < LABELS.length ? LABELS[i] : "";
    }
}
