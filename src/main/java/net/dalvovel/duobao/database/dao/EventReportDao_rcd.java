/*
 * Declares the writes and lookups for stored event reports: a batch insert, an update, a delete by
 * id, and reads by id, by tenant and product (optionally narrowed by event type), and by device
 * plus timestamp.
 */
package net.dalvovel.duobao.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;

/**
 * 事件上报记录 (rcd); id is the server's event id, so a repeated event replaces the stored row.
 */
@Dao
public interface EventReportDao_rcd {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Record_EventReport_rcd> records);

    @Update
    void update(Record_EventReport_rcd... records);

    @Query("DELETE FROM tbl_event_report_rcd WHERE id = :id")
    void delete(Integer id);

    @Query("SELECT * FROM tbl_event_report_rcd WHERE id = :id")
    Record_EventReport_rcd findEventById(Integer id);

    /**
     * Both tenantId and productId must match. A null argument matches no row, because SQL equality
     * with NULL is never true.
     */
    @Query("SELECT * FROM tbl_event_report_rcd WHERE tenantId = :tenantId AND productId = :productId")
    List<Record_EventReport_rcd> findByProductId(String tenantId, String productId);

    @Query("SELECT * FROM tbl_event_report_rcd WHERE tenantId = :tenantId AND productId = :productId AND eventType = :eventType")
    List<Record_EventReport_rcd> findByEventType(String tenantId, String productId, Integer eventType);

    /**
     * Returns one record. If several rows share this device and timestamp, only one of them comes
     * back.
     */
    @Query("SELECT * FROM tbl_event_report_rcd WHERE deviceId = :deviceId AND timestamp = :timestamp")
    Record_EventReport_rcd findByDeviceIdAndTimestamp(String deviceId, Long timestamp);
}
