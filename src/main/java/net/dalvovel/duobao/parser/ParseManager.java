/*
 * Converts between org.json objects and typed objects with Gson through a lazily created shared
 * instance. Both directions return null for null input and for any exception, which is logged
 * under the tag "ERROR".
 */
package net.dalvovel.duobao.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;

import org.json.JSONObject;

public class ParseManager {

    private static ParseManager parseManager;
    public static ParseManager getInstance(){
        if(parseManager == null){
            parseManager = new ParseManager();
        }
        return parseManager;
    }

    public <T> T fromJson(JSONObject jsonResult , Class<T> classType){
        if(jsonResult == null) return null;
        // A fresh Gson is built for every call and holds no state between conversions.
        Gson gson = new GsonBuilder().create();
        T data = null;
        try{
            // Gson parses the JSON text produced by toString, not the JSONObject itself.
            data = gson.fromJson(jsonResult.toString(), classType);
            // wrap maps a primitive class such as int.class to Integer.class, so the cast also
            // works for primitive targets; other classes pass through unchanged.
            data = Primitives.wrap(classType).cast(data);
        }catch (Exception e){
            Log.e("ERROR" , "ParseManager >> fromJson >> Error while parsing JSON: " +e.toString());
            return null;
        }
        return data;
    }

    public String toJson(Object sourceData){
        if(sourceData == null) return null;
        Gson gson = new GsonBuilder().create();
        String result = null;
        try{
            result = gson.toJson(sourceData);
        }catch (Exception e){
            Log.e("ERROR" , "ParseManager >> toJson >> Error while getting JSON from object: " +e.toString());
            return null;
        }
        return result;
    }

}
