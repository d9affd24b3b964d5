/*
 * Maps one-byte event codes to enum constants with Chinese display names, and findByType turns a
 * received code into its constant by comparing it with each constant's current code in turn. The
 * listed codes skip some values, such as 0x0B and 0x13 to 0x15, and those fall through to
 * EVENT_CUSTOM.
 */
package net.dalvovel.duobao.viewmodel;

public enum Event_enum {
  EVENT_CUSTOM( (byte)0X00, "未知" ),
  EVENT_AFTER_CURRENT_ALARM_EARLY( (byte)0X01, "剩余电流预警" ),
  EVENT_AFTER_CURRENT_ALARM( (byte)0X02, "剩余电流告警" ),
  EVENT_CURRENT_UNBALANCE_ALARM( (byte)0X03, "电流不平衡告警" ),
  EVENT_ZERO_LOSS( (byte)0X04, "缺零" ),
  EVENT_OVERLOAD( (byte)0X05, "过载" ),
  EVENT_SHORT_SHORT_DELAY( (byte)0X06, "短路短延时" ),
  EVENT_PHASE_LOSS( (byte)0X07, "缺相" ),
  EVENT_UNDER_VOLTAGE( (byte)0X08, "欠压" ),
  EVENT_OVER_VOLTAGE( (byte)0X09, "过压" ),
  EVENT_GROUNDING( (byte)0X0A, "接地" ),
  EVENT_VOLTAGE_UNBALANCE_ALARM( (byte)0X0C, "电压不平衡告警" ),
  EVENT_TRANSFORMER_FAULT( (byte)0X10, "互感器故障" ),
  EVENT_CLOSING_FAULT( (byte)0X11, "合闸失败" ),
  EVENT_MANUAL( (byte)0X12, "手动" ),
  EVENT_SHORT_CIRCUIT_INSTANTANEOUS( (byte)0X16, "短路瞬时" ),
  EVENT_TRIPPING_FAULT( (byte)0X17, "跳闸失败" ),
  ;
  Event_enum(byte type, String name) {
    this.type = type;
    this.name = name;
  }

  /**
   * Package-private and mutable: setType changes the code of a constant shared by the whole
   * process, which also changes what findByType matches for it.
   */
  byte type;
  String name;

  public byte getType() {
    return type;
  }

  public void setType(byte type) {
    this.type = type;
  }

  public String getName() {
    return name;
  }

  /**
   * An unmatched code returns the shared EVENT_CUSTOM constant, whose code stays 0x00; a caller
   * that shows or keeps an unmatched code takes it from its own record. A lookup of 0x00 also falls
   * through to here.
   */
  public static Event_enum findByType(byte type) {
    // Checks run in declaration order and return on the first match, so if setType gives two
    // constants the same code, only the earlier one can be returned.
    if(type == EVENT_AFTER_CURRENT_ALARM_EARLY.getType()) {
      return EVENT_AFTER_CURRENT_ALARM_EARLY;
    }
    if(type == EVENT_AFTER_CURRENT_ALARM.getType()) {
      return EVENT_AFTER_CURRENT_ALARM;
    }
    if(type == EVENT_CURRENT_UNBALANCE_ALARM.getType()) {
      return EVENT_CURRENT_UNBALANCE_ALARM;
    }
    if(type == EVENT_ZERO_LOSS.getType()) {
      return EVENT_ZERO_LOSS;
    }
    if(type == EVENT_OVERLOAD.getType()) {
      return EVENT_OVERLOAD;
    }
    if(type == EVENT_SHORT_SHORT_DELAY.getType()) {
      return EVENT_SHORT_SHORT_DELAY;
    }
    if(type == EVENT_PHASE_LOSS.getType()) {
      return EVENT_PHASE_LOSS;
    }
    if(type == EVENT_UNDER_VOLTAGE.getType()) {
      return EVENT_UNDER_VOLTAGE;
    }
    if(type == EVENT_OVER_VOLTAGE.getType()) {
      return EVENT_OVER_VOLTAGE;
    }
    if(type == EVENT_GROUNDING.getType()) {
      return EVENT_GROUNDING;
    }
    if(type == EVENT_VOLTAGE_UNBALANCE_ALARM.getType()) {
      return EVENT_VOLTAGE_UNBALANCE_ALARM;
    }
    if(type == EVENT_TRANSFORMER_FAULT.getType()) {
      return EVENT_TRANSFORMER_FAULT;
    }
    if(type == EVENT_CLOSING_FAULT.getType()) {
      return EVENT_CLOSING_FAULT;
    }
    if(type == EVENT_MANUAL.getType()) {
      return EVENT_MANUAL;
    }
    if(type == EVENT_SHORT_CIRCUIT_INSTANTANEOUS.getType()) {
      return EVENT_SHORT_CIRCUIT_INSTANTANEOUS;
    }
    if(type == EVENT_TRIPPING_FAULT.getType()) {
      return EVENT_TRIPPING_FAULT;
    }
    //未知
    return EVENT_CUSTOM;
  }
}
