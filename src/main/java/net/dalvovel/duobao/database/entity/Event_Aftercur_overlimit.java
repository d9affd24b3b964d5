/*
 * Carries one record made of a phase byte, an integer value and a begin and end time. The
 * constructor fills these, setters can change them afterwards, and _id stays null until set_id is
 * called. toString produces a labelled single line for logging.
 */
package net.dalvovel.duobao.database.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Event_Aftercur_overlimit {
    Integer _id;
    Byte aftercurPhase; // 相数
    Integer aftercurValue; // 剩余电流越限值
    Date beginTime; // 发生时间
    Date endTime;   //结束时间

    /**
     * The Date references are stored as given, not copied, so later changes to the caller's Date
     * objects show up in this record.
     */
    public Event_Aftercur_overlimit(Byte aftercurPhase, Integer aftercurValue, Date beginTime, Date endTime) {
        this.aftercurPhase = aftercurPhase;
        this.aftercurValue = aftercurValue;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Byte getAftercurPhase() {
        return aftercurPhase;
    }

    public void setAftercurPhase(Byte aftercurPhase) {
        this.aftercurPhase = aftercurPhase;
    }

    public Integer getAftercurValue() {
        return aftercurValue;
    }

    public void setAftercurValue(Integer aftercurValue) {
        this.aftercurValue = aftercurValue;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // Unlike its sibling records, the output starts with a Chinese label rather than the class
        // name; null times print as null instead of throwing.
        return "剩余电流越限：" +
                "{_id=" + _id +
                ", aftercurPhase=" + aftercurPhase +
                ", aftercurValue=" + aftercurValue +
                ", beginTime=" + (beginTime == null ? null: sdf.format(beginTime)) +
                ", endTime=" + (endTime == null? null: sdf.format(endTime)) +
                '}';
    }
}
