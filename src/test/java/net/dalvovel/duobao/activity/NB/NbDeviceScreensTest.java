package net.dalvovel.duobao.activity.NB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.SplashActivity;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.database.AppDatabase;
import net.dalvovel.duobao.database.entity.Record_Command;
import net.dalvovel.duobao.database.manager.DBEngine_Command;
import net.dalvovel.duobao.fragment.top.MainFrameFragment;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.http.service.AepService;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.MainActivity2;
import net.dalvovel.nb.MainActivity3;
import net.dalvovel.nb.bean.RealData;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.device.QueryDeviceListRspResult;
import net.dalvovel.nb.bean.aep.ereport.EnumEventType;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The older NB device screens, against the stand-in server. Nothing in the tree opens
 * MainFrameFragment: it is hosted in a plain activity, as a tab would host it; the other screens are
 * opened with the intents their openers build.
 */
@RunWith(RobolectricTestRunner.class)
public class NbDeviceScreensTest {
    /**
     * Runs the server the tests talk to; call sends it a method, a path and a JSON body and
     * returns its JSON answer, which is how tests seed devices and check what a screen sent.
     */
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Supplies the tap helper and the signed-in main-screen setup used by the beta test.
     */
    @Rule
    public Screens screens = new Screens();

    static {
        // as on a phone, retrofit hands its answers to the main thread
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static final String DEVICE = "20002860000000000001";
    /**
     * Set in signedIn and replaced by the beta test, so helpers such as open must read the field
     * rather than cache it.
     */
    private JtdlApplication app;

    @Before
    public void signedIn() throws Exception {
        // The application is the app's own JtdlApplication under Robolectric, so the cast holds
        // and userInfo can be written directly.
        app = (JtdlApplication) RuntimeEnvironment.getApplication();
        // Makes user 1 the signed-in user for every test; the ownership check, the stored command
        // filter and the push queue name all depend on this id and telephone.
        app.userInfo = new Gson().fromJson("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\"}", User.class);
    }

    @Test
    public void theDeviceListShowsTheProductsDevicesAndOpensADevice() throws Exception {
        // The product id string depends on whether the package is the beta one; it is spliced into
        // the JSON unquoted, so the resource must hold a bare number.
        String product = app.getString(app.getPackageName().contains("beta") ? R.string.智能低压监测终端_beta : R.string.智能低压监测终端);
        standIn.call("POST", "v2/aep/device", "{\"productId\":" + product + ",\"imei\":\"860000000000031\",\"deviceName\":\"配电房终端\",\"deviceStatus\":1}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment list = MainFrameFragment.newInstance();
        // commitNow makes the fragment's view exist at once, so getView on the next line is not
        // null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // The adapter count alone is not enough: the row must also be laid out as a child before
        // it can be read and clicked.
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        TextView name = rows.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("配电房终端", name.getText().toString());

        rows.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be read only once.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), opened.getComponent().getClassName());
        DeviceInfo info = (DeviceInfo) opened.getBundleExtra("bundle").getSerializable("deviceInfo");
        // The device id is the product id followed by the IMEI, for example product 20002 plus
        // 860000000000031 gives 20002860000000000031.
        assertEquals(product + "860000000000031", info.getDeviceId());
    }

    /** The AEP service's device list query is sent and answered with the product's devices. */
    @Test
    public void theAepDeviceListQueryAnswersWithTheProductsDevices() throws Exception {
        // Cleared before newInstance so that the instance read below is built from this test's
        // application and product id.
        AepUtils.clear();
        // mRequest is private, so reflection is the only way to reach the AepService and call it
        // synchronously with execute.
        Field request = AepUtils.class.getDeclaredField("mRequest");
        request.setAccessible(true);
        AepService aep = (AepService) request.get(AepUtils.newInstance(app, "20002"));
        QueryDeviceListRspResult page = aep.QueryDeviceList(20002L, "860000000000001", 1L, 10L).execute().body();
        assertEquals(DEVICE, page.getResult().getList().get(0).getDeviceId());
    }

    /**
     * Deserialized rather than built with setters, so it carries only the four fields given; every
     * detail, event and command test starts from this device.
     */
    private DeviceInfo device() {
        return new Gson().fromJson("{\"deviceId\":\"" + DEVICE + "\",\"productId\":20002,\"deviceName\":\"客厅断路器\",\"imei\":\"860000000000001\"}", DeviceInfo.class);
    }

    /**
     * setClass changes the given intent in place, then setup runs create, start and resume; the
     * idle afterwards runs work the screen posted while starting.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theDetailLoadsTheRealDataForTheCommandsAndItsOwnerDeletesTheDevice() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfo", device());
        Activity detail = open(DeviceDetailActivity.class, new Intent().putExtra("bundle", bundle));
        assertEquals("客厅断路器", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The latest dialog right after opening is the loading dialog; it is kept so later checks
        // can tell it apart from a newer dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        detail.findViewById(R.id.tv_commandIssue).performClick();
        Intent commands = shadowOf(detail).getNextStartedActivity();
        assertEquals(DEVICE, ((RealData) commands.getSerializableExtra("realData")).getDeviceId());

        // the owner is known once the server's NB record has arrived
        await(() -> {
            // The click is repeated on each poll because it only raises the confirm dialog after
            // the owner record has arrived; until then the latest dialog stays the loading one.
            detail.findViewById(R.id.iv_delete).performClick();
            return ShadowDialog.getLatestDialog() != loading;
        });
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, standIn.call("GET", "v2/aep/devices/20002", null).getAsJsonObject("result").get("total").getAsInt());
    }

    @Test
    public void aUserWhoNeitherManagesNorCreatedTheDeviceCannotDeleteIt() throws Exception {
        app.userInfo = new Gson().fromJson("{\"id\":2,\"userName\":\"guest\",\"telephone\":\"13800000002\"}", User.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfo", device());
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, new Intent().putExtra("bundle", bundle));
        // nbDevice is reachable because this test shares the screen's package; waiting for it
        // ensures the ownership check has the server's record.
        await(() -> detail.nbDevice != null);
        detail.findViewById(R.id.iv_delete).performClick();
        // User 2 neither manages nor created the device, so the click only shows the refusal toast
        // and no dialog.
        assertEquals("仅管理员或设备拥有者才能删除设备", ShadowToast.getTextOfLatestToast());
        assertEquals(2, standIn.call("GET", "v2/aep/devices/20002", null).getAsJsonObject("result").get("total").getAsInt());
    }

    @Test
    public void theNbCardUnbindConfirmedOnTheDetailClearsTheCardOfTheServersDevice() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfo", device());
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, new Intent().putExtra("bundle", bundle));
        await(() -> detail.nbDevice != null);
        detail.findViewById(R.id.tv_unBindNBCard).performClick();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // A missing or malformed answer throws, and that counts as not done yet so that await
        // keeps polling until the imsi comes back empty.
        await(() -> {
            try {
                return standIn.call("POST", "v2/nb/get/device", "[\"" + DEVICE + "\"]").getAsJsonArray("result").get(0).getAsJsonObject().get("imsi").getAsString().isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void theEventReportListsTheDevicesEventsOfTheLastMonth() throws Exception {
        // This screen takes the DeviceInfo as a direct extra, unlike the detail screen, which
        // expects it inside a bundle.
        Activity events = open(EventReportActivity.class, new Intent().putExtra("deviceInfo", device()));
        RecyclerView rows = events.findViewById(R.id.recyclerView);
        await(() -> rows.getChildCount() == 1);
        assertEquals(EnumEventType.getTypeNameByType(2), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_event_type)).getText().toString());
        // The page info starts with the total count, one row here, matching the single child
        // above.
        assertTrue(((TextView) events.findViewById(R.id.tv_page_info)).getText().toString().startsWith("共1条"));
    }

    @Test
    public void aCommandIssuedForAServiceIsCreatedOnTheServerListedAndShownInDetail() throws Exception {
        String product = app.getString(app.getPackageName().contains("beta") ? R.string.智能低压监测终端_beta : R.string.智能低压监测终端);
        // Unlike the first test, no deviceStatus is sent; the device id comes back in the answer's
        // result.
        JsonObject created = standIn.call("POST", "v2/aep/device", "{\"productId\":" + product + ",\"imei\":\"860000000000032\",\"deviceName\":\"配电房终端\"}");
        DeviceInfo info = new Gson().fromJson(created.get("result"), DeviceInfo.class);
        Activity issue = open(CommandIssueActivity.class, new Intent().putExtra("deviceInfo", info));
        RecyclerView services = issue.findViewById(R.id.recyclerView);
        await(() -> services.getChildCount() == 1);
        assertEquals("漏电设置", ((TextView) services.getChildAt(0).findViewById(R.id.tv_serviceName)).getText().toString());
        // a tap opens the service once the device's earlier commands have arrived too
        Intent[] opened = new Intent[1];
        await(() -> {
            services.getChildAt(0).performClick();
            return (opened[0] = shadowOf(issue).getNextStartedActivity()) != null;
        });

        Activity send = open(SendCommandActivity.class, opened[0]);
        ViewGroup property = send.findViewById(R.id.ll_property);
        ((TextView) property.findViewWithTag("leak_limit")).setText("30");
        send.findViewById(R.id.tv_command_snd).performClick();
        RecyclerView log = send.findViewById(R.id.recyclerView);
        await(() -> log.getChildCount() == 1);
        // The server lists sent commands under commands/product/deviceId; the newest one, sent
        // just above, is first.
        JsonObject sent = standIn.call("GET", "commands/" + product + "/" + info.getDeviceId(), null).getAsJsonObject("result").getAsJsonArray("list").get(0).getAsJsonObject();
        // The command is stored as a JSON string, so it is parsed again; the text 30 typed in
        // arrives as the integer 30 under params.
        assertEquals(30, JsonParser.parseString(sent.get("command").getAsString()).getAsJsonObject().getAsJsonObject("params").get("leak_limit").getAsInt());

        log.getChildAt(0).findViewById(R.id.command_detail).performClick();
        Activity detail = open(CommandDetailActivity.class, shadowOf(send).getNextStartedActivity());
        assertEquals("860000000000032", ((TextView) detail.findViewById(R.id.tv_imei)).getText().toString());
        // A new command is shown with status SENT until a report changes it.
        assertEquals("SENT", ((TextView) detail.findViewById(R.id.tv_command_status)).getText().toString());
    }

    @Test
    public void theRealDataScreenShowsTheDevicesPushedRealData() throws Exception {
        // the screen keeps its data in the main screen's view model: the app is started first
        MySharedPreferencesHelper base = new MySharedPreferencesHelper(app, app.getString(R.string.BASE_INFO));
        base.putString(app.getString(R.string.LOGIN), "{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\"}");
        base.putBoolean(app.getString(R.string.KEY_PRIVACY_GRANTED), true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main looper time covers the splash's delay, after which it has started
        // the main screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The main screen is built from the splash's own intent and must stay alive, since the
        // real-data screen reads the view model the main screen owns.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();

        // as the platform sends it to the queue of the user's telephone and the product, which it made at login
        push("1380000000120002", "realData", "{\"deviceId\":\"" + DEVICE + "\",\"a_phsA\":32,\"phV_phsA\":2203}");
        // The push is sent before the screen opens; the queue holds it until a consumer takes it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfo", device());
        ActivityController<DeviceRealDataActivity> screen = Robolectric.buildActivity(DeviceRealDataActivity.class,
                new Intent(app, DeviceRealDataActivity.class).putExtra("bundle", bundle)).setup();
        Activity realData = screen.get();
        assertEquals("客厅断路器", ((TextView) realData.findViewById(R.id.tv_title)).getText().toString());
        TextView current = realData.findViewById(R.id.A_Cur_val);
        // Raw values are shown divided by ten: a_phsA 32 appears as 3.2 and phV_phsA 2203 as
        // 220.3.
        await(() -> current.getText().toString().contains("3.2"));
        assertTrue(((TextView) realData.findViewById(R.id.A_Vol_val)).getText().toString().contains("220.3"));
        // Both controllers are torn down, screen first, so that no consumer is left on the queue
        // for later tests.
        screen.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void theCommandHistoryOfAServiceListsTheCommandsStoredForItsDeviceAndUser() throws Exception {
        RealData realData = new Gson().fromJson("{\"deviceId\":\"" + DEVICE + "\",\"onoff\":\"0\"}", RealData.class);
        CommandIssue2Activity issue = open(CommandIssue2Activity.class, new Intent().putExtra("deviceInfo", device()).putExtra("realData", realData));
        // serviceList is set once the services have loaded; clicks before that have nothing to act
        // on.
        await(() -> issue.serviceList != null);
        issue.findViewById(R.id.iv_logger).performClick();
        Intent history = shadowOf(issue).getNextStartedActivity();
        assertEquals("remote_ctrl", ((ServiceInfo) history.getSerializableExtra("serviceInfo")).getServiceFlag());

        // Opening the writable database first ensures it exists before the async insert writes to
        // it.
        AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Of these four, only command 31 matches the device, the remote_ctrl service and user 1;
        // 32 has another service, 33 another user and 34 another device, so the history shows one
        // row.
        new DBEngine_Command(app).insertCommandAsync(command(DEVICE, 31, "remote_ctrl", "1"), command(DEVICE, 32, "setOverVoltage", "1"),
                command(DEVICE, 33, "remote_ctrl", "2"), command("20002860000000000002", 34, "remote_ctrl", "1"));
        Activity shown = open(CommandHistoryActivity.class, history);
        RecyclerView rows = shown.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("远程控制", ((TextView) shown.findViewById(R.id.tv_commandName)).getText().toString());
    }

    @Test
    public void aControlCommandConfirmedOnItsSwitchIsCreatedOnTheServer() throws Exception {
        RealData realData = new Gson().fromJson("{\"deviceId\":\"" + DEVICE + "\",\"onoff\":\"1\"}", RealData.class);
        CommandIssue2Activity issue = open(CommandIssue2Activity.class, new Intent().putExtra("deviceInfo", device()).putExtra("realData", realData));
        await(() -> issue.serviceList != null);
        ((ViewGroup) issue.findViewById(R.id.ll_property)).findViewWithTag("circuit_breaker_switch").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("设备 「分闸」", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        Screens.tap(confirm.findViewById(R.id.tv_ok));
        await(() -> "指令已下发".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = standIn.call("GET", "commands/20002/" + DEVICE, null).getAsJsonObject("result").getAsJsonArray("list").get(0).getAsJsonObject();
        JsonObject content = JsonParser.parseString(sent.get("command").getAsString()).getAsJsonObject();
        assertEquals("remote_ctrl", sent.get("serviceIdentifier").getAsString());
        assertEquals(0, content.getAsJsonObject("params").get("circuit_breaker_switch").getAsInt());
    }

    @Test
    public void theBetaBuildsTerminalTakesACommandAndFindsItInItsCommandHistory() throws Exception {
        // the signed-in beta build, its phone with queues of its own, and a new terminal of the beta product in the user's family
        String phone = "nb-phone-" + System.nanoTime();
        // The user record on the server is given the new phone before sign-in, so the server and
        // the app agree on it.
        standIn.call("PUT", "/v2/user?telephone=13800000001", "{\"mobileDevice\":\"" + phone + "\"}");
        app = (JtdlApplication) Screens.signedIn("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\",\"mobileDevice\":\"" + phone + "\"}");
        // family_id=1 puts the new device into the signed-in user's family; its result holds the
        // device as the list would pass it.
        JsonObject created = standIn.call("POST", "v2/aep/device?family_id=1", "{\"productId\":20001,\"imei\":\"860000000000033\",\"deviceName\":\"配电房终端\",\"deviceStatus\":1}");
        // a fresh process: AppConfigUtils takes this build's application, not the one an earlier test left it (and leaves it to the next)
        Field first = AppConfigUtils.class.getDeclaredField("mContext");
        first.setAccessible(true);
        // Cleared after getInstance so the next use takes this build's application; the finally
        // block clears it again for the test after.
        first.set(AppConfigUtils.getInstance(app), null);
        try {
            screens.main("20001", "智能低压监测终端", 500);
            // the terminal as the device list opens it → its command issue
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceInfo", new Gson().fromJson(created.get("result"), DeviceInfo.class));
            Activity detail = open(DeviceDetailActivity.class, new Intent().putExtra("bundle", bundle));
            Dialog loading = ShadowDialog.getLatestDialog();
            await(() -> !loading.isShowing());
            // only what the detail starts counts (the main screen's permission request set aside)
            while (shadowOf(detail).getNextStartedActivity() != null) ;
            detail.findViewById(R.id.tv_commandIssue).performClick();
            CommandIssue2Activity issue = open(CommandIssue2Activity.class, shadowOf(detail).getNextStartedActivity());
            await(() -> issue.serviceList != null);

            // the product's leakage setting sent
            ((TextView) ((ViewGroup) issue.findViewById(R.id.ll_property)).findViewWithTag("leak_limit")).setText("30");
            issue.findViewById(R.id.tv_btn).performClick();
            // The toast only confirms sending; the platform's report arrives later through the
            // queue.
            await(() -> "指令已下发".equals(ShadowToast.getTextOfLatestToast()));
            // the platform's report of the command reaches the app's queue and is kept; its history lists it
            DBEngine_Command kept = new DBEngine_Command(app);
            await(() -> {
                try {
                    // The device id is product 20001 plus IMEI 860000000000033; the report is
                    // stored for user 1 under the setLeakLimit service, and exceptions during the
                    // lookup count as not yet stored.
                    return kept.findCommandAsync("20001860000000000033", "1", "setLeakLimit").size() == 1;
                } catch (Exception e) {
                    return false;
                }
            });
            issue.findViewById(R.id.iv_logger).performClick();
            Activity history = open(CommandHistoryActivity.class, shadowOf(issue).getNextStartedActivity());
            assertEquals(1, ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
            assertEquals("漏电设置", ((TextView) history.findViewById(R.id.tv_commandName)).getText().toString());
        } finally {
            first.set(AppConfigUtils.getInstance(app), null);
        }
    }

    /**
     * Builds a stored command row with status SENT for the history test's filter cases; user is
     * the creator id as a string.
     */
    private static Record_Command command(String deviceId, int commandId, String service, String user) {
        Record_Command c = new Record_Command();
        c.setDeviceId(deviceId);
        c.setCommandId(commandId);
        c.setCreateBy(user);
        c.setServiceIdentify(service);
        c.setResultCode("SENT");
        return c;
    }

    /** The platform's push of a device's data to a RabbitMQ queue, as the stand-in server sends it. */
    private static void push(String queue, String kind, String json) throws Exception {
        // Connects to the broker on the local host with the factory's default port and
        // credentials.
        ConnectionFactory f = new ConnectionFactory();
        f.setHost("127.0.0.1");
        try (Connection connection = f.newConnection(); Channel mq = connection.createChannel()) {
            // The queue is declared non-durable, non-exclusive and not auto-deleted, so a message
            // published before any consumer exists stays in it.
            mq.queueDeclare(queue, false, false, false, null);
            // The binding pattern queue.# routes every kind published under the queue's name into
            // that queue.
            mq.queueBind(queue, "amq.topic", queue + ".#");
            // The routing key is queue.kind, for example 13800000001 20002 becomes queue
            // 1380000000120002 and key 1380000000120002.realData.
            mq.basicPublish("amq.topic", queue + "." + kind, null, json.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void theNbDemoScreenShowsTheRealDataPushedForItsDevice() throws Exception {
        // the queue keeps both until the screen's consumer takes them; the other device's is dropped
        push("13800000000", "realData", "{\"deviceId\":\"27184baf8c20486aaf8a5f17c1578b04\",\"phV_phsA\":2203}");
        // The second device's value of 2300 would read 230.0; the assertions show that it never
        // replaces the first device's 220.3.
        push("13800000000", "realData", "{\"deviceId\":\"someOtherDevice\",\"phV_phsA\":2300}");
        ActivityController<net.dalvovel.nb.MainActivity> screen = Robolectric.buildActivity(net.dalvovel.nb.MainActivity.class).setup();
        Activity demo = screen.get();
        TextView phaseA = demo.findViewById(R.id.textView9);
        await(() -> phaseA.getText().toString().contains("220.3"));
        // The pause and second idle give the other device's message time to arrive, so the
        // re-check proves it was dropped rather than still queued.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(phaseA.getText().toString().contains("220.3"));
        // its consumer leaves the queue
        screen.pause().stop().destroy();
    }

    @Test
    public void theNbDemoScreen3KeepsTheRealDataOfEveryDeviceAndShowsItsOwn() throws Exception {
        // phV_phsB 2187 is shown as 218.7, by the same divide-by-ten rule.
        push("13800000000", "realData", "{\"deviceId\":\"27184baf8c20486aaf8a5f17c1578b04\",\"phV_phsB\":2187}");
        ActivityController<MainActivity3> screen = Robolectric.buildActivity(MainActivity3.class).setup();
        Activity demo = screen.get();
        TextView phaseB = demo.findViewById(R.id.tvPhvphsB);
        await(() -> phaseB.getText().toString().contains("218.7"));
        // its consumer leaves the queue
        screen.pause().stop().destroy();
    }

    @Test
    public void theNbEventDemoFetchesTheDaysEventsOfItsDevice() throws Exception {
        Activity demo = open(MainActivity2.class, new Intent().putExtra("productId", "20002"));
        // System.out is swapped for a buffer because the demo only prints the server's answer; the
        // finally block restores the original stream even when the wait fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // The demo's layout has no ids to look up, so its first button is reached as the first
            // child of the content view's root.
            ViewGroup root = (ViewGroup) ((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0);
            root.getChildAt(0).performClick();
            // the server's answer: its event of the demo device, as the model prints it
            await(() -> printed.toString().contains("deviceId=27184baf8c20486aaf8a5f17c1578b04"));
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("事件数据: code: 0"));
        assertTrue(printed.toString().contains("eventContent={\"overcurrent\":63}"));
    }

    /**
     * Polls up to 300 times with 50 ms sleeps, about 15 seconds, idling the main looper each round
     * so posted answers run; a last idle and assertion fail the test if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }
}
