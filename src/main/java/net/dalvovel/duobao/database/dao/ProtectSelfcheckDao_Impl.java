/*
 * Stores and reads protection self-check rows in the SQLite table tbl_event_protect_selfcheck
 * through Room. Writes bind an entity's twelve columns by position, and reads rebuild entities
 * column by column. checkTime passes through the shared Converters in both directions, and every
 * time-range parameter goes through the same conversion. Inserts and deletes each run inside their
 * own transaction on the RoomDatabase handed to the constructor. Deletes reuse statements that are
 * compiled once and borrowed per call; each read query is acquired and released within its own
 * method.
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
import net.dalvovel.duobao.database.entity.Event_protect_selfcheck;

/**
 * Implements ProtectSelfcheckDao against a single RoomDatabase, which every method uses for its
 * transactions and queries.
 */
public final class ProtectSelfcheckDao_Impl implements ProtectSelfcheckDao {
  private final RoomDatabase __db;

  /**
   * Binds one Event_protect_selfcheck per row for insert; with INSERT OR ABORT, a row that breaks
   * a table constraint makes the statement fail instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<Event_protect_selfcheck> __insertionAdapterOfEvent_protect_selfcheck;

  /**
   * Used both for writing (dateToTimeStamp) and for reading (fromTimestamp), so stored checkTime
   * values and range parameters are compared in the same numeric form; changing one direction
   * without the other would make range deletes and queries compare mismatched numbers.
   */
  private final Converters __converters = new Converters();

  /**
   * Statement compiled once and shared; each call must acquire it and release it afterwards so
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLessThenCheckTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProtectSelfcheckDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent_protect_selfcheck = new EntityInsertionAdapter<Event_protect_selfcheck>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the bind indexes: _id is 1, result 2, checkTime 3, and so on
        // up to before_c_current_value at 12.
        return "INSERT OR ABORT INTO `tbl_event_protect_selfcheck` (`_id`,`result`,`checkTime`,`checkType`,`before_phase`,`before_aftercur_value`,`before_a_voltage_value`,`before_b_voltage_value`,`before_c_voltage_value`,`before_a_current_value`,`before_b_current_value`,`before_c_current_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event_protect_selfcheck value) {
        // Every entity field is a nullable wrapper, so each one is checked and a null field is
        // stored as SQL NULL instead of being unboxed.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getResult() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getResult());
        }
        final Long _tmp;
        // If the converter yields null, checkTime is stored as NULL, and such a row never matches
        // "checkTime < ?" or BETWEEN, because SQL comparisons with NULL are never true.
        _tmp = __converters.dateToTimeStamp(value.getCheckTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getCheckType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCheckType());
        }
        if (value.getBefore_phase() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBefore_phase());
        }
        if (value.getBefore_aftercur_value() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBefore_aftercur_value());
        }
        // The six measurement values are bound as doubles; widening a Float to double is exact, so
        // the stored value equals the float that was held.
        if (value.getBefore_a_voltage_value() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getBefore_a_voltage_value());
        }
        if (value.getBefore_b_voltage_value() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getBefore_b_voltage_value());
        }
        if (value.getBefore_c_voltage_value() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getBefore_c_voltage_value());
        }
        if (value.getBefore_a_current_value() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getBefore_a_current_value());
        }
        if (value.getBefore_b_current_value() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getBefore_b_current_value());
        }
        if (value.getBefore_c_current_value() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getBefore_c_current_value());
        }
      }
    };
    this.__preparedStmtOfDeleteLessThenCheckTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_event_protect_selfcheck WHERE checkTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_event_protect_selfcheck";
        return _query;
      }
    };
  }

  /**
   * Inserts every given row in one transaction: if any row fails, the exception skips
   * setTransactionSuccessful and endTransaction rolls back all rows of this call. An empty array
   * commits an empty transaction.
   */
  @Override
  public void insert(Event_protect_selfcheck... checks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent_protect_selfcheck.insert(checks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes rows whose stored checkTime is strictly below the converted deleteTime. For example,
   * with deleteTime converted to 1000, a row at 999 is removed and a row at 1000 is kept. If the
   * converter returns null, NULL is bound and nothing matches.
   */
  @Override
  public void deleteLessThenCheckTime(Date deleteTime) {
    __db.assertNotSuspendingTransaction();
    // The parameter is bound before the transaction starts; the statement is only executed inside
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLessThenCheckTime.acquire();
    int _argIndex = 1;
    final Long _tmp;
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
      // Ending the transaction before releasing the statement keeps the shared statement held
      // until the delete is committed or rolled back; the finally block returns it even when the
      // delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteLessThenCheckTime.release(_stmt);
    }
  }

  /**
   * Removes every row in one transaction, using the shared statement with no parameters.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Returns every row, newest checkTime first; an empty table yields an empty list, not null.
   */
  @Override
  public List<Event_protect_selfcheck> queryAll() {
    final String _sql = "SELECT * FROM tbl_event_protect_selfcheck ORDER BY checkTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a name is missing, so renaming a column means updating these strings.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfBeforePhase = CursorUtil.getColumnIndexOrThrow(_cursor, "before_phase");
      final int _cursorIndexOfBeforeAftercurValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_aftercur_value");
      final int _cursorIndexOfBeforeAVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_a_voltage_value");
      final int _cursorIndexOfBeforeBVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_b_voltage_value");
      final int _cursorIndexOfBeforeCVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_c_voltage_value");
      final int _cursorIndexOfBeforeACurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_a_current_value");
      final int _cursorIndexOfBeforeBCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_b_current_value");
      final int _cursorIndexOfBeforeCCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_c_current_value");
      // Sized from the cursor's row count so the list does not grow while rows are added.
      final List<Event_protect_selfcheck> _result = new ArrayList<Event_protect_selfcheck>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event_protect_selfcheck _item;
        final Byte _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          // Read as a short and narrowed to byte: stored values from -128 to 127 come back
          // unchanged, and others wrap, e.g. 200 becomes -56.
          _tmpResult = (byte) _cursor.getShort(_cursorIndexOfResult);
        }
        final Date _tmpCheckTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCheckTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCheckTime);
        }
        // Both a null and a real timestamp are handed to the converter, which decides the
        // resulting Date.
        _tmpCheckTime = __converters.fromTimestamp(_tmp);
        final Byte _tmpCheckType;
        if (_cursor.isNull(_cursorIndexOfCheckType)) {
          _tmpCheckType = null;
        } else {
          _tmpCheckType = (byte) _cursor.getShort(_cursorIndexOfCheckType);
        }
        final Byte _tmpBefore_phase;
        if (_cursor.isNull(_cursorIndexOfBeforePhase)) {
          _tmpBefore_phase = null;
        } else {
          _tmpBefore_phase = (byte) _cursor.getShort(_cursorIndexOfBeforePhase);
        }
        final Integer _tmpBefore_aftercur_value;
        if (_cursor.isNull(_cursorIndexOfBeforeAftercurValue)) {
          _tmpBefore_aftercur_value = null;
        } else {
          // before_aftercur_value is the only integer measurement; the six voltage and current
          // columns below are read as floats.
          _tmpBefore_aftercur_value = _cursor.getInt(_cursorIndexOfBeforeAftercurValue);
        }
        final Float _tmpBefore_a_voltage_value;
        if (_cursor.isNull(_cursorIndexOfBeforeAVoltageValue)) {
          _tmpBefore_a_voltage_value = null;
        } else {
          _tmpBefore_a_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeAVoltageValue);
        }
        final Float _tmpBefore_b_voltage_value;
        if (_cursor.isNull(_cursorIndexOfBeforeBVoltageValue)) {
          _tmpBefore_b_voltage_value = null;
        } else {
          _tmpBefore_b_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeBVoltageValue);
        }
        final Float _tmpBefore_c_voltage_value;
        if (_cursor.isNull(_cursorIndexOfBeforeCVoltageValue)) {
          _tmpBefore_c_voltage_value = null;
        } else {
          _tmpBefore_c_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeCVoltageValue);
        }
        final Float _tmpBefore_a_current_value;
        if (_cursor.isNull(_cursorIndexOfBeforeACurrentValue)) {
          _tmpBefore_a_current_value = null;
        } else {
          _tmpBefore_a_current_value = _cursor.getFloat(_cursorIndexOfBeforeACurrentValue);
        }
        final Float _tmpBefore_b_current_value;
        if (_cursor.isNull(_cursorIndexOfBeforeBCurrentValue)) {
          _tmpBefore_b_current_value = null;
        } else {
          _tmpBefore_b_current_value = _cursor.getFloat(_cursorIndexOfBeforeBCurrentValue);
        }
        final Float _tmpBefore_c_current_value;
        if (_cursor.isNull(_cursorIndexOfBeforeCCurrentValue)) {
          _tmpBefore_c_current_value = null;
        } else {
          _tmpBefore_c_current_value = _cursor.getFloat(_cursorIndexOfBeforeCCurrentValue);
        }
        // The constructor takes the eleven non-key values in this exact order, so its parameter
        // order must stay in step with this call; _id is not a constructor argument and is set
        // afterwards.
        _item = new Event_protect_selfcheck(_tmpResult,_tmpCheckTime,_tmpCheckType,_tmpBefore_phase,_tmpBefore_aftercur_value,_tmpBefore_a_voltage_value,_tmpBefore_b_voltage_value,_tmpBefore_c_voltage_value,_tmpBefore_a_current_value,_tmpBefore_b_current_value,_tmpBefore_c_current_value);
        final Integer _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getInt(_cursorIndexOfId);
        }
        // Applies the row's key to the entity built above; a NULL key leaves it null.
        _item.set_id(_tmp_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if reading a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with checkTime between the converted start and end, both ends inclusive. For
   * example, start 1000 and end 2000 count rows at 1000, 1500 and 2000; if start is later than
   * end, the count is 0.
   */
  @Override
  public Integer queryCountByCheckTime(Date start, Date end) {
    final String _sql = "SELECT COUNT(*) FROM tbl_event_protect_selfcheck WHERE checkTime BETWEEN ? AND ?";
    // The second argument declares two bind slots, matching the two placeholders in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimeStamp(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The end bound goes into the second placeholder; swapping start and end would give an empty
    // range.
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
      // Only the first column of the first row is read.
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

  /**
   * Lists the rows whose checkTime lies in the inclusive range from start to end, newest first.
   * The row mapping is the same as in queryAll.
   */
  @Override
  public List<Event_protect_selfcheck> queryByCheckTime(Date start, Date end) {
    final String _sql = "SELECT * FROM tbl_event_protect_selfcheck WHERE checkTime BETWEEN ? AND ? ORDER BY checkTime DESC";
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
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfBeforePhase = CursorUtil.getColumnIndexOrThrow(_cursor, "before_phase");
      final int _cursorIndexOfBeforeAftercurValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_aftercur_value");
      final int _cursorIndexOfBeforeAVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_a_voltage_value");
      final int _cursorIndexOfBeforeBVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_b_voltage_value");
      final int _cursorIndexOfBeforeCVoltageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_c_voltage_value");
      final int _cursorIndexOfBeforeACurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_a_current_value");
      final int _cursorIndexOfBeforeBCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_b_current_value");
      final int _cursorIndexOfBeforeCCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "before_c_current_value");
      // Rows are built in cursor order, so the list keeps the descending checkTime order from the
      // query.
      final List<Event_protect_selfcheck> _result = new ArrayList<Event_protect_selfcheck>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event_protect_selfcheck _item;
        final Byte _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = (byte) _cursor.getShort(_cursorIndexOfResult);
        }
        final Date _tmpCheckTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCheckTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCheckTime);
        }
        // Same conversion as in queryAll; this temporary is renamed because _tmp and _tmp_1
        // already hold the two bound range values.
        _tmpCheckTime = __converters.fromTimestamp(_tmp_2);
        final Byte _tmpCheckType;
        if (_cursor.isNull(_cursorIndexOfCheckType)) {
          _tmpCheckType = null;
        } else {
          _tmpCheckType = (byte) _cursor.getShort(_cursorIndexOfCheckType);
        }
        final Byte _tmpBefore_phase;
        if (_cursor.isNull(_cursorIndexOfBeforePhase)) {
          _tmpBefore_phase = null;
        } else {
          _tmpBefore_phase = (byte) _cursor.getShort(_cursorIndexOfBeforePhase);
        }
        final Integer _tmpBefore_aftercur_value;
        if (_cursor.isNull(_cursorIndexOfBeforeAftercurValue)) {
          _tmpBefore_aftercur_value = null;
        } else {
          _tmpBefore_aftercur_value = _cursor.getInt(_cursorIndexOfBeforeAftercurValue);
        }
        final Float _tmpBefore_a_voltage_value;
        if (_cursor.isNull(_cursorIndexOfBeforeAVoltageValue)) {
          _tmpBefore_a_voltage_value = null;
        } else {
          _tmpBefore_a_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeAVoltageValue);
        }
        final Float _tmpBefore_b_voltage_value;
        if (_cursor.isNull(_cursorIndexOfBeforeBVoltageValue)) {
          _tmpBefore_b_voltage_value = null;
        } else {
          _tmpBefore_b_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeBVoltageValue);
        }
        final Float _tmpBefore_c_voltage_value;
        if (_cursor.isNull(_cursorIndexOfBeforeCVoltageValue)) {
          _tmpBefore_c_voltage_value = null;
        } else {
          _tmpBefore_c_voltage_value = _cursor.getFloat(_cursorIndexOfBeforeCVoltageValue);
        }
        final Float _tmpBefore_a_current_value;
        if (_cursor.isNull(_cursorIndexOfBeforeACurrentValue)) {
          _tmpBefore_a_current_value = null;
        } else {
          _tmpBefore_a_current_value = _cursor.getFloat(_cursorIndexOfBeforeACurrentValue);
        }
        final Float _tmpBefore_b_current_value;
        if (_cursor.isNull(_cursorIndexOfBeforeBCurrentValue)) {
          _tmpBefore_b_current_value = null;
        } else {
          _tmpBefore_b_current_value = _cursor.getFloat(_cursorIndexOfBeforeBCurrentValue);
        }
        final Float _tmpBefore_c_current_value;
        if (_cursor.isNull(_cursorIndexOfBeforeCCurrentValue)) {
          _tmpBefore_c_current_value = null;
        } else {
          _tmpBefore_c_current_value = _cursor.getFloat(_cursorIndexOfBeforeCCurrentValue);
        }
        // Same constructor order as in queryAll; the key is applied separately below.
        _item = new Event_protect_selfcheck(_tmpResult,_tmpCheckTime,_tmpCheckType,_tmpBefore_phase,_tmpBefore_aftercur_value,_tmpBefore_a_voltage_value,_tmpBefore_b_voltage_value,_tmpBefore_c_voltage_value,_tmpBefore_a_current_value,_tmpBefore_b_current_value,_tmpBefore_c_current_value);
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

  /**
   * Returns the latest stored checkTime. MAX skips NULL values, and on an empty table the single
   * result row holds NULL, which is passed to fromTimestamp like any other value.
   */
  @Override
  public Date queryMaxCheckTime() {
    final String _sql = "SELECT MAX(checkTime) FROM tbl_event_protect_selfcheck";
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
        // The stored long is turned back into a Date by the same converter used when writing, so
        // the result is in the caller's terms and not in raw storage units.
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
