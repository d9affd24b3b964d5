/*
 * Declares the Room operations on tbl_event_aftercur_record: batch insert, purging older than a
 * time or entirely, newest-first reads of all rows or a happenTime window, a count over the same
 * window, and the latest happenTime.
 */
package net.dalvovel.duobao.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.database.entity.Event_Aftercur_record;

/**
 * 剩余电流记录事件, keyed by happenTime.
 */
@Dao
public interface AftercurRecordDao {

    @Insert
    void insert(Event_Aftercur_record... events);

    /**
     * Strict less-than keeps a record whose happenTime equals deleteTime.
     */
    @Query("DELETE FROM tbl_event_aftercur_record WHERE happenTime < :deleteTime")
    void deleteLessThenHappenTime(Date deleteTime);

    @Query("DELETE FROM tbl_event_aftercur_record")
    void deleteAll();

    @Query("SELECT * FROM tbl_event_aftercur_record ORDER BY happenTime DESC")
    List<Event_Aftercur_record> queryAll();

    /**
     * COUNT always yields one row, so a window with no records gives 0, not null.
     */
    @Query("SELECT COUNT(*) FROM tbl_event_aftercur_record WHERE happenTime BETWEEN :start AND :end")
    Integer queryCountByHappenTime(Date start, Date end);

    @Query("SELECT * FROM tbl_event_aftercur_record WHERE happenTime BETWEEN :start AND :end ORDER BY happenTime DESC")
    List<Event_Aftercur_record> queryByHappenTime(Date start, Date end);

    @Query("SELECT MAX(happenTime) FROM tbl_event_aftercur_record")
    Date queryMaxHappenTime();
}
