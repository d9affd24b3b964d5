/*
 * Defines the SQLite schema of twelve tables and hands out one data-access object per table.
 * createOpenHelper wires a RoomOpenHelper delegate whose createAllTables, dropAllTables and
 * onValidateSchema must agree table by table on columns, types, NOT NULL flags and unique indexes,
 * because validation compares the live tables against the expected shapes built here. The
 * invalidation tracker, clearAllTables and the DAO getters name the same twelve tables, so adding,
 * renaming or removing a table means changing every one of these lists together. Each DAO is built
 * on first request with this database and cached in a volatile field under double-checked locking.
 */
package net.dalvovel.duobao.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import net.dalvovel.duobao.database.dao.AftercurAlarmDao;
import net.dalvovel.duobao.database.dao.AftercurAlarmDao_Impl;
import net.dalvovel.duobao.database.dao.AftercurOverlimitDao;
import net.dalvovel.duobao.database.dao.AftercurOverlimitDao_Impl;
import net.dalvovel.duobao.database.dao.AftercurRecordDao;
import net.dalvovel.duobao.database.dao.AftercurRecordDao_Impl;
import net.dalvovel.duobao.database.dao.CommandDao;
import net.dalvovel.duobao.database.dao.CommandDao_Impl;
import net.dalvovel.duobao.database.dao.EventReportDao;
import net.dalvovel.duobao.database.dao.EventReportDao_Impl;
import net.dalvovel.duobao.database.dao.EventReportDao_rcd;
import net.dalvovel.duobao.database.dao.EventReportDao_rcd_Impl;
import net.dalvovel.duobao.database.dao.GaoJingDao;
import net.dalvovel.duobao.database.dao.GaoJingDao_Impl;
import net.dalvovel.duobao.database.dao.PeakAfterCurDao;
import net.dalvovel.duobao.database.dao.PeakAfterCurDao_Impl;
import net.dalvovel.duobao.database.dao.PeakCurrentDao;
import net.dalvovel.duobao.database.dao.PeakCurrentDao_Impl;
import net.dalvovel.duobao.database.dao.PeakVoltageDao;
import net.dalvovel.duobao.database.dao.PeakVoltageDao_Impl;
import net.dalvovel.duobao.database.dao.ProtectSelfcheckDao;
import net.dalvovel.duobao.database.dao.ProtectSelfcheckDao_Impl;
import net.dalvovel.duobao.database.dao.ProtectTripDao;
import net.dalvovel.duobao.database.dao.ProtectTripDao_Impl;

/**
 * Implements the abstract DAO accessors of AppDatabase; being final, none of the schema callbacks
 * or cached DAOs below can be overridden by a subclass.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO for tbl_event_gaojing, null until gaojingDao() first runs; volatile so a thread
  // that reads it outside the lock sees a fully constructed object rather than a partly published
  // one.
  private volatile GaoJingDao _gaoJingDao;

  // Same lazy-cache rule as _gaoJingDao, filled only by peakAfterCurDao().
  private volatile PeakAfterCurDao _peakAfterCurDao;

  // Lazily filled by peakVoltageDao(); stays null until that first call.
  private volatile PeakVoltageDao _peakVoltageDao;

  // Lazily filled by peakCurrentDao(); stays null until that first call.
  private volatile PeakCurrentDao _peakCurrentDao;

  // Lazily filled by aftercurRecordDao() under the same double-checked lock.
  private volatile AftercurRecordDao _aftercurRecordDao;

  // Lazily filled by aftercurOverlimitDao() under the same double-checked lock.
  private volatile AftercurOverlimitDao _aftercurOverlimitDao;

  // Lazily filled by aftercurAlarmDao() under the same double-checked lock.
  private volatile AftercurAlarmDao _aftercurAlarmDao;

  // Lazily filled by protectTripDao(); one instance is shared by all callers.
  private volatile ProtectTripDao _protectTripDao;

  // Lazily filled by protectSelfcheckDao(); one instance is shared by all callers.
  private volatile ProtectSelfcheckDao _protectSelfcheckDao;

  // Lazily filled by commandDao(); one instance is shared by all callers.
  private volatile CommandDao _commandDao;

  // Lazily filled by eventReportDao(), serving tbl_event_report.
  private volatile EventReportDao _eventReportDao;

  // Lazily filled by eventReportDao_rcd(), serving tbl_event_report_rcd rather than
  // tbl_event_report.
  private volatile EventReportDao_rcd _eventReportDaoRcd;

  // Builds the open helper whose callback decides, on each open, whether the file must be created,
  // migrated or only checked, and runs the delegate methods below accordingly.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 is the schema version RoomOpenHelper compares with the version stored in the file; the
    // two strings after the delegate are the identity hash written into room_master_table and a
    // second hash accepted on open, used to notice a schema that changed without a version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Runs only for a database file that has no tables yet, or right after dropAllTables during
      // a destructive migration; IF NOT EXISTS keeps a repeated run from failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except _id is nullable, matching the false notNull flags in
        // onValidateSchema; AUTOINCREMENT keeps SQLite from handing out an _id that belonged to a
        // deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_event_gaojing` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `gatePosChange` INTEGER, `changeReason` INTEGER, `faultPhase` INTEGER, `happenTime` INTEGER, `afterCurrentBeforeChange` INTEGER, `phaseAVolBeforeChange` REAL, `phaseBVolBeforeChange` REAL, `phaseCVolBeforeChange` REAL, `phaseACurBeforeChange` REAL, `phaseBCurBeforeChange` REAL, `phaseCCurBeforeChange` REAL, `directOfCurrent` INTEGER)");
        // Rejects a second row with the same gatePosChange, changeReason, faultPhase and
        // happenTime; because these columns are nullable and SQLite treats NULLs as distinct in a
        // unique index, rows with a null in any of the four never collide.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_event_gaojing_gatePosChange_changeReason_faultPhase_happenTime` ON `tbl_event_gaojing` (`gatePosChange`, `changeReason`, `faultPhase`, `happenTime`)");
        // Unlike tbl_event_gaojing, all data columns here are NOT NULL, which the validation map
        // mirrors with notNull set to true; inserting a null into any of them fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_record_peak_after_current` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `maxPhase` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `peakValue` INTEGER NOT NULL, `happenTime` INTEGER NOT NULL)");
        // Example: a row with flag 1 and happenTime 1000 blocks another row with that same pair,
        // while flag 2 at happenTime 1000 is allowed; the NOT NULL columns mean no row escapes
        // this check through a NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_record_peak_after_current_flag_happenTime` ON `tbl_record_peak_after_current` (`flag`, `happenTime`)");
        // Same shape as the after-current table except there is no maxPhase column and peakValue
        // is REAL instead of INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_record_peak_voltage` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `flag` INTEGER NOT NULL, `peakValue` REAL NOT NULL, `happenTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_record_peak_voltage_flag_happenTime` ON `tbl_record_peak_voltage` (`flag`, `happenTime`)");
        // Identical column layout to tbl_record_peak_voltage, with its own unique (flag,
        // happenTime) index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_record_peak_current` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `flag` INTEGER NOT NULL, `peakValue` REAL NOT NULL, `happenTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_record_peak_current_flag_happenTime` ON `tbl_record_peak_current` (`flag`, `happenTime`)");
        // Column names here are snake_case (aftercur_phase, aftercur_value), unlike the camelCase
        // of tbl_event_aftercur_overlimit; the validation map and any query must use the exact
        // spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_event_aftercur_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `aftercur_phase` INTEGER, `aftercur_value` INTEGER, `happenTime` INTEGER)");
        // Has no unique index, so identical overlimit rows can be stored more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_event_aftercur_overlimit` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `aftercurPhase` INTEGER, `aftercurValue` INTEGER, `beginTime` INTEGER, `endTime` INTEGER)");
        // Only the id and a nullable begin and end time; nothing stops endTime from being earlier
        // than beginTime at this level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_event_aftercur_alarm` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `beginTime` INTEGER, `endTime` INTEGER)");
        // All twelve columns are nullable, including the six REAL voltage and current columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_event_protect_selfcheck` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `result` INTEGER, `checkTime` INTEGER, `checkType` INTEGER, `before_phase` INTEGER, `before_aftercur_value` INTEGER, `before_a_voltage_value` REAL, `before_b_voltage_value` REAL, `before_c_voltage_value` REAL, `before_a_current_value` REAL, `before_b_current_value` REAL, `before_c_current_value` REAL)");
        // The six REAL before_* columns are NOT NULL here, unlike the same-named columns in
        // tbl_event_protect_selfcheck, so a trip row must carry all three voltages and currents
        // while reason, phase, happenTime and before_aftercur_value may stay null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_event_protect_trip` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `reason` INTEGER, `phase` INTEGER, `happenTime` INTEGER, `before_aftercur_value` INTEGER, `before_a_voltage_value` REAL NOT NULL, `before_b_voltage_value` REAL NOT NULL, `before_c_voltage_value` REAL NOT NULL, `before_a_current_value` REAL NOT NULL, `before_b_current_value` REAL NOT NULL, `before_c_current_value` REAL NOT NULL)");
        // Uses id rather than _id as its key column; anything querying this table or
        // tbl_event_report must use that name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_record_command` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `commandId` INTEGER, `productId` TEXT, `deviceId` TEXT, `serviceIdentify` TEXT, `command` TEXT, `createBy` TEXT, `createTime` INTEGER, `finishTime` INTEGER, `resultCode` TEXT, `resultDetail` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_event_report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `eventId` INTEGER, `remindFlag` INTEGER, `userId` INTEGER)");
        // The key is declared as a table constraint without AUTOINCREMENT, so a null id gets
        // SQLite's next rowid, and after the row with the highest id is deleted that value can be
        // handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_event_report_rcd` (`id` INTEGER, `tenantId` TEXT, `productId` TEXT, `deviceId` TEXT, `deviceName` TEXT, `chName` TEXT, `imei` TEXT, `timestamp` INTEGER, `eventType` INTEGER, `serviceId` INTEGER, `serviceName` TEXT, `errorCode` TEXT, `eventContentMap` TEXT, `remindFlag` INTEGER, `notificationID` INTEGER, PRIMARY KEY(`id`))");
        // Room's bookkeeping table holds the identity hash checked on later opens; it is not in
        // any drop, delete or tracker list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on a fixed id overwrites the single hash row, so running
        // createAllTables again still leaves exactly one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '76c1df39f708c083e1e85865115fb098')");
      }

      // Called for a destructive migration, after which createAllTables rebuilds empty tables; all
      // stored rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table has foreign keys, so the drop order does not matter; room_master_table is left
        // in place and later overwritten by createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `tbl_event_gaojing`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_record_peak_after_current`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_record_peak_voltage`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_record_peak_current`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_event_aftercur_record`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_event_aftercur_overlimit`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_event_aftercur_alarm`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_event_protect_selfcheck`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_event_protect_trip`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_record_command`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_event_report`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_event_report_rcd`");
        // Listeners are told only after every drop has run, so they see a database with none of
        // the twelve tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file; the null check covers a database built
      // with no callbacks registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks run in the order they were registered, indexed by position.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after any create or migrate step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker prepared before user callbacks run, so a
        // callback that queries or observes tables finds the tracker ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps apply.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers so a migration can alter tables freely; no
        // table declared here is a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is re-created after migration because onPreMigrate dropped no triggers that this
      // schema needs.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table in turn and returns on the first mismatch, so a report names only one
      // table even when several differ; a false result makes the open fail with the message built
      // here.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count: 13 for this table, namely _id, four key
        // columns, afterCurrentBeforeChange, three voltages, three currents and directOfCurrent.
        final HashMap<String, TableInfo.Column> _columnsTblEventGaojing = new HashMap<String, TableInfo.Column>(13);
        // Arguments are name, SQL type, notNull, position in the primary key and default value;
        // _id is nullable in the declaration yet is the first and only primary-key column, hence
        // 1.
        _columnsTblEventGaojing.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsTblEventGaojing.put("gatePosChange", new TableInfo.Column("gatePosChange", "INTEGER", false, 0, null, 1));
        _columnsTblEventGaojing.put("changeReason", new TableInfo.Column("changeReason", "INTEGER", false, 0, null, 1));
        _columnsTblEventGaojing.put("faultPhase", new TableInfo.Column("faultPhase", "INTEGER", false, 0, null, 1));
        _columnsTblEventGaojing.put("happenTime", new TableInfo.Column("happenTime", "INTEGER", false, 0, null, 1));
        _columnsTblEventGaojing.put("afterCurrentBeforeChange", new TableInfo.Column("afterCurrentBeforeChange", "INTEGER", false, 0, null, 1));
        _columnsTblEventGaojing.put("phaseAVolBeforeChange", new TableInfo.Column("phaseAVolBeforeChange", "REAL", false, 0, null, 1));
        _columnsTblEventGaojing.put("phaseBVolBeforeChange", new TableInfo.Column("phaseBVolBeforeChange", "REAL", false, 0, null, 1));
        _columnsTblEventGaojing.put("phaseCVolBeforeChange", new TableInfo.Column("phaseCVolBeforeChange", "REAL", false, 0, null, 1));
        _columnsTblEventGaojing.put("phaseACurBeforeChange", new TableInfo.Column("phaseACurBeforeChange", "REAL", false, 0, null, 1));
        _columnsTblEventGaojing.put("phaseBCurBeforeChange", new TableInfo.Column("phaseBCurBeforeChange", "REAL", false, 0, null, 1));
        _columnsTblEventGaojing.put("phaseCCurBeforeChange", new TableInfo.Column("phaseCCurBeforeChange", "REAL", false, 0, null, 1));
        _columnsTblEventGaojing.put("directOfCurrent", new TableInfo.Column("directOfCurrent", "INTEGER", false, 0, null, 1));
        // An empty foreign-key set still has to be supplied, because TableInfo equality compares
        // it against the live table's foreign keys too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEventGaojing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEventGaojing = new HashSet<TableInfo.Index>(1);
        // The true marks the index unique, and the column list order must match the CREATE INDEX
        // statement order, since the index comparison includes its columns.
        _indicesTblEventGaojing.add(new TableInfo.Index("index_tbl_event_gaojing_gatePosChange_changeReason_faultPhase_happenTime", true, Arrays.asList("gatePosChange","changeReason","faultPhase","happenTime")));
        final TableInfo _infoTblEventGaojing = new TableInfo("tbl_event_gaojing", _columnsTblEventGaojing, _foreignKeysTblEventGaojing, _indicesTblEventGaojing);
        // Reads the live table's columns, foreign keys and indices from the open database; a
        // missing table yields an info object with no columns, which then fails the comparison.
        final TableInfo _existingTblEventGaojing = TableInfo.read(_db, "tbl_event_gaojing");
        // A type, nullability, key position or index that differs from the CREATE statement makes
        // this branch return, so edits to createAllTables must be repeated here.
        if (! _infoTblEventGaojing.equals(_existingTblEventGaojing)) {
          // The message names the table with its entity class, then prints the expected and the
          // found description so the differing field can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "tbl_event_gaojing(net.dalvovel.duobao.database.entity.Event_GaoJing).\n"
                  + " Expected:\n" + _infoTblEventGaojing + "\n"
                  + " Found:\n" + _existingTblEventGaojing);
        }
        // Five columns; every data column is notNull true to match the NOT NULL declarations in
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTblRecordPeakAfterCurrent = new HashMap<String, TableInfo.Column>(5);
        _columnsTblRecordPeakAfterCurrent.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        // The true flag is required here: a table created without NOT NULL on maxPhase would fail
        // validation.
        _columnsTblRecordPeakAfterCurrent.put("maxPhase", new TableInfo.Column("maxPhase", "INTEGER", true, 0, null, 1));
        _columnsTblRecordPeakAfterCurrent.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
        _columnsTblRecordPeakAfterCurrent.put("peakValue", new TableInfo.Column("peakValue", "INTEGER", true, 0, null, 1));
        _columnsTblRecordPeakAfterCurrent.put("happenTime", new TableInfo.Column("happenTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblRecordPeakAfterCurrent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblRecordPeakAfterCurrent = new HashSet<TableInfo.Index>(1);
        // Unique two-column index on flag then happenTime, matching the CREATE INDEX statement.
        _indicesTblRecordPeakAfterCurrent.add(new TableInfo.Index("index_tbl_record_peak_after_current_flag_happenTime", true, Arrays.asList("flag","happenTime")));
        final TableInfo _infoTblRecordPeakAfterCurrent = new TableInfo("tbl_record_peak_after_current", _columnsTblRecordPeakAfterCurrent, _foreignKeysTblRecordPeakAfterCurrent, _indicesTblRecordPeakAfterCurrent);
        final TableInfo _existingTblRecordPeakAfterCurrent = TableInfo.read(_db, "tbl_record_peak_after_current");
        if (! _infoTblRecordPeakAfterCurrent.equals(_existingTblRecordPeakAfterCurrent)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_record_peak_after_current(net.dalvovel.duobao.database.entity.Record_PeakAfterCur).\n"
                  + " Expected:\n" + _infoTblRecordPeakAfterCurrent + "\n"
                  + " Found:\n" + _existingTblRecordPeakAfterCurrent);
        }
        // Four columns; peakValue is expected as REAL, so a file that holds it as INTEGER fails
        // this check.
        final HashMap<String, TableInfo.Column> _columnsTblRecordPeakVoltage = new HashMap<String, TableInfo.Column>(4);
        _columnsTblRecordPeakVoltage.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsTblRecordPeakVoltage.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
        _columnsTblRecordPeakVoltage.put("peakValue", new TableInfo.Column("peakValue", "REAL", true, 0, null, 1));
        _columnsTblRecordPeakVoltage.put("happenTime", new TableInfo.Column("happenTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblRecordPeakVoltage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblRecordPeakVoltage = new HashSet<TableInfo.Index>(1);
        // The unique (flag, happenTime) index must also exist on disk for the comparison to pass.
        _indicesTblRecordPeakVoltage.add(new TableInfo.Index("index_tbl_record_peak_voltage_flag_happenTime", true, Arrays.asList("flag","happenTime")));
        final TableInfo _infoTblRecordPeakVoltage = new TableInfo("tbl_record_peak_voltage", _columnsTblRecordPeakVoltage, _foreignKeysTblRecordPeakVoltage, _indicesTblRecordPeakVoltage);
        final TableInfo _existingTblRecordPeakVoltage = TableInfo.read(_db, "tbl_record_peak_voltage");
        if (! _infoTblRecordPeakVoltage.equals(_existingTblRecordPeakVoltage)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_record_peak_voltage(net.dalvovel.duobao.database.entity.Record_PeakVoltage).\n"
                  + " Expected:\n" + _infoTblRecordPeakVoltage + "\n"
                  + " Found:\n" + _existingTblRecordPeakVoltage);
        }
        // Same expected shape as tbl_record_peak_voltage under a different table name and index
        // name.
        final HashMap<String, TableInfo.Column> _columnsTblRecordPeakCurrent = new HashMap<String, TableInfo.Column>(4);
        _columnsTblRecordPeakCurrent.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsTblRecordPeakCurrent.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
        _columnsTblRecordPeakCurrent.put("peakValue", new TableInfo.Column("peakValue", "REAL", true, 0, null, 1));
        _columnsTblRecordPeakCurrent.put("happenTime", new TableInfo.Column("happenTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblRecordPeakCurrent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblRecordPeakCurrent = new HashSet<TableInfo.Index>(1);
        _indicesTblRecordPeakCurrent.add(new TableInfo.Index("index_tbl_record_peak_current_flag_happenTime", true, Arrays.asList("flag","happenTime")));
        final TableInfo _infoTblRecordPeakCurrent = new TableInfo("tbl_record_peak_current", _columnsTblRecordPeakCurrent, _foreignKeysTblRecordPeakCurrent, _indicesTblRecordPeakCurrent);
        final TableInfo _existingTblRecordPeakCurrent = TableInfo.read(_db, "tbl_record_peak_current");
        if (! _infoTblRecordPeakCurrent.equals(_existingTblRecordPeakCurrent)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_record_peak_current(net.dalvovel.duobao.database.entity.Record_PeakCurrent).\n"
                  + " Expected:\n" + _infoTblRecordPeakCurrent + "\n"
                  + " Found:\n" + _existingTblRecordPeakCurrent);
        }
        // Expects the snake_case column names exactly as created.
        final HashMap<String, TableInfo.Column> _columnsTblEventAftercurRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsTblEventAftercurRecord.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsTblEventAftercurRecord.put("aftercur_phase", new TableInfo.Column("aftercur_phase", "INTEGER", false, 0, null, 1));
        _columnsTblEventAftercurRecord.put("aftercur_value", new TableInfo.Column("aftercur_value", "INTEGER", false, 0, null, 1));
        _columnsTblEventAftercurRecord.put("happenTime", new TableInfo.Column("happenTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEventAftercurRecord = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 0 with nothing added: this table must have no indices at all, so an index added
        // only in the database file would fail validation.
        final HashSet<TableInfo.Index> _indicesTblEventAftercurRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEventAftercurRecord = new TableInfo("tbl_event_aftercur_record", _columnsTblEventAftercurRecord, _foreignKeysTblEventAftercurRecord, _indicesTblEventAftercurRecord);
        final TableInfo _existingTblEventAftercurRecord = TableInfo.read(_db, "tbl_event_aftercur_record");
        if (! _infoTblEventAftercurRecord.equals(_existingTblEventAftercurRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_event_aftercur_record(net.dalvovel.duobao.database.entity.Event_Aftercur_record).\n"
                  + " Expected:\n" + _infoTblEventAftercurRecord + "\n"
                  + " Found:\n" + _existingTblEventAftercurRecord);
        }
        // Five columns, all data columns nullable, and no indices.
        final HashMap<String, TableInfo.Column> _columnsTblEventAftercurOverlimit = new HashMap<String, TableInfo.Column>(5);
        _columnsTblEventAftercurOverlimit.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsTblEventAftercurOverlimit.put("aftercurPhase", new TableInfo.Column("aftercurPhase", "INTEGER", false, 0, null, 1));
        _columnsTblEventAftercurOverlimit.put("aftercurValue", new TableInfo.Column("aftercurValue", "INTEGER", false, 0, null, 1));
        _columnsTblEventAftercurOverlimit.put("beginTime", new TableInfo.Column("beginTime", "INTEGER", false, 0, null, 1));
        _columnsTblEventAftercurOverlimit.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEventAftercurOverlimit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEventAftercurOverlimit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEventAftercurOverlimit = new TableInfo("tbl_event_aftercur_overlimit", _columnsTblEventAftercurOverlimit, _foreignKeysTblEventAftercurOverlimit, _indicesTblEventAftercurOverlimit);
        final TableInfo _existingTblEventAftercurOverlimit = TableInfo.read(_db, "tbl_event_aftercur_overlimit");
        if (! _infoTblEventAftercurOverlimit.equals(_existingTblEventAftercurOverlimit)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_event_aftercur_overlimit(net.dalvovel.duobao.database.entity.Event_Aftercur_overlimit).\n"
                  + " Expected:\n" + _infoTblEventAftercurOverlimit + "\n"
                  + " Found:\n" + _existingTblEventAftercurOverlimit);
        }
        // Only three columns; the smallest table in the schema.
        final HashMap<String, TableInfo.Column> _columnsTblEventAftercurAlarm = new HashMap<String, TableInfo.Column>(3);
        _columnsTblEventAftercurAlarm.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsTblEventAftercurAlarm.put("beginTime", new TableInfo.Column("beginTime", "INTEGER", false, 0, null, 1));
        _columnsTblEventAftercurAlarm.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEventAftercurAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEventAftercurAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEventAftercurAlarm = new TableInfo("tbl_event_aftercur_alarm", _columnsTblEventAftercurAlarm, _foreignKeysTblEventAftercurAlarm, _indicesTblEventAftercurAlarm);
        final TableInfo _existingTblEventAftercurAlarm = TableInfo.read(_db, "tbl_event_aftercur_alarm");
        if (! _infoTblEventAftercurAlarm.equals(_existingTblEventAftercurAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_event_aftercur_alarm(net.dalvovel.duobao.database.entity.Event_Aftercur_alarm).\n"
                  + " Expected:\n" + _infoTblEventAftercurAlarm + "\n"
                  + " Found:\n" + _existingTblEventAftercurAlarm);
        }
        // Twelve columns, all with notNull false, including the six REAL before_* values.
        final HashMap<String, TableInfo.Column> _columnsTblEventProtectSelfcheck = new HashMap<String, TableInfo.Column>(12);
        _columnsTblEventProtectSelfcheck.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsTblEventProtectSelfcheck.put("result", new TableInfo.Column("result", "INTEGER", false, 0, null, 1));
        _columnsTblEventProtectSelfcheck.put("checkTime", new TableInfo.Column("checkTime", "INTEGER", false, 0, null, 1));
        _columnsTblEventProtectSelfcheck.put("checkType", new TableInfo.Column("checkType", "INTEGER", false, 0, null, 1));
        _columnsTblEventProtectSelfcheck.put("before_phase", new TableInfo.Column("before_phase", "INTEGER", false, 0, null, 1));
        _columnsTblEventProtectSelfcheck.put("before_aftercur_value", new TableInfo.Column("before_aftercur_value", "INTEGER", false, 0, null, 1));
        _columnsTblEventProtectSelfcheck.put("before_a_voltage_value", new TableInfo.Column("before_a_voltage_value", "REAL", false, 0, null, 1));
        _columnsTblEventProtectSelfcheck.put("before_b_voltage_value", new TableInfo.Column("before_b_voltage_value", "REAL", false, 0, null, 1));
        _columnsTblEventProtectSelfcheck.put("before_c_voltage_value", new TableInfo.Column("before_c_voltage_value", "REAL", false, 0, null, 1));
        _columnsTblEventProtectSelfcheck.put("before_a_current_value", new TableInfo.Column("before_a_current_value", "REAL", false, 0, null, 1));
        _columnsTblEventProtectSelfcheck.put("before_b_current_value", new TableInfo.Column("before_b_current_value", "REAL", false, 0, null, 1));
        _columnsTblEventProtectSelfcheck.put("before_c_current_value", new TableInfo.Column("before_c_current_value", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEventProtectSelfcheck = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEventProtectSelfcheck = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEventProtectSelfcheck = new TableInfo("tbl_event_protect_selfcheck", _columnsTblEventProtectSelfcheck, _foreignKeysTblEventProtectSelfcheck, _indicesTblEventProtectSelfcheck);
        final TableInfo _existingTblEventProtectSelfcheck = TableInfo.read(_db, "tbl_event_protect_selfcheck");
        if (! _infoTblEventProtectSelfcheck.equals(_existingTblEventProtectSelfcheck)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_event_protect_selfcheck(net.dalvovel.duobao.database.entity.Event_protect_selfcheck).\n"
                  + " Expected:\n" + _infoTblEventProtectSelfcheck + "\n"
                  + " Found:\n" + _existingTblEventProtectSelfcheck);
        }
        // Eleven columns; only the six REAL before_* columns are notNull true.
        final HashMap<String, TableInfo.Column> _columnsTblEventProtectTrip = new HashMap<String, TableInfo.Column>(11);
        _columnsTblEventProtectTrip.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsTblEventProtectTrip.put("reason", new TableInfo.Column("reason", "INTEGER", false, 0, null, 1));
        _columnsTblEventProtectTrip.put("phase", new TableInfo.Column("phase", "INTEGER", false, 0, null, 1));
        _columnsTblEventProtectTrip.put("happenTime", new TableInfo.Column("happenTime", "INTEGER", false, 0, null, 1));
        _columnsTblEventProtectTrip.put("before_aftercur_value", new TableInfo.Column("before_aftercur_value", "INTEGER", false, 0, null, 1));
        // From here to the last before_* column, notNull is true, matching the NOT NULL clauses in
        // the trip table's CREATE statement.
        _columnsTblEventProtectTrip.put("before_a_voltage_value", new TableInfo.Column("before_a_voltage_value", "REAL", true, 0, null, 1));
        _columnsTblEventProtectTrip.put("before_b_voltage_value", new TableInfo.Column("before_b_voltage_value", "REAL", true, 0, null, 1));
        _columnsTblEventProtectTrip.put("before_c_voltage_value", new TableInfo.Column("before_c_voltage_value", "REAL", true, 0, null, 1));
        _columnsTblEventProtectTrip.put("before_a_current_value", new TableInfo.Column("before_a_current_value", "REAL", true, 0, null, 1));
        _columnsTblEventProtectTrip.put("before_b_current_value", new TableInfo.Column("before_b_current_value", "REAL", true, 0, null, 1));
        _columnsTblEventProtectTrip.put("before_c_current_value", new TableInfo.Column("before_c_current_value", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEventProtectTrip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEventProtectTrip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEventProtectTrip = new TableInfo("tbl_event_protect_trip", _columnsTblEventProtectTrip, _foreignKeysTblEventProtectTrip, _indicesTblEventProtectTrip);
        final TableInfo _existingTblEventProtectTrip = TableInfo.read(_db, "tbl_event_protect_trip");
        if (! _infoTblEventProtectTrip.equals(_existingTblEventProtectTrip)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_event_protect_trip(net.dalvovel.duobao.database.entity.Event_protect_trip).\n"
                  + " Expected:\n" + _infoTblEventProtectTrip + "\n"
                  + " Found:\n" + _existingTblEventProtectTrip);
        }
        // Eleven columns, keyed by id at primary-key position 1; text columns are expected as TEXT
        // and times as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsTblRecordCommand = new HashMap<String, TableInfo.Column>(11);
        _columnsTblRecordCommand.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTblRecordCommand.put("commandId", new TableInfo.Column("commandId", "INTEGER", false, 0, null, 1));
        _columnsTblRecordCommand.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
        _columnsTblRecordCommand.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsTblRecordCommand.put("serviceIdentify", new TableInfo.Column("serviceIdentify", "TEXT", false, 0, null, 1));
        _columnsTblRecordCommand.put("command", new TableInfo.Column("command", "TEXT", false, 0, null, 1));
        _columnsTblRecordCommand.put("createBy", new TableInfo.Column("createBy", "TEXT", false, 0, null, 1));
        _columnsTblRecordCommand.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, 1));
        _columnsTblRecordCommand.put("finishTime", new TableInfo.Column("finishTime", "INTEGER", false, 0, null, 1));
        _columnsTblRecordCommand.put("resultCode", new TableInfo.Column("resultCode", "TEXT", false, 0, null, 1));
        _columnsTblRecordCommand.put("resultDetail", new TableInfo.Column("resultDetail", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblRecordCommand = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblRecordCommand = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblRecordCommand = new TableInfo("tbl_record_command", _columnsTblRecordCommand, _foreignKeysTblRecordCommand, _indicesTblRecordCommand);
        final TableInfo _existingTblRecordCommand = TableInfo.read(_db, "tbl_record_command");
        if (! _infoTblRecordCommand.equals(_existingTblRecordCommand)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_record_command(net.dalvovel.duobao.database.entity.Record_Command).\n"
                  + " Expected:\n" + _infoTblRecordCommand + "\n"
                  + " Found:\n" + _existingTblRecordCommand);
        }
        // Four columns keyed by id; no index, so several rows may share an eventId.
        final HashMap<String, TableInfo.Column> _columnsTblEventReport = new HashMap<String, TableInfo.Column>(4);
        _columnsTblEventReport.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTblEventReport.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, 1));
        _columnsTblEventReport.put("remindFlag", new TableInfo.Column("remindFlag", "INTEGER", false, 0, null, 1));
        _columnsTblEventReport.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEventReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEventReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEventReport = new TableInfo("tbl_event_report", _columnsTblEventReport, _foreignKeysTblEventReport, _indicesTblEventReport);
        final TableInfo _existingTblEventReport = TableInfo.read(_db, "tbl_event_report");
        if (! _infoTblEventReport.equals(_existingTblEventReport)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_event_report(net.dalvovel.duobao.database.entity.Record_EventReport).\n"
                  + " Expected:\n" + _infoTblEventReport + "\n"
                  + " Found:\n" + _existingTblEventReport);
        }
        // Fifteen columns; id is still reported as primary-key position 1 even though the CREATE
        // statement declares the key as a separate clause without AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsTblEventReportRcd = new HashMap<String, TableInfo.Column>(15);
        _columnsTblEventReportRcd.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTblEventReportRcd.put("tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0, null, 1));
        _columnsTblEventReportRcd.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
        _columnsTblEventReportRcd.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsTblEventReportRcd.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsTblEventReportRcd.put("chName", new TableInfo.Column("chName", "TEXT", false, 0, null, 1));
        _columnsTblEventReportRcd.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, 1));
        _columnsTblEventReportRcd.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        _columnsTblEventReportRcd.put("eventType", new TableInfo.Column("eventType", "INTEGER", false, 0, null, 1));
        _columnsTblEventReportRcd.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", false, 0, null, 1));
        _columnsTblEventReportRcd.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, 1));
        _columnsTblEventReportRcd.put("errorCode", new TableInfo.Column("errorCode", "TEXT", false, 0, null, 1));
        _columnsTblEventReportRcd.put("eventContentMap", new TableInfo.Column("eventContentMap", "TEXT", false, 0, null, 1));
        _columnsTblEventReportRcd.put("remindFlag", new TableInfo.Column("remindFlag", "INTEGER", false, 0, null, 1));
        _columnsTblEventReportRcd.put("notificationID", new TableInfo.Column("notificationID", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEventReportRcd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEventReportRcd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEventReportRcd = new TableInfo("tbl_event_report_rcd", _columnsTblEventReportRcd, _foreignKeysTblEventReportRcd, _indicesTblEventReportRcd);
        final TableInfo _existingTblEventReportRcd = TableInfo.read(_db, "tbl_event_report_rcd");
        if (! _infoTblEventReportRcd.equals(_existingTblEventReportRcd)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_event_report_rcd(net.dalvovel.duobao.database.entity.Record_EventReport_rcd).\n"
                  + " Expected:\n" + _infoTblEventReportRcd + "\n"
                  + " Found:\n" + _existingTblEventReportRcd);
        }
        // Reached only when all twelve tables matched; the null carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "76c1df39f708c083e1e85865115fb098", "216c1c0d739c28945dfbfa76576c3b37");
    // The database file name comes from the Room configuration; with no name the helper opens an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation backs the helper; the
    // callback built above is what runs the create, migrate and open steps.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes notify observers and the DAO queries that watch them.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All twelve tables are watched; a table left out of this list would change without waking any
    // observer of it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_event_gaojing","tbl_record_peak_after_current","tbl_record_peak_voltage","tbl_record_peak_current","tbl_event_aftercur_record","tbl_event_aftercur_overlimit","tbl_event_aftercur_alarm","tbl_event_protect_selfcheck","tbl_event_protect_trip","tbl_record_command","tbl_event_report","tbl_event_report_rcd");
  }

  // Empties every table inside one transaction while keeping the schema and room_master_table.
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the database was configured to allow that, since
    // the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    // Getting the writable database may open or create the file first, running the open-helper
    // callbacks above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve deletes commit together or not at all.
      super.beginTransaction();
      // DELETE rather than DROP keeps tables and indices in place so validation still passes on
      // the next open.
      _db.execSQL("DELETE FROM `tbl_event_gaojing`");
      _db.execSQL("DELETE FROM `tbl_record_peak_after_current`");
      _db.execSQL("DELETE FROM `tbl_record_peak_voltage`");
      _db.execSQL("DELETE FROM `tbl_record_peak_current`");
      _db.execSQL("DELETE FROM `tbl_event_aftercur_record`");
      _db.execSQL("DELETE FROM `tbl_event_aftercur_overlimit`");
      _db.execSQL("DELETE FROM `tbl_event_aftercur_alarm`");
      _db.execSQL("DELETE FROM `tbl_event_protect_selfcheck`");
      _db.execSQL("DELETE FROM `tbl_event_protect_trip`");
      _db.execSQL("DELETE FROM `tbl_record_command`");
      _db.execSQL("DELETE FROM `tbl_event_report`");
      _db.execSQL("DELETE FROM `tbl_event_report_rcd`");
      // Without this mark, endTransaction rolls back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is never left open.
      super.endTransaction();
      // Forces the write-ahead log into the main file; the returned cursor is closed at once
      // because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller is still
      // inside an outer transaction; VACUUM then shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the single cached instance; the unsynchronized first check keeps later calls from
  // taking the lock.
  @Override
  public GaoJingDao gaojingDao() {
    if (_gaoJingDao != null) {
      return _gaoJingDao;
    } else {
      // Locks on the database object itself, so every DAO getter here shares one lock.
      synchronized(this) {
        // Second check inside the lock: if two threads raced past the first check, only the first
        // to enter builds the DAO and the other returns that same instance.
        if(_gaoJingDao == null) {
          _gaoJingDao = new GaoJingDao_Impl(this);
        }
        return _gaoJingDao;
      }
    }
  }

  // Same double-checked creation as gaojingDao(), caching into _peakAfterCurDao.
  @Override
  public PeakAfterCurDao peakAfterCurDao() {
    if (_peakAfterCurDao != null) {
      return _peakAfterCurDao;
    } else {
      synchronized(this) {
        if(_peakAfterCurDao == null) {
          _peakAfterCurDao = new PeakAfterCurDao_Impl(this);
        }
        return _peakAfterCurDao;
      }
    }
  }

  // Builds PeakVoltageDao_Impl once and returns it on every later call.
  @Override
  public PeakVoltageDao peakVoltageDao() {
    if (_peakVoltageDao != null) {
      return _peakVoltageDao;
    } else {
      synchronized(this) {
        if(_peakVoltageDao == null) {
          _peakVoltageDao = new PeakVoltageDao_Impl(this);
        }
        return _peakVoltageDao;
      }
    }
  }

  // Builds PeakCurrentDao_Impl once and returns it on every later call.
  @Override
  public PeakCurrentDao peakCurrentDao() {
    if (_peakCurrentDao != null) {
      return _peakCurrentDao;
    } else {
      synchronized(this) {
        if(_peakCurrentDao == null) {
          _peakCurrentDao = new PeakCurrentDao_Impl(this);
        }
        return _peakCurrentDao;
      }
    }
  }

  // Double-checked creation of the DAO for tbl_event_aftercur_record.
  @Override
  public AftercurRecordDao aftercurRecordDao() {
    if (_aftercurRecordDao != null) {
      return _aftercurRecordDao;
    } else {
      synchronized(this) {
        if(_aftercurRecordDao == null) {
          _aftercurRecordDao = new AftercurRecordDao_Impl(this);
        }
        return _aftercurRecordDao;
      }
    }
  }

  // Double-checked creation of the DAO for tbl_event_aftercur_overlimit.
  @Override
  public AftercurOverlimitDao aftercurOverlimitDao() {
    if (_aftercurOverlimitDao != null) {
      return _aftercurOverlimitDao;
    } else {
      synchronized(this) {
        if(_aftercurOverlimitDao == null) {
          _aftercurOverlimitDao = new AftercurOverlimitDao_Impl(this);
        }
        return _aftercurOverlimitDao;
      }
    }
  }

  // Double-checked creation of the DAO for tbl_event_aftercur_alarm.
  @Override
  public AftercurAlarmDao aftercurAlarmDao() {
    if (_aftercurAlarmDao != null) {
      return _aftercurAlarmDao;
    } else {
      synchronized(this) {
        if(_aftercurAlarmDao == null) {
          _aftercurAlarmDao = new AftercurAlarmDao_Impl(this);
        }
        return _aftercurAlarmDao;
      }
    }
  }

  // Builds ProtectTripDao_Impl once, sharing the database lock with the other getters.
  @Override
  public ProtectTripDao protectTripDao() {
    if (_protectTripDao != null) {
      return _protectTripDao;
    } else {
      synchronized(this) {
        if(_protectTripDao == null) {
          _protectTripDao = new ProtectTripDao_Impl(this);
        }
        return _protectTripDao;
      }
    }
  }

  // Builds ProtectSelfcheckDao_Impl once, sharing the database lock with the other getters.
  @Override
  public ProtectSelfcheckDao protectSelfcheckDao() {
    if (_protectSelfcheckDao != null) {
      return _protectSelfcheckDao;
    } else {
      synchronized(this) {
        if(_protectSelfcheckDao == null) {
          _protectSelfcheckDao = new ProtectSelfcheckDao_Impl(this);
        }
        return _protectSelfcheckDao;
      }
    }
  }

  // Returns the cached command DAO, creating it under the lock on first use.
  @Override
  public CommandDao commandDao() {
    if (_commandDao != null) {
      return _commandDao;
    } else {
      synchronized(this) {
        if(_commandDao == null) {
          _commandDao = new CommandDao_Impl(this);
        }
        return _commandDao;
      }
    }
  }

  // Returns the cached DAO for tbl_event_report, creating it under the lock on first use.
  @Override
  public EventReportDao eventReportDao() {
    if (_eventReportDao != null) {
      return _eventReportDao;
    } else {
      synchronized(this) {
        if(_eventReportDao == null) {
          _eventReportDao = new EventReportDao_Impl(this);
        }
        return _eventReportDao;
      }
    }
  }

  // Returns the cached DAO for tbl_event_report_rcd; its field name drops the underscore of the
  // interface name.
  @Override
  public EventReportDao_rcd eventReportDao_rcd() {
    if (_eventReportDaoRcd != null) {
      return _eventReportDaoRcd;
    } else {
      synchronized(this) {
        if(_eventReportDaoRcd == null) {
          _eventReportDaoRcd = new EventReportDao_rcd_Impl(this);
        }
        return _eventReportDaoRcd;
      }
    }
  }
}
