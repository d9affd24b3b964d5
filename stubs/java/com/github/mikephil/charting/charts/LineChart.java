// Stand-in for MPAndroidChart's LineChart: draws each data set as a line with dots in its colour, with value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (j == 0) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
            }
            paint.setColor(set.getColor(0));
            paint.setStyle(Paint.Style.STROKE);
            // Lines are 2 dp wide here, while MPAndroidChart's LineDataSet defaults to 2.5 dp.
            paint.setStrokeWidth(2 * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                // Dots take the set's own colours in this stub, but MPAndroidChart's LineDataSet
                // keeps separate circle colours that setColor leaves unchanged.
                paint.setColor(set.getColor(j));
                canvas.drawCircle(px(e.getX()), py(e.getY()), 3 * density, paint);
                drawValue(canvas, e, px(e.getX()), py(e.getY()) - 5 * density);
            }
        }
    }
}
