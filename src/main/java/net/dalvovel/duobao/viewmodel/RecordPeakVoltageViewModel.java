/*
 * Turns a meter node's reply to a per-day A-phase voltage record request into a CheckResult and
 * caches the decoded value per node tag. dealResult matches the request bytes against the
 * feature's identify list and updates the shared Constant.TargetDataEnum entries that track the
 * record sequence. It then passes a decoded record to setBlock, which merges it into the map held
 * by the LiveData. The map and its structs are created lazily and then changed in place, so
 * callers read the latest values through getRecordPeakVoltageValue().
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterMaxMinRecordPerDay;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.Utils;

public class RecordPeakVoltageViewModel extends ViewModel {
  private static final String TAG = "RecordPeakVoltageViewModel";
  public static final String PERDAY_A_MAX_VOLTAGE_TYPE = "a max voltage per day dype";
  public static final String PERDAY_A_MIN_VOLTAGE_TYPE = "a min voltage per day dype";

  /**
   * Map from node tag to that node's latest records; it is null until setBlock first stores one.
   */
  MutableLiveData<Map<String, RecordPeakVoltageStruct>> mRecordPeakVoltageLiveData = new MutableLiveData<>();

  public MutableLiveData<Map<String, RecordPeakVoltageStruct>> getRecordPeakVoltageLiveData() {
    return mRecordPeakVoltageLiveData;
  }

  public Map<String, RecordPeakVoltageStruct> getRecordPeakVoltageValue() {
    return mRecordPeakVoltageLiveData.getValue();
  }

  /**
   * cmdSet is the request this reply answers, or null when no request could be matched; data[0] ==
   * 1 marks a device fault, with the code in data[1]. When cmdSet is non-null, f must be a
   * FeatureMeterMaxMinRecordPerDay or the cast throws ClassCastException.
   */
  public CheckResult dealResult(Node node, byte[] cmdSet, byte[] data, FeatureMeter f) {
    final CheckResult oResult = new CheckResult();
    if (cmdSet != null) {
      final FeatureMeterMaxMinRecordPerDay feature = (FeatureMeterMaxMinRecordPerDay) f;
      final List<byte[]> cmds = feature.getIdentifyArr();

      if (data[0] == 1) {
        //设备没有响应
        oResult.ack = CheckResult.AckType.ACK_FAULT;
        oResult.failCode = data[1];
      } else {
        oResult.ack = CheckResult.AckType.ACK_RESULT;
      }

      RecordPeakVoltageStruct targetStruct = new RecordPeakVoltageStruct();
      for (int i = 0; i < cmds.size(); i++) {
        // Byte 0 is skipped in the match and is printed as the day count in the messages, so
        // requests for different days resolve to the same index. Only indices 1 and 8 are handled,
        // and the loop stops at the first match whatever its index.
        if (ByteUtil.compareByteArray(cmdSet, 1, cmds.get(i), 1, 3)) {
          switch (i) {
            // If every byte from offset 5 on is zero, the record sequence ends: the event counter
            // resets to 1, the target is disabled and ACK_FINISH replaces the ack set above.
            // Because this check runs before the fault check, it replaces a fault ack too.
            case 1:
              //A相最大电压
              if(f.isZero(data, 5, data.length))
              {
                Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE.setEventNum(1);
                Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE.setbEnable(false);
                oResult.ack = CheckResult.AckType.ACK_FINISH;
                break;
              }
              else {
                // The counter is narrowed to byte, so a count of 127 would wrap to -128. The
                // timestamp is set to now minus the target's interval, for example 5000 ms before
                // now for an interval of 5000.
                Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE.setEventNum((byte)(Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE.getEventNum()+1));
                Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE.setTimeStamp(System.currentTimeMillis() - Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE.getInterval());
              }

              // A fault reply whose payload is not all zero only gets a failure message; nothing
              // is cached.
              if (data[0] == 1) {
                oResult.debugInfo = String.format("%s: 获取上" + cmdSet[0] + "日A相最大电压及发生时刻失败，错误码：%x", node.getTag(), data[1]);
                break;
              }
              // The cached list is [Boolean.TRUE, MaxMinVoltage], and setBlock copies exactly
              // these two slots.
              targetStruct.A_MaxVoltage = new ArrayList<>();
              targetStruct.A_MaxVoltage.add(true);
              // A new MaxMinVoltage takes the voltage and happenTime fields, so the cache does not
              // hold the object returned by getAMaxVoltage().
              FeatureMeterMaxMinRecordPerDay.MaxMinVoltage aMaxVoltage = new FeatureMeterMaxMinRecordPerDay.MaxMinVoltage();
              aMaxVoltage.voltage = feature.getAMaxVoltage().voltage;
              aMaxVoltage.happenTime = feature.getAMaxVoltage().happenTime;
              targetStruct.A_MaxVoltage.add(aMaxVoltage);

              oResult.debugInfo = String.format("%s: 上%d日A相最大电压：%.1f, 发生时刻：%s", node.getTag(),
                      cmdSet[0], aMaxVoltage.voltage, Utils.Data2String(aMaxVoltage.happenTime));
              setBlock(node.getTag(), targetStruct, i);
              break;
            // Same flow as case 1 for the A-phase minimum, using TARGET_A_MINVOLTAGE and the
            // A_MinVoltage slot.
            case 8:
              //A相最小电压
              if(f.isZero(data, 5, data.length))
              {
                Constant.TargetDataEnum.TARGET_A_MINVOLTAGE.setEventNum(1);
                Constant.TargetDataEnum.TARGET_A_MINVOLTAGE.setbEnable(false);
                oResult.ack = CheckResult.AckType.ACK_FINISH;
                break;
              }
              else {
                Constant.TargetDataEnum.TARGET_A_MINVOLTAGE.setEventNum((byte)(Constant.TargetDataEnum.TARGET_A_MINVOLTAGE.getEventNum()+1));
                Constant.TargetDataEnum.TARGET_A_MINVOLTAGE.setTimeStamp(System.currentTimeMillis() - Constant.TargetDataEnum.TARGET_A_MINVOLTAGE.getInterval());
              }

              if (data[0] == 1) {
                oResult.debugInfo = String.format("%s: 获取上" + cmdSet[0] + "日A相最小电压及发生时刻失败，错误码：%x", node.getTag(), data[1]);
                break;
              }
              targetStruct.A_MinVoltage = new ArrayList<>();
              targetStruct.A_MinVoltage.add(true);
              FeatureMeterMaxMinRecordPerDay.MaxMinVoltage aMinVoltage = new FeatureMeterMaxMinRecordPerDay.MaxMinVoltage();
              aMinVoltage.voltage = feature.getAMinVoltage().voltage;
              aMinVoltage.happenTime = feature.getAMinVoltage().happenTime;
              targetStruct.A_MinVoltage.add(aMinVoltage);

              oResult.debugInfo = String.format("%s: 上%d日A相最小电压：%.1f, 发生时刻：%s", node.getTag(),
                      cmdSet[0], aMinVoltage.voltage, Utils.Data2String(aMinVoltage.happenTime));
              setBlock(node.getTag(), targetStruct, i);
              break;
          }
          break;
        }
      }
    } else {
      if (data[0] == 1) {
        //设备没有响应
        oResult.ack = CheckResult.AckType.ACK_FAULT;
        oResult.failCode = data[1];
        oResult.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), data[1]);
      } else {
        oResult.debugInfo = String.format("%s: 未知指令。。。", node.getTag());
      }
      // With no matched request, both A-phase targets are disabled, whether the reply was a fault
      // or an unknown command.
      Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE.setbEnable(false);
      Constant.TargetDataEnum.TARGET_A_MINVOLTAGE.setbEnable(false);
    }
    return oResult;
  }

  /**
   * Holds one node's cached records; each non-null list is [Boolean.TRUE, MaxMinVoltage], and a
   * null list means that record has not been received.
   */
  public static class RecordPeakVoltageStruct {
    public List<Object> A_MaxVoltage;
    public List<Object> A_MinVoltage;
  }

  /**
   * Merges one decoded record into the cached struct for tag. index is the identify index, 1 or 8,
   * and chooses which slot to copy; for an existing tag, any other value copies nothing.
   */
  private void setBlock(String tag, RecordPeakVoltageStruct recordPeakVoltageStruct, int index) {
    Map<String, RecordPeakVoltageStruct> voltageStructMap = getRecordPeakVoltageValue();
    boolean tFlag = false;
    if (voltageStructMap != null) {
      Set<String> keys = voltageStructMap.keySet();
      for (String key : keys) {
        // Tags match ignoring case, and only the first matching key is updated. An existing list
        // is overwritten in place with set(0) and set(1), so it must already hold two elements.
        if (key.equalsIgnoreCase(tag)) {
          RecordPeakVoltageStruct tStruct = voltageStructMap.get(key);
          switch (index) {
            case 1:
              if (recordPeakVoltageStruct.A_MaxVoltage != null) {
                if (tStruct.A_MaxVoltage == null) {
                  tStruct.A_MaxVoltage = new ArrayList<>();
                  tStruct.A_MaxVoltage.add(recordPeakVoltageStruct.A_MaxVoltage.get(0));
                  tStruct.A_MaxVoltage.add(recordPeakVoltageStruct.A_MaxVoltage.get(1));
                } else {
                  tStruct.A_MaxVoltage.set(0, recordPeakVoltageStruct.A_MaxVoltage.get(0));
                  tStruct.A_MaxVoltage.set(1, recordPeakVoltageStruct.A_MaxVoltage.get(1));
                }
              }
              break;
            case 8:
              if (recordPeakVoltageStruct.A_MinVoltage != null) {
                if (tStruct.A_MinVoltage == null) {
                  tStruct.A_MinVoltage = new ArrayList<>();
                  tStruct.A_MinVoltage.add(recordPeakVoltageStruct.A_MinVoltage.get(0));
                  tStruct.A_MinVoltage.add(recordPeakVoltageStruct.A_MinVoltage.get(1));
                } else {
                  tStruct.A_MinVoltage.set(0, recordPeakVoltageStruct.A_MinVoltage.get(0));
                  tStruct.A_MinVoltage.set(1, recordPeakVoltageStruct.A_MinVoltage.get(1));
                }
              }
              break;
          }
          tFlag = true;
          break;
        }
      }
    } else {
      // setValue runs before the put below, so an observer dispatched during that call sees an
      // empty map. Later changes mutate this same map without another setValue, so they send no
      // notification from here. Like any MutableLiveData.setValue, this must run on the main
      // thread.
      voltageStructMap = new HashMap<>();
      getRecordPeakVoltageLiveData().setValue(voltageStructMap);
    }
    // An unseen tag stores the incoming struct itself, not a copy.
    if (!tFlag) {
      voltageStructMap.put(tag, recordPeakVoltageStruct);
    }
  }
}
