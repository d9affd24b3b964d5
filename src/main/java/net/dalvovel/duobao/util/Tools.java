/*
 * Gathers stateless static helpers for an Android app: unit conversion between dp, sp and pixels,
 * network and soft-keyboard checks, turning JSON strings of device events and command results into
 * display text, a device identifier built by hashing hardware fields, clipping text to a fraction
 * of the screen width, and starting or stopping a spin animation on the first ImageView of a
 * layout. The only field, deviceUuidDisabled, is read by getDeviceUUID alone. The JSON helpers
 * parse with Gson into a raw Map, so JSON numbers arrive as Double, which is why values are cast
 * to Double and then narrowed with intValue or longValue. The clip helpers measure text with a
 * default Paint scaled by display density.
 */
package net.dalvovel.duobao.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.database.entity.Record_Command;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.binding.EventLogBean;
import net.dalvovel.nb.bean.event.EventReport_rcd;

//数据处理类
public class Tools {

    /*
     * dip转换为px
     */
    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the int cast rounds to nearest instead of truncating, e.g. 10dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /*
     * px转换为dip
     */
    public static int px2dip(Context context, float pxValue) {
        // Same rounding in reverse: 28 px at density 2.75 is 10.18 + 0.5, cast to 10.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /*
     * sp转px
     */
    public static int sp2px(Context context,float spValue){
        // scaledDensity includes the user's font-size setting, so the result grows with larger
        // system fonts, unlike dip2px.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue * scale + 0.5f);
    }

    /*
     * px转sp
     */
    public static int px2sp(Context context,float pxValue){
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(pxValue/ scale + 0.5f);
    }

    /*
     * 检查网络是否连接
     */
    public static boolean isNetworkConnected(Context context){
        // 获取系统服务(CONNECTIVITY_SERVICE)对象
        ConnectivityManager connectivity=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 判断网络是否已经连接
        NetworkInfo netinfo=connectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so that case counts
        // as disconnected.
        if(netinfo!=null&&netinfo.isConnected()) return true;
        return false;
    }

    /*
     *dip转换成px
     */
    public static int getPixelsFromDp(Activity activity,int dp){
        DisplayMetrics metrics=new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Multiplying before dividing keeps precision in integer arithmetic; DENSITY_DEFAULT is
        // 160, so 10dp at 480 dpi gives 4800 / 160 = 30. The result truncates, unlike dip2px,
        // which rounds.
        return dp*metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    /*
     * 检测软键盘是否显示
     */
    public static boolean isSoftShowing(Activity activity) {
        //获取当屏幕内容的高度
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // A heuristic: the keyboard counts as showing when the visible frame's bottom lies above
        // two thirds of the decor view height, e.g. height 1800 and bottom 1100 give 1100 < 1200,
        // so true.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /*
     * 显示软键盘
     */
    public static void ShowSoftKey(Activity activity,View view){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // Checking first means an already visible keyboard is not requested again; flags 0 asks
        // for no special show behaviour.
        if(!isSoftShowing(activity)) imm.showSoftInput(view, 0);
    }

    /*
     * 关闭软键盘
     */
    public static void HideSoftKey(Activity activity){
        // Acts only when isSoftShowing reports the keyboard as visible; with a focused view it
        // hides through that view's window token, otherwise it calls toggleSoftInput, which flips
        // the current keyboard state.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (isSoftShowing(activity)) {
            // 如果开启
            if(activity.getCurrentFocus()!=null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            else
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT ,0);
        }
    }

    /*
     * 设置EditText的焦点
     */
    public static void FocusEditText(EditText editText , Boolean isFocus){
        // Clearing focus first and requesting it after the focusable flags change makes focus move
        // off the field when isFocus is false, since a non-focusable view cannot take focus, and
        // back onto it when true.
        editText.clearFocus();
        editText.setFocusable(isFocus);
        editText.setFocusableInTouchMode(isFocus);
        editText.requestFocus();
    }

    /*
     * 调用资源中的图片
     */
    public static void setCompoundDrawable(Context context,int resID,EditText editText,int position){
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are set
        // to its minimum size first; position 0 to 3 means left, top, right, bottom, and any other
        // value leaves the EditText unchanged.
        Drawable drawable = ContextCompat.getDrawable(context, resID);
        /// 设置图片的大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch(position){
            case 0: editText.setCompoundDrawables(drawable, null, null, null); break;//设置到myTextView的left位置
            case 1: editText.setCompoundDrawables(null, drawable, null, null); break;//设置到myTextView的top位置
            case 2: editText.setCompoundDrawables(null, null, drawable, null); break;//设置到myTextView的right位置
            case 3: editText.setCompoundDrawables(null, null, null, drawable); break;//设置到myTextView的bottom位置
            default: break;
        }
    }

    /*
     *判断一个字符串是否都为数字
     */
    public static boolean strIsNumeric(String str){
        // str must be non-null; Character.isDigit also accepts digits of other Unicode scripts,
        // while a sign or decimal point gives false, e.g. "-1" and "1.5" are both false.
        if(str.isEmpty()) return false;
        int len = str.length();
        for(int i = 0; i < len; i++)
            if(!Character.isDigit(str.charAt(i))) return false;
        return true;
    }

    /*
     * 根据属性值获取服务
     */
    public static ServiceInfo  getServiceByProperties(List<ServiceInfo> list , Map map){
        // A service matches when it has exactly as many properties as the map has keys and every
        // property flag is a key of the map; the first match in list order is returned, and a null
        // map or no match gives null.
        if(map == null) return null;
        for(ServiceInfo temp : list){
            if(temp.getProperties().size() != map.size()) continue;
            Boolean flag = true;
            for(PropertyInfo property : temp.getProperties()){
                if(!map.containsKey(property.getPropertyFlag())){
                    flag = false;
                    break;
                }
            }
            if(flag) return temp;
        }
        return null;
    }

    /*
     * 获取布尔值的信息
     */
    public static String getBoolName(String str , int a){//int a 表示几  str表示字符串
        // str is a JSON object keyed by "false" and "true"; a equal to 0 reads "false" and any
        // other a reads "true", e.g. {"false":"off","true":"on"} with a = 1 gives "on". A missing
        // key gives null.
        if(str == null || str.isEmpty()) return null;
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(str, Map.class);
        if(a == 0) return map.get(false + "");
        else return map.get(true + "");
    }

    /*
     * 获取枚举类型的信息
     */
    public static String getEnumName(String str , int a){
        if(str == null) return null;
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(str, Map.class);
        // The int is looked up as its decimal string, e.g. a = 2 reads key "2"; a missing key
        // gives null.
        return map.get(a + "");
    }

    /*
     * 分析数据
     */
    public static String analysisEvent(Application application, Integer id, Map map){
        // The keys are tried in this fixed order and only the first one with a non-null value is
        // used, so when several alarm keys are present the earliest in the chain decides; each
        // cast needs that value to be a Double, as Gson gives for JSON numbers.
        Double error_code = null;
        if(map.get("ShortFault") != null) error_code =  (Double)map.get("ShortFault");
        else if(map.get("SHORT_PHASE_IMM") != null) error_code = (Double) map.get("SHORT_PHASE_IMM");
        else if(map.get("PTOC_LeaKA") != null) error_code = (Double) map.get("PTOC_LeaKA");
        else if(map.get("Alm_ThdA") != null) error_code = (Double) map.get("Alm_ThdA");
        else if(map.get("PTOC_Hvld_Op") != null) error_code = (Double) map.get("PTOC_Hvld_Op");
        else if(map.get("PTOV_Open_Op") != null) error_code = (Double) map.get("PTOV_Open_Op");
        else if(map.get("PTOV_Op") != null) error_code = (Double) map.get("PTOV_Op");
        else if(map.get("ImbAAlm") != null) error_code = (Double) map.get("ImbAAlm");
        else if(map.get("ImbVAlm") != null) error_code = (Double) map.get("ImbVAlm");
        else if(map.get("SeqVAlm") != null) error_code = (Double) map.get("SeqVAlm");
        else if(map.get("SeqAAlm") != null) error_code = (Double) map.get("SeqAAlm");
        else if(map.get("PwrOffAlm") != null) error_code = (Double) map.get("PwrOffAlm");
        else if(map.get("PTUV_Loss_Op") != null) error_code = (Double) map.get("PTUV_Loss_Op");
        else if(map.get("PTUV_Op") != null) error_code = (Double) map.get("PTUV_Op");
        else if(map.get("PTOV_Enable") != null) error_code = (Double) map.get("PTOV_Enable");
        else if(map.get("PTOV_Op_phsA") != null) error_code = (Double) map.get("PTOV_Op_phsA");

        String phoneId = "";
        // The string resource is chosen by whether the package name contains "beta", so beta and
        // other builds pass different ids to AepUtils.
        if(application.getApplicationInfo().packageName.contains("beta"))
            phoneId = application.getResources().getString(R.string.智能低压监测终端_beta);
        else
            phoneId = application.getResources().getString(R.string.智能低压监测终端);
        // The suffix is empty when none of the keys matched, 「恢复」 when the value is 0 and 「发生」
        // otherwise; e.g. a PwrOffAlm value of 1.0 appends 「发生」 to the service name.
        return AepUtils.newInstance(application, phoneId).getServiceNameById(id) + ((error_code == null) ? "" : error_code.intValue() == 0?"「恢复」":"「发生」");
    }

    /**
     * Builds one log entry from an event whose content is a JSON object keyed by property flags.
     * It walks the service's properties: timestamp-typed ones supply the time, enum-typed ones set
     * the flag and text, and other data types are ignored. It returns null when an enum value is
     * missing or not numeric, or when its flag has no case below.
     */
    public static EventLogBean analysisEvent(EventReport_rcd eventReport_rcd, ServiceInfo serviceInfo){
        Gson gson = new Gson();
        Map<String, Object> map = gson.fromJson(eventReport_rcd.getEventContentMap(), Map.class);
        if(!map.keySet().contains("error_code")) ;

        EventLogBean eventLogBean = new EventLogBean();
        Object object;
        Long timesMill = null;
        for(PropertyInfo propertyInfo : serviceInfo.getProperties()){
            // The timestamp value must be present and numeric; a later timestamp property
            // overwrites an earlier one.
            if("timestamp".equals(propertyInfo.getDataType())) timesMill = ((Double) map.get(propertyInfo.getPropertyFlag())).longValue();//时间戳赋值
            else if("enum".equals(propertyInfo.getDataType())){
                object = map.get(propertyInfo.getPropertyFlag());
                if(object != null && object instanceof Double){
                    // Every enum property overwrites flag and content, so with several enum
                    // properties the last one in the service's order decides the entry. Flag 0
                    // reads as the normal state in every case except circuit_breaker_switch, where
                    // 0 maps to 合闸 and any other value to 分闸.
                    eventLogBean.setFlag(((Double) object).intValue());
                    switch (propertyInfo.getPropertyFlag()){
                        case "error_code" :
                            eventLogBean.setContent(eventLogBean.getFlag() == 0 ? "正常" : "传感器故障");
                            break;
                        case "leakage_current_state" :
                            eventLogBean.setContent(eventLogBean.getFlag() == 0 ? "正常" : "漏电");
                            break;
                        case "short_circuit_state" :
                            eventLogBean.setContent(eventLogBean.getFlag() == 0 ? "正常" : "短路");
                            break;
                        case "overload_state" :
                            eventLogBean.setContent(eventLogBean.getFlag() == 0 ? "正常" : "过载");
                            break;
                        case "over_voltage_state":
                            eventLogBean.setContent(eventLogBean.getFlag() == 0 ? "正常" : "过压");
                            break;
                        case "under_voltage_state"://欠压状态回复 欠压
                            eventLogBean.setContent(eventLogBean.getFlag() == 0 ? "正常" : "欠压");
                            break;
                        case "over_current_state"://过流状态回复 过流
                            eventLogBean.setContent(eventLogBean.getFlag() == 0 ? "正常" : "过流");
                            break;
                        case "leakage_protect_exit":
                            eventLogBean.setContent(eventLogBean.getFlag() == 0 ? "正常" : "退出");
                            break;
                        case "circuit_breaker_switch":
                            eventLogBean.setContent(eventLogBean.getFlag() == 0 ? "合闸" : "分闸");
                            break;
                        case "temperature_state":
                            eventLogBean.setContent(eventLogBean.getFlag() == 0 ? "正常" : "过温");
                            break;
                        case "act_result":
                            eventLogBean.setContent(eventLogBean.getFlag() == 0 ? "执行成功" : "执行失败");
                            break;
                        default:
                            // An enum flag without a case aborts the whole entry after printing
                            // it.
                            System.out.println("2 error ----- " + propertyInfo.getPropertyFlag());
                            return null;
                    }
                }else {
                    System.out.println("error ------- " + propertyInfo.getPropertyId() + ": " + object + ", " + (object != null ? object.getClass().getSimpleName() : ""));
                    return null;
                }
            }
        }
        // Falls back to the record's own timestamp when no timestamp property supplied one.
        if(timesMill == null) timesMill = eventReport_rcd.getTimestamp();

        // The newline in the pattern puts date and time on separate lines; format accepts the Long
        // as epoch milliseconds, and flag 0 fills recoveryTime while any other flag fills
        // happenTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
        if(eventLogBean.getFlag() == 0) eventLogBean.setRecoveryTime(sdf.format(timesMill));
        else eventLogBean.setHappenTime(sdf.format(timesMill));
        return eventLogBean;
    }

    /*
     * 获取 App 版本名
     */
    public static String getVersionName(Context context){
        // Any failure, such as the package not being found, is printed and yields an empty string
        // rather than null.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
     * 长整形转换成日期
     */
    public static String LongTimeFormat(Long time){
        if(time == null) return "";
        // A null time gives an empty string; formatting uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    /*
     * 字符串处理成事件内容
     */
    public static String eventContent(String string , String key_1 , String value_1){
        // Builds multi-line text: first the entry whose key contains key_1, labelled with value_1,
        // then each other entry as "key: value" on its own line. E.g. {"temp":30,"state":"发生"}
        // with key_1 "temp" and value_1 "温度" gives "温度：30.0", since Gson numbers print as doubles
        // and the state value is skipped.
        if(string == null || string.isEmpty()) return "";
        String s = "";
        Gson gson = new Gson();
        Map<String, Object> map = gson.fromJson(string, Map.class);
        String matchedKey = getKeyFromMap(key_1,map);
        if(matchedKey != null) s  = value_1 + "：" + map.get(matchedKey);
        else key_1 = "";
        for(String temp : map.keySet()){
            // & binds tighter than ||, so an entry is skipped when its key contains a non-empty
            // key_1, which also skips other keys containing it, or when its value prints as empty.
            if(temp.contains(key_1) & !key_1.isEmpty() || map.get(temp).toString().isEmpty()) continue;
            // Values mentioning 发生 or 恢复 are left out of the text.
            if(map.get(temp).toString().contains("发生") || map.get(temp).toString().contains("恢复")) continue;
            if(!s.isEmpty()) s += "\n";
            s += temp + ": ";
            s += map.get(temp);
        }
        return s;
    }

    /*
     * 解析指令的结果详细信息
     */
    public static String parseResultDetail(ServiceInfo serviceInfo , Record_Command record_command){
        // A null or empty detail returns the raw result code instead of parsed text.
        if(record_command.getResultDetail() != null && !record_command.getResultDetail().isEmpty()){//解析信息
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();
            Map<String, Object> map = gson.fromJson(record_command.getResultDetail(), Map.class);
            // A detail that parses to null, such as the JSON literal null, gives the fixed error
            // text.
            if(map == null) return "解析出错";
            String string = "";
            // Output follows the service's property order, not the JSON order; each matched
            // property adds "name: value unit" separated by two spaces, and detail keys with no
            // property are dropped.
            for(PropertyInfo temp : serviceInfo.getProperties()){
                for(String key : map.keySet()){
                    if(key.equals(temp.getPropertyFlag())){
                        if(!string.isEmpty()) string += "  ";
                        string += temp.getPropertyName() + ": ";
                        // Names containing 电压 or 电流 are divided by 10 and 频率 by 100, e.g. a stored
                        // voltage 2205 shows as 220.5 followed by the unit; these values must
                        // parse as numbers.
                        if(temp.getPropertyName().contains("电压")) string += Double.valueOf(map.get(key).toString())/10.0;
                        else if(temp.getPropertyName().contains("电流")) string += Double.valueOf(map.get(key).toString())/10.0;
                        else if(temp.getPropertyName().contains("频率")) string += Double.valueOf(map.get(key).toString())/100.0;
                        else string += map.get(key).toString();
                        string += temp.getUnit();
                        break;
                    }
                }
            }
            return string;
        }
        return record_command.getResultCode();
    }

    private static String getKeyFromMap(String s , Map<String, Object> map){
        // Returns the first key, in the map's iteration order, that contains s; an empty s matches
        // the first key.
        for(String temp : map.keySet()) if(temp.contains(s)) return temp;
        return null;
    }

    /**
     * While true, getDeviceUUID returns an empty string before reading any identifier or writing
     * local storage.
     */
    static boolean deviceUuidDisabled = true;  //为 true ，不用 IMEI AndroidID 等，直接返回空串

    /*
     * 获取设备唯一编码
     */
    public static String getDeviceUUID(Context context){
        if(deviceUuidDisabled) return "";
        StringBuilder sb = new StringBuilder();
        String IMEI = getPhoneIMEI(context);
        String AndroidID = getAndroidId(context);
        String SERIAL = getSERIAL();
        String DeviceUUID = getDeviceUUID().replace("-","");
        // Stores the raw parts joined with colons under "IMEIUUID" through Utils, then reads that
        // back and prints it.
        Utils.setLocalByName(context, "IMEIUUID", IMEI + ":" + AndroidID + ":" + SERIAL + ":" + DeviceUUID);
        String IMEIUUID = Utils.getLocalByName(context, "IMEIUUID");
        System.out.println("IMEIUUID: " + IMEIUUID);

        // Non-empty parts are joined with "|" in a fixed order, so the same device produces the
        // same hash input.
        if(IMEI != null && IMEI.length() > 0) sb.append(IMEI).append("|");
        if(AndroidID != null && AndroidID.length() > 0) sb.append(AndroidID).append("|");
        if(SERIAL != null && SERIAL.length() > 0) sb.append(SERIAL).append("|");
        if(DeviceUUID != null && DeviceUUID.length() > 0) sb.append(DeviceUUID);

        if(sb.length() > 0){
            try {
                // The SHA-1 digest is 20 bytes, giving 40 hex characters; if hashing fails the
                // empty array gives an empty string and the method falls through to a random
                // value.
                String DevicesUUID = bytesToHex(getHashByString(sb.toString()));
                if(DevicesUUID != null && DevicesUUID.length() > 0) return DevicesUUID;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A random UUID without dashes, 32 hex characters, different on each call.
        return java.util.UUID.randomUUID().toString().replace("-","");
    }

    //获取手机的IMEI
    private static String getPhoneIMEI(Context context){
        String IMEI = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can return null, which the caller handles by checking for null as well
            // as empty; any exception is printed and the empty string kept.
            IMEI = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return IMEI;
    }

    private static String getAndroidId(Context context){
        String AndroidID = "";
        try {
            AndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AndroidID;
    }

    private static String getSERIAL(){
        String SERIAL = "";
        try {
            SERIAL = android.os.Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SERIAL;
    }

    private static String getDeviceUUID(){
        String DEVICE_ID = "";
        try{
            // A fixed prefix followed by eight digits, each the length of a Build field modulo 10;
            // e.g. a BRAND of length 13 contributes 3.
            String ANDROID_ID = "3883756" +
                    (Build.BOARD.length() % 10) +
                    (Build.BRAND.length() % 10) +
                    (Build.DEVICE.length() % 10) +
                    (Build.HARDWARE.length() % 10) +
                    (Build.ID.length() % 10) +
                    (Build.MODEL.length() % 10) +
                    (Build.PRODUCT.length() % 10) +
                    (Build.SERIAL.length() % 10);
            // The UUID's high 64 bits come from the hashCode of that string and the low 64 bits
            // from Build.USER's hashCode, so identical build fields give the same value.
            UUID uuid = new UUID(ANDROID_ID.hashCode(), Build.USER.hashCode());
            DEVICE_ID = uuid.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return DEVICE_ID;
    }

    // 返回一个长度为 20 的 byte
    private static byte[] getHashByString(String str){
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
            // On any failure the method returns an empty array instead of throwing.
            return messageDigest.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "".getBytes();
    }

    private static String bytesToHex(byte[] bytes){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps negative bytes to 0 to 255 so toHexString gives at most two
            // digits; a single digit gets a leading zero, e.g. byte 10 becomes "0a", then "0A"
            // after upper-casing.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1)sb.append("0");
            sb.append(hex);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    /*
     * 从左边截取字符串,保证view能显示完全
     */
    public static String clipString_begin(Activity activity, String str){
        Paint p = new Paint();
        float defaultDisplay = activity.getResources().getDisplayMetrics().density;
        int clip_next_index;
        clip_next_index = 0;
        while(clip_next_index < str.length()) {
            // Drops characters from the front until the remainder's width times density is under a
            // third of the screen width; a string already narrow enough is returned unchanged. The
            // default Paint's text size is measured, not the target view's.
            if (p.measureText(str, clip_next_index, str.length()) * defaultDisplay < activity.getWindowManager().getDefaultDisplay().getWidth() / 3 ) break;
            clip_next_index++;
        }
        if(clip_next_index != 0){
            str = "..." + str.substring(clip_next_index,str.length());
        }
        return str;
    }

    /*
     * 从右边截取字符串,保证view能显示完全
     */
    public static String clipString_end(Activity activity, String str){
        Paint p = new Paint();
        int clip_pre_index = str.length();

        float defaultDisplay = activity.getResources().getDisplayMetrics().density;
        while(clip_pre_index > 0) {
            // Mirror of clipString_begin: drops characters from the end until the kept prefix is
            // under a third of the screen width, then appends "...".
            if (p.measureText(str, 0, clip_pre_index) * defaultDisplay < activity.getWindowManager().getDefaultDisplay().getWidth() / 3) break;
            clip_pre_index--;
        }

        if(clip_pre_index != str.length()){
            str = str.substring(0,clip_pre_index) + "...";
        }
        return str;
    }

    /*
     * 从中间截取字符串,保证view能显示完全
     */
    public static String clipString_middle(Activity activity, String str){

        Paint p = new Paint();
        float i = 0;
        int clip_pre_index = 0;
        // Empty strings and strings of length 1 return at once.
        int clip_next_index = str.length() - 1;
        if(clip_next_index <= clip_pre_index) return str;
        float defaultDisplay = activity.getResources().getDisplayMetrics().density;
        // clip_pre_index counts kept head characters and clip_next_index is where the kept tail
        // starts; each round measures one head and one tail character, stopping when the sum
        // reaches a seventh of the screen width or the two meet.
        while(clip_pre_index != clip_next_index - 1){//如果相等的话就不用截取了
            i += p.measureText(str, clip_pre_index, clip_pre_index + 1) * defaultDisplay;

            // The head character just measured overflowed, so it is not kept.
            if( i >= activity.getWindowManager().getDefaultDisplay().getWidth()/7) break;

            if(clip_pre_index + 1 == clip_next_index - 1){ //防止重复计算相邻得位置
                clip_pre_index++;
                break;
            }
            i += p.measureText(str, clip_next_index - 1, clip_next_index) * defaultDisplay;
            // The tail character overflowed and is dropped, but the head character measured
            // earlier in this round still fits and is kept.
            if(i >= activity.getWindowManager().getDefaultDisplay().getWidth()/7) {clip_pre_index++; break;}
            clip_pre_index += 1;
            clip_next_index -= 1;
        }
        // When the indices end adjacent nothing lies between head and tail, so the string stays
        // whole; e.g. "abcdef" on a wide screen ends with both at index 2 and is unchanged.
        if(clip_pre_index != clip_next_index - 1){
            str = str.substring(0,clip_pre_index) + "..." + str.substring(clip_next_index,str.length());
        }

        return str;
    }

    /*
     * 设置旋转动画
     */
    public static Animation rotateAnimation(long dur,int counts) {
        // Rotates the view about its own centre from 0 to 360 degrees.
        RotateAnimation ra = new RotateAnimation(0 ,360F, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置匀速旋转
        ra.setInterpolator(new LinearInterpolator());
        //旋转一次的持续时间
        ra.setDuration(dur);
        ra.setRepeatCount(counts);//-1表示一直旋转
        // Keeps the final rotation applied after the animation ends instead of snapping back.
        ra.setFillAfter(true);
        return ra;
    }

    //开始旋转
    public static void startRotateAnimation(ViewGroup layout){
        // Only the first ImageView among the direct children is animated; nested children are not
        // searched, and a layout without one is left alone.
        if(layout == null) return;
        for(int i = 0 ; i < layout.getChildCount() ; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof ImageView) {
                startRotateAnimation((ImageView) view);
                break;
            }
        }
    }

    /**
     * Like startRotateAnimation for a layout, but first prints the current animation state; it
     * restarts the spin whether or not one is already running.
     */
    public static void checkAnimation(ViewGroup layout){
        if(layout == null) return;
        for(int i = 0 ; i < layout.getChildCount() ; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                Animation animation = imageView.getAnimation();
                if(animation != null){
                    System.out.println("动画信息。。。。。。。。。。。。。。。。。" + animation.hasStarted() + ", " + animation.isInitialized());
                }else
                    System.out.println("动画信息 is null......................");
                Tools.startRotateAnimation(imageView);
                break;
            }
        }
    }

    //停止旋转
    public static void clearRoteAnimation(ViewGroup layout){
        // Stops the animation on the first direct ImageView child only, printing its state first.
        if(layout == null) return;
        for(int i = 0 ; i < layout.getChildCount() ; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                Animation animation = imageView.getAnimation();
                if(animation != null){
                    System.out.println("停止刷新。。。。。。。。。。。。。。。。。" + animation.hasStarted() + ", " + animation.isInitialized());
                }else
                    System.out.println("animation is null......................");
                Tools.clearRoteAnimation(imageView);
                break;
            }
        }
    }

    //开始旋转
    public static void startRotateAnimation(ImageView imageView){
        // One turn per 1000 ms, repeated without end; startAnimation replaces any animation
        // already running on the view.
        Animation roteAnimation = Tools.rotateAnimation(1000,-1);
        if(roteAnimation != null) imageView.startAnimation(roteAnimation);
    }

    //停止旋转
    public static void clearRoteAnimation(ImageView imageView){
        imageView.clearAnimation();
    }

    /*
     * 转换列表到数组
     */
    public static String[] convertListToArray(List list_address){
        // Every element must be a String, otherwise toArray throws ArrayStoreException; an empty
        // list gives an empty array.
        return (String[]) list_address.toArray(new String[0]);
    }

    /*
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context){
        // Reads the resources' display metrics, so any Context works without a window.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /*
     * 获取屏幕宽度
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Activity activity){
        int width = 0;
        // Below API 15 it uses the older Display.getWidth; from 15 on it reads widthPixels from
        // the display metrics.
        if(Build.VERSION.SDK_INT < 15){
            width = activity.getWindowManager().getDefaultDisplay().getWidth();
        }else{
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
        }
        return width;
    }

    /*
     * 获取屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Height comes from the default display's metrics in pixels.
        return outMetrics.heightPixels;
    }
}
