/*
 * Builds a Gson that handles java.util.Date through UtilDateGSON and also sets a year-month-day,
 * 24-hour date pattern.
 */
package net.dalvovel.duobao.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class MyGsonFactory {
    public static Gson buildGson(){
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new UtilDateGSON())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }
}
