/*
 * Turns replies to the three-phase voltage and current unbalance commands into CheckResult records
 * and keeps the latest rates for each node tag in a LiveData map. dealResult first tests the last
 * identify entry, a combined command whose reply carries both rates. Otherwise it scans the
 * entries, treating index 0 as voltage and index 1 as current. Each successful reply becomes an
 * UnbalanceStruct holding only the fields it carries. setUnbalanceBlock merges those fields into
 * the stored entry, using a bit mask where 1 is voltage and 2 is current.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterUnbalanceRate;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UnbalanceRateViewModel extends ViewModel {
    /**
     * The value stays null until the first successful reply creates the map.
     */
    private MutableLiveData<Map<String, UnbalanceStruct>> mUnbalanceLiveData;

    public UnbalanceRateViewModel() {
        super();
        mUnbalanceLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Map<String, UnbalanceStruct>> getUnbalanceLiveData() {
        return mUnbalanceLiveData;
    }

    public Map<String, UnbalanceStruct> getUnbalanceValue(){
        return mUnbalanceLiveData.getValue();
    }

    //byte[] status 0x00: OK, byte[1] -1: did't have any response
    public CheckResult dealResult(Node node, byte[] returnSingalMode, byte[] status, FeatureMeter feature){
        // A status[0] of 1 marks a failure, with the code in status[1]. Without a command code, a
        // code of -1 means no reply at all and is shown without the code. Other codes go through
        // %x, which prints a byte unsigned, so for example -2 shows as fe.
        CheckResult result = new CheckResult();

        if ( returnSingalMode == null) {
            if ( status[0] == 1){
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                if ( status[1] == -1)
                    result.debugInfo = node.getTag() + ": 设备没有响应";
                else result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), status[1] );

            }
        } else {
            FeatureMeterUnbalanceRate fmur = (FeatureMeterUnbalanceRate) feature;
            List<byte[]> identify_arr = fmur.getIdentifyArr();

            // The combined branch needs more than one entry and a match on the last one. With
            // exactly two entries the last is index 1, so a reply for index 1 is taken here and
            // both rates are read from the feature.
            if ( identify_arr.size() > 1 && ByteUtil.compareByteArray(returnSingalMode, 0, identify_arr.get(identify_arr.size()-1), 0, 4)){
                if (status[0] == 1){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = status[1];
                    result.debugInfo = String.format("%s: 获取数据块失败，错误码：%x", node.getTag(), status[1]);
                } else {
                    result.ack = CheckResult.AckType.ACK_RESULT;
                    UnbalanceStruct fmrs = new UnbalanceStruct();
                    fmrs.VolUnbalance = new ArrayList<Object>();
                    fmrs.VolUnbalance.add(Boolean.TRUE);
                    // Rates are formatted with two decimals (1.236 gives "1.24"), and each list is
                    // [Boolean.TRUE, text].
                    fmrs.VolUnbalance.add(String.format("%.2f", fmur.getVolUnbalance()));
                    fmrs.CurUnbalance = new ArrayList<Object>();
                    fmrs.CurUnbalance.add(Boolean.TRUE);
                    fmrs.CurUnbalance.add(String.format("%.2f", fmur.getCurUnbalance()));
                    result.debugInfo = String.format("%s: 三相电压不平衡率：%.2f\t三相电流不平衡率：%.2f", node.getTag(), fmur.getVolUnbalance(), fmur.getCurUnbalance());
                    // The mask 1 | (1 << 1) is 3, which asks setUnbalanceBlock to merge both
                    // fields.
                    setUnbalanceBlock(node.getTag(), fmrs, 1 | (1 << 1));
                }
            } else {
                // index 0: voltage unbalance, index 1: current unbalance
                for (int i = 0; i < identify_arr.size(); i++) {
                    // Only the first matching entry is used, and the break below leaves the loop
                    // after it. If no entry matches, the result stays as constructed.
                    if (ByteUtil.compareByteArray(returnSingalMode, 0, identify_arr.get(i), 0, 4)) {
                        if ( status[0] == 1) {
                            result.ack = CheckResult.AckType.ACK_FAULT;
                            result.failCode = status[1];
                            // For indices above 1, ack and failCode are set but no message is
                            // written.
                            switch (i) {
                                case 0:
                                    result.debugInfo = String.format("%s: 获取三相电压不平衡率失败，错误码：%x", node.getTag(), status[1]);
                                    break;
                                case 1:
                                    result.debugInfo = String.format("%s: 获取三相电流不平衡率失败，错误码：%x", node.getTag(), status[1]);
                                    break;
                            }
                        } else {
                            // For an index above 1 the ack is still set to ACK_RESULT, but neither
                            // case runs, so no data is stored.
                            result.ack = CheckResult.AckType.ACK_RESULT;
                            UnbalanceStruct fmrs = new UnbalanceStruct();
                            switch (i) {
                                case 0:
                                    fmrs.VolUnbalance = new ArrayList<Object>();
                                    fmrs.VolUnbalance.add(Boolean.TRUE);
                                    fmrs.VolUnbalance.add(String.format("%.2f", fmur.getVolUnbalance()));
                                    result.debugInfo = String.format("%s: 三相电压不平衡率：%.2f", node.getTag(), fmur.getVolUnbalance());
                                    setUnbalanceBlock(node.getTag(), fmrs, 1);
                                    break;
                                case 1:
                                    fmrs.CurUnbalance = new ArrayList<Object>();
                                    fmrs.CurUnbalance.add(Boolean.TRUE);
                                    fmrs.CurUnbalance.add(String.format("%.2f", fmur.getCurUnbalance()));
                                    result.debugInfo = String.format("%s：三相电流不平衡率：%.2f" , node.getTag(), fmur.getCurUnbalance());
                                    setUnbalanceBlock(node.getTag(), fmrs, 1 << 1);
                                    break;
                            }
                        }
                        break;      // break from 'for'
                    }
                }
            }
        }
        return result;
    }

    private void setUnbalanceBlock(String tag, UnbalanceStruct fmrs, int type) {
        // Keys are compared ignoring case, so a stored key "Node1" also receives updates for tag
        // "NODE1".
        Map<String, UnbalanceStruct> mures = getUnbalanceValue();
        boolean isBlockUpdated = false;
        if ( mures != null) {
            Iterator<String> iterator_ele = mures.keySet().iterator();
            while (iterator_ele.hasNext()) {
                String str = iterator_ele.next();
                if ( str.equalsIgnoreCase(tag)) {
                    UnbalanceStruct fmrs_exit = mures.get(str);
                    // The incoming list for each set bit is read without a null check, so a caller
                    // must fill every field its mask names; dealResult does so for masks 1, 2 and
                    // 3. Existing two-element lists are overwritten in place.
                    if ((type & (1)) != 0) {
                        if (fmrs_exit.VolUnbalance == null) {
                            fmrs_exit.VolUnbalance = new ArrayList<Object>();
                            fmrs_exit.VolUnbalance.add(fmrs.VolUnbalance.get(0));
                            fmrs_exit.VolUnbalance.add(fmrs.VolUnbalance.get(1));
                        } else {
                            fmrs_exit.VolUnbalance.set(0,fmrs.VolUnbalance.get(0));
                            fmrs_exit.VolUnbalance.set(1,fmrs.VolUnbalance.get(1));
                        }
                    }
                    if ((type & (1 << 1)) != 0) {
                        if (fmrs_exit.CurUnbalance == null) {
                            fmrs_exit.CurUnbalance = new ArrayList<Object>();
                            fmrs_exit.CurUnbalance.add(fmrs.CurUnbalance.get(0));
                            fmrs_exit.CurUnbalance.add(fmrs.CurUnbalance.get(1));
                        } else {
                            fmrs_exit.CurUnbalance.set(0,fmrs.CurUnbalance.get(0));
                            fmrs_exit.CurUnbalance.set(1,fmrs.CurUnbalance.get(1));
                        }
                    }
                    // The loop keeps going after a hit, so every key equal to the tag ignoring
                    // case is merged into.
                    isBlockUpdated = true;
                }
            }
        } else {
            // The map is published before the put. The same object is then filled, so readers of
            // the value see the new entry. setValue must run on the main thread.
            mures = new HashMap<>();
            getUnbalanceLiveData().setValue(mures);
        }
        if ( !isBlockUpdated){
            // When no key matches, the incoming struct is stored as is, with any unset field left
            // null.
            mures.put(tag, fmrs);
        }
    }

    /**
     * Each list is either null or [Boolean flag, rate text with two decimals].
     */
    public static class UnbalanceStruct{
        public List<Object> VolUnbalance;
        public List<Object> CurUnbalance;
    }
}
