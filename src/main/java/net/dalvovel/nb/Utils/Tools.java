/*
 * Holds stateless static helpers for an Android app: numeric string checks, dp/sp/px conversion,
 * date formatting, typed command parameters built from a ServiceInfo's properties, form values
 * read from CustomPropertyView rows, key/value text parsing, reflective field access, and decoding
 * hex-encoded curve samples. packageParams(ServiceInfo, LinearLayout) collects raw strings keyed
 * by property flag. The ConstructCommandParams overloads then convert those strings through
 * getPropertyVal according to each property's data type. parseCurveData relies on
 * parseDecimalToStr for the decimal layout and hexString2DecValue for each sample, and the class
 * keeps no state beyond its log tag.
 */
package net.dalvovel.nb.Utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dalvovel.nb.bean.aep.Enum.EnumTripStatus;
import net.dalvovel.nb.bean.aep.Enum.EnumTripStatus_2;
import net.dalvovel.nb.bean.aep.Enum.EnumUtil;
import net.dalvovel.nb.bean.aep.model.EnumServiceType;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.binding.EventLogBean;
import net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel;
import net.dalvovel.nb.view.custom.CustomPropertyView;

public class Tools {
    private static final String TAG = "Tools";

    /**
     * The digit run uses `*`, so an empty string or a lone "+" or "-" also matches; a null str
     * throws from Pattern.matcher.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }


    /**
     * Every part is optional, so "1.", ".5", "." and "" all match, as does "-" alone.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*\\.?[\\d]*$");
        return pattern.matcher(str).matches();
    }


    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Same rounding in the other direction, e.g. 100px at density 3.0 gives 33.33 + 0.5,
        // truncated to 33.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the result follows that setting
        // as well as screen density.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * 将px值转换为sp值，保证文字大小不变
     */
    public static int px2sp(Context context, float pxValue) {
        // Inverse of sp2px with the same round-half-up cast, e.g. 42px at scaledDensity 2.0 gives
        // 21.5, truncated to 21.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    /**
     * A Date becomes yyyy-MM-dd in the default time zone, null becomes "", and any other object
     * falls back to its toString().
     */
    public static String date2Str(Object date) {
        if (date instanceof Date) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        } else if (date == null) {
            return "";
        }
        return date.toString();
    }


    /**
     * Casts the argument to EventLogVieModel, so any other type throws ClassCastException; the map
     * must already hold an entry for key 1001 or the setContent call throws NullPointerException.
     */
    public static void mm(Object eventLogVieModel){
        EventLogVieModel eventLogVieModel1 = (EventLogVieModel)eventLogVieModel;
        MutableLiveData<Map<Integer, EventLogBean>>eventLogLiveData = eventLogVieModel1.getEventLogLiveData();
        Map<Integer, EventLogBean> newValue = eventLogLiveData.getValue();
        newValue.get(1001).setContent("Hello");
        // Re-setting the same map instance still notifies LiveData observers, because setValue
        // always dispatches; it must run on the main thread.
        eventLogLiveData.setValue(newValue);
        ((EventLogVieModel) eventLogVieModel).setEventLogLiveData(eventLogLiveData);
    }


    /**
     * Character.isDigit also accepts non-ASCII Unicode digits, while a sign or decimal point makes
     * the result false, e.g. "-1" and "1.5" both fail; getPropertyVal uses this to tell numeric
     * enum codes from names.
     */
    public static boolean strIsNumeric(String item) {
        if (item.isEmpty()) {
            return false; // 空字符串
        }
        int len = item.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isDigit(item.charAt(i))) {
                return false; // 含有非数字字符
            }
        }
        return true; // 全部是数字
    }


    /**
     * Reads the hex text two characters at a time and writes each pair as a decimal number of at
     * least two digits, e.g. "0A1F" gives "10" + "31" = "1031", while "FF" gives "255".
     */
    public static String Hex2Dec(String hex) {
        StringBuilder response = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            // Once a pair would reach the last character the end index is clamped to the length,
            // so an odd-length input like "ABC" splits into "AB" and "C".
            String str = hex.substring(i, ((i + 2) > (hex.length() - 1)) ? hex.length() : (i + 2));
            try {
                int integer = Integer.valueOf(str, 16);
                response.append(new DecimalFormat("00").format(integer));
            } catch (Exception e) {
                response.append(str);
                continue;
            }
        }
        return response.toString();
    }


    public static Map ConstructCommandParams(ServiceInfo serviceInfo, String... args) {
        // Wraps the varargs in a list so values pair with properties by position.
        return ConstructCommandParams(serviceInfo, Arrays.asList(args));
    }


    /**
     * Pairs the i-th property with the i-th argument; extra arguments are ignored.
     */
    public static Map ConstructCommandParams(ServiceInfo serviceInfo, List<String> args) {
        Map<String, Object> response = new HashMap();
        try {
            for (int i = 0; i < serviceInfo.getProperties().size(); i++) {
                PropertyInfo propertyInfo = serviceInfo.getProperties().get(i);
                // Any exception stops the loop and the partial map is returned. This includes a
                // list shorter than the property list, which makes get(i) throw, and a value that
                // fails to parse.
                Object val = getPropertyVal(propertyInfo, args.get(i));
                if (val != null) {
                    response.put(propertyInfo.getPropertyFlag(), val);
                    continue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }


    /**
     * Matches by flag rather than position: argument keys with no matching property are ignored,
     * and conversion exceptions from getPropertyVal are not caught here.
     */
    public static Map ConstructCommandParams(ServiceInfo serviceInfo, Map<String, String> args) {
        Map<String, Object> response = new HashMap();
        for (String key : args.keySet()) {
            for (PropertyInfo propertyInfo : serviceInfo.getProperties()) {
                if (propertyInfo.getPropertyFlag().equals(key)) {
                    Object val = getPropertyVal(propertyInfo, args.get(key));
                    if (val != null) {
                        response.put(propertyInfo.getPropertyFlag(), val);
                    }
                    // Stops at the first property with this flag, so if flags repeat, the earliest
                    // definition decides the type.
                    break;
                }
            }
        }
        return response;
    }


    /**
     * Converts the raw value by the property's case-sensitive data-type name; a null objVal throws
     * on toString(), and a null return tells the callers to leave the flag out.
     */
    private static Object getPropertyVal(PropertyInfo propertyInfo, Object objVal) {
        switch (propertyInfo.getDataType()) {
            case "Int32":
            case "integer":
                return Integer.valueOf(objVal.toString());
            case "bool":
                return Boolean.valueOf(objVal.toString());
            case "double":
                // A Double is returned as is; Float and every other input are parsed from their
                // string form.
                return objVal instanceof Double ? (Double) objVal : objVal instanceof Float ? Double.valueOf(objVal.toString()) : Double.valueOf(objVal.toString());
            case "float":
                return objVal instanceof Float ? (Float) objVal : Float.valueOf(objVal.toString());
            case "string":
            case "vary-string":
                return objVal.toString();
            case "fix-string":
                StringBuilder builder = new StringBuilder();
                // Left-pads with '0' up to getLen(), e.g. len 6 and "42" give "000042"; longer
                // values are not truncated.
                for (int i = objVal.toString().length(); i < propertyInfo.getLen(); i++) {
                    builder.append("0");
                }
                builder.append(objVal.toString());
                return builder.toString();
            case "enum":
                // A digits-only value is sent as its integer code; otherwise the text is treated
                // as an enum constant name.
                if(strIsNumeric(objVal.toString())){
                    return Integer.valueOf(objVal.toString());
                }
                // Only EnumTripStatus and EnumTripStatus_2 are mapped to their numeric value; a
                // name found in another enum type, or not found, is logged and yields null.
                Enum enum_ = EnumUtil.getEnumClass(objVal.toString());
                if (enum_ != null) {
                    if (enum_ instanceof EnumTripStatus) {
                        return EnumTripStatus.valueOf(objVal.toString()).getValue();
                    } else if (enum_ instanceof EnumTripStatus_2) {
                        return EnumTripStatus_2.valueOf(objVal.toString()).getValue();
                    }
                    Log.e(TAG, "请添加枚举类型: " + enum_);
                } else {
                    Log.e(TAG, "请添加枚举类型");
                }
                return null;
            // Parsed as a long, which matches the millisecond string packageParams puts in for
            // "date" properties.
            case "date":
            case "timestamp":
                return Long.valueOf(objVal.toString());
        }
        // Reached for any data type not listed above, including names that differ only in letter
        // case.
        Log.e(TAG, "未知数据类型: " + propertyInfo.getDataType());
        return null;
    }


    /**
     * Returns null as soon as any tagged input yields no value, so one blank field rejects the
     * whole form; only direct children of each CustomPropertyView are inspected.
     */
    public static Map<String, String> packageParams(ServiceInfo serviceInfo, LinearLayout dynamic_content) {
        Map<String, String> response = new HashMap<>();
        List<PropertyInfo> properties = serviceInfo.getProperties();
        // Compares enum constant names; for COMMAND_ISSUE_GET every String-tagged view is reported
        // as "1" without reading it or checking the tag against the properties.
        boolean toPackCmdParam = serviceInfo.getCmdIssueType().name().equals(EnumServiceType.COMMAND_ISSUE_GET.name());
        for (int i = 0; i < dynamic_content.getChildCount(); i++) {
            if (dynamic_content.getChildAt(i) instanceof CustomPropertyView) {
                CustomPropertyView customPropertyView = (CustomPropertyView) dynamic_content.getChildAt(i);
                for (int j = 0; j < customPropertyView.getChildCount(); j++) {
                    View childAt = customPropertyView.getChildAt(j);
                    Object tag = childAt.getTag();
                    if (tag != null) {
                        // Views tagged with a non-String object are logged and skipped rather than
                        // rejecting the form.
                        if (!(tag instanceof String)) {
                            Log.e(TAG, "tag 类型 ==> " + tag.getClass().getName());
                            continue;
                        }
                         if (toPackCmdParam) {
                            response.put(tag.toString(), "1");
                            continue;
                        }
                        // Tags that name no property of this service are skipped.
                        PropertyInfo propertyInfo = getPropertyByFlag(properties, tag.toString());
                        if (propertyInfo == null) {
                            continue;
                        }

                        // Date properties ignore the view's content and take the current time in
                        // milliseconds; this check is case-insensitive.
                        if ("date".equalsIgnoreCase(propertyInfo.getDataType())) {
                            response.put(tag.toString(), String.valueOf(System.currentTimeMillis()));
                            continue;
                        }

                        // EditText is tested before TextView because it is a TextView subclass;
                        // Switch is also a TextView, hence its exclusion in the next branch.
                        if (childAt instanceof EditText) {
                            response.put(tag.toString(), ((EditText) childAt).getText().toString().trim());
                        } else if (childAt instanceof TextView && !(childAt instanceof Switch)) {
                            response.put(tag.toString(), ((TextView) childAt).getText().toString().trim());
                        } else if (childAt instanceof RadioGroup) {
                            // With nothing checked the id is View.NO_ID, findViewById returns
                            // null, and the whole result becomes null; otherwise the checked
                            // button's tag supplies the value.
                            RadioButton checkedView = dynamic_content.findViewById(((RadioGroup) childAt).getCheckedRadioButtonId());
                            if (checkedView == null) {
                                return null;
                            }
                            response.put(tag.toString(), checkedView.getTag().toString());
                        } else if (childAt instanceof Switch) {
                            // Gives "true" or "false", which the "bool" case of getPropertyVal
                            // parses.
                            response.put(tag.toString(), ((Switch) childAt).isChecked() ? "true" : "false");
                        }
                        // A tagged view of any other type stores nothing, so it also makes the
                        // result null here.
                        if (response.get(tag.toString()) == null || response.get(tag.toString()).isEmpty()) {
                            return null;
                        }
                    }
                }
            }
        }
        return response;
    }


    /**
     * Looks up the property and reads its description as a JSON object keyed "0"/"1", e.g.
     * {"0":"off","1":"on"}; with select true the result is {propFlag: "1"}, and it is empty if
     * that key is missing.
     */
    public static Map<String, String> packageParams(List<PropertyInfo> propertyInfos, String propFlag, Boolean select) {
        Map<String, String> response = new HashMap<>();
        Gson gson = new Gson();
        PropertyInfo propertyInfo = getPropertyByFlag(propertyInfos, propFlag);
        // Holds whenever the lookup succeeded, since getPropertyByFlag matched with the same
        // equals; an unknown flag returns null and this dereference throws NullPointerException.
        if (propertyInfo.getPropertyFlag().equals(propFlag)) {
            // Gson parses into a raw Map, so keys are Strings but values keep their JSON types.
            Map<String, String> maps = gson.fromJson(propertyInfo.getDescription(), Map.class);
            for (String key : maps.keySet()) {
                if (key.equals(select ? "1" : "0")) {
                    response.put(propFlag, key);
                    break;
                }
            }
        }
        return response;
    }


    /**
     * Returns the label stored under "1" or "0" in the description JSON, e.g.
     * {"0":"Closed","1":"Open"} with select false gives "Closed"; null when the key is absent.
     */
    public static String getDescription(ServiceInfo serviceInfo, String propFlag, Boolean select) {
        Gson gson = new Gson();
        PropertyInfo propertyInfo = getPropertyByFlag(serviceInfo.getProperties(), propFlag);
        if (propertyInfo.getPropertyFlag().equals(propFlag)) {
            Map<String, String> maps = gson.fromJson(propertyInfo.getDescription(), Map.class);
            for (String key : maps.keySet()) {
                if (key.equals(select ? "1" : "0")) {
                    return maps.get(key);
                }
            }
        }
        return null;
    }


    /**
     * Linear scan returning the first property whose flag equals propFlag, or null if none does.
     */
    private static PropertyInfo getPropertyByFlag(List<PropertyInfo> propertyInfos, String propFlag) {
        for (PropertyInfo propertyInfo : propertyInfos) {
            if (propertyInfo.getPropertyFlag().equals(propFlag)) {
                return propertyInfo;
            }
        }
        return null;
    }


    /**
     * Stores in map, under key, the text that follows the first occurrence of key plus one
     * separator character, up to endFlag or, when endFlag is null, a space, ';' or full-width '；'.
     */
    public static void parseQRInfo(String key, String endFlag, String info, Map map) {
        int indexStart = info.indexOf(key);
        if (indexStart == -1) {
            return;
        }
        // Skips the key and one separator, e.g. key "SN" in "SN:1234;ID:9" starts at index 3 and
        // stops at the ';' at index 7, giving "1234".
        indexStart = indexStart + 1 + key.length();
        // A key at the very end with nothing after it leaves the map untouched.
        if (indexStart >= info.length()) {
            return;
        }
        for (int i = indexStart; i < info.length(); i++) {
            if (endFlag == null) {
                if (info.charAt(i) == ' ' || info.charAt(i) == ';' || info.charAt(i) == '；') {
                    map.put(key, info.substring(indexStart, i));
                    return;
                }
            } else {
                if (info.startsWith(endFlag, i)) {
                    map.put(key, info.substring(indexStart, i));
                    return;
                }
            }
        }
        // With no terminator found, the value runs to the end of the string.
        map.put(key, info.substring(indexStart));
    }


    /**
     * Removes every non-digit and joins what is left, so "-12.5kg" becomes "125": the sign and
     * decimal point are lost.
     */
    public static Integer getIntValueFromStr(String item) {
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(item);
        String response = m.replaceAll("").trim();
        if (item == null || response.isEmpty()) {
            Log.e("AAA", "值为null 或 空....." + item + ", " + response);
            return null;
        }
        // The comparison is done as a double so an oversized digit run does not throw in
        // Integer.valueOf, e.g. "9999999999" returns 0 rather than null.
        if (Double.valueOf(response).doubleValue() > Integer.MAX_VALUE) {
            Log.e("BBB", "值超最大值....." + item + ", " + response);
            return 0;
        }

        return Integer.valueOf(response);
    }


    /**
     * Keeps digits and dots, so "23.5°C" gives 23.5 and the sign is dropped; text with two dots
     * such as "v1.2.3" makes Float.valueOf throw NumberFormatException.
     */
    public static Float getFloatValueFromStr(String item) {
        Pattern p = Pattern.compile("[^0-9.]");
        Matcher m = p.matcher(item);
        String response = m.replaceAll("").trim();
        return response.isEmpty() ? null : Float.valueOf(response);
    }


    /**
     * Looks only at fields declared on the runtime class itself, not inherited ones, and
     * dispatches on the simple name of the field type. Primitive fields such as int therefore fall
     * to the final else, and a null newVal or failed conversion ends in the catch.
     */
    public static Object fieldUpdate(Object classObj, String field, Object newVal) {
        if (classObj == null) {
            return null;
        }
        try {
            Field declaredField = classObj.getClass().getDeclaredField(field);
            if (declaredField == null) {
                return null;
            }
            declaredField.setAccessible(true);

            if ("Integer".equals(declaredField.getType().getSimpleName())) {
                if (newVal.getClass().getName().equals(Double.class.getName())) {
                    // Double to Integer truncates toward zero, e.g. 3.9 is stored as 3.
                    declaredField.set(classObj, ((Double) newVal).intValue());
                } else if (newVal.getClass().getName().equals(Integer.class.getName())) {
                    declaredField.set(classObj, newVal);
                } else {
                    System.out.println("1.值需要进行类型判断：" + newVal.getClass().getName() + ", " + newVal);
                }
            } else if ("String".equals(declaredField.getType().getSimpleName())) {

                if (newVal.getClass().getName().equals(Double.class.getName())) {
                    // DecimalFormat("0") rounds half-even to a whole number, e.g. 12.5 gives "12"
                    // and 13.5 gives "14".
                    declaredField.set(classObj, new DecimalFormat("0").format(newVal));
                } else if (newVal.getClass().getName().equals(Long.class.getName())) {
                    declaredField.set(classObj, newVal.toString());
                } else if (newVal.getClass().getName().equals(String.class.getName())) {
                    declaredField.set(classObj, newVal);
                } else {
                    System.out.println("2.值需要进行类型判断：" + newVal.getClass().getName() + ", " + newVal);
                }
            } else if ("Short".equals(declaredField.getType().getSimpleName())) {
                if (newVal.getClass().getName().equals(Double.class.getName())) {
                    declaredField.set(classObj, ((Double) newVal).shortValue());
                } else if (newVal.getClass().getName().equals(Long.class.getName())) {
                    // Narrowing keeps only the low 16 bits, e.g. 70000L becomes 4464.
                    declaredField.set(classObj, ((Long) newVal).shortValue());
                } else if (newVal.getClass().getName().equals(String.class.getName())) {
                    // A non-numeric string makes Short.valueOf throw, which the catch turns into
                    // null.
                    declaredField.set(classObj, Short.valueOf(newVal.toString()));
                } else {
                    System.out.println("3.值需要进行类型判断：" + newVal.getClass().getName() + ", " + newVal);
                }
            } else if ("Long".equals(declaredField.getType().getSimpleName())) {
                if (newVal.getClass().getName().equals(Double.class.getName())) {
                    declaredField.set(classObj, ((Double) newVal).longValue());
                } else if (newVal.getClass().getName().equals(Long.class.getName())) {
                    declaredField.set(classObj, newVal);
                } else if (newVal.getClass().getName().equals(String.class.getName())) {
                    declaredField.set(classObj, Long.valueOf(newVal.toString()));
                } else {
                    System.out.println("4.值需要进行类型判断：" + newVal.getClass().getName() + ", " + newVal);
                }
            } else {
                System.out.println("域需要进行类型判断：" + declaredField.getType().getSimpleName() + ", " + declaredField.getName());
            }
            // Returns the field's value after the attempt, so unsupported combinations return the
            // unchanged value rather than null.
            return declaredField.get(classObj);
        } catch (Exception e) {
            System.err.println("请添加字段解析：" + field + "\n" + e.getMessage());
            return null;
        }
    }


    /**
     * Removes trailing '0' characters only when the text contains a '.', e.g. "12.500" becomes
     * "12.5" and "12.000" becomes "12." with its dot kept, while "1200" is unchanged.
     */
    public static String getDecimalPattern(String val) {
        boolean contain = false;
        for (byte item : val.getBytes()) {
            if (item == 46) {
                contain = true;
                break;
            }
        }
        if (contain) {
            for (int i = (val.getBytes().length - 1); i >= 0; i--) {
                if (val.getBytes()[i] != 48) {
                    return val.substring(0, i + 1);
                }
            }
        }
        return val;
    }


    /**
     * Reads a field declared on the runtime class; a null result can mean the field is missing or
     * that its value is null.
     */
    public static Object getFieldValue(Object classObj, String fieldName) {
        try {
            Field field = classObj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(classObj);
        } catch (Exception e) {
            // missing or inaccessible field: fall through to null
        }
        return null;
    }


    /**
     * Tries "name1_name2" first and then "name1name2", e.g. "temp" and "max" give temp_max then
     * tempmax; if both fail, the first exception is printed and null is returned.
     */
    public static Object getMatchFieldValue(Object classObj, String fieldName1, String fieldName2) {
        try {
            Field field = classObj.getClass().getDeclaredField((fieldName1 + "_" + fieldName2));
            field.setAccessible(true);
            return field.get(classObj);
        } catch (Exception e) {
            try {
                Field field = classObj.getClass().getDeclaredField((fieldName1 + fieldName2));
                field.setAccessible(true);
                return field.get(classObj);
            } catch (Exception e2) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Splits the hex text into chunks of dataLength characters, with a possibly shorter last one,
     * and formats each as a fixed-point decimal. dataLength must be positive for the loop to
     * advance, and isDiagnose adds a 1-based index and symbol, e.g. "1:25.5".
     */
    public static List<String> parseCurveData(String hexStr, int dataLength, Float accuracy, Boolean isDiagnose, char symbol) {
        List<String> response = new ArrayList<>();
        if(hexStr == null){
            // A null input returns null, not an empty list.
            return null;
        }
        String decimalPattern = parseDecimalToStr(accuracy);
        int endIndex = 0;
        int index = 1;
        while (endIndex < hexStr.length()) {
            int begin = endIndex;
            endIndex = endIndex + dataLength;
            // A chunk with a non-hex character decodes to null, and the sign test below then
            // throws NullPointerException on unboxing.
            Integer integer = hexString2DecValue(hexStr.substring(begin, (endIndex < hexStr.length() ? endIndex : hexStr.length())));
            StringBuilder builder = new StringBuilder();
            // Digits come from the absolute value and the sign is added back at the end; negatives
            // arise when a chunk wraps past Integer.MAX_VALUE, e.g. "FFFFFFFF" is -1.
            int sign = integer < 0 ? -1 : 1;
            String str = "" + Math.abs(integer);
            int indexOf = decimalPattern.indexOf('.');
            if (indexOf == -1) {
                builder.append(str);
            } else {
                // Places the point so the fraction has as many digits as the accuracy pattern,
                // e.g. pattern "0.0" and value 255 give "25.5".
                String patternStr = decimalPattern.substring(indexOf + 1);
                int intDigits = str.length() - patternStr.length();
                if (intDigits > 0) {
                    String intStr = str.substring(0, intDigits);
                    String decimalStr = str.substring(intDigits);
                    builder.append(intStr + "." + decimalStr);
                } else {
                    // A value shorter than the fraction is zero-padded, e.g. pattern "0.00" and
                    // value 5 give intDigits -1 and so "0.05".
                    builder.append("0.");
                    for (int j = 0; j < Math.abs(intDigits); j++) {
                        builder.append("0");
                    }
                    builder.append(str);
                }
            }
            if (isDiagnose) {
                if (sign < 0) {
                    response.add(index++ + "" + symbol + "-" + builder.toString());
                } else {
                    response.add(index++ + "" + symbol + builder.toString());
                }
            } else {
                if (sign < 0) {
                    response.add("-" + builder.toString());
                } else {
                    response.add(builder.toString());
                }
            }
        }

        return response;
    }


    /**
     * Accuracy 0 or 1 means whole numbers. Otherwise the pattern gets one zero per digit after the
     * point in Float.toString, e.g. 0.01 becomes "0.00".
     */
    private static String parseDecimalToStr(Float accuracy) {
        if (accuracy == 0.0f || accuracy == 1.0f || accuracy == null) {
            return "0";
        }
        String valStr = accuracy.toString();
        int count = valStr.length() - valStr.indexOf('.') - 1;
        StringBuilder builder = new StringBuilder("0.");
        while (count-- > 0) {
            builder.append("0");
        }
        return builder.toString();
    }


    /**
     * 16进制转10进制
     */
    public static Integer hexString2DecValue(String hexStr) {
        // Builds the value from the last character up, weighting each by 16^j. 0-9 map to 0-9, and
        // both letter ranges map a→10 onward, so letters beyond f also give values, e.g. "1g" is
        // 16 + 16 = 32. Any other character returns null, and an empty string gives 0.
        byte[] aByte = hexStr.getBytes();
        long num = 0;
        for (int i = aByte.length - 1, j = 0; i >= 0; i--, j++) {
            int val = 0;
            if (aByte[i] >= 48 && aByte[i] <= 57) { // 0-0 9-9
                val = aByte[i] - 48;
            } else if (aByte[i] >= 97 && aByte[i] <= 122) { // a-a z-z
                val = aByte[i] - 97 + 10;
            } else if (aByte[i] >= 65 && aByte[i] <= 90) { // A-A Z-Z
                val = aByte[i] - 65 + 10;
            } else {
                return null;
            }
            num = (long) (num + val * Math.pow(16, j));
        }
        // intValue keeps only the low 32 bits of the long sum, e.g. "FFFFFFFF" (4294967295)
        // becomes -1.
        return Long.valueOf(num).intValue();
    }

}
