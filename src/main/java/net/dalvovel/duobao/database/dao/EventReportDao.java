/*
 * Declares the Room data access methods for tbl_event_report rows: writes by entity, and reads
 * filtered by productItemId, where the parameter named userId supplies the productItemId value.
 */
package net.dalvovel.duobao.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import net.dalvovel.duobao.database.entity.Record_EventReport;

/**
 * 上报历史记录
 */
@Dao
public interface EventReportDao {


    /*-----------------------插入相关-----------------------*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull List<Record_EventReport> recordModules);

    /**
     * Unlike the list insert above, which replaces a row it conflicts with, this overload aborts
     * on a conflict, so the same record can succeed through one form and fail through the other.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(@NonNull Record_EventReport... recordModules);

    /*-----------------------删除相关-----------------------*/
    @Delete
    void delete(@NonNull Record_EventReport... recordModules);

    /*-----------------------修改相关-----------------------*/
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(@NonNull Record_EventReport... records);


    /*-----------------------查询相关-----------------------*/
    /**
     * 根据用户id进行查询
     */
    @Query("SELECT * FROM tbl_event_report WHERE productItemId = :userId ")
    List<Record_EventReport> findEventByUserId(Integer userId);


    /**
     * 根据是否提示进行分类排序
     */
    @Query("SELECT * FROM tbl_event_report WHERE productItemId = :userId AND isNoteType = :isNoteType ORDER BY newOrOldSort ASC")
    List<Record_EventReport> findEventByUserIdRemindFlag(Integer userId, Boolean isNoteType);

    /**
     * 根据用户id和事件id查找
     */
    @Query("SELECT * FROM tbl_event_report WHERE productItemId = :userId AND id = :eventId Order by operEventTime Desc")
    Record_EventReport findEventByUserIdEventId(Integer userId, Integer eventId);
}
