package net.dalvovel.duobao.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import net.dalvovel.duobao.database.entity.Record_Command;

/**
 * 指令下发记录
 */
@Dao
public interface CommandDao {

    /**
     * The default conflict strategy is ABORT, so inserting a row whose key already exists throws
     * instead of overwriting it.
     */
    @Insert
    void insert(Record_Command... commands);

    @Delete
    void delete(Record_Command... commands);

    @Update
    void update(Record_Command... commands);

    @Query("SELECT * FROM tbl_record_command")
    List<Record_Command> findAll();

    /**
     * Newest command first.
     */
    @Query("SELECT * FROM tbl_record_command WHERE deviceId = :deviceId AND createBy = :userId AND serviceIdentify = :serviceIdentify ORDER BY commandId DESC")
    List<Record_Command> findByCreatAndCommandIdentify(String deviceId, String userId, String serviceIdentify);

    /**
     * Returns null when no row matches. If several rows match, only the first one the query yields
     * is returned.
     */
    @Query("SELECT * FROM tbl_record_command WHERE deviceId = :deviceId AND commandId = :commandId")
    Record_Command findByDeviceIdAndCommandId(String deviceId, Integer commandId);
}
