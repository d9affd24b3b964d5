package net.dalvovel.duobao.fragment.node_subinfo.bean;

import java.util.Date;

/**
 * One row of a meter's event list: what happened and when.
 */
public class EventBean {
    private final String title;
    private final Date date;

    /**
     * The Date is stored, not copied, so changing it later changes this row.
     */
    public EventBean(String title, Date date) {
        this.title = title;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public Date getDate() {
        return date;
    }
}
