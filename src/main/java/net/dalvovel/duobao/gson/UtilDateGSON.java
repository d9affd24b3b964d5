/*
 * Converts java.util.Date for Gson in both directions. Writing always yields text in FORMAT.
 * Reading accepts either that text or a number, so payloads that send epoch milliseconds also
 * load. It takes effect once it is registered for Date on a GsonBuilder.
 */
package net.dalvovel.duobao.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * java.util.Date as "yyyy-MM-dd HH:mm:ss"; a number is read as epoch milliseconds.
 */
public class UtilDateGSON implements JsonSerializer<Date>, JsonDeserializer<Date> {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // uses the device's default time zone.
        return new JsonPrimitive(new SimpleDateFormat(FORMAT).format(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // An object or an array has no primitive form, and this call throws on it.
        JsonPrimitive p = json.getAsJsonPrimitive();
        // Example: 0 becomes the epoch instant, whatever the time zone.
        if (p.isNumber()) return new Date(p.getAsLong());
        try {
            return new SimpleDateFormat(FORMAT).parse(p.getAsString());
        } catch (ParseException e) {
            // Text that does not match FORMAT surfaces as Gson's own parse error.
            throw new JsonParseException(e);
        }
    }
}
