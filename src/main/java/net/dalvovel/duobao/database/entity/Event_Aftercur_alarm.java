/*
 * Holds one record with a start and an end time, plus an identifier that the constructor leaves
 * null until set_id is called; toString renders both times to the millisecond.
 */
package net.dalvovel.duobao.database.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Event_Aftercur_alarm {
    Integer _id;
    Date beginTime; // 发生时间
    Date endTime;   //结束时间

    public Event_Aftercur_alarm(Date beginTime, Date endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date time) {
        this.beginTime = time;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // A new formatter on each call means no SimpleDateFormat instance is shared, since that
        // class is not thread-safe; a null time prints as the text null instead of throwing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return "Event_Aftercur_alarm{" +
                "_id=" + _id +
                ", beginTime=" + (beginTime == null ? null: sdf.format(beginTime)) +
                ", endTime=" + (endTime == null? null: sdf.format(endTime)) +
                '}';
    }
}
