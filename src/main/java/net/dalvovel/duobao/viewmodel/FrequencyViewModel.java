/*
 * Keeps the latest grid frequency for each node in a LiveData map and turns each device reply into
 * a CheckResult. dealResult first handles a missing payload, then picks a single-packet or
 * data-block branch by matching the payload's leading four bytes against the feature's identifier
 * list. Only a successful single-packet reply on identifier 0 reaches setFrequncyBlock, which
 * merges the value into the shared map. Whenever status[0] is 1, status must hold at least two
 * bytes.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterFrequency;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrequencyViewModel extends ViewModel {

    /**
     * Maps node tag to its frequency entry; the no-argument MutableLiveData starts at null, so
     * getFreqValue returns null until the first entry is stored.
     */
    private MutableLiveData<Map<String, FreqStruct>> mFreqLiveData = new MutableLiveData<>();

    public MutableLiveData<Map<String, FreqStruct>> getFreqLiveData() {return mFreqLiveData;}
    public Map<String, FreqStruct> getFreqValue() {return mFreqLiveData.getValue();}

    //处理返回结果
    public CheckResult dealResult(Node node, byte[] raw, byte[] status, FeatureMeter f) {
        CheckResult result = new CheckResult();

        if (raw == null) {
            if (status[0] == 1) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                // A code of -1 gets the message with no code; any other code is appended in hex,
                // where %x on a Byte prints the unsigned form, so -2 shows as fe.
                if (status[1] == -1) {
                    result.debugInfo = node.getTag() + ": \u8bbe\u5907\u6ca1\u6709\u54cd\u5e94";
                } else {
                    result.debugInfo = String.format("%s: \u8bbe\u5907\u6ca1\u6709\u54cd\u5e94\uff0c\u9519\u8bef\u7801\uff1a%x", node.getTag(), status[1]);
                }
            }
            return result;
        }

        FeatureMeterFrequency featureMeterFrequency = (FeatureMeterFrequency)f;
        int i;
        List<byte[]> FMidlist = featureMeterFrequency.getIdentifyArr();
        // The block branch needs at least two identifiers and a payload starting with the last
        // one; with a single identifier, even a match on it is handled below as index 0.
        if (FMidlist.size() <= 1 ||
            !ByteUtil.compareByteArray(raw, 0, FMidlist.get(FMidlist.size()-1),0, 4)) {
            //---单包返回-------------------
            for (i = 0; i < FMidlist.size(); i++) {
                if (ByteUtil.compareByteArray(raw, 0, FMidlist.get(i), 0, 4)) break;
            }
            // 没有匹配的标识时不处理
            if (i < FMidlist.size()) {
                switch (i) {
                    case 0:         //频率
                        if (status[0] == 1) { //获取电网频率失败
                            result.ack = CheckResult.AckType.ACK_FAULT;
                            result.failCode = status[1];
                            result.debugInfo = String.format("%s: \u83b7\u53d6\u7535\u7f51\u9891\u7387\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a%x", node.getTag(), status[1]);
                        } else {
                            result.ack = CheckResult.AckType.ACK_RESULT;
                            FreqStruct freqStruct = new FreqStruct();
                            freqStruct.Freq = new ArrayList<>();
                            // Index 0 holds the validity flag and index 1 the frequency text,
                            // rounded to two decimals in the default locale, so 49.996 becomes
                            // "50.00"; setFrequncyBlock reads both positions.
                            freqStruct.Freq.add(true); freqStruct.Freq.add(String.format("%.2f", featureMeterFrequency.getFreq()));
                            result.debugInfo = String.format("%s: \u7535\u7f51\u9891\u7387\uff1a%.2f", node.getTag(), featureMeterFrequency.getFreq());
                            setFrequncyBlock(node.getTag(), freqStruct, 1);
                        }
                        break;
                    default:
                        if (status[0] == 1) {
                            result.ack = CheckResult.AckType.ACK_FAULT;
                            result.failCode = status[1];
                        } else {
                            result.ack = CheckResult.AckType.ACK_RESULT;
                        }
                        break;
                }
            }
        } else {
            //---数据块返回 ------------------
            if (status[0] == 1) { //获取失败
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                result.debugInfo = String.format("%s: \u83b7\u53d6\u6570\u636e\u5757\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a%x", node.getTag(), status[1]);
            } else {
                result.ack = CheckResult.AckType.ACK_RESULT;
                FreqStruct freqStruct = new FreqStruct();
                freqStruct.Freq = new ArrayList<>();
                freqStruct.Freq.add(true); freqStruct.Freq.add(String.format("%.2f", featureMeterFrequency.getFreq()));
                result.debugInfo = String.format("%s: \u7535\u7f51\u9891\u7387\uff1a%.2f", node.getTag(), featureMeterFrequency.getFreq());
            }
        }
        return result;
    }

    /**
     * Merges x into the map under id: existing keys are matched ignoring case and updated in
     * place, otherwise x itself is stored under id as given. x.Freq must hold at least two
     * elements.
     */
    private void setFrequncyBlock(String id, FreqStruct x, int bitValuable) {
        Map<String, FreqStruct> mVal = getFreqValue();
        boolean found = false;

        // Changes to an existing map are made without setValue, so observers of mFreqLiveData are
        // not notified of them.
        if (mVal != null) {
            for (String key : mVal.keySet()) {
                if (key.equalsIgnoreCase(id)) {
                    FreqStruct amVal = mVal.get(key);
                    // Only bit 0 is tested: a value of 1 or 3 updates Freq, while 2 leaves it
                    // unchanged but still marks the key as found.
                    if ((bitValuable & 1) != 0) { //更新电网频率
                        if (amVal.Freq == null) {
                            amVal.Freq = new ArrayList<>();
                            amVal.Freq.add(x.Freq.get(0));
                            amVal.Freq.add(x.Freq.get(1));
                        } else {
                            amVal.Freq.set(0, x.Freq.get(0));
                            amVal.Freq.set(1, x.Freq.get(1));
                        }
                    }
                    found = true;
                }
            }
        } else {
            // The first entry creates and publishes the map through setValue, which LiveData
            // requires on the main thread; the put below then fills this same map object.
            mVal = new HashMap<>();
            getFreqLiveData().setValue(mVal);
        }

        if (!found) {
            mVal.put(id, x);
        }
    }

    public static class FreqStruct {
        public List<Object> Freq;
    }
}
