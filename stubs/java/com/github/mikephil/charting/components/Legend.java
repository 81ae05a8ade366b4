/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x), which no registry here serves:
 * only the members this project calls. A chart holds the data it is given and draws it plainly. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

/**
 * The chart's legend. Its entries are worked out from the data whenever the chart gets data, also
 * while it is disabled: one per pie slice (its label and colour) followed by one for the pie data
 * set's own label, or one per data set of the other charts.
 */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    /** The colour of an entry that has no colour swatch (a data set's own label). */
    public static final int COLOR_SKIP = 0x00112233;

    private int[] colors = new int[0];
    private String[] labels = new String[0];
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendForm form = LegendForm.SQUARE;
    private boolean drawInside;
    private float formSize = 8f;
    private float stackSpace = 3f;
    private float yEntrySpace;
    private float xEntrySpace = 6f;

    public void computeLegend(ChartData<?> data) {
        List<Integer> c = new ArrayList<>();
        List<String> l = new ArrayList<>();
        for (IDataSet<?> set : data.getDataSets()) {
            if (set instanceof PieDataSet) {
                PieDataSet pie = (PieDataSet) set;
                for (int i = 0; i < pie.getEntryCount(); i++) {
                    c.add(pie.getColor(i));
                    l.add(pie.getEntryForIndex(i).getLabel());
                }
                c.add(COLOR_SKIP);
                l.add(pie.getLabel());
            } else {
                c.add(set.getColor(0));
                l.add(set.getLabel());
            }
        }
        colors = new int[c.size()];
        for (int i = 0; i < colors.length; i++) colors[i] = c.get(i);
        labels = l.toArray(new String[0]);
    }

    public int[] getColors() {
        return colors;
    }

    public String[] getLabels() {
        return labels;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm value) {
        form = value;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float value) {
        formSize = value;
    }

    public float getStackSpace() {
        return stackSpace;
    }

    public void setStackSpace(float value) {
        stackSpace = value;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    public void setYEntrySpace(float value) {
        yEntrySpace = value;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setXEntrySpace(float value) {
        xEntrySpace = value;
    }
}
