package net.dalvovel.duobao.bean.instance;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.bean.aep.ereport.EventInfo;
import net.dalvovel.nb.bean.mq.DeviceEventReportMsg;

/**
 * The pushed event reports that the user has not looked at yet, per device id, for the badges.
 * One instance for the whole app.
 */
public class EventReportInstance {
    private static EventReportInstance instance;
    private final Map<String, List<DeviceEventReportMsg>> reports = new HashMap<>();

    private EventReportInstance() {
    }

    /**
     * Always returns the one instance, created on the first call under the class lock.
     */
    public static synchronized EventReportInstance newInstance(Context context) {
        if (instance == null) instance = new EventReportInstance();
        return instance;
    }

    /**
     * The device's list is made on its first report; the same message added twice is counted
     * twice.
     */
    public synchronized void eventReportAdd(String deviceId, DeviceEventReportMsg msg) {
        List<DeviceEventReportMsg> list = reports.get(deviceId);
        if (list == null) {
            list = new ArrayList<>();
            reports.put(deviceId, list);
        }
        list.add(msg);
    }

    /** Drops the device's reports of that event: same event type, reported at its creation time. */
    public synchronized void eventReportDel(String deviceId, EventInfo eventInfo) {
        List<DeviceEventReportMsg> list = reports.get(deviceId);
        if (list == null) return;
        Iterator<DeviceEventReportMsg> it = list.iterator();
        while (it.hasNext()) {
            DeviceEventReportMsg msg = it.next();
            // Both event types must be non-null and equal as long values, and the timestamps
            // equal; every matching report is removed, and an emptied list stays in the map.
            if (msg.getEventType() != null && eventInfo.getEventType() != null
                    && msg.getEventType().longValue() == eventInfo.getEventType()
                    && msg.getTimestamp() != null && msg.getTimestamp().equals(eventInfo.getCreateTime())) {
                it.remove();
            }
        }
    }

    /**
     * Never null: a device with no reports, or never seen, gives 0.
     */
    public synchronized Integer eventReportCount(String deviceId) {
        List<DeviceEventReportMsg> list = reports.get(deviceId);
        return list == null ? 0 : list.size();
    }
}
