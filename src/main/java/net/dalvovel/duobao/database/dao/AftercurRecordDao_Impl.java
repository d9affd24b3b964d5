/*
 * Carries out AftercurRecordDao on a RoomDatabase with the same structure as the over-limit DAO. A
 * constructor-built insertion adapter and shared DELETE statements are reused by every write, and
 * each write commits or rolls back as one transaction. Reads bind Date arguments as Long
 * timestamps via Converters and map rows into Event_Aftercur_record. The count query reads a
 * single column instead of building entities.
 */
package net.dalvovel.duobao.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.database.converter.Converters;
import net.dalvovel.duobao.database.entity.Event_Aftercur_record;

@SuppressWarnings("unchecked")
public final class AftercurRecordDao_Impl implements AftercurRecordDao {
  private final RoomDatabase __db;

  /**
   * INSERT compiled once for the database and rebound per record in insert.
   */
  private final EntityInsertionAdapter<Event_Aftercur_record> __insertionAdapterOfEvent_Aftercur_record;

  /**
   * A single converter is used both to bind happenTime and to read it back, keeping the two
   * directions consistent.
   */
  private final Converters __converters = new Converters();

  /**
   * Shared DELETE taking one timestamp placeholder; acquired and released around each
   * deleteLessThenHappenTime call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLessThenHappenTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AftercurRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent_Aftercur_record = new EntityInsertionAdapter<Event_Aftercur_record>(__db) {
      @Override
      public String createQuery() {
        // Columns here are aftercur_phase and aftercur_value, unlike the camelCase names of the
        // over-limit table; bind indexes 1 to 4 follow this order. OR ABORT makes a key clash
        // throw.
        return "INSERT OR ABORT INTO `tbl_event_aftercur_record` (`_id`,`aftercur_phase`,`aftercur_value`,`happenTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event_Aftercur_record value) {
        // Wrappers are checked for null before binding, because unboxing a null would throw; a
        // null field is stored as NULL.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getAftercur_phase() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAftercur_phase());
        }
        if (value.getAftercur_value() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAftercur_value());
        }
        final Long _tmp;
        // happenTime is turned into a Long by Converters. A null result is stored as NULL, and
        // such a row never matches the window queries or the age purge.
        _tmp = __converters.dateToTimeStamp(value.getHappenTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteLessThenHappenTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_event_aftercur_record WHERE happenTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_event_aftercur_record";
        return _query;
      }
    };
  }

  @Override
  public void insert(Event_Aftercur_record... events) {
    // Throws if entered from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // All records in one call commit together; a failure on any leaves setTransactionSuccessful
    // unreached, and endTransaction undoes the earlier inserts.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent_Aftercur_record.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLessThenHappenTime(Date deleteTime) {
    __db.assertNotSuspendingTransaction();
    // Borrowed shared statement; bound, run in a transaction, then released in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLessThenHappenTime.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimeStamp(deleteTime);
    // A null timestamp binds NULL, and happenTime < NULL is never true, so nothing is removed; a
    // record at exactly the bound time also survives.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLessThenHappenTime.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No bind needed; the statement clears the whole table inside a transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Event_Aftercur_record> queryAll() {
    final String _sql = "SELECT * FROM tbl_event_aftercur_record ORDER BY happenTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory first, and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAftercurPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "aftercur_phase");
      final int _cursorIndexOfAftercurValue = CursorUtil.getColumnIndexOrThrow(_cursor, "aftercur_value");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Event_Aftercur_record> _result = new ArrayList<Event_Aftercur_record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event_Aftercur_record _item;
        final Byte _tmpAftercur_phase;
        if (_cursor.isNull(_cursorIndexOfAftercurPhase)) {
          _tmpAftercur_phase = null;
        } else {
          // Read as a short, then cast to byte, keeping the low 8 bits: a stored 260 becomes 4,
          // and 128 becomes -128.
          _tmpAftercur_phase = (byte) _cursor.getShort(_cursorIndexOfAftercurPhase);
        }
        final Integer _tmpAftercur_value;
        if (_cursor.isNull(_cursorIndexOfAftercurValue)) {
          _tmpAftercur_value = null;
        } else {
          _tmpAftercur_value = _cursor.getInt(_cursorIndexOfAftercurValue);
        }
        final Date _tmpHappenTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfHappenTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfHappenTime);
        }
        // Converters turns the stored Long back into a Date; a NULL column passes null.
        _tmpHappenTime = __converters.fromTimestamp(_tmp);
        // The three data fields go through the constructor; the key follows through set_id.
        _item = new Event_Aftercur_record(_tmpAftercur_phase,_tmpAftercur_value,_tmpHappenTime);
        final Integer _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.set_id(_tmp_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and then the pooled query are released in finally, even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer queryCountByHappenTime(Date start, Date end) {
    final String _sql = "SELECT COUNT(*) FROM tbl_event_aftercur_record WHERE happenTime BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimeStamp(start);
    // A null bound makes BETWEEN evaluate to NULL for every row, and the count comes back 0.
    // Bounds are inclusive: 1000 and 2000 count rows at both 1000 and 2000.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __converters.dateToTimeStamp(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // COUNT(*) yields exactly one non-null row even with no matches, so this query always
      // returns a number through the getInt branch.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Event_Aftercur_record> queryByHappenTime(Date start, Date end) {
    final String _sql = "SELECT * FROM tbl_event_aftercur_record WHERE happenTime BETWEEN ? AND ? ORDER BY happenTime DESC";
    // Pooled query with two bind slots: start at index 1 and end at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimeStamp(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __converters.dateToTimeStamp(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // Filtered by the inclusive window; rows come newest first by happenTime.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAftercurPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "aftercur_phase");
      final int _cursorIndexOfAftercurValue = CursorUtil.getColumnIndexOrThrow(_cursor, "aftercur_value");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Event_Aftercur_record> _result = new ArrayList<Event_Aftercur_record>(_cursor.getCount());
      // Mapping identical to queryAll; edit both loops together when the entity's columns change.
      while(_cursor.moveToNext()) {
        final Event_Aftercur_record _item;
        final Byte _tmpAftercur_phase;
        if (_cursor.isNull(_cursorIndexOfAftercurPhase)) {
          _tmpAftercur_phase = null;
        } else {
          _tmpAftercur_phase = (byte) _cursor.getShort(_cursorIndexOfAftercurPhase);
        }
        final Integer _tmpAftercur_value;
        if (_cursor.isNull(_cursorIndexOfAftercurValue)) {
          _tmpAftercur_value = null;
        } else {
          _tmpAftercur_value = _cursor.getInt(_cursorIndexOfAftercurValue);
        }
        final Date _tmpHappenTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHappenTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfHappenTime);
        }
        _tmpHappenTime = __converters.fromTimestamp(_tmp_2);
        _item = new Event_Aftercur_record(_tmpAftercur_phase,_tmpAftercur_value,_tmpHappenTime);
        final Integer _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.set_id(_tmp_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Date queryMaxHappenTime() {
    // An empty table gives one row holding NULL, so moveToFirst succeeds and fromTimestamp
    // receives null; the else branch is for a cursor with no row.
    final String _sql = "SELECT MAX(happenTime) FROM tbl_event_aftercur_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = __converters.fromTimestamp(_tmp);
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
