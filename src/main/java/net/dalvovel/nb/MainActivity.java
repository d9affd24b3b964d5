/*
 * Shows live readings for one fixed device by binding the layout to a RealDataObservField that a
 * RabbitPresenter feeds. init adds the presenter as a lifecycle observer. onCreate attaches the
 * observable to the binding before it calls fetch, so a target is already in place when messages
 * reach showRabbitData. Each message for the tracked device replaces the field's value, and the
 * binding reads that value to refresh the view.
 */
package net.dalvovel.nb;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Map;

import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.DataType;
import net.dalvovel.nb.bean.RealData;
import net.dalvovel.nb.databinding.ActivityMainBinding;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.RabbitPresenter;
import net.dalvovel.nb.view.IRabbitView;
import net.dalvovel.nb.viewmodel.RealDataObservField;

public class MainActivity extends BaseActivity implements IRabbitView {
    ActivityMainBinding binding;
    private String deviceId = "27184baf8c20486aaf8a5f17c1578b04";
    /**
     * Holds the latest RealData for the bound view, and each accepted message replaces it as a
     * whole.
     */
    private RealDataObservField observe = new RealDataObservField();


    @Override
    protected void init() {
        super.init();
        // This relies on presenter already being assigned when init runs.
        getLifecycle().addObserver(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setRealData(observe);

        presenter.fetch();

    }

    @Override
    protected BasePresenter createPresenter(String token) {
        return new RabbitPresenter(getApplicationContext(), Arrays.asList(""), "13800000000");
    }

    @Override
    public void showRabbitData(DataType dataType, Object data) {
        // RabbitModel hands a real-data push over already parsed, the keys' case mended
        if (data instanceof RealData) {
            if (deviceId.equals(((RealData) data).getDeviceId())) observe.getRealDataField().set((RealData) data);
            return;
        }
        // Any other payload is JSON text: data.toString() is parsed into a RealData for the device
        // check, and parsed again as a Map only when the device matches.
        RealData rtData = new Gson().fromJson(data.toString(), RealData.class);
        if (deviceId.equals(rtData.getDeviceId())) {
            // The nine phase fields are read directly from the Map, and an absent key leaves null.
            // Gson reads untyped numbers as Double, so {"user_IA": 5} gives the string "5.0".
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

            observe.getRealDataField().set(rtData);
        }
    }


}
