/*
 * Detects double and triple clicks per view id by keeping each view's latest click times in a
 * small record and checking how long ago the oldest of them happened. Records sit in two fixed
 * static lists that are shared by all callers.
 */
package net.dalvovel.duobao.util;

import android.os.SystemClock;

import lombok.Data;

public class ClicksTool {

    /**
     * Caps how many views each list tracks; after MAX new ids, slots are reused in turn.
     */
    static int MAX = 10;

    static ClickStruct[] doubleClickList = new ClickStruct[MAX];
    static ClickStruct[] threeClickList = new ClickStruct[MAX];

    static int addDoubleIndex = 0;
    static int addThreeIndex = 0;

    public static boolean doubleClickAction(int viewId, int milliseconds) {
        ClickStruct temp = null;
        for (ClickStruct struct : doubleClickList) {
            if (struct != null && struct.getViewId() == viewId) {
                temp = struct;
                break;
            }
        }

        if (temp == null) {
            temp = new ClickStruct(viewId);
            // The counter keeps rising, and the modulo picks the next slot, so the oldest entry is
            // replaced.
            doubleClickList[addDoubleIndex++ % MAX] = temp;
        }

        //记录左移一位，最后一位存放本次点击时间
        System.arraycopy(temp.mDoubleClick, 1, temp.mDoubleClick, 0, temp.mDoubleClick.length - 1);
        temp.mDoubleClick[temp.mDoubleClick.length - 1] = SystemClock.uptimeMillis();

        // With clicks at 1000 and 1200 and milliseconds 300, 1000 >= 1200-300 gives true; on a
        // first click the older slot is still 0.
        return temp.mDoubleClick[0] >= SystemClock.uptimeMillis() - milliseconds;
    }

    public static boolean threeClickAction(int viewId, int minMilliseconds, int maxMilliseconds) {
        ClickStruct temp = null;
        for (ClickStruct struct : threeClickList) {
            if (struct != null && struct.getViewId() == viewId) {
                temp = struct;
                break;
            }
        }

        if (temp == null) {
            temp = new ClickStruct(viewId);
            threeClickList[addThreeIndex++ % MAX] = temp;
        }

        System.arraycopy(temp.mThreeClick, 1, temp.mThreeClick, 0, temp.mThreeClick.length - 1);
        temp.mThreeClick[temp.mThreeClick.length - 1] = SystemClock.uptimeMillis();

        // The oldest of the last three clicks must be between min and max ms old, e.g. 500 ms ago
        // passes with min 200 and max 800.
        return (temp.mThreeClick[0] <= SystemClock.uptimeMillis() - minMilliseconds) && (temp.mThreeClick[0] >= SystemClock.uptimeMillis() - maxMilliseconds);
    }


    @Data
    private static class ClickStruct {
        int viewId = 0;
        long[] mDoubleClick = new long[2];
        long[] mThreeClick = new long[3];

        public ClickStruct(int viewId) {
            this.viewId = viewId;
        }
    }
}
