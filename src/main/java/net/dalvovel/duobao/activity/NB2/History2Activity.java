/*
 * Lists the devices from the application-wide list whose names contain the typed text, and
 * rebuilds that list on every edit. A tap on a device passes it, with the main screen's service
 * list, to ClickEvent. When nothing matches, a tip replaces the list. createPresenter stores
 * productId and builds the HTTP presenter with the user's id.
 */
package net.dalvovel.duobao.activity.NB2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.ClickEvent;
import net.dalvovel.duobao.adapter.recycler.DeviceListAdapter;
import net.dalvovel.duobao.databinding.ActivityHistoryBinding;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * History, first step: the product's devices, filtered by name; a device name opens its history
 * (HistoryDetailActivity through ClickEvent). Opened from the product panel with "productId".
 */
public class History2Activity extends BaseActivity {

    private ActivityHistoryBinding binding;
    private DeviceListAdapter adapter;
    private List<QRInfo_circuitBreaker> qrInfoList;
    private List<ServiceInfo> serviceInfoList;
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The device and service lists are read before super.onCreate. The intent extras, not a
        // saved state, go to super.onCreate.
        Bundle bundle = getIntent().getExtras();
        qrInfoList = ((JtdlApplication) getApplication()).getQrInfoList();
        serviceInfoList = ((JtdlApplication) getApplication()).mMainActivity.getServiceInfoList();
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        setTitle("历史数据");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter starts with no list; showDevices gives it one.
        adapter = new DeviceListAdapter(this, "history", null);
        adapter.setListener(new DeviceListAdapter.DeviceClickListenerImpl() {
            @Override
            public void onItemClick(Object qrInfo, Integer rateCurrent) {
                ClickEvent.getInstance(History2Activity.this).deviceInfoItemClick(qrInfo, rateCurrent, serviceInfoList, null);
            }
        });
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
                // Each edit filters the full list again, not the rows already shown.
                showDevices(s.toString());
            }
        });
        // An empty key matches every named device, because contains("") is always true.
        showDevices("");
    }

    private void showDevices(String filterKey) {
        List<QRInfo_circuitBreaker> shown = new ArrayList<>();
        if (qrInfoList != null) {
            for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                // The match is a case-sensitive substring: "A1" matches "BA12" but not "ba12".
                // Devices without a name never appear.
                if (qrInfo.getDeviceName() != null && qrInfo.getDeviceName().contains(filterKey)) {
                    shown.add(qrInfo);
                }
            }
        }
        // The list and the tip swap visibility, so exactly one of them shows.
        binding.recyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTip.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvTip.setText("没有设备");
        // Gets a new list each time; notifyDataSetChanged redraws every row.
        adapter.setQrInfoList(shown);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        this.productId = productId;
        return new HttpPresenter(this, productId, ((JtdlApplication) getApplication()).userInfo.getId());
    }
}
