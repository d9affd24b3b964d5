/*
 * Holds an activity and one item and serves as the click handler for that item, sending each click
 * to an activity method chosen by the item's runtime type. The activity passed in must be the
 * concrete class each method casts to, or the cast throws ClassCastException.
 */
package net.dalvovel.duobao.util;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import net.dalvovel.duobao.activity.NB.EventReport2Activity;
import net.dalvovel.duobao.activity.NB.EventReportDetailActivity;
import net.dalvovel.duobao.activity.NB2.EventReport3Activity;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.nb.bean.event.EventReport;

public class EventHandlerListener<T> {
    private Activity activity;
    private T t;

    public EventHandlerListener(Activity activity, T t) {
        this.activity = activity;
        this.t = t;
    }

    public void eventReportItemClick(View view) {
        // EventReport items go to EventReport2Activity, Record_EventReport_rcd items to
        // EventReport3Activity.
        if (t instanceof EventReport) {
            ((EventReport2Activity)activity).startEventReportDetailActivity((EventReport)t);
        }else if (t instanceof Record_EventReport_rcd){
            ((EventReport3Activity)activity).startEventReportDetailActivity((Record_EventReport_rcd)t);
        }else {
            // Any other type shows its simple class name as a short toast; a null item also falls
            // through to here.
            Toast.makeText(activity,t.getClass().getSimpleName(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses only the activity, never the stored item.
     */
    public void updateEventReport(View view){
        ((EventReportDetailActivity)activity).updateEventReport();
    }
}
