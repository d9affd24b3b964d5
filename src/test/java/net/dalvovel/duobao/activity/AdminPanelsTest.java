/*
 * Drives the admin screens of the app under Robolectric and checks what they do to the StandIn
 * rule's HTTP server, not only what they show. Each test opens a screen through open() or a plain
 * intent, taps its buttons, and then calls await(). That helper keeps running the main looper
 * while get() reads the server's JSON over HTTP, until the expected record or toast appears. The
 * static block must run before any Retrofit builder is made. signedIn() puts user 1 on the
 * application before each test, so each screen starts with that signed-in user.
 */
package net.dalvovel.duobao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.nb.bean.userAuth.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

/**
 * The admin panels of the me tab (started with the intents that MeFrameFragment gives them), and
 * the ones that nothing opens, started by intent, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminPanelsTest {
    /**
     * JUnit rule whose server answers the app's requests; get() reads the same server through its
     * httpPort().
     */
    @Rule
    public StandIn standIn = new StandIn();

    static {
        // as on a phone, retrofit hands its answers to the main thread (its platform is read once)
        String vm = System.getProperty("java.vm.name");
        // Retrofit picks its platform when the first Builder is created, so one is built while the
        // property reads Dalvik, and the real value is restored at once for everything else that
        // reads it.
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    /**
     * Passed as the productId extra by open() to the screens that take one.
     */
    private static final String PRODUCT = "20002";
    private Application app;

    @Before
    public void signedIn() {
        // Kept so open() and the intents of the tests can be built from this context.
        app = RuntimeEnvironment.getApplication();
        ((JtdlApplication) app).userInfo = new Gson().fromJson("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\"}", User.class);
    }

    @Test
    public void deviceTerminalBindsSharesAndUnbindsADevice() throws Exception {
        DeviceTerminalActivity activity = open(DeviceTerminalActivity.class, PRODUCT);
        activity.findViewById(R.id.tv_bindDevice).performClick();
        // Each tap sends a request and returns at once, so every step waits on the server's device
        // record rather than on the screen.
        await(() -> "1".equals(text(device(), "houseHoldId")));
        activity.findViewById(R.id.tv_shareDevice).performClick();
        await(() -> device().has("shareUsers") && device().getAsJsonArray("shareUsers").size() == 1);
        // The share is expected to go to user 3, the only entry of shareUsers afterwards.
        assertEquals(3, device().getAsJsonArray("shareUsers").get(0).getAsJsonObject().get("id").getAsInt());
        activity.findViewById(R.id.tv_unbindDevice).performClick();
        // Unbinding removes the houseHoldId key entirely, so the check is on the key, not on its
        // value.
        await(() -> !device().has("houseHoldId"));
    }

    @Test
    public void householdTerminalListsTheUsersHouseholds() throws Exception {
        // This screen gets the string resource as its productId, not PRODUCT.
        HouseholdTerminalActivity activity = open(HouseholdTerminalActivity.class, app.getString(R.string.智能断路器NB));
        activity.findViewById(R.id.tv_getHousehold).performClick();
        // ownHouseholds stays null until the answer has been stored, so a non-null list means the
        // fetch finished.
        await(() -> activity.ownHouseholds != null);
        assertEquals(2, activity.ownHouseholds.size());
        assertEquals("演示住户", activity.ownHouseholds.get(1).getName());
    }

    @Test
    public void manageDeviceBindsAHouseholdAndAGroup() throws Exception {
        ManageDeviceActivity activity = open(ManageDeviceActivity.class, PRODUCT);
        activity.findViewById(R.id.tv_bindHousehold).performClick();
        // text() reads houseHold whether the record holds it as an object with an id or as a plain
        // value, so either form compares as 8.
        await(() -> "8".equals(text(get("/v2/qr/find/circuitBreaker/79").getAsJsonObject("result"), "houseHold")));
        activity.findViewById(R.id.tv_UnbindHousehold).performClick();
        await(() -> "「住户演示断路器」设备解绑家庭".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(get("/v2/qr/find/circuitBreaker/79").getAsJsonObject("result").has("houseHold"));

        activity.findViewById(R.id.tv_bindGroup).performClick();
        await(() -> "绑定分组成功".equals(ShadowToast.getTextOfLatestToast()));
        // After binding, group 23097 lists exactly one device on the server.
        assertEquals(1, groupDevices("23097").size());
        activity.findViewById(R.id.tv_deviceGroupInfo).performClick();
        await(() -> "设备所属分组：控制分组".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_unbindGroup).performClick();
        await(() -> "解绑分组成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, groupDevices("23097").size());
    }

    @Test
    public void manageGroupKeepsHouseholdGroupsAndTheirDevices() throws Exception {
        ManageGroupActivity activity = open(ManageGroupActivity.class, PRODUCT);
        await(() -> activity.groupInfos != null);
        activity.findViewById(R.id.tv_getHousehold).performClick();
        await(() -> activity.ownHouseholds != null);
        Screens.tap(activity.findViewById(R.id.tv_addGroup));    // under the first household
        await(() -> households().get(0).getAsJsonObject().getAsJsonArray("groups").size() == 1);
        assertEquals("测试部", households().get(0).getAsJsonObject().getAsJsonArray("groups").get(0).getAsJsonObject().get("deviceGroupName").getAsString());

        // Cleared so that the next await waits for a fresh fetch instead of passing at once on the
        // old list.
        activity.ownHouseholds = null;
        activity.findViewById(R.id.tv_getHousehold).performClick();
        await(() -> activity.ownHouseholds != null);
        activity.findViewById(R.id.tv_delGroup).performClick();
        await(() -> households().get(0).getAsJsonObject().getAsJsonArray("groups").size() == 0);

        activity.findViewById(R.id.tv_deviceRelation).performClick();
        // The relation shows up on the server as one device in group 22252, checked by its
        // deviceId below.
        await(() -> groupDevices("22252").size() == 1);
        assertEquals("af65c390775c4329a2677f54e14e43a7", groupDevices("22252").get(0).getAsJsonObject().get("deviceId").getAsString());
        activity.findViewById(R.id.tv_deviceUnRelation).performClick();
        await(() -> groupDevices("22252").size() == 0);
    }

    @Test
    public void manageHouseholdAddsGivesMembersAndDeletes() throws Exception {
        ManageHouseholdActivity activity = open(ManageHouseholdActivity.class, PRODUCT);
        activity.findViewById(R.id.tv_delHousehold).performClick();
        // No request is made when nothing has been fetched, so the toast is read at once without
        // await.
        assertEquals("当前没有家庭信息", ShadowToast.getTextOfLatestToast());    // none fetched yet
        activity.findViewById(R.id.tv_getHousehold).performClick();
        await(() -> activity.ownHouseholds != null);
        Screens.tap(activity.findViewById(R.id.tv_addHousehold));
        await(() -> "添加家庭成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new household is expected third on the server, after the two already there, hence
        // index 2.
        assertEquals("家庭2", households().get(2).getAsJsonObject().get("name").getAsString());

        activity.findViewById(R.id.tv_updateHousehold2).performClick();    // user 2 a member of household 1
        await(() -> get("/v2/houseHold/member/2").getAsJsonArray("result").size() == 1);

        activity.findViewById(R.id.tv_getHousehold).performClick();
        await(() -> activity.ownHouseholds.size() == 3);
        activity.findViewById(R.id.tv_delHousehold).performClick();
        await(() -> "删除家庭成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting brings the server's list for user 1 back to two.
        assertEquals(2, households().size());
    }

    @Test
    public void manageParentuserListsTheUsersWhoseChildHeIs() throws Exception {
        // Opened without a productId extra; the list is filled from the server on its own.
        Activity activity = Robolectric.buildActivity(ManageParentuserActivity.class, new Intent(app, ManageParentuserActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void manageSubuserRefreshListsTheSubUsersAndRefusesAPhoneOfWrongLength() throws Exception {
        ((JtdlApplication) app).userInfo.setTelephone("13800000003");    // the seeded user whose child is user 1
        Activity activity = Robolectric.buildActivity(ManageSubuserActivity.class, new Intent(app, ManageSubuserActivity.class)).setup().get();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefresh);
        refresh.setRefreshing(true);    // as a pull down does, then calls its listener
        // The listener is read from SwipeRefreshLayout's private mListener field and called as a
        // pull would call it; setRefreshing(true) above lets the wait below see the screen end the
        // refresh.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await(() -> !refresh.isRefreshing());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Measured and laid out so the RecyclerView creates view holders; without this
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("13800000001", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user)).getText().toString());

        activity.findViewById(R.id.tv_add).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_value)).setText("1380000");
        // The seven digits typed above are fewer than the eleven of the seeded numbers, so the
        // screen refuses them without a request and the toast is read at once.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入合法的电话号码", ShadowToast.getTextOfLatestToast());
    }

    private <T extends Activity> T open(Class<T> c, String productId) {
        // setup() runs create, start and resume, so the returned screen is ready for taps.
        return Robolectric.buildActivity(c, new Intent(app, c).putExtra("productId", productId)).setup().get();
    }

    private JsonObject device() {
        // The device's record as the server holds it, read fresh on every call so await() sees
        // changes.
        return get("/device/15207899/5c333eb06ece4bd7be585bdc04dd4fc0").getAsJsonObject("result");
    }

    private JsonArray groupDevices(String group) {
        // The devices the server relates to one group of product 15207899.
        return get("/v2/app/group/relation/deviceList?productId=15207899&groupIdList=" + group).getAsJsonObject("result").getAsJsonArray("list");
    }

    private JsonArray households() {
        // The households owned by user 1, as the server lists them.
        return get("/v2/houseHold/own/1").getAsJsonArray("result");
    }

    private static String text(JsonObject o, String key) {
        // Returns null for a missing key, so a comparison with a string fails rather than
        // throwing.
        if (!o.has(key)) return null;
        return o.get(key).isJsonObject() ? o.getAsJsonObject(key).get("id").getAsString() : o.get(key).getAsString();
    }

    private JsonObject get(String path) {
        // BooleanSupplier lambdas cannot throw checked exceptions, so any failure is rethrown as
        // an AssertionError and fails the test.
        try (InputStream in = new URL("http://127.0.0.1:" + standIn.server().httpPort() + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 50 ms, about 12.5 s, each running the main looper so posted
        // callbacks are delivered.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One last run of the looper before the final check; the failure message carries the
        // latest toast to show what the screen reported.
        ShadowLooper.idleMainLooper();
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
