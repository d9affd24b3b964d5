/*
 * Holds screen state as lazily created LiveData: a map of RealData keyed by string, a current
 * device id and a shown date string. Each getter builds its holder on first call with an empty
 * default, so observers never receive a null holder. The date string is recomputed from day
 * offsets counted from today.
 */
package net.dalvovel.nb.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.dalvovel.nb.bean.RealData;

public class RealDataViewModel extends ViewModel {
    private MutableLiveData<Map<String, RealData>> realDataLiveData;
    private MutableLiveData<String> curDeviceId;
    private MutableLiveData<String> dataStr;

    public MutableLiveData<Map<String, RealData>> getRealDataLiveData() {
        if (realDataLiveData == null) {
            realDataLiveData = new MutableLiveData<>();
            realDataLiveData.setValue(new HashMap<>());
        }
        return realDataLiveData;
    }

    public void setRealDataLiveData(MutableLiveData<Map<String, RealData>> realDataLiveData) {
        this.realDataLiveData = realDataLiveData;
    }

    public MutableLiveData<String> getCurDeviceId() {
        if (curDeviceId == null) {
            curDeviceId = new MutableLiveData<>();
            curDeviceId.setValue("");
        }
        return curDeviceId;
    }

    public void setCurDeviceId(MutableLiveData<String> curDeviceId) {
        this.curDeviceId = curDeviceId;
    }

    /**
     * preDay and nextDay both pass the offset through unchanged, so the caller supplies the sign;
     * the offset counts from today, not from the date currently shown.
     */
    public void preDay(int interval) {
        setDataStr(interval);
    }

    public void nextDay(int interval) {
        setDataStr(interval);
    }

    public MutableLiveData<String> getDataStr() {
        if (dataStr == null) {
            // today's date in the format of yyyy年MM月dd日
            dataStr = new MutableLiveData<>();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String dateStr = dateFormat.format(calendar.getTime());
            dataStr.setValue(dateStr);
        }
        return dataStr;
    }

    public void setDataStr(int interval) {
        Calendar calendar = Calendar.getInstance();
        // Example: interval -1 gives yesterday and 0 gives today, whatever date was shown before.
        calendar.add(Calendar.DATE, interval);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String dateStr = dateFormat.format(calendar.getTime());
        // Going through getDataStr creates the holder if setDataStr runs before any getter.
        getDataStr().setValue(dateStr);
    }
}
