/*
 * Holds app-wide in-memory state for device handling: product lists, alarm and error-code maps,
 * privacy and load-type lookup tables, the current device list and the current data reports. One
 * lazily created instance is reached through newInstance, which keeps the Context of the first
 * call, or getInstance; calling getInstance first creates the instance with a null Context. The
 * device and report lists are filled by their setters and then changed in place by
 * updateDeviceInfo and updateDataReportList as messages arrive. Both update methods return the
 * changed entry, or null when nothing matched.
 */
package net.dalvovel.nb.Utils;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.device.EnumNewStatus;
import net.dalvovel.nb.bean.mq.DeviceDataChangeMsg;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.report.DataReport;

public class DataCollect {

    /**
     * Public and not final, so any caller can reassign these strings; each has a _beta counterpart
     * below.
     */
    public static String RCDC  = "RCDC";
    public static String RCDN  = "RCDN";
    public static String RCDSD = "RCDSD";
    public static String JT21  = "JT21";
    
    public static String RCDC_beta  = "RCDC_beta";
    public static String RCDN_beta  = "RCDN_beta";
    public static String RCDSD_beta = "RCDSD_beta";
    public static String JT21_beta  = "JT21_beta";

    /**
     * Public and only created and emptied here; other code fills and reads it directly.
     */
    public Map<String, Map<String, String>> alarmConfigMaps;

    /**
     * Keyed by productKey through addProductMap; the beta map is kept apart and filled through
     * addProductMap_beta.
     */
    public Map<String, List<String>> productMaps;
    public Map<String, List<String>> productMaps_beta;

    /**
     * Created empty in the constructor, but setErrCodeMaps replaces the reference, so after a set
     * with null, clear skips it and the getter returns null.
     */
    private Map<String, Map<Integer, String> > errCodeMaps;
    
    private List<DeviceInfo>  deviceInfoList;
    private List<DataReport>    dataReportList;

    /**
     * Starts as null and clear() sets it back to null, so getPrivacyMap returns null until
     * setPrivacyMap runs.
     */
    private Map<Integer, String> privacyMap;

    private Map<Integer, String> loadTypeMap;
    
    Context mContext;
    
    public Context getContext() {
        return mContext;
    }

    /**
     * Double-checked creation: only the first call's context is stored, and contexts passed on
     * later calls are ignored.
     */
    public static DataCollect newInstance(Context context) {
        if (mInstance == null) {
            synchronized (DataCollect.class) {
                if (mInstance == null) {
                    mInstance = new DataCollect(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * If no instance exists yet, one is created with a null Context, and getContext then returns
     * null for the life of the instance.
     */
    public static DataCollect getInstance() {
        if (mInstance == null) {
            newInstance(null);
        }
        return mInstance;
    }

    private DataCollect(Context context){
        mContext        = context;
        alarmConfigMaps = new HashMap<>();
        errCodeMaps     = new HashMap<>();
        
        productMaps = new HashMap<>();
        productMaps_beta = new HashMap<>();
    }


    /**
     * Maps are emptied in place so existing references see them empty; privacyMap and loadTypeMap
     * are also dropped to null, while deviceInfoList and dataReportList are left untouched.
     */
    public void clear() {
        if (alarmConfigMaps != null) {
            alarmConfigMaps.clear();
        }
        if (errCodeMaps != null) {
            errCodeMaps.clear();
        }
        if(privacyMap != null) {
            privacyMap.clear();
            privacyMap = null;
        }
        
        if(loadTypeMap != null) {
            loadTypeMap.clear();
            loadTypeMap = null;
        }
        if(productMaps!= null) {
            productMaps.clear();
        }
        
        if(productMaps_beta!= null) {
            productMaps_beta.clear();
        }
  
    }



    public Map<String, Map<Integer, String>> getErrCodeMaps() {
        return errCodeMaps;
    }

    public void setErrCodeMaps(Map<String, Map<Integer, String>> errCodeMaps) {
        this.errCodeMaps = errCodeMaps;
    }

    public Map<Integer, String> getPrivacyMap() {
        return privacyMap;
    }

    public void setPrivacyMap(Map<Integer, String> privacyMap) {
        this.privacyMap = privacyMap;
    }
    
    /**
     * A second call with the same productKey replaces the earlier list.
     */
    public void addProductMap(String productKey, List<String> msg) {
        productMaps.put(productKey, msg);
    }
    public void addProductMap_beta(String productKey, List<String> msg) {
        productMaps_beta.put(productKey, msg);
    }

    public Map<Integer, String> getLoadTypeMap() {
        return loadTypeMap;
    }

    /**
     * Takes a raw Map, as untyped JSON parsing yields; each key is turned into an Integer through
     * its text, so key "3" becomes 3. An entry whose key is not an integer, or whose value is not
     * a String, throws; the error is printed and that entry skipped, while the remaining entries
     * are still copied. The existing map is cleared and reused, so a reference from an earlier
     * getLoadTypeMap sees the new contents.
     */
    public void setLoadTypeMap(Map loadTypeMap) {
        if(this.loadTypeMap == null) {
            this.loadTypeMap = new HashMap<Integer, String>();
        }else{
            this.loadTypeMap.clear();
        }
        
        for(Object key : loadTypeMap.keySet()) {
            try {
                this.loadTypeMap.put(Integer.valueOf(key.toString()), (String)loadTypeMap.get(key));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }

    public List<DeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    /**
     * Copies the elements into a list this object owns, so later changes to the caller's list do
     * not show here; the list object is reused across calls.
     */
    public void setDeviceInfoList(List<DeviceInfo> deviceInfoList) {
        
        if(this.deviceInfoList == null) {
            this.deviceInfoList = new ArrayList<DeviceInfo>();
        }else{
            this.deviceInfoList.clear();
        }
        this.deviceInfoList.addAll(deviceInfoList);
        
    }
    
    /*
     * 通过扫码获取的设备信息
     */
    public void setDeviceInfoListFromQRInfo(List<QRInfo_circuitBreaker> qrInfoList){
        
        // The list is cleared before the null check, so a null qrInfoList leaves it empty rather
        // than unchanged.
        if(this.deviceInfoList == null) {
            this.deviceInfoList = new ArrayList<DeviceInfo>();
        }else{
            this.deviceInfoList.clear();
        }
        
        if(qrInfoList == null) {
            return;
        }
        
        for(QRInfo_circuitBreaker qrInfo : qrInfoList) {
            
            if(qrInfo.getClosingPlateList() == null) {
                continue;
            }
            
            // Each QR entry yields one DeviceInfo, built from the first NB device of its first
            // closing plate, plus its family and room.
            DeviceInfo deviceInfo = new DeviceInfo(qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0), qrInfo.getFamily(), qrInfo.getRoom());
            
            this.deviceInfoList.add(deviceInfo);
        }
        
    }
    
  
    /**
     * Linear search by deviceId; eventType 1 marks the device online and any other value marks it
     * offline. Only the first matching entry is changed and returned; null is returned when no
     * list is set or no id matches.
     */
    public DeviceInfo updateDeviceInfo(DeviceUpDownMsg messageDeviceUpDown) {
        if(deviceInfoList != null) {
            for(int i=0; i < deviceInfoList.size(); i++ ) {
                if(deviceInfoList.get(i).getDeviceId().equals(messageDeviceUpDown.getDeviceId())) {
                    if(messageDeviceUpDown.getEventType() == 1) {
                        deviceInfoList.get(i).setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
                    }else {
                        deviceInfoList.get(i).setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
                    }
                    return deviceInfoList.get(i);
                }
            }
        }
        return null;
    }
    
    
    public List<DataReport> getDataReportList() {
        return dataReportList;
    }

    /**
     * Same copy-into-owned-list rule as setDeviceInfoList.
     */
    public void setDataReportList(List<DataReport> dataReportList) {
        if(this.dataReportList == null) {
            this.dataReportList = new ArrayList<DataReport>();
        }else{
            this.dataReportList.clear();
        }
        this.dataReportList.addAll(dataReportList);
    }
    
    /**
     * Finds the first report whose IMEI equals the message's IMEI and merges the payload into it
     * through report.update. Gson represents an untyped JSON object as a LinkedTreeMap, and only
     * that payload shape is applied. Any other payload leaves every report unchanged and the
     * method returns null.
     */
    public DataReport updateDataReportList(DeviceDataChangeMsg messageDeviceDataChange) {
        
        
        if(dataReportList == null) {
            return null;
        }
        
        for(DataReport report : dataReportList) {
            
            if(!report.getImei().equals(messageDeviceDataChange.getImei())) {
                continue;
            }
            
            if(messageDeviceDataChange.getPayload() instanceof LinkedTreeMap<?, ?>) {
                LinkedTreeMap<String, Object> payload = (LinkedTreeMap<String, Object>)messageDeviceDataChange.getPayload();
                
                report.update(payload);
                
                return report;
            }
        }
        
        
        return null;
    }
    
    
    /**
     * Set once by newInstance and never reset here, so clear() keeps the same instance.
     */
    private static DataCollect mInstance;

}
