/*
 * Captures one event as a snapshot: three single-byte codes, a happen time, an integer value, six
 * float readings for phases A, B and C, and a further byte, all passed through one twelve-argument
 * constructor. The boxed types let any field be null, and setters allow each value to be changed
 * after construction. _id is not a constructor argument and stays null until set_id is called.
 * toString lists every field in declaration order for logging.
 */
package net.dalvovel.duobao.database.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Event_GaoJing {
    Integer _id;
    Byte gatePosChange;// 分合闸触点变位 2
    Byte changeReason;// 变位原因 1
    Byte faultPhase;// 故障相 1
    Date happenTime;// 发生时间
    Integer afterCurrentBeforeChange;// 变位前剩余电流值（mA） 4
    Float phaseAVolBeforeChange;// A相电压 4
    Float phaseBVolBeforeChange;// B相电压 4
    Float phaseCVolBeforeChange;//C相电压 4
    Float phaseACurBeforeChange;// A相电流 4
    Float phaseBCurBeforeChange;// B相电流 4
    Float phaseCCurBeforeChange;// C相电流 4
    Byte directOfCurrent;  //  电流方向入表时为0，出表时为1。 1

    /**
     * Argument order matters here. The six Float parameters share one type, so swapping a voltage
     * and a current argument compiles without error and stores the wrong reading. Voltages come
     * first as A, B, C, then currents as A, B, C.
     */
    public Event_GaoJing(Byte gatePosChange, Byte changeReason, Byte faultPhase, Date happenTime, Integer afterCurrentBeforeChange, Float phaseAVolBeforeChange, Float phaseBVolBeforeChange, Float phaseCVolBeforeChange, Float phaseACurBeforeChange, Float phaseBCurBeforeChange, Float phaseCCurBeforeChange,Byte directOfCurrent) {
        this.gatePosChange = gatePosChange;
        this.changeReason = changeReason;
        this.faultPhase = faultPhase;
        // The Date is stored by reference, so a caller who reuses and mutates the same Date object
        // afterwards changes this event's time too.
        this.happenTime = happenTime;
        this.afterCurrentBeforeChange = afterCurrentBeforeChange;
        this.phaseAVolBeforeChange = phaseAVolBeforeChange;
        this.phaseBVolBeforeChange = phaseBVolBeforeChange;
        this.phaseCVolBeforeChange = phaseCVolBeforeChange;
        this.phaseACurBeforeChange = phaseACurBeforeChange;
        this.phaseBCurBeforeChange = phaseBCurBeforeChange;
        this.phaseCCurBeforeChange = phaseCCurBeforeChange;
        // Only field assignment happens here, with no range or null checks, so the caller's
        // values, including nulls, are stored exactly as passed.
        this.directOfCurrent = directOfCurrent;

    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Byte getGatePosChange() {
        return gatePosChange;
    }

    public void setGatePosChange(Byte gatePosChange) {
        this.gatePosChange = gatePosChange;
    }

    public Byte getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(Byte changeReason) {
        this.changeReason = changeReason;
    }

    public Byte getFaultPhase() {
        return faultPhase;
    }

    public void setFaultPhase(Byte faultPhase) {
        this.faultPhase = faultPhase;
    }

    public Date getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(Date happenTime) {
        this.happenTime = happenTime;
    }

    public Integer getAfterCurrentBeforeChange() {
        return afterCurrentBeforeChange;
    }

    public void setAfterCurrentBeforeChange(Integer afterCurrentBeforeChange) {
        this.afterCurrentBeforeChange = afterCurrentBeforeChange;
    }

    public Float getPhaseAVolBeforeChange() {
        return phaseAVolBeforeChange;
    }

    public void setPhaseAVolBeforeChange(Float phaseAVolBeforeChange) {
        this.phaseAVolBeforeChange = phaseAVolBeforeChange;
    }

    public Float getPhaseBVolBeforeChange() {
        return phaseBVolBeforeChange;
    }

    public void setPhaseBVolBeforeChange(Float phaseBVolBeforeChange) {
        this.phaseBVolBeforeChange = phaseBVolBeforeChange;
    }

    public Float getPhaseCVolBeforeChange() {
        return phaseCVolBeforeChange;
    }

    public void setPhaseCVolBeforeChange(Float phaseCVolBeforeChange) {
        this.phaseCVolBeforeChange = phaseCVolBeforeChange;
    }

    public Float getPhaseACurBeforeChange() {
        return phaseACurBeforeChange;
    }

    public void setPhaseACurBeforeChange(Float phaseACurBeforeChange) {
        this.phaseACurBeforeChange = phaseACurBeforeChange;
    }

    public Float getPhaseBCurBeforeChange() {
        return phaseBCurBeforeChange;
    }

    public void setPhaseBCurBeforeChange(Float phaseBCurBeforeChange) {
        this.phaseBCurBeforeChange = phaseBCurBeforeChange;
    }

    public Float getPhaseCCurBeforeChange() {
        return phaseCCurBeforeChange;
    }

    public void setPhaseCCurBeforeChange(Float phaseCCurBeforeChange) {
        this.phaseCCurBeforeChange = phaseCCurBeforeChange;
    }

    public Byte getDirectOfCurrent() {
        return directOfCurrent;
    }

    public void setDirectOfCurrent(Byte directOfCurrent) {
        this.directOfCurrent = directOfCurrent;
    }

    @Override
    public String toString() {
        // A new formatter on each call means no SimpleDateFormat is shared across threads, since
        // that class is not thread-safe; the pattern keeps milliseconds, so a time 5 ms past a
        // whole second ends in .005.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // Boxed values concatenate through their toString, so a null Float or Byte prints as null
        // and a Float such as 220.5f prints as 220.5.
        return "Event_GaoJing{" +
                "_id=" + _id +
                ", gatePosChange=" + gatePosChange +
                ", changeReason=" + changeReason +
                ", faultPhase=" + faultPhase +
                ", happenTime=" + sdf.format(happenTime) +
                ", afterCurrentBeforeChange=" + afterCurrentBeforeChange +
                ", phaseAVolBeforeChange=" + phaseAVolBeforeChange +
                ", phaseBVolBeforeChange=" + phaseBVolBeforeChange +
                ", phaseCVolBeforeChange=" + phaseCVolBeforeChange +
                ", phaseACurBeforeChange=" + phaseACurBeforeChange +
                ", phaseBCurBeforeChange=" + phaseBCurBeforeChange +
                ", phaseCCurBeforeChange=" + phaseCCurBeforeChange +
                ", directOfCurrent=" + directOfCurrent +
                '}';
    }
}
