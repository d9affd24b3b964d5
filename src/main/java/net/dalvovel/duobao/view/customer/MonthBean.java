/*
 * Holds one calendar month: a tag, a Date inside that month, its list of dates, and per-key event
 * counts and validity flags in SparseArrays that are created on first read.
 */
package net.dalvovel.duobao.view.customer;

import android.util.SparseArray;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthBean {
    private String tag;
    private List<Date> dates;
    private Date date;
    private SparseArray<Integer> eventNum;
    private SparseArray<Boolean> valid;

    public String getTag() {
        return tag;
    }

    /**
     * Creates and keeps an empty array on first call, so callers never get null and their writes
     * persist.
     */
    public SparseArray<Integer> getEventNum() {
        if (eventNum == null)
            eventNum = new SparseArray<>();
        
        return eventNum;
    }

    public void setEventNum(SparseArray<Integer> eventNum) {
        this.eventNum = eventNum;
    }

    public SparseArray<Boolean> getValid() {
        if (valid == null)
            valid = new SparseArray<>();
        return valid;
    }

    public void setValid(SparseArray<Boolean> valid) {
        this.valid = valid;
    }

    public MonthBean(String tag, Date date) {
        this.tag = tag;
        this.date = date;
    }

    public int getMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so January returns 0.
        return calendar.get(Calendar.MONTH);
    }

    public String getYearMonthStr() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adds 1 to the zero-based month and pads with zeros, so month index 2 prints as 03 and
        // the year takes four digits.
        return String.format("%04d年%02d月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Replaces the stored date, which getMonth and getYearMonthStr then read.
     */
    public void setMonth(Date date) {
        this.date = date;
    }

    public List<Date> getDates() {
        return dates;
    }

    public void setDates(List<Date> dates) {
        this.dates = dates;
    }
}
