package app.shared.base.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.R;

/** The colours of the insights charts' bars and slices, in the order they are used. */
public final class ChartColors {
    private static final int[] COLORS = {R.color.color_1, R.color.color_2, R.color.color_3, R.color.insights_3, R.color.color_6,
            R.color.color_11, R.color.color_13};

    private ChartColors() {
    }

    public static int[] getColors(Context context) {
        int[] colors = new int[COLORS.length];
        for (int i = 0; i < COLORS.length; i++) colors[i] = ContextCompat.getColor(context, COLORS[i]);
        return colors;
    }
}
