/*
 * Reads and writes single values in one private preferences file, whose name comes from a string
 * resource. The class can be used through a lazily created shared instance or through its public
 * constructor. put chooses the typed editor call from the value's runtime type and commits at
 * once. get returns whatever is stored under the key, boxed, or null when the key is absent.
 */
package net.dalvovel.nb.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import net.dalvovel.nb.R;

public class AppSharePrefs {

    /**
     * Created on the first getInstance call and reused after that, so the Context passed to later
     * calls is ignored.
     */
    private static AppSharePrefs sharePrefs;
    private SharedPreferences sf;

    public AppSharePrefs(Context context) {
        sf = context.getSharedPreferences(context.getString(R.string.key_shared_prefs), Context.MODE_PRIVATE);
    }

    public static AppSharePrefs getInstance(Context context) {
        if (null == sharePrefs) {
            sharePrefs = new AppSharePrefs(context);
        }
        return sharePrefs;
    }

    public Object get(String key) {
        return sf.getAll().get(key);
    }

    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sf.edit();
        // Android treats a null passed to putString as removing the key. Any value of another
        // type, such as a Double, matches no branch, so the commit writes nothing for that key.
        if (value == null) {
            editor.putString(key, null); //需要考虑存null的清除问题？？
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set) {
            // The cast is unchecked, so every element of the set has to be a String.
            editor.putStringSet(key, (Set<String>) value);
        }
        editor.commit();
    }

    public void clearAll() {
        sf.edit().clear().commit();
    }

    public void clear(String key) {
        sf.edit().remove(key).commit();
    }
}
