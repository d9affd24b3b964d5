/*
 * Carries out the event-report DAO against the Room database handed to the constructor. The
 * constructor prepares three reusable write statements: an insert-or-replace, an update keyed by
 * id, and a delete by id. Each write method wraps its statement in a transaction that commits only
 * when no exception is thrown. Each read binds its arguments into a pooled query, runs it, and
 * resolves all fifteen column indices once. It then copies each row into a new record, turning SQL
 * NULL into Java null and the stored remindFlag integer into a Boolean. Cursors and pooled queries
 * are released in finally blocks, so they are returned even when mapping throws.
 */
package net.dalvovel.duobao.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;

@SuppressWarnings("unchecked")
public final class EventReportDao_rcd_Impl implements EventReportDao_rcd {
  /**
   * Every statement, query and transaction in this class runs against this database. The three
   * statement fields below are built on it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the binder that copies one record's fifteen fields
   * into it. insert feeds it each element of the list.
   */
  private final EntityInsertionAdapter<Record_EventReport_rcd> __insertionAdapterOfRecord_EventReport_rcd;

  /**
   * Holds the UPDATE OR ABORT statement and its binder. The existing row is found by the record's
   * id.
   */
  private final EntityDeletionOrUpdateAdapter<Record_EventReport_rcd> __updateAdapterOfRecord_EventReport_rcd;

  /**
   * A single compiled DELETE reused across calls. delete acquires it, binds the id and must
   * release it when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public EventReportDao_rcd_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord_EventReport_rcd = new EntityInsertionAdapter<Record_EventReport_rcd>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: id is 1, tenantId 2,
        // and so on up to notificationID at 15. Adding or reordering a column means changing this
        // list and bind together. Under OR REPLACE, SQLite deletes any existing row that clashes
        // on a unique key before writing the new one, so no conflict exception reaches the caller.
        return "INSERT OR REPLACE INTO `tbl_event_report_rcd` (`id`,`tenantId`,`productId`,`deviceId`,`deviceName`,`chName`,`imei`,`timestamp`,`eventType`,`serviceId`,`serviceName`,`errorCode`,`eventContentMap`,`remindFlag`,`notificationID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_EventReport_rcd value) {
        // Each nullable field binds SQL NULL when absent. Integer and Long values both go through
        // bindLong, so an id of 7 is bound as 7L.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTenantId());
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
        if (value.getDeviceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceName());
        }
        if (value.getChName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChName());
        }
        if (value.getImei() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImei());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTimestamp());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getEventType());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getServiceId());
        }
        if (value.getServiceName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getServiceName());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getErrorCode());
        }
        if (value.getEventContentMap() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEventContentMap());
        }
        final Integer _tmp;
        // remindFlag is stored as an integer: true binds 1, false binds 0 and null binds NULL. The
        // readers below turn any non-zero value back into true.
        _tmp = value.getRemindFlag() == null ? null : (value.getRemindFlag() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        // notificationID is the last placeholder, 15, matching the last column named in
        // createQuery.
        if (value.getNotificationID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getNotificationID());
        }
      }
    };
    this.__updateAdapterOfRecord_EventReport_rcd = new EntityDeletionOrUpdateAdapter<Record_EventReport_rcd>(__db) {
      @Override
      public String createQuery() {
        // SET writes all fifteen columns, including id, and the WHERE clause reuses that same id.
        // This path therefore cannot move a row to a different id. Under OR ABORT, a constraint
        // failure aborts the statement and throws.
        return "UPDATE OR ABORT `tbl_event_report_rcd` SET `id` = ?,`tenantId` = ?,`productId` = ?,`deviceId` = ?,`deviceName` = ?,`chName` = ?,`imei` = ?,`timestamp` = ?,`eventType` = ?,`serviceId` = ?,`serviceName` = ?,`errorCode` = ?,`eventContentMap` = ?,`remindFlag` = ?,`notificationID` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_EventReport_rcd value) {
        // Placeholders 1 to 15 follow the SET list in the same order as the insert binder. Keep
        // both binders in step with their queries when a column changes.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTenantId());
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
        if (value.getDeviceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceName());
        }
        if (value.getChName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChName());
        }
        if (value.getImei() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImei());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTimestamp());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getEventType());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getServiceId());
        }
        if (value.getServiceName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getServiceName());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getErrorCode());
        }
        if (value.getEventContentMap() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEventContentMap());
        }
        final Integer _tmp;
        // The same 1/0/NULL encoding as the insert binder, so a record round-trips identically
        // through either write path.
        _tmp = value.getRemindFlag() == null ? null : (value.getRemindFlag() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        if (value.getNotificationID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getNotificationID());
        }
        // Placeholder 16 is the WHERE id. A record whose id is null binds NULL here and matches no
        // row, so that record's update changes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    // Prepared once per DAO instance. Each acquire hands back a statement that the caller must
    // return with release, so the compiled SQL can be reused on the next delete.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_event_report_rcd WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<Record_EventReport_rcd> records) {
    // A Room check, run before any database work, against calling this blocking write from inside
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful and every row of the batch is rolled back. An empty list writes
    // nothing and still commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord_EventReport_rcd.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Record_EventReport_rcd... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per record inside the surrounding transaction. Its
      // count of changed rows is discarded, so a caller cannot tell whether an id matched nothing.
      __updateAdapterOfRecord_EventReport_rcd.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Integer id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. It is released only in
    // the finally, after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds NULL. id = NULL is never true in SQL, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Deleting an id that has no row is not an error: the statement changes zero rows and the
      // transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Record_EventReport_rcd findEventById(Integer id) {
    // The SQL text must match the interface's query; the single placeholder takes the id.
    final String _sql = "SELECT * FROM tbl_event_report_rcd WHERE id = ?";
    // acquire takes a pooled query object sized for one argument. It must be released exactly
    // once, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches nothing, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // This read runs outside any explicit transaction, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws when the result lacks a column, so a renamed column fails here instead of reading
      // the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfChName = CursorUtil.getColumnIndexOrThrow(_cursor, "chName");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfEventContentMap = CursorUtil.getColumnIndexOrThrow(_cursor, "eventContentMap");
      final int _cursorIndexOfRemindFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "remindFlag");
      final int _cursorIndexOfNotificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationID");
      final Record_EventReport_rcd _result;
      // Only the first row is mapped, and any further rows are ignored. With no matching row the
      // method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new Record_EventReport_rcd();
        final Integer _tmpId;
        // Numeric columns are checked with isNull first, because getInt returns a primitive and
        // cannot represent NULL. String columns below are read with getString directly, and a NULL
        // there arrives as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTenantId;
        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        _result.setTenantId(_tmpTenantId);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.setDeviceName(_tmpDeviceName);
        final String _tmpChName;
        _tmpChName = _cursor.getString(_cursorIndexOfChName);
        _result.setChName(_tmpChName);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        _result.setImei(_tmpImei);
        // timestamp is read with getLong, unlike the Integer columns, so its full stored width is
        // kept.
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _result.setTimestamp(_tmpTimestamp);
        final Integer _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        }
        _result.setEventType(_tmpEventType);
        final Integer _tmpServiceId;
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        }
        _result.setServiceId(_tmpServiceId);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        _result.setServiceName(_tmpServiceName);
        final String _tmpErrorCode;
        _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        _result.setErrorCode(_tmpErrorCode);
        final String _tmpEventContentMap;
        _tmpEventContentMap = _cursor.getString(_cursorIndexOfEventContentMap);
        _result.setEventContentMap(_tmpEventContentMap);
        final Boolean _tmpRemindFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemindFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemindFlag);
        }
        // Any non-zero stored value reads as true. Stored 1 or 2 both give true, 0 gives false,
        // and NULL stays null.
        _tmpRemindFlag = _tmp == null ? null : _tmp != 0;
        _result.setRemindFlag(_tmpRemindFlag);
        final Integer _tmpNotificationID;
        if (_cursor.isNull(_cursorIndexOfNotificationID)) {
          _tmpNotificationID = null;
        } else {
          _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
        }
        _result.setNotificationID(_tmpNotificationID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool. Both steps run even if a
      // column lookup threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Record_EventReport_rcd> findByProductId(String tenantId, String productId) {
    // The arguments are bound in the order the placeholders appear: tenantId first, then
    // productId.
    final String _sql = "SELECT * FROM tbl_event_report_rcd WHERE tenantId = ? AND productId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null tenantId or productId binds NULL, which never satisfies =. The result is then an
    // empty list; rows whose own fields are null are not matched.
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    _argIndex = 2;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookups repeat per call rather than being cached, so each read checks the
      // columns anew.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfChName = CursorUtil.getColumnIndexOrThrow(_cursor, "chName");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfEventContentMap = CursorUtil.getColumnIndexOrThrow(_cursor, "eventContentMap");
      final int _cursorIndexOfRemindFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "remindFlag");
      final int _cursorIndexOfNotificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationID");
      // The list is presized to the cursor's row count. With no matches it is empty, never null.
      final List<Record_EventReport_rcd> _result = new ArrayList<Record_EventReport_rcd>(_cursor.getCount());
      // Rows come in whatever order SQLite yields them, since the query has no ORDER BY. Each row
      // becomes a fresh record, so entries never share an instance.
      while(_cursor.moveToNext()) {
        final Record_EventReport_rcd _item;
        _item = new Record_EventReport_rcd();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTenantId;
        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpChName;
        _tmpChName = _cursor.getString(_cursorIndexOfChName);
        _item.setChName(_tmpChName);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        _item.setImei(_tmpImei);
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final Integer _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        }
        _item.setEventType(_tmpEventType);
        final Integer _tmpServiceId;
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        }
        _item.setServiceId(_tmpServiceId);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        _item.setServiceName(_tmpServiceName);
        final String _tmpErrorCode;
        _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpEventContentMap;
        _tmpEventContentMap = _cursor.getString(_cursorIndexOfEventContentMap);
        _item.setEventContentMap(_tmpEventContentMap);
        final Boolean _tmpRemindFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemindFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemindFlag);
        }
        // The same integer-to-Boolean rule as findEventById: non-zero is true, zero is false, NULL
        // is null.
        _tmpRemindFlag = _tmp == null ? null : _tmp != 0;
        _item.setRemindFlag(_tmpRemindFlag);
        final Integer _tmpNotificationID;
        if (_cursor.isNull(_cursorIndexOfNotificationID)) {
          _tmpNotificationID = null;
        } else {
          _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
        }
        _item.setNotificationID(_tmpNotificationID);
        // Each record is appended only after all fifteen setters have run, so the list never holds
        // a partly filled record.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing happen in the finally block, so an exception inside the loop still
      // frees both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Record_EventReport_rcd> findByEventType(String tenantId, String productId, Integer eventType) {
    // The same filter as findByProductId plus eventType. All three must match, so with tenant t1,
    // product p1 and type 3, a row of type 4 for t1 and p1 is left out.
    final String _sql = "SELECT * FROM tbl_event_report_rcd WHERE tenantId = ? AND productId = ? AND eventType = ?";
    // The pooled query is sized for three arguments, one per placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    _argIndex = 2;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 3;
    // A null eventType binds NULL and yields an empty list, even if rows with a null eventType
    // exist.
    if (eventType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // eventType is widened to long for binding, so 3 binds as 3L and matches a stored integer 3.
      _statement.bindLong(_argIndex, eventType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfChName = CursorUtil.getColumnIndexOrThrow(_cursor, "chName");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfEventContentMap = CursorUtil.getColumnIndexOrThrow(_cursor, "eventContentMap");
      final int _cursorIndexOfRemindFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "remindFlag");
      final int _cursorIndexOfNotificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationID");
      // As in the other list reader, an empty result gives an empty list.
      final List<Record_EventReport_rcd> _result = new ArrayList<Record_EventReport_rcd>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_EventReport_rcd _item;
        _item = new Record_EventReport_rcd();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTenantId;
        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpChName;
        _tmpChName = _cursor.getString(_cursorIndexOfChName);
        _item.setChName(_tmpChName);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        _item.setImei(_tmpImei);
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final Integer _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        }
        _item.setEventType(_tmpEventType);
        final Integer _tmpServiceId;
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        }
        _item.setServiceId(_tmpServiceId);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        _item.setServiceName(_tmpServiceName);
        final String _tmpErrorCode;
        _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpEventContentMap;
        _tmpEventContentMap = _cursor.getString(_cursorIndexOfEventContentMap);
        _item.setEventContentMap(_tmpEventContentMap);
        final Boolean _tmpRemindFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemindFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemindFlag);
        }
        // The same integer-to-Boolean decoding as the other readers keeps the three
        // record-producing paths in agreement.
        _tmpRemindFlag = _tmp == null ? null : _tmp != 0;
        _item.setRemindFlag(_tmpRemindFlag);
        final Integer _tmpNotificationID;
        if (_cursor.isNull(_cursorIndexOfNotificationID)) {
          _tmpNotificationID = null;
        } else {
          _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
        }
        _item.setNotificationID(_tmpNotificationID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then the pooled query released, in that order, whether the loop
      // finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Record_EventReport_rcd findByDeviceIdAndTimestamp(String deviceId, Long timestamp) {
    // deviceId and timestamp must both match exactly. A timestamp of 1234L matches only rows
    // storing that same long value.
    final String _sql = "SELECT * FROM tbl_event_report_rcd WHERE deviceId = ? AND timestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    // A null deviceId or timestamp binds NULL, which never matches, so the method returns null.
    if (timestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timestamp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfChName = CursorUtil.getColumnIndexOrThrow(_cursor, "chName");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfEventContentMap = CursorUtil.getColumnIndexOrThrow(_cursor, "eventContentMap");
      final int _cursorIndexOfRemindFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "remindFlag");
      final int _cursorIndexOfNotificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationID");
      final Record_EventReport_rcd _result;
      // If several rows share this device and timestamp, only the first row the cursor yields is
      // mapped. With no ORDER BY, which row that is is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new Record_EventReport_rcd();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTenantId;
        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        _result.setTenantId(_tmpTenantId);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.setDeviceName(_tmpDeviceName);
        final String _tmpChName;
        _tmpChName = _cursor.getString(_cursorIndexOfChName);
        _result.setChName(_tmpChName);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        _result.setImei(_tmpImei);
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _result.setTimestamp(_tmpTimestamp);
        final Integer _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        }
        _result.setEventType(_tmpEventType);
        final Integer _tmpServiceId;
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        }
        _result.setServiceId(_tmpServiceId);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        _result.setServiceName(_tmpServiceName);
        final String _tmpErrorCode;
        _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        _result.setErrorCode(_tmpErrorCode);
        final String _tmpEventContentMap;
        _tmpEventContentMap = _cursor.getString(_cursorIndexOfEventContentMap);
        _result.setEventContentMap(_tmpEventContentMap);
        final Boolean _tmpRemindFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemindFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemindFlag);
        }
        // Stored 0 decodes to false and stored 1 to true; a NULL column leaves remindFlag null on
        // the record.
        _tmpRemindFlag = _tmp == null ? null : _tmp != 0;
        _result.setRemindFlag(_tmpRemindFlag);
        final Integer _tmpNotificationID;
        if (_cursor.isNull(_cursorIndexOfNotificationID)) {
          _tmpNotificationID = null;
        } else {
          _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
        }
        _result.setNotificationID(_tmpNotificationID);
      } else {
        // No row matched, so the caller gets null and must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, as in the other readers, and
      // this runs even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
