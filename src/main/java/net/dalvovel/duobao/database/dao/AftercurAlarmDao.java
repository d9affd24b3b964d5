/*
 * Declares access to tbl_event_aftercur_alarm: batch insert, removal of rows that began before a
 * cutoff, listing all rows or a begin-time range newest first, and reading the latest begin time.
 */
package net.dalvovel.duobao.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.database.entity.Event_Aftercur_alarm;

/**
 * 事故后视频报警事件, keyed by beginTime.
 */
@Dao
public interface AftercurAlarmDao {

    @Insert
    void insert(Event_Aftercur_alarm... events);

    @Query("DELETE FROM tbl_event_aftercur_alarm WHERE beginTime < :deleteTime")
    void deleteLessThenBeginTime(Date deleteTime);

    @Query("SELECT * FROM tbl_event_aftercur_alarm ORDER BY beginTime DESC")
    List<Event_Aftercur_alarm> queryAll();

    /**
     * BETWEEN includes both ends.
     */
    @Query("SELECT * FROM tbl_event_aftercur_alarm WHERE beginTime BETWEEN :start AND :end ORDER BY beginTime DESC")
    List<Event_Aftercur_alarm> queryByBeginTime(Date start, Date end);

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT MAX(beginTime) FROM tbl_event_aftercur_alarm")
    Date queryMaxBeginTime();
}
