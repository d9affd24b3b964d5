/*
 * Opens a date or time picker for a text view, seeded from the view's current text. Callers get
 * the one shared instance through getInstance. They then call showTimePicker for a yyyy-MM-dd
 * field or showTimePicker2 for an HH:mm field. Each method parses the text into a Calendar
 * (falling back to the current time), sets it on the builder, turns the dateType code into six
 * column flags and passes everything to Tools.showTimePicker. An unrecognized code shows nothing.
 */
package net.dalvovel.customdialog.event;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.dalvovel.customdialog.Utils.Tools;

public class ClickEvent {

    /**
     * Context from the first getInstance call, kept for the life of the singleton.
     */
    Context mContext;

    private ClickEvent(Context context) {
        mContext = context;
    }

    public static ClickEvent instance;

    /**
     * Double-checked lazy creation: only the first call's context is stored, and later calls
     * return the same instance whatever context they pass.
     */
    public static ClickEvent getInstance(Context context) {
        if (instance == null) {
            synchronized (ClickEvent.class) {
                if (instance == null) {
                    instance = new ClickEvent(context);
                }
            }
        }
        return instance;
    }

    /**
     * 描述：
     * 日期选择，初始值取自控件上的 yyyy-MM-dd 文本，无法解析时取当前时间
     *
     * @param view             触发控件
     * @param timePickerBuild  时间选择控件build
     * @param dateType         时间类型 null/0：年月日 1：年月 2：年
     * @param pickerDate       传给 Tools.showTimePicker 的日期
     */
    public void showTimePicker(View view, TimePickerBuilder timePickerBuild, Object dateType, Object pickerDate) {
        Calendar calendar = Calendar.getInstance();
        // A view that is not a TextView (ClassCastException) and text that will not parse both
        // land in the catch, so the picker then opens on the current time.
        try {
            String s = ((TextView) view).getText().toString();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dateFormat.parse(s);
            calendar.setTime(date);
        } catch (Exception e) {
            calendar.setTime(new Date());
        }
        timePickerBuild.setDate(calendar);
        // Flags follow the doc comment's codes: 0 keeps the first three (year, month, day), 1 the
        // first two, 2 only the first. Any other Integer, or a code that is not an Integer, leaves
        // types null.
        boolean[] types = null;
        if (dateType == null) {
            types = new boolean[]{true, true, true, false, false, false};
        } else if (dateType instanceof Integer) {
            switch ((Integer) dateType) {
                case 0:
                    types = new boolean[]{true, true, true, false, false, false};
                    break;
                case 1:
                    types = new boolean[]{true, true, false, false, false, false};
                    break;
                case 2:
                    types = new boolean[]{true, false, false, false, false, false};
                    break;
            }
        }
        if (types != null) {
            // pickerDate must be a Date or null, or this cast throws.
            Tools.showTimePicker(view, timePickerBuild, types, (Date) pickerDate);
        }
    }
    /**
     * 描述：
     * 时间选择，初始值取自控件上的 HH:mm 文本，无法解析时取当前时间
     *
     * @param view             触发控件
     * @param timePickerBuild  时间选择控件build
     * @param dateType         时间类型 null/0：时分 1：时
     * @param pickerDate       传给 Tools.showTimePicker 的日期
     */
    public void showTimePicker2(View view, TimePickerBuilder timePickerBuild, Object dateType, Object pickerDate) {
        Calendar calendar = Calendar.getInstance();
        try {

            String s = ((TextView) view).getText().toString();
            // Only hour and minute are parsed, so the calendar's date fields take the formatter's
            // defaults rather than today's date. Only the time of day seeds the picker.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            Date date = dateFormat.parse(s);
            calendar.setTime(date);
        } catch (Exception e) {
            calendar.setTime(new Date());
        }
        timePickerBuild.setDate(calendar);
        boolean[] types = null;
        // Flags four and five are hour and minute; code 1 keeps only hour. Other codes leave types
        // null and no picker opens.
        if (dateType == null) {
            types = new boolean[]{false, false, false, true, true, false};
        } else if (dateType instanceof Integer) {
            switch ((Integer) dateType) {
                case 0:
                    types = new boolean[]{false, false, false, true, true, false};
                    break;
                case 1:
                    types = new boolean[]{false, false, false, true, false, false};
                    break;
            }
        }
        if (types != null) {
            Tools.showTimePicker(view, timePickerBuild, types, (Date) pickerDate);
        }
    }


}
