package app.common.utils.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

/** Labels the x axis with the given texts: the label at x = i is labels[i], outside them none. */
public class XAxisValueFormatter implements IAxisValueFormatter {
    private final ArrayList<String> labels;

    public XAxisValueFormatter(ArrayList<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int i = Math.round(value);
        return i >= 0 && i < labels.size() ? labels.get(i) : "";
    }
}
