/*
 * Builds and shows the parameter settings one circuit breaker channel can change, and opens an
 * edit screen for a tapped setting. setData must run before the view is created. It stores the
 * breaker, phase, channel and channel-suffix map, turns each config into a ParamConfigStruct, and
 * drops those outside the chosen phase. It also appends the channel suffix to the table fields of
 * certain service identifiers and records each identifier's device-specific service flag in
 * serverMap. initView hands the list and serverMap to a vertical list adapter; a tap launches
 * ParamSettingItem2Activity, and a result code of 1 refreshes the adapter.
 */
package net.dalvovel.duobao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.ParamSettingItem2Activity;
import net.dalvovel.duobao.adapter.recycler.ParamSettingListAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.param.ParamConfigStruct;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;

/**
 * 参数设置列表，每一项对应一个设置对象ParamConfigStruct，点击后进入该项的设置界面
 */
public class SettingParamsFragment extends BaseFragment {
    View view;
    ParamSettingListAdapter adapter;
    QRInfo_circuitBreaker qrInfo;

    List<ParamConfigStruct> paramConfigStructList; // 当前一级设备信息所持有的二级设置信息(根据相类型筛选)
    Map<String, String> phaseSuffix; // key=通道;value=该通道对应的表字段后缀
    Integer channel;
    String phase; // 相:A B C
    /**
     * Maps each kept config's serverIdentify to the service flag AppConfigUtils gives for this
     * product; setData clears and refills it rather than replacing it once it exists.
     */
    Map<String,String> serverMap;

    ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The adapter exists by this point, because the launcher is started only from the
            // adapter's item taps.
            if (result.getResultCode() == 1) {
                adapter.setObj(qrInfo);
            }
        }
    });

    // 获取当前设备可设置的参数列表
    public List<ParamConfigStruct> getParamConfigStructList()
    {
        return paramConfigStructList;
    }

    // 把可设置信息加载到设置表列表中，返回因相别不符而未加入的设置项
    public List<ParamConfigStruct> setData(QRInfo_circuitBreaker qrInfoCircuitBreaker, Map<String,String> phaseSuffix, String phase, Integer channel , Map<String, LinkedTreeMap> allFunctionsInfo)
    {
        List<ParamConfigStruct> canDoParamConfigStructList = new ArrayList<>();

        this.qrInfo = qrInfoCircuitBreaker; // 断路器相关信息：比如断路器名称、品牌等
        this.phaseSuffix = phaseSuffix;
        this.phase = phase;
        this.channel = channel;
        // 清除原来的设置数据集合，重新加载
        if(this.paramConfigStructList == null)
            this.paramConfigStructList = new ArrayList<>();
        else
            this.paramConfigStructList.clear();

        if(serverMap == null)
            serverMap = new HashMap<>();
        else
            serverMap.clear();

        // Uses the first NB device of the first closing plate; empty lists throw.
        NBDevice nbDevice = qrInfoCircuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);

        for(LinkedTreeMap allParamConfigStructData : allFunctionsInfo.values())
        {
            ParamConfigStruct paramConfigStruct = ParamConfigStruct.PackageFromMap(allParamConfigStructData);

            // Phase filtering applies only when a phase is chosen; with none, every config is
            // kept.
            if(phase != null && !phase.isEmpty())
            {
                String phaseStr = (String)allParamConfigStructData.get("phase");
                // 选择了某一相时，未配置相别或相别不含当前相的设置项不加入设置列表
                if(phaseStr == null || phaseStr.isEmpty())
                {
                    canDoParamConfigStructList.add(paramConfigStruct);
                    continue;
                }
                // E.g. phase "C" against "A|B" splits to [A, B], which lacks C, so the config goes
                // to the returned list and is not shown.
                if(!Arrays.asList(phaseStr.split("[|]")).contains(phase))
                {
                    canDoParamConfigStructList.add(paramConfigStruct);
                    continue;
                }
            }

            // 这些服务标识的设置项，按所选通道给表字段追加后缀
            if("3".equals(paramConfigStruct.getServerIdentify()) || "5".equals(paramConfigStruct.getServerIdentify()) || "6".equals(paramConfigStruct.getServerIdentify()) || "7".equals(paramConfigStruct.getServerIdentify()) || "37".equals(paramConfigStruct.getServerIdentify()))
            {
                // 只有存在该通道的后缀时才追加
                if(phaseSuffix.containsKey(channel + ""))
                    for(ParamConfigStruct.Item item : paramConfigStruct.getItemMap().values())
                    {
                        // Appends in place, e.g. with channel 2 each item's tableField gets the
                        // suffix stored under key "2"; phaseSuffix must be non-null for these
                        // identifiers, and a channel with no key leaves the fields unchanged.
                        item.setTableField(item.getTableField() + phaseSuffix.get(channel + ""));
                    }
            }

            // The config is added before serverMap is filled, so if Integer.valueOf below throws
            // on a null or non-numeric identifier, this config is already in the list; configs
            // that share an identifier write the same value again.
            paramConfigStructList.add(paramConfigStruct);

            // 记录设置项的服务标识与该设备对应服务标识的映射
            serverMap.put(paramConfigStruct.getServerIdentify() , AppConfigUtils.getInstance(getActivity()).getServerIdentify(nbDevice.getProductId() + "" , Integer.valueOf(paramConfigStruct.getServerIdentify())));
        }

        return canDoParamConfigStructList;
    }

    // 根据相别获取对应的名称
    public String getName(RealData_rcd realData)
    {
        try
        {
            // Same reflection lookup as the function fragment: phase "B" reads phaseExist_b, then
            // phaseName_b; any failure, including a null phase, returns an empty string.
            Field field = realData.getClass().getDeclaredField("phaseExist_" + phase.toLowerCase());
            field.setAccessible(true);
            Boolean existed = (Boolean) field.get(realData);
            if(existed != null && existed)
            {
                field = realData.getClass().getDeclaredField("phaseName_" + phase.toLowerCase());
                field.setAccessible(true);
                return (String) field.get(realData);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }

    public static SettingParamsFragment newInstance(String param1, String param2) {
        SettingParamsFragment fragment = new SettingParamsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting_params, container, false);
        //设置serverIdentify和设备标记flag关系
        NBDevice nbDevice = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
        // This product's map from getSelfChannel and the service list held by the application's
        // main activity go to the adapter, together with the shared list and serverMap.
        Map serverIdentify_flag_map = AppConfigUtils.getInstance(getContext()).getSelfChannel(nbDevice.getProductId() + "");
        adapter = new ParamSettingListAdapter(serverIdentify_flag_map, ((JtdlApplication) getActivity().getApplication()).mMainActivity.getServiceInfoList() , paramConfigStructList , serverMap ,qrInfo ,  new ParamSettingListAdapter.Listener() {
            @Override
            public void onItemCLick(ParamConfigStruct paramConfigStruct) {
                // Passes the product id, channel, breaker id and the tapped config to the edit
                // screen; putInt unboxes channel, so a null channel throws here.
                Bundle bundle = new Bundle();
                bundle.putString("productId" , nbDevice.getProductId() + "");
                bundle.putInt("channel" , channel);
                bundle.putInt("qrInfoId" , qrInfo.getId());
                bundle.putSerializable("configStruct" , paramConfigStruct);
                Intent intent = new Intent(getActivity(), ParamSettingItem2Activity.class);
                intent.putExtras(bundle);
                // The activity is started through launcher so that the result callback can refresh
                // the list.
                launcher.launch(intent);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }
}
