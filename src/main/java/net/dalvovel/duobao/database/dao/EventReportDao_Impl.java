/*
 * Keeps and reads event reports per user on a RoomDatabase. The constructor builds four adapters
 * (two inserts, a delete and an update), each compiled once and reused. Every write method runs
 * its adapter inside one transaction that commits only once all records succeed. Reads bind
 * Integer and Boolean arguments into a pooled query, copy each cursor row into a new
 * Record_EventReport through its setters, and release cursor and query in finally. The two insert
 * overloads differ only in conflict handling: the List form replaces clashing rows, the varargs
 * form aborts.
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

import net.dalvovel.duobao.database.entity.Record_EventReport;

/**
 * The interface's queries run here against the columns that AppDatabase_Impl creates: userId,
 * remindFlag and the server's eventId; the local id keeps the order of arrival.
 */
@SuppressWarnings("unchecked")
public final class EventReportDao_Impl implements EventReportDao {
  /**
   * Source of transactions and cursors for every method.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert(List): INSERT OR REPLACE, so a row clashing on id or another unique constraint
   * is deleted and the new one is written in its place.
   */
  private final EntityInsertionAdapter<Record_EventReport> __insertionAdapterOfRecord_EventReport;

  /**
   * Used by the varargs insert: INSERT OR ABORT, so a clash throws and the call's transaction
   * rolls back.
   */
  private final EntityInsertionAdapter<Record_EventReport> __insertionAdapterOfRecord_EventReport_1;

  /**
   * Deletes by id only; the record's other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter<Record_EventReport> __deletionAdapterOfRecord_EventReport;

  /**
   * Rewrites all four columns of the row whose id matches the record's.
   */
  private final EntityDeletionOrUpdateAdapter<Record_EventReport> __updateAdapterOfRecord_EventReport;

  public EventReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord_EventReport = new EntityInsertionAdapter<Record_EventReport>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes bind indexes 1 to 4 below; the ABORT and UPDATE adapters repeat this
        // order and must stay in step with it.
        return "INSERT OR REPLACE INTO `tbl_event_report` (`id`,`eventId`,`remindFlag`,`userId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_EventReport value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getEventId());
        }
        final Integer _tmp;
        // The Boolean is stored as 1 for true, 0 for false and NULL for null.
        _tmp = value.getRemindFlag() == null ? null : (value.getRemindFlag() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
      }
    };
    this.__insertionAdapterOfRecord_EventReport_1 = new EntityInsertionAdapter<Record_EventReport>(__db) {
      @Override
      public String createQuery() {
        // Same binds as the REPLACE adapter; only the conflict clause differs.
        return "INSERT OR ABORT INTO `tbl_event_report` (`id`,`eventId`,`remindFlag`,`userId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_EventReport value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getEventId());
        }
        final Integer _tmp;
        _tmp = value.getRemindFlag() == null ? null : (value.getRemindFlag() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
      }
    };
    this.__deletionAdapterOfRecord_EventReport = new EntityDeletionOrUpdateAdapter<Record_EventReport>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL matches no row, so such a record deletes nothing.
        return "DELETE FROM `tbl_event_report` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_EventReport value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfRecord_EventReport = new EntityDeletionOrUpdateAdapter<Record_EventReport>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice from getId, in slot 1 for SET and slot 5 for WHERE, so the key never
        // changes and a null id updates nothing. OR ABORT makes a constraint clash throw.
        return "UPDATE OR ABORT `tbl_event_report` SET `id` = ?,`eventId` = ?,`remindFlag` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_EventReport value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getEventId());
        }
        final Integer _tmp;
        _tmp = value.getRemindFlag() == null ? null : (value.getRemindFlag() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        // Slot 5 feeds the WHERE clause, after the four SET values.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(List<Record_EventReport> recordModules) {
    // The whole list is written in one transaction; an empty list commits without writing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord_EventReport.insert(recordModules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Record_EventReport... recordModules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One clashing record throws and skips setTransactionSuccessful, and endTransaction rolls
      // back every record of this call.
      __insertionAdapterOfRecord_EventReport_1.insert(recordModules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Record_EventReport... recordModules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows were removed; this method drops the count.
      __deletionAdapterOfRecord_EventReport.handleMultiple(recordModules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Record_EventReport... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Records with no matching id are passed over without error; the affected-row count is not
      // returned.
      __updateAdapterOfRecord_EventReport.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Record_EventReport> findEventByUserId(Integer userId) {
    // No ORDER BY, so list order is not fixed by the query.
    final String _sql = "SELECT * FROM tbl_event_report WHERE userId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL and matches no row, which gives an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    // Throws if entered from inside a suspending Room transaction; it runs after binding but
    // before the cursor opens.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRemindFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "remindFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Presized to the row count; no match gives an empty list, not null.
      final List<Record_EventReport> _result = new ArrayList<Record_EventReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_EventReport _item;
        // Created empty and filled by setters, unlike the Aftercur entities, which take
        // constructor arguments.
        _item = new Record_EventReport();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final Boolean _tmpRemindFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemindFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemindFlag);
        }
        // Any non-zero value reads as true: a stored 2 gives true, 0 gives false, and NULL gives
        // null.
        _tmpRemindFlag = _tmp == null ? null : _tmp != 0;
        _item.setRemindFlag(_tmpRemindFlag);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the query released in finally, even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Record_EventReport> findEventByUserIdRemindFlag(Integer userId, Boolean isNoteType) {
    final String _sql = "SELECT * FROM tbl_event_report WHERE userId = ? AND remindFlag = ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    final Integer _tmp;
    // isNoteType is compared with remindFlag: true binds 1, false binds 0. A stored 2 reads as
    // true elsewhere but does not match here, since only 1 is bound. A null flag binds NULL and
    // yields an empty list.
    _tmp = isNoteType == null ? null : (isNoteType ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRemindFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "remindFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final List<Record_EventReport> _result = new ArrayList<Record_EventReport>(_cursor.getCount());
      // Same row mapping as findEventByUserId; a column change needs the edit in all three
      // readers.
      while(_cursor.moveToNext()) {
        final Record_EventReport _item;
        _item = new Record_EventReport();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final Boolean _tmpRemindFlag;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRemindFlag)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRemindFlag);
        }
        _tmpRemindFlag = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setRemindFlag(_tmpRemindFlag);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Record_EventReport findEventByUserIdEventId(Integer userId, Integer eventId) {
    // Descending id with moveToFirst picks the highest id when several rows share userId and
    // eventId; the rest are ignored.
    final String _sql = "SELECT * FROM tbl_event_report WHERE userId = ? AND eventId = ? Order by id Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, eventId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRemindFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "remindFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final Record_EventReport _result;
      // No matching row leaves the result null rather than throwing; a null userId or eventId
      // always lands here.
      if(_cursor.moveToFirst()) {
        _result = new Record_EventReport();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        }
        _result.setEventId(_tmpEventId);
        final Boolean _tmpRemindFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemindFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemindFlag);
        }
        _tmpRemindFlag = _tmp == null ? null : _tmp != 0;
        _result.setRemindFlag(_tmpRemindFlag);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both resources are freed in finally whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }
}
