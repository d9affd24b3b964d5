/*
 * Checks DBEngine_EventReport with events keyed by user id and server event id. The first test
 * inserts across separate calls and expects one user's unread and read lists apart, in a fixed
 * order. The second finds one event by user and event id, marks it read and expects it to drop out
 * of the unread list.
 */
package net.dalvovel.duobao.database;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.database.entity.Record_EventReport;
import net.dalvovel.duobao.database.manager.DBEngine_EventReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Event reports as MainActivity and EventReport2Activity keep them: remindFlag false is unread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReportStoreTest {

    @Before
    public void openDatabase() {
        // The managers wait 300 ms to 3 s for a result; SQLite's first open under Robolectric takes longer.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
    }

    /**
     * Builds an event without a local id. The second test expects an id to be assigned on insert,
     * since stored.getId() must not be null.
     */
    private static Record_EventReport event(int userId, int eventId, boolean remindFlag) {
        Record_EventReport e = new Record_EventReport();
        e.setUserId(userId);
        e.setEventId(eventId);
        e.setRemindFlag(remindFlag);
        return e;
    }

    /**
     * Reduces records to their event ids so that whole lists, order included, can be compared with
     * List.of.
     */
    private static List<Integer> eventIds(List<Record_EventReport> events) {
        List<Integer> ids = new ArrayList<>();
        for (Record_EventReport e : events) ids.add(e.getEventId());
        return ids;
    }

    @Test
    public void unreadEventsOfOneUserInArrivalOrder() throws Exception {
        DBEngine_EventReport engine = new DBEngine_EventReport(RuntimeEnvironment.getApplication());
        engine.insertEventReport(event(71, 305, false));
        // Varargs insert: 301 is already read and 302 belongs to user 72, so neither may appear in
        // user 71's unread list.
        engine.insertEventReport(event(71, 301, true), event(72, 302, false));
        engine.insertEventReport(event(71, 303, false));

        // 305 went in before 303, so the expected order follows insertion, not event id. Sorting
        // by event id would give 303 then 305, and the test would fail.
        assertEquals(List.of(305, 303), eventIds(engine.findEventByUserIdRemindFlag(71, false)));
        assertEquals(List.of(301), eventIds(engine.findEventByUserIdRemindFlag(71, true)));
    }

    @Test
    public void foundByServerEventIdAndMarkedRead() throws Exception {
        DBEngine_EventReport engine = new DBEngine_EventReport(RuntimeEnvironment.getApplication());
        engine.insertEventReport(event(81, 401, false), event(81, 402, false));

        Record_EventReport stored = engine.findEventByUserIdEventId(81, 402);
        assertTrue(stored.getId() != null && !stored.getRemindFlag());
        // The same event id under another user is expected to give null, because the lookup
        // matches on both keys.
        assertNull(engine.findEventByUserIdEventId(82, 402));

        stored.setRemindFlag(true);
        // Updates the found record, which carries its stored id. Afterwards only 401 is expected
        // to stay unread.
        engine.updateEventReport(stored);
        assertEquals(List.of(401), eventIds(engine.findEventByUserIdRemindFlag(81, false)));
        assertTrue(engine.findEventByUserIdEventId(81, 402).getRemindFlag());
    }
}
