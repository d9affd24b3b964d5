/*
 * Implements the peak current DAO on a RoomDatabase. The constructor builds three reusable writers
 * bound to the same database: an insert adapter, an update adapter keyed on _id, and a shared
 * delete statement. Each write method wraps its work in one transaction that commits only if no
 * exception escapes. Each read acquires a pooled query, binds its arguments (Date arguments via
 * Converters), runs it, maps every row into a Record_PeakCurrent and releases the cursor and the
 * query in finally.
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
import net.dalvovel.duobao.database.entity.Record_PeakCurrent;

@SuppressWarnings("unchecked")
public final class PeakCurrentDao_Impl implements PeakCurrentDao {
  /**
   * Every statement, cursor and transaction in this class goes through this database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT and binds one record per row; used only by insert().
   */
  private final EntityInsertionAdapter<Record_PeakCurrent> __insertionAdapterOfRecord_PeakCurrent;

  /**
   * Used only by the two Date-range queries, to turn each Date bound into the Long that is
   * compared with happenTime.
   */
  private final Converters __converters = new Converters();

  /**
   * Runs the UPDATE once per record passed to update(); each record is matched by its _id.
   */
  private final EntityDeletionOrUpdateAdapter<Record_PeakCurrent> __updateAdapterOfRecord_PeakCurrent;

  /**
   * One DELETE statement kept for reuse; deleteAll() must release it after each acquire so that
   * later calls can get it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PeakCurrentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord_PeakCurrent = new EntityInsertionAdapter<Record_PeakCurrent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; because insert() holds every record in one
        // transaction and skips setTransactionSuccessful on that exception, rows already written
        // in the same call are rolled back too.
        return "INSERT OR ABORT INTO `tbl_record_peak_current` (`_id`,`flag`,`peakValue`,`happenTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_PeakCurrent value) {
        // The id is a boxed Integer, so a record with no id binds SQL NULL here instead of being
        // unboxed.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        stmt.bindLong(2, value.getFlag());
        // Bound as a double but read back with getFloat in every query below, so readers only ever
        // see float precision.
        stmt.bindDouble(3, value.getPeakValue());
        // happenTime is stored as a plain long; the Date-range queries compare against this column
        // after converting their Dates.
        stmt.bindLong(4, value.getHappenTime());
      }
    };
    this.__updateAdapterOfRecord_PeakCurrent = new EntityDeletionOrUpdateAdapter<Record_PeakCurrent>(__db) {
      @Override
      public String createQuery() {
        // Every column, _id included, is rewritten from the record, and the fifth parameter
        // selects the row; a null _id binds NULL there, and _id = NULL matches no row, so such a
        // record changes nothing.
        return "UPDATE OR ABORT `tbl_record_peak_current` SET `_id` = ?,`flag` = ?,`peakValue` = ?,`happenTime` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_PeakCurrent value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        stmt.bindLong(2, value.getFlag());
        stmt.bindDouble(3, value.getPeakValue());
        stmt.bindLong(4, value.getHappenTime());
        // Second binding of the same id, this time for the WHERE clause; the first binding only
        // sets the column.
        if (value.get_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.get_id());
        }
      }
    };
    // The delete has no parameters, so a single compiled statement can be shared between calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_record_peak_current";
        return _query;
      }
    };
  }

  @Override
  public List<Record_PeakCurrent> findRecordByHappentimeAndFlag(int flag, long happenTime) {
    final String _sql = "SELECT * FROM tbl_record_peak_current WHERE flag = ? AND happenTime = ?";
    // The 2 is the number of bind arguments; the query comes from a shared pool and must be
    // released, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flag);
    _argIndex = 2;
    _statement.bindLong(_argIndex, happenTime);
    // Checks that this blocking call is not made inside a suspending Room transaction; it throws
    // rather than run there.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it is, without copying it into memory, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      // Sized to the row count; a query with no matches returns this empty list, never null.
      final List<Record_PeakCurrent> _result = new ArrayList<Record_PeakCurrent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakCurrent _item;
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final float _tmpPeakValue;
        _tmpPeakValue = _cursor.getFloat(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        // The constructor takes no id, so the id is set afterwards from the same row.
        _item = new Record_PeakCurrent(_tmpFlag,_tmpPeakValue,_tmpHappenTime);
        final Integer _tmp_id;
        // isNull is checked first because getInt cannot report NULL; this keeps a missing id as
        // null rather than a number.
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
      // Runs even if mapping throws, so the cursor is closed and the pooled query is handed back
      // on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(Record_PeakCurrent... records) {
    // All records in one call share one transaction; an empty array commits without writing
    // anything.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord_PeakCurrent.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Record_PeakCurrent... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each record runs the UPDATE once; the count of changed rows is not returned, so a record
      // whose _id matches nothing is skipped silently.
      __updateAdapterOfRecord_PeakCurrent.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and given back only after
    // endTransaction, whether or not the delete succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of both flags; the count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Record_PeakCurrent> findTotalRecord() {
    // Returns rows of both flags together; with no ORDER BY, their order is whatever SQLite
    // yields.
    final String _sql = "SELECT * FROM tbl_record_peak_current";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Record_PeakCurrent> _result = new ArrayList<Record_PeakCurrent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakCurrent _item;
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final float _tmpPeakValue;
        _tmpPeakValue = _cursor.getFloat(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        _item = new Record_PeakCurrent(_tmpFlag,_tmpPeakValue,_tmpHappenTime);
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

  // flag 1 rows are the daily maxima and flag 0 rows the daily minima.
  @Override
  public List<Record_PeakCurrent> findAllMaxRecord() {
    // No bind arguments, so the pooled query is acquired with a count of 0.
    final String _sql = "SELECT * FROM tbl_record_peak_current WHERE flag = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Record_PeakCurrent> _result = new ArrayList<Record_PeakCurrent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakCurrent _item;
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final float _tmpPeakValue;
        _tmpPeakValue = _cursor.getFloat(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        _item = new Record_PeakCurrent(_tmpFlag,_tmpPeakValue,_tmpHappenTime);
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
  public List<Record_PeakCurrent> findAllMinRecord() {
    // Same mapping as findAllMaxRecord, with flag 0 fixed in the SQL instead of 1.
    final String _sql = "SELECT * FROM tbl_record_peak_current WHERE flag = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Record_PeakCurrent> _result = new ArrayList<Record_PeakCurrent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakCurrent _item;
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final float _tmpPeakValue;
        _tmpPeakValue = _cursor.getFloat(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        _item = new Record_PeakCurrent(_tmpFlag,_tmpPeakValue,_tmpHappenTime);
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
  public List<Record_PeakCurrent> findMaxRecordByDay(Date beginTime, Date endTime) {
    // BETWEEN includes both bounds: if the Dates convert to 1000 and 2000, rows with happenTime
    // 1000 or 2000 are returned and 2001 is not.
    final String _sql = "SELECT * FROM tbl_record_peak_current WHERE flag = 1 AND happenTime BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // If the converter yields null, NULL is bound, and BETWEEN with a NULL bound is never true, so
    // the result is empty.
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
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Record_PeakCurrent> _result = new ArrayList<Record_PeakCurrent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakCurrent _item;
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final float _tmpPeakValue;
        _tmpPeakValue = _cursor.getFloat(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        _item = new Record_PeakCurrent(_tmpFlag,_tmpPeakValue,_tmpHappenTime);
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
  public List<Record_PeakCurrent> findMinRecordByDay(Date beginTime, Date endTime) {
    // Mirror of findMaxRecordByDay for flag 0 rows, with the same inclusive bounds and null
    // handling.
    final String _sql = "SELECT * FROM tbl_record_peak_current WHERE flag = 0 AND happenTime BETWEEN ? AND ?";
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
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfPeakValue = CursorUtil.getColumnIndexOrThrow(_cursor, "peakValue");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final List<Record_PeakCurrent> _result = new ArrayList<Record_PeakCurrent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_PeakCurrent _item;
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final float _tmpPeakValue;
        _tmpPeakValue = _cursor.getFloat(_cursorIndexOfPeakValue);
        final long _tmpHappenTime;
        _tmpHappenTime = _cursor.getLong(_cursorIndexOfHappenTime);
        _item = new Record_PeakCurrent(_tmpFlag,_tmpPeakValue,_tmpHappenTime);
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
}
