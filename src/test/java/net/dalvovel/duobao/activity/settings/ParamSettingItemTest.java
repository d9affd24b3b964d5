package net.dalvovel.duobao.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jp.widget.FourNumPickerLayout;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.ParamSettingItemActivity;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.param.AppConfig;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Part 3b, the older (v1) parameter item screen opened with the intent ParamSettingListActivity
 * gives (productId, channel, type, qrInfoId, serviceInfo) for the over-voltage setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ParamSettingItemTest {
    @Rule
    public StandIn standIn = new StandIn();

    private JtdlApplication app;
    private List<QRInfo_circuitBreaker> breakers;
    private ServiceInfo overVoltage;

    @Before
    public void signedIn() throws Exception {
        app = (JtdlApplication) RuntimeEnvironment.getApplication();
        JsonObject seed = JsonParser.parseReader(new FileReader("stubs/server/seed.json")).getAsJsonObject();
        Gson gson = new Gson();
        app.userInfo = gson.fromJson(seed.getAsJsonArray("users").get(0), User.class);
        breakers = gson.fromJson(seed.getAsJsonArray("qr"), new TypeToken<List<QRInfo_circuitBreaker>>() { }.getType());
        app.setQrInfoList(breakers);
        AppConfigUtils.getInstance(app).setAppConfig(gson.fromJson(seed.getAsJsonObject("appConfig"), AppConfig.class));
        List<ServiceInfo> services = gson.fromJson(seed.getAsJsonArray("services"), new TypeToken<List<ServiceInfo>>() { }.getType());
        for (ServiceInfo s : services) if ("set_over_voltage".equals(s.getServiceFlag())) overVoltage = s;
    }

    private ParamSettingItemActivity open() {
        Bundle bundle = new Bundle();
        bundle.putString("productId", "10002");
        bundle.putInt("channel", 1);
        bundle.putInt("type", 8001);
        bundle.putInt("qrInfoId", 1);
        bundle.putSerializable("serviceInfo", overVoltage);
        ParamSettingItemActivity activity = Robolectric.buildActivity(ParamSettingItemActivity.class,
                new Intent(app, ParamSettingItemActivity.class).putExtras(bundle)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private String commands() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + standIn.server().httpPort()
                + "/commands/20002/20002860000000000001").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theBreakersValueShowsAndASetSendsTheChangedValue() throws Exception {
        ParamSettingItemActivity activity = open();
        FourNumPickerLayout picker = activity.findViewById(R.id.fourNumPicker_actThreshold);
        assertEquals(270, picker.getValue());

        picker.setValue(255);
        activity.findViewById(R.id.tv_set).performClick();
        String commands = "";
        for (int i = 0; i < 100 && !commands.contains("255"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            commands = commands();
        }
        assertTrue(commands, commands.contains("255"));
    }

    @Test
    public void aSetToAnOfflineBreakerIsRefused() throws Exception {
        breakers.get(0).getClosingPlateList().get(0).getNbDeviceList().get(0).setNetStatus(2);
        ParamSettingItemActivity activity = open();
        ((FourNumPickerLayout) activity.findViewById(R.id.fourNumPicker_actThreshold)).setValue(255);
        activity.findViewById(R.id.tv_set).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        assertFalse(commands().contains("255"));
    }
}
