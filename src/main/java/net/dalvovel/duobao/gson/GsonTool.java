/*
 * Holds one shared Gson built with the server's date pattern, and uses it to read User and
 * BLEDevice beans from JSON and to write any object as JSON.
 */
package net.dalvovel.duobao.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.dalvovel.nb.bean.channel.BLEDevice;
import net.dalvovel.nb.bean.userAuth.User;

/**
 * JSON of the HTTPS server's beans, with its date format.
 */
public class GsonTool {
    /**
     * Gson instances are thread-safe, so this single static instance serves every caller.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();

    public static User getUserfromJson(String json) {
        return gson.fromJson(json, User.class);
    }

    public static BLEDevice getBLEDevicefromJson(String json) {
        return gson.fromJson(json, BLEDevice.class);
    }

    public static String convertObjecttoJson(Object object) {
        return gson.toJson(object);
    }
}
