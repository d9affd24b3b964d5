package net.dalvovel.duobao.activity.NB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.nb.bean.RealData;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.ereport.EnumEventType;
import net.dalvovel.nb.bean.userAuth.User;

import org.junit.Assume;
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Part 6, the older NB device screens, against the stand-in server. Nothing in the tree opens
 * MainFrameFragment: it is hosted in a plain activity, as a tab would host it; the other screens are
 * opened with the intents their openers build. Screens are named, not imported: until they are in
 * the build these tests are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class NbDeviceScreensTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static final String DEVICE = "20002860000000000001";
    private Application app;

    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Assume.assumeTrue("JtdlApplication not in the build yet", app.getClass().getSimpleName().equals("JtdlApplication"));
        app.getClass().getField("userInfo").set(app, new Gson().fromJson("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\"}", User.class));
    }

    private static Class<?> named(String name) {
        try {
            return Class.forName("net.dalvovel.duobao." + name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(name + " not in the build yet", e);
            return null;
        }
    }

    private static Class<? extends Activity> screen(String name) {
        return named("activity.NB." + name).asSubclass(Activity.class);
    }

    @Test
    public void theDeviceListShowsTheProductsDevicesAndOpensADevice() throws Exception {
        String product = app.getString(app.getPackageName().contains("beta") ? R.string.智能低压监测终端_beta : R.string.智能低压监测终端);
        call("POST", "v2/aep/device", "{\"productId\":" + product + ",\"imei\":\"860000000000031\",\"deviceName\":\"配电房终端\",\"deviceStatus\":1}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment list = (Fragment) named("fragment.top.MainFrameFragment").getMethod("newInstance").invoke(null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        TextView name = rows.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("配电房终端", name.getText().toString());

        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(screen("DeviceDetailActivity").getName(), opened.getComponent().getClassName());
        DeviceInfo info = (DeviceInfo) opened.getBundleExtra("bundle").getSerializable("deviceInfo");
        assertEquals(product + "860000000000031", info.getDeviceId());
    }

    private DeviceInfo device() {
        return new Gson().fromJson("{\"deviceId\":\"" + DEVICE + "\",\"productId\":20002,\"deviceName\":\"客厅断路器\",\"imei\":\"860000000000001\"}", DeviceInfo.class);
    }

    private Activity open(String name, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen(name), intent.setClass(app, screen(name))).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theDetailLoadsTheRealDataForTheCommandsAndItsOwnerDeletesTheDevice() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfo", device());
        Activity detail = open("DeviceDetailActivity", new Intent().putExtra("bundle", bundle));
        assertEquals("客厅断路器", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        detail.findViewById(R.id.tv_commandIssue).performClick();
        Intent commands = shadowOf(detail).getNextStartedActivity();
        assertEquals(DEVICE, ((RealData) commands.getSerializableExtra("realData")).getDeviceId());

        // the owner is known once the server's NB record has arrived
        await(() -> {
            detail.findViewById(R.id.iv_delete).performClick();
            return ShadowDialog.getLatestDialog() != loading;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, call("GET", "v2/aep/devices/20002", null).getAsJsonObject("result").get("total").getAsInt());
    }

    @Test
    public void theEventReportListsTheDevicesEventsOfTheLastMonth() throws Exception {
        Activity events = open("EventReportActivity", new Intent().putExtra("deviceInfo", device()));
        RecyclerView rows = events.findViewById(R.id.recyclerView);
        await(() -> rows.getChildCount() == 1);
        assertEquals(EnumEventType.getTypeNameByType(2), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_event_type)).getText().toString());
        assertTrue(((TextView) events.findViewById(R.id.tv_page_info)).getText().toString().startsWith("共1条"));
    }

    private JsonObject call(String method, String path, String body) throws Exception {
        URL url = new URL("http://127.0.0.1:" + standIn.server().httpPort() + (path.startsWith("/") ? "" : "/") + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }
}
