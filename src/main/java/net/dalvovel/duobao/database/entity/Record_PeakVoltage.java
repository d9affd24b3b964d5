/*
 * Holds one peak voltage value with a flag and an epoch-millisecond time; its natural order puts
 * the most recent record first. The constructors set the flag with value and time zeroed, the flag
 * plus a Date's time, or all three fields. toString formats the time down to milliseconds.
 */
package net.dalvovel.duobao.database.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Record_PeakVoltage implements Comparable {
    Integer _id;
    int flag;
    float peakValue;
    long happenTime;

    public Record_PeakVoltage(int flag) {
        this.flag = flag;
        this.peakValue = 0;
        this.happenTime = 0;
    }

    public Record_PeakVoltage(int flag, Date date) {
        this.flag = flag;
        // date must be non-null; peakValue keeps its default of 0.0.
        this.happenTime = date.getTime();
    }

    public Record_PeakVoltage(int flag, float peakValue, long happenTime) {
        super();
        this.flag = flag;
        this.peakValue = peakValue;
        this.happenTime = happenTime;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public float getPeakValue() {
        return peakValue;
    }

    public void setPeakValue(float peakValue) {
        this.peakValue = peakValue;
    }

    public long getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(long happenTime) {
        this.happenTime = happenTime;
    }

    @Override
    public String toString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return "Record_PeakVoltage{" +
                "_id=" + _id +
                ", flag=" + flag +
                ", peakValue=" + peakValue +
                ", happenTime=" + simpleDateFormat.format(new Date(happenTime)) +
                '}';
    }

    @Override
    public int compareTo(Object o) {
        Record_PeakVoltage record_peakvoltage = (Record_PeakVoltage) o;
        // Compares times in reverse. With this record at 3000 and the other at 1000 it returns -1,
        // so the newer record sorts first, and equal times give 0. Any other argument type fails
        // the cast with ClassCastException.
        return (record_peakvoltage.getHappenTime() > getHappenTime()) ? 1 : (record_peakvoltage.getHappenTime() == getHappenTime() ? 0 : -1);
    }
}
