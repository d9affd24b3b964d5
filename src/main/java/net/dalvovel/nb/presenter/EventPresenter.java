/*
 * Loads, updates and shows event data and event reports for devices through an EventModel. The
 * constructor builds a two-item list from the inherited single model field and a new EventModel.
 * Each method finds the first EventModel in that list, packs its arguments into a map keyed by
 * name, and passes a callback that casts the view to IEventDataView or IEventReportView before
 * showing the result. Requests are skipped when the view reference or the inherited model field is
 * null. Only the two _rcd methods also run the parent's version, one after its own request and one
 * before.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.bean.event.EventReport;
import net.dalvovel.nb.model.EventModel;
import net.dalvovel.nb.model.IModel;
import net.dalvovel.nb.view.IEventDataView;
import net.dalvovel.nb.view.IEventReportView;

public class EventPresenter extends HistoryDataPresenter {
    /**
     * Hides the parent's list; unlike the other presenters, this list is not copied from the
     * parent's list but built from the parent's single iModel field.
     */
    List<IModel> iModels;
    public EventPresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        iModels.add(iModel);
        iModels.add(new EventModel(context,productId,userId));
    }
    /**
     * Returns the inherited model field, not the EventModel added in the constructor.
     */
    public IModel getModel(){
        return iModel;
    }

    @Override
    public void fetchEventData(String deviceId, Integer eventType, Long startTime, Long endTime){
        if (iBaseView==null) return;
        // This checks the inherited iModel field; in the loop below the same name is rebound to
        // the loop variable, which hides that field.
        if (iModel==null ) return;

        for (IModel iModel:iModels){
            if (iModel instanceof EventModel){
                Map<String,Object> map = new HashMap<>();
                map.put("deviceId",deviceId);
                map.put("eventType",eventType);
                map.put("startTime",startTime);
                map.put("endTime",endTime);
                iModel.getEventData(map, new EventModel.LoadEventDataCallback() {
                    @Override
                    public void success(Object obj) {
                        // The view must implement IEventDataView here, otherwise the cast throws
                        // ClassCastException when data arrives.
                        if (iBaseView != null) ((IEventDataView) iBaseView.get()).showEventData(obj);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView != null) iBaseView.get().errProcess(message);
                    }
                });
                return;
            }
        }
    }
    @Override
    public void fetchEventReport(List ids){
        if (iBaseView==null) return;
        if (iModel==null ) return;
        for (IModel iModel:iModels){
            if (iModel instanceof EventModel){
                Map<String,Object> map = new HashMap<>();
                String s = null;

                // join the ids with ':'
                for (Object o:ids){
                    // For ids 3, 7 and 9 the result is "3:7:9"; for an empty list s stays null and
                    // the map holds a null "ids". Each element's toString is called, so elements
                    // must be non-null.
                    if (s==null) {
                        s = o.toString();
                        continue;
                    }
                    s=s+":"+o.toString();
                }
                map.put("ids", s);
                iModel.getEventReport(map, new EventModel.LoadEventReportCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView != null) ((IEventReportView) iBaseView.get()).showEventReport(obj);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView != null) iBaseView.get().errProcess(message);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void updateEventReport(EventReport eventReport) {
        if (iBaseView==null) return;
        if (iModel==null ) return;

        for (IModel iModel:iModels){
            if (iModel instanceof EventModel){
                Map<String,Object> map = new HashMap<>();
                map.put("eventReport", eventReport);
                iModel.updateEventReport(map, new EventModel.LoadEventReportCallback() {
                    @Override
                    public void success(Object o) {
                        // On success the view gets the eventReport that was sent; the object the
                        // model returned is ignored.
                        if (iBaseView != null) ((IEventReportView) iBaseView.get()).rspEventReport(eventReport);
                    }

                    @Override
                    public void failure(String message) {
                        // Failure prints to stdout and is passed on to the view.
                        System.out.println("更新事件失败："+message);
                        if (iBaseView != null) iBaseView.get().errProcess(message);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void fetchEventReport_rcd(String tenantId, String productId, String deviceId, Date begin, Date end){
        // Unlike the other methods, the guards wrap the request instead of returning, so the
        // parent call at the end runs even with no view or model.
        if (iBaseView!=null && iModel!=null) {
            for (IModel iModel:iModels){
                if (iModel instanceof EventModel){
                    Map<String,Object> map = new HashMap<>();
                    map.put("tenantId", tenantId);
                    map.put("productId", productId);
                    map.put("deviceId", deviceId);
                    // begin and end must be non-null, and they are sent as epoch milliseconds from
                    // getTime.
                    map.put("begin", begin.getTime());
                    map.put("end", end.getTime());
                    iModel.getEventReport_rcd(map, new EventModel.LoadEventReportCallback() {
                        @Override
                        public void success(Object obj) {
                            if (iBaseView != null) ((IEventReportView) iBaseView.get()).showEventReport(obj);
                        }

                        @Override
                        public void failure(String message) {
                            // Failures are tagged with the device id, so device "D1" with message
                            // "timeout" reaches the view as "D1:timeout".
                            if (iBaseView != null) iBaseView.get().errProcess(deviceId+":"+message);
                        }
                    });
                    break;
                }
            }
        }
        // The parent's version runs after this class's request has been sent, the reverse of the
        // order in fetchEventReportById_rcd.
        super.fetchEventReport_rcd(tenantId,productId,deviceId,begin,end);
    }

    @Override
    public void fetchEventReportById_rcd(Integer id) {
        // Here the parent runs first; the callbacks below recheck the view reference when the
        // response arrives and drop the response if it is unset.
        super.fetchEventReportById_rcd(id);
        if (iBaseView==null) return;
        if (iModel==null ) return;
        for (IModel iModel:iModels){
            if (iModel instanceof EventModel){
                iModel.getEventReportById_rcd(id, new EventModel.LoadEventReportCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView==null) return;
                        ((IEventReportView) iBaseView.get()).showEventReport(obj);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView==null) return;
                        iBaseView.get().errProcess(message);
                    }
                });
                return;
            }
        }
    }
}
