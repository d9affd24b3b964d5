/*
 * Builds one adapter over the application's breaker list, the collected data reports and the
 * real-data records, then narrows the shown breakers by the name typed in the filter box. After
 * the first listing it subscribes to EventBus. Incoming DataReport and RealData_rcd events go on
 * the main thread to the adapter's flush methods, which update rows in place. It unsubscribes in
 * onDestroy.
 */
package net.dalvovel.duobao.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.DeviceStatusListAdapter;
import net.dalvovel.duobao.databinding.ActivityStatusInfoBinding;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.report.DataReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Status of the product's devices: each breaker's last data report (signal, state) and switch
 * position, kept current by the reports and real data that the main screen posts. Opened from the
 * product panel ("状态信息").
 */
public class StatusInfoActivity extends AppCompatActivity {

    private ActivityStatusInfoBinding binding;
    private DeviceStatusListAdapter adapter;
    /**
     * The list the application returns, filtered again from scratch on every keystroke; it may be
     * null, and then nothing is shown.
     */
    private List<QRInfo_circuitBreaker> qrInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_status_info);
        setTitle("状态信息");
        JtdlApplication app = (JtdlApplication) getApplication();
        qrInfoList = app.getQrInfoList();

        adapter = new DeviceStatusListAdapter();
        adapter.setDataReportList(DataCollect.getInstance().getDataReportList());
        adapter.setRealDataList(app.getRealDataRcdList());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        binding.etFilterKey.setHint("设备名称");
        binding.etFilterKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDevices(s.toString());
            }
        });
        showDevices("");
        // Registered last, once the adapter exists, since both event handlers use it.
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps a breaker only if it has at least one closing plate and a name containing the key. An
     * empty key matches every name, so "" lists all eligible breakers. A key "A1" keeps "A1-east"
     * but not "a1-west", because contains is case-sensitive.
     */
    private void showDevices(String filterKey) {
        List<QRInfo_circuitBreaker> shown = new ArrayList<>();
        if (qrInfoList != null) {
            for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                if (qrInfo.getClosingPlateList() != null && !qrInfo.getClosingPlateList().isEmpty()
                        && qrInfo.getDeviceName() != null && qrInfo.getDeviceName().contains(filterKey)) {
                    shown.add(qrInfo);
                }
            }
        }
        // With no match the list is hidden and the "没有设备" tip is shown in its place.
        binding.recyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTip.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvTip.setText("没有设备");
        adapter.setQrInfoList(shown);
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReport(DataReport dataReport) {
        adapter.flushDataReport(dataReport);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealData(RealData_rcd realData) {
        adapter.flushBreakerSwitch(realData);
    }

    /**
     * Unregistering stops the bus from holding and calling a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
