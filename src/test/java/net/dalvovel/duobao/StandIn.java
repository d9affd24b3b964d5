package net.dalvovel.duobao;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.dalvovel.nb.Utils.ServiceUtils;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/**
 * Test helper: {@code @Rule public StandIn standIn = new StandIn();} gives each test the stand-in
 * server (stubs/server) with the seed's state, and points the app's BASE_INFO settings at it, as
 * ManagerServiceActivity saves them. One server per class loader, so its ports never change under the app's
 * singletons.
 */
public class StandIn extends ExternalResource {
    /**
     * Static, so all tests in this class loader share one server and its ports; the app's
     * singletons may still hold the first ports they read.
     */
    private static StandInServer server;

    public StandInServer server() { return server; }

    /** A request to the stand-in as another client of the server makes it (body null for none); its JSON answer. */
    public JsonObject call(String method, String path, String body) throws Exception {
        // A path with or without its leading slash gives the same URL: "v2/qr" and "/v2/qr" both
        // become "/v2/qr".
        URL url = new URL("http://127.0.0.1:" + server.httpPort() + (path.startsWith("/") ? "" : "/") + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        // HttpURLConnection throws here on an error status, so a failed request fails the test
        // instead of returning its body.
        try (InputStream in = c.getInputStream()) {
            // The answer must be a JSON object; an array or an empty body throws.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Override
    protected void before() throws Throwable {
        // Guards the single server against two rules starting at once.
        synchronized (StandIn.class) {
            // The first test starts the server from the seed; later ones reseed it, so each test
            // begins from the seed's state.
            if (server == null) server = new StandInServer(0, 0, new File("stubs/server/seed.json"));
            else server.reseed();
        }
        Context app = RuntimeEnvironment.getApplication();
        // ServiceUtils, the clients' source of the server, keeps the preferences of the application
        // that first asked for it: bind it to this test's
        Field instance = ServiceUtils.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Builds a new instance bound to this test's application, so the settings written below
        // are the ones it reads.
        ServiceUtils.getInstance(app);
        MySharedPreferencesHelper base = new MySharedPreferencesHelper(app, app.getString(R.string.BASE_INFO));
        base.putString(app.getString(R.string.service_ip), "127.0.0.1");
        String http = String.valueOf(server.httpPort()), https = String.valueOf(server.httpsPort());
        // The rc and beta entries get the same ports, so the server is reached whichever of the
        // two the app uses.
        base.putString(app.getString(R.string.http_port_rc), http);
        base.putString(app.getString(R.string.http_port_beta), http);
        base.putString(app.getString(R.string.https_port_rc), https);
        base.putString(app.getString(R.string.https_port_beta), https);
    }
}
