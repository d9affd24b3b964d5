// Stand-in for Android-PickerView's TimePickerView: wheels for the chosen fields of year, month,
// day, hour, minute and second (1900 to 2100), starting at the builder's date; confirm reports the time.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    /**
     * The range is fixed at 1900 to 2100 in this stub; the library's TimePickerView narrows its
     * wheels to the builder's start and end dates when they are set.
     */
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final WheelView[] wheels = new WheelView[6];
    private final int[] initial;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar c = options.date != null ? options.date : Calendar.getInstance();
        initial = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        for (int i = 0; i < wheels.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) continue;
            WheelView w = addWheel();
            w.setAdapter(new ArrayWheelAdapter<>(numbers(MIN[i], MAX[i], i == 0 ? "%d" : "%02d")));
            w.setCurrentItem(initial[i] - MIN[i]);
            final int field = i;
            w.setOnItemSelectedListener(index -> {
                if (field < 2) refreshDays();
                if (options.timeSelectChangeListener != null) options.timeSelectChangeListener.onTimeSelectChanged(getTime());
            });
            wheels[i] = w;
        }
        refreshDays();
    }

    private static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int n = from; n <= to; n++) list.add(String.format(format, n));
        return list;
    }

    private int value(int i) {
        return wheels[i] == null ? initial[i] : MIN[i] + wheels[i].getCurrentItem();
    }

    /** Gives the day wheel as many days as the chosen month has. */
    private void refreshDays() {
        if (wheels[2] == null) return;
        int day = value(2);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, 1);
        wheels[2].setAdapter(new ArrayWheelAdapter<>(numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d")));
        wheels[2].setCurrentItem(day - 1);
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, 1, value(3), value(4), value(5));
        c.set(Calendar.DAY_OF_MONTH, Math.min(value(2), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    @Override
    protected void returnData() {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(getTime(), clickView);
    }
}
