/*
 * Serializes any object to a JSON string with a fresh default Gson instance per call.
 */
package net.dalvovel.treepicker.util;

import com.google.gson.Gson;

public class JsonArrayUtil {
    public static String toJson(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }
}
