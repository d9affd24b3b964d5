/*
 * Stores and reads command records in the tbl_record_command table through the Room library,
 * implementing CommandDao. The constructor builds three statement adapters, each pairing one SQL
 * string with a bind method that copies an entity's fields into numbered placeholders. insert,
 * delete and update each run their adapter over all given entities inside a single transaction.
 * The three queries each take a pooled statement, bind arguments, walk a cursor and copy every
 * column into new Record_Command objects, then close the cursor and release the statement in a
 * finally block. Nullable numeric columns are read through an isNull check so SQL NULL stays null
 * rather than becoming 0.
 */
package net.dalvovel.duobao.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.database.entity.Record_Command;

/**
 * Each instance works only on the RoomDatabase passed to its constructor, and every method runs
 * its SQL synchronously on the calling thread.
 */
@SuppressWarnings("unchecked")
public final class CommandDao_Impl implements CommandDao {
  /**
   * Database used by every adapter and query, and the source of the transaction calls in insert,
   * delete and update.
   */
  private final RoomDatabase __db;

  /**
   * Inserts rows with INSERT OR ABORT, binding all eleven columns in table order.
   */
  private final EntityInsertionAdapter<Record_Command> __insertionAdapterOfRecord_Command;

  /**
   * Deletes rows matched by id alone; no other field of the entity is read.
   */
  private final EntityDeletionOrUpdateAdapter<Record_Command> __deletionAdapterOfRecord_Command;

  /**
   * Rewrites all eleven columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Record_Command> __updateAdapterOfRecord_Command;

  /**
   * Stores the database and builds the three adapters that the write methods share for the life of
   * this object.
   */
  public CommandDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord_Command = new EntityInsertionAdapter<Record_Command>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception; because
        // insert runs inside a transaction, that also undoes rows already inserted in the same
        // call. The order of this column list fixes the placeholder numbers 1 to 11 that bind must
        // follow.
        return "INSERT OR ABORT INTO `tbl_record_command` (`id`,`commandId`,`productId`,`deviceId`,`serviceIdentify`,`command`,`createBy`,`createTime`,`finishTime`,`resultCode`,`resultDetail`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_Command value) {
        // Every nullable field goes through this check: a null binds SQL NULL instead of being
        // unboxed, which would throw a NullPointerException. Index 1 is id, and each following
        // index must stay in step with the column list in createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCommandId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCommandId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceId());
        }
        if (value.getServiceIdentify() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getServiceIdentify());
        }
        if (value.getCommand() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommand());
        }
        if (value.getCreateBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateBy());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateTime());
        }
        if (value.getFinishTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getFinishTime());
        }
        if (value.getResultCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResultCode());
        }
        if (value.getResultDetail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResultDetail());
        }
      }
    };
    this.__deletionAdapterOfRecord_Command = new EntityDeletionOrUpdateAdapter<Record_Command>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL is never true in SQL, so such an entity deletes
        // nothing and raises no error.
        return "DELETE FROM `tbl_record_command` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_Command value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfRecord_Command = new EntityDeletionOrUpdateAdapter<Record_Command>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, and bind fills both from the same getter, so the key
        // itself never changes through this statement. An entity whose id matches no row changes
        // nothing and raises no error.
        return "UPDATE OR ABORT `tbl_record_command` SET `id` = ?,`commandId` = ?,`productId` = ?,`deviceId` = ?,`serviceIdentify` = ?,`command` = ?,`createBy` = ?,`createTime` = ?,`finishTime` = ?,`resultCode` = ?,`resultDetail` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_Command value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCommandId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCommandId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceId());
        }
        if (value.getServiceIdentify() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getServiceIdentify());
        }
        if (value.getCommand() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommand());
        }
        if (value.getCreateBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateBy());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateTime());
        }
        if (value.getFinishTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getFinishTime());
        }
        if (value.getResultCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResultCode());
        }
        if (value.getResultDetail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResultDetail());
        }
        // Placeholder 12 is the WHERE id; it must be bound again after the eleven SET values, and
        // a null id here matches no row.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(Record_Command... commands) {
    // Throws if called from inside a suspending transaction, before any write starts.
    __db.assertNotSuspendingTransaction();
    // All entities are written in one transaction: if any insert throws, setTransactionSuccessful
    // is skipped and endTransaction in finally rolls back the whole batch. An empty array commits
    // a transaction with no rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord_Command.insert(commands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Record_Command... commands) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity within this transaction; the affected-row
      // count it returns is dropped, so the caller cannot tell whether any row existed.
      __deletionAdapterOfRecord_Command.handleMultiple(commands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Record_Command... commands) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing pattern as insert: under UPDATE OR ABORT a conflict on any entity
      // rolls back every update made in this call.
      __updateAdapterOfRecord_Command.handleMultiple(commands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row with no ORDER BY, so list order is whatever SQLite yields; an empty table
   * gives an empty list, never null.
   */
  @Override
  public List<Record_Command> findAll() {
    final String _sql = "SELECT * FROM tbl_record_command";
    // The 0 declares no bound arguments; the statement comes from a shared pool and must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null argument passes no cancellation signal, so this read cannot be cancelled from
    // outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException, so a table lacking any of these eleven names fails here instead
      // of yielding partly filled objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommandId = CursorUtil.getColumnIndexOrThrow(_cursor, "commandId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfServiceIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceIdentify");
      final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "command");
      final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createBy");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfResultDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "resultDetail");
      // getCount only presizes the list; rows are still added one per moveToNext.
      final List<Record_Command> _result = new ArrayList<Record_Command>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_Command _item;
        _item = new Record_Command();
        final Integer _tmpId;
        // An SQLite cursor reads NULL as 0 through getInt, so this check keeps a missing id as
        // null instead of a false 0; commandId, createTime and finishTime use the same guard.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpCommandId;
        if (_cursor.isNull(_cursorIndexOfCommandId)) {
          _tmpCommandId = null;
        } else {
          _tmpCommandId = _cursor.getInt(_cursorIndexOfCommandId);
        }
        _item.setCommandId(_tmpCommandId);
        final String _tmpProductId;
        // String columns need no guard because getString returns null for a NULL value.
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpServiceIdentify;
        _tmpServiceIdentify = _cursor.getString(_cursorIndexOfServiceIdentify);
        _item.setServiceIdentify(_tmpServiceIdentify);
        final String _tmpCommand;
        _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
        _item.setCommand(_tmpCommand);
        final String _tmpCreateBy;
        _tmpCreateBy = _cursor.getString(_cursorIndexOfCreateBy);
        _item.setCreateBy(_tmpCreateBy);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpFinishTime;
        if (_cursor.isNull(_cursorIndexOfFinishTime)) {
          _tmpFinishTime = null;
        } else {
          _tmpFinishTime = _cursor.getLong(_cursorIndexOfFinishTime);
        }
        _item.setFinishTime(_tmpFinishTime);
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        _item.setResultCode(_tmpResultCode);
        final String _tmpResultDetail;
        _tmpResultDetail = _cursor.getString(_cursorIndexOfResultDetail);
        _item.setResultDetail(_tmpResultDetail);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws: the cursor is closed first, then the statement
      // goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The userId argument is compared with the createBy column. Rows come back by commandId from
   * highest to lowest: commandIds 3, 9 and 5 are returned as 9, 5, 3, and SQLite puts rows with a
   * NULL commandId last in a descending sort.
   */
  @Override
  public List<Record_Command> findByCreatAndCommandIdentify(String deviceId, String userId,
      String serviceIdentify) {
    final String _sql = "SELECT * FROM tbl_record_command WHERE deviceId = ? AND createBy = ? AND serviceIdentify = ? ORDER BY commandId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument binds NULL, and column = NULL never matches, so any null parameter yields an
    // empty list rather than matching rows whose column is NULL.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (serviceIdentify == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceIdentify);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommandId = CursorUtil.getColumnIndexOrThrow(_cursor, "commandId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfServiceIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceIdentify");
      final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "command");
      final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createBy");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfResultDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "resultDetail");
      // The mapping below repeats findAll column for column; a change to the entity's columns has
      // to be made in all three queries and in both bind methods.
      final List<Record_Command> _result = new ArrayList<Record_Command>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_Command _item;
        _item = new Record_Command();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpCommandId;
        if (_cursor.isNull(_cursorIndexOfCommandId)) {
          _tmpCommandId = null;
        } else {
          _tmpCommandId = _cursor.getInt(_cursorIndexOfCommandId);
        }
        _item.setCommandId(_tmpCommandId);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpServiceIdentify;
        _tmpServiceIdentify = _cursor.getString(_cursorIndexOfServiceIdentify);
        _item.setServiceIdentify(_tmpServiceIdentify);
        final String _tmpCommand;
        _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
        _item.setCommand(_tmpCommand);
        final String _tmpCreateBy;
        _tmpCreateBy = _cursor.getString(_cursorIndexOfCreateBy);
        _item.setCreateBy(_tmpCreateBy);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpFinishTime;
        if (_cursor.isNull(_cursorIndexOfFinishTime)) {
          _tmpFinishTime = null;
        } else {
          _tmpFinishTime = _cursor.getLong(_cursorIndexOfFinishTime);
        }
        _item.setFinishTime(_tmpFinishTime);
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        _item.setResultCode(_tmpResultCode);
        final String _tmpResultDetail;
        _tmpResultDetail = _cursor.getString(_cursorIndexOfResultDetail);
        _item.setResultDetail(_tmpResultDetail);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one record or null. With no ORDER BY, if several rows share this deviceId and
   * commandId, which one comes back is not defined.
   */
  @Override
  public Record_Command findByDeviceIdAndCommandId(String deviceId, Integer commandId) {
    final String _sql = "SELECT * FROM tbl_record_command WHERE deviceId = ? AND commandId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (commandId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer is widened to a long for binding; a null commandId binds NULL, no row can
      // match, and the method returns null.
      _statement.bindLong(_argIndex, commandId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommandId = CursorUtil.getColumnIndexOrThrow(_cursor, "commandId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfServiceIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceIdentify");
      final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "command");
      final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createBy");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfResultDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "resultDetail");
      final Record_Command _result;
      // moveToFirst is false on an empty result, which selects the null branch; when it is true
      // only that first row is read and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Record_Command();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpCommandId;
        if (_cursor.isNull(_cursorIndexOfCommandId)) {
          _tmpCommandId = null;
        } else {
          _tmpCommandId = _cursor.getInt(_cursorIndexOfCommandId);
        }
        _result.setCommandId(_tmpCommandId);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpServiceIdentify;
        _tmpServiceIdentify = _cursor.getString(_cursorIndexOfServiceIdentify);
        _result.setServiceIdentify(_tmpServiceIdentify);
        final String _tmpCommand;
        _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
        _result.setCommand(_tmpCommand);
        final String _tmpCreateBy;
        _tmpCreateBy = _cursor.getString(_cursorIndexOfCreateBy);
        _result.setCreateBy(_tmpCreateBy);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final Long _tmpFinishTime;
        if (_cursor.isNull(_cursorIndexOfFinishTime)) {
          _tmpFinishTime = null;
        } else {
          _tmpFinishTime = _cursor.getLong(_cursorIndexOfFinishTime);
        }
        _result.setFinishTime(_tmpFinishTime);
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        _result.setResultCode(_tmpResultCode);
        final String _tmpResultDetail;
        _tmpResultDetail = _cursor.getString(_cursorIndexOfResultDetail);
        _result.setResultDetail(_tmpResultDetail);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
