/*
 * Robolectric tests, on a plain Application, of helpers that other screens share. Each test builds
 * the helper's inputs directly, calls it once or twice, and checks what comes back, so no server,
 * sign-in or screen flow is involved. The JSON, badge and calendar cases are pure value checks.
 * The last test alone depends on looper time: it advances the main looper and drains the other
 * loopers before reading the buffers.
 */
package net.dalvovel.duobao.util;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.dalvovel.duobao.bean.instance.EventReportInstance;
import net.dalvovel.duobao.eventbusMsg.FlushMsg;
import net.dalvovel.duobao.meterdata.MeterNode;
import net.dalvovel.nb.bean.aep.ereport.EventInfo;
import net.dalvovel.nb.bean.mq.DeviceEventReportMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the shared classes that sign-in, refresh, the event badges and the meter's record lists rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedRulesTest {

    /** Sign-in parses result.getResult().toString() again: a raw payload must stay JSON. */
    @Test
    public void rawResultPayloadStaysJson() {
        // The date format matches createDate in the payload, so Result parses with the same Gson
        // setup sign-in uses.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();
        String json = "{\"code\":0,\"msg\":\"ok\",\"result\":{\"telephone\":\"13800000001\",\"createDate\":\"2024-01-02T03:04:05.000 +0800\"}}";
        Result result = gson.fromJson(json, Result.class);
        // The payload's toString is parsed a second time, which only works if that text is still
        // JSON.
        Map user = gson.fromJson(result.getResult().toString(), Map.class);
        assertEquals("13800000001", user.get("telephone"));
        // createDate comes back as its original string because the second parse into a raw Map has
        // no Date type to convert to.
        assertEquals("2024-01-02T03:04:05.000 +0800", user.get("createDate"));

        // The TypeToken keeps the element type. Without it, Gson would read the numbers as the
        // Doubles 1.0 and 2.0, and the comparison with the Integers 1 and 2 would fail.
        Result<List<Integer>> typed = gson.fromJson("{\"code\":0,\"result\":[1,2]}", new TypeToken<Result<List<Integer>>>() {}.getType());
        assertEquals(Arrays.asList(1, 2), typed.getResult());
    }

    /** MainActivity.updateQueue grows each entry [index] to [index, status, command id]. */
    @Test
    public void flushMsgEntriesStartWithTheIndexAndKeepTheirStatus() {
        // A fresh message with no entries.
        FlushMsg msg = new FlushMsg(7, "sort");
        // Index 3 gets entry 1, whose list starts as ["1"].
        msg.add(3, Arrays.asList(1));
        // Appends a status to the list of entry 1.
        msg.getItemArray().get(3).getServiceIndexMap().get(1).add("done");
        // Adding index 3 again with [1, 2] must leave entry 1 as ["1", "done"] and create ["2"]
        // for entry 2. A re-add that rebuilt the lists would lose "done".
        msg.add(3, Arrays.asList(1, 2));
        Map<Integer, List<String>> map = msg.getItemArray().get(3).getServiceIndexMap();
        assertEquals(Arrays.asList("1", "done"), map.get(1));
        assertEquals(Arrays.asList("2"), map.get(2));
    }

    /** Viewing a device's events clears their badge count, report by report. */
    @Test
    public void viewedEventLeavesTheBadgeCount() {
        // Built without a context for this unit test.
        EventReportInstance reports = EventReportInstance.newInstance(null);
        // Two reports of type 5 for the same device, at times 1000 and 2000, put its count at 2.
        reports.eventReportAdd("dev-badge", report(5, 1000L));
        reports.eventReportAdd("dev-badge", report(5, 2000L));
        EventInfo viewed = new EventInfo();
        viewed.setEventType(5L);
        viewed.setCreateTime(1000L);
        // Only the report whose type and time (5, 1000) match the viewed event is removed, so the
        // count drops from 2 to 1.
        reports.eventReportDel("dev-badge", viewed);
        assertEquals(Integer.valueOf(1), reports.eventReportCount("dev-badge"));
    }

    private static DeviceEventReportMsg report(int type, long time) {
        DeviceEventReportMsg msg = new DeviceEventReportMsg();
        msg.setEventType(type);
        msg.setTimestamp(time);
        return msg;
    }

    /** The meter's trip and self-check lists: a reason code (its low five bits) as its text; the calendar in whole weeks. */
    @Test
    public void tripReasonsAndTheRecordCalendar() {
        assertEquals("剩余电流", Utils.convertReason2String((byte) 2));
        // 0x40 | 2 is 0x42. Bit 6 lies outside the low five bits (0x1F), so only 2 is left and the
        // text is the same as for plain 2.
        assertEquals("剩余电流", Utils.convertReason2String((byte) (0x40 | 2)));

        // A day in a month whose previous month is then read through index 1 of the returned list.
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.FEBRUARY, 14);
        List<Date> dates = Utils.getMonthArray(day.getTime(), 2, "trip").get(1).getDates();   // January 2026
        Calendar first = Calendar.getInstance(), last = Calendar.getInstance();
        first.setTime(dates.get(0));
        last.setTime(dates.get(dates.size() - 1));
        assertEquals(Calendar.SUNDAY, first.get(Calendar.DAY_OF_WEEK));
        assertEquals(Calendar.SATURDAY, last.get(Calendar.DAY_OF_WEEK));
        // 35 dates is five whole weeks from a Sunday to a Saturday, more than any month has, so
        // the grid is padded with days of the neighbouring months.
        assertEquals(35, dates.size());
    }

    /** The real-data rows clip a device's name in the middle; an empty name stays empty. */
    @Test
    public void anEmptyNameIsNotClipped() {
        // A set-up Activity is built because clipString_middle takes one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("", Tools.clipString_middle(activity, ""));
    }

    /** A meter's frame start that no rest follows within 600 ms is dropped, though another meter's packet came in between. */
    @Test
    public void aStaleFrameStartIsDroppedWhateverAnotherMeterSends() {
        // The same characteristic, with zero properties and permissions, is handed to both nodes.
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
        MeterNode first = new MeterNode(), second = new MeterNode();
        // Each node receives only a frame start, with no rest following it.
        first.getFullPacket(notify, new byte[]{0x68, 0x01, 0x02});
        second.getFullPacket(notify, new byte[]{0x68, 0x01, 0x02});
        // Moves the main looper 700 ms ahead, 100 ms past the 600 ms limit.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // Also runs whatever is queued on every other looper, so work posted off the main thread
        // completes too.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
        // Both buffers are empty, so the second node's packet did not keep the first node's stale
        // start alive.
        assertNull(first.getBuferData(notify));
        assertNull(second.getBuferData(notify));
    }
}
