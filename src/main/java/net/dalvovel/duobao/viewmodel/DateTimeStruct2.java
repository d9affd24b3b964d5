/*
 * Represents a timestamp as six signed byte fields, year first. Equality, hashing and ordering all
 * use the same six fields in the same order, so compareTo returns 0 exactly when equals is true.
 */
package net.dalvovel.duobao.viewmodel;

import java.util.Objects;

public class DateTimeStruct2 implements Comparable<DateTimeStruct2>{
    public byte year;
    public byte month;
    public byte day;
    public byte hour;
    public byte min;
    public byte sec;

    @Override
    public boolean equals(Object obj) {
        if ( this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        DateTimeStruct2 that = (DateTimeStruct2) obj;
        return year == that.year&&month == that.month&&day == that.day&&hour == that.hour&&min == that.min&&sec == that.sec;
    }

    @Override
    public int hashCode() {
        return Objects.hash(year,month,day,hour,min,sec);
    }

    public DateTimeStruct2() {
        sec=0;min=0;hour=0;day=0;month=0;year=0;
    }

    public DateTimeStruct2(byte y, byte m, byte d, byte h, byte mn, byte s) {
        this.year=y;this.month=m;this.day=d;this.hour=h;this.min=mn;this.sec=s;
    }
    /**
     * True only for the state that the no-argument constructor produces, with every field zero.
     */
    public boolean isZero() {
        return (year==0 && month==0 && day==0 && hour==0 && min==0 && sec==0);
    }

    @Override
    public String toString() {
        return "{"+
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", min=" + min +
                ", sec=" + sec +
                "}";
    }

    @Override
    public int compareTo(DateTimeStruct2 o) {
        if(o==null) return 1;
        if(year>o.year) return 1;
        if(year<o.year) return -1;

        if(month>o.month) return 1;
        if(month<o.month) return -1;

        if(day>o.day) return 1;
        if(day<o.day) return -1;

        if(hour>o.hour) return 1;
        if(hour<o.hour) return -1;

        if(min>o.min) return 1;
        if(min<o.min) return -1;

        if(sec>o.sec) return 1;
        if(sec<o.sec) return -1;

        return 0;
    }
}
