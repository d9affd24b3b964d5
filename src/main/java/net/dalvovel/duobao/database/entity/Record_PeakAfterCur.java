/*
 * Stores one peak reading with a flag, a phase number, a peak value and a time in epoch
 * milliseconds, and sorts newest first. The three constructors differ only in how much they fill.
 * A flag alone leaves value, phase and time at zero, a Date supplies just the time, and the last
 * one sets every field. toString prints the time to the millisecond.
 */
package net.dalvovel.duobao.database.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Record_PeakAfterCur implements Comparable {
    Integer _id;
    int maxPhase;
    int flag;
    int peakValue;
    long happenTime;

    public Record_PeakAfterCur(int flag) {
        this.flag = flag;
        this.maxPhase = 0;
        this.peakValue = 0;
        this.happenTime = 0;
    }

    public Record_PeakAfterCur(int flag, Date date) {
        this.flag = flag;
        this.maxPhase = 0;
        this.peakValue = 0;
        // date must be non-null; its epoch-millisecond value becomes happenTime.
        this.happenTime = date.getTime();
    }

    public Record_PeakAfterCur(int flag, int maxPhase, int peakValue, long happenTime) {
        super();
        this.flag = flag;
        this.maxPhase = maxPhase;
        this.peakValue = peakValue;
        this.happenTime = happenTime;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public int getMaxPhase() {
        return maxPhase;
    }

    public void setMaxPhase(int maxPhase) {
        this.maxPhase = maxPhase;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getPeakValue() {
        return peakValue;
    }

    public void setPeakValue(int peakValue) {
        this.peakValue = peakValue;
    }

    public long getHappenTime() {
        return happenTime;
    }

    /**
     * Takes a boxed Long and unboxes it, so passing null throws NullPointerException.
     */
    public void setHappenTime(Long happenTime) {
        this.happenTime = happenTime;
    }

    @Override
    public String toString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return "Record_PeakAfterCur{" +
                "_id=" + _id +
                ", maxPhase=" + maxPhase +
                ", flag=" + flag +
                ", peakValue=" + peakValue +
                ", happenTime=" + simpleDateFormat.format(new Date(happenTime)) +
                '}';
    }

    @Override
    public int compareTo(Object o) {
        Record_PeakAfterCur record_PeakAfterCur = (Record_PeakAfterCur) o;
        // Orders by happenTime, newest first. With this record at 1000 and the other at 2000 it
        // returns 1, so sorting places the newer record first, and equal times give 0. The
        // argument must be a Record_PeakAfterCur, or the cast throws ClassCastException.
        return (record_PeakAfterCur.getHappenTime() > getHappenTime()) ? 1 : (record_PeakAfterCur.getHappenTime() == getHappenTime() ? 0 : -1);
    }
}
