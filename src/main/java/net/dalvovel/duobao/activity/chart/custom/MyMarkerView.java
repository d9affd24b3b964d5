package net.dalvovel.duobao.activity.chart.custom;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import net.dalvovel.duobao.R;

import java.text.DecimalFormat;

/**
 * The marker over a selected bar: which key of how many, the series and its value with the unit.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    private final DecimalFormat format = new DecimalFormat("###,###,##0.##");
    private String keyType = "";
    private String unit = "";
    /**
     * Both counts may stay null, meaning unknown; refreshContent then leaves out the total and
     * always shows the series name.
     */
    private Integer seriesCount;
    private Integer totalSize;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    /**
     * keyType follows the x index, unit the value; seriesCount is how many series share an x.
     */
    public void setUnit(String keyType, String unit, Integer seriesCount) {
        this.keyType = keyType == null ? "" : keyType;
        this.unit = unit == null ? "" : unit;
        this.seriesCount = seriesCount;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        StringBuilder sb = new StringBuilder();
        // x is a zero-based index shown one-based: x 0 of 24 keys reads "1/24" followed by
        // keyType.
        sb.append((int) e.getX() + 1);
        if (totalSize != null) sb.append('/').append(totalSize);
        sb.append(keyType);
        // The series name, kept in the entry's data, is shown only when several series share an x
        // or their count is unknown.
        if (e.getData() != null && (seriesCount == null || seriesCount > 1)) sb.append(' ').append(e.getData());
        // Second line: the value with up to two decimals, then the unit.
        sb.append('\n').append(format.format(e.getY())).append(unit);
        tvContent.setText(sb.toString());
        // Called after setText so the marker is measured with the new text.
        super.refreshContent(e, highlight);
    }
}
