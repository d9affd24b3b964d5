/*
 * Robolectric tests that sign in, open the main screen with the collecting breakers' product, load
 * the panel, and then open the sub-route screen for qrInfoId 3. Each test works that screen's
 * widgets the way a user would. It then checks both the list the screen shows and the breaker
 * record served by the StandIn rule's HTTP server. The second test follows an added route into the
 * parameter-setting screens to see its name there. JUnit builds a new instance, and so new rules,
 * for every test method.
 */
package net.dalvovel.duobao.activity.subRoute;

import static net.dalvovel.duobao.Screens.row;
import static net.dalvovel.duobao.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.DeviceSetting_sub2Activity;
import net.dalvovel.duobao.activity.MainPanelActivity;
import net.dalvovel.duobao.activity.ParamSettingItem2Activity;
import net.dalvovel.duobao.activity.ParamSettingList3Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Sub-routes of a breaker added, renamed and removed through /v2/subRoute (live data),
 * from the app's start with the collecting breakers' product chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class SubRouteTest {
    /**
     * Gives the HTTP server whose port routesOnServer reads through server().httpPort().
     */
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Opens the main screen and the later activities from their intents.
     */
    @Rule
    public Screens screens = new Screens();

    /**
     * Null until subRoutes runs, and then used for the intents and for getString in the second
     * test.
     */
    private Application app;

    /** The signed-in user's collecting breakers loaded by their panel, then the sub-route screen on the breaker. */
    private SubRouteActivity subRoutes() throws Exception {
        // Signs in with the given user JSON and keeps the returned Application for the rest of the
        // test.
        app = Screens.signedIn("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\",\"mobileDevice\":\"standin-phone-1\"}");
        // "20003" is the same productId the second test later passes to
        // DeviceSetting_sub2Activity.
        MainActivity main = screens.main("20003", "智能采集断路器", 500);
        main.findViewById(R.id.ll_nbIot).performClick();
        // The panel is opened from the very intent MainActivity started, so it gets the extras the
        // app itself put there.
        screens.open(MainPanelActivity.class, shadowOf(main).getNextStartedActivity());
        // Waits until both the application's QR list and the main screen's service list exist, so
        // the sub-route screen is opened only after the breaker data is loaded.
        await(() -> ((JtdlApplication) app).getQrInfoList() != null && main.getServiceInfoList() != null);
        // The screen is pointed at the breaker by qrInfoId alone, and routesOnServer reads breaker
        // CB0003.
        return screens.open(SubRouteActivity.class, new Intent(app, SubRouteActivity.class).putExtra("qrInfoId", 3));
    }

    @Test
    public void aSubRouteIsAddedRenamedAndRemovedOnTheServer() throws Exception {
        SubRouteActivity screen = subRoutes();
        ListView routes = screen.findViewById(R.id.lv_route);
        EditText name = screen.findViewById(R.id.et_name);
        // With et_name still empty, the add only toasts, and the later count of 1 shows that
        // nothing was added here.
        screen.findViewById(R.id.tv_add).performClick();
        assertEquals("请输入子路名称", ShadowToast.getTextOfLatestToast());

        name.setText("照明");
        screen.findViewById(R.id.tv_add).performClick();
        // The add completes asynchronously, so the test waits for the row instead of checking at
        // once.
        await(() -> routes.getCount() == 1);
        // The row label puts a route number before the typed name, with two spaces between them,
        // so it is not the bare name.
        assertEquals("第4路  照明", routes.getItemAtPosition(0));
        // The server record must carry the same name as its first subRouteBeans entry.
        assertEquals("照明", routesOnServer().get(0).getAsJsonObject().get("name").getAsString());

        name.setText("插座");
        // Tapping an existing row while et_name holds new text renames that row rather than adding
        // a second one.
        routes.performItemClick(null, 0, 0);
        await(() -> "第4路  插座".equals(routes.getItemAtPosition(0)));
        assertEquals("插座", routesOnServer().get(0).getAsJsonObject().get("name").getAsString());

        // The long-click listener is called directly with a null view, which removes the row at
        // position 0.
        routes.getOnItemLongClickListener().onItemLongClick(routes, null, 0, 0);
        await(() -> routes.getCount() == 0);
        // Zero means routesOnServer found either an empty subRouteBeans array or no such key at
        // all.
        assertEquals(0, routesOnServer().size());
    }

    @Test
    public void aRouteAddedHereOpensInItsParameterItemWithItsName() throws Exception {
        SubRouteActivity screen = subRoutes();
        ListView routes = screen.findViewById(R.id.lv_route);
        ((EditText) screen.findViewById(R.id.et_name)).setText("照明");
        screen.findViewById(R.id.tv_add).performClick();
        await(() -> routes.getCount() == 1);
        // the breaker's sub channels for its parameters, as its settings open them, then the route's first parameter
        DeviceSetting_sub2Activity channels = screens.open(DeviceSetting_sub2Activity.class, new Intent(app, DeviceSetting_sub2Activity.class)
                .putExtra("productId", "20003").putExtra("qrInfoId", 3).putExtra("title", app.getString(R.string.PARAM_SETTING)));
        // The first channel row's name opens the parameter list, which is captured as the channels
        // screen's next started activity.
        row(channels.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_name).performClick();
        ParamSettingList3Activity params = screens.open(ParamSettingList3Activity.class, shadowOf(channels).getNextStartedActivity());
        // The first parameter row opens its item screen, whose window text is then searched.
        row(params.findViewById(R.id.recyclerView), 0).performClick();
        ParamSettingItem2Activity item = screens.open(ParamSettingItem2Activity.class, shadowOf(params).getNextStartedActivity());
        // the route under the name its product's config gives its channel, with its own name
        assertTrue(texts(item.getWindow().getDecorView()).contains("采集断路器->分路1(照明)"));
    }

    /**
     * Reads the breaker's record from the server and returns its sub-routes. A record without a
     * subRouteBeans key counts as an empty array, so "no routes" gives size 0 rather than an
     * exception.
     */
    private JsonArray routesOnServer() throws Exception {
        JsonObject qr = get("/v2/qr/find/circuitBreaker/CB0003").getAsJsonObject("result");
        return qr.has("subRouteBeans") ? qr.getAsJsonArray("subRouteBeans") : new JsonArray();
    }

    /**
     * Fetches a path from the local server and reads the whole body as UTF-8. It parses the body
     * as a JSON object and throws if the body is not one. Try-with-resources closes the stream
     * even when parsing fails.
     */
    private JsonObject get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + standIn.server().httpPort() + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Delegates to Screens.await with the fixed 500 these tests use everywhere.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        Screens.await(500, done);
    }
}
