/*
 * Keeps a live map from integer keys to event log entries. The constructor seeds it with four
 * empty entries, so observers find every key present from the start, and later code can fill or
 * merge those entries.
 */
package net.dalvovel.nb.bean.binding.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import net.dalvovel.nb.bean.binding.EventLogBean;

public class EventLogVieModel extends ViewModel {

    MutableLiveData<Map<Integer,EventLogBean>> eventLogLiveData = new MutableLiveData<>();

    public EventLogVieModel(){
        HashMap<Integer,EventLogBean> map = new HashMap<>();
        map.put(1001,new EventLogBean());
        map.put(1009,new EventLogBean());
        map.put(1080,new EventLogBean());
        map.put(1081,new EventLogBean());
        // setValue stores the map at once, so it is readable as soon as the view model exists.
        // LiveData requires this call on the main thread.
        eventLogLiveData.setValue(map);
    }

    public MutableLiveData<Map<Integer, EventLogBean>> getEventLogLiveData() {
        return eventLogLiveData;
    }

    /**
     * Replacing the LiveData object leaves observers attached to the old one, and they get no
     * further updates.
     */
    public void setEventLogLiveData(MutableLiveData<Map<Integer, EventLogBean>> eventLogLiveData) {
        this.eventLogLiveData = eventLogLiveData;
    }
}
