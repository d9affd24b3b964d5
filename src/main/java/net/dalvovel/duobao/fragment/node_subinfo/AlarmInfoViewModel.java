/*
 * Holds the alarm and trip event lists, each inside a MutableLiveData that starts with an empty
 * list, so the getters return a list from the start. The add methods append to the existing list
 * and set it back. This wakes observers even though the list object stays the same, so adapters
 * built on getAlarmList or getTripList see that one object grow.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import net.dalvovel.duobao.fragment.node_subinfo.bean.EventBean;

/***
 * 描述: 告警信息
 ***/
public class AlarmInfoViewModel extends ViewModel {
    private MutableLiveData<ArrayList<EventBean>> alarmLiveData;
    private MutableLiveData<ArrayList<EventBean>> tripLiveData;

    public AlarmInfoViewModel() {
        // The fields are always null when the constructor runs, so both branches run.
        if (alarmLiveData == null) {
            alarmLiveData = new MutableLiveData<>();
            alarmLiveData.setValue(new ArrayList<>());
        }
        if (tripLiveData == null) {
            tripLiveData = new MutableLiveData<>();
            tripLiveData.setValue(new ArrayList<>());
        }
    }

    public MutableLiveData<ArrayList<EventBean>> getAlarmLiveData() {
        return alarmLiveData;
    }

    public MutableLiveData<ArrayList<EventBean>> getTripLiveData() {
        return tripLiveData;
    }

    public ArrayList<EventBean> getAlarmList() {
        return alarmLiveData.getValue();
    }

    public ArrayList<EventBean> getTripList() {
        return tripLiveData.getValue();
    }

    public void addAlarmItem(EventBean bean) {
        ArrayList<EventBean> list = getAlarmList();
        list.add(bean);
        // MutableLiveData.setValue has to be called on the main thread.
        alarmLiveData.setValue(list);
    }

    public void addTipTtem(EventBean bean) {
        ArrayList<EventBean> list = getTripList();
        list.add(bean);
        tripLiveData.setValue(list);
    }
}
