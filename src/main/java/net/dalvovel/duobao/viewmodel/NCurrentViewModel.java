/*
 * Keeps the latest neutral current for each node in a LiveData map and turns each device reply
 * into a CheckResult. dealResult handles a null payload from status alone. It then tests the
 * data-block case first and returns early; otherwise it looks up which identifier the payload
 * starts with. A successful reply on identifier 0 is formatted and merged into the shared map by
 * setNCurrentItemBlock. Whenever status[0] is 1, status must hold at least two bytes.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterNCurrent;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NCurrentViewModel extends ViewModel {
    //零序电流
    private MutableLiveData<Map<String, NCurrentStruct>> mNCurrentLiveData = new MutableLiveData<>();

    public MutableLiveData<Map<String, NCurrentStruct>> getNCurrentLiveData() {return mNCurrentLiveData;}
    public Map<String, NCurrentStruct> getNCurrentValue() {return mNCurrentLiveData.getValue();}

    //处理返回结果
    public CheckResult dealResult(Node node, byte[] raw, byte[] status, FeatureMeter f) {
        CheckResult result = new CheckResult();

        // With no payload, the result depends only on status; when status[0] is not 1, the
        // CheckResult is returned as constructed.
        if (raw == null) {
            if (status[0] == 1) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                if (status[1] == -1) {
                    result.debugInfo = node.getTag() + ": \u8bbe\u5907\u6ca1\u6709\u54cd\u5e94";
                } else {
                    result.debugInfo = String.format("%s: \u8bbe\u5907\u6ca1\u6709\u54cd\u5e94\uff0c\u9519\u8bef\u7801\uff1a%x", node.getTag(), status[1]);
                }
            }
            return result;
        }

        // The cast fails with ClassCastException for any other FeatureMeter subtype.
        FeatureMeterNCurrent featureMeterNCurrent = (FeatureMeterNCurrent)f;
        int i;
        List<byte[]> FMidlist = featureMeterNCurrent.getIdentifyArr();
        // The block case needs at least two identifiers and a payload beginning with the last one.
        // Checking it first means a payload matching both an earlier identifier and the last one
        // is treated as a block.
        if (FMidlist.size() > 1 &&
            ByteUtil.compareByteArray(raw, 0, FMidlist.get(FMidlist.size()-1),0, 4)) {
            //---数据块返回 ------------------
            if (status[0] == 1) { //获取失败
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                result.debugInfo = String.format("%s: \u83b7\u53d6\u6570\u636e\u5757\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a%x", node.getTag(), status[1]);
            } else {
                result.ack = CheckResult.AckType.ACK_RESULT;
                NCurrentStruct NCurrentStruct = new NCurrentStruct();
                NCurrentStruct.NCurrent = new ArrayList<>();
                // The block reply is reported through debugInfo only; this branch leaves the
                // stored map as it was.
                NCurrentStruct.NCurrent.add(true); NCurrentStruct.NCurrent.add(String.format("%.3f", featureMeterNCurrent.getNCurrent()));
                result.debugInfo = String.format("%s: \u96f6\u7ebf\u7535\u6d41\uff1a%.3f", node.getTag(), featureMeterNCurrent.getNCurrent());
            }
            return result;
        }

        //---单包返回-------------------
        for (i = 0; i < FMidlist.size(); i++) {
            // The loop stops at the first identifier whose leading four bytes match; with no
            // match, i equals the list size and the result keeps its defaults.
            if (ByteUtil.compareByteArray(raw, 0, FMidlist.get(i), 0, 4)) break;
        }
        // 没有匹配的标识时不处理
        if (i < FMidlist.size()) {
            switch (i) {
                case 0:     //更新零线电流
                    if (status[0] == 1) { //获取零序电流失败
                        result.ack = CheckResult.AckType.ACK_FAULT;
                        result.failCode = status[1];
                        result.debugInfo = String.format("%s: \u83b7\u53d6\u96f6\u5e8f\u7535\u6d41\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a%x", node.getTag(), status[1]);
                    } else {
                        result.ack = CheckResult.AckType.ACK_RESULT;
                        NCurrentStruct amVal = new NCurrentStruct();
                        amVal.NCurrent = new ArrayList<>();
                        amVal.NCurrent.add(true);
                        // Three decimals in the default locale, so 0.12345 is stored as "0.123",
                        // after the true flag at index 0.
                        amVal.NCurrent.add(String.format("%.3f", featureMeterNCurrent.getNCurrent()));
                        result.debugInfo = String.format("%s: \u96f6\u7ebf\u7535\u6d41\uff1a%.3f", node.getTag(), featureMeterNCurrent.getNCurrent());
                        setNCurrentItemBlock(node.getTag(), amVal, 1);
                    }
                    break;
                // Any other matched identifier only sets ack and failCode; debugInfo is not filled
                // and nothing is stored.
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

        return result;
    }

    /**
     * Updates every key equal to id ignoring case when bit 0 of bitValuable is set, and otherwise
     * stores x under id exactly as given; x.NCurrent needs two elements.
     */
    private void setNCurrentItemBlock(String id, NCurrentStruct x, int bitValuable) {
        Map<String, NCurrentStruct> mVal = getNCurrentValue();
        boolean found = false;

        // Edits to an existing map skip setValue, so LiveData observers are not told about them.
        if (mVal != null) {
            for (String key : mVal.keySet()) {
                if (key.equalsIgnoreCase(id)) {
                    NCurrentStruct amVal = mVal.get(key);
                    if ((bitValuable & 1) != 0) { //零线电流
                        // A null list is rebuilt with two elements so that later set(0) and set(1)
                        // calls stay in range.
                        if (amVal.NCurrent == null) {
                            amVal.NCurrent = new ArrayList<>();
                            amVal.NCurrent.add(x.NCurrent.get(0));
                            amVal.NCurrent.add(x.NCurrent.get(1));
                        } else {
                            amVal.NCurrent.set(0, x.NCurrent.get(0));
                            amVal.NCurrent.set(1, x.NCurrent.get(1));
                        }
                    }
                    found = true;
                }
            }
        } else {
            // The first call publishes a new map through setValue, which must run on the main
            // thread, and the put below adds the entry to that same object.
            mVal = new HashMap<>();
            getNCurrentLiveData().setValue(mVal);
        }

        if (!found) {
            mVal.put(id, x);
        }
    }

    public static class NCurrentStruct {
        public List<Object> NCurrent;
    }
}
