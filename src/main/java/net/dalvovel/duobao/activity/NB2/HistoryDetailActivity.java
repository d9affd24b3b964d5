package net.dalvovel.duobao.activity.NB2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.ClickEvent;
import net.dalvovel.duobao.bean.binding.ProgressBarInfo;
import net.dalvovel.duobao.bean.binding.StatisticDayBean;
import net.dalvovel.duobao.bean.binding.viewModel.CurveDayViewModel;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailBinding;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A device's history: energy, statistics, curves and event log, each for the day (or month, or
 * year) chosen with its time picker; the sections' refresh buttons go through ClickEvent.
 * ClickEvent opens it with the device ("qrInfo" as JSON, or "deviceInfo"), its rated current,
 * and the product's services and properties.
 */
public class HistoryDetailActivity extends BaseActivity {

    protected ActivityHistoryDetailBinding binding;
    protected final Map<String, Object> dateMap = new HashMap<>();
    protected final Map<String, Object> dateTypeMap = new HashMap<>();
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        NBDevice nbDevice = null;
        DeviceInfo deviceInfo = null;
        if (bundle.getString("qrInfo") != null) {
            QRInfo_circuitBreaker qrInfo = new Gson().fromJson(bundle.getString("qrInfo"), QRInfo_circuitBreaker.class);
            if (qrInfo.getClosingPlateList() != null && !qrInfo.getClosingPlateList().isEmpty()) {
                nbDevice = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
                bundle.putString("productId", String.valueOf(nbDevice.getProductId()));
            }
        } else if (bundle.getSerializable("deviceInfo") != null) {
            deviceInfo = (DeviceInfo) bundle.getSerializable("deviceInfo");
            bundle.putString("productId", String.valueOf(deviceInfo.getProductId()));
        }
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_detail);
        binding.setLifecycleOwner(this);
        setTitle("历史数据");

        Date today = new Date();
        dateMap.put("energy", today);
        dateMap.put("statistic", today);
        dateMap.put("curve", today);
        dateTypeMap.put("energy", 0);

        binding.setNbDevice(nbDevice);
        binding.setDeviceInfo(deviceInfo);
        if (bundle.containsKey("rateCurrent")) {
            binding.setRateCurrent(bundle.getInt("rateCurrent"));
        }
        binding.setClickEvent(ClickEvent.getInstance(this));
        binding.setClickEvent2(net.dalvovel.customdialog.event.ClickEvent.getInstance(this));
        binding.setHttpPresenter((HttpPresenter) presenter);
        binding.setCurveDayViewModel(new ViewModelProvider(this).get(CurveDayViewModel.class));
        binding.setEventLogVieModel(new ViewModelProvider(this).get(EventLogVieModel.class));
        binding.setStatisticDayBean(new StatisticDayBean());
        // one progress bar per section, hidden until its query runs
        Map<String, Object> progressInfoMap = new HashMap<>();
        for (String key : new String[]{"energy", "statistic", "curve"}) {
            progressInfoMap.put(key, new ProgressBarInfo(View.GONE, 0, null, null));
        }
        binding.setProgressInfoMap(progressInfoMap);
        binding.setDateMap(dateMap);
        binding.setDateTypeMap(dateTypeMap);
        binding.setTimerPickerBuild(new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // the picked date belongs to the section whose picker was tapped
                String[] keys = {"energy", "statistic", "curve"};
                ViewDataBinding[] sections = {binding.includeEnergy, binding.includeStatistic, binding.includeCurve};
                for (int i = 0; i < keys.length; i++) {
                    if (isInside(v, sections[i].getRoot())) {
                        dateMap.put(keys[i], date);
                    }
                }
                binding.setDateMap(dateMap);
                binding.invalidateAll();
            }
        }));
    }

    private static boolean isInside(View view, View section) {
        for (ViewParent p = view == null ? null : view.getParent(); p != null; p = p.getParent()) {
            if (p == section) return true;
        }
        return view == section;
    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        this.productId = productId;
        return new HttpPresenter(this, productId, ((JtdlApplication) getApplication()).userInfo.getId());
    }
}
