/*
 * Stores and reads alarm-event rows of table tbl_event_gaojing through Room, implementing
 * GaoJingDao over the RoomDatabase passed to the constructor. The constructor builds an insert
 * adapter, a delete-by-id adapter, an update-by-id adapter and one shared range-delete statement,
 * and the public write methods run them inside a transaction each. The read methods acquire a
 * pooled RoomSQLiteQuery, bind any Date arguments, map every cursor row back into an
 * Event_GaoJing, and close the cursor and release the query in finally. One Converters instance
 * turns each Date into a Long on the way in and back into a Date on the way out.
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
import net.dalvovel.duobao.database.entity.Event_GaoJing;

@SuppressWarnings("unchecked")
public final class GaoJingDao_Impl implements GaoJingDao {
  /**
   * Database that every statement is compiled against and on which each write method begins and
   * ends its transaction.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR ABORT, so a constraint conflict on any row throws instead of replacing or
   * skipping that row.
   */
  private final EntityInsertionAdapter<Event_GaoJing> __insertionAdapterOfEvent_GaoJing;

  /**
   * Shared by writes (dateToTimeStamp) and reads (fromTimestamp), so happenTime is stored and
   * compared in the same Long form in every method.
   */
  private final Converters __converters = new Converters();

  /**
   * Matches rows by _id alone; no other field of the entity takes part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<Event_GaoJing> __deletionAdapterOfEvent_GaoJing;

  /**
   * Rewrites every column of the row whose _id equals the entity's _id.
   */
  private final EntityDeletionOrUpdateAdapter<Event_GaoJing> __updateAdapterOfEvent_GaoJing;

  /**
   * Compiled once and handed out through acquire/release, so repeated range deletes reuse the same
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLessThenHappentime;

  public GaoJingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent_GaoJing = new EntityInsertionAdapter<Event_GaoJing>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes used in bind: _id is 1, happenTime
        // is 5 and directOfCurrent is 13.
        return "INSERT OR ABORT INTO `tbl_event_gaojing` (`_id`,`gatePosChange`,`changeReason`,`faultPhase`,`happenTime`,`afterCurrentBeforeChange`,`phaseAVolBeforeChange`,`phaseBVolBeforeChange`,`phaseCVolBeforeChange`,`phaseACurBeforeChange`,`phaseBCurBeforeChange`,`phaseCCurBeforeChange`,`directOfCurrent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event_GaoJing value) {
        // Each nullable field binds SQL NULL when absent; integer fields widen to long through
        // bindLong.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getGatePosChange() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGatePosChange());
        }
        if (value.getChangeReason() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getChangeReason());
        }
        if (value.getFaultPhase() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFaultPhase());
        }
        final Long _tmp;
        // happenTime is the only field that goes through the converter; a null result binds NULL
        // like any other empty field.
        _tmp = __converters.dateToTimeStamp(value.getHappenTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getAfterCurrentBeforeChange() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAfterCurrentBeforeChange());
        }
        if (value.getPhaseAVolBeforeChange() == null) {
          stmt.bindNull(7);
        } else {
          // The six phase readings are bound with bindDouble, and the read methods bring them back
          // with getFloat.
          stmt.bindDouble(7, value.getPhaseAVolBeforeChange());
        }
        if (value.getPhaseBVolBeforeChange() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPhaseBVolBeforeChange());
        }
        if (value.getPhaseCVolBeforeChange() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPhaseCVolBeforeChange());
        }
        if (value.getPhaseACurBeforeChange() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPhaseACurBeforeChange());
        }
        if (value.getPhaseBCurBeforeChange() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getPhaseBCurBeforeChange());
        }
        if (value.getPhaseCCurBeforeChange() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getPhaseCCurBeforeChange());
        }
        if (value.getDirectOfCurrent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDirectOfCurrent());
        }
      }
    };
    this.__deletionAdapterOfEvent_GaoJing = new EntityDeletionOrUpdateAdapter<Event_GaoJing>(__db) {
      @Override
      public String createQuery() {
        // A null _id binds NULL, and `_id = NULL` is never true in SQL, so an entity without an id
        // deletes nothing.
        return "DELETE FROM `tbl_event_gaojing` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event_GaoJing value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
      }
    };
    this.__updateAdapterOfEvent_GaoJing = new EntityDeletionOrUpdateAdapter<Event_GaoJing>(__db) {
      @Override
      public String createQuery() {
        // Every column, _id included, is set from the entity; the 14th placeholder in the WHERE
        // clause selects the row to change.
        return "UPDATE OR ABORT `tbl_event_gaojing` SET `_id` = ?,`gatePosChange` = ?,`changeReason` = ?,`faultPhase` = ?,`happenTime` = ?,`afterCurrentBeforeChange` = ?,`phaseAVolBeforeChange` = ?,`phaseBVolBeforeChange` = ?,`phaseCVolBeforeChange` = ?,`phaseACurBeforeChange` = ?,`phaseBCurBeforeChange` = ?,`phaseCCurBeforeChange` = ?,`directOfCurrent` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event_GaoJing value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getGatePosChange() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGatePosChange());
        }
        if (value.getChangeReason() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getChangeReason());
        }
        if (value.getFaultPhase() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFaultPhase());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimeStamp(value.getHappenTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getAfterCurrentBeforeChange() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAfterCurrentBeforeChange());
        }
        if (value.getPhaseAVolBeforeChange() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPhaseAVolBeforeChange());
        }
        if (value.getPhaseBVolBeforeChange() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPhaseBVolBeforeChange());
        }
        if (value.getPhaseCVolBeforeChange() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPhaseCVolBeforeChange());
        }
        if (value.getPhaseACurBeforeChange() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPhaseACurBeforeChange());
        }
        if (value.getPhaseBCurBeforeChange() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getPhaseBCurBeforeChange());
        }
        if (value.getPhaseCCurBeforeChange() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getPhaseCCurBeforeChange());
        }
        if (value.getDirectOfCurrent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDirectOfCurrent());
        }
        // The 14th placeholder receives the same _id as the 1st, so the key is rewritten to its
        // own value, and an entity with a null _id matches no row.
        if (value.get_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.get_id());
        }
      }
    };
    this.__preparedStmtOfDeleteLessThenHappentime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: a row whose happenTime equals the cutoff is kept.
        final String _query = "DELETE FROM tbl_event_gaojing WHERE happenTime < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Event_GaoJing... events) {
    // Room check that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch. If the third of five entities aborts,
    // setTransactionSuccessful is skipped and endTransaction rolls back the first two as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent_GaoJing.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Event_GaoJing... events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity. The affected-row count it returns is not
      // passed on, so a caller cannot tell whether any row matched.
      __deletionAdapterOfEvent_GaoJing.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Event_GaoJing... events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per entity inside the same transaction, so a failure on one entity
      // rolls back the earlier ones; the count of changed rows is discarded.
      __updateAdapterOfEvent_GaoJing.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLessThenHappentime(final Date happenTime) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared slot before binding and must be given back in finally
    // so later calls can use it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLessThenHappentime.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // A null cutoff binds NULL, and `happenTime < NULL` is never true, so the call deletes no
    // rows.
    _tmp = __converters.dateToTimeStamp(happenTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method ignores.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and also runs on failure, so the shared statement never
      // stays checked out.
      __preparedStmtOfDeleteLessThenHappentime.release(_stmt);
    }
  }

  @Override
  public List<Event_GaoJing> queryAll() {
    // Newest event first; in SQLite a NULL happenTime sorts before any value ascending, so such
    // rows come last here.
    final String _sql = "SELECT * FROM tbl_event_gaojing ORDER BY happenTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGatePosChange = CursorUtil.getColumnIndexOrThrow(_cursor, "gatePosChange");
      final int _cursorIndexOfChangeReason = CursorUtil.getColumnIndexOrThrow(_cursor, "changeReason");
      final int _cursorIndexOfFaultPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "faultPhase");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final int _cursorIndexOfAfterCurrentBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "afterCurrentBeforeChange");
      final int _cursorIndexOfPhaseAVolBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseAVolBeforeChange");
      final int _cursorIndexOfPhaseBVolBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseBVolBeforeChange");
      final int _cursorIndexOfPhaseCVolBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseCVolBeforeChange");
      final int _cursorIndexOfPhaseACurBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseACurBeforeChange");
      final int _cursorIndexOfPhaseBCurBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseBCurBeforeChange");
      final int _cursorIndexOfPhaseCCurBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseCCurBeforeChange");
      final int _cursorIndexOfDirectOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "directOfCurrent");
      // Sized from the row count up front, so the list does not grow while rows are added.
      final List<Event_GaoJing> _result = new ArrayList<Event_GaoJing>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event_GaoJing _item;
        final Byte _tmpGatePosChange;
        if (_cursor.isNull(_cursorIndexOfGatePosChange)) {
          _tmpGatePosChange = null;
        } else {
          // Byte columns are read as short and narrowed to byte. Stored values in -128..127 come
          // back unchanged, while 200 would come back as -56.
          _tmpGatePosChange = (byte) _cursor.getShort(_cursorIndexOfGatePosChange);
        }
        final Byte _tmpChangeReason;
        if (_cursor.isNull(_cursorIndexOfChangeReason)) {
          _tmpChangeReason = null;
        } else {
          _tmpChangeReason = (byte) _cursor.getShort(_cursorIndexOfChangeReason);
        }
        final Byte _tmpFaultPhase;
        if (_cursor.isNull(_cursorIndexOfFaultPhase)) {
          _tmpFaultPhase = null;
        } else {
          _tmpFaultPhase = (byte) _cursor.getShort(_cursorIndexOfFaultPhase);
        }
        final Date _tmpHappenTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfHappenTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfHappenTime);
        }
        // The converter receives null for a NULL column, so the Date it returns for that case is
        // whatever fromTimestamp yields for null.
        _tmpHappenTime = __converters.fromTimestamp(_tmp);
        final Integer _tmpAfterCurrentBeforeChange;
        if (_cursor.isNull(_cursorIndexOfAfterCurrentBeforeChange)) {
          _tmpAfterCurrentBeforeChange = null;
        } else {
          _tmpAfterCurrentBeforeChange = _cursor.getInt(_cursorIndexOfAfterCurrentBeforeChange);
        }
        final Float _tmpPhaseAVolBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseAVolBeforeChange)) {
          _tmpPhaseAVolBeforeChange = null;
        } else {
          _tmpPhaseAVolBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseAVolBeforeChange);
        }
        final Float _tmpPhaseBVolBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseBVolBeforeChange)) {
          _tmpPhaseBVolBeforeChange = null;
        } else {
          _tmpPhaseBVolBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseBVolBeforeChange);
        }
        final Float _tmpPhaseCVolBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseCVolBeforeChange)) {
          _tmpPhaseCVolBeforeChange = null;
        } else {
          _tmpPhaseCVolBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseCVolBeforeChange);
        }
        final Float _tmpPhaseACurBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseACurBeforeChange)) {
          _tmpPhaseACurBeforeChange = null;
        } else {
          _tmpPhaseACurBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseACurBeforeChange);
        }
        final Float _tmpPhaseBCurBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseBCurBeforeChange)) {
          _tmpPhaseBCurBeforeChange = null;
        } else {
          _tmpPhaseBCurBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseBCurBeforeChange);
        }
        final Float _tmpPhaseCCurBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseCCurBeforeChange)) {
          _tmpPhaseCCurBeforeChange = null;
        } else {
          _tmpPhaseCCurBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseCCurBeforeChange);
        }
        final Byte _tmpDirectOfCurrent;
        if (_cursor.isNull(_cursorIndexOfDirectOfCurrent)) {
          _tmpDirectOfCurrent = null;
        } else {
          _tmpDirectOfCurrent = (byte) _cursor.getShort(_cursorIndexOfDirectOfCurrent);
        }
        // The constructor takes every column except _id, which is filled in just below through
        // set_id.
        _item = new Event_GaoJing(_tmpGatePosChange,_tmpChangeReason,_tmpFaultPhase,_tmpHappenTime,_tmpAfterCurrentBeforeChange,_tmpPhaseAVolBeforeChange,_tmpPhaseBVolBeforeChange,_tmpPhaseCVolBeforeChange,_tmpPhaseACurBeforeChange,_tmpPhaseBCurBeforeChange,_tmpPhaseCCurBeforeChange,_tmpDirectOfCurrent);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // _id is read with getInt into an Integer, although writes bind it with bindLong.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on normal return and on exceptions alike, so the cursor is closed and the query goes
      // back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Event_GaoJing> queryByHappentime(final Date startTime, final Date endTime) {
    // BETWEEN includes both ends. With start 1000 and end 2000, rows at 1000 and 2000 are
    // returned, and a start later than the end yields an empty list.
    final String _sql = "SELECT * FROM tbl_event_gaojing WHERE happenTime BETWEEN ? AND ? ORDER BY happenTime DESC";
    // Two placeholders are declared here, and both must be bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // A null start or end binds NULL, and a BETWEEN against NULL never matches, so the result is
    // an empty list.
    _tmp = __converters.dateToTimeStamp(startTime);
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
      final int _cursorIndexOfGatePosChange = CursorUtil.getColumnIndexOrThrow(_cursor, "gatePosChange");
      final int _cursorIndexOfChangeReason = CursorUtil.getColumnIndexOrThrow(_cursor, "changeReason");
      final int _cursorIndexOfFaultPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "faultPhase");
      final int _cursorIndexOfHappenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "happenTime");
      final int _cursorIndexOfAfterCurrentBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "afterCurrentBeforeChange");
      final int _cursorIndexOfPhaseAVolBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseAVolBeforeChange");
      final int _cursorIndexOfPhaseBVolBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseBVolBeforeChange");
      final int _cursorIndexOfPhaseCVolBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseCVolBeforeChange");
      final int _cursorIndexOfPhaseACurBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseACurBeforeChange");
      final int _cursorIndexOfPhaseBCurBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseBCurBeforeChange");
      final int _cursorIndexOfPhaseCCurBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseCCurBeforeChange");
      final int _cursorIndexOfDirectOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "directOfCurrent");
      // Row mapping below matches queryAll: byte columns narrow from short, happenTime goes
      // through the converter, and the _id is set after construction.
      final List<Event_GaoJing> _result = new ArrayList<Event_GaoJing>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event_GaoJing _item;
        final Byte _tmpGatePosChange;
        if (_cursor.isNull(_cursorIndexOfGatePosChange)) {
          _tmpGatePosChange = null;
        } else {
          _tmpGatePosChange = (byte) _cursor.getShort(_cursorIndexOfGatePosChange);
        }
        final Byte _tmpChangeReason;
        if (_cursor.isNull(_cursorIndexOfChangeReason)) {
          _tmpChangeReason = null;
        } else {
          _tmpChangeReason = (byte) _cursor.getShort(_cursorIndexOfChangeReason);
        }
        final Byte _tmpFaultPhase;
        if (_cursor.isNull(_cursorIndexOfFaultPhase)) {
          _tmpFaultPhase = null;
        } else {
          _tmpFaultPhase = (byte) _cursor.getShort(_cursorIndexOfFaultPhase);
        }
        final Date _tmpHappenTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHappenTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfHappenTime);
        }
        _tmpHappenTime = __converters.fromTimestamp(_tmp_2);
        final Integer _tmpAfterCurrentBeforeChange;
        if (_cursor.isNull(_cursorIndexOfAfterCurrentBeforeChange)) {
          _tmpAfterCurrentBeforeChange = null;
        } else {
          _tmpAfterCurrentBeforeChange = _cursor.getInt(_cursorIndexOfAfterCurrentBeforeChange);
        }
        final Float _tmpPhaseAVolBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseAVolBeforeChange)) {
          _tmpPhaseAVolBeforeChange = null;
        } else {
          _tmpPhaseAVolBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseAVolBeforeChange);
        }
        final Float _tmpPhaseBVolBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseBVolBeforeChange)) {
          _tmpPhaseBVolBeforeChange = null;
        } else {
          _tmpPhaseBVolBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseBVolBeforeChange);
        }
        final Float _tmpPhaseCVolBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseCVolBeforeChange)) {
          _tmpPhaseCVolBeforeChange = null;
        } else {
          _tmpPhaseCVolBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseCVolBeforeChange);
        }
        final Float _tmpPhaseACurBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseACurBeforeChange)) {
          _tmpPhaseACurBeforeChange = null;
        } else {
          _tmpPhaseACurBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseACurBeforeChange);
        }
        final Float _tmpPhaseBCurBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseBCurBeforeChange)) {
          _tmpPhaseBCurBeforeChange = null;
        } else {
          _tmpPhaseBCurBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseBCurBeforeChange);
        }
        final Float _tmpPhaseCCurBeforeChange;
        if (_cursor.isNull(_cursorIndexOfPhaseCCurBeforeChange)) {
          _tmpPhaseCCurBeforeChange = null;
        } else {
          _tmpPhaseCCurBeforeChange = _cursor.getFloat(_cursorIndexOfPhaseCCurBeforeChange);
        }
        final Byte _tmpDirectOfCurrent;
        if (_cursor.isNull(_cursorIndexOfDirectOfCurrent)) {
          _tmpDirectOfCurrent = null;
        } else {
          _tmpDirectOfCurrent = (byte) _cursor.getShort(_cursorIndexOfDirectOfCurrent);
        }
        _item = new Event_GaoJing(_tmpGatePosChange,_tmpChangeReason,_tmpFaultPhase,_tmpHappenTime,_tmpAfterCurrentBeforeChange,_tmpPhaseAVolBeforeChange,_tmpPhaseBVolBeforeChange,_tmpPhaseCVolBeforeChange,_tmpPhaseACurBeforeChange,_tmpPhaseBCurBeforeChange,_tmpPhaseCCurBeforeChange,_tmpDirectOfCurrent);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Date queryMaxHappentime() {
    // MAX ignores rows with a NULL happenTime; on an empty table it still yields one row whose
    // single column is NULL.
    final String _sql = "SELECT MAX(happenTime) FROM tbl_event_gaojing";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      // The aggregate always produces a row, so the else branch is only a guard; an empty table
      // reaches the converter as a null timestamp.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        // The Long timestamp is turned back into a Date by the same converter used when rows were
        // written.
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
