/*
 * Records the outcome of one check together with readings captured before it: a result byte, a
 * check time, a type byte, a phase byte, an integer value and six float values for phases A, B and
 * C. All values come in through one eleven-argument constructor in that order and stay editable
 * through setters. The identifier is set separately through set_id and is null until then.
 * toString formats the check time to the millisecond and prints null for any missing value.
 */
package net.dalvovel.duobao.database.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Event_protect_selfcheck {
    Integer _id;
    Byte result; //结果  "成功"(0)  "误差过大"(1)
    Date checkTime; // 时间
    Byte checkType; // 应该是手动，定时，初始默认
    Byte before_phase; // 变位前相位信息
    Integer before_aftercur_value; // 变位前剩余电流值
    Float before_a_voltage_value;   // 变位前A相电压
    Float before_b_voltage_value;   // 变位前B相电压
    Float before_c_voltage_value;   // 变位前C相电压
    Float before_a_current_value;   // 变位前A相电流
    Float before_b_current_value;   // 变位前B相电流
    Float before_c_current_value;   // 变位前C相电流

    /**
     * Six consecutive Float parameters follow the integer: A, B and C voltage, then A, B and C
     * current. The compiler cannot catch a swap between them, so call sites must follow this
     * order.
     */
    public Event_protect_selfcheck(Byte result, Date checkTime, Byte checkType, Byte before_phase, Integer before_aftercur_value, Float before_a_voltage_value, Float before_b_voltage_value, Float before_c_voltage_value, Float before_a_current_value, Float before_b_current_value, Float before_c_current_value) {
        // result is stored without checking it against the values listed in its field comment; any
        // Byte, including null, is accepted.
        this.result = result;
        // checkTime is kept as the same Date object the caller passed, not a copy, so mutating
        // that object later moves this record's time.
        this.checkTime = checkTime;
        this.checkType = checkType;
        this.before_phase = before_phase;
        this.before_aftercur_value = before_aftercur_value;
        this.before_a_voltage_value = before_a_voltage_value;
        this.before_b_voltage_value = before_b_voltage_value;
        this.before_c_voltage_value = before_c_voltage_value;
        this.before_a_current_value = before_a_current_value;
        this.before_b_current_value = before_b_current_value;
        this.before_c_current_value = before_c_current_value;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Byte getResult() {
        return result;
    }

    public void setResult(Byte result) {
        this.result = result;
    }

    public Date getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Date checkTime) {
        this.checkTime = checkTime;
    }

    public Byte getCheckType() {
        return checkType;
    }

    public void setCheckType(Byte checkType) {
        this.checkType = checkType;
    }

    public Byte getBefore_phase() {
        return before_phase;
    }

    public void setBefore_phase(Byte before_phase) {
        this.before_phase = before_phase;
    }

    public Integer getBefore_aftercur_value() {
        return before_aftercur_value;
    }

    public void setBefore_aftercur_value(Integer before_aftercur_value) {
        this.before_aftercur_value = before_aftercur_value;
    }

    public Float getBefore_a_voltage_value() {
        return before_a_voltage_value;
    }

    public void setBefore_a_voltage_value(Float before_a_voltage_value) {
        this.before_a_voltage_value = before_a_voltage_value;
    }

    public Float getBefore_b_voltage_value() {
        return before_b_voltage_value;
    }

    public void setBefore_b_voltage_value(Float before_b_voltage_value) {
        this.before_b_voltage_value = before_b_voltage_value;
    }

    public Float getBefore_c_voltage_value() {
        return before_c_voltage_value;
    }

    public void setBefore_c_voltage_value(Float before_c_voltage_value) {
        this.before_c_voltage_value = before_c_voltage_value;
    }

    public Float getBefore_a_current_value() {
        return before_a_current_value;
    }

    public void setBefore_a_current_value(Float before_a_current_value) {
        this.before_a_current_value = before_a_current_value;
    }

    public Float getBefore_b_current_value() {
        return before_b_current_value;
    }

    public void setBefore_b_current_value(Float before_b_current_value) {
        this.before_b_current_value = before_b_current_value;
    }

    public Float getBefore_c_current_value() {
        return before_c_current_value;
    }

    public void setBefore_c_current_value(Float before_c_current_value) {
        this.before_c_current_value = before_c_current_value;
    }

    @Override
    public String toString() {
        // A fresh SimpleDateFormat per call avoids sharing a formatter that is not thread-safe;
        // the null check on checkTime makes a record without a time print null rather than throw.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // Field order in the output matches declaration order. Each boxed value prints through its
        // own toString, so a missing reading shows as null and a Byte code prints as a signed
        // number; for example, a stored (byte) 200 shows as -56.
        return "Event_protect_selfcheck{" +
                "_id=" + _id +
                ", result=" + result +
                ", checkTime=" + (checkTime == null? null: sdf.format(checkTime))+
                ", checkType=" + checkType +
                ", before_phase=" + before_phase +
                ", before_aftercur_value=" + before_aftercur_value +
                ", before_a_voltage_value=" + before_a_voltage_value +
                ", before_b_voltage_value=" + before_b_voltage_value +
                ", before_c_voltage_value=" + before_c_voltage_value +
                ", before_a_current_value=" + before_a_current_value +
                ", before_b_current_value=" + before_b_current_value +
                ", before_c_current_value=" + before_c_current_value +
                '}';
    }
}
