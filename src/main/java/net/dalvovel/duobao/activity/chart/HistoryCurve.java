/*
 * fetch turns a chosen instant into the span from local midnight of that day up to the instant,
 * and asks DatabaseUtils for the device's history in that span. The answer is parsed into
 * HistoryData with a Gson that knows the server's date format. points then reads the configured
 * property from each record's JSON content. show draws the points on the UI thread, unless a newer
 * fetch has replaced the asked day. A failed request clears the chart, so it shows the no-data
 * text.
 */
package net.dalvovel.duobao.activity.chart;

import android.app.Activity;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.nb.bean.history.HistoryData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One day's curve of a reported value of a device (the charts of the leakage current and the
 * voltage): its history for that day, one point per report, x in minutes of the day.
 */
class HistoryCurve {
    /**
     * Service flag of the data reports, passed with each history query.
     */
    static final String SERVICE_FLAG = "data_report";

    private final Activity activity;
    private final LineChart chart;
    /**
     * Key read from each record's JSON serviceContent, such as "voltage" or "leakage_current".
     */
    private final String property;
    private final String label;
    /** The day last asked for: an answer for an earlier choice is dropped. */
    private Date asked;

    HistoryCurve(Activity activity, LineChart chart, String property, String label) {
        this.activity = activity;
        this.chart = chart;
        this.property = property;
        this.label = label;
        chart.setNoDataText("没有数据");
    }

    /** Loads the day that ends at lastTimestamp. */
    void fetch(String deviceId, final Date lastTimestamp) {
        // Recorded before the request so a late answer can be told apart by reference in show.
        asked = lastTimestamp;
        Calendar begin = Calendar.getInstance();
        begin.setTime(lastTimestamp);
        // Truncates to local midnight: an instant of 14:35:20 on a day gives 00:00:00.000 of that
        // day as the start of the query.
        begin.set(Calendar.HOUR_OF_DAY, 0);
        begin.set(Calendar.MINUTE, 0);
        begin.set(Calendar.SECOND, 0);
        begin.set(Calendar.MILLISECOND, 0);
        final DatabaseUtils httpUtils = DatabaseUtils.newInstance(activity.getApplicationContext());
        httpUtils.findHistoryData(deviceId, SERVICE_FLAG, begin.getTimeInMillis(), lastTimestamp.getTime(),
                new DatabaseUtils.HttpResponseListener() {
                    @Override
                    public void OnSuccessResult(Call call, Response response) throws IOException {
                        Result result = httpUtils.getResult(response);
                        List<HistoryData> list = null;
                        if (result != null && result.getResult() != null) {
                            // Dates arrive like "2020-01-02T14:35:20.000 +0800"; other formats
                            // would fail to parse.
                            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();
                            list = gson.fromJson(result.getResult().toString(), new TypeToken<List<HistoryData>>() {
                            }.getType());
                        }
                        show(lastTimestamp, points(list));
                    }

                    @Override
                    public void OnFailureResult(Call call, IOException e) {
                        // A failed request draws an empty chart, which shows the no-data text.
                        show(lastTimestamp, new ArrayList<Entry>());
                    }
                });
    }

    /**
     * Returns an empty list for a null answer. A record is skipped if it has no content or date,
     * or if the property is missing or JSON null. x is minutes since midnight, so a report at
     * 14:35 becomes x = 14*60+35 = 875, with the property's value as y.
     */
    private List<Entry> points(List<HistoryData> list) {
        List<Entry> entries = new ArrayList<>();
        if (list == null) return entries;
        Calendar calendar = Calendar.getInstance();
        for (HistoryData data : list) {
            if (data.getServiceContent() == null || data.getCreateDate() == null) continue;
            JsonObject content = JsonParser.parseString(data.getServiceContent()).getAsJsonObject();
            if (!content.has(property) || content.get(property).isJsonNull()) continue;
            calendar.setTime(data.getCreateDate());
            entries.add(new Entry(calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE),
                    content.get(property).getAsFloat()));
        }
        return entries;
    }

    private void show(final Date day, final List<Entry> entries) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Compares the Date object passed to fetch, not its time. If the day changed while
                // this request ran, the answer for the earlier choice is dropped.
                if (day != asked) return;
                if (entries.isEmpty()) {
                    // With null data the chart shows its no-data text instead of an empty axis.
                    chart.setData(null);
                } else {
                    LineDataSet set = new LineDataSet(entries, label);
                    set.setColor(Color.rgb(21, 101, 192));
                    chart.setData(new LineData(set));
                }
                // The chart redraws only after invalidate, in both branches.
                chart.invalidate();
            }
        });
    }
}
