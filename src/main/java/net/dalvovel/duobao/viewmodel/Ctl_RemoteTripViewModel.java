/*
 * Records the outcome of a remote-trip command sent to a node. dealResult maps the status and data
 * bytes to a CheckResult and to a three-entry list: Boolean true, the feature's command parameter
 * and a status text. setBlock stores the list in a LiveData map keyed by the node's tag. A repeat
 * reply for the same tag overwrites those entries in place, so the map keeps one latest outcome
 * per node.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterCtl_RemoteTrip;
import com.st.BlueSTSDK.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ctl_RemoteTripViewModel extends ViewModel {

    /**
     * When filled, the list holds true, the command parameter and the status text. setBlock copies
     * indices 0 to 2.
     */
    public static class Ctl_RemoteTripStruct {
        public List<Object>  cmdParam;
    }

    /**
     * Null until the first reply. setBlock then publishes a new HashMap and later changes it in
     * place.
     */
    private MutableLiveData<Map<String, Ctl_RemoteTripStruct>> mCtl_RemoteTripLiveDate = new MutableLiveData<>();

    public MutableLiveData<Map<String, Ctl_RemoteTripStruct>> getCtl_RemoteTripLiveDate() {
        return mCtl_RemoteTripLiveDate;
    }

    public Map<String, Ctl_RemoteTripStruct> getCtl_RemoteTripValue() {
        return mCtl_RemoteTripLiveDate.getValue();
    }

    /**
     * 处理 远程跳闸 结果
     */
    public CheckResult dealResult(Node node, final byte[] data, final byte[] status, FeatureMeter feature)
    {
        // If data is null and status[0] is neither 0x00 nor 0x01, a generic failure text is
        // appended.
        CheckResult result = new CheckResult();

        // The cast below requires feature to be a FeatureMeterCtl_RemoteTrip. status[0] is always
        // read, and status[1] on each failure branch.
        Ctl_RemoteTripStruct ctl_remoteTrip = new Ctl_RemoteTripStruct();
        ctl_remoteTrip.cmdParam = new ArrayList<>();

        ctl_remoteTrip.cmdParam.add(true);
        ctl_remoteTrip.cmdParam.add(((FeatureMeterCtl_RemoteTrip) feature).getCmdParam());

        if(data == null)
        {
            if(status[0] == 0x00)
            {
                result.ack = CheckResult.AckType.ACK_OK;
                result.debugInfo = node.getTag() +": 控制命令发送成功";
                ctl_remoteTrip.cmdParam.add("成功");
            }
            else if(status[0] == 0x01)
            {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                // -1 is byte 0xFF and gets the no-response text. Other codes print in hex, e.g.
                // byte 0x21 is recorded as the failure text with 21.
                if(status[1] == -1)
                {
                    result.debugInfo = node.getTag() +": 设备没有响应";
                    ctl_remoteTrip.cmdParam.add("没有响应");
                }
                else
                {
                    result.debugInfo = String.format("%s: 设备响应错误，错误码：%x", node.getTag(), status[1]);
                    ctl_remoteTrip.cmdParam.add(String.format("失败(%x)", status[1]));
                }
            }
            else
            {
                // ack and debugInfo stay unset on this path.
                ctl_remoteTrip.cmdParam.add("失败");
            }
        }
        else
        {
            if (status[0] == 0x00) {
                result.ack = CheckResult.AckType.ACK_OK;
                // The unsigned compare picks the scheduling text for 0x01 and the cancel text for
                // 0x02. Other values record success without any debugInfo.
                if((data[0] & 0xFF) == 0x01)
                {
                    result.debugInfo = String.format(node.getTag() + ": 预约远程跳闸成功");
                }
                else if((data[0] & 0xFF) == 0x02)
                {
                    result.debugInfo = String.format(node.getTag() + ": 取消远程跳闸成功");
                }
                ctl_remoteTrip.cmdParam.add("成功");
            }
            else
            {
                // A payload with a non-zero status always counts as a fault, and its code is read
                // from status[1].
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                result.debugInfo = String.format("%s: 响应错误，错误码：%x", node.getTag(), status[1]);
                ctl_remoteTrip.cmdParam.add(String.format("失败(%x)", status[1]));
            }
        }

        // Runs on every path, so failures are cached too.
        setBlock(node.getTag(), ctl_remoteTrip);

        return result;
    }

    /**
     * 更新远程跳闸参数
     */
    private void setBlock(String tag, Ctl_RemoteTripStruct ctl_remoteTrip){
        //更新
        Map<String, Ctl_RemoteTripStruct> ctl_remoteTripList = getCtl_RemoteTripValue();

        boolean reusable = false;

        if(ctl_remoteTripList != null)
        {
            // 循环遍历当前map对象，一一进行比较，看看是否已经存在相同tag的设备
            for (String keyIp : ctl_remoteTripList.keySet()) {
                // Keys equal to tag ignoring case are all updated in place, and the stored list
                // object is kept.
                if (keyIp.equalsIgnoreCase(tag)) { // 存在
                    Ctl_RemoteTripStruct ctl_remoteTripStruct = ctl_remoteTripList.get(keyIp);
                    // 间接赋值
                    if(ctl_remoteTripStruct.cmdParam == null)
                    {
                        ctl_remoteTripStruct.cmdParam = new ArrayList<>();
                        ctl_remoteTripStruct.cmdParam.add(ctl_remoteTrip.cmdParam.get(0));
                        ctl_remoteTripStruct.cmdParam.add(ctl_remoteTrip.cmdParam.get(1));
                        ctl_remoteTripStruct.cmdParam.add(ctl_remoteTrip.cmdParam.get(2));
                    }
                    else
                    {
                        ctl_remoteTripStruct.cmdParam.set(0, ctl_remoteTrip.cmdParam.get(0));
                        ctl_remoteTripStruct.cmdParam.set(1, ctl_remoteTrip.cmdParam.get(1));
                        ctl_remoteTripStruct.cmdParam.set(2, ctl_remoteTrip.cmdParam.get(2));
                    }

                    reusable = true;
                }
            }
        }
        else
        {
            // The first reply publishes an empty map. The put below fills that same object.
            ctl_remoteTripList = new HashMap<>();
            getCtl_RemoteTripLiveDate().setValue(ctl_remoteTripList);
        }

        // 仅添加不重复
        if (!reusable) {
            // Reached only when no key matched, so each node gets at most one entry per distinct
            // case-insensitive tag.
            ctl_remoteTripList.put(tag, ctl_remoteTrip);
        }
    }
}
