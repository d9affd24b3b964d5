/*
 * Checks that the server settings screen feeds the addresses ServiceUtils hands out, by saving
 * values on the screen and reading them back through the singleton's getters. Each getter takes a
 * default and returns it when no usable address is saved. The static singleton is cleared by
 * reflection before the run and restored after it.
 */
package net.dalvovel.duobao.activity.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.Utils.ServiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The server settings: the IP and ports saved there are what ServiceUtils gives every client. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManagerServiceActivityTest {

    @Test
    public void savedAddressIsWhatEveryClientIsGiven() throws Exception {
        // a fresh process: the singleton reads this test's preferences; the other tests keep theirs
        Field instance = ServiceUtils.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        Object before = instance.get(null);
        // Clearing the field makes getInstance build a new ServiceUtils from this test's
        // application and preferences.
        instance.set(null, null);
        try {
            ServiceUtils service = ServiceUtils.getInstance(RuntimeEnvironment.getApplication());
            // With nothing saved yet, the getter returns the default it was passed unchanged.
            assertEquals("http://old.host:1/", service.getHTTP_BASE_URL_RC("http://old.host:1/"));

            ManagerServiceActivity settings = Robolectric.buildActivity(ManagerServiceActivity.class).setup().get();
            type(settings, R.id.et_ip, "127.0.0.1 ");
            type(settings, R.id.et_http_port_rc, "8001");
            type(settings, R.id.et_http_port_beta, "8002");
            type(settings, R.id.et_https_port_rc, "8003");
            type(settings, R.id.et_https_port_beta, "8004");
            settings.findViewById(R.id.tv_confirm).performClick();

            // Both HTTP getters keep the default's trailing slash, while the HTTPS ones come back
            // without one, matching their defaults. The WebSocket address reuses the HTTP rc port
            // 8001, and the Rabbit host is the bare IP.
            assertEquals("http://127.0.0.1:8001/", service.getHTTP_BASE_URL_RC("http://old.host:1/"));
            assertEquals("http://127.0.0.1:8002/", service.getHTTP_BASE_URL_BETA("http://old.host:1/"));
            assertEquals("https://127.0.0.1:8003", service.getHTTPS_BASE_URL_RC("https://old.host:2"));
            assertEquals("https://127.0.0.1:8004", service.getHTTPS_BASE_URL_BETA("https://old.host:2"));
            assertEquals("ws://127.0.0.1:8001/websocket/", service.getWS_BASE_URL_RC("ws://old.host:1/websocket/"));
            assertEquals("127.0.0.1", service.getRabbitHost("old.host"));

            // the screen shows what was saved
            ManagerServiceActivity again = Robolectric.buildActivity(ManagerServiceActivity.class).setup().get();
            assertEquals("8004", ((EditText) again.findViewById(R.id.et_https_port_beta)).getText().toString());

            // a host name is not taken: the clients keep their own addresses
            type(again, R.id.et_ip, "server.lan");
            again.findViewById(R.id.tv_confirm).performClick();
            assertEquals("http://old.host:1/", service.getHTTP_BASE_URL_RC("http://old.host:1/"));
            assertEquals("old.host", service.getRabbitHost("old.host"));
        } finally {
            // The original instance is put back even when an assertion fails.
            instance.set(null, before);
        }
    }

    /**
     * This only fills the field; nothing is saved until tv_confirm is clicked.
     */
    private static void type(ManagerServiceActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
