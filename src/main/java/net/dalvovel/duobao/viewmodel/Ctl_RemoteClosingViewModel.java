/*
 * Records the outcome of a remote-closing command sent to a node. dealResult turns the status and
 * data bytes into a CheckResult and builds a three-entry list: Boolean true, the feature's command
 * parameter and a status text. setBlock then stores that list in a LiveData map keyed by the
 * node's tag. A later reply for the same tag overwrites the three entries in place, so each node
 * keeps only its latest outcome.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterCtl_RemoteClosing;
import com.st.BlueSTSDK.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ctl_RemoteClosingViewModel extends ViewModel {

    /**
     * Once filled, the list holds true, the command parameter and the status text. setBlock reads
     * exactly indices 0 to 2.
     */
    public static class Ctl_RemoteClosingStruct {
        public List<Object>  cmdParam;
    }

    /**
     * Stays null until the first reply. setBlock then creates and publishes a HashMap and
     * afterwards edits it in place.
     */
    private MutableLiveData<Map<String, Ctl_RemoteClosingStruct>> mCtl_RemoteClosingLiveDate = new MutableLiveData<>();

    public MutableLiveData<Map<String, Ctl_RemoteClosingStruct>> getCtl_RemoteClosingLiveDate() {
        return mCtl_RemoteClosingLiveDate;
    }

    public Map<String, Ctl_RemoteClosingStruct> getCtl_RemoteClosingValue() {
        return mCtl_RemoteClosingLiveDate.getValue();
    }

    /**
     * 处理 远程合闸 结果
     */
    public CheckResult dealResult(Node node, final byte[] data, final byte[] status, FeatureMeter feature)
    {
        // The status text is appended on every path, so the list always holds the three entries
        // that setBlock reads.
        CheckResult result = new CheckResult();

        // feature must be a FeatureMeterCtl_RemoteClosing, or the cast below throws
        // ClassCastException. status[0] is read on every path and status[1] on each failure path,
        // so status needs two bytes there.
        Ctl_RemoteClosingStruct ctl_remoteClosing = new Ctl_RemoteClosingStruct();
        ctl_remoteClosing.cmdParam = new ArrayList<>();

        ctl_remoteClosing.cmdParam.add(true);
        ctl_remoteClosing.cmdParam.add(((FeatureMeterCtl_RemoteClosing) feature).getCmdParam());

        if(data == null)
        {
            if(status[0] == 0x00)
            {
                result.ack = CheckResult.AckType.ACK_OK;
                result.debugInfo = node.getTag() +": 控制命令发送成功";
                ctl_remoteClosing.cmdParam.add("成功");
            }
            else if(status[0] == 0x01)
            {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                // A status[1] of -1 (byte 0xFF) gets the no-response text. Any other code is shown
                // in hex, e.g. byte 0x8A is recorded as the failure text with 8a.
                if(status[1] == -1)
                {
                    result.debugInfo = node.getTag() +": 设备没有响应";
                    ctl_remoteClosing.cmdParam.add("没有响应");
                }
                else
                {
                    result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), status[1]);
                    ctl_remoteClosing.cmdParam.add(String.format("失败(%x)", status[1]));
                }
            }
            else
            {
                // Leaves ack and debugInfo unset, but still records a failure text carrying
                // status[0] in hex, e.g. 0x02 gives 2.
                ctl_remoteClosing.cmdParam.add(String.format("失败(%x)", status[0]));
            }
        }
        else
        {
            if (status[0] == 0x00) {
                result.ack = CheckResult.AckType.ACK_OK;
                // data[0] & 0xFF compares the byte unsigned. 0x01 sets the scheduling text and
                // 0x02 the cancel text. Any other value leaves debugInfo unset while the list
                // still records success.
                if((data[0] & 0xFF) == 0x01)
                {
                    result.debugInfo = String.format(node.getTag() + ": 预约远程合闸成功");
                }
                else if((data[0] & 0xFF) == 0x02)
                {
                    result.debugInfo = String.format(node.getTag() + ": 取消远程合闸成功");
                }
                ctl_remoteClosing.cmdParam.add("成功");
            }
            else
            {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                result.debugInfo = String.format("%s: 响应错误，错误码: %x", node.getTag(), status[1]);
                ctl_remoteClosing.cmdParam.add(String.format("失败(%x)", status[1]));
            }
        }

        // Caching happens on every path, failures included, before the result is returned.
        setBlock(node.getTag(), ctl_remoteClosing);

        return result;
    }

    /**
     * 更新远程合闸参数
     */
    private void setBlock(String tag, Ctl_RemoteClosingStruct ctl_remoteClosing){
        //更新
        Map<String, Ctl_RemoteClosingStruct> ctl_remoteClosingList = getCtl_RemoteClosingValue();

        boolean reusable = false;

        if(ctl_remoteClosingList != null)
        {
            // 循环遍历当前map对象，一一进行比较，看看是否已经存在相同tag的设备
            for (String keyIp : ctl_remoteClosingList.keySet()) {
                // Tags are matched ignoring case. Each matching key has its three entries replaced
                // with the new ones.
                if (keyIp.equalsIgnoreCase(tag)) { // 存在
                    Ctl_RemoteClosingStruct ctl_remoteClosingStruct = ctl_remoteClosingList.get(keyIp);
                    // 间接赋值
                    if(ctl_remoteClosingStruct.cmdParam == null)
                    {
                        ctl_remoteClosingStruct.cmdParam = new ArrayList<>();
                        ctl_remoteClosingStruct.cmdParam.add(ctl_remoteClosing.cmdParam.get(0));
                        ctl_remoteClosingStruct.cmdParam.add(ctl_remoteClosing.cmdParam.get(1));
                        ctl_remoteClosingStruct.cmdParam.add(ctl_remoteClosing.cmdParam.get(2));
                    }
                    else
                    {
                        ctl_remoteClosingStruct.cmdParam.set(0, ctl_remoteClosing.cmdParam.get(0));
                        ctl_remoteClosingStruct.cmdParam.set(1, ctl_remoteClosing.cmdParam.get(1));
                        ctl_remoteClosingStruct.cmdParam.set(2, ctl_remoteClosing.cmdParam.get(2));
                    }

                    reusable = true;
                }
            }
        }
        else
        {
            // On the first reply the empty map is published at once, and the put below adds to
            // that same object.
            ctl_remoteClosingList = new HashMap<>();
            getCtl_RemoteClosingLiveDate().setValue(ctl_remoteClosingList);
        }

        // 仅添加不重复
        if (!reusable) {
            // Only a tag with no case-insensitive match is added, storing the struct that
            // dealResult built.
            ctl_remoteClosingList.put(tag, ctl_remoteClosing);
        }
    }
}
