/*
 * Turns a meter node's reply about the voltage and current reverse-phase-sequence event delay
 * parameters into a CheckResult and caches the values it reads per node tag. dealResult identifies
 * the request by comparing its first four bytes with the first two identify entries of
 * FeatureMeterParam_ReversePhaseSeq. It then maps data[0] to success, fault or read result. Read
 * values go through setBlock, which merges them into the tag-keyed map held by the LiveData and
 * uses a bitmask to choose the delay slots.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_ReversePhaseSeq;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReversePhaseSeqViewModel extends ViewModel{
  MutableLiveData<Map<String, ReversePhaseSeqStruct>> mReversePhaseSeqLiveData = new MutableLiveData<>();

  public MutableLiveData<Map<String, ReversePhaseSeqStruct>> getReversePhaseSeqLiveData() {
    return mReversePhaseSeqLiveData;
  }

  public Map<String, ReversePhaseSeqStruct> getReversePhaseSeqValue() {
    return mReversePhaseSeqLiveData.getValue();
  }

  /**
   * data[0] decides the ack: 0 means a set succeeded, 1 means a fault with the code in data[1],
   * and any other value means a read whose value is taken from the feature. A cmd that matches
   * neither identify entry returns the result with ack and debugInfo untouched.
   */
  public CheckResult dealResult(Node node, byte[] cmd, byte[] data, FeatureMeter f) {
    CheckResult oResult = new CheckResult();

    // A null cmd means the reply could not be tied to a request. The method returns before f is
    // cast, so here f need not be the reverse-phase feature.
    if (cmd == null) {
      if (data[0] == 1) {
        //设备没有响应
        oResult.ack = CheckResult.AckType.ACK_FAULT;
        oResult.failCode = data[1];
        oResult.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), data[1]);
      } else {
        oResult.debugInfo = String.format("%s: 未知指令。。。", node.getTag());
      }
      return oResult;
    }

    FeatureMeterParam_ReversePhaseSeq feature = (FeatureMeterParam_ReversePhaseSeq) f;
    List<byte[]> cmds = feature.getIdentifyArr();

    //判断参数
    ReversePhaseSeqStruct targetStruct = new ReversePhaseSeqStruct();
    if (ByteUtil.compareByteArray(cmd, 0, cmds.get(0), 0, 4)) {
      if (data[0] == 0) {
        oResult.ack = CheckResult.AckType.ACK_OK;
        oResult.debugInfo = String.format("%s: 设置电压逆相序事件判定延时时间成功", node.getTag());
      }else if (data[0] == 1) {
        //设备没有响应
        oResult.ack = CheckResult.AckType.ACK_FAULT;
        oResult.failCode = data[1];
        // The wording depends on whether the feature has a last sent identify: with none it
        // reports a failed get, otherwise a failed set.
        if (f.getLastIdentify() == null) {
          //没有最后的发送命令
          oResult.debugInfo = String.format("%s: 获取电压逆相序事件判定延时时间失败，错误码：%d", node.getTag(), data[1]);
        } else {
          oResult.debugInfo = String.format("%s: 设置电压逆相序事件判定延时时间失败，错误码：%d", node.getTag(), data[1]);
        }
      } else {
        oResult.ack = CheckResult.AckType.ACK_RESULT;
        // The cached list is [Boolean.TRUE, delay as a decimal string]; for example, a delay of 60
        // is stored as "60".
        targetStruct.volDelay = new ArrayList<>();
        targetStruct.volDelay.add(true);
        targetStruct.volDelay.add(String.format("%d", feature.getVolReversePhaseSeqDelay()));
        oResult.debugInfo = String.format("%s: 电压逆相序事件判定延时时间：%d", node.getTag(), feature.getVolReversePhaseSeqDelay());
        //设置数据缓存队列中的值
        setBlock(node.getTag(), targetStruct, 1);
      }
    } else if (ByteUtil.compareByteArray(cmd, 0, cmds.get(1), 0, 4)) {
      if (data[0] == 0) {
        oResult.ack = CheckResult.AckType.ACK_OK;
        oResult.debugInfo = String.format("%s: 设置电流逆相序事件判定延时时间成功", node.getTag());
      } else if (data[0] == 1) {
        //设备没有响应
        oResult.ack = CheckResult.AckType.ACK_FAULT;
        oResult.failCode = data[1];
        if (f.getLastIdentify() == null) {
          //没有最后的发送命令
          oResult.debugInfo = String.format("%s: 获取电流逆相序事件判定延时时间失败，错误码：%d", node.getTag(), data[1]);
        } else {
          oResult.debugInfo = String.format("%s: 设置电流逆相序事件判定延时时间失败，错误码：%d", node.getTag(), data[1]);
        }
      } else {
        oResult.ack = CheckResult.AckType.ACK_RESULT;
        targetStruct.curDelay = new ArrayList<>();
        targetStruct.curDelay.add(true);
        targetStruct.curDelay.add(String.format("%d", feature.getCurReversePhaseSeqDelay()));
        oResult.debugInfo = String.format("%s: 电流逆相序事件判定延时时间：%d", node.getTag(), feature.getCurReversePhaseSeqDelay());
        //设置数据缓存队列中的值
        setBlock(node.getTag(), targetStruct, 2);
      }
    }
    return oResult;
  }

  /**
   * One node's cached delays; a null list means that delay has not been read yet.
   */
  public static class ReversePhaseSeqStruct {
    public List<Object> volDelay;
    public List<Object> curDelay;
  }

  /**
   * index is a bitmask: bit 1 copies volDelay and bit 2 copies curDelay, so 3 would copy both. A
   * selected slot that is null in the argument is skipped.
   */
  private void setBlock(String tag, ReversePhaseSeqStruct reversePhaseSeqStruct, int index) {
    Map<String, ReversePhaseSeqStruct> reversePhaseSeqStructMap = getReversePhaseSeqValue();
    boolean tFlag = false;
    if (reversePhaseSeqStructMap != null) {
      Set<String> keys = reversePhaseSeqStructMap.keySet();
      for (String key : keys) {
        // Only the first key equal to tag ignoring case is updated. Existing lists are overwritten
        // with set(0) and set(1), so they must already have two elements.
        if (key.equalsIgnoreCase(tag)) {
          ReversePhaseSeqStruct tStruct = reversePhaseSeqStructMap.get(key);
          if ((index & 1) != 0) {
            if (reversePhaseSeqStruct.volDelay != null) {
              if (tStruct.volDelay == null) {
                tStruct.volDelay = new ArrayList<>();
                tStruct.volDelay.add(reversePhaseSeqStruct.volDelay.get(0));
                tStruct.volDelay.add(reversePhaseSeqStruct.volDelay.get(1));
              } else {
                tStruct.volDelay.set(0, reversePhaseSeqStruct.volDelay.get(0));
                tStruct.volDelay.set(1, reversePhaseSeqStruct.volDelay.get(1));
              }
            }
          }
          if ((index & 2) != 0) {
            if (reversePhaseSeqStruct.curDelay != null) {
              if (tStruct.curDelay == null) {
                tStruct.curDelay = new ArrayList<>();
                tStruct.curDelay.add(reversePhaseSeqStruct.curDelay.get(0));
                tStruct.curDelay.add(reversePhaseSeqStruct.curDelay.get(1));
              } else {
                tStruct.curDelay.set(0, reversePhaseSeqStruct.curDelay.get(0));
                tStruct.curDelay.set(1, reversePhaseSeqStruct.curDelay.get(1));
              }
            }
          }
          tFlag = true;
          break;
        }
      }
    } else {
      // setValue happens before the put, so observers dispatched then see an empty map, and later
      // in-place updates do not call setValue again. This must be called on the main thread, as
      // MutableLiveData.setValue requires.
      reversePhaseSeqStructMap = new HashMap<>();
      getReversePhaseSeqLiveData().setValue(reversePhaseSeqStructMap);
    }

    // An unseen tag stores the argument struct itself, including any null slot.
    if (!tFlag) {
      reversePhaseSeqStructMap.put(tag, reversePhaseSeqStruct);
    }
  }
}
