package net.dalvovel.duobao.database.entity;

/**
 * Local mark of one server event for one user. id is the local key; eventId is the server's
 * event id; remindFlag false means the event is not read yet.
 */
public class Record_EventReport {

    /**
     * All fields are boxed and start null. A new instance has no id, event or user until the
     * setters run.
     */
    Integer id;

    Integer eventId;

    /**
     * Being a Boolean, remindFlag can also be null, which is neither true nor false.
     */
    Boolean remindFlag;

    Integer userId;

    public Record_EventReport() {}

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Boolean getRemindFlag() {
        return remindFlag;
    }

    public void setRemindFlag(Boolean remindFlag) {
        this.remindFlag = remindFlag;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "Record_EventReport{" +
                "id=" + id +
                ", eventId=" + eventId +
                ", remindFlag=" + remindFlag +
                ", userId=" + userId +
                '}';
    }
}
