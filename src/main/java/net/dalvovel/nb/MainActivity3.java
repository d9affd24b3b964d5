/*
 * Shows live readings through a RealDataViewModel that keeps a map from device id to the latest
 * RealData. onCreate binds the layout, obtains a view model scoped to this activity and records
 * the current device id. It then sets the lifecycle owner and calls fetch on the RabbitPresenter.
 * showRabbitData turns each message into a RealData and stores it under its device id, so the map
 * holds one entry per device seen.
 */
package net.dalvovel.nb;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Map;

import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.DataType;
import net.dalvovel.nb.bean.RealData;
import net.dalvovel.nb.databinding.ActivityMain3Binding;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.RabbitPresenter;
import net.dalvovel.nb.view.IRabbitView;
import net.dalvovel.nb.viewmodel.RealDataViewModel;

public class MainActivity3 extends BaseActivity implements IRabbitView {
    RealDataViewModel viewModel;
    ActivityMain3Binding binding;
    String deviceId = "27184baf8c20486aaf8a5f17c1578b04";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main3);
        // AndroidViewModelFactory passes the Application to the view model, and the provider
        // returns the same instance for this activity across configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(RealDataViewModel.class);
        viewModel.getCurDeviceId().setValue(deviceId);
        binding.setRealData(viewModel);
        // Without a lifecycle owner, the binding would not observe changes to the LiveData values.
        binding.setLifecycleOwner(this);

        presenter.fetch();
    }

    @Override
    protected BasePresenter createPresenter(String token) {
        return new RabbitPresenter(getApplicationContext(), Arrays.asList(""), "13800000000");
    }
    
    @Override
    public void showRabbitData(DataType dataType, Object data) {
        // No device filter here; each message replaces that device's entry in the map. RabbitModel
        // hands a real-data push over already parsed, the keys' case mended.
        RealData rtData = data instanceof RealData ? (RealData) data : new Gson().fromJson(data.toString(), RealData.class);
        if (!(data instanceof RealData)) {
        // map 补足剩余数据
            Map params = new Gson().fromJson(data.toString(), Map.class);
            rtData.setPhv_phsA(params.get("phV_phsA") == null ? null : params.get("phV_phsA").toString());
            rtData.setPhv_phsB(params.get("phV_phsB") == null ? null : params.get("phV_phsB").toString());
            rtData.setPhv_phsC(params.get("phV_phsC") == null ? null : params.get("phV_phsC").toString());

            rtData.setUser_IA(params.get("user_IA") == null ? null : params.get("user_IA").toString());
            rtData.setUser_IB(params.get("user_IB") == null ? null : params.get("user_IB").toString());
            rtData.setUser_IC(params.get("user_IC") == null ? null : params.get("user_IC").toString());

            rtData.setChr_IA(params.get("chr_IA") == null ? null : params.get("chr_IA").toString());
            rtData.setChr_IB(params.get("chr_IB") == null ? null : params.get("chr_IB").toString());
            rtData.setChr_IC(params.get("chr_IC") == null ? null : params.get("chr_IC").toString());
        }

        // getValue returns the map the LiveData already holds, and that map is changed in place.
        // Calling setValue with it again is what notifies observers, because put alone does not.
        Map<String, RealData> map = viewModel.getRealDataLiveData().getValue();
        map.put(rtData.getDeviceId(), rtData);
        viewModel.getRealDataLiveData().setValue(map);
    }

}
