/*
 * Stateless helpers used across the app. Toasts are routed to the main thread. Switch rows, radio
 * groups and tips are set through their child views, and fragments are shown, hidden or removed
 * with commitAllowingStateLoss. Date helpers all work from local midnight through dayStart, and
 * getMonthArray builds whole calendar weeks. The meter list is kept as JSON in the BASE_INFO
 * preferences: new nodes are numbered by getNextMeterNodeNumber, and the list is stored again on
 * each add or remove.
 */
package net.dalvovel.duobao.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterRunningStatusWord;
import com.st.BlueSTSDK.Manager;
import com.st.BlueSTSDK.Node;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.meterdata.MeterNode;
import net.dalvovel.duobao.meterdata.MeterRootClass;
import net.dalvovel.duobao.parser.ParseManager;
import net.dalvovel.duobao.view.customer.MonthBean;
import net.dalvovel.nb.Utils.DataCollect;

/**
 * App-wide helpers: toasts, switch rows, fragments, dates, and the meter list kept in preferences.
 */
public class Utils {
    /** The running MainActivity, set by it on create. */
    public static Context contextMainActivity;

    /**
     * The preferences key under which the whole meter list is stored as one JSON string.
     */
    private static final String METER_DATA = "meterData";

    public interface AskDialogListener {
        void positive();

        void negative();
    }

    /** Callers may be on an HTTP thread, so the toast is always made on the main thread. */
    public static void ToastShow(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void ToastShow_Long(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_LONG);
    }

    private static void toast(final Context context, final String msg, final int duration) {
        // On the main thread the toast is shown at once; from any other thread it is posted to a
        // main-looper Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, duration).show());
        }
    }

    /** A switch row is a layout whose child at index is the switch. */
    public static SwitchCompat getSwitch(ViewGroup layout, int index) {
        // The child must be a SwitchCompat, or the cast throws; an index past the last child gives
        // null, which the setters below would then dereference.
        return (SwitchCompat) layout.getChildAt(index);
    }

    /** The tag is the int that the listeners switch on. */
    public static SwitchCompat getSwitch(ViewGroup layout, int index, int tag) {
        SwitchCompat sw = getSwitch(layout, index);
        sw.setTag(tag);
        return sw;
    }

    public static SwitchCompat SwitchChecked(ViewGroup layout, int index, boolean checked) {
        SwitchCompat sw = getSwitch(layout, index);
        sw.setChecked(checked);
        return sw;
    }

    public static SwitchCompat SwitchEnabled(ViewGroup layout, int index, boolean enabled) {
        SwitchCompat sw = getSwitch(layout, index);
        sw.setEnabled(enabled);
        return sw;
    }

    public static void RadioGroupEnable(RadioGroup group, boolean enabled) {
        // Disabling a RadioGroup does not disable its buttons, so each child is set as well.
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(enabled);
        }
    }

    public static void showTip(TextView tv, String msg) {
        tv.setText(msg);
        tv.setVisibility(View.VISIBLE);
    }

    public static void hideTip(TextView tv) {
        // GONE also frees the tip's space in the layout, unlike INVISIBLE.
        tv.setText("");
        tv.setVisibility(View.GONE);
    }

    public static AlertDialog initAskDialog(Context context, String title, final AskDialogListener listener) {
        // The dialog is only created, not shown; each button closes it before its listener call.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("确定", (dialog, which) -> listener.positive())
                .setNegativeButton("取消", (dialog, which) -> listener.negative())
                .create();
    }

    public static Node getNodeByTag(String tag) {
        // Searches the nodes known to the BlueSTSDK Manager. The match ignores case, so "ab:cd"
        // finds "AB:CD"; null means no node has that tag.
        for (Node node : Manager.getSharedInstance().getNodes()) {
            if (node.getTag().equalsIgnoreCase(tag)) return node;
        }
        return null;
    }

    public static Fragment getFragment(List<? extends Fragment> fragments, Class<?> cls) {
        for (Fragment f : fragments) {
            // Returns the first match, and subclasses of cls count as matches.
            if (cls.isInstance(f)) return f;
        }
        return null;
    }

    /** Hides the top visible fragment (the last added) and returns it, or null if none is shown. */
    public static Fragment hideFragment(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        // Scans from the end because fragments added later come later in the list; requiring a
        // view skips fragments whose view is not created.
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f.isAdded() && !f.isHidden() && f.getView() != null) {
                // commitAllowingStateLoss lets the hide run even after the activity saved its
                // state, at the price that the change can be lost on restore.
                fm.beginTransaction().hide(f).commitAllowingStateLoss();
                return f;
            }
        }
        return null;
    }

    public static void hideFragment(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public static void deleteFragment(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public static void addOrShowFragment(FragmentManager fm, int containerId, Fragment fragment) {
        // Adding a fragment that is already added throws, so an added one is only shown.
        if (fragment.isAdded()) {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Midnight of the date's day in the device's time zone; every day helper below is built on it.
     */
    private static Calendar dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** [00:00:00.000, 23:59:59.999] of the day of date. */
    public static List<Date> getDayOfBeginAndEnd(Date date) {
        List<Date> list = new ArrayList<>();
        list.add(new Date(getZeroTimestamp(date)));
        list.add(new Date(getLastTimestamp(date)));
        return list;
    }

    public static long getZeroTimestamp(Date date) {
        return dayStart(date).getTimeInMillis();
    }

    public static long getLastTimestamp(Date date) {
        Calendar c = dayStart(date);
        // Adding a day and subtracting 1 ms gives 23:59:59.999 even on a day with a
        // daylight-saving shift, where adding a fixed 86,400,000 ms would not.
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    public static long getZeroOfMonth(Date date) {
        Calendar c = dayStart(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public static boolean isSameDay(Date date, Long timestamp) {
        // A null timestamp counts as a different day.
        return timestamp != null && getZeroTimestamp(date) == getZeroTimestamp(new Date(timestamp));
    }

    /** By day: -1 when d1 is a day before d2, 0 on the same day, 1 after. */
    public static int compareDate(Date d1, Date d2) {
        return Long.compare(getZeroTimestamp(d1), getZeroTimestamp(d2));
    }

    /** 0 for Sunday up to 6 for Saturday. */
    public static int getWeekOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static Date getAfterOrLaterDate(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar carries the change across months and years, and a negative count goes back.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** The days from date + offset up to date, both included, in order. */
    public static List<Date> getDateArray(Date date, int offset) {
        List<Date> list = new ArrayList<>();
        // Example: offset -2 gives date-2, date-1, date; offset 3 gives date up to date+3; offset
        // 0 gives only date.
        int from = Math.min(offset, 0), to = Math.max(offset, 0);
        for (int i = from; i <= to; i++) {
            list.add(getAfterOrLaterDate(date, i));
        }
        return list;
    }

    /**
     * count months, the month of date first and then back. Each month holds whole weeks, Sunday
     * first, so its first and last rows carry days of the months around it.
     */
    public static List<MonthBean> getMonthArray(Date date, int count, String tag) {
        List<MonthBean> months = new ArrayList<>();
        for (int m = 0; m < count; m++) {
            // Starts again from date for every month, so no state carries from one month to the
            // next.
            Calendar c = dayStart(date);
            c.set(Calendar.DAY_OF_MONTH, 1);
            // Stepping back from the first of the month avoids day overflow; from the 31st, going
            // back to a 30-day month would shift the date.
            c.add(Calendar.MONTH, -m);
            MonthBean bean = new MonthBean(tag, c.getTime());
            Calendar end = (Calendar) c.clone();
            end.add(Calendar.MONTH, 1);
            // The day before the next month's first day, which is the last day of this month.
            end.add(Calendar.DAY_OF_MONTH, -1);
            // Moves end forward to Saturday (7): a last day on Wednesday (4) is moved forward
            // three days.
            end.add(Calendar.DAY_OF_MONTH, 7 - end.get(Calendar.DAY_OF_WEEK));
            // Moves the start back to Sunday (1): a first day on Tuesday (3) is moved back two
            // days.
            c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
            List<Date> dates = new ArrayList<>();
            // The end is included, so the list always holds a multiple of seven days.
            while (!c.after(end)) {
                dates.add(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            bean.setDates(dates);
            months.add(bean);
        }
        return months;
    }

    /** Adds the seven day names, Sunday first, to the week row. */
    public static void addWeekTitleToView(Context context, View contentView, ViewGroup weekGroup) {
        // Sunday comes first, to match the week rows that getMonthArray builds.
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        weekGroup.removeAllViews();
        for (String name : names) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits a horizontal LinearLayout into seven equal columns.
            weekGroup.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public static String Data2String(Date date) {
        // A null date gives an empty string; a new formatter is made on each call because
        // SimpleDateFormat is not thread-safe.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** "HH:mm" on today's date; the current time when the text is no time, such as "-". */
    public static Date getTime(String hhmm) {
        Calendar c = Calendar.getInstance();
        try {
            // Example: "8:05" gives today at 08:05:00; "-", "8" or null throw inside the try and
            // give the current time. Milliseconds are not cleared, so they carry over from now.
            String[] parts = hhmm.split(":");
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
            c.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
            c.set(Calendar.SECOND, 0);
        } catch (Exception e) {
            return new Date();
        }
        return c.getTime();
    }

    /** The reason text of a trip or self-check code, by the running status word's reason codes. */
    public static String convertReason2String(byte reason) {
        // Keeps only the reason bits, then looks for a REASON_ constant with that key; with no
        // match it returns the masked value as two hex digits, for example "0a".
        int masked = reason & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey();
        for (FeatureMeterRunningStatusWord.RUN_STATUS_ONE item : FeatureMeterRunningStatusWord.RUN_STATUS_ONE.values()) {
            if (item.name().startsWith("REASON_") && item.getCode().getKey() == masked) {
                return item.getCode().getValue();
            }
        }
        return String.format("%02x", masked);
    }

    /** The text that the product's error code configuration gives the code, else the code. */
    public static String parseErrorCode(String productId, Double code) {
        if (code == null) return "";
        // Codes arrive as doubles from JSON, so 3.0 becomes 3 before the lookup.
        int value = (int) Math.round(code);
        Map<Integer, String> map = DataCollect.getInstance().getErrCodeMaps().get(productId);
        Object text = map == null ? null : map.get(value);
        // An unknown product or code falls back to the number's text.
        return text == null ? String.valueOf(value) : text.toString();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the location settings, where the user turns GPS on. */
    public static void turnGPSOn(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the settings screen open from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static SharedPreferences local(Context context) {
        // One private preferences file, named by the BASE_INFO string, holds every value these
        // helpers store.
        return context.getSharedPreferences(context.getString(R.string.BASE_INFO), Context.MODE_PRIVATE);
    }

    public static void setLocalByName(Context context, String name, String value) {
        // apply writes to disk in the background, but a later read in the same process already
        // sees the new value.
        local(context).edit().putString(name, value).apply();
    }

    /** null when nothing is stored under name. */
    public static String getLocalByName(Context context, String name) {
        return local(context).getString(name, null);
    }

    public static String getMeterDataFromLocal(Context context) {
        return getLocalByName(context, METER_DATA);
    }

    public static void setMeterDataToLocal(Context context, String json) {
        setLocalByName(context, METER_DATA, json);
    }

    /** The smallest node number from 1 up that no node of the list has. */
    public static int getNextMeterNodeNumber(List<MeterNode> nodes) {
        // Each hit moves number up and rescans the whole list. Example: nodes 1, 2 and 4 give 3,
        // and a null or empty list gives 1; nodes without a number are ignored.
        int number = 1;
        boolean used = true;
        while (used && nodes != null) {
            used = false;
            for (MeterNode node : nodes) {
                if (node.getNodeNumber() != null && node.getNodeNumber() == number) {
                    used = true;
                    number++;
                    break;
                }
            }
        }
        return number;
    }

    /** Stores rootClass with newNode added; rootClass's own node list is left as it was. */
    public static boolean setAddedMeterNodeData(Context context, MeterNode newNode, MeterRootClass rootClass) {
        try {
            // Builds a new list and sets it on rootClass, so afterwards rootClass holds newNode
            // while the list object it held before is not changed.
            List<MeterNode> nodes = rootClass.getMyNodes() == null ? new ArrayList<>() : new ArrayList<>(rootClass.getMyNodes());
            nodes.add(newNode);
            rootClass.setMyNodes(nodes);
            rootClass.clearBufferMapData();
            setMeterDataToLocal(context, ParseManager.getInstance().toJson(rootClass));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception gives false; if it comes before the store, the preferences keep the
            // old list, though rootClass may already hold the new node.
            return false;
        }
    }

    /** Drops the node of that address from the stored meter list and reloads the app's copy. */
    public static void removeNodeFromJson(Context context, String address) {
        try {
            String json = getMeterDataFromLocal(context);
            // With nothing stored there is nothing to remove, and the app's copy is not reloaded.
            if (json == null) return;
            MeterRootClass root = ParseManager.getInstance().fromJson(new JSONObject(json), MeterRootClass.class);
            if (root == null || root.getMyNodes() == null) return;
            List<MeterNode> nodes = new ArrayList<>(root.getMyNodes());
            Iterator<MeterNode> it = nodes.iterator();
            while (it.hasNext()) {
                MeterNode node = it.next();
                // Removes every node whose address matches, ignoring case; nodes without an
                // address are kept.
                if (node.getAddress() != null && node.getAddress().equalsIgnoreCase(address)) it.remove();
            }
            root.setMyNodes(nodes);
            setMeterDataToLocal(context, ParseManager.getInstance().toJson(root));
            // The app's in-memory copy is reloaded only when the application is a JtdlApplication.
            if (context.getApplicationContext() instanceof JtdlApplication) {
                ((JtdlApplication) context.getApplicationContext()).updateMeterJsonData();
            }
        } catch (Exception e) {
            // Parse and write failures are only printed; in that case the stored list is left as
            // it was.
            e.printStackTrace();
        }
    }
}
