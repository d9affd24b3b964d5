/*
 * Records, per product and device, the commands sent and their results, and persists that record
 * as JSON in shared preferences. A singleton loads the one OneKeyReadInfo record lazily on the
 * first call that takes a productId. addOrUpdateOneKeyReadInfo changes the record in memory
 * according to the kind of event passed in, saveOneKeyReadInfo writes it back, and onKeyReadReset
 * empties the command lists and saves. The record maps product id to device id to a list of
 * command details, plus a flag that, while true, stops device lists from adding new devices. Two
 * queries report whether a device has an entry and whether a pushed command id matches a recorded
 * one.
 */
package net.dalvovel.duobao.util;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.bean.OneKeyReadInfo;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.command.CommandInfo;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

public class OneKeyReadInfoHelper {

    OneKeyReadInfo oneKeyReadInfo;
    MySharedPreferencesHelper mySharedPreferencesHelper;
    Context context;
    /**
     * Set by the first newInstance call only; the methods below use their own productId argument
     * instead.
     */
    String productId;

    static OneKeyReadInfoHelper instance;

    public static OneKeyReadInfoHelper newInstance(Context context, String productId) {
        if (instance == null) {
            synchronized (OneKeyReadInfoHelper.class){
                if (instance == null) {
                    instance = new OneKeyReadInfoHelper(context, productId);
                }
            }
        }
        return instance;
    }

    private OneKeyReadInfoHelper(Context context, String productId) {
        this.context = context;
        this.productId = productId;
        mySharedPreferencesHelper = new MySharedPreferencesHelper(context.getApplicationContext(), context.getResources().getString(R.string.BASE_INFO));
    }

    /**
     * Needs the record already loaded by getOneKeyReadInfo or a method that calls it; the change
     * stays in memory until saveOneKeyReadInfo runs.
     */
    public void setFlag(boolean flag){
        oneKeyReadInfo.setFlag(flag);
    }

    /**
     * Loads only once. productId matters only when nothing is stored; the new record then starts
     * with an empty map for that product and is saved at once.
     */
    public OneKeyReadInfo getOneKeyReadInfo(String productId) {
        if (oneKeyReadInfo == null) {
            // Locks the class object, a different monitor from the instance lock taken by the
            // synchronized methods.
            synchronized (OneKeyReadInfoHelper.class){
                if (oneKeyReadInfo == null) {
                    String string = mySharedPreferencesHelper.getString(context.getResources().getString(R.string.ONEKEY_READ));
                    // Stored text "null" is treated like null or empty.
                    if (string == null || string.isEmpty() || "null".equals(string)) {
                        oneKeyReadInfo = new OneKeyReadInfo();
                        oneKeyReadInfo.getDeviceAndCommandId().put(productId, new ConcurrentHashMap<>());
                        oneKeyReadInfo.setFlag(false);
                        mySharedPreferencesHelper.putString(context.getResources().getString(R.string.ONEKEY_READ), new Gson().toJson(oneKeyReadInfo));
                    } else {
                        try {
                            oneKeyReadInfo = new Gson().fromJson(string, OneKeyReadInfo.class);
                        } catch (Exception e) {
                            // Unreadable JSON gives a record with no product map, and it is not
                            // saved; addOrUpdateOneKeyReadInfo adds the map on demand.
                            oneKeyReadInfo = new OneKeyReadInfo();
                            oneKeyReadInfo.setFlag(false);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return oneKeyReadInfo;
    }

    /**
     * Only the first load, this method and onKeyReadReset write to preferences, so changes from
     * addOrUpdateOneKeyReadInfo are kept only if this runs afterwards.
     */
    public synchronized void saveOneKeyReadInfo(){
        mySharedPreferencesHelper.putString(context.getResources().getString(R.string.ONEKEY_READ), new Gson().toJson(oneKeyReadInfo));
    }

    public boolean getFlag(String productId){
        getOneKeyReadInfo(productId);
        if (oneKeyReadInfo != null) {
            return oneKeyReadInfo.getFlag();
        }
        return false;
    }

    /**
     * Returns false for a null obj, an empty list, an offline DeviceInfo, an already tracked
     * online DeviceInfo (which is removed) or a message for another product; every other input,
     * unknown types included, returns true.
     */
    public synchronized Boolean addOrUpdateOneKeyReadInfo(String productId, Object obj, Integer index, String commandId, String status, String statusMsg, String createTime) {
        if (obj == null) {
            return false;
        }
        getOneKeyReadInfo(productId);
        if (oneKeyReadInfo == null) {
            System.out.println("一键抄读信息为Null: " + productId);
            return false;
        }
        ConcurrentHashMap<String, List<OneKeyReadInfo.Detail>> deviceAndCommandId = oneKeyReadInfo.getDeviceAndCommandId().get(productId);
        if (deviceAndCommandId == null) {
            deviceAndCommandId = new ConcurrentHashMap<>();
            oneKeyReadInfo.getDeviceAndCommandId().put(productId, deviceAndCommandId);
        }
        if (obj instanceof String) {
            // 设备新增指令或设备只下发指令
            String cmdKey = (String) obj;
            // Here the string is a device key; a missing list is created even when no detail ends
            // up added.
            List<OneKeyReadInfo.Detail> detailCommandId = deviceAndCommandId.get(cmdKey);
            if (detailCommandId == null) {
                detailCommandId = new ArrayList<>();
                deviceAndCommandId.put(cmdKey, detailCommandId);
            }
            // 只下发指令
            if (index != null && index >= 0) {
                // An index past the end appends instead of placing the detail at that position:
                // with 2 details and index 5, the new detail becomes element 2.
                if (detailCommandId.size() <= index) {
                    OneKeyReadInfo.Detail detail = new OneKeyReadInfo.Detail(commandId, status, statusMsg, createTime);
                    System.out.println("1. add... " + index + " " + detailCommandId.size() + ", " + cmdKey + ", " + detail.toString());
                    detailCommandId.add(detail);
                } else {
                    OneKeyReadInfo.Detail detail = detailCommandId.get(index);
                    detail.commandId = commandId;
                    detail.resultCode = status;
                    detail.resultReason = statusMsg;
                    detail.timestamp = createTime;
                    System.out.println("1. set... " + index + " " + detailCommandId.size() + ", " + cmdKey + ", " + detail.toString());
                }
            } else {
                // 新增指令
                for (OneKeyReadInfo.Detail item : detailCommandId) {
                    // Every detail whose commandId matches is updated, not only the first.
                    if (!item.commandId.equals(commandId)) {
                        continue;
                    }
                    if (status != null) {
                        ResultCode currResultCode = ResultCode.getByName(item.resultCode);
                        ResultCode resultCode = ResultCode.getByName(status);
                        // A status replaces the stored one only if its ResultCode code is higher:
                        // with a stored code of 3, a status with code 1 is ignored and one with
                        // code 5 is taken.
                        if (currResultCode.getCode() < resultCode.getCode()) {
                            item.resultCode = status;
                        }
                    }
                    if (statusMsg != null) {
                        item.resultReason = statusMsg;
                    }
                    if (createTime != null) {
                        item.timestamp = createTime;
                    }
                }
            }
        } else if (obj instanceof List) {

            // 设备查询成功
            if (((List<?>) obj).size() == 0) {
                return false;
            }
            // The first element alone decides how the whole list is cast and handled.
            if (((List<?>) obj).get(0) instanceof CommandInfo) {
                for (CommandInfo item : (List<CommandInfo>) obj) {
                    // A device in the list without an entry has no recorded commands and is skipped.
                    List<OneKeyReadInfo.Detail> oldCommandIdList = deviceAndCommandId.get(item.getDeviceId());
                    if (oldCommandIdList == null) {
                        continue;
                    }
                    for (OneKeyReadInfo.Detail selDetail : oldCommandIdList) {
                        if (item.getCommandId().equals(selDetail.commandId)) {
                            // Unlike the string path, this overwrites the result unconditionally,
                            // and only in the first matching detail of each device.
                            selDetail.resultCode = item.getResultCode();
                            selDetail.resultReason = item.getCommandStatus();
                            break;
                        }
                    }
                }

            } else if (((List<?>) obj).get(0) instanceof DeviceInfo) {
                // 初始化一键抄表检查是否有新添加的设备

                List<DeviceInfo> list = (List<DeviceInfo>) obj;
                // While the flag is true, newly listed devices are not added, and existing entries
                // are never removed here.
                if (!oneKeyReadInfo.getFlag()) {
                    for (DeviceInfo device : list) {
                        if (device.getNetStatus() != null && device.getNetStatus() == 1 && deviceAndCommandId.get(device.getDeviceId()) == null) {
                            deviceAndCommandId.put(device.getDeviceId(), new ArrayList<OneKeyReadInfo.Detail>());
                        }
                    }
                }
            }
        } else {
            // 设备上线或设备新增 (添加并且状态为在线)
            if (obj instanceof DeviceInfo) {
                DeviceInfo deviceInfo = (DeviceInfo) obj;
                if (deviceInfo.getNetStatus() != null && deviceInfo.getNetStatus() == 1) {
                    // A repeated online report for a tracked device removes its entry and command
                    // history, so alternate calls toggle it.
                    if (deviceAndCommandId.get(deviceInfo.getDeviceId()) == null) {
                        deviceAndCommandId.put(deviceInfo.getDeviceId(), new ArrayList<OneKeyReadInfo.Detail>());
                    } else {
                        deviceAndCommandId.remove(deviceInfo.getDeviceId());
                        return false;
                    }
                } else {
                    return false;
                }
            } else if(obj instanceof DeviceUpDownMsg) {
                DeviceUpDownMsg deviceUpDownMsg = (DeviceUpDownMsg) obj;
                // No net status check is made here, unlike the DeviceInfo path.
                if (!productId.equals(deviceUpDownMsg.getProductId())) {
                    return false;
                }
                if (deviceAndCommandId.get(deviceUpDownMsg.getDeviceId()) == null) {
                    deviceAndCommandId.put(deviceUpDownMsg.getDeviceId(), new ArrayList<OneKeyReadInfo.Detail>());
                }
            }
        }
        return true;
    }

    /**
     * 判断当前设备和指令缓存队列中是否已对该设备发送
     */
    public Boolean isInReadingStatus(String productId, String deviceId){
        getOneKeyReadInfo(productId);
        if (oneKeyReadInfo != null) {
            // The product map may be absent; the record created on first load only holds the
            // first productId.
            ConcurrentHashMap<String, List<OneKeyReadInfo.Detail>> deviceMap = oneKeyReadInfo.getDeviceAndCommandId().get(productId);
            // A device counts as reading even with an empty command list, as after onKeyReadReset.
            return deviceMap == null || deviceMap.get(deviceId) == null ? false : true;
        }
        return false;
    }

    /**
     * 判断当前推送的指令id是否有效
     */
    public Boolean isValidCommandId(String productId, String deviceId, String commandId) {
        // Returns null when the product has no map, false when the device is unknown or nothing
        // matches, and true on a match; callers that unbox to boolean must handle null.
        getOneKeyReadInfo(productId);
        if (oneKeyReadInfo != null) {
            // 该产品没有缓存记录
            if (oneKeyReadInfo.getDeviceAndCommandId().get(productId) == null) {
                return null;
            }
            List<OneKeyReadInfo.Detail> commandIdList = oneKeyReadInfo.getDeviceAndCommandId().get(productId).get(deviceId);
            if (commandIdList == null) {
                return false;
            }
            for (OneKeyReadInfo.Detail item : commandIdList) {
                if (item.commandId.equals(commandId)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 将flag重置为false并清空各设备的指令记录
     */
    public synchronized void onKeyReadReset(){
        // Requires a loaded record; device keys stay and only their command lists are emptied, so
        // isInReadingStatus still reports those devices.
        oneKeyReadInfo.setFlag(false);
        for (String key : oneKeyReadInfo.getDeviceAndCommandId().keySet()) {
            ConcurrentHashMap<String, List<OneKeyReadInfo.Detail>> listConcurrentHashMap = oneKeyReadInfo.getDeviceAndCommandId().get(key);
            for (String key_i : listConcurrentHashMap.keySet()){
                listConcurrentHashMap.get(key_i).clear();
            }
        }

        mySharedPreferencesHelper.putString(context.getResources().getString(R.string.ONEKEY_READ), oneKeyReadInfo == null ? null : new Gson().toJson(oneKeyReadInfo));
    }
}
