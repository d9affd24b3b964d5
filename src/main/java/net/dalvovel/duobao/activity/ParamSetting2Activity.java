/*
 * Lists the application's QR device records, filtered by a case-insensitive name substring that is
 * saved in the application and restored at start. The search/send/done/Enter editor actions and a
 * soft-keyboard hide both call filterDevice, which saves the key and rebuilds the adapter's list.
 * Tapping a device opens DeviceSetting2Activity with the product id and record id. While alive, it
 * listens on EventBus and swaps in an updated record that has the same id.
 */
package net.dalvovel.duobao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.DeviceListSettingAdapter;
import net.dalvovel.duobao.databinding.ActivityParamSetting2Binding;
import net.dalvovel.duobao.util.SoftKeyBoardListener;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParamSetting2Activity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {
    List<QRInfo_circuitBreaker> qrInfoList;

    ActivityParamSetting2Binding binding;

    EditText etFilterKey;
    String filterKey;
    DeviceListSettingAdapter adapter;
    String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        qrInfoList = ((JtdlApplication) getApplication()).getQrInfoList();
        // Hands the intent's extras, not the saved instance state, to the base class.
        super.onCreate(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_param_setting_2);

        // Runs before the adapter exists so the restored filterKey is already set when
        // updateRecycler first builds the list.
        initSearch();

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");

        // Chosen from the unfiltered list only; a filter that matches nothing leaves the list
        // visible but empty.
        if (qrInfoList == null || qrInfoList.size() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvTip.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvTip.setVisibility(View.GONE);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceListSettingAdapter();
        adapter.setListener(new DeviceListSettingAdapter.ItemListener() {
            @Override
            public void onItemClick(QRInfo_circuitBreaker qrInfo) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", productId);
                // getId() returns a boxed value, compared with equals below, which putInt unboxes.
                bundle.putInt("qrInfoId", qrInfo.getId());

                Intent intent = new Intent(ParamSetting2Activity.this, DeviceSetting2Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //按过滤条件更新设备列表
        updateRecycler();

        // The subscription is sticky, so a matching event already posted as sticky is delivered as
        // soon as this registers.
        EventBus.getDefault().register(this);
    }

    private void initSearch() {
        etFilterKey = binding.etFilterKey;

        onKeyBoardListener();

        //读取保存的过滤条件
        filterKey = ((JtdlApplication) getApplication()).getFilterKey(getResources().getString(R.string.SETTING_FILTER_KEY));
        etFilterKey.setText(filterKey);
        etFilterKey.clearFocus();

        etFilterKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts three IME actions or a hardware Enter key-down; returning false leaves
                // the editor's default handling in place.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_SEND)
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etFilterKey.getWindowToken(), 0);

                    filterDevice();
                }
                return false;
            }
        });
    }

    private void filterDevice() {
        // Saved under SETTING_FILTER_KEY so the next launch of this screen restores it in
        // initSearch.
        filterKey = etFilterKey.getText().toString();
        ((JtdlApplication)getApplication()).saveFilterKey(getResources().getString(R.string.SETTING_FILTER_KEY), filterKey);
        updateRecycler();
        etFilterKey.clearFocus();
    }

    private void onKeyBoardListener() {
        SoftKeyBoardListener.setListener(ParamSetting2Activity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.i(getClass().getSimpleName(), "键盘显示：" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.i(getClass().getSimpleName(), "键盘隐藏：" + height);
                // Dismissing the keyboard also applies the filter, so the list updates without
                // pressing search.
                filterDevice();
            }
        });
    }

    //按过滤条件更新设备列表
    private void updateRecycler() {
        // Builds a fresh list each time and leaves qrInfoList untouched. With key "Br", "Main
        // Breaker" stays (its lowercase form contains "br") and "Meter" is dropped. A null or
        // empty key keeps every device.
        List<QRInfo_circuitBreaker> mTmporaryList = new ArrayList<>();
        if(qrInfoList != null) {
            for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                if (filterKey != null && !qrInfo.getDeviceName().toLowerCase().contains(filterKey.toLowerCase())) {
                    continue;
                }
                mTmporaryList.add(qrInfo);
            }
        }
        adapter.setQrInfoList(mTmporaryList);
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
        // Linear search by id that replaces only the first match and changes nothing when no
        // record matches.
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
        // Kept so that item clicks can pass the product id to the settings screen.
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
