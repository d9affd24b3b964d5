/*
 * Declares the queries and writes for the peak voltage table: exact lookup by flag and timestamp,
 * batch insert and update, full delete, and reads of all rows or of one flag, optionally limited
 * to a Date range.
 */
package net.dalvovel.duobao.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.database.entity.Record_PeakCurrent;

/**
 * 电流峰值记录. Flag 1 rows are the daily maxima, flag 0 rows the daily minima; one row per
 * flag and happenTime.
 */
@Dao
public interface PeakCurrentDao {

    /**
     * Matches happenTime exactly against a raw long; when nothing matches the result is an empty
     * list, not null.
     */
    @Query("SELECT * FROM tbl_record_peak_current WHERE flag = :flag AND happenTime = :happenTime")
    List<Record_PeakCurrent> findRecordByHappentimeAndFlag(int flag, long happenTime);

    @Insert
    void insert(Record_PeakCurrent... records);

    @Update
    void update(Record_PeakCurrent... records);

    @Query("DELETE FROM tbl_record_peak_current")
    void deleteAll();

    @Query("SELECT * FROM tbl_record_peak_current")
    List<Record_PeakCurrent> findTotalRecord();

    @Query("SELECT * FROM tbl_record_peak_current WHERE flag = 1")
    List<Record_PeakCurrent> findAllMaxRecord();

    @Query("SELECT * FROM tbl_record_peak_current WHERE flag = 0")
    List<Record_PeakCurrent> findAllMinRecord();

    /**
     * BETWEEN includes both ends; each Date is turned into a long by the database's converters
     * before it is compared with happenTime.
     */
    @Query("SELECT * FROM tbl_record_peak_current WHERE flag = 1 AND happenTime BETWEEN :beginTime AND :endTime")
    List<Record_PeakCurrent> findMaxRecordByDay(Date beginTime, Date endTime);

    @Query("SELECT * FROM tbl_record_peak_current WHERE flag = 0 AND happenTime BETWEEN :beginTime AND :endTime")
    List<Record_PeakCurrent> findMinRecordByDay(Date beginTime, Date endTime);
}
