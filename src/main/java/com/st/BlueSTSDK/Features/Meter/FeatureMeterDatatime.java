/*
 * Reads and writes a meter's date and time through a Bluetooth node by packing DL645 read or write
 * frames, then decodes the replies into cached fields and display strings. Each kind, date or
 * time, has a record holding a request type and a status. A loop on a handler thread checks these
 * records once a second, moves an INITIAL request to RUNNING and sends its frame. extractData then
 * marks the matching kind FINISH, and the loop stops once neither kind is pending. The date and
 * time pickers turn a user's choice into the byte arrays that write frames carry.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.DateTimeUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public class FeatureMeterDatatime extends FeatureMeter
{
    /**
     * Indexed by the weekday number decoded from replies, so 0 names Sunday; numbers outside 0..6
     * are shown as digits instead.
     */
    public static final String[] WEEK = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    public static final String FEATURE_NAME = "Meter Datatime Recognition";
    /**
     * Throughout this class, index 0 selects the date frames and index 1 the time frames; replies
     * are matched on all four bytes.
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<>(
            Arrays.asList(new byte[]{0x01, 0x01, 0x00, 0x04}, new byte[]{0x02, 0x01, 0x00, 0x04}));
    protected static final Field DATE_FIELD = new Field("日期", null, Field.Type.ByteArray, 0x99123107, 0x00010101);
    protected static final Field TIME_FIELD = new Field("时间", null, Field.Type.ByteArray, 0x00125959, 0x00000000);

    /**
     * Holds the payload queued for a pending set request of each kind. Both start empty and are
     * read by the loop only for SET requests.
     */
    private Map<DateTimeEnum, byte[]> date = new HashMap<DateTimeEnum, byte[]>(){
        {
            put(DateTimeEnum.DATE_REQUEST, new byte[]{});
            put(DateTimeEnum.TIME_REQUEST, new byte[]{});
        }
    };

    /**
     * Both kinds start as UNKNOWN with FINISH status, so the loop does nothing until a caller
     * stores a record with INITIAL status.
     */
    private Map<DateTimeEnum, DateTimeInfo> requestInfo = new HashMap<DateTimeEnum, FeatureMeterDatatime.DateTimeInfo>(){
        {
            put(DateTimeEnum.DATE_REQUEST, new DateTimeInfo(RequstEnum.UNKNOWN_REQEUST, StatusEnum.FINISH_STATUS));
            put(DateTimeEnum.TIME_REQUEST, new DateTimeInfo(RequstEnum.UNKNOWN_REQEUST, StatusEnum.FINISH_STATUS));
        }
    };

    public enum DateTimeEnum{
        DATE_REQUEST,
        TIME_REQUEST
    }

    public enum RequstEnum{
        GET_REQUEST,
        SET_REQUEST,
        UNKNOWN_REQEUST,
    }

    /**
     * The record most recently written by either kind. updateRequest copies its request type into
     * whichever kind a reply identifies.
     */
    private DateTimeInfo curRequestInfo;

    public interface OnDatePickerDialogListener
    {
        /**
         * 日期数据改变
         * @param date 新的日期数据，Byte数组格式，Empty表示取消选择，长度4（星期、日、月、年）
         */
        void onDateChange(byte[] date);
    }

    public interface OnTimePickerDialogListener
    {
        /**
         * 时间数据改变
         * @param time 新的时间数据,Byte数组格式，Empty表示取消选择，长度3（秒、分、时）
         */
        void onTimeChange(byte[] time);
    }

    public class DateTimeInfo
    {
        public RequstEnum request;
        public StatusEnum status;
        public DateTimeInfo(RequstEnum request, StatusEnum status)
        {
            this.request = request;
            this.status = status;
        }
    }

    /**
     * Replaces the date record while holding the requestInfo lock, and makes that record the
     * current one.
     */
    private void updateRequestDate(RequstEnum requestEnum, StatusEnum statusEnum) {
        synchronized(requestInfo)
        {
            this.curRequestInfo = new DateTimeInfo(requestEnum, statusEnum);
            requestInfo.put(DateTimeEnum.DATE_REQUEST, this.curRequestInfo);
        }
    }

    private void updateRequestTime(RequstEnum requestEnum, StatusEnum statusEnum) {
        synchronized(requestInfo)
        {
            this.curRequestInfo = new DateTimeInfo(requestEnum, statusEnum);
            requestInfo.put(DateTimeEnum.TIME_REQUEST, this.curRequestInfo);
        }
    }

    /**
     * Queues a date request together with the bytes that setDate will send. Passing INITIAL status
     * is what makes the loop act on it.
     */
    public void updateRequestDate(RequstEnum requestEnum, StatusEnum statusEnum, byte[] date){
        updateRequestDate(requestEnum, statusEnum);
        this.date.put(DateTimeEnum.DATE_REQUEST, date);
    }

    /**
     * Same as the date overload, but for time. The payload uses the picker's layout of second,
     * minute and hour.
     */
    public void updateRequestTime(RequstEnum requestEnum, StatusEnum statusEnum, byte[] time){
        updateRequestTime(requestEnum, statusEnum);
        this.date.put(DateTimeEnum.TIME_REQUEST, time);
    }

    /**
     * Compares the reply's identifier with each IDENTIFY entry and rewrites that kind's record
     * with the given status, keeping curRequestInfo's request type. Nothing changes while
     * curRequestInfo is null or when the identifier matches neither entry.
     */
    private void updateRequest(byte[] identify, StatusEnum statusEnum) {
        if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(0), 0, 4)) {
            if (curRequestInfo != null) {
                Log.e("ABCDEFG", "停止日期操作");
                DateTimeInfo info = curRequestInfo;
                requestInfo.put(DateTimeEnum.DATE_REQUEST, new DateTimeInfo(info.request, statusEnum));
            }
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(1), 0, 4)) {
            if (curRequestInfo != null) {
                Log.e("ABCDEFG", "停止时间操作");
                DateTimeInfo info = curRequestInfo;
                requestInfo.put(DateTimeEnum.TIME_REQUEST, new DateTimeInfo(info.request, statusEnum));
            }
        }
    }

    /**
     * Both enum keys are inserted when the object is built, so the lookup always finds a record.
     */
    public StatusEnum getRequestStatus(DateTimeEnum dateTimeEnum) {
        return requestInfo.get(dateTimeEnum).status;
    }

    public RequstEnum getRequestType(DateTimeEnum dateTimeEnum){
        return requestInfo.get(dateTimeEnum).request;
    }

    private ScheduledExecutorService service;
    private OnDatePickerDialogListener datePickerDialogListener;
    private OnTimePickerDialogListener timePickerDialogListener;

    private String commAddr;

    /**
     * Reports stopped only when no run of the loop is queued (or no handler exists yet) and the
     * base-class service reports it is shut down.
     */
    public boolean isProcessStopped() {
        return (handler == null || !handler.hasCallbacks(myRunnable)) && isServiceShutDown();
    }

    /**
     * Every call starts a new HandlerThread, replaces handler and posts the loop at once. It saves
     * the address the loop's frames will use.
     */
    private void beginRunHandler(String commAddr, Node node){
        this.commAddr = commAddr;
        HandlerThread handlerThread = new HandlerThread(FeatureMeterDatatime.class.getName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        myRunnable.setParam(node);
        handler.post(myRunnable);
    }

    /**
     * Date is handled before time: while the date record isn't FINISH, the time record is not
     * examined. The loop reposts itself every 1000 ms while the kind it is working on is pending.
     * It stops reposting once both kinds are FINISH.
     */
    private MyRunnable myRunnable = new MyRunnable() {
        private Node node;
        private String password = null;
        @Override
        public MyRunnable setParam(Node node, String... to) {
            this.node = node;
            return this;
        }

        @Override
        public void run() {
            Log.e("ABCDEFG", "循环中");
            if (getRequestStatus(DateTimeEnum.DATE_REQUEST) != StatusEnum.FINISH_STATUS) {
                // Only INITIAL triggers a send. RUNNING just waits, tick after tick, until
                // extractData marks the kind FINISH.
                if (getRequestStatus(DateTimeEnum.DATE_REQUEST) == StatusEnum.INITIAL_STATUS) {
                    RequstEnum requst = getRequestType(DateTimeEnum.DATE_REQUEST);
                    if (requst == RequstEnum.GET_REQUEST) {
                        // Status moves to RUNNING before sending, so the next tick doesn't send
                        // the same frame again.
                        updateRequestDate(RequstEnum.GET_REQUEST, StatusEnum.RUNNING_STATUS);
                        getDate(commAddr);
                    } else if (requst == RequstEnum.SET_REQUEST) {
                        updateRequestDate(RequstEnum.SET_REQUEST, StatusEnum.RUNNING_STATUS);
                        setDate(commAddr, node, date.get(DateTimeEnum.DATE_REQUEST));
                    }
                }
                handler.postDelayed(this, 1000);
            }else if (getRequestStatus(DateTimeEnum.TIME_REQUEST) != StatusEnum.FINISH_STATUS){
                if (getRequestStatus(DateTimeEnum.TIME_REQUEST) == StatusEnum.INITIAL_STATUS){
                    RequstEnum requst = getRequestType(DateTimeEnum.TIME_REQUEST);
                    if (requst == RequstEnum.GET_REQUEST){
                        getTime(commAddr);
                        updateRequestTime(RequstEnum.GET_REQUEST, StatusEnum.RUNNING_STATUS);
                    }else if (requst == RequstEnum.SET_REQUEST){
                        updateRequestTime(RequstEnum.SET_REQUEST, StatusEnum.RUNNING_STATUS);
                        setTime(commAddr, node, date.get(DateTimeEnum.TIME_REQUEST));
                    }
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Drops every queued run of the loop, then shuts down the base-class service so no further
     * frame is sent.
     */
    @Override
    public void stopRunning() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        shutDownService();
    }

    /**
     * Decoded values of the latest reply. The year is kept as an offset from 2000, and all-zero
     * date or time parts mean unknown.
     */
    private int year, month, day, week, hour, min, sec;

    private String formatDate, formatTime;

    public FeatureMeterDatatime(Node n)
    {
        super(FEATURE_NAME, n, new Field[]{DATE_FIELD, TIME_FIELD});
    }

    public String getFormatDate() {
        return formatDate;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public int getCurIdentify_index() {
        return curIdentify_index;
    }

    public int getHour() {
        return hour;
    }

    /**
     * Fills the date parts and the time parts separately from the device clock when each group is
     * all zero, and writes them into the fields. Later calls reuse those values until
     * clearDateTime or a reply replaces them. For a clock in 2024 the year is stored as 24 and
     * parsed back as 2024. Returns null if parsing fails.
     */
    public Date getDateTime()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        if (year == 0 && month == 0 && day == 0){
            year = calendar.get(Calendar.YEAR);
            if (year >= 2000){
                year -= 2000;
            }else {
                year -= 1900;
            }
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        if (hour == 0 && min == 0 && sec == 0){
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            min = calendar.get(Calendar.MINUTE);
            sec = calendar.get(Calendar.SECOND);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date = String.format("%04d/%02d/%02d %02d:%02d:%02d", year + 2000, month, day, hour, min, sec);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * After this call the next getDateTime reads the device clock. formatDate and formatTime keep
     * their last text.
     */
    public void clearDateTime(){
        year = month = day = week = hour = min = sec = 0;
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * Opens on today's date. The listener is stored in a field, so a later call replaces it.
     * Cancelling reports an empty array.
     */
    public void ShowDateDialog(Context cxt, OnDatePickerDialogListener listener){
        Calendar calendar = Calendar.getInstance();
        this.datePickerDialogListener = listener;
        DatePickerDialog datePickerDialog = new DatePickerDialog(cxt, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so March arrives as 2 and becomes 3.
                int month_ = month + 1;
                // BCD encoding: the decimal digits are read back as hex
                int yearBcd = Integer.parseInt(String.valueOf(year - 2000), 16);
                int monthBcd = Integer.parseInt(String.valueOf(month_), 16);
                int dayBcd = Integer.parseInt(String.valueOf(dayOfMonth), 16);
                int week = DateTimeUtil.getWeek(year, month_, dayOfMonth);
                // Byte order is week, day, month, year, as the listener contract states. For
                // Tuesday 5 March 2024 this gives {2, 0x05, 0x03, 0x24}.
                datePickerDialogListener.onDateChange(new byte[]{(byte) week, (byte) dayBcd, (byte) monthBcd, (byte) yearBcd});
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                datePickerDialogListener.onDateChange(new byte[]{});
            }
        });
        datePickerDialog.show();
    }

    /**
     * Opens a 24-hour picker on the current time. Seconds are always sent as zero, giving byte
     * order second, minute, hour. Choosing 13:45 yields {0x00, 0x45, 0x13}, and cancelling reports
     * an empty array.
     */
    public void ShowTimeDialog(Context cxt, OnTimePickerDialogListener listener){
        Calendar calendar = Calendar.getInstance();
        this.timePickerDialogListener = listener;
        TimePickerDialog timePickerDialog = new TimePickerDialog(cxt, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // BCD encoding: the decimal digits are read back as hex
                hourOfDay = Integer.parseInt(String.valueOf(hourOfDay), 16);
                minute = Integer.parseInt(String.valueOf(minute), 16);
                timePickerDialogListener.onTimeChange(new byte[]{0x00,(byte) minute, (byte) hourOfDay});
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                timePickerDialogListener.onTimeChange(new byte[]{});
            }
        });
        timePickerDialog.show();
    }

    /**
     * Sent as the operator code in every frame this class builds.
     */
    private String operatorCode = "22222222";
    /**
     * Resets the retry counter, clears the last identifier, stores a DL645 read frame for the date
     * identifier in COMMAND_DATA and starts the service. The service's index matches IDENTIFY.
     * Always returns true.
     */
    public boolean getDate(String commAddr){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(commAddr, IDENTIFY.get(0), null,
            operatorCode, (byte) 0, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读日期 ");
        startService(0);
        return true;
    }

    /**
     * @param node 蓝牙节点，启动循环读取当前表计地址对应的日期
     * 执行一次只能读一种信息（日期/时间）
     */
    @Deprecated
    public void getData(Node node){
        // Queues a date GET and starts the loop with the address already held in commAddr. Each
        // call starts another handler thread.
        updateRequestDate(RequstEnum.GET_REQUEST, StatusEnum.INITIAL_STATUS);
        beginRunHandler(commAddr, node);
    }

    /**
     * Same steps as getDate but with the time identifier and service index 1. Always returns true.
     */
    public boolean getTime(String commAddr){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(commAddr, IDENTIFY.get(1), null, operatorCode, (byte) 0, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读时间 ");
        startService(1);
        return true;
    }

    /**
     * @param node 蓝牙节点，启动循环读取当前表计地址对应的时间
     * 执行一次只能读一种信息（日期/时间）
     */
    @Deprecated
    public void getTime(Node node){
        // Queues a time GET and starts the loop, as getData does for the date.
        updateRequestTime(RequstEnum.GET_REQUEST, StatusEnum.INITIAL_STATUS);
        beginRunHandler(commAddr, node);
    }

    /**
     * The user password depends on the node's board type. Any board type other than the two listed
     * gets no frame, and the method returns false. Unlike reads, it records the date identifier as
     * the last identifier before packing the write frame.
     */
    public boolean setDate(String commAddr, Node node, byte[] date){
        reStroreRetryCnt();
        String user_pwd = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            user_pwd = "780830";
        }else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            user_pwd = "111111";
        }
        if (user_pwd != null) {
            setLastIdentify(IDENTIFY.get(0));
            COMMAND_DATA = DL645_07Helper.PackageData(commAddr, IDENTIFY.get(0), user_pwd, operatorCode, (byte) 0, DL645_07Helper.CTL_CODE.DL645_WRITE, date);
            Log.e("ABCDEFG", "设置日期 ");
            startService(0);
            return true;
        }
        return false;
    }

    /**
     * Mirrors setDate for the time identifier and service index 1, sending the given time bytes.
     */
    public boolean setTime(String commAddr, Node node, byte[] time)
    {
        reStroreRetryCnt();
        String user_pwd = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            user_pwd = "780830";
        }else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            user_pwd = "111111";
        }
        if (user_pwd != null) {
            setLastIdentify(IDENTIFY.get(1));
            COMMAND_DATA = DL645_07Helper.PackageData(commAddr, IDENTIFY.get(1), user_pwd, operatorCode, (byte) 0, DL645_07Helper.CTL_CODE.DL645_WRITE, time);
            Log.e("ABCDEFG", "设置时间 ");
            startService(1);
            return true;
        }
        return false;
    }

    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int offset)
    {
        // Any incoming data stops the service that the send methods started.
        shutDownService();
        byte[] identify = null;
        // Expected layout: a length byte of at least 4 at offset, the four identifier bytes, then
        // payload bytes. The date payload is week, day, month, year, and the time payload is
        // second, minute, hour. A payload that is too short still yields the identifier, but the
        // fields stay unchanged.
        if (offset < data.length && (data[offset] & 0xFF) >= 4) {
            identify = Arrays.copyOfRange(data, offset+1, offset+5);
            int offset2 = offset+5;
            if(ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(0), 0, 4)
                    && data.length >= offset2 + 4)
            {
                week = ByteUtil.BCD2Int(new byte[]{data[offset2++]});
                day = ByteUtil.BCD2Int(new byte[]{data[offset2++]});
                month = ByteUtil.BCD2Int(new byte[]{data[offset2++]});
                year = ByteUtil.BCD2Int(new byte[]{data[offset2++]});
                String weekName = (week >= 0 && week < WEEK.length) ? WEEK[week] : String.valueOf(week);
                // With decoded week 2, day 5, month 3 and year 24, this gives "2024年03月05日 星期二".
                formatDate = String.format("20%02d年%02d月%02d日 星期%s", year, month, day, weekName);
            }else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(1), 0, 4)
                    && data.length >= offset2 + 3){
                sec = ByteUtil.BCD2Int(new byte[]{data[offset2++]});
                min = ByteUtil.BCD2Int(new byte[]{data[offset2++]});
                hour = ByteUtil.BCD2Int(new byte[]{data[offset2++]});
                formatTime = String.format("%02d:%02d:%02d", hour, min, sec);
            }
        }else {
            // When no identifier can be read, the one in the last frame sent is used, so the
            // pending request is still marked finished.
            identify = DL645_07Helper.getIdentify(COMMAND_DATA);
        }
        // Marking the kind FINISH lets the loop move on to time, or stop.
        if (identify != null){
            updateRequest(identify, StatusEnum.FINISH_STATUS);
        }
        Number data_[] = byte2Number(data, offset);
        return new Feature.ExtractResult(new Feature.Sample(timestamp, data_, getFieldsDesc()), data_.length);
    }

    /**
     * Reads rcvData[0] as a status flag: 1 means failure with the code in rcvData[1], 0 means
     * success, and any other value means data was returned. Returned bytes are printed in hex, so
     * BCD digits read as decimals. Date bytes 5..8 hold week, day, month and year, so 02 05 03 24
     * prints "返回日期：2024年03月05日 星期二". Time bytes 5..7 hold second, minute and hour. A frame
     * matching neither identifier returns an empty string.
     */
    public String showInfo(byte[] sendData, byte[] rcvData) {
        String info = "";
        if(ByteUtil.compareByteArray(sendData, 0, getIdentifyArr().get(0), 0, 4))
        {
            if(rcvData[0] == 1) info = String.format("设置日期失败，错误码：%d", rcvData[1]);
            else if (rcvData[0] == 0) info = "设置日期成功";
            else{
                int offset2 = 9;
                info = String.format("返回日期：20%02x年%02x月%02x日 星期", rcvData[offset2-1], rcvData[offset2-2], rcvData[offset2-3]);
                if (rcvData[offset2 -4] >= 0 && rcvData[offset2 -4] < WEEK.length){
                    info += WEEK[rcvData[offset2 -4]];
                }else {
                    info += rcvData[offset2 -4];
                }
            }
        } else if(ByteUtil.compareByteArray(sendData, 0, getIdentifyArr().get(1), 0, 4))
        {
            if(rcvData[0] == 1) info = String.format("设置时间失败，错误码：%d", rcvData[1]);
            else if (rcvData[0] == 0) info = "设置时间成功";
            else {
                int offset2 = 7;
                info = String.format("返回时间：%02x时%02x分%02x秒", rcvData[offset2], rcvData[offset2-1], rcvData[offset2-2]);
            }
        }
        return info;
    }

    @Override
    public String toString() {
        return "FeatureMeterDatatime{" +
                "date=" + date +
                ", requestInfo=" + requestInfo +
                ", curRequestInfo=" + curRequestInfo +
                ", datePickerDialogListener=" + datePickerDialogListener +
                ", timePickerDialogListener=" + timePickerDialogListener +
                ", service=" + service +
                ", commAddr='" + commAddr + '\'' +
                ", myRunnable=" + myRunnable +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", week=" + week +
                ", hour=" + hour +
                ", min=" + min +
                ", sec=" + sec +
                ", formatDate='" + formatDate + '\'' +
                ", formatTime='" + formatTime + '\'' +
                '}';
    }
}
