package net.dalvovel.duobao.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.LinkedTreeMap;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.ParamSettingItem2Activity;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.param.AppConfig;
import net.dalvovel.nb.bean.param.ParamConfigStruct;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.User;

import com.jp.widget.FourNumPickerLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileReader;
import java.util.List;
import java.util.Map;

/**
 * Part 3b, the v2 parameter item screen opened with the intent ParamSettingList4Activity gives
 * (productId, channel, qrInfoId, configStruct); the panel that leads here is not yet in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class ParamSettingItem2Test {
    @Rule
    public StandIn standIn = new StandIn();

    private static final String PRODUCT = "10002";
    private JtdlApplication app;
    private JsonObject seed;

    @Before
    public void signedIn() throws Exception {
        app = (JtdlApplication) RuntimeEnvironment.getApplication();
        seed = JsonParser.parseReader(new FileReader("stubs/server/seed.json")).getAsJsonObject();
        Gson gson = new Gson();
        app.userInfo = gson.fromJson(seed.getAsJsonArray("users").get(0), User.class);
        app.setQrInfoList(gson.fromJson(seed.getAsJsonArray("qr"), new TypeToken<List<QRInfo_circuitBreaker>>() { }.getType()));
        AppConfigUtils.getInstance(app).setAppConfig(gson.fromJson(seed.getAsJsonObject("appConfig"), AppConfig.class));
        app.mMainActivity = new MainActivity();
        app.mMainActivity.setServiceInfoList(gson.fromJson(seed.getAsJsonArray("services"), new TypeToken<List<ServiceInfo>>() { }.getType()));
    }

    private ParamConfigStruct overVoltage() {
        Map map = new Gson().fromJson(new Gson().toJson(
                ((LinkedTreeMap) new Gson().fromJson(seed.getAsJsonObject("appConfig").get("paramSetting"), LinkedTreeMap.class)).get("overVoltage")), LinkedTreeMap.class);
        return ParamConfigStruct.PackageFromMap(map);
    }

    private ParamSettingItem2Activity open() {
        Bundle bundle = new Bundle();
        bundle.putString("productId", PRODUCT);
        bundle.putInt("channel", 1);
        bundle.putInt("qrInfoId", 1);
        bundle.putSerializable("configStruct", overVoltage());
        ParamSettingItem2Activity activity = Robolectric.buildActivity(ParamSettingItem2Activity.class,
                new Intent(app, ParamSettingItem2Activity.class).putExtras(bundle)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theBreakersValueShowsAndASetSendsTheChangedValue() throws Exception {
        ParamSettingItem2Activity activity = open();
        FourNumPickerLayout picker = activity.findViewById(R.id.fourNumPicker_actThreshold);
        assertEquals(270, picker.getValue());

        picker.setValue(260);
        activity.findViewById(R.id.tv_set).performClick();
        String commands = "";
        for (int i = 0; i < 100 && !commands.contains("260"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + standIn.server().httpPort()
                    + "/commands/20002/20002860000000000001").openStream()) {
                commands = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        assertTrue(commands, commands.contains("260"));
    }
}
