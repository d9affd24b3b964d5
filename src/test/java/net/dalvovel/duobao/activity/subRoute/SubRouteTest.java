package net.dalvovel.duobao.activity.subRoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.AddDeviceTest;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.User;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Sub-routes of a breaker added, renamed and removed through /v2/subRoute (part 3a, live data).
 * The screen and the application class are named, not imported: skipped until they are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class SubRouteTest {
    @Rule
    public StandIn standIn = new StandIn();

    @BeforeClass
    public static void inTheBuild() {
        AddDeviceTest.inBuild("net.dalvovel.duobao.JtdlApplication", "net.dalvovel.duobao.activity.subRoute.SubRouteActivity");
    }

    @Test
    public void aSubRouteIsAddedRenamedAndRemovedOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getClass().getField("userInfo").set(app, new Gson().fromJson("{\"id\":1,\"telephone\":\"13800000001\"}", User.class));
        List<QRInfo_circuitBreaker> devices = new Gson().fromJson(get("/v3/aep/devices/20002").getAsJsonObject("result").get("list"),
                new TypeToken<List<QRInfo_circuitBreaker>>() { }.getType());
        app.getClass().getMethod("setQrInfoList", List.class).invoke(app, devices);

        Class<? extends Activity> subRoute = AddDeviceTest.screen("subRoute.SubRouteActivity");
        Activity screen = Robolectric.buildActivity(subRoute, new Intent(app, subRoute)).setup().get();
        ListView routes = screen.findViewById(R.id.lv_route);
        EditText name = screen.findViewById(R.id.et_name);
        screen.findViewById(R.id.tv_add).performClick();
        assertEquals("请输入子路名称", ShadowToast.getTextOfLatestToast());

        name.setText("照明");
        screen.findViewById(R.id.tv_add).performClick();
        await(() -> routes.getCount() == 1);
        assertEquals("第1路  照明", routes.getItemAtPosition(0));
        assertEquals("照明", routesOnServer().get(0).getAsJsonObject().get("name").getAsString());

        name.setText("插座");
        routes.performItemClick(null, 0, 0);
        await(() -> "第1路  插座".equals(routes.getItemAtPosition(0)));
        assertEquals("插座", routesOnServer().get(0).getAsJsonObject().get("name").getAsString());

        routes.getOnItemLongClickListener().onItemLongClick(routes, null, 0, 0);
        await(() -> routes.getCount() == 0);
        assertEquals(0, routesOnServer().size());
    }

    private JsonArray routesOnServer() throws Exception {
        JsonObject qr = get("/v2/qr/find/circuitBreaker/CB0001").getAsJsonObject("result");
        return qr.has("subRouteBeans") ? qr.getAsJsonArray("subRouteBeans") : new JsonArray();
    }

    private JsonObject get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + standIn.server().httpPort() + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
