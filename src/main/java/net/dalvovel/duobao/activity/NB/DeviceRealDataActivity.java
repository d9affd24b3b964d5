/*
 * Shows live electrical readings for one device passed in through the intent, split over two
 * swipeable pages with a row of indicator dots. A presenter built from the device's product id
 * delivers data to showRabbitData, which stores each RealData in the shared RealDataViewModel's
 * map keyed by device id and then calls updateData. updateData looks up the entry for the current
 * device id and writes phase currents and leakage current to page 0 and phase voltages to page 1.
 * Page changes move the enabled state between the dots, so only the selected page's dot is
 * enabled.
 */
package net.dalvovel.duobao.activity.NB;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.HandleEvent;
import net.dalvovel.duobao.adapter.MyPagerAdapter;
import net.dalvovel.duobao.databinding.ActivityDeviceRealDataBinding;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.DataType;
import net.dalvovel.nb.bean.RealData;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.RabbitPresenter;
import net.dalvovel.nb.view.IRabbitView;
import net.dalvovel.nb.viewmodel.RealDataViewModel;

public class DeviceRealDataActivity extends BaseActivity implements IRabbitView, ViewPager.OnPageChangeListener {
    ActivityDeviceRealDataBinding binding;
    RealDataViewModel viewModel;

    private ArrayList<View> views; // 显示实时数据的View

    private DeviceInfo deviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The device must arrive as a Serializable "deviceInfo" inside a "bundle" extra; its
        // product id feeds the presenter, and its device id selects which map entry is displayed.
        deviceInfo = (DeviceInfo) getIntent().getBundleExtra("bundle").getSerializable("deviceInfo");
        if(null == savedInstanceState){
            savedInstanceState = new Bundle();
        }
        // The product id is written into the bundle that super.onCreate receives, so it must
        // happen before that call; on first launch a fresh bundle is created so there is one to
        // write to.
        savedInstanceState.putString("productId", deviceInfo.getProductId().toString());
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_real_data);

        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
        // The provider is scoped to the application's main activity rather than this one, so this
        // RealDataViewModel and its map of readings are the same instance that activity sees, and
        // they outlive this screen.
        ViewModelProvider viewModelProvider = new ViewModelProvider(((JtdlApplication)getApplication()).mMainActivity, factory);
        viewModel = viewModelProvider.get(RealDataViewModel.class);
        // Setting the current device id is what makes updateData pick this device's reading out of
        // the shared map.
        viewModel.getCurDeviceId().setValue(deviceInfo.getDeviceId());
        binding.setRealData(viewModel);
        binding.setDeviceInfo(deviceInfo);
        binding.setHandleEvent(HandleEvent.getInstance(((JtdlApplication)getApplication()).mMainActivity));
        binding.setLifecycleOwner(this);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_title)).setText(deviceInfo.getDeviceName());

        presenter.fetch();

        // initViewPage must run before updateData, because updateData reads the views list that
        // initViewPage fills and would otherwise find it null.
        initViewPage(getLayoutInflater());
        updateData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected BasePresenter createPresenter(String productIdStr) {
        User user = ((JtdlApplication) getApplication()).userInfo;
        // The presenter is built with a one-element list holding the product id, together with the
        // logged-in user's telephone.
        return new RabbitPresenter(getApplicationContext(), Arrays.asList(productIdStr), user.getTelephone());
    }
    @Override
    public void showRabbitData(DataType dataType, Object data) {
        // Only real-time readings are handled; any other data type is just printed.
        if(DataType.REAL_DATA.getType() == dataType.getType()){
            try{
                RealData realData = (RealData)data;
                // The existing map is changed in place and then set back, so LiveData observers,
                // including the data binding, are notified. A wrong data type or a null map
                // throws, and the exception is caught below, which leaves the display unchanged.
                Map<String, RealData> realDataMap = viewModel.getRealDataLiveData().getValue();
                realDataMap.put(realData.getDeviceId(), realData);
                viewModel.getRealDataLiveData().setValue(realDataMap);
                updateData();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            System.out.println("未知数据："+data.toString());
        }
    }
    /**
     * 初始化ViewPage
     */
    private void initViewPage(LayoutInflater inflater) {
        views = new ArrayList<View>();
        View view1 = inflater.inflate(R.layout.viewpager_content_2, null);
        ((TextView)view1.findViewById(R.id.GND_Cur_val_text)).setText("漏电流(mA)");
        views.add(view1);
        View view2 = inflater.inflate(R.layout.viewpager_content_1, null); // 不显示接地电压
        // INVISIBLE rather than GONE keeps the hidden ground voltage row's space, so the rest of
        // the layout does not shift.
        view2.findViewById(R.id.ll_GND_Vol).setVisibility(View.INVISIBLE);
        views.add(view2);
        // With a limit of 2 for two pages, neither page is torn down when off screen, so
        // updateData can write into both views at any time.
        binding.viewPager.setOffscreenPageLimit(views.size());
        // Each page gets one dot, and only the first is enabled because page 0 is shown first.
        for (int i = 0; i < views.size(); i++) {
            if(0 == i){
                // 初始显示电流数据
                addPoint().setEnabled(true);
            } else {
                addPoint().setEnabled(false);
            }
        }
        binding.viewPager.setPageMargin(Tools.dip2px(this, 0f));
        binding.viewPager.setAdapter(new MyPagerAdapter(views));
        binding.viewPager.addOnPageChangeListener(this); // 监听页面切换
    }
    // 生成点
    private ImageView addPoint() {
        // Each dot is a 5dp square with a 5dp right margin, appended to llPointGroup in page
        // order; the caller then sets its enabled state, which the selector background reflects.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.point_selector);
        int dp5 = Tools.dip2px(this, 5f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp5, dp5);
        layoutParams.rightMargin = dp5;
        imageView.setLayoutParams(layoutParams);
        binding.llPointGroup.addView(imageView);
        return imageView;
    }
    /**
     * 更新最新参数显示
     */
    private void updateData() {
        // It is wrapped in runOnUiThread because it touches views; when it is already called on
        // the UI thread, the runnable executes immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(viewModel != null){
                    // If no reading has arrived for the current device id, nothing is changed and
                    // the text views keep their layout defaults.
                    RealData realData = viewModel.getRealDataLiveData().getValue().get(viewModel.getCurDeviceId().getValue());
                    if(realData != null){
                        // 电流
                        ((TextView)views.get(0).findViewById(R.id.A_Cur_val)).setText(realData.getA_phsA());
                        ((TextView)views.get(0).findViewById(R.id.B_Cur_val)).setText(realData.getA_phsB());
                        ((TextView)views.get(0).findViewById(R.id.C_Cur_val)).setText(realData.getA_phsC());
                        ((TextView)views.get(0).findViewById(R.id.GND_Cur_val)).setText(realData.getLeakA());
                        // 电压
                        ((TextView)views.get(1).findViewById(R.id.A_Vol_val)).setText(realData.getPhv_phsA());
                        ((TextView)views.get(1).findViewById(R.id.B_Vol_val)).setText(realData.getPhv_phsB());
                        ((TextView)views.get(1).findViewById(R.id.C_Vol_val)).setText(realData.getPhv_phsC());
                    }
                }
            }
        });
    }

    /**
     * ViewPager 监听事件
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    /**
     * 当滑动页面切换时更新点显示
     */
    @Override
    public void onPageSelected(int position) {
        // Walks the dots until the first enabled one, disables it unless it is the newly selected
        // dot, then stops, since at most one dot is enabled. For example, swiping from page 0 to
        // page 1 disables dot 0, and dot 1 is then enabled after the loop.
        for (int i = 0; i < binding.llPointGroup.getChildCount(); i++) {
            View point = binding.llPointGroup.getChildAt(i);
            if (point.isEnabled()) {
                if (position != i)
                    point.setEnabled(false);
                break;
            }

        }
        // 显示点
        binding.llPointGroup.getChildAt(position).setEnabled(true);
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
