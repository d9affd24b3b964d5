/*
 * Turns a meter node's reply to the running-status-word block request into a CheckResult and
 * caches both status words per node tag. dealResult accepts only the last identify entry of
 * FeatureMeterRunningStatusWord and hands the decoded pair to setBlock, which merges it into the
 * tag-keyed map held by the LiveData.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterRunningStatusWord;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RunningStatusViewModel extends ViewModel {
  private MutableLiveData<Map<String, RunningStatusStruct>> mRunningStatusLiveDate = new MutableLiveData<>();

  public MutableLiveData<Map<String, RunningStatusStruct>> getRunningStatusLiveDate() {
    return mRunningStatusLiveDate;
  }

  public Map<String, RunningStatusStruct> getRunningStatusValue() {
    return mRunningStatusLiveDate.getValue();
  }

  /**
   * Only a cmdSet whose first four bytes equal the last identify entry is handled; any other
   * request returns a result with ack and debugInfo unset.
   */
  public CheckResult dealResult(Node node, byte[] cmdSet, byte[] data, FeatureMeter f) {
    final CheckResult oResult = new CheckResult();
    if (cmdSet != null) {
      final FeatureMeterRunningStatusWord feature = (FeatureMeterRunningStatusWord)f;
      final List<byte[]> cmds = feature.getIdentifyArr();
      if (ByteUtil.compareByteArray(cmdSet, 0, cmds.get(cmds.size() - 1), 0, 4)) {
        if (data[0] == 1) {
          //设备没有响应
          oResult.ack = CheckResult.AckType.ACK_FAULT;
          oResult.failCode = data[1];
          oResult.debugInfo = String.format("%s: 获取运行状态字参数块失败，错误码：%x", node.getTag(), data[1]);
        } else {
          oResult.ack = CheckResult.AckType.ACK_RESULT;
          RunningStatusStruct struct = new RunningStatusStruct();
          struct.status1 = new ArrayList<>();
          struct.status1.add(true);
          struct.status1.add(feature.getRunStatusOne());
          struct.status2 = new ArrayList<>();
          struct.status2.add(true);
          struct.status2.add(feature.getRunStatusTwo());
          // The log shows the whole reply in hex, not just the two status words.
          oResult.debugInfo =  String.format("%s: 获取运行状态字参数块成功：%s", node.getTag(), HexUtil.encodeHexStr(data));
          // Index 3 sets both bits, so setBlock copies status1 and status2.
          setBlock(node.getTag(), struct, 3);
        }
      }
    } else {
      if (data[0] == 1) {
        //设备没有响应
        oResult.ack = CheckResult.AckType.ACK_FAULT;
        oResult.failCode = data[1];
        // A code of -1 (byte 0xFF) gets a message without a code. A non-fault reply with no
        // request leaves the result unset.
        if (data[1] == -1) {
          oResult.debugInfo = node.getTag() + ": 设备没有响应";
        } else {
          oResult.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), data[1]);
        }
      }
    }
    return oResult;
  }

  /**
   * Each list is [Boolean.TRUE, status word as returned by the feature], and stays null until
   * first received.
   */
  public static class RunningStatusStruct {
    public List<Object> status1;
    public List<Object> status2;
  }

  /**
   * index is a bitmask, bit 1 for status1 and bit 2 for status2. The lists for the chosen bits
   * must be non-null in the argument, because they are read without a check.
   */
  private void setBlock(String tag, RunningStatusStruct runningStatusStruct, int index) {
    Map<String, RunningStatusStruct> values = getRunningStatusValue();
    boolean flag = false;
    if (values != null) {
      Set<String> keys = values.keySet();
      // every key matching the tag ignoring case is updated
      for (String key : keys) {
        if (key.equalsIgnoreCase(tag)) {
          RunningStatusStruct t = values.get(key);
          if ((index & 1) != 0) {
            if (t.status1 == null) {
              t.status1 = new ArrayList<>();
              t.status1.add(runningStatusStruct.status1.get(0));
              t.status1.add(runningStatusStruct.status1.get(1));
            } else {
              t.status1.set(0, runningStatusStruct.status1.get(0));
              t.status1.set(1, runningStatusStruct.status1.get(1));
            }
          }
          if ((index & 2) != 0) {
            if (t.status2 == null) {
              t.status2 = new ArrayList<>();
                  t.status2.add(runningStatusStruct.status2.get(0));
                  t.status2.add(runningStatusStruct.status2.get(1));
            } else {
              t.status2.set(0, runningStatusStruct.status2.get(0));
              t.status2.set(1, runningStatusStruct.status2.get(1));
            }
          }
          flag = true;
        }
      }
    } else {
      // setValue runs before the put, so observers dispatched then see an empty map, and later
      // in-place updates call no setValue. Like any MutableLiveData.setValue, it must run on the
      // main thread.
      values = new HashMap<>();
      getRunningStatusLiveDate().setValue(values);
    }

    // flag stays false only when no key matched; in that case the incoming struct itself is stored
    // under tag.
    if (!flag) {
      values.put(tag, runningStatusStruct);
    }
  }
}
