/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x), which no registry here serves:
 * only the members this project calls. A chart holds the data it is given and draws it plainly. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import java.text.DecimalFormat;

/** Formats a value with the given pattern and a percent sign: 33.4 with "###,##0" gives "33 %". */
public class PercentFormatter implements IValueFormatter {
    private final DecimalFormat format;

    public PercentFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return format.format(value) + " %";
    }
}
