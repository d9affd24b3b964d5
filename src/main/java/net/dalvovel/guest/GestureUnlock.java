package net.dalvovel.guest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Gesture lock of the app: keeps the gesture code and its switch in preferences, and the user's
 * account and set/control passwords that the lock screens check.
 */
public class GestureUnlock {
    private static final String PREFS = "gesture_unlock";
    private static final String KEY_CODE = "gestureCode";
    private static final String KEY_ENABLE = "enableGesture";
    /** Fewest points of a gesture. */
    public static final int MIN_POINTS = 4;

    /**
     * There is one lazily created instance per process. The two password fields live only here in
     * memory, not in preferences.
     */
    private static GestureUnlock instance;
    private Context context;
    private String userPass;
    private String setCtlPass;
    /** A lock or password screen is open: no gesture check is started meanwhile. */
    private boolean setting;

    public static synchronized GestureUnlock getInstance() {
        if (instance == null) {
            instance = new GestureUnlock();
        }
        return instance;
    }

    /**
     * Keeps the application context, not the activity. It is the fallback for every call given a
     * null context, so init must run before such calls.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs(Context ctx) {
        return (ctx != null ? ctx : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isGestureCodeSet(Context ctx) {
        String code = prefs(ctx).getString(KEY_CODE, null);
        // A stored code shorter than MIN_POINTS counts as not set.
        return code != null && code.length() >= MIN_POINTS;
    }

    public boolean isEnableGesture(Context ctx) {
        return prefs(ctx).getBoolean(KEY_ENABLE, false);
    }

    public void setEnableGesture(Context ctx, boolean enable) {
        prefs(ctx).edit().putBoolean(KEY_ENABLE, enable).apply();
    }

    /** Stores a new gesture code and switches the lock on; false for a code that is too short. */
    public boolean saveGestureCode(Context ctx, String code) {
        if (code == null || code.length() < MIN_POINTS) {
            return false;
        }
        // The code and the switch go in one edit; apply updates memory at once and writes to disk
        // later.
        prefs(ctx).edit().putString(KEY_CODE, code).putBoolean(KEY_ENABLE, true).apply();
        return true;
    }

    public boolean checkGestureCode(Context ctx, String code) {
        // A null code, or no stored code, gives false.
        return isGestureCodeSet(ctx) && prefs(ctx).getString(KEY_CODE, "").equals(code);
    }

    public void clearGestureCode(Context ctx) {
        // Clearing the code also turns the switch off.
        prefs(ctx).edit().remove(KEY_CODE).putBoolean(KEY_ENABLE, false).apply();
    }

    /** Opens the screen that draws a new gesture twice. */
    public void createGestureUnlock(Activity activity) {
        open(activity, GestureUnlockActivity.TYPE_SET);
    }

    /** Opens the lock screen over the activity, unless a lock screen is already open. */
    public void verifyGestureUnlock(Activity activity) {
        open(activity, GestureUnlockActivity.TYPE_VERIFY);
    }

    private void open(Activity activity, int type) {
        // This also blocks createGestureUnlock while a screen is open; GestureUnlockActivity
        // clears the flag in onDestroy.
        if (setting) {
            return;
        }
        // The flag is set before starting, so a second call made before the screen appears is
        // dropped.
        setting = true;
        Intent intent = new Intent(activity, GestureUnlockActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }

    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

    public String getSetCtlPass() {
        return setCtlPass;
    }

    public void setSetCtlPass(String setCtlPass) {
        this.setCtlPass = setCtlPass;
    }
}
