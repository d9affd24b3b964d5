/*
 * Drives the v2 settings screens from the app's start under Robolectric, for the breaker itself
 * and for one of its sub routes, and checks that a parameter or function set comes back as the
 * device's answer. Each test chains helpers: panel() gives the phone its own queues and waits for
 * the panel's data, settings() clicks "设置" and types the password, device() tries a wrong and then
 * the right password and picks the breaker, and ownDevice() or route() picks the target. The
 * application that signIn stores is the shared state that the assertions read back through
 * getQrInfoById(3). Two tests rerun whole flows under a comma-decimal default locale and restore
 * it afterwards.
 */
package net.dalvovel.duobao.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.dalvovel.duobao.Screens.row;
import static net.dalvovel.duobao.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jp.widget.FourNumPickerLayout;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.DeviceSetting2Activity;
import net.dalvovel.duobao.activity.DeviceSetting_sub2Activity;
import net.dalvovel.duobao.activity.FunctionSetting2Activity;
import net.dalvovel.duobao.activity.FunctionSetting3Activity;
import net.dalvovel.duobao.activity.MainPanelActivity;
import net.dalvovel.duobao.activity.ParamSetting2Activity;
import net.dalvovel.duobao.activity.ParamSettingItem2Activity;
import net.dalvovel.duobao.activity.ParamSettingList3Activity;
import net.dalvovel.duobao.activity.ParamSettingList4Activity;
import net.dalvovel.duobao.databinding.FunctionOptionItemBinding;
import net.dalvovel.duobao.fragment.SettingParamsFragment;
import net.dalvovel.guest.PassVerifyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Parameter settings (v2) from the app's start: panel "设置" → control password →
 * device list → device → own device → parameter list → item; a set goes out as a command and the
 * device's answer shows; a function (privacy mode) set the same way from the device's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ParamSettingItem2Test {
    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public Screens screens = new Screens();

    /** A phone of its own for each test: the app's queue consumer keeps state per queue name across tests. */
    private final String phone = "settings-v2-phone-" + System.nanoTime();

    private Application app;

    @Before
    public void signIn() {
        // The sign-in carries setOrCtl true with setOrCtlPass "135790", which is why the panel
        // asks for a password and why device() treats "135790" as right and "246801" as wrong;
        // mobileDevice is this test's phone, so it matches what ownQueues() puts on the server.
        app = Screens.signedIn("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\",\"mobileDevice\":\"" + phone + "\",\"setOrCtl\":true,\"setOrCtlPass\":\"135790\"}");
    }

    /** The user's phone gets queues of its own on the shared broker, so no other test takes its pushes. */
    private void ownQueues() throws Exception {
        // panel() calls this before the main screen opens, so the server's user record names the
        // same phone as the local sign-in.
        standIn.call("PUT", "/v2/user?telephone=13800000001", "{\"mobileDevice\":\"" + phone + "\"}");
    }

    private <T extends Activity> T open(Class<T> c, Intent intent) {
        // A null intent skips the class check and goes to screens.open as it is, so a screen that
        // started nothing still reaches the caller.
        if (intent != null) assertEquals(c.getName(), intent.getComponent().getClassName());
        return screens.open(c, intent);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Every wait in this class passes the same first argument, 400, to Screens.await.
        Screens.await(400, done);
    }

    /** The collecting breakers' panel from the splash, its devices loaded. */
    private MainPanelActivity panel() throws Exception {
        ownQueues();
        MainActivity main = screens.main("20003", "智能采集断路器", 400);
        main.findViewById(R.id.ll_nbIot).performClick();
        MainPanelActivity panel = open(MainPanelActivity.class, shadowOf(main).getNextStartedActivity());
        // Later steps read the device list from both of these loads, and getQrInfoById(3) in the
        // assertions needs the application's list to be filled.
        await(() -> ((JtdlApplication) app).getQrInfoList() != null && main.getServiceInfoList() != null);
        return panel;
    }

    /** Panel "设置" with the password typed: the result that the password screen gives, and what the panel opens on it. */
    private Intent settings(MainPanelActivity panel, String password, int result) {
        // only what this entry starts counts (the main screen's permission request set aside)
        while (shadowOf(panel).getNextStartedActivity() != null) ;
        RecyclerView grid = panel.findViewById(R.id.recyclerView);
        // There is no break: every row whose texts contain "设置" is clicked, and only the first
        // activity it starts is read below.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = row(grid, i);
            if (texts(item).contains("设置")) item.performClick();
        }
        // the user keeps a control password: it is asked first
        Intent ask = shadowOf(panel).getNextStartedActivity();
        PassVerifyActivity pass = open(PassVerifyActivity.class, ask);
        for (char c : password.toCharArray()) {
            // The digit maps onto its key code by offset, so '5' gives KEYCODE_0 + 5 = KEYCODE_5;
            // a non-digit character would give an unrelated key.
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            pass.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // The caller states the result code it expects, so a refused password and an accepted one
        // both fail fast here if the password screen decides otherwise.
        assertEquals(result, shadowOf(pass).getResultCode());
        // The password screen's result is handed back to the panel against the same request
        // intent; whatever the panel starts on it is returned, and null means it started nothing.
        shadowOf(panel).receiveResult(ask, shadowOf(pass).getResultCode(), shadowOf(pass).getResultIntent());
        return shadowOf(panel).getNextStartedActivity();
    }

    /** Panel "设置" → control password (a wrong one first) → device list → the collecting breaker's settings. */
    private DeviceSetting2Activity device() throws Exception {
        MainPanelActivity panel = panel();
        // a wrong password is refused (-1) and the panel opens nothing
        assertNull(settings(panel, "246801", -1));
        assertEquals("密码输入不正确", ShadowToast.getTextOfLatestToast());
        // The accepted password must yield the app's resultCode_SETTING resource value, and the
        // panel then opens the device list.
        ParamSetting2Activity devices = open(ParamSetting2Activity.class, settings(panel, "135790", app.getResources().getInteger(R.integer.resultCode_SETTING)));
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            // The click goes to the row's ll_item child, not to the row view itself.
            if (texts(item).contains("采集断路器")) item.findViewById(R.id.ll_item).performClick();
        }
        return open(DeviceSetting2Activity.class, shadowOf(devices).getNextStartedActivity());
    }

    /** The entry, then "own device" in the dialog it opens. */
    private static void ownDevice(DeviceSetting2Activity device, int entry, String title) {
        device.findViewById(entry).performClick();
        // Showing a DialogFragment commits its transaction later, so the main looper is idled
        // first; without it findFragmentByTag would return null.
        ShadowLooper.idleMainLooper();
        // The dialog is looked up by the entry's title, which serves as its fragment tag.
        DialogFragment choice = (DialogFragment) device.getSupportFragmentManager().findFragmentByTag(title);
        choice.getDialog().findViewById(R.id.tv_ownDevice).performClick();
    }

    @Test
    public void aSetFromThePanelIsSentAndTheDevicesAnswerShows() throws Exception {
        DeviceSetting2Activity device = device();
        ownDevice(device, R.id.tv_param_set, "参数设置");

        ParamSettingList4Activity params = open(ParamSettingList4Activity.class, shadowOf(device).getNextStartedActivity());
        // Row 0 of the parameter list is taken as the over-voltage item, whose threshold starts at
        // 270.
        View overVoltage = row(params.findViewById(R.id.recyclerView), 0);
        overVoltage.performClick();
        ParamSettingItem2Activity item = open(ParamSettingItem2Activity.class, shadowOf(params).getNextStartedActivity());

        // The threshold shows 270 and is set to 260.
        setThreshold(item, 270, 260);
    }

    /**
     * The item's threshold, shown as {@code shown}, set to {@code value} and sent; once the device
     * has answered, the screen shows the value that the device answered.
     */
    private void setThreshold(ParamSettingItem2Activity item, int shown, int value) throws Exception {
        FourNumPickerLayout picker = item.findViewById(R.id.fourNumPicker_actThreshold);
        assertEquals(shown, picker.getValue());
        // After the set is tapped, the picker is cleared to 0, so the last assertion passes only
        // if the screen writes the device's answer back; for example, 260 sent, then 0 set
        // locally, then 260 again once "√完成" shows.
        picker.setValue(value);
        Screens.tap(item.findViewById(R.id.tv_set));
        picker.setValue(0);
        TextView tip = item.findViewById(R.id.tv_tip);
        await(() -> "√完成".equals(tip.getText().toString()));
        assertEquals(value, picker.getValue());
    }

    @Test
    public void aFunctionSetIsSentAndTheDevicesAnswerShows() throws Exception {
        DeviceSetting2Activity device = device();
        ownDevice(device, R.id.tv_function_option, "功能选项");
        FunctionSetting3Activity functions = open(FunctionSetting3Activity.class, shadowOf(device).getNextStartedActivity());
        RecyclerView list = functions.findViewById(R.id.recyclerView);
        // Row 0 must be inflated through data binding, otherwise getBinding returns null and the
        // next line throws.
        FunctionOptionItemBinding privacy = DataBindingUtil.getBinding(row(list, 0));
        assertEquals("隐私保护", privacy.tvText.getText().toString());
        assertTrue(privacy.incSwitch.rbOff.isChecked());

        // The row's enable box is checked before switching to on and tapping the row's set, the
        // same order that the sub-route flow below uses.
        privacy.cbEnable.setChecked(true);
        Screens.tap(privacy.incSwitch.rbOn);
        privacy.tvSetFunc.performClick();
        await(() -> "指令完成".equals(ShadowToast.getTextOfLatestToast()));
        // the breaker now holds the mode the device answered (0xFE, on), and the row shows it
        assertEquals(Integer.valueOf(0xFE), ((JtdlApplication) app).getQrInfoById(3).getPrivatemode());
        // The binding is fetched again from row 0, so the check reads whatever view the list shows
        // at that position after the answer.
        privacy = DataBindingUtil.getBinding(row(list, 0));
        assertTrue(privacy.incSwitch.rbOn.isChecked());
    }

    /** The same steps on a phone whose numbers take a decimal comma. */
    private void withCommaDecimal(ThrowingRunnable steps) throws Throwable {
        Locale before = Locale.getDefault();
        // The German locale formats decimals with a comma; the finally block restores the previous
        // default so later tests in the same JVM keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            steps.run();
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aFunctionSetIsAppliedOnAPhoneWithACommaDecimal() throws Throwable {
        // The flow runs unchanged, so it must reach the same answered values under the comma
        // locale.
        withCommaDecimal(this::aFunctionSetIsSentAndTheDevicesAnswerShows);
    }

    @Test
    public void aSubRoutesFunctionSetIsAppliedOnAPhoneWithACommaDecimal() throws Throwable {
        withCommaDecimal(this::aSubRoutesFunctionSetIsSentAndItsAnswerShows);
    }

    /** A route on the breaker's first route channel, as the sub-route screen saves it, chosen under the entry's sub channels. */
    private DeviceSetting_sub2Activity route(int entry, String title) throws Exception {
        // Posted before device() so the app loads it: channel 4 under breaker 3, with the 250
        // threshold and privatemode 0 that the sub-route tests expect to see first.
        standIn.call("POST", "/v2/subRoute", "{\"ch\":4,\"name\":\"厨房\",\"overvoltage_check_value\":250,\"privatemode\":0,\"circuitBreaker\":{\"id\":3}}");
        DeviceSetting2Activity device = device();
        device.findViewById(entry).performClick();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) device.getSupportFragmentManager().findFragmentByTag(title)).getDialog().findViewById(R.id.tv_subChannel).performClick();
        DeviceSetting_sub2Activity routes = open(DeviceSetting_sub2Activity.class, shadowOf(device).getNextStartedActivity());
        // Row 0's name is clicked as the posted route.
        row(routes.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_name).performClick();
        return routes;
    }

    @Test
    public void aSubRoutesSetIsSentAndItsAnswerShows() throws Exception {
        DeviceSetting_sub2Activity routes = route(R.id.tv_param_set, "参数设置");
        ParamSettingList3Activity params = open(ParamSettingList3Activity.class, shadowOf(routes).getNextStartedActivity());
        row(params.findViewById(R.id.recyclerView), 0).performClick();
        ParamSettingItem2Activity item = open(ParamSettingItem2Activity.class, shadowOf(params).getNextStartedActivity());

        // The route's threshold shows the 250 posted in route() and is set to 240.
        setThreshold(item, 250, 240);
        // the route keeps the answered value
        assertEquals(Integer.valueOf(240), ((JtdlApplication) app).getQrInfoById(3).getSubRouteBeans().iterator().next().getOvervoltage_check_value());
    }

    @Test
    public void aSubRoutesFunctionSetIsSentAndItsAnswerShows() throws Exception {
        DeviceSetting_sub2Activity routes = route(R.id.tv_function_option, "功能选项");
        FunctionSetting2Activity functions = open(FunctionSetting2Activity.class, shadowOf(routes).getNextStartedActivity());
        FunctionOptionItemBinding privacy = DataBindingUtil.getBinding(row(functions.findViewById(R.id.recyclerView), 0));
        // The route was posted with privatemode 0, and the row starts with off checked.
        assertTrue(privacy.incSwitch.rbOff.isChecked());
        privacy.cbEnable.setChecked(true);
        Screens.tap(privacy.incSwitch.rbOn);
        privacy.tvSetFunc.performClick();
        await(() -> "指令完成".equals(ShadowToast.getTextOfLatestToast()));
        // the route now holds the mode the device answered
        assertEquals(Integer.valueOf(0xFE), ((JtdlApplication) app).getQrInfoById(3).getSubRouteBeans().iterator().next().getPrivatemode());
    }

    @Test
    public void aPhaseTabOpensItsParameter() throws Exception {
        // the breaker reports its phase A
        standIn.call("POST", "/v2/realdata_rcd/update", "{\"deviceId\":\"20003860000000000003\",\"phaseExist_a\":true,\"phaseName_a\":\"A相\"}");
        DeviceSetting2Activity device = device();
        ownDevice(device, R.id.tv_param_set, "参数设置");
        ParamSettingList4Activity params = open(ParamSettingList4Activity.class, shadowOf(device).getNextStartedActivity());
        ViewPager pages = params.findViewById(R.id.vp);
        // The ViewPager is measured and laid out at a fixed 1080×1920 and the looper is idled so
        // the pager builds its pages before they are read.
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        assertEquals("A相", pages.getAdapter().getPageTitle(0).toString());
        // getView() below is non-null only if getItem(0) returns the fragment that the pager
        // already attached and whose view it created.
        SettingParamsFragment phaseA = (SettingParamsFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        row(phaseA.getView().findViewById(R.id.recyclerView), 0).performClick();
        ParamSettingItem2Activity item = open(ParamSettingItem2Activity.class, shadowOf(params).getNextStartedActivity());
        // The item's title joins the phase name posted above with the parameter's name, and the
        // threshold starts at 270.
        assertEquals("A相过压", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(270, ((FourNumPickerLayout) item.findViewById(R.id.fourNumPicker_actThreshold)).getValue());
    }
}
