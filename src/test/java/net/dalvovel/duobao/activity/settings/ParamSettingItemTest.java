/*
 * Drives the older v1 settings chain: ParamSettingActivity is opened directly with extras built
 * from what the main screen and DataCollect loaded, then device, then own device or sub channel,
 * then list, then the over-voltage item. device() signs in, gives the phone its own queues on the
 * server and waits for three loads before the list is built. commands() reads what the server
 * recorded for device 20003860000000000003, so a refused set can be shown never to have gone out,
 * and post() creates server records and returns their ids so records can be linked. The sign-in
 * carries no setOrCtl fields, and the chain types no password.
 */
package net.dalvovel.duobao.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static net.dalvovel.duobao.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jp.widget.FourNumPickerLayout;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.DeviceSettingActivity;
import net.dalvovel.duobao.activity.DeviceSetting_subActivity;
import net.dalvovel.duobao.activity.MainPanelActivity;
import net.dalvovel.duobao.activity.ParamSettingActivity;
import net.dalvovel.duobao.activity.ParamSettingItem2Activity;
import net.dalvovel.duobao.activity.ParamSettingItemActivity;
import net.dalvovel.duobao.activity.ParamSettingList2Activity;
import net.dalvovel.duobao.activity.ParamSettingListActivity;
import net.dalvovel.nb.Utils.DataCollect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * The older (v1) parameter settings: ParamSettingActivity (opened by intent, as nothing in
 * the tree opens it) → device → own device → list → over-voltage item; and the item screen's
 * refusal for an offline breaker.
 */
@RunWith(RobolectricTestRunner.class)
public class ParamSettingItemTest {
    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public Screens screens = new Screens();

    /** A phone of its own for each test: the app's queue consumer keeps state per queue name across tests. */
    private final String phone = "settings-v1-phone-" + System.nanoTime();

    private JtdlApplication app;

    private String commands() throws Exception {
        // Reads the whole body of the server's command record for product 20003 and that device id
        // as UTF-8 text; the stream closes even when reading fails.
        try (InputStream in = new URL("http://127.0.0.1:" + standIn.server().httpPort()
                + "/commands/20003/20003860000000000003").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user's phone gets queues of its own on the shared broker, so no other test takes its pushes. */
    private void ownQueues() throws Exception {
        // This does the same as the v2 test's standIn.call PUT, by hand.
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:" + standIn.server().httpPort()
                + "/v2/user?telephone=13800000001").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Content-Type", "application/json");
        put.getOutputStream().write(("{\"mobileDevice\":\"" + phone + "\"}").getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for it, and any status but 200 fails the
        // test here, before any screen opens.
        assertEquals(200, put.getResponseCode());
    }

    private <T extends Activity> T open(Class<T> c, Intent intent) {
        if (intent != null) assertEquals(c.getName(), intent.getComponent().getClassName());
        return screens.open(c, intent);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        Screens.await(400, done);
    }

    /** From the app's start to the collecting breaker's settings. */
    private DeviceSettingActivity device() throws Exception {
        // app is assigned only here, so tests that use it call device() first even when they
        // ignore its result.
        app = (JtdlApplication) Screens.signedIn("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\",\"mobileDevice\":\"" + phone + "\"}");
        ownQueues();
        MainActivity main = screens.main("20003", "智能采集断路器", 400);
        main.findViewById(R.id.ll_nbIot).performClick();
        open(MainPanelActivity.class, shadowOf(main).getNextStartedActivity());
        // The wait also covers DataCollect's report list, because it is serialized into the extras
        // below; a null list would go to Gson as null.
        await(() -> app.getQrInfoList() != null && main.getServiceInfoList() != null && DataCollect.getInstance().getDataReportList() != null);

        Bundle extras = new Bundle();
        extras.putString("productId", "20003");
        // Both lists travel as Gson JSON strings in the extras, not as parcelables.
        extras.putString("serviceInfoList", new Gson().toJson(main.getServiceInfoList()));
        extras.putString("dataReportList", new Gson().toJson(DataCollect.getInstance().getDataReportList()));
        ParamSettingActivity devices = open(ParamSettingActivity.class, new Intent(app, ParamSettingActivity.class).putExtras(extras));
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a RecyclerView that has never been
        // laid out, so the list is measured and laid out first.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains("采集断路器")) row.findViewById(R.id.ll_item).performClick();
        }
        return open(DeviceSettingActivity.class, shadowOf(devices).getNextStartedActivity());
    }

    /** The entry, then the choice in the dialog that it opens. */
    private static void choose(DeviceSettingActivity device, int entry, String title, int choice) {
        device.findViewById(entry).performClick();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) device.getSupportFragmentManager().findFragmentByTag(title)).getDialog().findViewById(choice).performClick();
    }

    /** The over-voltage item of the breaker itself. */
    private ParamSettingItemActivity item() throws Exception {
        DeviceSettingActivity device = device();
        choose(device, R.id.tv_param_set, "参数设置", R.id.tv_ownDevice);
        ParamSettingListActivity params = open(ParamSettingListActivity.class, shadowOf(device).getNextStartedActivity());
        Screens.tap(params.findViewById(R.id.rl_over_voltage));
        return open(ParamSettingItemActivity.class, shadowOf(params).getNextStartedActivity());
    }

    @Test
    public void aSetFromTheOlderChainIsSentAndTheDevicesAnswerShows() throws Exception {
        ParamSettingItemActivity item = item();

        FourNumPickerLayout picker = item.findViewById(R.id.fourNumPicker_actThreshold);
        // Starts at 270, is set to 255 and then cleared to 0 after the tap, so 255 can only come
        // back from the answer.
        assertEquals(270, picker.getValue());
        picker.setValue(255);
        Screens.tap(item.findViewById(R.id.tv_set));
        picker.setValue(0);
        TextView tip = item.findViewById(R.id.tv_tip);
        await(() -> "√完成".equals(tip.getText().toString()));
        // the screen shows the value that the device answered
        assertEquals(255, picker.getValue());
    }

    @Test
    public void aSetToAnOfflineBreakerIsRefused() throws Exception {
        ParamSettingItemActivity item = item();
        // Only after the item has opened does the first NB device under the breaker's first
        // closing plate get net status 2, so only the state at the moment of the tap differs from
        // the passing set.
        app.getQrInfoById(3).getClosingPlateList().get(0).getNbDeviceList().get(0).setNetStatus(2);
        ((FourNumPickerLayout) item.findViewById(R.id.fourNumPicker_actThreshold)).setValue(255);
        Screens.tap(item.findViewById(R.id.tv_set));
        // The toast is posted on the main looper, so the looper is idled before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
        // Half a second gives any command time to reach the server before the log is checked; the
        // check looks for the text "255" anywhere in the record.
        Thread.sleep(500);
        assertFalse(commands().contains("255"));
    }

    @Test
    public void theSecondListOpenedByIntentOpensAnItemWithItsService() throws Exception {
        device();
        // nothing in the tree opens it: the breaker's record and its own channel, as the v1 list's callers pass them
        ParamSettingList2Activity params = open(ParamSettingList2Activity.class,
                new Intent(app, ParamSettingList2Activity.class).putExtra("qrInfoId", 3).putExtra("channel", 1));
        // The v2 item is opened from the v1 second list; its online label and over-voltage label
        // come from breaker 3's record.
        assertEquals("（在线）", ((TextView) params.findViewById(R.id.tv_onOffLine)).getText().toString());
        assertEquals("过压", ((TextView) params.findViewById(R.id.tv_over_voltage)).getText().toString());
        Screens.tap(params.findViewById(R.id.rl_over_voltage));
        Intent item = shadowOf(params).getNextStartedActivity();
        assertEquals(ParamSettingItem2Activity.class.getName(), item.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing type or channel fails the check instead of
        // passing silently.
        assertEquals("set_over_voltage", item.getStringExtra("reqServiceFlag"));
        assertEquals("set_over_voltage_rsp", item.getStringExtra("rspServiceFlag"));
        assertEquals(8001, item.getIntExtra("type", 0));
        assertEquals(1, item.getIntExtra("channel", 0));
    }

    @Test
    public void anItemOpenedByTheSecondListWithoutAConfigStructShowsItsFixedRows() throws Exception {
        device();
        // the extras that the second list gives its over-voltage item: no config struct
        ParamSettingItem2Activity item = open(ParamSettingItem2Activity.class, new Intent(app, ParamSettingItem2Activity.class)
                .putExtra("productId", "20003").putExtra("channel", 1).putExtra("type", 8001).putExtra("qrInfoId", 3)
                .putExtra("reqServiceFlag", "set_over_voltage").putExtra("rspServiceFlag", "set_over_voltage_rsp"));
        // Without a config struct, the warning threshold row stays hidden while the set button
        // still shows.
        assertEquals(View.GONE, item.findViewById(R.id.ll_warnThreshold).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_set).getVisibility());
    }

    private String post(String path, String body) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + standIn.server().httpPort() + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = post.getInputStream()) {
            // The reply must be JSON whose result object holds an id; that id comes back as a
            // string for splicing into a later body, and a non-2xx reply throws from
            // getInputStream.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
        }
    }

    /**
     * Layout runs on every call because expanding a group adds rows; the first row whose texts
     * contain the label is clicked, and none matching raises an AssertionError.
     */
    private static void click(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    @Test
    public void aCollectorChannelOpensItsOwnParameters() throws Exception {
        // the breaker's group and channel, as the collector screens save them (the channel's id apart
        // from the group numbers that the tree keys groups by)
        String group = post("/v2/groupBean", "{\"groupNum\":2,\"groupName\":\"一楼\",\"circuitBreaker\":{\"id\":3}}");
        // The channel body names the group by the id that post() returned, not by its groupNum.
        post("/v2/channelBean", "{\"id\":101,\"channelNum\":2,\"channelName\":\"照明\",\"groupBean\":{\"id\":" + group + "}}");
        DeviceSettingActivity device = device();
        choose(device, R.id.tv_param_set, "参数设置", R.id.tv_subChannel);
        DeviceSetting_subActivity channels = open(DeviceSetting_subActivity.class, shadowOf(device).getNextStartedActivity());
        RecyclerView tree = channels.findViewById(R.id.recyclerView);
        // The group row must be clicked first to expand it; the channel row "2-2路：照明" is only
        // listed after that.
        click(tree, "第2组一楼");
        click(tree, "2-2路：照明");
        Intent intent = shadowOf(channels).getNextStartedActivity();
        // group 2, channel 2 is the breaker's channel 11
        assertEquals(11, intent.getIntExtra("channel", 0));
        ParamSettingListActivity params = open(ParamSettingListActivity.class, intent);
        // The list opened from the channel shows the channel's name in its device name.
        assertTrue(((TextView) params.findViewById(R.id.tv_deviceName)).getText().toString().contains("照明"));
    }
}
