package net.dalvovel.duobao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.SplashActivity;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.NB2.History2Activity;
import net.dalvovel.duobao.activity.NB2.HistoryDetailActivity;
import net.dalvovel.duobao.activity.chart.VoltageChartActivity;
import net.dalvovel.duobao.activity.chart.tools.MultiBarChartUnit;
import net.dalvovel.duobao.adapter.recycler.EnergyListAdapter;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailBinding;
import net.dalvovel.duobao.databinding.DeviceItemBinding;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Part 3c: status info, history list and detail, the day charts, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private static final String DEVICE = "20002860000000000001";

    @Rule
    public StandIn standIn = new StandIn();

    private Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getApplicationInfo().packageName = app.getPackageName() + ".beta";
        MySharedPreferencesHelper base = new MySharedPreferencesHelper(app, app.getString(R.string.BASE_INFO));
        base.putString(app.getString(R.string.LOGIN), "{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\"}");
        base.putBoolean(app.getString(R.string.KEY_PRIVACY_GRANTED), true);
    }

    @After
    public void close() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** From the splash to the main screen with the product chosen. */
    private MainActivity main(String productId, String name) throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // the beta products' config, whatever an earlier start kept
        intent.putExtra(app.getString(R.string.getAppInfo), true);
        MainActivity main = open(MainActivity.class, intent);
        Spinner spinner = main.findViewById(R.id.spinner);
        await(() -> spinner.getCount() > 0);
        for (int i = 0; i < spinner.getCount(); i++) if (name.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        await(() -> Long.valueOf(productId).equals(main.getProductId()) && AppConfigUtils.getInstance(app).getFamilyList(productId) != null);
        return main;
    }

    /** The collecting breakers' panel, its devices and their reports loaded. */
    private MainPanelActivity panel() throws Exception {
        MainActivity main = main("20003", "智能采集断路器");
        main.findViewById(R.id.ll_nbIot).performClick();
        MainPanelActivity panel = open(MainPanelActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> ((JtdlApplication) app).getQrInfoList() != null && DataCollect.getInstance().getDataReportList() != null);
        return panel;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    @Test
    public void statusInfoShowsTheBreakersReport() throws Exception {
        MainPanelActivity panel = panel();
        StatusInfoActivity status = open(StatusInfoActivity.class, new Intent(panel, StatusInfoActivity.class));
        List<String> shown = texts(row(status.findViewById(R.id.recyclerView), 0));
        assertTrue(shown.toString(), shown.contains("采集断路器"));
        assertTrue(shown.toString(), shown.contains("860000000000003"));
        assertTrue(shown.toString(), shown.contains("89860000000000000003"));
    }

    @Test
    public void historyListOpensTheDetailOfTheDevice() throws Exception {
        MainPanelActivity panel = panel();
        RecyclerView grid = panel.findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = row(grid, i);
            if (texts(item).contains("历史数据")) item.performClick();
        }
        Intent intent = shadowOf(panel).getNextStartedActivity();
        assertEquals(History2Activity.class.getName(), intent.getComponent().getClassName());
        History2Activity history = open(History2Activity.class, intent);
        DeviceItemBinding item = DataBindingUtil.getBinding(row(history.findViewById(R.id.recyclerView), 0));
        item.tvDeviceName.performClick();
        intent = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        HistoryDetailActivity detail = open(HistoryDetailActivity.class, intent);
        View root = ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        ActivityHistoryDetailBinding binding = DataBindingUtil.getBinding(root);
        assertEquals("20003860000000000003", binding.getNbDevice().getDeviceId());
    }

    @Test
    public void voltageChartShowsThePointsOfTheChosenDay() throws Exception {
        main("20002", "智能断路器NB");
        Intent intent = new Intent(app, VoltageChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deviceInfo", "{\"deviceId\":\"" + DEVICE + "\"}");
        intent.putExtra("bundle", bundle);
        VoltageChartActivity chart = open(VoltageChartActivity.class, intent);
        // the seed's report: 2026-12-13 08:00 +0800
        Calendar report = Calendar.getInstance();
        report.setTimeInMillis(1797120000000L);
        Calendar day = (Calendar) report.clone();
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        chart.fetchHistory(day.getTime());
        await(() -> chart.binding.chart.getData() != null);
        Entry point = chart.binding.chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals(220.5f, point.getY(), 0.01f);
        // at its minute of the day
        assertEquals(report.get(Calendar.HOUR_OF_DAY) * 60 + report.get(Calendar.MINUTE), point.getX(), 0.01f);
    }

    @Test
    public void multiBarChartShowsTheBarsOfItsData() {
        Activity activity = open(Activity.class, null);
        BarChart chart = new BarChart(activity);
        Map<String, Object> show = new HashMap<>();
        show.put("fw_rv_mrd", false);
        show.put("bw_av_mrd", false);
        show.put("bw_rv_mrd", false);
        MultiBarChartUnit unit = new MultiBarChartUnit(activity, chart, null, show);
        unit.init(200, 30, "day", "kWh");
        EnergyListAdapter.EnergyListData a = new EnergyListAdapter.EnergyListData(1, "2026-12-01");
        EnergyListAdapter.EnergyListData b = new EnergyListAdapter.EnergyListData(1, "2026-12-02");
        a.fw_av_mrd = 1.5f;
        b.fw_av_mrd = 2.5f;
        unit.setBarData(Arrays.asList(a, b), 2, true);
        // the forward active energy only, one bar a day
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(2.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
    }
}
