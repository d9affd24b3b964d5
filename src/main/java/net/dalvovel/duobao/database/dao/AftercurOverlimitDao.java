/*
 * Declares the Room operations on tbl_event_aftercur_overlimit: batch insert, purging by age or
 * wholesale, reads sorted by beginTime descending (all rows or a time window), and the latest
 * beginTime.
 */
package net.dalvovel.duobao.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.database.entity.Event_Aftercur_overlimit;

/**
 * 剩余电流越限事件, keyed by beginTime.
 */
@Dao
public interface AftercurOverlimitDao {

    @Insert
    void insert(Event_Aftercur_overlimit... events);

    /**
     * Strict less-than, so an event beginning exactly at deleteTime is kept.
     */
    @Query("DELETE FROM tbl_event_aftercur_overlimit WHERE beginTime < :deleteTime")
    void deleteLessThenBeginTime(Date deleteTime);

    @Query("DELETE FROM tbl_event_aftercur_overlimit")
    void deleteAll();

    @Query("SELECT * FROM tbl_event_aftercur_overlimit ORDER BY beginTime DESC")
    List<Event_Aftercur_overlimit> queryAll();

    /**
     * BETWEEN includes both bounds; a start later than end returns an empty list.
     */
    @Query("SELECT * FROM tbl_event_aftercur_overlimit WHERE beginTime BETWEEN :start AND :end ORDER BY beginTime DESC")
    List<Event_Aftercur_overlimit> queryByBeginTime(Date start, Date end);

    @Query("SELECT MAX(beginTime) FROM tbl_event_aftercur_overlimit")
    Date queryMaxBeginTime();
}
