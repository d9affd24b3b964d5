package net.dalvovel.duobao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.NB2.RealInfo2Activity;
import net.dalvovel.duobao.activity.NB2.RealInfo3Activity;
import net.dalvovel.duobao.activity.NB2.RealInfo4Activity;
import net.dalvovel.duobao.activity.NB2.RealInfoSortActivity;
import net.dalvovel.duobao.database.AppDatabase;
import net.dalvovel.duobao.fragment.RealInfo2Fragment;
import net.dalvovel.duobao.util.OneKeyReadInfoHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Live data: the real data screen opened from the product panel, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RealInfoTest {
    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public Screens screens = new Screens();

    private Application app;

    @Before
    public void signIn() throws Exception {
        // the one-key read's record is kept by a singleton of the first screen that asked for it
        Field helper = OneKeyReadInfoHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        app = Screens.signedIn("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\",\"mobileDevice\":\"standin-phone-1\"}");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        Screens.await(500, done);
    }

    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** A value cell's text ends with the reading (the JVM's DecimalFormat keeps the scale pattern's digit as a prefix). */
    private static boolean shows(View root, String value) {
        for (String text : texts(root)) if (text.endsWith(value)) return true;
        return false;
    }

    /** The collecting breakers' panel. */
    private MainPanelActivity panel() throws Exception {
        MainActivity main = screens.main("20003", "智能采集断路器", 500);
        main.findViewById(R.id.ll_nbIot).performClick();
        MainPanelActivity panel = screens.open(MainPanelActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> ((JtdlApplication) app).getQrInfoList() != null && main.getServiceInfoList() != null);
        return panel;
    }

    /** The panel's real data tile. */
    private RealInfo4Activity realInfo() throws Exception {
        MainPanelActivity panel = panel();
        RecyclerView grid = laidOut(panel.getWindow().getDecorView()).findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            if (texts(item).contains("实时数据")) item.performClick();
        }
        Intent intent = shadowOf(panel).getNextStartedActivity();
        assertEquals(RealInfo4Activity.class.getName(), intent.getComponent().getClassName());
        return screens.open(RealInfo4Activity.class, intent);
    }

    @Test
    public void eachDeviceShowsItsDataAndARefreshShowsWhatTheDeviceReadsOut() throws Exception {
        RealInfo4Activity screen = realInfo();
        View root = screen.getWindow().getDecorView();
        // the breaker with its voltage and power from /v2/realdata_rcd/get
        await(() -> texts(laidOut(root)).contains("采集断路器") && shows(root, "219") && shows(root, "1050"));
        pickFamily(screen);
        await(() -> shows(laidOut(root), "219"));

        // the breaker now measures 231 V; its row's refresh sends the read command
        standIn.call("POST", "/v2/realdata_rcd/update", "{\"deviceId\":\"20003860000000000003\",\"voltage_a\":231}");
        View row = ((RecyclerView) laidOut(root).findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row).contains("采集断路器"));
        row.findViewById(R.id.iv_refresh).performClick();
        // its answer comes back as a push and the row shows it
        await(() -> shows(laidOut(root), "231"));
        assertTrue(shows(root, "1050"));
    }

    @Test
    public void aRouteAddedOnTheBreakersRowIsKeptOnTheServer() throws Exception {
        RealInfo4Activity screen = realInfo();
        View root = screen.getWindow().getDecorView();
        await(() -> texts(laidOut(root)).contains("采集断路器"));
        // the product's route config has no editN; the row's add opens the route dialog
        ((RecyclerView) root.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_addRoute).performClick();
        ShadowLooper.idleMainLooper();
        Dialog route = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("route")).getDialog();
        ((EditText) route.findViewById(R.id.et_channelName)).setText("照明");
        route.findViewById(R.id.done).performClick();
        await(() -> "「采集断路器」添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("照明", standIn.call("GET", "/v2/qr/find/circuitBreaker/CB0003", null).getAsJsonObject("result").getAsJsonArray("subRouteBeans").get(0).getAsJsonObject().get("name").getAsString());
    }

    /** The family picked: tabs by the family's devices, its rooms and what is shared. */
    private void pickFamily(RealInfo4Activity screen) throws Exception {
        screen.findViewById(R.id.tv_position).performClick();
        RecyclerView families = laidOut(shadowOf(app).getLatestPopupWindow().getContentView()).findViewById(R.id.recyclerView);
        // the rows' names bound
        ShadowLooper.idleMainLooper();
        laidOut(families.getRootView());
        for (int i = 0; i < families.getAdapter().getItemCount(); i++) {
            View item = families.findViewHolderForAdapterPosition(i).itemView;
            if (texts(item).contains("示例之家")) {
                item.performClick();
                break;
            }
        }
        View root = screen.getWindow().getDecorView();
        await(() -> texts(laidOut(root)).containsAll(List.of("示例之家", "全部", "分类", "未分类", "家庭共享", "设备共享")));
    }

    /** A view of root whose own text is text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The screen's breaker shown, the family picked and the sort tab chosen: the tab's list of rooms. */
    private RecyclerView sortTabRooms(RealInfo4Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        await(() -> texts(laidOut(root)).contains("采集断路器"));
        pickFamily(screen);
        ((View) withText(root.findViewById(R.id.tl_1), "分类").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        RealInfo2Fragment sort = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof RealInfo2Fragment && app.getString(R.string.PAGE_SORT).equals(((RealInfo2Fragment) f).getType())) sort = (RealInfo2Fragment) f;
        return sort.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void aRoomOfTheSortTabOpensWithTheBreakerInIt() throws Exception {
        RealInfo4Activity screen = realInfo();
        View root = screen.getWindow().getDecorView();
        // the sort tab lists the family's rooms; the living room is opened
        RecyclerView rooms = sortTabRooms(screen);
        laidOut(root);
        for (int i = 0; i < rooms.getAdapter().getItemCount(); i++) {
            View item = rooms.findViewHolderForAdapterPosition(i).itemView;
            if (texts(item).contains("客厅")) item.findViewById(R.id.ll_item).performClick();
        }
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(RealInfoSortActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RealInfoSortActivity> sortScreen = Robolectric.buildActivity(RealInfoSortActivity.class, intent).setup();
        View room = sortScreen.get().getWindow().getDecorView();
        // the room's breaker, under the family and room
        await(() -> texts(laidOut(room)).containsAll(List.of("示例之家->客厅", "采集断路器")));
        // its add-route dialog stays open through a rotation
        sortScreen.get().onAddRoute(((JtdlApplication) app).getQrInfoList().get(0));
        ShadowLooper.idleMainLooper();
        sortScreen.recreate();
        ShadowLooper.idleMainLooper();
        Dialog route = ((DialogFragment) sortScreen.get().getSupportFragmentManager().findFragmentByTag("route")).getDialog();
        assertTrue(route.isShowing());
        // without its listener, cancel still closes it
        route.findViewById(R.id.cancel).performClick();
        assertFalse(route.isShowing());
        sortScreen.pause().stop().destroy();
    }

    @Test
    public void aRoomRowScrolledAwayAndBackShowsAndOpensItsOwnRoom() throws Exception {
        for (int i = 1; i <= 10; i++) standIn.call("POST", "/v2/room", "{\"name\":\"房间" + i + "\",\"family\":{\"id\":1}}");
        RealInfo4Activity screen = realInfo();
        // a list a few rows high, scrolled to its end and back: its rows are recycled
        RecyclerView rooms = sortTabRooms(screen);
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 1080, 100);
        for (int i = 0; i < 20; i++) rooms.scrollBy(0, 50);
        for (int i = 0; i < 20; i++) rooms.scrollBy(0, -50);
        View first = rooms.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(List.of("客厅"), texts(first));
        first.findViewById(R.id.ll_item).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("room").contains("\"客厅\""));
    }

    @Test
    public void theTabLabelsReadOnTheBarAndTheSelectedOneStandsApart() throws Exception {
        RealInfo4Activity screen = realInfo();
        await(() -> texts(laidOut(screen.getWindow().getDecorView())).contains("采集断路器"));
        pickFamily(screen);
        View bar = screen.findViewById(R.id.tl_1);
        // the bar has no background of its own: what is drawn behind it
        View behind = bar;
        while (behind.getBackground() == null) behind = (View) behind.getParent();
        int background = ((ColorDrawable) behind.getBackground()).getColor();
        ((View) withText(bar, "分类").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        for (String tab : List.of("全部", "分类", "未分类", "家庭共享", "设备共享"))
            assertTrue(tab, ColorUtils.calculateContrast(((TextView) withText(bar, tab)).getCurrentTextColor(), background) >= 4.5);
        assertNotEquals(((TextView) withText(bar, "分类")).getCurrentTextColor(), ((TextView) withText(bar, "全部")).getCurrentTextColor());
    }

    @Test
    public void theOlderGroupsAndChannelsScreenListsTheBreaker() throws Exception {
        View root = groupsScreen().getWindow().getDecorView();
        // the family's breaker with its IMEI and state, in the pager's list
        await(() -> texts(laidOut(root).findViewById(R.id.vp)).containsAll(List.of("采集断路器", "860000000000003", "在线")));
        // its groups shown: the group with its channel
        root.findViewById(R.id.tv_showHide).performClick();
        await(() -> texts(laidOut(root)).containsAll(List.of("一组", "照明")));
    }

    /** The NB breakers' one-key read screen, as the main screen opens it once the panel has the product's services. */
    private Intent oneKeyReadScreen() throws Exception {
        MainActivity main = screens.main("20002", "智能断路器NB", 500);
        // the panel fetches the product's services
        main.findViewById(R.id.ll_nbIot).performClick();
        screens.open(MainPanelActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> main.getServiceInfoList() != null);
        String devices = standIn.call("GET", "/v2/aep/devices/20002", null).getAsJsonObject("result").get("list").toString();
        return new Intent(main, RealInfo2Activity.class).putExtra("productId", "20002").putExtra("deviceInfoList", devices)
                .putExtra("propertyListList", "null").putExtra("serviceInfoList", new Gson().toJson(main.getServiceInfoList()));
    }

    /** Taps the one-key read and confirms it. */
    private static void readAll(RealInfo2Activity screen) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_readAll).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theOneKeyReadReadsEachBreakerInTurnAndTablesItsAnswers() throws Exception {
        RealInfo2Activity screen = screens.open(RealInfo2Activity.class, oneKeyReadScreen());
        View root = screen.getWindow().getDecorView();
        readAll(screen);
        // both services read from each breaker in turn; the last (energy, 1520 and 2875 in 0.0001 kWh) tabled
        // with the current that each breaker reads out (3 and 8 mA)
        await(() -> Collections.frequency(texts(laidOut(root)), "已完成 2/0") == 2 && texts(root).containsAll(List.of("重置抄读", "0.15", "0.29", "0.003", "0.008")));
    }

    @Test
    public void aBreakersLastServiceThatExpiredIsSentAgainWhenTheReadScreenIsBack() throws Exception {
        Intent intent = oneKeyReadScreen();
        ActivityController<RealInfo2Activity> first = Robolectric.buildActivity(RealInfo2Activity.class, intent).setup();
        View root = first.get().getWindow().getDecorView();
        // the kitchen breaker drops off the network once its first service is sent, which the stand-in
        // still answers a second later (watched on the server, not on the screen, to be well within that second)
        Thread offline = new Thread(() -> {
            try {
                while (standIn.call("GET", "commands/20002/20002860000000000002", null).getAsJsonObject("result").get("total").getAsInt() == 0) Thread.sleep(5);
                standIn.call("PUT", "/v2/nb/device", "{\"deviceId\":\"20002860000000000002\",\"netStatus\":0}");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        offline.start();
        readAll(first.get());
        // both breakers' first service sent
        await(() -> Collections.frequency(texts(laidOut(root)), "已发送") == 2);
        offline.join();
        // its first service answered, its last (energy) expires
        await(() -> texts(laidOut(root)).containsAll(List.of("已完成 2/0", "指令失效 1/1")));
        // back on the network and the screen opened again (its counts start afresh): the energy is asked again and answered
        standIn.call("PUT", "/v2/nb/device", "{\"deviceId\":\"20002860000000000002\",\"netStatus\":1}");
        first.pause().stop().destroy();
        View again = screens.open(RealInfo2Activity.class, intent).getWindow().getDecorView();
        await(() -> texts(laidOut(again)).contains("已完成 1/0"));
    }

    @Test
    public void aStoredCommandWithoutAResultYetIsAskedOfTheCloudWhenTheReadScreenIsBack() throws Exception {
        Intent intent = oneKeyReadScreen();
        ActivityController<RealInfo2Activity> first = Robolectric.buildActivity(RealInfo2Activity.class, intent).setup();
        View root = first.get().getWindow().getDecorView();
        readAll(first.get());
        await(() -> Collections.frequency(texts(laidOut(root)), "已完成 2/0") == 2);
        first.pause().stop().destroy();
        // the kept commands have no result code yet: the screen opened again asks the cloud for them
        AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL("UPDATE tbl_record_command SET resultCode = NULL");
        View again = screens.open(RealInfo2Activity.class, intent).getWindow().getDecorView();
        await(() -> texts(laidOut(again)).stream().filter(t -> t.matches("已完成 [1-9]\\d*/0")).count() == 2);
    }

    @Test
    public void theOlderGroupsAndChannelsScreenListsABreakerWithoutGroups() throws Exception {
        // a second breaker of the family's product, with no groups
        standIn.call("POST", "/v2/qr?family_id=1&room_id=1", "{\"deviceName\":\"备用断路器\",\"circuitBreaker\":\"CB0009\",\"closingPlateList\":[{\"id\":9,\"closingPlate\":\"CP0009\","
                + "\"nbDeviceList\":[{\"deviceId\":\"20003860000000000009\",\"productId\":20003,\"imei\":\"860000000000009\",\"netStatus\":1,\"autoObserver\":false}]}]}");
        View root = groupsScreen().getWindow().getDecorView();
        await(() -> texts(laidOut(root).findViewById(R.id.vp)).containsAll(List.of("采集断路器", "备用断路器", "860000000000009")));
    }

    @Test
    public void twoBreakersGoingOfflineTogetherBothShowIt() throws Exception {
        // a second collecting breaker in the family
        standIn.call("POST", "v2/aep/device?family_id=1", "{\"productId\":20003,\"imei\":\"860000000000034\",\"deviceName\":\"二号采集断路器\"}");
        standIn.call("POST", "/v2/qr?family_id=1&room_id=1", "{\"deviceName\":\"二号采集断路器\",\"circuitBreaker\":\"CB0034\",\"subRouteBeans\":[],\"closingPlateList\":[{\"id\":34,"
                + "\"closingPlate\":\"CP0034\",\"nbDeviceList\":[{\"deviceId\":\"20003860000000000034\",\"productId\":20003,\"netStatus\":1,\"autoObserver\":false}]}]}");
        View root = realInfo().getWindow().getDecorView();
        await(() -> Collections.frequency(texts(laidOut(root).findViewById(R.id.recyclerView)), "在线") == 2);
        // both drop off the network at once: each row shows it
        for (String device : List.of("20003860000000000003", "20003860000000000034"))
            standIn.server().report("onOfflineReport", JsonParser.parseString("{\"messageType\":\"deviceOnlineOfflineReport\",\"tenantId\":\"1\",\"productId\":\"20003\","
                    + "\"deviceId\":\"" + device + "\",\"eventType\":0,\"timestamp\":" + System.currentTimeMillis() + "}").getAsJsonObject());
        await(() -> Collections.frequency(texts(laidOut(root).findViewById(R.id.recyclerView)), "离线") == 2);
    }

    @Test
    public void aChannelReadOfAGroupTheBreakerLacksEndsTheOlderGroupsAndChannelsScreensProgress() throws Exception {
        // a second breaker of the family's product, with no groups
        standIn.call("POST", "device?family_id=1", "{\"productId\":20003,\"imei\":\"860000000000009\",\"tenantId\":\"1\",\"deviceName\":\"备用断路器\"}");
        standIn.call("POST", "/v2/qr?family_id=1&room_id=1", "{\"deviceName\":\"备用断路器\",\"circuitBreaker\":\"CB0009\",\"closingPlateList\":[{\"id\":9,\"closingPlate\":\"CP0009\","
                + "\"nbDeviceList\":[{\"deviceId\":\"20003860000000000009\",\"productId\":20003,\"imei\":\"860000000000009\",\"netStatus\":1,\"autoObserver\":false}]}]}");
        RealInfo3Activity screen = groupsScreen();
        await(() -> texts(laidOut(screen.getWindow().getDecorView()).findViewById(R.id.vp)).containsAll(List.of("采集断路器", "备用断路器")));
        View progress = screen.findViewById(R.id.progressbar);
        // another client reads address 10, the first channel of a group 2 that the breaker (group 1 only) has not
        standIn.call("POST", "command", "{\"deviceId\":\"20003860000000000003\",\"ttl\":60,\"content\":{\"serviceIdentifier\":\"real_data_read\",\"params\":{\"ch\":10,\"fztime\":0}}}");
        // the device's answer ends the progress
        await(() -> progress.getVisibility() == View.GONE);
        // and address 4 of the breaker without groups
        standIn.call("POST", "command", "{\"deviceId\":\"20003860000000000009\",\"ttl\":60,\"content\":{\"serviceIdentifier\":\"real_data_read\",\"params\":{\"ch\":4,\"fztime\":0}}}");
        await(() -> progress.getVisibility() == View.VISIBLE);
        await(() -> progress.getVisibility() == View.GONE);
    }

    /** The commands that the stand-in holds for the collecting breaker. */
    private JsonArray sent() {
        try {
            return standIn.call("GET", "commands/20003/20003860000000000003", null).getAsJsonObject("result").getAsJsonArray("list");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void aTimedOutRefreshOfTheSecondGroupStopsItsSpinner() throws Exception {
        // the breaker gets a second group with a channel
        JsonObject group = standIn.call("POST", "/v2/groupBean", "{\"groupNum\":2,\"groupName\":\"二组\",\"circuitBreaker\":{\"id\":3}}").getAsJsonObject("result");
        standIn.call("POST", "/v2/channelBean", "{\"channelNum\":1,\"channelName\":\"插座\",\"groupBean\":{\"id\":" + group.get("id") + "}}");
        MainPanelActivity panel = panel();
        // the product's read, also under the flag of the screen's single-channel read
        JsonArray services = new Gson().toJsonTree(((JtdlApplication) app).mMainActivity.getServiceInfoList()).getAsJsonArray();
        JsonObject read = null;
        for (int i = 0; i < services.size(); i++) if ("real_data_read".equals(services.get(i).getAsJsonObject().get("serviceFlag").getAsString())) read = services.get(i).getAsJsonObject().deepCopy();
        read.addProperty("serviceFlag", "rd_real1ch");
        services.add(read);
        Intent intent = new Intent(panel, RealInfo3Activity.class).putExtra("productId", "20003").putExtra("dataReportList", "null")
                .putExtra("propertyListList", "null").putExtra("serviceInfoList", services.toString());
        View root = screens.open(RealInfo3Activity.class, intent).getWindow().getDecorView();
        await(() -> texts(laidOut(root).findViewById(R.id.vp)).contains("采集断路器"));
        root.findViewById(R.id.tv_showHide).performClick();
        await(() -> texts(laidOut(root)).contains("二组"));
        // the breaker drops off the network (the screen has not heard yet): the second group's read waits at the platform
        standIn.call("PUT", "/v2/nb/device", "{\"deviceId\":\"20003860000000000003\",\"netStatus\":0}");
        root.findViewById(R.id.group2).findViewById(R.id.iv_refresh).performClick();
        await(() -> laidOut(root).findViewById(R.id.group2).findViewById(R.id.iv_refresh).getAnimation() != null);
        await(() -> sent().size() == 1);
        String id = sent().get(0).getAsJsonObject().get("commandId").getAsString();
        // the platform times it out (ended at the stand-in, so its ttl does not expire it into a later case)
        standIn.call("PUT", "cancelCommand", "{\"commandId\":\"" + id + "\"}");
        standIn.server().report("commandResponse", JsonParser.parseString("{\"messageType\":\"commandResponse\",\"tenantId\":\"1\",\"productId\":\"20003\","
                + "\"deviceId\":\"20003860000000000003\",\"timestamp\":" + System.currentTimeMillis() + ",\"serviceIdentifier\":\"rd_real1ch\",\"taskId\":\"" + id + "\","
                + "\"command\":\"{}\",\"result\":{\"resultCode\":\"TIMEOUT\",\"resultDetail\":{}}}").getAsJsonObject());
        // its spinner stops
        await(() -> laidOut(root).findViewById(R.id.group2).findViewById(R.id.iv_refresh).getAnimation() == null);
        // a second tap sends the read again; it is cancelled at the platform, which reports that: the spinner stops
        root.findViewById(R.id.group2).findViewById(R.id.iv_refresh).performClick();
        await(() -> sent().size() == 2);
        String second = sent().get(1).getAsJsonObject().get("commandId").getAsString();
        standIn.call("PUT", "cancelCommand", "{\"commandId\":\"" + second + "\"}");
        standIn.server().report("commandDetail", JsonParser.parseString("{\"commandId\":\"" + second + "\",\"productId\":20003,\"deviceId\":\"20003860000000000003\","
                + "\"serviceIdentify\":\"rd_real1ch\",\"command\":\"{}\",\"createBy\":\"1\",\"createTime\":" + System.currentTimeMillis() + ",\"resultCode\":\"CANCEL\"}").getAsJsonObject());
        await(() -> laidOut(root).findViewById(R.id.group2).findViewById(R.id.iv_refresh).getAnimation() == null);
    }

    /** The older groups-and-channels screen with the product's services as the panel has them (a read, but no single-channel one). */
    private RealInfo3Activity groupsScreen() throws Exception {
        MainPanelActivity panel = panel();
        Intent intent = new Intent(panel, RealInfo3Activity.class).putExtra("productId", "20003").putExtra("dataReportList", "null")
                .putExtra("propertyListList", "null").putExtra("serviceInfoList", new Gson().toJson(((JtdlApplication) app).mMainActivity.getServiceInfoList()));
        RealInfo3Activity screen = screens.open(RealInfo3Activity.class, intent);
        await(() -> texts(laidOut(screen.getWindow().getDecorView()).findViewById(R.id.vp)).contains("采集断路器"));
        return screen;
    }

    @Test
    public void aGroupRefreshWithoutItsServiceStopsItsSpinner() throws Exception {
        View root = groupsScreen().getWindow().getDecorView();
        root.findViewById(R.id.tv_showHide).performClick();
        await(() -> texts(laidOut(root)).contains("一组"));
        // the product has no single-channel read: no command is sent and the spinner stops
        root.findViewById(R.id.group1).findViewById(R.id.iv_refresh).performClick();
        assertEquals("服务不存在", ShadowToast.getTextOfLatestToast());
        await(() -> laidOut(root).findViewById(R.id.group1).findViewById(R.id.iv_refresh).getAnimation() == null);
    }

    @Test
    public void aBreakerRefreshWithoutItsServiceStopsItsSpinner() throws Exception {
        View root = groupsScreen().getWindow().getDecorView();
        // the product has no read of the breaker's own data: no command is sent and the spinner stops
        root.findViewById(R.id.include_collector).findViewById(R.id.iv_refresh).performClick();
        assertEquals("服务不合法", ShadowToast.getTextOfLatestToast());
        await(() -> laidOut(root).findViewById(R.id.include_collector).findViewById(R.id.iv_refresh).getAnimation() == null);
    }

    @Test
    public void aChannelReadOfAGroupAddedOnTheOlderGroupsAndChannelsScreenEndsItsProgress() throws Exception {
        RealInfo3Activity screen = groupsScreen();
        View root = screen.getWindow().getDecorView();
        // group 2 added on the screen: it has no channels yet
        root.findViewById(R.id.include_collector).findViewById(R.id.tv_addGroup).performClick();
        ShadowLooper.idleMainLooper();
        Dialog add = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("group")).getDialog();
        ((WheelView) add.findViewById(R.id.wheelView)).setCurrentItem(1);
        ((EditText) add.findViewById(R.id.et_groupName)).setText("二组");
        add.findViewById(R.id.done).performClick();
        await(() -> "添加分组成功".equals(ShadowToast.getTextOfLatestToast()));
        View progress = screen.findViewById(R.id.progressbar);
        // another client reads address 10, the new group's first channel: the device's answer ends the progress
        standIn.call("POST", "command", "{\"deviceId\":\"20003860000000000003\",\"ttl\":60,\"content\":{\"serviceIdentifier\":\"real_data_read\",\"params\":{\"ch\":10,\"fztime\":0}}}");
        await(() -> progress.getVisibility() == View.VISIBLE);
        await(() -> progress.getVisibility() == View.GONE);
    }
}
