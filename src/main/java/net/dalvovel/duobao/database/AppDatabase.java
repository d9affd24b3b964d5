/*
 * Declares the app's Room database over twelve entity tables at schema version 9, with Date fields
 * stored through Converters. getInstance builds one process-wide instance on first request and
 * returns it on every later call. Callers reach each table only through its abstract DAO getter.
 * The DAO methods shown here are blocking calls, and the builder does not allow main-thread
 * queries, so these calls must run off the main thread.
 */
package net.dalvovel.duobao.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import net.dalvovel.duobao.database.converter.Converters;
import net.dalvovel.duobao.database.dao.AftercurAlarmDao;
import net.dalvovel.duobao.database.dao.AftercurOverlimitDao;
import net.dalvovel.duobao.database.dao.AftercurRecordDao;
import net.dalvovel.duobao.database.dao.CommandDao;
import net.dalvovel.duobao.database.dao.EventReportDao;
import net.dalvovel.duobao.database.dao.EventReportDao_rcd;
import net.dalvovel.duobao.database.dao.GaoJingDao;
import net.dalvovel.duobao.database.dao.PeakAfterCurDao;
import net.dalvovel.duobao.database.dao.PeakCurrentDao;
import net.dalvovel.duobao.database.dao.PeakVoltageDao;
import net.dalvovel.duobao.database.dao.ProtectSelfcheckDao;
import net.dalvovel.duobao.database.dao.ProtectTripDao;
import net.dalvovel.duobao.database.entity.Event_Aftercur_alarm;
import net.dalvovel.duobao.database.entity.Event_Aftercur_overlimit;
import net.dalvovel.duobao.database.entity.Event_Aftercur_record;
import net.dalvovel.duobao.database.entity.Event_GaoJing;
import net.dalvovel.duobao.database.entity.Event_protect_selfcheck;
import net.dalvovel.duobao.database.entity.Event_protect_trip;
import net.dalvovel.duobao.database.entity.Record_Command;
import net.dalvovel.duobao.database.entity.Record_EventReport;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.duobao.database.entity.Record_PeakAfterCur;
import net.dalvovel.duobao.database.entity.Record_PeakCurrent;
import net.dalvovel.duobao.database.entity.Record_PeakVoltage;

/**
 * The app's one local database, shared by every DBEngine_* manager; Room builds AppDatabase_Impl.
 */
@Database(entities = {Event_GaoJing.class, Record_PeakAfterCur.class, Record_PeakVoltage.class, Record_PeakCurrent.class,
        Event_Aftercur_record.class, Event_Aftercur_overlimit.class, Event_Aftercur_alarm.class, Event_protect_selfcheck.class,
        Event_protect_trip.class, Record_Command.class, Record_EventReport.class, Record_EventReport_rcd.class},
        version = 9, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {

    // The file name inside the app's databases directory. Changing it makes Room open a new, empty
    // database, and the old file is left in place.
    private static final String DATABASE_NAME = "app_database.db";

    // volatile ensures that a thread reading a non-null reference also sees the fully built
    // database, which the unlocked first check in getInstance relies on.
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        // The first check avoids taking the lock once the database exists. The second check,
        // inside the lock, stops two threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is used so the long-lived singleton does not hold on
                    // to an Activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }

    // Each getter returns Room's implementation of that table's DAO; for example,
    // aftercurAlarmDao() works on tbl_event_aftercur_alarm.
    public abstract GaoJingDao gaojingDao();

    public abstract PeakAfterCurDao peakAfterCurDao();

    public abstract PeakVoltageDao peakVoltageDao();

    public abstract PeakCurrentDao peakCurrentDao();

    public abstract AftercurRecordDao aftercurRecordDao();

    public abstract AftercurOverlimitDao aftercurOverlimitDao();

    public abstract AftercurAlarmDao aftercurAlarmDao();

    public abstract ProtectTripDao protectTripDao();

    public abstract ProtectSelfcheckDao protectSelfcheckDao();

    public abstract CommandDao commandDao();

    public abstract EventReportDao eventReportDao();

    public abstract EventReportDao_rcd eventReportDao_rcd();
}
