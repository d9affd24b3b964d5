/*
 * Holds one device's date and time as display strings, plus two flags that mark whether the last
 * request was for the date or the time.
 */
package net.dalvovel.duobao.viewmodel;

public class DateTimeStruct {
    private boolean bDate;

    public boolean isbDate() {
        return bDate;
    }

    public void setbDate(boolean bDate) {
        this.bDate = bDate;
    }

    public boolean isbTime() {
        return bTime;
    }

    public void setbTime(boolean bTime) {
        this.bTime = bTime;
    }

    private boolean bTime;

    public String date;
    public String time;

    public DateTimeStruct() {
    }

    public DateTimeStruct(String date, String time) {
        this.date = date;
        this.time = time;
    }
}
