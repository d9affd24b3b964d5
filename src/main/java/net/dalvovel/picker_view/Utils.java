package net.dalvovel.picker_view;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Function items of a product ("flag|name type number prop*field|..."), kept in the string arrays
 * DeviceFunction_self_&lt;productId&gt; (the device itself) and DeviceFunction_sub_&lt;productId&gt; (its
 * sub-devices).
 */
public class Utils {

    /**
     * The product id is appended to the array name, so an unknown id just finds no array.
     */
    public static List<String> getDeviceFunction_self(Context context, String productId) {
        return getDeviceFunction(context, "DeviceFunction_self_" + productId);
    }

    public static List<String> getDeviceFunction_sub(Context context, String productId) {
        return getDeviceFunction(context, "DeviceFunction_sub_" + productId);
    }

    /** The items of the named array; empty when the product has none. */
    private static List<String> getDeviceFunction(Context context, String name) {
        // the resource package, not the application id
        String pkg = context.getResources().getResourcePackageName(R.array.ParamServiceFlagArray);
        // getIdentifier returns 0 when no array has this name.
        int id = context.getResources().getIdentifier(name, "array", pkg);
        // The items are copied into an ArrayList because Arrays.asList has a fixed size. This lets
        // callers add or remove items.
        return id == 0 ? new ArrayList<>() : new ArrayList<>(Arrays.asList(context.getResources().getStringArray(id)));
    }
}
