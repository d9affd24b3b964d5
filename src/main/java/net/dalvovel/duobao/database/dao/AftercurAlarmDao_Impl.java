/*
 * Implements AftercurAlarmDao on tbl_event_aftercur_alarm through Room's statement and cursor
 * helpers. Every Date goes to and from the database as epoch milliseconds through one Converters
 * instance, and SQL NULL maps to Java null in both directions. Writes run inside a transaction
 * that is ended in a finally block, so a failed insert or delete is rolled back. Reads run a
 * pooled query, map each row to an Event_Aftercur_alarm, and close the cursor and release the
 * query even when mapping throws.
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
import net.dalvovel.duobao.database.entity.Event_Aftercur_alarm;

@SuppressWarnings("unchecked")
public final class AftercurAlarmDao_Impl implements AftercurAlarmDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused for every insert call.
   */
  private final EntityInsertionAdapter<Event_Aftercur_alarm> __insertionAdapterOfEvent_Aftercur_alarm;

  private final Converters __converters = new Converters();

  /**
   * acquire and release bracket each use of this statement, so two callers never bind arguments
   * into the same statement at the same time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLessThenBeginTime;

  public AftercurAlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent_Aftercur_alarm = new EntityInsertionAdapter<Event_Aftercur_alarm>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row with an existing _id fail with a constraint error. Because insert
        // wraps the whole batch in one transaction, none of that call's rows are kept.
        return "INSERT OR ABORT INTO `tbl_event_aftercur_alarm` (`_id`,`beginTime`,`endTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event_Aftercur_alarm value) {
        // Parameters are 1-based and follow the column order in the query: _id, beginTime,
        // endTime. A null _id is bound as NULL, not 0.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        final Long _tmp;
        // A Date of 1000 ms after the epoch is bound as 1000, and a null date is bound as NULL.
        _tmp = __converters.dateToTimeStamp(value.getBeginTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimeStamp(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteLessThenBeginTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_event_aftercur_alarm WHERE beginTime < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Event_Aftercur_alarm... events) {
    // Fails fast when called from inside a suspending Room transaction, where this blocking call
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With zero events nothing is inserted, but the empty transaction still commits.
      __insertionAdapterOfEvent_Aftercur_alarm.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLessThenBeginTime(Date deleteTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLessThenBeginTime.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // The comparison is strict: with a cutoff of 5000, a row at 4999 is deleted and a row at 5000
    // is kept. A null cutoff binds NULL, and since "beginTime < NULL" matches nothing, no rows are
    // deleted; rows with a NULL beginTime are never deleted.
    _tmp = __converters.dateToTimeStamp(deleteTime);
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
      // The statement is released after endTransaction, inside finally, so it returns for reuse
      // even when the delete throws.
      __preparedStmtOfDeleteLessThenBeginTime.release(_stmt);
    }
  }

  @Override
  public List<Event_Aftercur_alarm> queryAll() {
    final String _sql = "SELECT * FROM tbl_event_aftercur_alarm ORDER BY beginTime DESC";
    // The second argument is the number of bound parameters (none here). The query comes from
    // Room's pool and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop. A missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final List<Event_Aftercur_alarm> _result = new ArrayList<Event_Aftercur_alarm>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event_Aftercur_alarm _item;
        final Date _tmpBeginTime;
        final Long _tmp;
        // isNull is checked first because getLong on a NULL cell reads 0, which would turn a
        // missing time into the epoch instead of null.
        if (_cursor.isNull(_cursorIndexOfBeginTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfBeginTime);
        }
        _tmpBeginTime = __converters.fromTimestamp(_tmp);
        final Date _tmpEndTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _tmpEndTime = __converters.fromTimestamp(_tmp_1);
        // The two times go through the constructor and the id is set afterwards. A NULL _id stays
        // null rather than becoming 0.
        _item = new Event_Aftercur_alarm(_tmpBeginTime,_tmpEndTime);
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
  public List<Event_Aftercur_alarm> queryByBeginTime(Date start, Date end) {
    final String _sql = "SELECT * FROM tbl_event_aftercur_alarm WHERE beginTime BETWEEN ? AND ? ORDER BY beginTime DESC";
    // Two bound parameters: start and end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimeStamp(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // For example, start 1000 and end 2000 return rows with beginTime from 1000 to 2000 inclusive,
    // newest first. A null bound, or a start later than the end, returns an empty list.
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final List<Event_Aftercur_alarm> _result = new ArrayList<Event_Aftercur_alarm>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event_Aftercur_alarm _item;
        final Date _tmpBeginTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBeginTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfBeginTime);
        }
        _tmpBeginTime = __converters.fromTimestamp(_tmp_2);
        final Date _tmpEndTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _tmpEndTime = __converters.fromTimestamp(_tmp_3);
        _item = new Event_Aftercur_alarm(_tmpBeginTime,_tmpEndTime);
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
  public Date queryMaxBeginTime() {
    final String _sql = "SELECT MAX(beginTime) FROM tbl_event_aftercur_alarm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      // An aggregate without GROUP BY gives exactly one row, so on an empty table that row holds
      // NULL and the method returns null.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        // MAX compares the stored milliseconds, so the result is the latest begin time.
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
