/*
 * Wraps one MySharedPreferences file with typed put and get pairs for String, Boolean, long, int
 * and float. Each put writes through the wrapper's shared editor and commits straight away. Each
 * get reads the file and falls back to a default passed by the caller or, in the one-argument
 * forms, to an empty string, false or zero. If the helper was built with a null context, the
 * wrapper stays null, every put does nothing and every get returns its fallback.
 */
package net.dalvovel.nb.sharedPreferences;

import android.content.Context;

public class MySharedPreferencesHelper {
    private Context context;
    /**
     * Stays null when the constructor receives a null context, and each method checks it first.
     */
    private MySharedPreferences sharedPreferences;

    public MySharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * The file name is passed on without a check, and the mode stays at the builder's private
     * default.
     */
    public MySharedPreferencesHelper(Context context, String shareFileName) {
        if (null != context) {
            this.context = context;
            this.sharedPreferences = new MySharedPreferences.Builder()
                    .setContext(context)
                    .setShareFileName(shareFileName)
                    .build();
        }
    }

    public void putString(String key, String value) {
        if (null != this.sharedPreferences) {
            // getEditor returns the same editor every time, so the commit on the next line also
            // writes any edits that other callers left pending in it.
            this.sharedPreferences.getEditor().putString(key, value);
            this.sharedPreferences.getEditor().commit();
        }
    }

    public String getString(String key) {
        if (null != this.sharedPreferences) {
            // A missing key gives an empty string here, not null.
            return this.sharedPreferences.getSp().getString(key, "");
        }
        return "";
    }

    /**
     * Returns defaultValue both when the key is missing and when no file was opened, so callers
     * cannot tell the two cases apart.
     */
    public String getString(String key, String defaultValue) {
        if (null != this.sharedPreferences) {
            return this.sharedPreferences.getSp().getString(key, defaultValue);
        }
        return defaultValue;
    }

    public void putBoolean(String key, Boolean value) {
        if (null != this.sharedPreferences) {
            this.sharedPreferences.getEditor().putBoolean(key, value);
            this.sharedPreferences.getEditor().commit();
        }
    }

    public Boolean getBoolean(String key) {
        if (null != this.sharedPreferences) {
            return this.sharedPreferences.getSp().getBoolean(key, false);
        }
        return false;
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        if (null != this.sharedPreferences) {
            return this.sharedPreferences.getSp().getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public void putLong(String key, long value) {
        if (null != this.sharedPreferences) {
            this.sharedPreferences.getEditor().putLong(key, value);
            this.sharedPreferences.getEditor().commit();
        }
    }

    public long getLong(String key) {
        if (null != this.sharedPreferences) {
            return this.sharedPreferences.getSp().getLong(key, 0);
        }
        return 0l;
    }

    public long getLong(String key, long defaultValue) {
        if (null != this.sharedPreferences) {
            return this.sharedPreferences.getSp().getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public void putInt(String key, int value) {
        if (null != this.sharedPreferences) {
            this.sharedPreferences.getEditor().putInt(key, value);
            this.sharedPreferences.getEditor().commit();
        }
    }

    public int getInt(String key) {
        if (null != this.sharedPreferences) {
            return this.sharedPreferences.getSp().getInt(key, 0);
        }
        return 0;
    }

    public int getInt(String key, int defaultValue) {
        if (null != this.sharedPreferences) {
            return this.sharedPreferences.getSp().getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public void putFloat(String key, float value) {
        if (null != this.sharedPreferences) {
            this.sharedPreferences.getEditor().putFloat(key, value);
            this.sharedPreferences.getEditor().commit();
        }
    }

    public float getFloat(String key) {
        if (null != this.sharedPreferences) {
            // Example: with nothing stored under the key, getFloat(key) returns 0.0f and
            // getFloat(key, 1.5f) returns 1.5f.
            return this.sharedPreferences.getSp().getFloat(key, 0);
        }
        return 0f;
    }

    public float getFloat(String key, float defaultValue) {
        if (null != this.sharedPreferences) {
            return this.sharedPreferences.getSp().getFloat(key, defaultValue);
        }
        return defaultValue;
    }
}
