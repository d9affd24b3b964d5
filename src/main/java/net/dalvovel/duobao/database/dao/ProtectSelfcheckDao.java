/*
 * Room DAO for self-check event rows in tbl_event_protect_selfcheck: inserts, age-based and full
 * deletes, a newest-first listing, and counts or lists within an inclusive checkTime range.
 */
package net.dalvovel.duobao.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.database.entity.Event_protect_selfcheck;

/**
 * 保护自检事件, keyed by checkTime.
 */
@Dao
public interface ProtectSelfcheckDao {

    @Insert
    void insert(Event_protect_selfcheck... checks);

    /**
     * Strictly less-than, so a row whose checkTime equals deleteTime is kept.
     */
    @Query("DELETE FROM tbl_event_protect_selfcheck WHERE checkTime < :deleteTime")
    void deleteLessThenCheckTime(Date deleteTime);

    @Query("DELETE FROM tbl_event_protect_selfcheck")
    void deleteAll();

    @Query("SELECT * FROM tbl_event_protect_selfcheck ORDER BY checkTime DESC")
    List<Event_protect_selfcheck> queryAll();

    @Query("SELECT COUNT(*) FROM tbl_event_protect_selfcheck WHERE checkTime BETWEEN :start AND :end")
    Integer queryCountByCheckTime(Date start, Date end);

    @Query("SELECT * FROM tbl_event_protect_selfcheck WHERE checkTime BETWEEN :start AND :end ORDER BY checkTime DESC")
    List<Event_protect_selfcheck> queryByCheckTime(Date start, Date end);

    /**
     * MAX over an empty table yields SQL NULL, so this can return null.
     */
    @Query("SELECT MAX(checkTime) FROM tbl_event_protect_selfcheck")
    Date queryMaxCheckTime();
}
