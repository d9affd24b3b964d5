/*
 * Covers three managers for meter data: DBEngine_Gaojing for alarm events,
 * DBEngine_ProtectSelfcheck for self-check events and DBEngine_PeakVoltageRecord for peak
 * voltages. Each test builds entities at a fixed epoch time, using 1.4, 1.5 or 1.6 trillion ms so
 * the tests stay far apart. It then inserts them and checks what the queries return for a time
 * window or a day. The insert methods return a boolean, which the alarm test uses to tell a stored
 * row from a rejected one.
 */
package net.dalvovel.duobao.database;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterMaxMinRecordPerDay.MaxMinVoltage;

import net.dalvovel.duobao.database.entity.Event_GaoJing;
import net.dalvovel.duobao.database.entity.Event_protect_selfcheck;
import net.dalvovel.duobao.database.entity.Record_PeakVoltage;
import net.dalvovel.duobao.database.manager.DBEngine_Gaojing;
import net.dalvovel.duobao.database.manager.DBEngine_PeakVoltageRecord;
import net.dalvovel.duobao.database.manager.DBEngine_ProtectSelfcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Records read from a BLE meter, as the meter screen's tabs keep them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeterRecordStoreTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Before
    public void openDatabase() {
        // The managers wait 300 ms to 3 s for a result; SQLite's first open under Robolectric takes longer.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
    }

    @Test
    public void repeatedAlarmIsRejectedByUniqueIndex() throws Exception {
        DBEngine_Gaojing engine = new DBEngine_Gaojing(RuntimeEnvironment.getApplication());
        Date t = new Date(1_500_000_000_000L);
        assertTrue(engine.InsertGaojingEvents(new Event_GaoJing((byte) 1, (byte) 2, (byte) 1, t, 30, 220f, 221f, 219f, 1f, 1f, 1f, (byte) 0)));
        // Same first three bytes and same time t as the stored alarm, with other values changed.
        // The test expects false, and the query below shows the duplicate neither added a row nor
        // overwrote the first.
        assertFalse(engine.InsertGaojingEvents(new Event_GaoJing((byte) 1, (byte) 2, (byte) 1, t, 45, 0f, 0f, 0f, 0f, 0f, 0f, (byte) 1)));

        // A window from t - 1 to t + 1 selects only rows at exactly t.
        List<Event_GaoJing> stored = engine.queryGaojingByHappentime(new Date(t.getTime() - 1), new Date(t.getTime() + 1));
        assertEquals(1, stored.size());
        // 30 is the fifth constructor argument of the first alarm. The rejected alarm's 45 must
        // not show up.
        assertEquals(30, stored.get(0).getAfterCurrentBeforeChange().intValue());
    }

    @Test
    public void selfChecksCountedByTimeRange() throws Exception {
        DBEngine_ProtectSelfcheck engine = new DBEngine_ProtectSelfcheck(RuntimeEnvironment.getApplication());
        long t = 1_400_000_000_000L;
        assertTrue(engine.InsertProtectSelfcheckEvents(
                new Event_protect_selfcheck((byte) 0, new Date(t), (byte) 1, (byte) 0, 10, 220f, 220f, 220f, 1f, 1f, 1f),
                new Event_protect_selfcheck((byte) 1, new Date(t + DAY), (byte) 1, (byte) 0, 10, 220f, 220f, 220f, 1f, 1f, 1f)));

        // An end of t + DAY - 1 leaves the second check out and counts 1. An end of t + DAY takes
        // it in and counts 2, so the start and end are both inclusive.
        assertEquals(1, engine.queryProtectSelfcheckCountByBeginTime(new Date(t), new Date(t + DAY - 1)).intValue());
        assertEquals(2, engine.queryProtectSelfcheckCountByBeginTime(new Date(t), new Date(t + DAY)).intValue());
    }

    /**
     * Sets the two public fields of MaxMinVoltage directly; no other field is filled.
     */
    private static MaxMinVoltage voltage(float value, long time) {
        MaxMinVoltage v = new MaxMinVoltage();
        v.voltage = value;
        v.happenTime = new Date(time);
        return v;
    }

    @Test
    public void peakVoltageIsKeptOncePerTimeAndFoundByItsDay() throws Exception {
        DBEngine_PeakVoltageRecord engine = new DBEngine_PeakVoltageRecord(RuntimeEnvironment.getApplication());
        long t = 1_600_000_000_000L;
        // Judging by the finds below, a first argument of 1 files readings as maximums and 0 files
        // them as minimums. Here one reading falls on t's day and one on the day before.
        assertTrue(engine.InsertPeakVoltageRecords(1, voltage(240f, t), voltage(238f, t - DAY)));
        assertTrue(engine.InsertPeakVoltageRecords(1, voltage(245f, t)));     // the same reading read again, higher
        assertTrue(engine.InsertPeakVoltageRecords(0, voltage(200f, t)));

        // Only t's day is returned, holding 245 rather than 240. A reading at the same time is
        // kept once, with the later value.
        List<Record_PeakVoltage> max = engine.findMaxPeakVoltageRecords(new Date(t));
        assertEquals(1, max.size());
        assertEquals(245f, max.get(0).getPeakValue(), 0f);
        // Two maximum rows in all: one for t's day and one for the day before.
        assertEquals(2, engine.findAllMaxPeakVoltageRecords().size());
        // The minimum filed with 0 is kept apart from the maximums at the same time t.
        assertEquals(200f, engine.findMinPeakVoltageRecords(new Date(t)).get(0).getPeakValue(), 0f);
    }
}
