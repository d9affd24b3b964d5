package net.dalvovel.duobao.database.converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Dates are stored as epoch milliseconds, so stored values keep time order; null stays null.
 */
public class Converters {

    @TypeConverter
    public Date fromTimestamp(Long value) {
        // Inverse of dateToTimeStamp: a Date made from n milliseconds returns n from getTime.
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public Long dateToTimeStamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
