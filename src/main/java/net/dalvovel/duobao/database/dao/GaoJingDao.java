/*
 * Declares the Room access methods for tbl_event_gaojing rows: inserting, deleting and updating
 * whole entities, pruning rows older than a cut-off, listing rows newest first either in full or
 * within a time window, and reading the latest happenTime.
 */
package net.dalvovel.duobao.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.database.entity.Event_GaoJing;

/**
 * 告警事件; a row repeating the unique index columns aborts the insert.
 */
@Dao
public interface GaoJingDao {

    @Insert
    void insert(Event_GaoJing... events);

    @Delete
    void delete(Event_GaoJing... events);

    @Update
    void update(Event_GaoJing... events);

    /**
     * The comparison is strictly less than, so a row whose happenTime equals the cut-off is kept.
     */
    @Query("DELETE FROM tbl_event_gaojing WHERE happenTime < :happenTime")
    void deleteLessThenHappentime(Date happenTime);

    @Query("SELECT * FROM tbl_event_gaojing ORDER BY happenTime DESC")
    List<Event_GaoJing> queryAll();

    /**
     * BETWEEN includes both ends, so rows at exactly startTime or endTime are returned.
     */
    @Query("SELECT * FROM tbl_event_gaojing WHERE happenTime BETWEEN :startTime AND :endTime ORDER BY happenTime DESC")
    List<Event_GaoJing> queryByHappentime(Date startTime, Date endTime);

    /**
     * MAX over an empty table yields SQL NULL rather than a row-less result.
     */
    @Query("SELECT MAX(happenTime) FROM tbl_event_gaojing")
    Date queryMaxHappentime();
}
