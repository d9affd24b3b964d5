/*
 * Runs the SQL for peak records against tbl_record_peak_after_current. The constructor builds
 * reusable insert, update and delete-all statements over one RoomDatabase. Each query method binds
 * its arguments, reads a cursor into Record_PeakAfterCur objects or a single int, then closes the
 * cursor and releases the statement. Date arguments pass through the shared Converters into Long
 * values before binding, while the flag and happenTime lookup binds its long directly. Writes run
 * inside a transaction, so a batch either commits as a whole or rolls back.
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
import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.database.converter.Converters;
import net.dalvovel.duobao.database.entity.Record_PeakAfterCur;

/**
 * The interface's queries run here against the table and column that AppDatabase_Impl creates
 * (tbl_record_peak_after_current, peakValue).
 */
@SuppressWarnings("unchecked")
public final class PeakAfterCurDao_Impl implements PeakAfterCurDao {
  /**
   * Every statement, cursor and transaction in this class goes through this database; it is passed
   * in by the caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR ABORT statement and its binding logic used by insert().
   */
  private final EntityInsertionAdapter<Record_PeakAfterCur> __insertionAdapterOfRecord_PeakAfterCur;

  /**
   * Turns Date query bounds into the Long values compared against happenTime; it is used only when
   * binding query arguments.
   */
  private final Converters __converters = new Converters();

  /**
   * Holds the UPDATE statement used by update(); each row is located by the entity's own _id.
   */
  private final EntityDeletionOrUpdateAdapter<Record_PeakAfterCur> __updateAdapterOfRecord_PeakAfterCur;

  /**
   * Compiled DELETE shared across calls to deleteAll(); every acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PeakAfterCurDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord_PeakAfterCur = new EntityInsertionAdapter<Record_PeakAfterCur>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 5 in bind() below, so changing one
        // requires changing the other.
        return "INSERT OR ABORT INTO `tbl_record_peak_after_current` (`_id`,`maxPhase`,`flag`,`peakValue`,`happenTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_PeakAfterCur value) {
        // get_id() is a boxed value; binding NULL explicitly avoids unboxing a null into bindLong.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        stmt.bindLong(2, value.getMaxPhase());
        stmt.bindLong(3, value.getFlag());
        stmt.bindLong(4, value.getPeakValue());
        stmt.bindLong(5, value.getHappenTime());
      }
    };
    this.__updateAdapterOfRecord_PeakAfterCur = new EntityDeletionOrUpdateAdapter<Record_PeakAfterCur>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, _id included, with the entity's current values,
        // while index 6 is the WHERE key.
        return "UPDATE OR ABORT `tbl_record_peak_after_current` SET `_id` = ?,`maxPhase` = ?,`flag` = ?,`peakValue` = ?,`happenTime` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_PeakAfterCur value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        stmt.bindLong(2, value.getMaxPhase());
        stmt.bindLong(3, value.getFlag());
        stmt.bindLong(4, value.getPeakValue());
        stmt.bindLong(5, value.getHappenTime());
        // Parameter 6 selects the row; with a null _id the test `_id = NULL` is never true in SQL,
        // so no row changes and no error is raised.
        if (value.get_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.get_id());
        }
      }
    };
    // No WHERE clause, so every row of the table is removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_record_peak_after_current";
        return _query;
      }
    };
  }

  @Override
  public int findMaxRecordPerDay(Date beginTime, Date endTime) {
    // Largest peakValue among rows whose happenTime lies in the inclusive range; both bounds are
    // compared as stored Long values.
    final String _sql = "SELECT MAX(peakValue) FROM tbl_record_peak_after_current WHERE happenTime BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // If the converter yields null, NULL is bound, and BETWEEN with a NULL bound matches no rows.
    _tmp = __converters.dateToTimeStamp(beginTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __converters.dateToTimeStamp(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Room check that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means no cancellation signal is
    // attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY always returns one row, so an empty range still passes
      // moveToFirst and getInt reads a NULL column; the 0 below is reached only when the cursor
      // has no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor closes before the statement goes back to Room's shared pool, and both steps run
      // even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Record_PeakAfterCur> findMaxRecordByDay(Date beginTime, Date endTime) {
    // Returns at most one record, the one with the highest peakValue in the range; among equal
    // peaks SQLite may return any of them, and an empty range gives an empty list.
    final String _sql = "SELECT * FROM tbl_record_peak_after_current WHERE happenTime BETWEEN ? AND ? ORDER BY peakValue DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimeStamp(beginTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __converters.dateToTimeStamp(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; each lookup throws if the result
      // lacks that column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMaxPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPhase");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      // The list is sized to the row count up front, so adding rows never makes it grow.
      final List<Record_PeakAfterCur> _result = new ArrayList<Record_PeakAfterCur>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakAfterCur _item;
        final int _tmpMaxPhase;
        _tmpMaxPhase = _cursor.getInt(_cursorIndexOfMaxPhase);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpPeakValue;
        _tmpPeakValue = _cursor.getInt(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        // The constructor takes flag, maxPhase, peakValue, happenTime, an order that differs from
        // the column order; swapping arguments would silently mix up fields.
        _item = new Record_PeakAfterCur(_tmpFlag,_tmpMaxPhase,_tmpPeakValue,_tmpHappenTime);
        final Integer _tmp_id;
        // A NULL _id stays null on the entity instead of taking whatever getInt returns for NULL.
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
  public List<Record_PeakAfterCur> findAllMaxRecord() {
    // Every row tying for the highest peakValue in the whole table; for example, peaks 5, 9, 9
    // return both rows holding 9. On an empty table the subquery is NULL, equality with NULL never
    // holds, and the list comes back empty.
    final String _sql = "SELECT * FROM tbl_record_peak_after_current WHERE peakValue = (SELECT Max(peakValue) FROM tbl_record_peak_after_current)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMaxPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPhase");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Record_PeakAfterCur> _result = new ArrayList<Record_PeakAfterCur>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakAfterCur _item;
        final int _tmpMaxPhase;
        _tmpMaxPhase = _cursor.getInt(_cursorIndexOfMaxPhase);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpPeakValue;
        _tmpPeakValue = _cursor.getInt(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        _item = new Record_PeakAfterCur(_tmpFlag,_tmpMaxPhase,_tmpPeakValue,_tmpHappenTime);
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
  public int findMinRecordPerDay(Date beginTime, Date endTime) {
    // Same as findMaxRecordPerDay but with MIN; the one-row aggregate and NULL-bound rules apply
    // unchanged.
    final String _sql = "SELECT MIN(peakValue) FROM tbl_record_peak_after_current WHERE happenTime BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimeStamp(beginTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __converters.dateToTimeStamp(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // As in the MAX query, an empty range still yields one row whose column is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Record_PeakAfterCur> findMinRecordByDay(Date beginTime, Date endTime) {
    // Ascending order, so LIMIT 1 keeps the lowest peakValue in the range; ties and empty ranges
    // behave as in findMaxRecordByDay.
    final String _sql = "SELECT * FROM tbl_record_peak_after_current WHERE happenTime BETWEEN ? AND ? ORDER BY peakValue LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimeStamp(beginTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __converters.dateToTimeStamp(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMaxPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPhase");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Record_PeakAfterCur> _result = new ArrayList<Record_PeakAfterCur>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakAfterCur _item;
        final int _tmpMaxPhase;
        _tmpMaxPhase = _cursor.getInt(_cursorIndexOfMaxPhase);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpPeakValue;
        _tmpPeakValue = _cursor.getInt(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        _item = new Record_PeakAfterCur(_tmpFlag,_tmpMaxPhase,_tmpPeakValue,_tmpHappenTime);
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
  public List<Record_PeakAfterCur> findAllMinRecord() {
    // All rows sharing the table-wide lowest peakValue; for example, peaks 3, 3, 7 return both
    // rows holding 3, and an empty table returns an empty list.
    final String _sql = "SELECT * FROM tbl_record_peak_after_current WHERE peakValue = (SELECT Min(peakValue) FROM tbl_record_peak_after_current)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMaxPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPhase");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Record_PeakAfterCur> _result = new ArrayList<Record_PeakAfterCur>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakAfterCur _item;
        final int _tmpMaxPhase;
        _tmpMaxPhase = _cursor.getInt(_cursorIndexOfMaxPhase);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpPeakValue;
        _tmpPeakValue = _cursor.getInt(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        _item = new Record_PeakAfterCur(_tmpFlag,_tmpMaxPhase,_tmpPeakValue,_tmpHappenTime);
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
  public List<Record_PeakAfterCur> findTotalRecord() {
    // The whole table with no ORDER BY, so rows arrive in whatever order SQLite produces.
    final String _sql = "SELECT * FROM tbl_record_peak_after_current";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMaxPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPhase");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Record_PeakAfterCur> _result = new ArrayList<Record_PeakAfterCur>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakAfterCur _item;
        final int _tmpMaxPhase;
        _tmpMaxPhase = _cursor.getInt(_cursorIndexOfMaxPhase);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpPeakValue;
        _tmpPeakValue = _cursor.getInt(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        _item = new Record_PeakAfterCur(_tmpFlag,_tmpMaxPhase,_tmpPeakValue,_tmpHappenTime);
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
  public List<Record_PeakAfterCur> findRecordByHappentimeAndFlag(int flag, long happenTime) {
    // Exact match on both columns; happenTime is bound as the raw long without going through
    // Converters, so callers must pass it in the same units the rows store.
    final String _sql = "SELECT * FROM tbl_record_peak_after_current WHERE flag=? AND happenTime=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flag);
    _argIndex = 2;
    _statement.bindLong(_argIndex, happenTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMaxPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPhase");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Record_PeakAfterCur> _result = new ArrayList<Record_PeakAfterCur>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakAfterCur _item;
        final int _tmpMaxPhase;
        _tmpMaxPhase = _cursor.getInt(_cursorIndexOfMaxPhase);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpPeakValue;
        _tmpPeakValue = _cursor.getInt(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        _item = new Record_PeakAfterCur(_tmpFlag,_tmpMaxPhase,_tmpPeakValue,_tmpHappenTime);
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
  public void insert(Record_PeakAfterCur... events) {
    // The check runs before beginTransaction, so misuse fails before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Events are inserted one after another; if one breaks a constraint, OR ABORT throws,
      // setTransactionSuccessful is skipped, and endTransaction rolls back the earlier inserts
      // too.
      __insertionAdapterOfRecord_PeakAfterCur.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it always returns to the shared holder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, since the method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void update(Record_PeakAfterCur... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per record; the enclosing transaction makes
      // the batch atomic, so an abort on any record undoes all of them.
      __updateAdapterOfRecord_PeakAfterCur.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
