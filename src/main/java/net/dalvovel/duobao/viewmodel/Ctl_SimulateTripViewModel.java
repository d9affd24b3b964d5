/*
 * Records the outcome of a simulated-trip command sent to a node. dealResult derives a CheckResult
 * from the status and data bytes and builds a three-entry list: Boolean true, the feature's
 * command parameter and a status text. setBlock writes that list into a LiveData map keyed by the
 * node's tag. A repeat reply for the same tag replaces the entries in place, so each node holds
 * only its newest outcome.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterCtl_SimulateTrip;
import com.st.BlueSTSDK.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ctl_SimulateTripViewModel extends ViewModel {

    /**
     * Once filled, the list holds true, the command parameter and the status text. setBlock reads
     * indices 0 to 2.
     */
    public static class Ctl_SimulateTripStruct {
        public List<Object>  cmdParam;
    }

    /**
     * Null until the first reply. setBlock then publishes a HashMap and edits it in place from
     * then on.
     */
    private MutableLiveData<Map<String, Ctl_SimulateTripStruct>> mCtl_SimulateTripLiveDate = new MutableLiveData<>();

    public MutableLiveData<Map<String, Ctl_SimulateTripStruct>> getCtl_SimulateTripLiveDate() {
        return mCtl_SimulateTripLiveDate;
    }

    public Map<String, Ctl_SimulateTripStruct> getCtl_SimulateTripValue() {
        return mCtl_SimulateTripLiveDate.getValue();
    }

    /**
     * 处理 模拟试跳 结果
     */
    public CheckResult dealResult(Node node, final byte[] data, final byte[] status, FeatureMeter feature)
    {
        // When data is null and status[0] is neither 0x00 nor 0x01, a generic failure text is
        // added as the third entry.
        CheckResult result = new CheckResult();

        // feature must be a FeatureMeterCtl_SimulateTrip, or the cast below throws
        // ClassCastException. status needs a second byte on the failure paths that read status[1].
        Ctl_SimulateTripStruct ctl_simulateTrip = new Ctl_SimulateTripStruct();
        ctl_simulateTrip.cmdParam = new ArrayList<>();

        ctl_simulateTrip.cmdParam.add(true);
        ctl_simulateTrip.cmdParam.add(((FeatureMeterCtl_SimulateTrip) feature).getCmdParam());

        if(data == null)
        {
            if(status[0] == 0x00)
            {
                result.ack = CheckResult.AckType.ACK_OK;
                result.debugInfo = node.getTag() +": 控制命令发送成功";
                ctl_simulateTrip.cmdParam.add("成功");
            }
            else if(status[0] == 0x01)
            {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                // A status[1] of -1 (0xFF) gets the no-response text. Any other code is printed in
                // hex, e.g. byte 0x0C is recorded as the failure text with c.
                if(status[1] == -1)
                {
                    result.debugInfo = node.getTag() +": 设备没有响应";
                    ctl_simulateTrip.cmdParam.add("没有响应");
                }
                else
                {
                    result.debugInfo = String.format("%s: 设备响应错误，错误码：%x", node.getTag(), status[1]);
                    ctl_simulateTrip.cmdParam.add(String.format("失败(%x)", status[1]));
                }
            }
            else
            {
                // ack and debugInfo are not set here.
                ctl_simulateTrip.cmdParam.add("失败");
            }
        }
        else
        {
            if (status[0] == 0x00) {
                result.ack = CheckResult.AckType.ACK_OK;
                // Masking with 0xFF compares the byte unsigned. 0x01 gives the scheduling text and
                // 0x02 the cancel text. Other values leave debugInfo unset but still record
                // success.
                if((data[0] & 0xFF) == 0x01)
                {
                    result.debugInfo = String.format(node.getTag() + ": 预约模拟试跳成功");
                }
                else if((data[0] & 0xFF) == 0x02)
                {
                    result.debugInfo = String.format(node.getTag() + ": 取消模拟试跳成功");
                }
                ctl_simulateTrip.cmdParam.add("成功");
            }
            else
            {
                // A payload with a non-zero status is always a fault, with its code taken from
                // status[1].
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                result.debugInfo = String.format("%s: 响应错误，错误码：%x", node.getTag(), status[1]);
                ctl_simulateTrip.cmdParam.add(String.format("失败(%x)", status[1]));
            }
        }

        // Every path caches its outcome, failures included, before returning.
        setBlock(node.getTag(), ctl_simulateTrip);

        return result;
    }

    /**
     * 更新模拟试跳参数
     */
    private void setBlock(String tag, Ctl_SimulateTripStruct ctl_simulateTrip){
        //更新
        Map<String, Ctl_SimulateTripStruct> ctl_simulateTripList = getCtl_SimulateTripValue();

        boolean reusable = false;

        if(ctl_simulateTripList != null)
        {
            // 循环遍历当前map对象，一一进行比较，看看是否已经存在相同tag的设备
            for (String keyIp : ctl_simulateTripList.keySet()) {
                // Case-insensitive tag match. Each matching key is updated, not just the first one
                // found.
                if (keyIp.equalsIgnoreCase(tag)) { // 存在
                    Ctl_SimulateTripStruct ctl_remoteTripStruct = ctl_simulateTripList.get(keyIp);
                    // 间接赋值
                    if(ctl_remoteTripStruct.cmdParam == null)
                    {
                        ctl_remoteTripStruct.cmdParam = new ArrayList<>();
                        ctl_remoteTripStruct.cmdParam.add(ctl_simulateTrip.cmdParam.get(0));
                        ctl_remoteTripStruct.cmdParam.add(ctl_simulateTrip.cmdParam.get(1));
                        ctl_remoteTripStruct.cmdParam.add(ctl_simulateTrip.cmdParam.get(2));
                    }
                    else
                    {
                        ctl_remoteTripStruct.cmdParam.set(0, ctl_simulateTrip.cmdParam.get(0));
                        ctl_remoteTripStruct.cmdParam.set(1, ctl_simulateTrip.cmdParam.get(1));
                        ctl_remoteTripStruct.cmdParam.set(2, ctl_simulateTrip.cmdParam.get(2));
                    }

                    reusable = true;
                }
            }
        }
        else
        {
            // The first reply publishes an empty map, and the put below adds to that same object.
            ctl_simulateTripList = new HashMap<>();
            getCtl_SimulateTripLiveDate().setValue(ctl_simulateTripList);
        }

        // 仅添加不重复
        if (!reusable) {
            // Only an unmatched tag is added, holding the struct that dealResult built.
            ctl_simulateTripList.put(tag, ctl_simulateTrip);
        }
    }

}
