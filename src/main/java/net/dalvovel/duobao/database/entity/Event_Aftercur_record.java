/*
 * Stores one timestamped reading: a phase byte and an integer value at a single happen time,
 * rather than a begin and end pair. _id stays null until set_id is called, and toString prints
 * every field on one line.
 */
package net.dalvovel.duobao.database.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Event_Aftercur_record {
    Integer _id;
    Byte aftercur_phase;
    Integer aftercur_value;
    /**
     * The caller's Date reference is kept rather than a copy, so getHappenTime hands out the same
     * mutable object.
     */
    Date happenTime;

    public Event_Aftercur_record(Byte aftercur_phase, Integer aftercur_value, Date happenTime) {
        this.aftercur_phase = aftercur_phase;
        this.aftercur_value = aftercur_value;
        this.happenTime = happenTime;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Byte getAftercur_phase() {
        return aftercur_phase;
    }

    public void setAftercur_phase(Byte aftercur_phase) {
        this.aftercur_phase = aftercur_phase;
    }

    public Integer getAftercur_value() {
        return aftercur_value;
    }

    public void setAftercur_value(Integer aftercur_value) {
        this.aftercur_value = aftercur_value;
    }

    public Date getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(Date happenTime) {
        this.happenTime = happenTime;
    }

    @Override
    public String toString() {
        // The SSS part keeps milliseconds, so two events within the same second still print
        // different times; a null happenTime prints as null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return "Event_Aftercur_record{" +
                "_id=" + _id +
                ", aftercur_phase=" + aftercur_phase +
                ", aftercur_value=" + aftercur_value +
                ", happenTime=" + (happenTime == null? null:sdf.format(happenTime)) +
                '}';
    }
}
