/*
 * Exercises the DBEngine_EventReport_rcd singleton. It inserts lists of rcd events and reads them
 * back by tenant, product and event type through a listener callback. It also updates the read
 * flag and deletes by id. The find helper turns the callback into a return value, which works only
 * if the engine calls the listener before findByEventType returns. The two tests use distinct ids
 * and product ids, so neither test's queries can match the other's rows.
 */
package net.dalvovel.duobao.database;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.duobao.database.manager.DBEngine_EventReport_rcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Pushed rcd events as MainActivity stores them and the event list screens read them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReportRcdStoreTest {

    @Before
    public void openDatabase() {
        // The managers wait 300 ms to 3 s for a result; SQLite's first open under Robolectric takes longer.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
    }

    /**
     * Builds one event of tenant t1 with the read flag off. The device id comes from the id, so
     * event(5001, ...) gets device "dev5001".
     */
    private static Record_EventReport_rcd event(int id, String productId, int eventType, int notificationId) {
        Record_EventReport_rcd e = new Record_EventReport_rcd();
        e.setId(id);
        e.setTenantId("t1");
        e.setProductId(productId);
        e.setDeviceId("dev" + id);
        e.setEventType(eventType);
        e.setRemindFlag(false);
        e.setNotificationID(notificationId);
        return e;
    }

    /**
     * Returns whatever the engine passed to success or failure, or null if neither ran before the
     * return. Callers cast the result to a list, so a failure message that is not a list would end
     * in a ClassCastException.
     */
    private static Object find(DBEngine_EventReport_rcd engine, String productId, int eventType) {
        // The anonymous listener can capture only effectively final locals, so an AtomicReference
        // serves as its mutable holder.
        AtomicReference<Object> found = new AtomicReference<>();
        engine.findByEventType("t1", productId, eventType, new DBEngine_EventReport_rcd.Listener() {
            @Override
            public void success(Object t) {
                found.set(t);
            }

            @Override
            public void failure(Object msg) {
                found.set(msg);
            }
        });
        return found.get();
    }

    @Test
    public void storedByTypeAndProductAndMarkedRead() throws Exception {
        DBEngine_EventReport_rcd engine = DBEngine_EventReport_rcd.getInstance(RuntimeEnvironment.getApplication());
        // The second argument is null here; the insert is checked only through the finds below.
        engine.insertData(Arrays.asList(event(5001, "p1", 2, 7), event(5002, "p1", 3, 8), event(5003, "p2", 2, 9)), null);

        // Of the three events, only 5001 has both product p1 and type 2: 5002 differs in type and
        // 5003 differs in product.
        List<Record_EventReport_rcd> alarms = (List<Record_EventReport_rcd>) find(engine, "p1", 2);
        assertEquals(1, alarms.size());
        assertEquals(5001, alarms.get(0).getId().intValue());

        Record_EventReport_rcd read = alarms.get(0);
        read.setRemindFlag(true);
        // Writes the changed object back. findEventById(5001) is then expected to report the flag
        // as true.
        engine.updateEventReport_rcd(read);
        assertTrue(engine.findEventById(5001).getRemindFlag());
    }

    @Test
    public void repeatedEventReplacesAndDeleteById() throws Exception {
        DBEngine_EventReport_rcd engine = DBEngine_EventReport_rcd.getInstance(RuntimeEnvironment.getApplication());
        engine.insertData(Arrays.asList(event(6001, "p3", 1, 10)), null);
        // Inserts the same id 6001 again with notification 11. The test expects one row holding
        // 11, so the second insert replaces the first rather than adding a row or being ignored.
        engine.insertData(Arrays.asList(event(6001, "p3", 1, 11)), null);

        List<Record_EventReport_rcd> tips = (List<Record_EventReport_rcd>) find(engine, "p3", 1);
        assertEquals(1, tips.size());
        assertEquals(11, tips.get(0).getNotificationID().intValue());

        // After the delete by id, a lookup by the same id is expected to give null.
        engine.deleteData(6001);
        assertNull(engine.findEventById(6001));
    }
}
