/*
 * Walks the breaker history screens under Robolectric: from the main screen to the panel, from the
 * panel's history entry through the device list to the detail screen, and into its statistic,
 * curve, energy and event log sections. It also covers the leak and voltage chart screens, and two
 * lower-level pieces on their own. panel() and detail() build that path for each test and wait for
 * the loaded lists later steps read. pick() drives the date pickers, and views() with shown() find
 * what is visibly on screen. signIn() must clear the ClickEvent and HandleEvent singletons before
 * each test.
 */
package net.dalvovel.duobao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.dalvovel.duobao.Screens.row;
import static net.dalvovel.duobao.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.NB2.History2Activity;
import net.dalvovel.duobao.activity.NB2.HistoryDetailActivity;
import net.dalvovel.duobao.activity.chart.LeakAChartActivity;
import net.dalvovel.duobao.activity.chart.VoltageChartActivity;
import net.dalvovel.duobao.activity.event.ClickEvent;
import net.dalvovel.duobao.activity.event.HandleEvent;
import net.dalvovel.duobao.activity.chart.tools.MultiBarChartUnit;
import net.dalvovel.duobao.adapter.recycler.EnergyListAdapter;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailBinding;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailCurveBinding;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailStatisticBinding;
import net.dalvovel.duobao.databinding.DeviceItemBinding;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.model.HistoryDataModel;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Status info, history list and detail, the day charts, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Device id given to the leak and voltage chart screens and to the history model test, all on
     * product 20002.
     */
    private static final String DEVICE = "20002860000000000001";

    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Rule whose main() and open() start the screens these tests use.
     */
    @Rule
    public Screens screens = new Screens();

    private Application app;

    @Before
    public void signIn() throws Exception {
        // the app's singletons keep the first screen that asked for them
        ClickEvent.instance = null;
        // HandleEvent's instance field is private, so it is cleared through reflection;
        // ClickEvent's is set directly above.
        Field handleEvent = HandleEvent.class.getDeclaredField("instance");
        handleEvent.setAccessible(true);
        handleEvent.set(null, null);
        app = Screens.signedIn("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\"}");
    }

    /**
     * Every wait in this class goes through Screens.await with 300.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        Screens.await(300, done);
    }

    /** The collecting breakers' panel, its devices and their reports loaded. */
    private MainPanelActivity panel() throws Exception {
        // The main screen for the collecting breakers' product; its NB-IoT entry starts the panel.
        MainActivity main = screens.main("20003", "智能采集断路器", 300);
        main.findViewById(R.id.ll_nbIot).performClick();
        MainPanelActivity panel = screens.open(MainPanelActivity.class, shadowOf(main).getNextStartedActivity());
        // The panel loads both lists asynchronously, and the screens opened from it read them from
        // the application and DataCollect, so this returns only once both are non-null.
        await(() -> ((JtdlApplication) app).getQrInfoList() != null && DataCollect.getInstance().getDataReportList() != null);
        return panel;
    }

    @Test
    public void statusInfoShowsTheBreakersReport() throws Exception {
        MainPanelActivity panel = panel();
        StatusInfoActivity status = screens.open(StatusInfoActivity.class, new Intent(panel, StatusInfoActivity.class));
        List<String> shown = texts(row(status.findViewById(R.id.recyclerView), 0));
        assertTrue(shown.toString(), shown.contains("采集断路器"));
        assertTrue(shown.toString(), shown.contains("860000000000003"));
        assertTrue(shown.toString(), shown.contains("89860000000000000003"));
    }

    @Test
    public void statusInfoRowOfABreakerWithoutRealDataShowsNoOtherBreakersSwitch() throws Exception {
        // the seed's breaker closed, and a second breaker of the product that has sent no real data
        standIn.call("POST", "/v2/realdata_rcd/update", "{\"deviceId\":\"20003860000000000003\",\"circuit_breaker_switch\":0}");
        // The added breaker has its own plate and NB device, and no real-data record is posted for
        // it.
        standIn.call("POST", "/v2/qr", "{\"deviceName\":\"备用断路器\",\"circuitBreaker\":\"CB0009\",\"closingPlateList\":[{\"id\":9,\"closingPlate\":\"CP0009\","
                + "\"nbDeviceList\":[{\"deviceId\":\"20003860000000000009\",\"productId\":20003,\"imei\":\"860000000000009\",\"netStatus\":1,\"autoObserver\":false}]}]}");
        MainPanelActivity panel = panel();
        // The real-data list is waited on so that the status screen has a switch state to show for
        // the seeded breaker.
        await(() -> ((JtdlApplication) app).getRealDataRcdList() != null);
        StatusInfoActivity status = screens.open(StatusInfoActivity.class, new Intent(panel, StatusInfoActivity.class));
        RecyclerView list = status.findViewById(R.id.recyclerView);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("采集断路器", "合闸")));
        // filtered to the second breaker, the first row shows it without the first one's switch
        ((TextView) status.findViewById(R.id.et_filter_key)).setText("备用");
        // The row view is taken before the looper runs the filter and read after it, so the check
        // is on that same view as the filtered list rebinds it.
        View first = row(list, 0);
        ShadowLooper.idleMainLooper();
        List<String> shown = texts(first);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("备用断路器", "分闸")));
    }

    /** From the panel's history entry, through the device list, to the device's history. */
    private HistoryDetailActivity detail() throws Exception {
        MainPanelActivity panel = panel();
        // The panel's grid is built from the service info list, so it must be loaded before its
        // items are searched.
        await(() -> ((JtdlApplication) app).mMainActivity.getServiceInfoList() != null);
        RecyclerView grid = panel.findViewById(R.id.recyclerView);
        // Taps every grid item whose texts include 历史数据; the started intent is then checked to be
        // the history list.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = row(grid, i);
            if (texts(item).contains("历史数据")) item.performClick();
        }
        Intent intent = shadowOf(panel).getNextStartedActivity();
        assertEquals(History2Activity.class.getName(), intent.getComponent().getClassName());
        History2Activity history = screens.open(History2Activity.class, intent);
        // The first row's binding is read from its view; tapping its device name starts the detail
        // for that device.
        DeviceItemBinding item = DataBindingUtil.getBinding(row(history.findViewById(R.id.recyclerView), 0));
        item.tvDeviceName.performClick();
        intent = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        return screens.open(HistoryDetailActivity.class, intent);
    }

    private static ActivityHistoryDetailBinding binding(Activity detail) {
        // The detail's layout is the first child of android.R.id.content, and its data binding is
        // read from that view.
        return DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Taps a date field and confirms its picker at the given year, month (and day). */
    private static void pick(View field, int... date) {
        field.performClick();
        ViewGroup content = field.getRootView().findViewById(android.R.id.content);
        // The picker's view is taken as the last child added to the content view.
        List<View> views = views(content.getChildAt(content.getChildCount() - 1));
        // first holds each wheel's first value, so the item index is value minus first: 2025, 6,
        // 10 set the year, month and day wheels to 125, 5 and 9.
        int[] first = {1900, 1, 1};
        int w = 0;
        // date[w] is read before w++ moves on, so the nth wheel found gets the nth value given.
        for (View v : views) if (v instanceof WheelView) ((WheelView) v).setCurrentItem(date[w] - first[w++]);
        // Any TextView reading 确定 in the picker's views is tapped to confirm.
        for (View v : views) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
    }

    private static List<View> views(View view) {
        // Depth-first list of a view and all its descendants, each parent before its children.
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(views(((ViewGroup) view).getChildAt(i)));
        return views;
    }

    /** The view under root that shows the text on screen (shown, and laid out to some size), or null. */
    private static View shown(View root, String text) {
        for (View v : views(root)) {
            // isShown and a non-zero size rule out hidden or not yet laid out views carrying the
            // same text.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0) return v;
        }
        return null;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void historyListOpensTheDetailOfTheDevice() throws Exception {
        // The detail's binding holds the device that was tapped in the history list.
        assertEquals("20003860000000000003", binding(detail()).getNbDevice().getDeviceId());
    }

    @Test
    public void statisticsOfTheChosenDay() throws Exception {
        ActivityHistoryDetailStatisticBinding statistic = binding(detail()).includeStatistic;
        // The picker sets the statistic day; tapping the leakage block fetches that day's figures.
        pick(statistic.tvSelectDataStatistic, 2025, 6, 10);
        statistic.llLeakageStatistic.performClick();
        await(() -> "30mA".equals(text(statistic.tvMaxValLeakage)));
        assertEquals("2mA", text(statistic.tvMinValLeakage));
        assertEquals("08:30:00", text(statistic.tvMaxTimeLeakage));
        statistic.llVoltageStatistic.performClick();
        await(() -> "236.5V".equals(text(statistic.tvMaxValVoltage)));
        // a day without a record: nothing shown
        pick(statistic.tvSelectDataStatistic, 2025, 6, 9);
        statistic.llLeakageStatistic.performClick();
        // With no record for the day the maximum falls back to -mA, and the test expects the 没有数据
        // toast with it.
        await(() -> "-mA".equals(text(statistic.tvMaxValLeakage)));
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void curveOfTheChosenDay() throws Exception {
        ActivityHistoryDetailCurveBinding curve = binding(detail()).includeCurve;
        pick(curve.tvSelectDataCurve, 2025, 6, 11);
        curve.llLeakageCurve.performClick();
        await(() -> curve.lineChartLeakage.getData() != null);
        // The 11th has one leakage point in the seed; the 10th has three, the second of which is
        // 15.
        assertEquals(1, curve.lineChartLeakage.getData().getDataSetByIndex(0).getEntryCount());
        pick(curve.tvSelectDataCurve, 2025, 6, 10);
        curve.llLeakageCurve.performClick();
        // Picking another day replaces the data set, so the count moves from 1 to 3 on the same
        // chart.
        await(() -> curve.lineChartLeakage.getData().getDataSetByIndex(0).getEntryCount() == 3);
        assertEquals(15f, curve.lineChartLeakage.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
        // no voltage curve that day
        pick(curve.tvSelectDataCurve, 2025, 6, 11);
        // a toast of its own: opening the detail already told of this month's empty energy
        int toasts = ShadowToast.shownToastCount();
        curve.llVoltageCurve.performClick();
        await(() -> ShadowToast.shownToastCount() > toasts && "没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(curve.lineChartVoltage.getData());
    }

    @Test
    public void aPowerCurveShownIsAskedAgainForAnotherDay() throws Exception {
        ActivityHistoryDetailCurveBinding curve = binding(detail()).includeCurve;
        pick(curve.tvSelectDataCurve, 2025, 6, 10);
        // The average power curve is fetched for the 10th, which holds two points.
        curve.llAvpwrCurve.performClick();
        await(() -> curve.lineChartAvpwr.getData() != null);
        assertEquals(2, curve.lineChartAvpwr.getData().getDataSetByIndex(0).getEntryCount());
        // the 11th's one point, not the 10th's two kept
        pick(curve.tvSelectDataCurve, 2025, 6, 11);
        curve.llAvpwrCurve.performClick();
        await(() -> curve.lineChartAvpwr.getData().getDataSetByIndex(0).getEntryCount() == 1);
        assertEquals(3f, curve.lineChartAvpwr.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
    }

    @Test
    public void aCurveRequestThatFailsEndsTheCurveBar() throws Exception {
        // The first detail's intent is reused, so the reopened screen shows the same device.
        Intent intent = detail().getIntent();
        // the detail opened again while its server cannot be reached
        new MySharedPreferencesHelper(app, app.getString(R.string.BASE_INFO)).putString(app.getString(R.string.http_port_beta), "1");
        ActivityHistoryDetailCurveBinding curve = binding(screens.open(HistoryDetailActivity.class, intent)).includeCurve;
        curve.llLeakageCurve.performClick();
        // the bar shown for the request is put away, as an answer puts it away, so the curves can be asked again
        await(() -> curve.progressbarCurve.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void energyOfTheChosenMonth() throws Exception {
        ActivityHistoryDetailBinding detail = binding(detail());
        // Only year and month are given, for the energy section's month picker.
        pick(detail.includeEnergy.tvSelectDataEnergy, 2025, 6);
        // June's two days, not May's
        await(() -> "18.01".equals(text(detail.includeHead.tvTotalPower)));
        // One row per day of June, 30, even though only two of them hold energy.
        assertEquals(30, detail.includeEnergy.recyclerViewEnergy.getAdapter().getItemCount());
        // Scrolled so row 9, the tenth day, gets a view holder; it is read after the looper has
        // bound it.
        detail.includeEnergy.recyclerViewEnergy.scrollToPosition(9);
        View tenthRow = row(detail.includeEnergy.recyclerViewEnergy, 9);
        ShadowLooper.idleMainLooper();
        List<String> tenth = texts(tenthRow);
        assertTrue(tenth.toString(), tenth.contains("10日") && tenth.contains("12.34"));
        assertTrue(detail.includeEnergy.barChartEnergy.getData().getDataSetCount() > 0);
        pick(detail.includeEnergy.tvSelectDataEnergy, 2025, 7);
        // July has no energy, so the total falls back to -.
        await(() -> "-".equals(text(detail.includeHead.tvTotalPower)));
    }

    @Test
    public void eventLogOfTheChosenSpan() throws Exception {
        ActivityHistoryDetailBinding detail = binding(detail());
        View root = detail.includeEventLog.getRoot();
        // each span's answer in before the next is chosen, as a person reads it
        await(() -> ShadowToast.showedToast("没有事件"));
        pick(detail.includeEventLog.tvSelectDataBegin, 2025, 6, 10);
        // the leakage and its recovery on the 12th
        await(() -> shown(root, "正常") != null);
        pick(detail.includeEventLog.tvSelectDataEnd, 2025, 6, 11);
        // the leakage that happened on the 10th, its recovery on the 12th left out, on screen
        await(() -> shown(root, "漏电") != null);
        // The row is read as type, time formatted here in the default time zone so the check holds
        // in any zone, and - where no recovery is shown.
        assertEquals(Arrays.asList("漏电", new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss").format(new Date(1749546000000L)), "-"),
                texts((View) shown(root, "漏电").getParent()));
        pick(detail.includeEventLog.tvSelectDataBegin, 2025, 6, 13);
        // A begin date after the chosen end is refused at once with a toast, so no wait is needed.
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leakChartFromTheRealDataShowsThePreviousDay() throws Exception {
        MainActivity main = screens.main("20002", "智能断路器NB", 300);
        DeviceInfo device = new Gson().fromJson("{\"deviceId\":\"" + DEVICE + "\"}", DeviceInfo.class);
        // HandleEvent is bound to main here, which is why signIn() resets its instance before each
        // test.
        HandleEvent.getInstance(main).onLeakACurveClick(device);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LeakAChartActivity.class.getName(), intent.getComponent().getClassName());
        LeakAChartActivity chart = screens.open(LeakAChartActivity.class, intent);
        View root = chart.binding.getRoot();
        // Both the 前一天 button and a laid-out chart are needed before the day can be stepped.
        await(() -> shown(root, "前一天") != null && chart.binding.chart.getHeight() > 0);
        // the seed's report of leakage: 2025-06-12 09:30 +0800, the day before the one the screen stands at
        assertEquals(18f, firstPointOfTheDay(1749691800000L, day -> {
            // the screen at the day after, as 前一天 tapped that often leaves it, then 前一天 once more
            int back = (int) ChronoUnit.DAYS.between(day.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now());
            // back counts days from the report's day to today, e.g. 3; setDay(1 - 3) = -2 stands
            // one day after the report, and the tap below moves to -3, the report's day.
            chart.binding.getHandleEvent().setDay(1 - back);
            shown(root, "前一天").performClick();
        }, chart.binding.chart).getY(), 0.01f);
    }

    /**
     * Has the chart fetch the day of the seed's report (up to 23:59) and gives its first point,
     * checked to stand at the report's minute of the day.
     */
    private static Entry firstPointOfTheDay(long reportTime, Consumer<Date> fetchHistory, LineChart chart) throws Exception {
        // The fetch is asked for the report's own date at 23:59, so the whole day up to the report
        // is covered.
        Calendar report = Calendar.getInstance();
        report.setTimeInMillis(reportTime);
        Calendar day = (Calendar) report.clone();
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        fetchHistory.accept(day.getTime());
        await(() -> chart.getData() != null);
        Entry point = chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        // The chart's x axis is minutes since midnight, so a report at 09:30 must give x = 9 * 60
        // + 30 = 570.
        assertEquals(report.get(Calendar.HOUR_OF_DAY) * 60 + report.get(Calendar.MINUTE), point.getX(), 0.01f);
        return point;
    }

    @Test
    public void voltageChartShowsThePointsOfTheChosenDay() throws Exception {
        screens.main("20002", "智能断路器NB", 300);
        Intent intent = new Intent(app, VoltageChartActivity.class);
        Bundle bundle = new Bundle();
        // The voltage screen reads the device from a JSON string under deviceInfo inside a bundle
        // extra.
        bundle.putString("deviceInfo", "{\"deviceId\":\"" + DEVICE + "\"}");
        intent.putExtra("bundle", bundle);
        VoltageChartActivity chart = screens.open(VoltageChartActivity.class, intent);
        // the seed's report: 2026-12-13 08:00 +0800
        assertEquals(220.5f, firstPointOfTheDay(1797120000000L, chart::fetchHistory, chart.binding.chart).getY(), 0.01f);
    }

    /** The history model answers with the device's history list, and no success comes ahead of it. */
    @Test
    public void historyDataAnswersFirstWithTheDevicesList() throws Exception {
        // CopyOnWriteArrayList lets the callbacks add while the test polls the list from its own
        // thread.
        List<Object> answers = new CopyOnWriteArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", DEVICE);
        // Success and failure both land in answers, so the first entry tells which came first; a
        // failure's String fails the check below.
        new HistoryDataModel(app, "20002", 1).getHistoryData(params, new HistoryDataModel.LoadHistoryDataCallback() {
            @Override
            public void success(Object data) { answers.add(data); }
            @Override
            public void failure(String error) { answers.add(error); }
        });
        await(() -> !answers.isEmpty());
        assertTrue(answers.toString(), answers.get(0) instanceof List && !((List<?>) answers.get(0)).isEmpty());
    }

    @Test
    public void multiBarChartShowsTheBarsOfItsData() {
        Activity activity = screens.open(Activity.class, null);
        BarChart chart = new BarChart(activity);
        Map<String, Object> show = new HashMap<>();
        // Three series are switched off in show; fw_av_mrd is not listed, and it is the one series
        // the checks expect.
        show.put("fw_rv_mrd", false);
        show.put("bw_av_mrd", false);
        show.put("bw_rv_mrd", false);
        MultiBarChartUnit unit = new MultiBarChartUnit(activity, chart, null, show);
        unit.init(200, 30, "day", "kWh");
        EnergyListAdapter.EnergyListData a = new EnergyListAdapter.EnergyListData(1, "2026-12-01");
        EnergyListAdapter.EnergyListData b = new EnergyListAdapter.EnergyListData(1, "2026-12-02");
        a.fw_av_mrd = 1.5f;
        b.fw_av_mrd = 2.5f;
        // Two days of data, with true as the last argument, drawn as bars.
        unit.setBarData(Arrays.asList(a, b), 2, true);
        // the forward active energy only, one bar a day
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        // Entry 1 holds b's value, 2.5.
        assertEquals(2.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
    }
}
