/*
 * Turns a node's reply to a control-word read or setting into a CheckResult and, for a read reply,
 * caches the control words in a LiveData map keyed by the node's tag. dealResult decides the
 * outcome from the status and data bytes. On a read reply it maps the first data byte to a bit
 * mask, fillCtlWordStruct copies the selected words from the feature into a fresh
 * ControlWordStruct, and setBlock merges that struct into the shared map. Words outside the mask
 * keep whatever an earlier reply stored for the same node.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterControlWord;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlWordViewModel extends ViewModel {

    /**
     * Per-node cache of the five control words. A field stays null until a reply covering that
     * word arrives; once filled it holds two entries: Boolean true at index 0 and the value from
     * the feature's getter at index 1.
     */
    public static class ControlWordStruct {
        public List<Object>  ctrWord_1;   //第1控制字（字节）
        public List<Object>  ctrWord_2;   //第2控制字（字节）
        public List<Object>  ctrWord_3;   //第3控制字（字节）
        public List<Object>  ctrWord_4;   //第4控制字（字节）
        public List<Object>  ctrWord_5;   //第5控制字（字节）
    }

    /**
     * One map serves the whole ViewModel. It stays null until the first read reply reaches
     * setBlock, which creates the map and publishes it.
     */
    private MutableLiveData<Map<String, ControlWordStruct>> mControlWordLiveDate = new MutableLiveData<>();

    /**
     * Exposed so callers can observe the cache. After the first publish, setBlock changes the same
     * map in place without calling setValue again.
     */
    public MutableLiveData<Map<String, ControlWordStruct>> getControlWordLiveDate() {
        return mControlWordLiveDate;
    }

    /**
     * Returns null before any read reply has been cached.
     */
    public Map<String, ControlWordStruct> getControlWordValue() {
        return mControlWordLiveDate.getValue();
    }

    /**
     * 处理控制字获取结果
     * @param node 设备
     * @param data 返回的数据（控制字）
     * @param status 返回的状态
     * @return 结果的描述
     */
    public CheckResult dealResult(Node node, final byte[] data, final byte[] status, FeatureMeter feature)
    {
        // Needs at least one status byte, and two on the failure paths that read status[1]. Once
        // data is non-null and status[0] is not 0x00, feature must be a FeatureMeterControlWord or
        // the cast throws ClassCastException. A path that sets no field returns this object as
        // constructed.
        CheckResult result = new CheckResult();

        // With no payload, only status is examined and nothing is cached. A status[0] other than
        // 0x00 or 0x01 leaves result untouched.
        if(data == null)
        {
            if(status[0] == 0x00)
            {
                result.ack = CheckResult.AckType.ACK_OK;
                result.debugInfo = node.getTag() +": 控制字(未知)设置成功";
            }
            else if(status[0] == 0x01)
            {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                // status[1] is a signed byte, so -1 is 0xFF. That value gets the plain no-response
                // text; any other code is printed in hex, e.g. byte 0x12 prints as 12.
                if(status[1] == -1)
                {
                    result.debugInfo = node.getTag() +": 设备没有响应";
                }
                else
                {
                    result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), status[1]);
                }
            }
        }
        else
        {
            if (status[0] == 0x00) {
                result.ack = CheckResult.AckType.ACK_OK;
                // Masking with 0xFF prints the control-word number unsigned, so a byte 0xFF shows
                // as 255 rather than -1.
                result.debugInfo = String.format(node.getTag() + ": 控制字 %d 设置成功", (data[0] & 0xFF));
            }
            else
            {
                // With a payload and a non-zero status, the reply is handled only when
                // ByteUtil.compareByteArray reports a match between the payload and the last entry
                // of the feature's identifier list, both taken from index 1 with a count argument
                // of 3. On no match, result is returned with nothing set.
                List<byte[]> identify = ((FeatureMeterControlWord)feature).getIdentifyArr();
                if(ByteUtil.compareByteArray(data, 1, identify.get(identify.size()-1), 1, 3)) // 控制字
                {
                    // Status 0x01 is a read failure whose code is in status[1]. Any other non-zero
                    // status is treated as a read reply whose word values are taken from the
                    // feature's getters.
                    if(status[0] == 0x01)
                    {
                        result.ack = CheckResult.AckType.ACK_FAULT;
                        result.failCode = status[1];
                        result.debugInfo = String.format("%s: 获取控制字（%d）失败，错误码：%x", node.getTag(), data[0], status[1]);
                    }
                    else
                    {
                        result.ack = CheckResult.AckType.ACK_RESULT;

                        ControlWordStruct controlWord = new ControlWordStruct();

                        // The first payload byte picks which words to cache, as a bit mask where
                        // bit n-1 stands for word n. For example, 0x03 gives 1 << 2 = 4, which
                        // selects word 3 only, and 0xFF gives 0x1F = 31, which selects all five.
                        // Any other byte caches nothing, though ack is still ACK_RESULT.
                        switch (data[0])
                        {
                            // The cast is needed because data[0] is a signed byte. The int literal
                            // 0xFF (255) is outside byte range and would not compile as a case
                            // label, while the cast makes it -1.
                            case (byte)0xFF:    //控制字1、2、3、4、5
                                fillCtlWordStruct(node, feature, controlWord, (1 << 0) | (1 << 1) | (1 << 2) | (1 << 3) | (1 << 4));
                                break;
                            case (byte)0x01:    //控制字1
                                fillCtlWordStruct(node, feature, controlWord, 1 << 0);
                                break;
                            case (byte)0x02:    //控制字2
                                fillCtlWordStruct(node, feature, controlWord, 1 << 1);
                                break;
                            case (byte)0x03:    //控制字3
                                fillCtlWordStruct(node, feature, controlWord, 1 << 2);
                                break;
                            case (byte)0x04:    //控制字4
                                fillCtlWordStruct(node, feature, controlWord, 1 << 3);
                                break;
                            case (byte)0x05:    //控制字5
                                fillCtlWordStruct(node, feature, controlWord, 1 << 4);
                                break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 填充 控制字
     */
    public void fillCtlWordStruct(Node node, FeatureMeter feature, ControlWordStruct controlWord, int mask)
    {
        //针对不同的配置填充信息
        if((mask & (1 << 0)) != 0) {
            // Each selected word gets a fresh two-entry list. A field whose bit is clear in mask
            // stays null in this new struct.
            controlWord.ctrWord_1 = new ArrayList<>();

            controlWord.ctrWord_1.add(true);
            controlWord.ctrWord_1.add(((FeatureMeterControlWord) feature).getControlWord_1());
        }

        if((mask & (1 << 1)) != 0) {
            controlWord.ctrWord_2 = new ArrayList<>();

            controlWord.ctrWord_2.add(true);
            controlWord.ctrWord_2.add(((FeatureMeterControlWord) feature).getControlWord_2());
        }

        if((mask & (1 << 2)) != 0) {
            controlWord.ctrWord_3 = new ArrayList<>();

            controlWord.ctrWord_3.add(true);
            controlWord.ctrWord_3.add(((FeatureMeterControlWord) feature).getControlWord_3());
        }

        if((mask & (1 << 3)) != 0) {
            controlWord.ctrWord_4 = new ArrayList<>();

            controlWord.ctrWord_4.add(true);
            controlWord.ctrWord_4.add(((FeatureMeterControlWord) feature).getControlWord_4());
        }

        if((mask & (1 << 4)) != 0) {
            controlWord.ctrWord_5 = new ArrayList<>();

            controlWord.ctrWord_5.add(true);
            controlWord.ctrWord_5.add(((FeatureMeterControlWord) feature).getControlWord_5());
        }

        // setBlock expects every bit set in mask to have a filled two-entry list in controlWord,
        // which the blocks above guarantee.
        setBlock(node.getTag(), controlWord, mask);
    }

    /**
     * 更新数据到本地
     */
    private void setBlock(String tag, ControlWordStruct controlWord, int mask)
    {
        // Merges by tag. An existing entry is updated word by word, and only for the bits in mask,
        // so a reply for word 3 leaves words 1, 2, 4 and 5 as they were stored before.
        Map<String, ControlWordStruct> controlWordStructMap = getControlWordValue();

        boolean reusable = false;

        if(controlWordStructMap != null)
        {
            // 循环遍历当前map对象，一一进行比较，看看是否已经存在相同tag的设备
            for (String keyIp : controlWordStructMap.keySet()) {
                // Matching ignores case, so tags differing only in letter case share one entry.
                // The loop goes on after a match and updates every such key.
                if (keyIp.equalsIgnoreCase(tag)) { // 存在
                    ControlWordStruct gwList = controlWordStructMap.get(keyIp);
                    // 间接赋值
                    if((mask & (1 << 0)) != 0) {
                        // A null list means this word was never cached for the node, so a new
                        // two-entry list is built with add, because set would throw on an empty
                        // list. Otherwise indices 0 and 1 are overwritten in place, keeping the
                        // stored list object.
                        if (gwList.ctrWord_1 == null) {
                            gwList.ctrWord_1 = new ArrayList<>();
                            gwList.ctrWord_1.add(controlWord.ctrWord_1.get(0));
                            gwList.ctrWord_1.add(controlWord.ctrWord_1.get(1));
                        } else {
                            gwList.ctrWord_1.set(0, controlWord.ctrWord_1.get(0));
                            gwList.ctrWord_1.set(1, controlWord.ctrWord_1.get(1));
                        }
                    }

                    if((mask & (1 << 1)) != 0) {
                        if (gwList.ctrWord_2 == null) {
                            gwList.ctrWord_2 = new ArrayList<>();
                            gwList.ctrWord_2.add(controlWord.ctrWord_2.get(0));
                            gwList.ctrWord_2.add(controlWord.ctrWord_2.get(1));
                        } else {
                            gwList.ctrWord_2.set(0, controlWord.ctrWord_2.get(0));
                            gwList.ctrWord_2.set(1, controlWord.ctrWord_2.get(1));
                        }
                    }

                    if((mask & (1 << 2)) != 0) {
                        if (gwList.ctrWord_3 == null) {
                            gwList.ctrWord_3 = new ArrayList<>();
                            gwList.ctrWord_3.add(controlWord.ctrWord_3.get(0));
                            gwList.ctrWord_3.add(controlWord.ctrWord_3.get(1));
                        } else {
                            gwList.ctrWord_3.set(0, controlWord.ctrWord_3.get(0));
                            gwList.ctrWord_3.set(1, controlWord.ctrWord_3.get(1));
                        }
                    }

                    if((mask & (1 << 3)) != 0) {
                        if (gwList.ctrWord_4 == null) {
                            gwList.ctrWord_4 = new ArrayList<>();
                            gwList.ctrWord_4.add(controlWord.ctrWord_4.get(0));
                            gwList.ctrWord_4.add(controlWord.ctrWord_4.get(1));
                        } else {
                            gwList.ctrWord_4.set(0, controlWord.ctrWord_4.get(0));
                            gwList.ctrWord_4.set(1, controlWord.ctrWord_4.get(1));
                        }
                    }

                    if((mask & (1 << 4)) != 0) {
                        if (gwList.ctrWord_5 == null) {
                            gwList.ctrWord_5 = new ArrayList<>();
                            gwList.ctrWord_5.add(controlWord.ctrWord_5.get(0));
                            gwList.ctrWord_5.add(controlWord.ctrWord_5.get(1));
                        } else {
                            gwList.ctrWord_5.set(0, controlWord.ctrWord_5.get(0));
                            gwList.ctrWord_5.set(1, controlWord.ctrWord_5.get(1));
                        }
                    }

                    reusable = true;
                }
            }
        }
        else
        {
            // On the first reply the new empty map is published at once. The entry is then added
            // below to this same object, so the LiveData value ends up holding it.
            controlWordStructMap = new HashMap<>();
            getControlWordLiveDate().setValue(controlWordStructMap);
        }

        // 仅添加不重复
        if (!reusable) {
            // Reached only when no key matched. The struct is stored as built, with null for every
            // word outside mask.
            controlWordStructMap.put(tag, controlWord);
        }
    }

}
