package app.core.main.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.norvirex.norvirex.R;

/** The marker of the insights charts: it shows the label the app attached to the entry. */
public class ChartMarkerView extends MarkerView {
    private final TextView tvContent;

    public ChartMarkerView(Context context) {
        super(context, R.layout.chart_marker_view);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(e.getData() == null ? String.valueOf(e.getY()) : e.getData().toString());
        super.refreshContent(e, highlight);
    }
}
