/*
 * Declares Room queries over tbl_record_peak_aftercur for the maximum and minimum
 * gateAfterCurrent, per time range and across the whole table, together with full listing, lookup
 * by flag and time, insert, delete-all and update.
 */
package net.dalvovel.duobao.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.database.entity.Record_PeakAfterCur;

@Dao
public interface PeakAfterCurDao {

    /**
     * BETWEEN includes both the begin and end timestamps.
     */
    @Query("SELECT MAX(gateAfterCurrent) FROM tbl_record_peak_aftercur " +
            "WHERE happenTime BETWEEN :beginTime AND :endTime")
    int findMaxRecordPerDay(Date beginTime, Date endTime);

    /**
     * LIMIT 1 keeps at most one row. When several rows tie for the top value, the query does not
     * say which one is returned.
     */
    @Query("SELECT * FROM tbl_record_peak_aftercur " +
            "WHERE happenTime BETWEEN :beginTime AND :endTime " +
            "ORDER BY gateAfterCurrent DESC LIMIT 1")
    List<Record_PeakAfterCur> findMaxRecordByDay(Date beginTime, Date endTime);

    /**
     * Returns every row equal to the table-wide maximum, so ties give several rows.
     */
    @Query("SELECT * FROM tbl_record_peak_aftercur " +
            "WHERE gateAfterCurrent = (SELECT Max(gateAfterCurrent) FROM tbl_record_peak_aftercur)")
    List<Record_PeakAfterCur> findAllMaxRecord();

    @Query("SELECT MIN(gateAfterCurrent) FROM tbl_record_peak_aftercur " +
            "WHERE happenTime BETWEEN :beginTime AND :endTime")
    int findMinRecordPerDay(Date beginTime, Date endTime);

    @Query("SELECT * FROM tbl_record_peak_aftercur " +
            "WHERE happenTime BETWEEN :beginTime AND :endTime " +
            "ORDER BY gateAfterCurrent LIMIT 1")
    List<Record_PeakAfterCur> findMinRecordByDay(Date beginTime, Date endTime);

    @Query("SELECT * FROM tbl_record_peak_aftercur " +
            "WHERE gateAfterCurrent = (SELECT Min(gateAfterCurrent) FROM tbl_record_peak_aftercur)")
    List<Record_PeakAfterCur> findAllMinRecord();

    @Query("SELECT * FROM tbl_record_peak_aftercur")
    List<Record_PeakAfterCur> findTotalRecord();

    /**
     * happenTime is passed as a raw long rather than a Date, so it matches only a row whose stored
     * value is exactly equal.
     */
    @Query("SELECT * FROM tbl_record_peak_aftercur WHERE flag=:flag AND happenTime=:happenTime")
    List<Record_PeakAfterCur> findRecordByHappentimeAndFlag(int flag, long happenTime);

    @Insert
    void insert(Record_PeakAfterCur... events);

    /**
     * Removes every row with no condition.
     */
    @Query("DELETE FROM tbl_record_peak_aftercur")
    void deleteAll();

    @Update
    void update(Record_PeakAfterCur... records);
}
