/*
 * Lists the application's QR device records without filtering. It takes three string extras, the
 * data report, property and service info lists, from its intent. A tapped device opens
 * DeviceSettingActivity with those strings, the product id and the record id. EventBus updates
 * replace the record with a matching id in both the list and the adapter.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.DeviceListSettingAdapter;
import net.dalvovel.duobao.databinding.ActivityParamSettingBinding;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParamSettingActivity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {
    List<QRInfo_circuitBreaker> qrInfoList;
    String dataReportListStr;
    String productId;
    String propertyListListStr;
    String serviceInfoListStr;

    ActivityParamSettingBinding binding;

    DeviceListSettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // With no extras, qrInfoList stays null, so the tip shows and the three strings are
        // forwarded as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            qrInfoList = ((JtdlApplication) getApplication()).getQrInfoList();
            dataReportListStr = bundle.getString("dataReportList");
            propertyListListStr = bundle.getString("propertyListList");
            serviceInfoListStr = bundle.getString("serviceInfoList");
        }
        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_param_setting);

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");

        if (qrInfoList == null || qrInfoList.size() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvTip.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvTip.setVisibility(View.GONE);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceListSettingAdapter();
        // The adapter gets the same list reference held in qrInfoList.
        adapter.setQrInfoList(qrInfoList);
        adapter.setListener(new DeviceListSettingAdapter.ItemListener() {
            @Override
            public void onItemClick(QRInfo_circuitBreaker qrInfo) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", productId);
                bundle.putInt("qrInfoId", qrInfo.getId());
                bundle.putString("propertyListList", propertyListListStr);
                bundle.putString("serviceInfoList", serviceInfoListStr);
                bundle.putString("dataReportList", dataReportListStr);

                Intent intent = new Intent(ParamSettingActivity.this, DeviceSettingActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Sticky subscription: a matching event already posted as sticky is delivered during
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 监听事件，及时更新设备信息
     * @param qrInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateQRInfoMsg(QRInfo_circuitBreaker qrInfo) {
        // Replaces only the first record whose id matches, in both the field list and the adapter.
        for(int i=0; i<qrInfoList.size(); i++) {
            if(qrInfoList.get(i).getId().equals(qrInfo.getId())) {
                qrInfoList.set(i, qrInfo);
                adapter.updateQrInfo(qrInfo);
                break;
            }
        }
    }


    @Override
    protected BasePresenter createPresenter(String productId) {
        // Saved for the item-click bundle sent to DeviceSettingActivity.
        this.productId = productId;
        return new HttpPresenter(this, productId, ((JtdlApplication)getApplication()).userInfo.getId());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

}
