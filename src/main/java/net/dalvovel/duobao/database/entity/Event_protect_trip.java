/*
 * Describes one event with a reason byte, a phase byte, a happen time, an integer value and six
 * readings for phases A, B and C, set in one constructor and changeable through setters. Unlike
 * the similar records, the six readings use primitive float, so they default to 0.0 and can never
 * be null. The bytes, the time and the integer stay boxed and nullable. _id is assigned only
 * through set_id, and toString renders the time to the millisecond.
 */
package net.dalvovel.duobao.database.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Event_protect_trip {
    Integer _id;
    Byte reason; // 跳闸原因
    Byte phase; //跳闸相别 1
    Date happenTime; // 发生时间 8
    Integer before_aftercur_value; // 跳闸前剩余电流 4
    /**
     * Primitive float means an absent reading cannot be told apart from a real 0.0 value.
     */
    float before_a_voltage_value;   // 跳闸前A相电压 4
    float before_b_voltage_value;   // 跳闸前B相电压 4
    float before_c_voltage_value;   // 跳闸前C相电压 4
    float before_a_current_value;   // 跳闸前A相电流 4
    float before_b_current_value;   // 跳闸前B相电流 4
    float before_c_current_value;   // 跳闸前C相电流 4

    /**
     * Float objects passed by a caller are unboxed here, so a null Float throws
     * NullPointerException before the object exists. The six float arguments go voltage A, B, C,
     * then current A, B, C.
     */
    public Event_protect_trip(Byte reason, Byte phase, Date happenTime, Integer before_aftercur_value, float before_a_voltage_value, float before_b_voltage_value, float before_c_voltage_value, float before_a_current_value, float before_b_current_value, float before_c_current_value) {
        this.reason = reason;
        this.phase = phase;
        // The Date is stored by reference, so later changes to the caller's Date alter this event.
        this.happenTime = happenTime;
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

    public Byte getReason() {
        return reason;
    }

    public void setReason(Byte reason) {
        this.reason = reason;
    }

    public Byte getPhase() {
        return phase;
    }

    public void setPhase(Byte phase) {
        this.phase = phase;
    }

    public Date getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(Date happenTime) {
        this.happenTime = happenTime;
    }

    public Integer getBefore_aftercur_value() {
        return before_aftercur_value;
    }

    public void setBefore_aftercur_value(Integer before_aftercur_value) {
        this.before_aftercur_value = before_aftercur_value;
    }

    /**
     * Returns the primitive directly, so a caller wanting null for missing data cannot get it from
     * this getter.
     */
    public float getBefore_a_voltage_value() {
        return before_a_voltage_value;
    }

    public void setBefore_a_voltage_value(float before_a_voltage_value) {
        this.before_a_voltage_value = before_a_voltage_value;
    }

    public float getBefore_b_voltage_value() {
        return before_b_voltage_value;
    }

    public void setBefore_b_voltage_value(float before_b_voltage_value) {
        this.before_b_voltage_value = before_b_voltage_value;
    }

    public float getBefore_c_voltage_value() {
        return before_c_voltage_value;
    }

    public void setBefore_c_voltage_value(float before_c_voltage_value) {
        this.before_c_voltage_value = before_c_voltage_value;
    }

    public float getBefore_a_current_value() {
        return before_a_current_value;
    }

    public void setBefore_a_current_value(float before_a_current_value) {
        this.before_a_current_value = before_a_current_value;
    }

    public float getBefore_b_current_value() {
        return before_b_current_value;
    }

    public void setBefore_b_current_value(float before_b_current_value) {
        this.before_b_current_value = before_b_current_value;
    }

    public float getBefore_c_current_value() {
        return before_c_current_value;
    }

    public void setBefore_c_current_value(float before_c_current_value) {
        this.before_c_current_value = before_c_current_value;
    }

    @Override
    public String toString() {
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared;
        // a null happenTime prints as null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // The float readings print through Float.toString, so an unset reading shows as 0.0 rather
        // than null, for example before_a_current_value=0.0.
        return "Event_protect_trip{" +
                "_id=" + _id +
                ", reason=" + reason +
                ", phase=" + phase +
                ", happenTime=" + (happenTime == null ? null: sdf.format(happenTime))+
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
