package net.dalvovel.nb.Utils;

import android.content.Context;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The client settings shipped in assets/config.properties (RabbitMQ port_rc, port_beta, userName,
 * password). A file that cannot be read gives empty properties.
 */
public class ProperTies {

    public static Properties getProperties(Context context) {
        return load(context, "config.properties");
    }

    /**
     * Reads the asset again on each call and returns a new object.
     */
    static Properties load(Context context, String asset) {
        Properties properties = new Properties();
        // Reading through a UTF-8 Reader keeps non-Latin values as written, instead of taking them
        // as ISO-8859-1.
        try (Reader in = new InputStreamReader(context.getAssets().open(asset), StandardCharsets.UTF_8)) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }
}
