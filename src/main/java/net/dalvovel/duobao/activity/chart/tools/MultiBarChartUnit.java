/*
 * Configures an MPAndroidChart BarChart and fills it with up to four energy series: forward
 * active, forward reactive, backward active and backward reactive. init must run first, because it
 * installs the MyMarkerView that setBarData later casts back, and it registers this object as the
 * selection listener. setBarData(List, ...) turns the showEnergy flags into a compact series
 * index, buckets each list row into those series and picks the Y range. It then either rebuilds
 * the data sets or swaps entries into the existing ones by position, and groups the bars side by
 * side. setBarData(int, float) draws random data in the same four-series layout.
 */
package net.dalvovel.duobao.activity.chart.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.chart.custom.MyAxisValueFormatter;
import net.dalvovel.duobao.activity.chart.custom.MyMarkerView;
import net.dalvovel.duobao.adapter.recycler.EnergyListAdapter;
import net.dalvovel.duobao.util.Tools;

/**
 * Registers itself as the chart's value-selected listener in init, so onValueSelected runs for
 * every tap on a bar.
 */
public class MultiBarChartUnit implements OnChartValueSelectedListener {

    Typeface tfLight;
    BarChart chart;
    Context mContext;
    /**
     * Maps a series key such as "fw_av_mrd" to a Boolean flag; a missing or null flag counts as
     * shown, but a null map shows no series at all.
     */
    Map<String, Object> showEnergy;

    /**
     * Only stores references; the chart is not touched until init is called.
     */
    public MultiBarChartUnit(Context context, BarChart barChart, Typeface typeface, Map<String, Object> mShowEnergy) {
        mContext = context;
        chart = barChart;
        tfLight = typeface;
        showEnergy = mShowEnergy;
    }

    /**
     * Resets the chart and applies layout, legend, axis and marker settings; it adds no data, so a
     * later setBarData call is needed to draw anything.
     */
    public void init(float hDp, int visibleCount, String keyType, String unit){
        // Every other method dereferences chart without a check, so they all depend on a non-null
        // chart.
        if (chart == null) return;

        // Clearing the old data makes the "没有数据" text show until setBarData supplies entries.
        chart.setData(null);
        chart.setNoDataText("没有数据");

        // The height comes from hDp through Tools.dip2px, and the width fills the parent; these
        // params are LinearLayout ones.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, hDp));
        chart.setLayoutParams(layoutParams);

        chart.getDescription().setEnabled(false);
        // The library draws value labels only while fewer than visibleCount entries are visible.
        chart.setMaxVisibleValueCount(visibleCount);
        chart.setDrawBorders(false);
        // scaling can now only be done on x- and y-axis separately
        chart.setScaleXEnabled(true);//整体x轴横向的缩放
        // Only horizontal zoom is allowed, so the Y range chosen in setBarData stays fixed.
        chart.setScaleYEnabled(false);//整体y轴纵向的缩放
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        // The last argument is the number of entries in the showEnergy map, not the number of
        // series actually shown; it is null when the map is null.
        mv.setUnit(keyType, unit, showEnergy == null? null: showEnergy.size());
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        chart.setOnChartValueSelectedListener(this);

        /// 这种设置可以让图例垂直竖着放
        Legend l = chart.getLegend();
        // These legend settings stack the series labels vertically inside the top-right corner of
        // the chart.
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setTypeface(tfLight);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        // The same formatter class serves both axes, built from keyType here and from unit below.
        MyAxisValueFormatter xAxisFormatter = new MyAxisValueFormatter(keyType);// for X axis value

        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(tfLight);
        xAxis.setXOffset(10f);
        xAxis.setGranularity(1f);
        // Centred labels are needed because groupBars in setBarData shifts bars so that each group
        // spans one x unit.
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(xAxisFormatter);

        MyAxisValueFormatter custom = new MyAxisValueFormatter(unit);// for Y axis value

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(tfLight);
        leftAxis.setValueFormatter(custom);
        leftAxis.setDrawGridLines(false);
        // This leaves 35% headroom above the tallest bar; the minimum of 0 set below is later
        // replaced by setBarData with the data's own minimum.
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(0.0001f);

        chart.getAxisRight().setEnabled(false);
    }

    /**
     * Fills the chart from energyList, with one series per shown key and one bar group per list
     * row at x = row index. Data sets are rebuilt when isForceUpdate is true or the chart has
     * none; otherwise their entries are replaced in place. A null list clears the chart.
     */
    public void setBarData(List<EnergyListAdapter.EnergyListData> energyList, Integer dataSetSize, Boolean isForceUpdate) {

        // This cast relies on init having installed a MyMarkerView.
        MyMarkerView mv = (MyMarkerView)chart.getMarker();
        mv.setTotalSize(dataSetSize);
        // Both bounds start at 0, so the axis range always includes zero even when every value is
        // positive or every value is negative.
        float YDataMin = 0f, YDataMax = 0f;
        // 用KEY去挂载list分组
        SparseArray<ArrayList<BarEntry>> entries = new SparseArray<>();
        // Maps each shown key to its position in entries, assigned in the fixed order fw_av,
        // fw_rv, bw_av, bw_rv. For example, if only fw_rv_mrd is false, the positions are fw_av=0,
        // bw_av=1 and bw_rv=2.
        Map<String, Integer> dataSet = new HashMap<>();

        // 自定义显示哪些类型
        if (showEnergy != null){
            if (showEnergy.get("fw_av_mrd") == null || (boolean)showEnergy.get("fw_av_mrd")) {
                // 正向有功
                dataSet.put("fw_av_mrd", entries.size());
                entries.put(entries.size(), new ArrayList<>());
            }
            if (showEnergy.get("fw_rv_mrd") == null || (boolean)showEnergy.get("fw_rv_mrd")) {
                // 正向无功
                dataSet.put("fw_rv_mrd", entries.size());
                entries.put(entries.size(), new ArrayList<>());
            }
            if (showEnergy.get("bw_av_mrd") == null || (boolean)showEnergy.get("bw_av_mrd")) {
                // 反向有功
                dataSet.put("bw_av_mrd", entries.size());
                entries.put(entries.size(), new ArrayList<>());
            }
            if (showEnergy.get("bw_rv_mrd") == null || (boolean)showEnergy.get("bw_rv_mrd")) {
                // 反向无功
                dataSet.put("bw_rv_mrd", entries.size());
                entries.put(entries.size(), new ArrayList<>());
            }
        }

        // A null field is drawn as a zero-height bar but does not affect the min/max scan, which
        // already starts at zero.
        if (energyList != null){
            for (int i=0; i < energyList.size(); i++){
                if (dataSet.containsKey("fw_av_mrd")) {
                    // 正向有功
                    if (energyList.get(i).fw_av_mrd != null) {
                        if (energyList.get(i).fw_av_mrd < YDataMin) YDataMin = energyList.get(i).fw_av_mrd;
                        if (energyList.get(i).fw_av_mrd > YDataMax) YDataMax = energyList.get(i).fw_av_mrd;
                    }
                    entries.valueAt(dataSet.get("fw_av_mrd")).add(new BarEntry(
                            i,
                            energyList.get(i).fw_av_mrd == null? 0f: energyList.get(i).fw_av_mrd,
                            "正向有功"
                    ));
                }
                if (dataSet.containsKey("fw_rv_mrd")) {
                    // 正向无功
                    if (energyList.get(i).fw_rv_mrd != null) {
                        if (energyList.get(i).fw_rv_mrd < YDataMin) YDataMin = energyList.get(i).fw_rv_mrd;
                        if (energyList.get(i).fw_rv_mrd > YDataMax) YDataMax = energyList.get(i).fw_rv_mrd;
                    }
                    entries.valueAt(dataSet.get("fw_rv_mrd")).add(new BarEntry(
                            i,
                            energyList.get(i).fw_rv_mrd == null? 0f: energyList.get(i).fw_rv_mrd,
                            "正向无功"
                    ));
                }
                if (dataSet.containsKey("bw_av_mrd")) {
                    // 反向有功
                    if (energyList.get(i).bw_av_mrd != null) {
                        if (energyList.get(i).bw_av_mrd < YDataMin) YDataMin = energyList.get(i).bw_av_mrd;
                        if (energyList.get(i).bw_av_mrd > YDataMax) YDataMax = energyList.get(i).bw_av_mrd;
                    }
                    entries.valueAt(dataSet.get("bw_av_mrd")).add(new BarEntry(
                            i,
                            energyList.get(i).bw_av_mrd == null? 0f: energyList.get(i).bw_av_mrd,
                            "反向有功"
                    ));
                }
                if (dataSet.containsKey("bw_rv_mrd")) {
                    // 反向无功
                    if (energyList.get(i).bw_rv_mrd != null) {
                        if (energyList.get(i).bw_rv_mrd < YDataMin) YDataMin = energyList.get(i).bw_rv_mrd;
                        if (energyList.get(i).bw_rv_mrd > YDataMax) YDataMax = energyList.get(i).bw_rv_mrd;
                    }
                    entries.valueAt(dataSet.get("bw_rv_mrd")).add(new BarEntry(
                            i,
                            energyList.get(i).bw_rv_mrd == null? 0f: energyList.get(i).bw_rv_mrd,
                            "反向无功"
                    ));
                }
            }
        }
        // The check comes after the loop, which was skipped for a null list, so a null list clears
        // the chart without touching the axes.
        if (energyList == null) {
            // 没有数据时清空图表
            chart.setData(null);
            chart.invalidate();
            return;
        }
        // The maximum is 1.5 times the largest value, but never less than a third of the negative
        // minimum. For example, min -60 and max 10 give max(20, 15) = 20, while min -30 and max 10
        // give max(10, 15) = 15.
        chart.getAxisLeft().setAxisMinimum(YDataMin);
        YDataMax = Math.max(-YDataMin / 3f, YDataMax * 1.5f);
        chart.getAxisLeft().setAxisMaximum(YDataMax);

        ArrayList<IBarDataSet> setGroup = new ArrayList<>();
        ArrayList<Integer> baseColors = new ArrayList<>();

        // Rebuilding is needed whenever the shown series change, because the else branch matches
        // old data sets to the new lists only by position.
        if (
                isForceUpdate != null && isForceUpdate ||
                        chart.getData() == null ||
                        chart.getData().getDataSetCount() <= 0
        ) {
            // Walks the positions in order and finds the key that owns each one, so data sets are
            // added in the same order as entries.
            for (int i = 0; i < entries.size(); i++){
                for (Map.Entry<String, Integer> entry: dataSet.entrySet()) {
                    if (entry.getValue() == i) {
                        int keyColor = 0;
                        String keyLabel = null;
                        switch (entry.getKey()){
                            case "fw_av_mrd":
                                keyLabel = "正向有功";
                                keyColor = Color.rgb(104, 241, 175);
                                break;
                            case "fw_rv_mrd":
                                keyLabel = "正向无功";
                                keyColor = Color.rgb(164, 228, 251);
                                break;
                            case "bw_av_mrd":
                                keyLabel = "反向有功";
                                keyColor = Color.rgb(242, 247, 158);
                                break;
                            case "bw_rv_mrd":
                                keyLabel = "反向无功";
                                keyColor = Color.rgb(255, 102, 0);
                                break;
                        }
                        if (keyLabel != null) {
                            BarDataSet set = new BarDataSet(entries.valueAt(i), keyLabel);
                            // A single series uses the five gradient fills; with several series,
                            // each series gets its fixed color so the legend can tell them apart.
                            if (dataSet.size()== 1){
                                set.setDrawIcons(true);
                                set.setFills(getGradientFills());
                            } else {
                                set.setColor(keyColor);
                            }
                            setGroup.add(set);
                        }
                        // Each position belongs to exactly one key, so the scan stops at the first
                        // match.
                        break;
                    }
                }
            }

            BarData data = new BarData(setGroup);
            data.setValueFormatter(new LargeValueFormatter());
            data.setValueTypeface(tfLight);

            chart.setData(data);
            // Bar width is 0.85 divided by the number of series, so the bars plus the 0.15 group
            // space make one x unit. For example, four series give 0.2125 × 4 + 0.15 = 1.0.
            chart.getBarData().setBarWidth(0.85f / (float)dataSet.size());
            // Since each group is one unit wide, the axis ends at energyList.size().
            if (energyList != null)
                chart.getXAxis().setAxisMaximum(0f + chart.getBarData().getGroupWidth(0.15f, 0f) * energyList.size());
        } else{
            // Update path: bar width and axis maximum keep their earlier values, and only the
            // entries and the Y range change.
            int dataSetCount = chart.getData().getDataSetCount();

            for (int i = 0; i < dataSetCount; i++){
                IBarDataSet ienergyListSet = chart.getData().getDataSetByIndex(i);
                BarDataSet ienergyListSet2 = (BarDataSet)ienergyListSet;
                // Data set i receives the list at position i, so this relies on the shown series
                // being the same as when the sets were built.
                if (ienergyListSet2 != null && entries.valueAt(i) != null)
                    ienergyListSet2.setEntries(entries.valueAt(i));
            }

            // Both notifications are needed: the first recomputes the data's bounds, the second
            // the chart's axes and cached state.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        // groupBars moves the entries' x values so that each row's bars sit side by side from x =
        // 0; a single series keeps its bars at the row index.
        if (dataSet.size() > 1) {
            chart.groupBars(0f, 0.15f, 0f);
        }
        chart.invalidate();
    }

    /**
     * Draws count groups of four random bars, each value in [0, range). It reuses the chart's
     * existing data sets when there are any, otherwise it creates four colored ones.
     */
    public void setBarData(int count, float range) {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals3 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals4 = new ArrayList<BarEntry>();

        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range);
            float val2 = (float) (Math.random() * range);
            float val3 = (float) (Math.random() * range);
            float val4 = (float) (Math.random() * range);

            yVals1.add(new BarEntry(i, val));
            yVals2.add(new BarEntry(i, val2));
            yVals3.add(new BarEntry(i, val3));
            yVals4.add(new BarEntry(i, val4));
        }

        // getDataSetByIndex returns null for an index past the end, which is why each of the four
        // sets is checked before its entries are replaced.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet)chart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet)chart.getData().getDataSetByIndex(1);
            BarDataSet set3 = (BarDataSet)chart.getData().getDataSetByIndex(2);
            BarDataSet set4 = (BarDataSet)chart.getData().getDataSetByIndex(3);

            if (set1 != null) set1.setEntries(yVals1);
            if (set2 != null) set2.setEntries(yVals2);
            if (set3 != null) set3.setEntries(yVals3);
            if (set4 != null) set4.setEntries(yVals4);

            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // create 4 datasets with different colors
            BarDataSet set1 = new BarDataSet(yVals1, "正向有功");
            set1.setColor(Color.rgb(104, 241, 175));
            BarDataSet set2 = new BarDataSet(yVals2, "正向无功");
            set2.setColor(Color.rgb(164, 228, 251));
            BarDataSet set3 = new BarDataSet(yVals3, "反向有功");
            set3.setColor(Color.rgb(242, 247, 158));
            BarDataSet set4 = new BarDataSet(yVals4, "反向无功");
            set4.setColor(Color.rgb(255, 102, 0));

            BarData data = new BarData(set1, set2, set3, set4);
            data.setValueFormatter(new LargeValueFormatter());
            data.setValueTypeface(tfLight);

            chart.setData(data);
        }
        // The group width is (0.2 + 0.03) × 4 + 0.08 = 1.0, so each group takes one x unit and the
        // axis spans 0 to count.
        chart.getBarData().setBarWidth(0.2f);
        // restrict the x-axis range
        chart.getXAxis().setAxisMinimum(0f);
        chart.getXAxis().setAxisMaximum(0f + chart.getBarData().getGroupWidth(0.08f, 0.03f) * count);

        // barData.getGroupWidth(...) is a helper that calculates the width each group needs based on the provided parameters
        chart.groupBars(0f, 0.08f, 0.03f);
        chart.invalidate();
    }

    /**
     * Hides the marker for zero-height bars, including those drawn from null fields, and shows it
     * again on the next nonzero selection; the flag stays set until another value is selected.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e.getY() == 0f)
            chart.setDrawMarkers(false);
        else
            chart.setDrawMarkers(true);
    }

    /**
     * Clearing a selection leaves the marker setting as it was.
     */
    @Override
    public void onNothingSelected() {

    }


    /**
     * Builds five gradients from Android holo start/end color pairs, used only when a single
     * series is shown.
     */
    private ArrayList<Fill> getGradientFills() {

        int text_color_start1 = ContextCompat.getColor(mContext, android.R.color.holo_orange_light);
        int text_color_start2 = ContextCompat.getColor(mContext, android.R.color.holo_blue_light);
        int text_color_start3 = ContextCompat.getColor(mContext, android.R.color.holo_orange_light);
        int text_color_start4 = ContextCompat.getColor(mContext, android.R.color.holo_green_light);
        int text_color_start5 = ContextCompat.getColor(mContext, android.R.color.holo_red_light);

        int text_color_end1 = ContextCompat.getColor(mContext, android.R.color.holo_blue_dark);
        int text_color_end2 = ContextCompat.getColor(mContext, android.R.color.holo_purple);
        int text_color_end3 = ContextCompat.getColor(mContext, android.R.color.holo_green_dark);
        int text_color_end4 = ContextCompat.getColor(mContext, android.R.color.holo_red_dark);
        int text_color_end5 = ContextCompat.getColor(mContext, android.R.color.holo_orange_dark);

        ArrayList<Fill> fills = new ArrayList<>();
        fills.add(new Fill(text_color_start1, text_color_end1));
        fills.add(new Fill(text_color_start2, text_color_end2));
        fills.add(new Fill(text_color_start3, text_color_end3));
        fills.add(new Fill(text_color_start4, text_color_end4));
        fills.add(new Fill(text_color_start5, text_color_end5));

        return fills;
    }


}
