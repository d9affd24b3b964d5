/*
 * Builds and shows the functions one circuit breaker channel can use, and turns taps on them into
 * commands. setData must run before the view is created. It stores the breaker, phase and channel,
 * filters the function configs by the device's product id and phase, links each one to a matching
 * service, and fills functionDataStructList. initView hands that list to a two-column grid
 * adapter. Set and get taps with a linked service post a FunctionCommandSendMsg on the EventBus
 * carrying the stored channel; other taps only log and may show a not-supported toast.
 */
package net.dalvovel.duobao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.FunctionOptionItemAdapter;
import net.dalvovel.duobao.eventbusMsg.FunctionCommandSendMsg;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;

import org.greenrobot.eventbus.EventBus;

/**
 * 单个设备功能设置
 */
public class SettingFunctionsFragment extends BaseFragment {
    View view;
    FunctionOptionItemAdapter adapter;
    QRInfo_circuitBreaker qrInfo;
    Integer channel;
    String phase; // 相:A B C

    /**
     * Holds the entries kept by the last setData call; it is created once, then cleared and
     * refilled in place, so the instance given to the adapter stays the same object.
     */
    List<FunctionOptionItemAdapter.DataStruct> functionDataStructList; // 当前一级设备功能列表

    ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == 1) {
                result.getData();
            }
        }
    });

    // 获取当前设备可操作的功能列表
    public List<FunctionOptionItemAdapter.DataStruct> getFunctionDataStructList()
    {
        return functionDataStructList;
    }

    // 获取断路器选择的通道
    public Integer getChannel() { return channel;  }

    // 通过可使用的服务、断路器、目标相、断路器所选通道及所有功能配置，生成并设置断路器能够使用的功能集合
    /*
    * serviceInfoList:该断路器下可使用的服务列表
    * qrInfoCircuitBreaker:断路器信息，由其对应的二维码解析得到
    * phase:断路器所选择的相别
    * channel:断路器选择的通道
    * allFunctions：所有功能的配置信息
    * 返回值：因相别不符而未加入功能列表的功能项
    * */
    public List<FunctionOptionItemAdapter.DataStruct> setData(List<ServiceInfo> serviceInfoList , QRInfo_circuitBreaker qrInfoCircuitBreaker, String phase, Integer channel, Map<String, LinkedTreeMap> allFunctions)
    {
        List<FunctionOptionItemAdapter.DataStruct> canDoFunctionDataStructList = new ArrayList<>();

        this.qrInfo = qrInfoCircuitBreaker; // 断路器相关信息：比如断路器名称、品牌等
        this.phase = phase;
        this.channel = channel;
        // 清除原来的功能数据集合，重新加载
        if(this.functionDataStructList == null)
            this.functionDataStructList = new ArrayList<>();
        else
            this.functionDataStructList.clear();

        // The device is the first NB device of the first closing plate, so an empty plate or
        // device list throws IndexOutOfBoundsException here.
        NBDevice nbDevice = qrInfoCircuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);

        // 从所有功能列表中筛选出该台断路器的品类所支持的功能
        for(LinkedTreeMap allFunctionData : allFunctions.values())
        {
            // 当前品类不在该功能所支持的品类中则跳过
            String if_product = (String) allFunctionData.get("productId");
            // productId holds ids joined by '|', and the regex [|] splits on the literal pipe, so
            // "101|102" gives ["101","102"]; the device id is matched against these as a string,
            // and a config without productId throws NullPointerException here.
            String[] strs= if_product.split("[|]");
            List<String> myList = Arrays.asList(strs);
            if(!myList.contains(nbDevice.getProductId() + "")) continue;

            String functionName = (String) allFunctionData.get("name");
            String function = (String) allFunctionData.get("function");
            String serverFlag = null;
            ServiceInfo serviceInfo = null;
            // serverIdentify is a number stored as a string, which AppConfigUtils maps to this
            // product's service flag; Integer.valueOf throws NumberFormatException if it is not
            // numeric, and without the key or a matching service, serviceInfo stays null.
            if(allFunctionData.get("serverIdentify") != null)
            {
                // 某品牌型号的断路器支持的功能对应的服务标识
                serverFlag = AppConfigUtils.getInstance(getContext()).getServerIdentify(nbDevice.getProductId() + "" , Integer.valueOf((String) allFunctionData.get("serverIdentify")));

                // 在该设备可使用的服务列表中查找对应的服务
                serviceInfo = getServiceInfoByFlag(serviceInfoList , serverFlag);
            }

            // operate is read from the config only when a service was found; otherwise the entry
            // gets null for both operate and its service object.
            String operate = null;
            if(serviceInfo != null)
            {
                operate = (String) allFunctionData.get("operate"); // 操作标志，表示该功能支持设置或获取
            }

            FunctionOptionItemAdapter.DataStruct dataStruct = new FunctionOptionItemAdapter.DataStruct( functionName , function , (String)allFunctionData.get("phase") , operate , serviceInfo);
            // 相别不符的功能项不加入当前断路器的功能列表
            if(phase == null || phase.isEmpty())
            {
                // With no phase chosen, only entries that declare a phase list are kept; entries
                // without one go to the returned list and are not shown.
                if(dataStruct.getPhaseList() == null)
                {
                    canDoFunctionDataStructList.add(dataStruct);
                    continue;
                }
            }
            else
            {
                // With a phase chosen, e.g. "B", an entry is kept only if its phase list contains
                // "B"; entries with no list, or a list lacking it, are returned instead of kept.
                if(dataStruct.getPhaseList() == null || !dataStruct.getPhaseList().contains(phase))
                {
                    canDoFunctionDataStructList.add(dataStruct);
                    continue;
                }
            }

            // Optional nested config: each value under item becomes an Item, and each value under
            // that item's group becomes a Group attached to it.
            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) allFunctionData.get("item"); // 若某一功能有细项，则继续从中解析
            if(linkedTreeMap != null)
            {
                dataStruct.setItems(new ArrayList<>());
                for(LinkedTreeMap itemLinkedTreeMap : (Collection<LinkedTreeMap>) linkedTreeMap.values())
                {
                    FunctionOptionItemAdapter.Item item = new FunctionOptionItemAdapter.Item(itemLinkedTreeMap);
                    dataStruct.getItems().add(item);
                    // Reassigning linkedTreeMap does not disturb the outer loop, which already
                    // holds the iterator over the original item values.
                    linkedTreeMap = (LinkedTreeMap) itemLinkedTreeMap.get("group"); // 细项下的分组
                    if(linkedTreeMap != null)
                    {
                        item.setGroups(new ArrayList<>());
                        for(LinkedTreeMap groupLinkedTreeMap : (Collection<LinkedTreeMap>) linkedTreeMap.values())
                        {
                            FunctionOptionItemAdapter.Group group = new FunctionOptionItemAdapter.Group(groupLinkedTreeMap);
                            item.getGroups().add(group);
                        }
                    }
                }
            }

            functionDataStructList.add(dataStruct);
        }

        return canDoFunctionDataStructList;
    }

    // 根据相别获取对应的名称
    public String getName(RealData_rcd realData)
    {
        try
        {
            // Field names come from the stored phase, e.g. phase "A" reads phaseExist_a and then
            // phaseName_a; a missing field, a wrong field type or a null phase all land in the
            // catch and yield an empty string.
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

    /**
     * Returns the first service whose flag equals the given one, or null for a null list or no
     * match; equals is called on each service's flag, so every flag must be non-null.
     */
    private ServiceInfo getServiceInfoByFlag(List<ServiceInfo> serviceInfoList , String flag)
    {
        if(serviceInfoList == null) return null;

        for(ServiceInfo serviceInfo : serviceInfoList)
        {
            if(serviceInfo.getServiceFlag().equals(flag))
            {
                return serviceInfo;
            }
        }

        return null;
    }

    public static SettingFunctionsFragment newInstance(String param1, String param2) {
        SettingFunctionsFragment fragment = new SettingFunctionsFragment();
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
        view = inflater.inflate(R.layout.fragment_setting_functions, container, false);

        // Reads qrInfo stored by setData, so setData must run before the view is created or this
        // throws NullPointerException.
        NBDevice nbDevice = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);

        adapter = new FunctionOptionItemAdapter(getActivity().getSupportFragmentManager(),functionDataStructList , qrInfo);
        adapter.setListener(new FunctionOptionItemAdapter.FunctionItemListener() {
            // Open and close only log and warn when the entry has no ServiceInfo; they post no
            // command.
            @Override
            public void onOpenFunc(FunctionOptionItemAdapter.DataStruct data) {
                Log.i("CSP" , qrInfo.getDeviceName() + ": 开启 " + data.getFuncName());
                // 没有对应的服务时提示不支持
                if(data.getObj() == null || !(data.getObj() instanceof ServiceInfo))
                    Toast.makeText(getActivity() , "设备暂不支持", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCloseFunc(FunctionOptionItemAdapter.DataStruct data) {
                Log.i("CSP" , qrInfo.getDeviceName() + ": 关闭 " + data.getFuncName());
                // 没有对应的服务时提示不支持
                if(data.getObj() == null || !(data.getObj() instanceof ServiceInfo))
                    Toast.makeText(getActivity() , "设备暂不支持", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSetFunc(FunctionOptionItemAdapter.DataStruct data) {
                Log.i("CSP" , qrInfo.getDeviceName() + ": 设置 " + data.getFuncName() + "\n");
                // 有对应的服务时向上层发送设置命令，否则提示不支持
                if(data.getObj() != null && data.getObj() instanceof ServiceInfo)
                {
                    ServiceInfo serviceInfo = (ServiceInfo) data.getObj();
                    // Posted on the default EventBus to all registered subscribers; the message
                    // carries the channel stored by the last setData call, the service and the
                    // whole entry.
                    EventBus.getDefault().post(new FunctionCommandSendMsg(channel , "set" , serviceInfo , data));
                }
                else
                    Toast.makeText(getActivity() , "设备暂不支持", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGetFunc(FunctionOptionItemAdapter.DataStruct data) {
                Log.i("CSP" , qrInfo.getDeviceName() + ": 获取 " + data.getFuncName() + "\n");
                // 有对应的服务时向上层发送获取命令，否则提示不支持
                if(data.getObj() != null && data.getObj() instanceof ServiceInfo)
                {
                    ServiceInfo serviceInfo = (ServiceInfo) data.getObj();
                    // Same as onSetFunc but with the "get" action.
                    EventBus.getDefault().post(new FunctionCommandSendMsg(channel , "get" , serviceInfo , data));
                }
                else
                    Toast.makeText(getActivity() , "设备暂不支持", Toast.LENGTH_SHORT).show();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext() , 2));
        recyclerView.setAdapter(adapter);

        return view;
    }

    // 从功能列表中移除隐私保护功能项并返回它
    public FunctionOptionItemAdapter.DataStruct delPrivacyFunc()
    {
        if(functionDataStructList == null) return null;

        // Only the first entry whose function is privacyProtect is removed; returning right after
        // list.remove means the iterator is never advanced over the changed list. Returns null
        // when the list is not built yet or holds no such entry.
        Iterator<FunctionOptionItemAdapter.DataStruct> iterator = functionDataStructList.iterator();
        while (iterator.hasNext()){
            FunctionOptionItemAdapter.DataStruct item = iterator.next();
            if("privacyProtect".equals(item.getFunction()))
            {
                functionDataStructList.remove(item);
                return item;
            }
        }

        return null;
    }
}
