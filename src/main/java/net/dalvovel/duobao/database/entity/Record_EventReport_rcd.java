/*
 * Holds one stored device event report and turns its JSON payload into display text. Two
 * constructors fill it from either an event-report bean or a device up/down message, and the
 * second builds the JSON payload itself. Getters and setters expose the fields for storage.
 * getServiceNameFormat, getErrorCodeFormat, getHappentime and getContent2 each parse
 * eventContentMap with Gson on every call and choose a layout from the keys or substrings it
 * holds, so they all rely on that string being valid JSON. The static bSystemTime flag is shared
 * by all instances and changes which time getHappentime shows.
 */
package net.dalvovel.duobao.database.entity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.Utils.Tools;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.event.EventReport_rcd;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;

public class Record_EventReport_rcd implements Serializable {

    //调试，临时显示设备上报时间
    static boolean bSystemTime = true;

    Integer id;
    String tenantId;
    String productId;
    String deviceId;
    String deviceName;
    String chName;
    /**
     * 硬件IMEI号
     */
    String imei;
    Long timestamp;
    Integer eventType;
    Integer serviceId;
    String serviceName;
    String errorCode;
    /**
     * JSON object text; Gson reads its numbers back as Double when parsing into a Map, which is
     * why the readers below cast values to Double and floor them.
     */
    String eventContentMap;
    /**
     * 是否已经推送通知栏
     */
    Boolean remindFlag;
    /**
     * 通知栏ID
     */
    Integer notificationID;

    public Record_EventReport_rcd() {

    }

    /**
     * Copies the bean's fields. Here timestamp, deviceName, serviceName and errorCode stay null
     * until set separately, and the record starts with remindFlag false and no notification ID.
     */
    public Record_EventReport_rcd(EventReport_rcd eventReport_rcd) {

        this.id = eventReport_rcd.getId();
        this.tenantId = eventReport_rcd.getTenantId();
        this.productId = eventReport_rcd.getProductId();
        this.deviceId = eventReport_rcd.getDeviceId();
        this.imei = eventReport_rcd.getImei();
        this.eventType = eventReport_rcd.getEventType();
        this.serviceId = eventReport_rcd.getServiceId();
        this.eventContentMap = eventReport_rcd.getEventContentMap();
        this.remindFlag = false;
        this.notificationID = null;
        this.chName = eventReport_rcd.getChName();

    }

    public Record_EventReport_rcd(DeviceUpDownMsg deviceUpDownMsg) {

        this.id = deviceUpDownMsg.getId();
        this.tenantId = deviceUpDownMsg.getTenantId();
        this.productId = deviceUpDownMsg.getProductId();
        this.deviceId = deviceUpDownMsg.getDeviceId();
        this.deviceName = deviceUpDownMsg.getDeviceName();
        this.imei = deviceUpDownMsg.getImei();
        // Up/down messages are always stored with eventType 1; the message's own event type goes
        // into the JSON instead.
        this.eventType = 1;
        this.timestamp = deviceUpDownMsg.getTimestamp();

        // LinkedTreeMap keeps insertion order, so the JSON lists eventType, messageType and
        // ipv4Address in that order. Its messageType key is what the formatting methods below use
        // to recognise this kind of record.
        Map<String, Object> eventContentMap = new LinkedTreeMap<>();
        eventContentMap.put("eventType", deviceUpDownMsg.getEventType());
        eventContentMap.put("messageType", deviceUpDownMsg.getMessageType());
        eventContentMap.put("ipv4Address", deviceUpDownMsg.getIpv4Address());
        this.eventContentMap = new Gson().toJson(eventContentMap);
        this.remindFlag = false;
        this.notificationID = null;

    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * 针对设备上下线、断路器的分合闸上报做定制显示
     */
    public String getServiceNameFormat() {

        // Checks run in a fixed order: the breaker service name first, then any payload with
        // messageType, and last the raw service name, with "未知" for null or empty.
        Map<String, Object> map = new Gson().fromJson(eventContentMap, Map.class);
        if ("断路器分合闸状态上报".equals(serviceName)) {
            if (map != null && map.get("circuit_breaker_switch") != null) {
                // The switch value is floored and truncated, so 0.0 gives "合闸状态" and any other
                // value, such as 1.0, gives "分闸状态".
                int state = Double.valueOf(Math.floor((Double) map.get("circuit_breaker_switch"))).intValue();
                return (state == 0) ? "合闸状态" : "分闸状态";
            }
        } else if (map != null && map.get("messageType") != null) {
            switch (map.get("messageType").toString()) {
                case "deviceOnlineOfflineReport":
                    if (map.get("eventType") != null) {
                        double eventType = Math.floor((Double) map.get("eventType"));
                        // Only exactly 1.0 counts as online; 0.0 or any other number gives "下线".
                        return (eventType == 1.0) ? "上线" : "下线";
                    }
            }
            // Reached for other message types and for an online/offline report without eventType;
            // it returns the message type text itself.
            return map.get("messageType").toString();
        }

        if (serviceName == null || serviceName.isEmpty()) {
            return "未知";
        } else {
            return serviceName;
        }
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 针对不同事件，采用不同的显示格式，部分项和服务名重复，就不显示
     */
    public String getErrorCodeFormat() {
        //针对告警（alarm或fault），将字符串以“-”分割，前面是告警名称，后面是告警字段，无需显示告警字段
        if (eventContentMap.contains("error_code")) {
            // The tests are substring checks on the raw JSON text, not key lookups, and they run
            // in a fixed order. A payload containing "error_code" is handled here even if it also
            // contains "_state", and errorCode must be non-null on this path.
            String[] errorCodeList = errorCode.split("-");
            if (errorCodeList.length > 1) {
                // Only the first two parts are used. For "X-Y", a code containing "恢复" gives "XY"
                // and any other code gives "YX". A code without "-" falls through and is returned
                // whole.
                if (errorCode.contains("恢复"))
                    return errorCodeList[0] + errorCodeList[1];
                else
                    return errorCodeList[1] + errorCodeList[0];
            }
        } else if (eventContentMap.contains("_state")) {
            //针对状态变化，显示已经变化后的状态值
            if (errorCode == null) return errorCode;
            String[] ecl = errorCode.split("-");
            // Keeps the last part, so "a-b-c" gives "c"; a code without "-" comes back whole.
            return ecl[ecl.length - 1];
        } else if (eventContentMap.contains("messageType")) {
            //设备上下线
            return "设备上下线";
        } else if (eventContentMap.contains("circuit_breaker_switch")) {
            return "分合闸状态上报";
        }
        // Also reached when the payload matches none of the substrings.
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getEventContentMap() {
        return eventContentMap;
    }

    public void setEventContentMap(String eventContentMap) {
        this.eventContentMap = eventContentMap;
    }

    public String getHappentime() {
        // eventContentMap must be a non-empty JSON object here, because the parsed map is used
        // without a null check.
        Map<String, Object> map = new Gson().fromJson(eventContentMap, Map.class);
        Object oTime = map.get("timebcd");
        Date time;
        if (oTime != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
            try {
                if (oTime instanceof Double) {
                    // DecimalFormat "0" prints the Double without its ".0" fraction before passing
                    // it to Tools.Hex2Dec, whose result is then parsed as yyMMddHHmmss.
                    DecimalFormat df = new DecimalFormat("0");
                    time = simpleDateFormat.parse(Tools.Hex2Dec(df.format(oTime)));
                } else {
                    time = simpleDateFormat.parse(Tools.Hex2Dec(oTime.toString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If parsing fails, the raw timebcd value is returned as text and the timestamp
                // override below is skipped.
                return map.get("timebcd").toString();
            }
        } else {
            // timestamp must be non-null on this path and also whenever bSystemTime is set.
            time = new Date(timestamp.longValue());
        }
        // With bSystemTime set, a parsed timebcd is discarded and the record's own timestamp is
        // shown instead.
        if (bSystemTime) {
            time = new Date(timestamp.longValue());
        }
        if (time != null) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
        }
        return
                "-";
    }

    public void setHappentime(String happentime) {

    }

    public String getEvent() {
        return "";
    }

    public void setContent(String content) {

    }

    @Override
    public String toString() {
        return "Record_EventReport_rcd{" +
                "id=" + id +
                ", tenantId='" + tenantId + '\'' +
                ", productId='" + productId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", chName='" + chName + '\'' +
                ", timestamp=" + timestamp +
                ", eventType=" + eventType +
                ", serviceId=" + serviceId +
                ", serviceName='" + serviceName + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", eventContentMap='" + eventContentMap + '\'' +
                ", remindFlag=" + remindFlag +
                ", notificationID=" + notificationID +
                '}';
    }

    /**
     * Calls getContent2 with no route, channel or alarm configuration. An alarm record then shows
     * chName as its channel, and the state lookup logs an error instead of adding a line.
     */
    public String getContent() {
        return
                getContent2(null, null, null, null, null);
    }

    /**
     * Builds multi-line text with one "label：value" line per field found. Each append checks the
     * buffer first, so newlines go only between lines. The payload picks one of three layouts:
     * online/offline, breaker switch, or general alarm plus measurements. Every layout then ends
     * with an event time when one can be read, and the raw JSON is returned if no line was
     * produced.
     */
    public String getContent2(SubRouteBean subRouteBean, Map<Integer, String> cir2Sub, Map<String, String> deviceRealTimeDataMap, String allChannel, String firstChannel) {
        //TODO:需要优化下
        StringBuilder sb = new StringBuilder();

        // eventContentMap must be a JSON object, because the parsed map is used below without a
        // null check.
        Map<String, Object> map = new Gson().fromJson(eventContentMap, Map.class);

        if (map.keySet().contains("messageType")) {
            //判断上下线

            switch (map.get("messageType").toString()) {
                //设备上下线上报
                case "deviceOnlineOfflineReport":
                    Object eventType = map.get("eventType");
                    if (eventType != null) {
                        double event = Math.floor((Double) eventType);
                        if (sb.length() != 0) {
                            sb.append("\n");
                        }
                        sb.append(event == 1 ? "上线" : "下线");
                    }
                    // Other message types add nothing, so such a record ends with only the time
                    // line or with the raw JSON.
                    break;
            }
        } else if (map.keySet().contains("circuit_breaker_switch")) {//先判断是否是分合闸状态
            Object circuit_breaker_switch = map.get("circuit_breaker_switch");
            if (circuit_breaker_switch != null) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                sb.append("状态：");
                // DecimalFormat "0" rounds the value, so 0.0 prints "0" and shows 合闸; 1.0 or any
                // other value shows 分闸.
                String format = new DecimalFormat("0").format(circuit_breaker_switch);
                sb.append("0".equals(format) ? "合闸" : "分闸");
            }
        } else {
            //判断是否有断路器编号
            Object ch = map.get("ch");
            if (ch != null) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                // The channel is rounded to a long, so 3.0 becomes 3 and can be compared as text
                // with the entries of allChannel.
                long chProtocol = Math.round((Double) ch);//TODO:临时转换
                //判断ch中的是否有断路器，如果有断路器编号显示编号，如果无显示是总问xxxV
                //注意，目前显示的是告警中的通道
                if (map.get("error_code") != null) {
                    int errorCode = Double.valueOf(Math.floor((Double) map.get("error_code"))).intValue();
                    //通道
                    {
                        // A channel line is written only when the payload has error_code. With
                        // allChannel given and no chName, a channel listed in allChannel shows as
                        // the total; in every other case chName is shown.
                        if (allChannel != null && this.chName == null) {//智能家居单相需要用下面这个，为null，否则有两个总问
                            // allChannel is a "|"-separated list. With "1|2", a ch of 2 gives
                            // "通道：总".
                            String[] chArray = allChannel.split("[|]");
                            List<String> channelList = Arrays.asList(chArray);
                            if (channelList.contains("" + chProtocol)) {
                                sb.append("通道：总");
                            } else {
                                if (firstChannel != null && subRouteBean == null) {
                                    // Numbers channels from firstChannel, which must be a decimal
                                    // integer string: ch 5 with firstChannel "3" gives 5 - 3 + 1 =
                                    // 3. The else branch needs a non-null subRouteBean.
                                    sb.append("通道号：" + new DecimalFormat("0").format(chProtocol - Integer.valueOf(firstChannel).intValue() + 1));
                                } else
                                    sb.append("通道：" + subRouteBean.getName());

                            }
                        } else//如果没有的话，就显示通道
                            sb.append("通道：" + this.chName);
                    }
                }
            }

            //显示故障原因
            //增加显示告警状态，按照-分割后显示后面的
            if (this.eventContentMap.contains("error_code")) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                // Uses the errorCode field, not the local integer above, and shows its last "-"
                // part, so "X-Y-Z" gives "原因：Z". The field must be non-null here.
                String[] states = errorCode.split("-");
                sb.append("原因：" + states[states.length - 1]);
            } else {
                //告警配置文件中获取
                if (deviceRealTimeDataMap != null) {
                    // The configuration maps a payload key to text split on "-", where part 1 is
                    // the label shown for a nonzero value. Because of the break, only the first
                    // matching key, in the map's own iteration order, produces a line.
                    for (String item : deviceRealTimeDataMap.keySet()) {
                        if (map.containsKey(item)) {
                            if (sb.length() != 0) {
                                sb.append("\n");
                            }
                            String[] av = deviceRealTimeDataMap.get(item).split("-");
                            // The value must be a JSON number so the Double cast succeeds. A value
                            // of 0 shows 正常, and a value such as 2.0 shows av[1].
                            Double alarmStatus = (Double) map.get(item);
                            int alarm = Double.valueOf(Math.floor(alarmStatus)).intValue();
                            {
                                sb.append("状态：");
                                if (alarm == 0)
                                    sb.append("正常");
                                else
                                    sb.append(av[1]);
                            }
                            break;
                        }

                    }
                } else {
                    Log.e("Record_EventReport_rcd", "未获取到告警配置文件");
                }
            }

            //电压
            Object vol_a = map.get("voltage_a");
            if (vol_a != null) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                double dv_act = ((Double) vol_a).doubleValue();
                // The raw value is in tenths of a volt, so 2200 shows 电压：220.0V.
                sb.append("电压：" + (dv_act / 10.0f) + "V");
            }
            //电流
            Object cur_a = map.get("current_a");
            if (cur_a != null) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                double dv_act = ((Double) cur_a).doubleValue();
                // The raw value is in milliamps, so 1500 shows 电流：1.5A.
                sb.append("电流：" + (dv_act / 1000.0f) + "A");
            }
            //漏电流
            Object residual_current = map.get("residual_current");
            if (residual_current != null) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                DecimalFormat df3 = new DecimalFormat("");
                sb.append("漏电流：" + df3.format(residual_current) + "mA");
            }
            //有功功率
            Object active_power_a = map.get("active_power_a");
            if (active_power_a != null) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                // The value is floored and then divided by 1000, so 1234.0 shows 1.234Kw.
                sb.append("有功功率：" + Math.floor((Double) active_power_a) / 1000.0f + "Kw");
            }
            //温度
            Object temperature_1 = map.get("temperature_1");
            if (temperature_1 != null) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                // Each temperature is floored and divided by 10, so 253.0 shows 25.3℃.
                sb.append("第一路温度：" + Math.floor((Double) temperature_1) / 10.0f + "℃");
            }
            Object temperature_2 = map.get("temperature_2");
            if (temperature_2 != null) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                sb.append("第二路温度：" + Math.floor((Double) temperature_2) / 10.0f + "℃");
            }
            Object temperature_3 = map.get("temperature_3");
            if (temperature_3 != null) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                sb.append("第三路温度：" + Math.floor((Double) temperature_3) / 10.0f + "℃");
            }
            Object temperature_4 = map.get("temperature_4");
            if (temperature_4 != null) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                sb.append("第四路温度：" + Math.floor((Double) temperature_4) / 10.0f + "℃");
            }

        }

        //时间
        Date time = null;
        // The time key is read as epoch milliseconds and takes priority over timebcd.
        Object oTime = map.get("time");
        if (oTime != null) {
            time = new Date(Double.valueOf(Math.floor((Double) oTime)).longValue());
        } else {

            oTime = map.get("timebcd");
            if (oTime != null) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
                    if (oTime instanceof Double) {
                        DecimalFormat df = new DecimalFormat("0");
                        time = simpleDateFormat.parse(Tools.Hex2Dec(df.format(oTime)));
                    } else {
                        time = simpleDateFormat.parse(Tools.Hex2Dec(oTime.toString()));
                    }
                } catch (Exception e) {
                    // A failed timebcd parse leaves time null, so the time line is left out and
                    // the method still returns.
                    e.printStackTrace();
                }

            }
        }
        if (time != null) {
            {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                sb.append("时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
            }
        }


        if (sb.length() == 0) {
            // When nothing is recognised, the caller gets the stored JSON string unchanged.
            return eventContentMap;
        } else {
            return sb.toString();
        }

    }

    public Boolean getRemindFlag() {
        return remindFlag;
    }

    public void setRemindFlag(Boolean remindFlag) {
        this.remindFlag = remindFlag;
    }

    public Integer getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(Integer notificationID) {
        this.notificationID = notificationID;
    }
}
