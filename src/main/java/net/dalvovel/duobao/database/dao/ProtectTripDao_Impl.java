/*
 * Implements ProtectTripDao over Room for trip event rows in tbl_event_protect_trip, each holding
 * reason, phase, happenTime, a nullable integer value and six float columns. Writes go through
 * statements built once for the object's life: an insertion adapter and two shared DELETE
 * statements, each run in a transaction that commits only if execution finishes without throwing.
 * Reads take a pooled query, bind happenTime bounds as Long timestamps through the shared
 * Converters, and map each cursor row into a new Event_protect_trip. The cursor is closed and the
 * query released in finally. Lists come back newest first by happenTime.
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
import net.dalvovel.duobao.database.entity.Event_protect_trip;

@SuppressWarnings("unchecked")
public final class ProtectTripDao_Impl implements ProtectTripDao {
  /**
   * Database that every statement and query runs against; it also owns the transactions opened by
   * insert and the delete methods.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR ABORT, so a constraint conflict throws instead of replacing or skipping the
   * row.
   */
  private final EntityInsertionAdapter<Event_protect_trip> __insertionAdapterOfEvent_protect_trip;

  /**
   * Converts between Date and the Long stored in happenTime, both when binding parameters and when
   * reading rows.
   */
  private final Converters __converters = new Converters();

  /**
   * Shared statements are acquired before use and released after, so one compiled DELETE is reused
   * across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLessThenHappenTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProtectTripDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent_protect_trip = new EntityInsertionAdapter<Event_protect_trip>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders in the same order as the column list; bind must fill positions 1 to
        // 11 to match.
        return "INSERT OR ABORT INTO `tbl_event_protect_trip` (`_id`,`reason`,`phase`,`happenTime`,`before_aftercur_value`,`before_a_voltage_value`,`before_b_voltage_value`,`before_c_voltage_value`,`before_a_current_value`,`before_b_current_value`,`before_c_current_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event_protect_trip value) {
        // Boxed fields get an explicit NULL when they are null, because bindLong takes a primitive
        // and unboxing null would throw NullPointerException.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getReason() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getReason());
        }
        if (value.getPhase() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPhase());
        }
        final Long _tmp;
        // happenTime is stored as the Long the converter produces, and a null result is written as
        // NULL.
        _tmp = __converters.dateToTimeStamp(value.getHappenTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getBefore_aftercur_value() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBefore_aftercur_value());
        }
        // The six float readings are primitives, so they need no null check; each is widened to
        // double for binding and read back later with getFloat.
        stmt.bindDouble(6, value.getBefore_a_voltage_value());
        stmt.bindDouble(7, value.getBefore_b_voltage_value());
        stmt.bindDouble(8, value.getBefore_c_voltage_value());
        stmt.bindDouble(9, value.getBefore_a_current_value());
        stmt.bindDouble(10, value.getBefore_b_current_value());
        stmt.bindDouble(11, value.getBefore_c_current_value());
      }
    };
    // Strictly less-than, so a row whose happenTime equals deleteTime survives.
    this.__preparedStmtOfDeleteLessThenHappenTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_event_protect_trip WHERE happenTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_event_protect_trip";
        return _query;
      }
    };
  }

  @Override
  public void insert(Event_protect_trip... events) {
    // Room refuses this blocking call when it is made from inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All events are written in one transaction. If any row fails, the exception skips
      // setTransactionSuccessful and endTransaction rolls back every row of this call, including
      // rows already inserted.
      __insertionAdapterOfEvent_protect_trip.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLessThenHappenTime(Date deleteTime) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, which must go back through release in finally even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLessThenHappenTime.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimeStamp(deleteTime);
    // A null timestamp binds NULL, and happenTime < NULL is never true in SQL, so no rows are
    // deleted.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    // Binding happens before the transaction opens; only the execution itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so a failing delete still returns the statement for the next call.
      __preparedStmtOfDeleteLessThenHappenTime.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // There are no parameters to bind; the whole table is cleared in one transaction.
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
  public List<Event_protect_trip> queryAll() {
    final String _sql = "SELECT * FROM tbl_event_protect_trip ORDER BY happenTime DESC";
    // Pooled query with zero arguments; it must be released after the cursor is closed, which the
    // finally block guarantees.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied (false), and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by column name once, before the loop; a missing column throws rather
      // than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "phase");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final int _cursorIndexOfBeforeAftercurValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_aftercur_value");
      final int _cursorIndexOfBeforeAVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_a_voltage_value");
      final int _cursorIndexOfBeforeBVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_b_voltage_value");
      final int _cursorIndexOfBeforeCVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_c_voltage_value");
      final int _cursorIndexOfBeforeACurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_a_current_value");
      final int _cursorIndexOfBeforeBCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_b_current_value");
      final int _cursorIndexOfBeforeCCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_c_current_value");
      // The list is presized to the row count so it does not grow while it fills.
      final List<Event_protect_trip> _result = new ArrayList<Event_protect_trip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event_protect_trip _item;
        final Byte _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          // The stored integer is read as a short and narrowed to byte, so only -128 to 127
          // survive intact; for example, 200 becomes -56.
          _tmpReason = (byte) _cursor.getShort(_cursorIndexOfReason);
        }
        final Byte _tmpPhase;
        if (_cursor.isNull(_cursorIndexOfPhase)) {
          _tmpPhase = null;
        } else {
          _tmpPhase = (byte) _cursor.getShort(_cursorIndexOfPhase);
        }
        final Date _tmpHappenTime;
        final Long _tmp;
        // A NULL happenTime passes null to fromTimestamp instead of reading 0 with getLong.
        if (_cursor.isNull(_cursorIndexOfHappenTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfHappenTime);
        }
        _tmpHappenTime = __converters.fromTimestamp(_tmp);
        final Integer _tmpBefore_aftercur_value;
        if (_cursor.isNull(_cursorIndexOfBeforeAftercurValue)) {
          _tmpBefore_aftercur_value = null;
        } else {
          _tmpBefore_aftercur_value = _cursor.getInt(_cursorIndexOfBeforeAftercurValue);
        }
        final float _tmpBefore_a_voltage_value;
        // Float columns are read without a NULL check because the constructor takes primitive
        // floats.
        _tmpBefore_a_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeAVoltageValue);
        final float _tmpBefore_b_voltage_value;
        _tmpBefore_b_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeBVoltageValue);
        final float _tmpBefore_c_voltage_value;
        _tmpBefore_c_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeCVoltageValue);
        final float _tmpBefore_a_current_value;
        _tmpBefore_a_current_value = _cursor.getFloat(_cursorIndexOfBeforeACurrentValue);
        final float _tmpBefore_b_current_value;
        _tmpBefore_b_current_value = _cursor.getFloat(_cursorIndexOfBeforeBCurrentValue);
        final float _tmpBefore_c_current_value;
        _tmpBefore_c_current_value = _cursor.getFloat(_cursorIndexOfBeforeCCurrentValue);
        // The constructor takes every column except _id, which is set afterwards through set_id.
        _item = new Event_protect_trip(_tmpReason,_tmpPhase,_tmpHappenTime,_tmpBefore_aftercur_value,_tmpBefore_a_voltage_value,_tmpBefore_b_voltage_value,_tmpBefore_c_voltage_value,_tmpBefore_a_current_value,_tmpBefore_b_current_value,_tmpBefore_c_current_value);
        final Integer _tmp_id;
        // A NULL _id leaves the entity's id null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.set_id(_tmp_id);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer queryCountByHappenTime(Date start, Date end) {
    // BETWEEN is inclusive at both ends: with stored bounds 1000 and 2000, rows at 1000 and at
    // 2000 are both counted.
    final String _sql = "SELECT COUNT(*) FROM tbl_event_protect_trip WHERE happenTime BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimeStamp(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The second placeholder takes end. If start is later than end, for example 2000 and 1000, no
    // value lies between them and the count is 0.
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
      // COUNT(*) returns exactly one row, so this yields a number, 0 when nothing matches; the
      // null paths only cover a missing row or a NULL cell.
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
  public List<Event_protect_trip> queryByHappenTime(Date start, Date end) {
    // Uses the same inclusive range as queryCountByHappenTime, so with the same bounds and
    // unchanged data the list size equals that count.
    final String _sql = "SELECT * FROM tbl_event_protect_trip WHERE happenTime BETWEEN ? AND ? ORDER BY happenTime DESC";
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "phase");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final int _cursorIndexOfBeforeAftercurValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_aftercur_value");
      final int _cursorIndexOfBeforeAVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_a_voltage_value");
      final int _cursorIndexOfBeforeBVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_b_voltage_value");
      final int _cursorIndexOfBeforeCVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_c_voltage_value");
      final int _cursorIndexOfBeforeACurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_a_current_value");
      final int _cursorIndexOfBeforeBCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_b_current_value");
      final int _cursorIndexOfBeforeCCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_c_current_value");
      final List<Event_protect_trip> _result = new ArrayList<Event_protect_trip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event_protect_trip _item;
        final Byte _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          _tmpReason = (byte) _cursor.getShort(_cursorIndexOfReason);
        }
        final Byte _tmpPhase;
        if (_cursor.isNull(_cursorIndexOfPhase)) {
          _tmpPhase = null;
        } else {
          _tmpPhase = (byte) _cursor.getShort(_cursorIndexOfPhase);
        }
        final Date _tmpHappenTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHappenTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfHappenTime);
        }
        // NULL happenTime is handed to the converter as null, as in queryAll.
        _tmpHappenTime = __converters.fromTimestamp(_tmp_2);
        final Integer _tmpBefore_aftercur_value;
        if (_cursor.isNull(_cursorIndexOfBeforeAftercurValue)) {
          _tmpBefore_aftercur_value = null;
        } else {
          _tmpBefore_aftercur_value = _cursor.getInt(_cursorIndexOfBeforeAftercurValue);
        }
        final float _tmpBefore_a_voltage_value;
        _tmpBefore_a_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeAVoltageValue);
        final float _tmpBefore_b_voltage_value;
        _tmpBefore_b_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeBVoltageValue);
        final float _tmpBefore_c_voltage_value;
        _tmpBefore_c_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeCVoltageValue);
        final float _tmpBefore_a_current_value;
        _tmpBefore_a_current_value = _cursor.getFloat(_cursorIndexOfBeforeACurrentValue);
        final float _tmpBefore_b_current_value;
        _tmpBefore_b_current_value = _cursor.getFloat(_cursorIndexOfBeforeBCurrentValue);
        final float _tmpBefore_c_current_value;
        _tmpBefore_c_current_value = _cursor.getFloat(_cursorIndexOfBeforeCCurrentValue);
        // This row mapping repeats the one in queryAll, so a column change must be made in both.
        _item = new Event_protect_trip(_tmpReason,_tmpPhase,_tmpHappenTime,_tmpBefore_aftercur_value,_tmpBefore_a_voltage_value,_tmpBefore_b_voltage_value,_tmpBefore_c_voltage_value,_tmpBefore_a_current_value,_tmpBefore_b_current_value,_tmpBefore_c_current_value);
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
    // MAX over an empty table, or over only NULL happenTime values, returns one row holding NULL.
    final String _sql = "SELECT MAX(happenTime) FROM tbl_event_protect_trip";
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
        // That NULL reaches fromTimestamp as null, and whatever it returns for null becomes the
        // result.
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
