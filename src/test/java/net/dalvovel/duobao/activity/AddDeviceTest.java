/*
 * Robolectric tests for adding a device: AddDeviceActivity is opened with a product id and name,
 * filled in by hand or given a scanned QR code, and the test then checks what the StandIn server
 * holds. Setup signs a user in by writing userInfo on the application and stores a family list and
 * a current family in AppConfigUtils under the product id. Scanning is followed across three
 * activities by hand: the result request from AddDeviceActivity, ScanActivity built with the read
 * code, and QRResultActivity built from the intent AddDeviceActivity starts afterwards. Server
 * answers come on other threads, so await() alternates idling the main looper and sleeping.
 */
package net.dalvovel.duobao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import net.dalvovel.customdialog.bean.FamilyBean;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.TabLayoutActivity;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Adding a device, against the stand-in server: AddDeviceActivity opened as the product
 * panel opens it (extras productId and productName), by hand and by QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Product id sent as the extra and used in the server's device paths. The scanned device's
     * deviceId begins with it.
     */
    private static final String PRODUCT = "20002";
    private Application app;

    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ((JtdlApplication) app).userInfo = new Gson().fromJson("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\"}", User.class);
        // One family, owned by user 1, with rooms 1 and 2.
        List<Family> families = new Gson().fromJson("[{\"id\":1,\"name\":\"示例之家\",\"master\":{\"id\":1},"
                + "\"rooms\":[{\"id\":1,\"name\":\"客厅\"},{\"id\":2,\"name\":\"厨房\"}]}]", new TypeToken<List<Family>>() { }.getType());
        AppConfigUtils.getInstance(app).setFamilyList(PRODUCT, families);
        // the family picked on the home screen
        AppConfigUtils.getInstance(app).setCurrFamilyBean(PRODUCT, new FamilyBean(1, "示例之家", 1));
    }

    private Activity addDevice() throws Exception {
        // Extras as the product panel passes them.
        Intent intent = new Intent(app, AddDeviceActivity.class).putExtra("productId", PRODUCT).putExtra("productName", "智能断路器NB");
        Activity activity = Robolectric.buildActivity(AddDeviceActivity.class, intent).setup().get();
        // Runs the work posted during setup within 50 ms of looper time.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return activity;
    }

    private void addByHand(Activity activity, String name, String imei) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_imei)).setText(imei);
        Screens.tap(activity.findViewById(R.id.tv_addDevice));
    }

    @Test
    public void aDeviceAddedByHandIsCreatedOnTheServerInTheFamilyAndRoom() throws Exception {
        Activity activity = addDevice();
        // each control of the form shown at its size inside the window (scrolled to, if the form scrolls)
        View decor = activity.getWindow().getDecorView();
        ViewGroup picker = activity.findViewById(R.id.pickerView);
        for (View v : new View[] {activity.findViewById(R.id.et_product), activity.findViewById(R.id.et_name), activity.findViewById(R.id.et_imei),
                activity.findViewById(R.id.rb_yes), activity.findViewById(R.id.rb_no), activity.findViewById(R.id.tv_addDevice),
                picker, picker.getChildAt(0), picker.getChildAt(1)}) {
            // Asks any scrolling parent to bring the control into view at once, before its
            // position is measured.
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // Each control must be shown with a non-zero size and lie wholly within the window's
            // height.
            assertTrue(v + ": " + v.getWidth() + " x " + v.getHeight() + " at " + at[1],
                    v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= decor.getHeight());
        }
        addByHand(activity, "书房断路器", "860000000000007");
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Searches the product's devices by IMEI and takes the first entry of the result page's
        // list.
        JsonObject page = standIn.call("GET", "v2/aep/devices/" + PRODUCT + "?searchValue=860000000000007", null).getAsJsonObject("result");
        JsonObject device = page.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("书房断路器", device.get("deviceName").getAsString());
        // The device is placed in family 1 and room 1, the current family and its first room.
        assertEquals(1, device.getAsJsonObject("family").get("id").getAsInt());
        assertEquals(1, device.getAsJsonObject("room").get("id").getAsInt());
    }

    /** With no product given (the tab demo's pages), a device added by hand goes to the NB breaker product of the build. */
    @Test
    public void aDeviceAddedWithNoProductGivenIsCreatedUnderTheBuildsProduct() throws Exception {
        // The product id depends on whether the package name contains "beta".
        String product = app.getString(app.getPackageName().contains("beta") ? R.string.智能断路器NB_beta : R.string.智能断路器NB);
        // TabLayoutActivity hosts the add form without a productId extra.
        Activity activity = Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        addByHand(activity, "书房断路器", "860000000000007");
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject page = standIn.call("GET", "v2/aep/devices/" + product + "?searchValue=860000000000007", null).getAsJsonObject("result");
        // Exactly one device with that IMEI exists under the build's product.
        assertEquals(1, page.get("total").getAsInt());
    }

    /** "无" tapped on the family wheel, with a family shared by another user listed after the own one, places the device in no family. */
    @Test
    public void noFamilyChosenOnTheWheelPlacesTheDeviceInNoFamily() throws Exception {
        // The user's own family 2 is listed first, then family 1, which user 2 owns.
        List<Family> families = new Gson().fromJson("[{\"id\":2,\"name\":\"我家\",\"master\":{\"id\":1}},{\"id\":1,\"name\":\"示例之家\",\"master\":{\"id\":2}}]",
                new TypeToken<List<Family>>() { }.getType());
        AppConfigUtils.getInstance(app).setFamilyList(PRODUCT, families);
        // Current family id 9 matches neither listed family.
        AppConfigUtils.getInstance(app).setCurrFamilyBean(PRODUCT, new FamilyBean(9, "", 1));
        Activity activity = addDevice();
        // the wheel stands at "无" when no family is current: a tap on its centre chooses it
        View wheel = ((ViewGroup) activity.findViewById(R.id.pickerView)).getChildAt(0);
        // DOWN followed by UP at the centre makes a tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        }
        addByHand(activity, "书房断路器", "860000000000007");
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject page = standIn.call("GET", "v2/aep/devices/" + PRODUCT + "?searchValue=860000000000007", null).getAsJsonObject("result");
        JsonObject device = page.getAsJsonArray("list").get(0).getAsJsonObject();
        // The device JSON has no "family" key at all.
        assertFalse(device.toString(), device.has("family"));
    }

    @Test
    public void anEmptyNameOrImeiIsRefused() throws Exception {
        Activity activity = addDevice();
        // A name of only a space is refused like an empty one.
        addByHand(activity, " ", "860000000000007");
        assertEquals("请输入设备名称", toast());
        addByHand(activity, "书房断路器", "");
        assertEquals("请输入IMEI号", toast());
        JsonObject page = standIn.call("GET", "v2/aep/devices/" + PRODUCT + "?searchValue=860000000000007", null).getAsJsonObject("result");
        // Total 0 shows that neither refused attempt created a device.
        assertEquals(0, page.get("total").getAsInt());
    }

    @Test
    public void aScannedBreakerIsFoundOnTheServerShownAndBoundToTheFamily() throws Exception {
        // the breaker as the factory registered it: no family yet
        standIn.call("POST", "/v2/qr", "{\"circuitBreaker\":\"CB0009\",\"deviceName\":\"书房断路器\",\"productType\":\"DB-NB\",\"modelType\":\"63\","
                + "\"closingPlateList\":[{\"closingPlate\":\"CP0009\",\"nbDeviceList\":[{\"deviceId\":\"20002860000000000009\",\"productId\":20002,\"imei\":\"860000000000009\"}]}]}");
        // Camera and storage permissions granted so the scan button starts the scan screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity add = addDevice();
        Screens.tap(add.findViewById(R.id.iv_QRScan));
        ShadowActivity.IntentForResult scanning = shadowOf(add).getNextStartedActivityForResult();
        // The scan is requested for a result with request code 11002.
        assertEquals(11002, scanning.requestCode);

        // the camera hands the scan screen what it read
        Intent read = new Intent(scanning.intent).putExtra("qr_scan_result",
                "DeviceModel:DB-NB(63)\nBreakerID:CB0009\nClosingID:CP0009\nNB-IMEI:860000000000009");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, read).setup().get();
        // Given a code, ScanActivity finishes at once with RESULT_OK.
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        shadowOf(add).receiveResult(scanning.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());

        // Once the scan result is back, AddDeviceActivity starts QRResultActivity and passes the
        // productId on.
        Intent result = shadowOf(add).getNextStartedActivity();
        assertEquals(PRODUCT, result.getStringExtra("productId"));
        Activity shown = Robolectric.buildActivity(QRResultActivity.class, result).setup().get();
        EditText name = shown.findViewById(R.id.etDeviceName);
        // The device name arrives from the server's record asynchronously, so the test waits for
        // it.
        await(() -> "书房断路器".equals(name.getText().toString()));
        assertEquals("CB0009", ((TextView) shown.findViewById(R.id.tv_breakerName)).getText().toString());
        name.setText("书房");
        Screens.tap(shown.findViewById(R.id.tv_addDevice));
        await(shown::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The breaker's record is renamed to the edited name and bound to family 1 and room 1.
        JsonObject bound = standIn.call("GET", "/v2/qr/find/circuitBreaker/CB0009", null).getAsJsonObject("result");
        assertEquals("书房", bound.get("deviceName").getAsString());
        assertEquals(1, bound.getAsJsonObject("family").get("id").getAsInt());
        assertEquals(1, bound.getAsJsonObject("room").get("id").getAsInt());
    }

    @Test
    public void aScannedBreakerWithEmptyDeviceListsIsShown() throws Exception {
        // a code with no BLE device, and a closing plate with no NB device, card or Wi-Fi device
        standIn.call("POST", "/v2/qr", "{\"circuitBreaker\":\"CB0010\",\"deviceName\":\"走廊断路器\",\"productType\":\"DB-NB\",\"modelType\":\"63\",\"bleDeviceList\":[],"
                + "\"closingPlateList\":[{\"closingPlate\":\"CP0010\",\"nbDeviceList\":[],\"nbCardList\":[],\"wifiDeviceList\":[]}]}");
        // Built directly with a code, without the scan step.
        Intent intent = new Intent(app, QRResultActivity.class).putExtra("qr_scan_result", "DeviceModel:DB-NB(63)\nBreakerID:CB0010\nClosingID:CP0010")
                .putExtra("productId", PRODUCT);
        Activity shown = Robolectric.buildActivity(QRResultActivity.class, intent).setup().get();
        EditText name = shown.findViewById(R.id.etDeviceName);
        await(() -> "走廊断路器".equals(name.getText().toString()));
        assertEquals("CB0010", ((TextView) shown.findViewById(R.id.tv_breakerName)).getText().toString());
    }

    @Test
    public void aCodeWithoutABreakerIdIsNoDevice() throws Exception {
        // "hello" has no BreakerID line. The screen shows the invalid-code tip and disables the
        // add button.
        Intent intent = new Intent(app, QRResultActivity.class).putExtra("qr_scan_result", "hello").putExtra("productId", PRODUCT);
        Activity shown = Robolectric.buildActivity(QRResultActivity.class, intent).setup().get();
        assertEquals("无效的二维码", ((TextView) shown.findViewById(R.id.tv_tip)).getText().toString());
        assertTrue(!shown.findViewById(R.id.tv_addDevice).isEnabled());
    }

    private static String toast() {
        // Idles first so a toast posted during the tap is shown before it is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 × 50 ms, about 15 s. Each round idles before sleeping.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A last idle runs work posted during the final sleep before done is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }
}
