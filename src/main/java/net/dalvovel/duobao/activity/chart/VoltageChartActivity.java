package net.dalvovel.duobao.activity.chart;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.HandleEvent;
import net.dalvovel.duobao.databinding.ActivityVoltageChartBinding;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;

import java.util.Date;

/**
 * The 电压曲线 of one device, a day at a time: HandleEvent's previous/next day call fetchHistory
 * with the end of the chosen day. Opened by HandleEvent with the device as JSON.
 */
public class VoltageChartActivity extends AppCompatActivity {

    public ActivityVoltageChartBinding binding;
    private DeviceInfo deviceInfo;
    private HistoryCurve curve;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voltage_chart);
        binding.setLifecycleOwner(this);
        // The caller must put a Bundle under "bundle" holding the device as JSON under
        // "deviceInfo"; without that bundle, getString is called on null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        deviceInfo = new Gson().fromJson(bundle.getString("deviceInfo"), DeviceInfo.class);
        // a HandleEvent of this screen, so that its day buttons fetch here; the shared one keeps the view model
        HandleEvent handleEvent = new HandleEvent(this, 0, HandleEvent.getInstance(this).getViewModel());
        binding.setDeviceInfo(deviceInfo);
        binding.setHandleEvent(handleEvent);
        // The live values come from the shared view model, so they are the same ones other screens
        // update.
        binding.setRealData(handleEvent.getViewModel());
        // today, up to now: there is no next day yet
        binding.tvNextDay.setEnabled(false);
        // The chart view must exist before the curve is built; "voltage" is the history field
        // fetched and the label carries its unit, V.
        curve = new HistoryCurve(this, binding.chart, "voltage", "电压(V)");
        // The first window ends at the current moment, so the first day shown stops at now.
        fetchHistory(new Date());
    }

    /**
     * The day buttons of HandleEvent call this; lastTimestamp is the end of the day to show.
     */
    public void fetchHistory(Date lastTimestamp) {
        curve.fetch(deviceInfo.getDeviceId(), lastTimestamp);
    }
}
