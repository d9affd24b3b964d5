package net.dalvovel.duobao.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import lombok.Getter;
import lombok.ToString;

/**
 * The server's answer: code 0 is success, msg its text, result the payload.
 */
@Getter
@ToString
public class Result<T> {
    /**
     * Boxed, so it is null when the server omits it.
     */
    private Integer code;
    private String msg;
    /** Read as a raw Result, the payload stays a JSON tree, so its toString() is JSON again. */
    @JsonAdapter(RawAsJson.class)
    private T result;

    /**
     * Gson asks this factory for the adapter of result's resolved type.
     */
    static class RawAsJson implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <X> TypeAdapter<X> create(Gson gson, TypeToken<X> type) {
            // This applies only when T resolves to Object, as for a raw Result or Result<Object>.
            // Every other payload type uses its normal adapter.
            if (type.getRawType() == Object.class) {
                return (TypeAdapter<X>) gson.getAdapter(JsonElement.class);
            }
            return gson.getAdapter(type);
        }
    }
}
