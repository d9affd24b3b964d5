/*
 * Shows one device's history in four sections, each with its own date in dateMap. onCreate works
 * out the device and productId from the extras before super.onCreate, binds the sections and loads
 * the energy month and the event log straight away. Statistic and curve sections load nothing
 * until a row is tapped, which reaches onRefresh through EventBus. onRefresh starts one presenter
 * query per tapped item. Each show method the presenter calls back fills its section and finishes
 * that section's progress bar through finish, and errProcess finishes any bar still running.
 * curveFlag links each curve query to its answer.
 */
package net.dalvovel.duobao.activity.NB2;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.chart.tools.MultiBarChartUnit;
import net.dalvovel.duobao.activity.event.ClickEvent;
import net.dalvovel.duobao.adapter.recycler.EnergyListAdapter;
import net.dalvovel.duobao.bean.binding.CurveDayBean;
import net.dalvovel.duobao.bean.binding.ProgressBarInfo;
import net.dalvovel.duobao.bean.binding.StatisticDayBean;
import net.dalvovel.duobao.bean.binding.viewModel.CurveDayViewModel;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailBinding;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.binding.EventLogBean;
import net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.curve.CurveData;
import net.dalvovel.nb.bean.curve.CurveDataRspResult;
import net.dalvovel.nb.bean.event.EventReport_rcd;
import net.dalvovel.nb.bean.freeze.Rd_cstat_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_mrd_day;
import net.dalvovel.nb.bean.freeze.Rd_mrd_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_rcstat_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_reset_stat_day;
import net.dalvovel.nb.bean.freeze.Rd_reset_stat_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_vstat_dayRspResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A device's history: energy, statistics, curves and event log, each for the span chosen with its
 * time picker. The energy list holds the days of the chosen month; a statistic or curve row tapped
 * goes through ClickEvent.Refresh, whose posted ProgressBarInfo asks the server for that day. The
 * event log holds the events between its begin and end dates. ClickEvent opens it with the device
 * ("qrInfo" as JSON, or "deviceInfo"), its rated current, and the product's services.
 */
public class HistoryDetailActivity extends BaseActivity {

    protected ActivityHistoryDetailBinding binding;
    /**
     * One date per section key and per event log bound; all start at today.
     */
    protected final Map<String, Object> dateMap = new HashMap<>();
    protected final Map<String, Object> dateTypeMap = new HashMap<>();
    /**
     * One ProgressBarInfo per section; onRefresh uses these to ignore infos that are not this
     * screen's.
     */
    private final Map<String, Object> progressInfoMap = new HashMap<>();
    /**
     * Chart for each curve identifier, looked up by curveFlag when the answer arrives.
     */
    private final Map<String, LineChart> curveCharts = new HashMap<>();
    /**
     * Which energy columns to show, plus the flush switches; the adapter and the chart are given
     * the same map.
     */
    private final Map<String, Object> showEnergy = new HashMap<>();
    private final Gson gson = new Gson();
    /**
     * Set by createPresenter and sent with every query.
     */
    private String productId;
    /**
     * Null stops every load and refresh.
     */
    private String deviceId;
    private List<ServiceInfo> serviceInfoList;
    private EnergyListAdapter energyAdapter;
    private MultiBarChartUnit energyChart;
    /**
     * Identifier of the last curve asked for; showCurveData treats each answer as belonging to it.
     */
    private String curveFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // productId is added to these extras, which then go to super.onCreate in place of
        // savedInstanceState.
        Bundle bundle = getIntent().getExtras();
        NBDevice nbDevice = null;
        DeviceInfo deviceInfo = null;
        if (bundle.getString("qrInfo") != null) {
            QRInfo_circuitBreaker qrInfo = gson.fromJson(bundle.getString("qrInfo"), QRInfo_circuitBreaker.class);
            // A QR code with closing plates gives the first device of the first plate; otherwise
            // the same JSON is read as a DeviceInfo.
            if (qrInfo.getClosingPlateList() != null && !qrInfo.getClosingPlateList().isEmpty()) {
                nbDevice = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
                bundle.putString("productId", String.valueOf(nbDevice.getProductId()));
            } else {
                // deviceInfoItemClick_2 sends whatever device it was given as this JSON
                deviceInfo = gson.fromJson(bundle.getString("qrInfo"), DeviceInfo.class);
                bundle.putString("productId", String.valueOf(deviceInfo.getProductId()));
            }
        } else if (bundle.getSerializable("deviceInfo") != null) {
            deviceInfo = (DeviceInfo) bundle.getSerializable("deviceInfo");
            bundle.putString("productId", String.valueOf(deviceInfo.getProductId()));
        }
        // An NB device wins over device info; with neither extra, deviceId stays null.
        deviceId = nbDevice != null ? nbDevice.getDeviceId() : deviceInfo != null ? deviceInfo.getDeviceId() : null;
        serviceInfoList = gson.fromJson(bundle.getString("serviceInfoList"), new TypeToken<List<ServiceInfo>>() {
        }.getType());
        JtdlApplication app = (JtdlApplication) getApplication();
        // Without a service list in the extras, the main activity's list is used if the main
        // activity is still present.
        if (serviceInfoList == null && app.mMainActivity != null) serviceInfoList = app.mMainActivity.getServiceInfoList();
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_detail);
        binding.setLifecycleOwner(this);
        setTitle("历史数据");

        Date today = new Date();
        // Both event bounds start at today, so the first event log covers only today.
        for (String key : new String[]{"energy", "statistic", "curve", "eventBegin", "eventEnd"}) {
            dateMap.put(key, today);
        }
        // Type 1 is also what showDates passes to date2Str for the energy date.
        dateTypeMap.put("energy", 1);

        binding.setNbDevice(nbDevice);
        binding.setDeviceInfo(deviceInfo);
        if (bundle.containsKey("rateCurrent")) {
            binding.setRateCurrent(bundle.getInt("rateCurrent"));
        }
        binding.setClickEvent(ClickEvent.getInstance(this));
        binding.setClickEvent2(net.dalvovel.customdialog.event.ClickEvent.getInstance(this));
        binding.setHttpPresenter((HttpPresenter) presenter);
        binding.setCurveDayViewModel(new ViewModelProvider(this).get(CurveDayViewModel.class));
        // the model outlives a screen made again (turned), whose charts start empty at today: its power curves are asked again
        CurveDayBean curves = binding.getCurveDayViewModel().getCurveDayData().getValue();
        curves.curve_avpwr = curves.curve_rvpwr = null;
        binding.setEventLogVieModel(new ViewModelProvider(this).get(EventLogVieModel.class));
        binding.setStatisticDayBean(new StatisticDayBean());
        // one progress bar per section, hidden and finished (no progress) until its query runs
        progressInfoMap.put("energy", new ProgressBarInfo(View.GONE, null, null, binding.includeEnergy.progressbarEnergy));
        progressInfoMap.put("statistic", new ProgressBarInfo(View.GONE, null, null, binding.includeStatistic.progressbarStatistic));
        progressInfoMap.put("curve", new ProgressBarInfo(View.GONE, null, null, binding.includeCurve.progressbarCurve));
        binding.setProgressInfoMap(progressInfoMap);
        binding.setDateMap(dateMap);
        binding.setDateTypeMap(dateTypeMap);
        // One picker builder serves every section; onDatePicked tells them apart by the tapped
        // view.
        binding.setTimerPickerBuild(new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                onDatePicked(date, v);
            }
        }));

        // An identifier with no entry here still finishes its bar in showCurveData, but nothing is
        // drawn.
        curveCharts.put(CurveDayBean.CURVE_C, binding.includeCurve.lineChartCurrent);
        curveCharts.put(CurveDayBean.CURVE_U, binding.includeCurve.lineChartVoltage);
        curveCharts.put(CurveDayBean.CURVE_RC, binding.includeCurve.lineChartLeakage);
        curveCharts.put(CurveDayBean.CURVE_avpwr, binding.includeCurve.lineChartAvpwr);
        curveCharts.put(CurveDayBean.CURVE_rvpwr, binding.includeCurve.lineChartRvpwr);

        // the forward active energy of each day of the month, its rows refreshable
        showEnergy.put("fw_av_mrd", true);
        // Only forward active energy is shown; showElectricEnergyFreezeData still stores all four
        // columns.
        showEnergy.put("fw_rv_mrd", false);
        showEnergy.put("bw_av_mrd", false);
        showEnergy.put("bw_rv_mrd", false);
        Map<String, Boolean> flush = new HashMap<>();
        flush.put("month", true);
        flush.put("year", false);
        showEnergy.put("flush", flush);
        energyAdapter = new EnergyListAdapter(this, showEnergy);
        energyAdapter.setReflushListener(new EnergyListAdapter.ReflushListener() {
            @Override
            public void onReflush(View view, EnergyListAdapter.EnergyListData dayData) {
                // The tapped row's day is the start of the energy month with its day of month set
                // to the row number, so row 5 is the 5th of the chosen month.
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(Utils.getZeroOfMonth((Date) dateMap.get("energy")));
                day.set(Calendar.DAY_OF_MONTH, dayData.num);
                // The NB device is passed when there is one, otherwise the device info.
                Object device = binding.getNbDevice() != null ? binding.getNbDevice() : binding.getDeviceInfo();
                ClickEvent.getInstance(HistoryDetailActivity.this).Refresh(view, day.getTime(), progressInfoMap,
                        (HttpPresenter) presenter, device, dayData);
            }
        });
        binding.includeEnergy.recyclerViewEnergy.setLayoutManager(new LinearLayoutManager(this));
        binding.includeEnergy.recyclerViewEnergy.setAdapter(energyAdapter);
        energyChart = new MultiBarChartUnit(this, binding.includeEnergy.barChartEnergy, null, showEnergy);
        energyChart.init(200, 31, "日", "kWh");

        final TextView begin = binding.includeEventLog.tvSelectDataBegin, end = binding.includeEventLog.tvSelectDataEnd;
        View.OnClickListener eventDate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current date of the bound that was tapped.
                binding.getClickEvent2().showTimePicker(v, binding.getTimerPickerBuild(), 0, dateMap.get(v == begin ? "eventBegin" : "eventEnd"));
            }
        };
        begin.setOnClickListener(eventDate);
        end.setOnClickListener(eventDate);

        // Registered before the first loads so that refreshes reach onRefresh; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        showDates();
        // Energy and the event log load at once; statistic and curve wait for a row tap.
        loadEnergy();
        loadEventLog();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The picked date belongs to the section (or event log bound) whose picker was tapped. */
    private void onDatePicked(Date date, View v) {
        // An event bound sets only its own date and skips the section loop.
        boolean event = v == binding.includeEventLog.tvSelectDataBegin || v == binding.includeEventLog.tvSelectDataEnd;
        if (event) {
            dateMap.put(v == binding.includeEventLog.tvSelectDataBegin ? "eventBegin" : "eventEnd", date);
        }
        String[] keys = {"energy", "statistic", "curve"};
        ViewDataBinding[] sections = {binding.includeEnergy, binding.includeStatistic, binding.includeCurve};
        for (int i = 0; i < keys.length && !event; i++) {
            // A view inside a section's layout, or the layout root itself, sets that section's
            // date.
            if (isInside(v, sections[i].getRoot())) {
                dateMap.put(keys[i], date);
            }
        }
        if (!event && isInside(v, binding.includeCurve.getRoot())) {
            // the power curves held are of the day before: their next tap asks for this day's
            CurveDayBean curves = binding.getCurveDayViewModel().getCurveDayData().getValue();
            curves.curve_avpwr = curves.curve_rvpwr = null;
        }
        // Rebinding and invalidateAll push the new dates to the layouts; showDates writes the text
        // views that are set directly.
        binding.setDateMap(dateMap);
        binding.invalidateAll();
        showDates();
        // Only the event log and energy reload here; a new statistic or curve date is used at the
        // next row tap.
        if (event) {
            loadEventLog();
        } else if (isInside(v, binding.includeEnergy.getRoot())) {
            loadEnergy();
        }
    }

    private void showDates() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Energy uses date2Str with type 1, as in dateTypeMap; the event bounds use
        // year-month-day.
        binding.includeEnergy.tvSelectDataEnergy.setText(binding.getClickEvent().date2Str(1, dateMap.get("energy")));
        binding.includeEventLog.tvSelectDataBegin.setText(day.format((Date) dateMap.get("eventBegin")));
        binding.includeEventLog.tvSelectDataEnd.setText(day.format((Date) dateMap.get("eventEnd")));
    }

    private static boolean isInside(View view, View section) {
        // Walks the view's ancestors; the view also counts as inside when it is the section
        // itself.
        for (ViewParent p = view == null ? null : view.getParent(); p != null; p = p.getParent()) {
            if (p == section) return true;
        }
        return view == section;
    }

    /** One row a day of the chosen month, filled from the server's frozen energy of that month. */
    private void loadEnergy() {
        // Without a device nothing is queried and the list keeps its old rows.
        if (deviceId == null) return;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Utils.getZeroOfMonth((Date) dateMap.get("energy")));
        long begin = c.getTimeInMillis();
        List<EnergyListAdapter.EnergyListData> rows = new ArrayList<>();
        // One row per day, 28 to 31 in all, numbered from 1 so that an answer's day of month picks
        // its row.
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            rows.add(new EnergyListAdapter.EnergyListData(d, d + "日"));
        }
        energyAdapter.setDataList(rows);
        // The total stays blank until the answer arrives.
        binding.setTotalEnergy(null);
        c.add(Calendar.MONTH, 1);
        // The end is one millisecond before the next month starts, so the span covers the whole
        // month and none of the next.
        presenter.queryElectricEnergyDaysFreeze(productId, deviceId, null, begin, c.getTimeInMillis() - 1);
    }

    private void loadEventLog() {
        if (deviceId == null) return;
        // The begin day starts at zero and the end day runs to its last instant, so equal dates
        // cover one full day.
        Date begin = new Date(Utils.getZeroTimestamp((Date) dateMap.get("eventBegin")));
        Date end = new Date(Utils.getLastTimestamp((Date) dateMap.get("eventEnd")));
        // A begin day after the end day gives a toast and no query, and the old log stays shown.
        if (begin.after(end)) {
            Toast.makeText(this, "开始日期不能晚于结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.fetchEventReport_rcd(null, productId, deviceId, begin, end);
    }

    /** A row tapped (ClickEvent.Refresh): the server is asked for the tapped item of that day. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(ProgressBarInfo info) {
        // Ignores infos of other screens' bars, and every refresh when there is no device.
        if (!progressInfoMap.containsValue(info) || deviceId == null) return;
        binding.setProgressInfoMap(progressInfoMap);
        // The day comes from the info, not from dateMap.
        long day = info.getDate().getTime();
        // Looping over a copy of the keys keeps the loop unaffected by changes to the map while
        // queries start.
        for (String key : new ArrayList<>(info.getServerIdentifyMap().keySet())) {
            switch (key) {
                case StatisticDayBean.LEAKAGE:
                    presenter.queryLeakageCurrentDayFreeze(productId, deviceId, null, day);
                    break;
                case StatisticDayBean.CURRENT_1:
                    presenter.queryCurrentStatDayFreeze(productId, deviceId, null, day);
                    break;
                case StatisticDayBean.VOLTAGE_1:
                    presenter.queryVoltageStatDayFreeze(productId, deviceId, null, day);
                    break;
                case StatisticDayBean.RESET_CNT:
                    presenter.queryResetStatDayFreeze(productId, deviceId, null, day);
                    break;
                case EnergyListAdapter.EnergyListData.RD_REAL1CH:
                    presenter.queryElectricEnergyDayFreeze(productId, deviceId, null, day);
                    break;
                default:
                    // Any other key is a curve identifier; curveFlag keeps the last one so that
                    // showCurveData knows which curve its answer is.
                    curveFlag = key;
                    presenter.queryCurveData(key, productId, deviceId, null, day);
                    break;
            }
        }
    }

    /**
     * Marks serverIdentify done on the section's bar and redraws; found false also shows a no-data
     * toast.
     */
    private void finish(String bar, String serverIdentify, ProgressBar progressBar, boolean found) {
        ((ProgressBarInfo) progressInfoMap.get(bar)).finish(serverIdentify, progressBar);
        binding.setProgressInfoMap(progressInfoMap);
        binding.invalidateAll();
        if (!found) Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
    }

    /** A query that failed finishes its bar as an answer does, so its rows can be tapped again. */
    @Override
    public void errProcess(String method) {
        super.errProcess(method);
        // Every bar still running is finished with found true, so a failure does not also show the
        // no-data toast.
        for (String bar : new String[]{"energy", "statistic", "curve"}) {
            ProgressBarInfo info = (ProgressBarInfo) progressInfoMap.get(bar);
            if (!info.isFinished()) finish(bar, null, info.getProgressBar(), true);
        }
    }

    @Override
    public void showElectricEnergyFreezeData(Object obj) {
        // Records may come in any order; each is placed by the day of month of its freeze time.
        List<Rd_mrd_day> list = ((Rd_mrd_dayRspResult) obj).getResult();
        long month = Utils.getZeroOfMonth((Date) dateMap.get("energy"));
        for (Rd_mrd_day day : list == null ? new ArrayList<Rd_mrd_day>() : list) {
            Date date = new Date(day.getFztime());
            EnergyListAdapter.EnergyListData row = energyAdapter.getData(Integer.parseInt(new SimpleDateFormat("d").format(date)));
            // Records outside the chosen month, such as an answer to a month picked earlier, are
            // skipped.
            if (row == null || Utils.getZeroOfMonth(date) != month) continue;
            String[] keys = {"fw_av_mrd", "bw_av_mrd", "fw_rv_mrd", "bw_rv_mrd"};
            Integer[] values = {day.getFw_av_mrd(), day.getBw_av_mrd(), day.getFw_rv_mrd(), day.getBw_rv_mrd()};
            for (int i = 0; i < keys.length; i++) {
                // A null reading leaves that column's old value in the row.
                if (values[i] != null) row.updateVal(EnergyListAdapter.EnergyListData.RD_MRD1, keys[i], values[i].doubleValue());
            }
            row.setFlush(false);
        }
        // The total sums forward active energy over every row of the month: rows of 1.5 and 2.25
        // give "3.75".
        float total = 0;
        for (EnergyListAdapter.EnergyListData row : energyAdapter.getDataList()) {
            if (row.fw_av_mrd != null) total += row.fw_av_mrd;
        }
        energyAdapter.notifyDataSetChanged();
        energyChart.setBarData(energyAdapter.getDataList(), energyAdapter.getItemCount(), true);
        // An empty or null list leaves the total blank and shows the no-data toast.
        boolean found = list != null && !list.isEmpty();
        binding.setTotalEnergy(found ? new DecimalFormat("0.00").format(total) : null);
        finish("energy", null, binding.includeEnergy.progressbarEnergy, found);
    }

    /** A statistic's answer: its first record of the day, or "-" when the day has none. */
    private void showStatistic(String key, Object record, String... fields) {
        StatisticDayBean bean = binding.getStatisticDayBean();
        bean.clearVal(key);
        if (record != null) {
            // The record goes through Gson's tree, so one method reads the same field names from
            // each statistic type.
            JsonObject json = gson.toJsonTree(record).getAsJsonObject();
            // fztime, when present, is stored with every field.
            Long fztime = json.has("fztime") ? json.get("fztime").getAsLong() : null;
            for (String field : fields) {
                if (json.has(field)) bean.updateVal(key, field, json.get(field).getAsString(), fztime);
            }
            // Marked valid only when a record exists; with none, the cleared value stays.
            bean.setValid(key, true);
        }
        bean.setFlush(false);
        binding.includeStatistic.invalidateAll();
        // key names the statistic that finished on the shared statistic bar.
        finish("statistic", key, binding.includeStatistic.progressbarStatistic, record != null);
    }

    private static Object first(List<?> list) {
        // Only the first record of the day is used.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void showLeakageCurrentFreezeData(Object obj) {
        showStatistic(StatisticDayBean.LEAKAGE, first(((Rd_rcstat_dayRspResult) obj).getResult()), "max1", "min1", "max1_tm", "min1_tm");
    }

    @Override
    public void showCurrentStatFreezeData(Object obj) {
        showStatistic(StatisticDayBean.CURRENT_1, first(((Rd_cstat_dayRspResult) obj).getResult()), "max1", "min1", "max1_tm", "min1_tm");
    }

    @Override
    public void showVoltageStatFreezeData(Object obj) {
        showStatistic(StatisticDayBean.VOLTAGE_1, first(((Rd_vstat_dayRspResult) obj).getResult()), "max1", "min1", "max1_tm", "min1_tm");
    }

    @Override
    public void showResetStatFreezeData(Object obj) {
        Rd_reset_stat_day day = (Rd_reset_stat_day) first(((Rd_reset_stat_dayRspResult) obj).getResult());
        StatisticDayBean bean = binding.getStatisticDayBean();
        bean.clearVal(StatisticDayBean.RESET_CNT);
        // A record without a reset count clears the value but still counts as found.
        if (day != null && day.getReset_cnts() != null) {
            bean.updateVal(StatisticDayBean.RESET_CNT, "reset_cnts", day.getReset_cnts(), day.getFztime());
        }
        bean.setFlush(false);
        binding.includeStatistic.invalidateAll();
        finish("statistic", StatisticDayBean.RESET_CNT, binding.includeStatistic.progressbarStatistic, day != null);
    }

    /** A curve's answer ("index:value" points, comma separated) drawn on its chart. */
    @Override
    public void showCurveData(Object obj) {
        List<String> points = new ArrayList<>();
        List<?> list = ((CurveDataRspResult<?>) obj).getResult();
        // Points of every record are joined in order: "0:1.2,1:1.5" gives two points.
        for (Object item : list == null ? new ArrayList<>() : list) {
            CurveData data = gson.fromJson(gson.toJsonTree(item), CurveData.class);
            // Records without data add nothing.
            if (data.getData() != null && !data.getData().isEmpty()) points.addAll(Arrays.asList(data.getData().split(",")));
        }
        CurveDayViewModel model = binding.getCurveDayViewModel();
        // The model splits each point at ':' into the curve named by curveFlag.
        model.updateVal(curveFlag, points, points.size(), ':');
        CurveDayBean bean = model.getCurveDayData().getValue();
        bean.setFlush(false);
        // Any flag other than the first four reads curve_rvpwr.
        SparseArray<String> values = CurveDayBean.CURVE_C.equals(curveFlag) ? bean.curve_c
                : CurveDayBean.CURVE_U.equals(curveFlag) ? bean.curve_u
                : CurveDayBean.CURVE_RC.equals(curveFlag) ? bean.curve_rc
                : CurveDayBean.CURVE_avpwr.equals(curveFlag) ? bean.curve_avpwr : bean.curve_rvpwr;
        LineChart chart = curveCharts.get(curveFlag);
        if (chart != null) {
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; values != null && i < values.size(); i++) {
                // x is the point's index and y its value as a float, so point 0:1.2 becomes (0,
                // 1.2).
                entries.add(new Entry(values.keyAt(i), Float.parseFloat(values.valueAt(i))));
            }
            // With no points the chart is cleared rather than left with the old curve.
            chart.setData(entries.isEmpty() ? null : new LineData(new LineDataSet(entries, curveFlag)));
            chart.invalidate();
        }
        // The curve bar finishes for curveFlag, and no points shows the no-data toast.
        finish("curve", curveFlag, binding.includeCurve.progressbarCurve, !points.isEmpty());
    }

    /** The event log: each event service's latest state in the span, as its events tell it. */
    @Override
    public void showEventReport(Object obj) {
        // Sorted oldest first, with null timestamps before all others, so each service row ends
        // with its latest event.
        List<EventReport_rcd> events = new ArrayList<>((List<EventReport_rcd>) obj);
        events.sort(Comparator.comparing(EventReport_rcd::getTimestamp, Comparator.nullsFirst(Comparator.<Long>naturalOrder())));
        MutableLiveData<Map<Integer, EventLogBean>> liveData = binding.getEventLogVieModel().getEventLogLiveData();
        Map<Integer, EventLogBean> log = liveData.getValue();
        // Every service row already in the log is reset before the span's events are applied;
        // services missing from the log get no row.
        for (Integer id : log.keySet()) log.put(id, new EventLogBean());
        for (EventReport_rcd event : events) {
            ServiceInfo service = null;
            for (ServiceInfo s : serviceInfoList == null ? new ArrayList<ServiceInfo>() : serviceInfoList) {
                // The last service in the list with a matching id is the one used.
                if (event.getServiceId() != null && s.getServiceId() != null && s.getServiceId().intValue() == event.getServiceId()) service = s;
            }
            EventLogBean row = log.get(event.getServiceId());
            // Events of unknown services, or of services without a log row, are skipped.
            EventLogBean bean = service == null || row == null ? null : Tools.analysisEvent(event, service);
            if (bean != null) row.update(bean);
        }
        // Setting the same map again notifies observers of the reset and updated rows.
        liveData.setValue(log);
        if (events.isEmpty()) Toast.makeText(this, "没有事件", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        this.productId = productId;
        // The presenter is tied to this product and the application's user id.
        return new HttpPresenter(this, productId, ((JtdlApplication) getApplication()).userInfo.getId());
    }
}
