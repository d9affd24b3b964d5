/*
 * Drives the signed-in app end to end against the StandIn rule's server: each test reports pushes
 * through the server, then checks what the app kept in its local database, which EventBus sticky
 * posts and notifications it raised, and what its event screens show. signedIn signs in through
 * Screens and gives the phone its own queue name on the server. It also clears the in-memory
 * product config and lets the splash hand over to MainActivity, waiting until the server counts
 * the phone online and a product is chosen. Every screen built goes into started so that close
 * tears them down newest first. await runs the main looper between polls so that callbacks posted
 * by background work are delivered.
 */
package net.dalvovel.duobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.dalvovel.duobao.activity.MainPanelActivity;
import net.dalvovel.duobao.activity.NB.EventReport2Activity;
import net.dalvovel.duobao.activity.NB.EventReportDetailActivity;
import net.dalvovel.duobao.activity.NB2.EventReport3Activity;
import net.dalvovel.duobao.database.entity.Record_EventReport;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.duobao.database.manager.DBEngine_Command;
import net.dalvovel.duobao.database.manager.DBEngine_EventReport;
import net.dalvovel.duobao.database.manager.DBEngine_EventReport_rcd;
import net.dalvovel.duobao.eventbusMsg.NBDeviceOnOffMsg;
import net.dalvovel.duobao.util.AppConfigUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Events: the stand-in server reports a device's events over RabbitMQ and the WebSocket to
 * the signed-in app, which keeps them, notifies and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * DEVICE and PRODUCT are the device and product every report carries and the app looks its
     * records up by. QUEUES is both written into the signed-in user and pushed to the server, so
     * the two agree.
     */
    private static final String DEVICE = "20002860000000000001", PRODUCT = "20002", PHONE = "13800000001", QUEUES = "events-phone";
    private JtdlApplication app;
    /**
     * Set by signedIn from the splash's hand-over; the bell tests click its alarm icon, and the
     * setup waits on its product id.
     */
    private MainActivity main;
    /**
     * Controllers in order of start, so close can destroy the newest first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signedIn() throws Exception {
        // The signed-in account; its id 1 is the user id the bell tests look unread events up
        // under, and its telephone and mobileDevice must match the PUT below.
        app = (JtdlApplication) Screens.signedIn("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"" + PHONE
                + "\",\"mobileDevice\":\"" + QUEUES + "\",\"roles\":[{\"roleId\":2,\"roleName\":\"ROLE_USER\"}]}");
        // the user's phone gets queues of its own on the shared broker: no other test's app consumes or purges them
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:" + standIn.server().httpPort()
                + "/v2/user?telephone=" + PHONE).openConnection();
        // The PUT gives the server this telephone's queue name. Checking for 200 stops the test
        // here on a failed update, rather than later as an unexplained timeout.
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Content-Type", "application/json");
        put.getOutputStream().write(("{\"mobileDevice\":\"" + QUEUES + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, put.getResponseCode());
        // a fresh process: no product config in memory yet
        AppConfigUtils.getInstance(app).setAppConfig(null);
        // the splash moves the signed-in user on to the main screen
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        started.add(splash);
        // Three seconds of looper time let the splash's delayed hand-over run, so its next started
        // activity can be read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        main = next(splash.get(), MainActivity.class);
        // Both conditions matter: pushes only reach a phone the server counts online, and the
        // panel and list tests rely on a chosen product.
        await(() -> standIn.server().online(PHONE) && main.getProductId() != null);
    }

    @After
    public void close() {
        // Pauses, stops and destroys from the end of the list, as a back stack would unwind.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void await(Callable<Boolean> done) throws Exception {
        // Each of the 100 rounds gives 100 ms of looper time and a 100 ms real sleep for
        // background threads. The first true result returns at once, and a condition never met
        // ends in an AssertionError rather than a hang.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Boolean.TRUE.equals counts a null result as not yet.
            if (Boolean.TRUE.equals(done.call())) return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Builds a JsonObject from alternating keys and values: a Number or Boolean keeps its JSON
     * type, and any other value is cast to String. An odd count or a non-String key throws;
     * json("eventType", 2) gives {"eventType":2}.
     */
    private static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else if (kv[i + 1] instanceof Boolean) o.addProperty((String) kv[i], (Boolean) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        return o;
    }

    /** A warning of the breaker, as the platform forwards it to the queue (kept on the server with a new id). */
    private int warning(long time) {
        // eventContentMap is itself a JSON string holding the time. The timestamp field is what
        // the panel test matches the app's sticky post against.
        JsonObject rcd = json("tenantId", "2000023159", "productId", PRODUCT, "deviceId", DEVICE, "deviceName", "客厅断路器",
                "eventType", 2, "serviceId", 1001, "serviceName", "过压", "timestamp", time,
                "eventContentMap", "{\"time\":" + time + "}", "eventContent", "过压: 265V 相位: A");
        standIn.server().report("eventReport", rcd);
        // The id is read back from rcd after report, so report must have written the server's new
        // id into the same object; callers use it to find the app's copy.
        return rcd.get("id").getAsInt();
    }

    private Record_EventReport_rcd kept(int id) throws Exception {
        // Null until the app has stored the pushed record, which is why callers poll it.
        return DBEngine_EventReport_rcd.getInstance(app).findEventById(id);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent that from started last and fails if it names another class; the screen
        // is built from that very intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        started.add(screen);
        return screen.get();
    }

    private static View row(Activity screen, int position) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits until the adapter holds more than position items, since rows fill in from
        // background loads.
        await(() -> list.getAdapter().getItemCount() > position);
        // Robolectric does no layout on its own, and findViewHolderForAdapterPosition yields null
        // for rows never laid out, so the list is measured and laid out at 1000 by 2000 first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects the text of every TextView under v, depth first, so a test can look for a line
     * without knowing view ids.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void pushesAreKeptNotifiedAndPosted() throws Exception {
        // The same now stamps the warning and the offline report.
        long now = System.currentTimeMillis();
        int warning = warning(now);
        // the breaker goes offline: the platform tells the WebSocket and the queue
        standIn.server().report("onOfflineReport", json("messageType", "deviceOnlineOfflineReport", "tenantId", "1",
                "productId", PRODUCT, "deviceId", DEVICE, "deviceName", "客厅断路器", "eventType", 0, "timestamp", now));
        // a command of the user, then its answer
        standIn.server().report("commandDetail", json("commandId", "7001", "productId", 20002, "deviceId", DEVICE,
                "serviceIdentify", "remote_ctrl", "command", "{}", "createBy", "1", "createTime", now, "resultCode", "SENT"));
        JsonObject result = json("resultCode", "COMPLETED", "resultDetail", "{}");
        JsonObject answer = json("messageType", "commandResponse", "tenantId", "1", "productId", PRODUCT, "deviceId", DEVICE,
                "timestamp", now, "serviceIdentifier", "remote_ctrl", "taskId", "7001", "command", "{}");
        // result is a nested object, which json cannot build, so it is added afterwards.
        answer.add("result", result);
        standIn.server().report("commandResponse", answer);

        DBEngine_Command commands = new DBEngine_Command(app);
        // Waits for all effects of the pushes at once: the warning kept, the command stored and
        // updated to COMPLETED by its answer, and a sticky on/off post. The commandId string 7001
        // is looked up as the number 7001.
        await(() -> kept(warning) != null && commands.findByDeviceIdAndCommandId(DEVICE, 7001) != null
                && "COMPLETED".equals(commands.findByDeviceIdAndCommandId(DEVICE, 7001).getResultCode())
                && EventBus.getDefault().getStickyEvent(NBDeviceOnOffMsg.class) != null);
        assertEquals("过压", kept(warning).getServiceName());
        // A notification id is stored with the kept record.
        assertNotNull(kept(warning).getNotificationID());
        // The sticky Record_EventReport_rcd post is the warning, the only event push in this test.
        assertEquals(warning, EventBus.getDefault().getStickyEvent(Record_EventReport_rcd.class).getId().intValue());

        // All posted notifications are scanned rather than the last one, because the alarm and the
        // offline push each raise their own.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        boolean alarm = false, offline = false;
        for (Notification n : shown) {
            // String.valueOf turns a missing title or text into "null", so the comparisons below
            // fail for it instead of throwing.
            String title = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
            String text = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            // |= keeps a match once found, whatever notifications follow.
            alarm |= title.equals("告警") && text.startsWith("客厅断路器: 过压");
            offline |= text.equals("设备下线");
            // a tap on the bar opens the splash
            if (text.equals("设备下线")) {
                assertEquals(SplashActivity.class.getName(),
                        shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
            }
        }
        assertTrue(alarm);
        assertTrue(offline);
    }

    @Test
    public void bellListsEventsAndDetailMarksHandled() throws Exception {
        // an over-voltage happens: the server keeps it and marks it unread for each user who sees the breaker
        JsonObject event = json("tenantId", "1", "productId", PRODUCT, "deviceId", DEVICE, "deviceName", "客厅断路器",
                "serviceId", 1001, "serviceName", "过压", "eventType", 2, "protocol", "lwm2m", "status", 0,
                "happenTimestamp", System.currentTimeMillis(), "happenContent", "{\"故障发生时刻\":\"2026-12-13 12:00:00\",\"电压\":\"265V\"}", "handleFlag", false);
        // report fills in the server's id for the event, read back on the next line.
        standIn.server().report("eventData.happen", event);
        int id = event.get("id").getAsInt();
        // The server links the event to user 1 as unread; the app's local entry for it is what the
        // bell list shows.
        await(() -> new DBEngine_EventReport(app).findEventByUserIdEventId(1, id) != null);

        // The bell icon on the main screen opens the event list.
        main.findViewById(R.id.iv_alarm).performClick();
        EventReport2Activity list = next(main, EventReport2Activity.class);
        View item = row(list, 0);
        // A visible iv_mark marks the row unread.
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_mark).getVisibility());

        item.performClick();
        // The request is only peeked, so next can still take it; open is kept to hand the detail's
        // result back to the list.
        Intent open = shadowOf(list).peekNextStartedActivityForResult().intent;
        EventReportDetailActivity detail = next(list, EventReportDetailActivity.class);
        TextView handle = detail.findViewById(R.id.tvHandle);
        assertEquals("处理", handle.getText().toString());
        // Handling goes through the server; the handler line changes only once the answer arrives,
        // hence the await.
        handle.performClick();
        TextView handler = detail.findViewById(R.id.tv_handler);
        await(() -> handler.getText().toString().equals("处理者：" + PHONE));
        assertEquals("已处理", handle.getText().toString());

        detail.findViewById(R.id.iv_back).performClick();
        // Robolectric passes no results between activities, so the detail's result code and intent
        // are delivered to the list by hand, after which the list rebinds its row.
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        View handled = row(list, 0);
        // INVISIBLE, not GONE: the row keeps its layout while the unread mark is hidden.
        assertEquals(View.INVISIBLE, handled.findViewById(R.id.iv_mark).getVisibility());
        ImageView icon = handled.findViewById(R.id.iv_handle);
        // The icon is identified by the resource its bitmap was decoded from, which Robolectric's
        // bitmap shadow records.
        assertEquals(R.drawable.handled_gap, shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId());
    }

    @Test
    public void bellDetailShowsTheSeedEventsHappeningAndRecovery() throws Exception {
        // the server's over-voltage of the breaker (seed id 1), kept unread for this user
        Record_EventReport unread = new Record_EventReport();
        unread.setUserId(1);
        unread.setEventId(1);
        unread.setRemindFlag(false);
        // Only the local unread link is inserted; event id 1 points at the server's seeded event,
        // whose happening and recovery contents the detail fetches.
        new DBEngine_EventReport(app).insertEventReport(unread);

        main.findViewById(R.id.iv_alarm).performClick();
        EventReport2Activity list = next(main, EventReport2Activity.class);
        row(list, 0).performClick();
        EventReportDetailActivity detail = next(list, EventReportDetailActivity.class);
        List<String> shown = new ArrayList<>();
        // The whole window is searched, since the lines sit in views the test need not know by id.
        texts(detail.getWindow().getDecorView(), shown);
        // Each expected line joins a time and a voltage with a newline, so both must be rendered
        // in the same TextView.
        assertTrue(shown.contains("发生时刻：2025-12-13 09:00:00\n电压: 265V"));
        assertTrue(shown.contains("恢复时刻：2025-12-13 09:05:00\n电压: 221V"));
        // a recovered event is not handled by hand
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tvHandle).getVisibility());
    }

    /** The NB breaker's product panel, as its channel tile opens it. */
    private MainPanelActivity panel() {
        // The extras repeat the channel tile's launch; productId is the PRODUCT whose events the
        // lists filter on.
        Intent intent = new Intent(app, MainPanelActivity.class).putExtra("title", "智能断路器NB")
                .putExtra("productId", PRODUCT).putExtra("productName", "智能断路器NB");
        ActivityController<MainPanelActivity> opened = Robolectric.buildActivity(MainPanelActivity.class, intent).setup();
        started.add(opened);
        return opened.get();
    }

    /** The event list that the panel's grid entry at the position opens, for the request code. */
    private EventReport3Activity eventList(MainPanelActivity panel, int position, int requestCode) {
        RecyclerView grid = panel.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        // Laid out by hand for the same reason as in row; the click goes to the cell's ll_item
        // child.
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item).performClick();
        // peek reads the started intent and leaves it in place; the following get consumes it to
        // check its request code, so the two calls must stay in this order.
        Intent list = shadowOf(panel).peekNextStartedActivityForResult().intent;
        assertEquals(requestCode, shadowOf(panel).getNextStartedActivityForResult().requestCode);
        // Built from that intent so listIds and the other extras reach the list.
        ActivityController<EventReport3Activity> listed = Robolectric.buildActivity(EventReport3Activity.class, list).setup();
        started.add(listed);
        return listed.get();
    }

    @Test
    public void panelWarningsListTheProductsEventsAndDetailShowsOne() throws Exception {
        MainPanelActivity panel = panel();
        long now = System.currentTimeMillis();
        int warning = warning(now);
        // the database outlives a test (the app's singleton) and the reseeded server gives ids anew:
        // the app's post of this very push tells that it arrived
        await(() -> {
            Record_EventReport_rcd last = EventBus.getDefault().getStickyEvent(Record_EventReport_rcd.class);
            // Matching the timestamp rather than an id tells this push apart from records kept by
            // earlier tests.
            return last != null && last.getTimestamp() == now;
        });

        // Grid position 4 opens the warnings list with request code 31.
        EventReport3Activity list = eventList(panel, 4, 31);
        // The panel passes the ids of the product's events as listIds, and the new warning's
        // server id must be among them.
        assertTrue(((List<?>) list.getIntent().getSerializableExtra("listIds")).contains(warning));

        // the row's bound click opens the event's detail, which shows the record
        row(list, 0).performClick();
        EventReportDetailActivity detail = next(list, EventReportDetailActivity.class);
        // The detail's title is the event's device name.
        assertEquals("客厅断路器", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().length() > 0);
    }

    @Test
    public void panelFaultsWithoutEventsShowTheTip() throws Exception {
        MainPanelActivity panel = panel();
        // Position 3, request code 30, is the faults entry; with no such events for the product,
        // the list hides its RecyclerView and shows the tip.
        EventReport3Activity list = eventList(panel, 3, 30);

        TextView tip = list.findViewById(R.id.tv_tip);
        // The tip is set only once the list has loaded, so the test waits for it.
        await(() -> tip.getVisibility() == View.VISIBLE && tip.getText().toString().equals("无故障记录"));
        assertEquals(View.GONE, list.findViewById(R.id.recyclerView).getVisibility());
    }
}
