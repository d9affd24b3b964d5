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

import net.dalvovel.duobao.database.entity.Record_PeakVoltage;

/**
 * 电压峰值记录. Flag 1 rows are the daily maxima, flag 0 rows the daily minima; one row per
 * flag and happenTime.
 */
@Dao
public interface PeakVoltageDao {

    /**
     * Matches happenTime exactly against a raw long; when nothing matches the result is an empty
     * list, not null.
     */
    @Query("SELECT * FROM tbl_record_peak_voltage WHERE flag = :flag AND happenTime = :happenTime")
    List<Record_PeakVoltage> findRecordByHappentimeAndFlag(int flag, long happenTime);

    @Insert
    void insert(Record_PeakVoltage... records);

    @Update
    void update(Record_PeakVoltage... records);

    @Query("DELETE FROM tbl_record_peak_voltage")
    void deleteAll();

    @Query("SELECT * FROM tbl_record_peak_voltage")
    List<Record_PeakVoltage> findTotalRecord();

    @Query("SELECT * FROM tbl_record_peak_voltage WHERE flag = 1")
    List<Record_PeakVoltage> findAllMaxRecord();

    @Query("SELECT * FROM tbl_record_peak_voltage WHERE flag = 0")
    List<Record_PeakVoltage> findAllMinRecord();

    /**
     * BETWEEN includes both ends; each Date is turned into a long by the database's converters
     * before it is compared with happenTime.
     */
    @Query("SELECT * FROM tbl_record_peak_voltage WHERE flag = 1 AND happenTime BETWEEN :beginTime AND :endTime")
    List<Record_PeakVoltage> findMaxRecordByDay(Date beginTime, Date endTime);

    @Query("SELECT * FROM tbl_record_peak_voltage WHERE flag = 0 AND happenTime BETWEEN :beginTime AND :endTime")
    List<Record_PeakVoltage> findMinRecordByDay(Date beginTime, Date endTime);
}
