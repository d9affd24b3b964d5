package net.dalvovel.duobao.activity;

import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.gui.NodeConnectionService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurAlarm;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurOverlimit;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurRecord;
import net.dalvovel.duobao.database.manager.DBEngine_Gaojing;
import net.dalvovel.duobao.database.manager.DBEngine_ProtectSelfcheck;
import net.dalvovel.duobao.database.manager.DBEngine_ProtectTrip;
import net.dalvovel.duobao.eventbusMsg.BleResponsMsg;
import net.dalvovel.duobao.eventbusMsg.NextReadMsg;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.util.AppDialogLoader;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.viewmodel.CheckResult;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NodeMainActivity extends AppCompatActivity{
    private static final String TAG = NodeMainActivity.class.getSimpleName();
    private Node mNode = null;
    private String commAddr = null;
    public DBEngine_Gaojing dbEngineGaojing;
    public DBEngine_AftercurOverlimit dbEngineAftercurOverlimit;
    public DBEngine_AftercurAlarm dbEngineAftercurAlarm;
    public DBEngine_AftercurRecord dbEngineAftercurRecord;
    public DBEngine_ProtectSelfcheck dbEngineProtectSelfcheck;
    public DBEngine_ProtectTrip dbEngineProtectTrip;
    private ImageView iv_bleImg;
    AppDialogLoader loader;
    private boolean bPause;
    private boolean bNest;
    List<String> mColors = new ArrayList<>();
    private static List<Integer> mImagsId = new ArrayList<Integer>(){
        {
            add(R.drawable.alarm);
            add(R.drawable.warning);
            add(R.drawable.tips);
            add(R.drawable.status);
            add(R.drawable.realdate);
            add(R.drawable.history);
            add(R.drawable.control);
            add(R.drawable.self_lean);
            add(R.drawable.setting);
        }
    };

    private static List<String> mTitles = new ArrayList<String>(){
        {
            add("告警信息");
            add("预警信息");
            add("提示信息");
            add("状态信息");
            add("实时数据");
            add("历史数据");
            add("操作控制");
            add("自学检查");
            add("参数设置");
        }
    };


    private void generateDatas(){
        mColors.add("#FF2D2D");
        mColors.add("#FF5809");
        mColors.add("#F0E68C");
        mColors.add("#0000E3");
        mColors.add("#79FF79");
        mColors.add("#006000");
        mColors.add("#9D9D9D");
        mColors.add("#272727");
        mColors.add("#B15BFF");
    }

    public AppDialogLoader getLoader() {return loader;}

    public void setPause(boolean bPause) {
        this.bPause = bPause;
    }

    public void setNest(boolean bNest) {
        this.bNest = bNest;
    }

    public Node getNode() {
        return mNode;
    }

    public String getCommAddr() {
        return commAddr;
    }

    public DBEngine_Gaojing getDbEngineGaojing() {
        return dbEngineGaojing;
    }

    public DBEngine_AftercurOverlimit getDbEngineAftercurOverlimit() {
        return dbEngineAftercurOverlimit;
    }

    public DBEngine_AftercurAlarm getDbEngineAftercurAlarm() {
        return dbEngineAftercurAlarm;
    }

    public DBEngine_AftercurRecord getDbEngineAftercurRecord() {
        return dbEngineAftercurRecord;
    }

    public DBEngine_ProtectSelfcheck getDbEngineProtectSelfcheck() {
        return dbEngineProtectSelfcheck;
    }

    public DBEngine_ProtectTrip getDbEngineProtectTrip() {
        return dbEngineProtectTrip;
    }

    public List<Constant.TargetDataEnum> getItemList() {
        return itemList;
    }

    private void itemDataSort(){
        // Sorts newest timestamp first (descending), so items polled most recently come first and
        // the least recently polled drift to the end of the list.
        Collections.sort(itemList, new Comparator<Constant.TargetDataEnum>() {
            @Override
            public int compare(Constant.TargetDataEnum o, Constant.TargetDataEnum t1) {
                if(o.getTimeStamp() < t1.getTimeStamp()){
                    return 1;
                }
                if(o.getTimeStamp() > t1.getTimeStamp()){
                    return -1;
                }

                return 0;
            }
        });
    }

    /**
     * Linear search by the item's string form; returns null when no item matches or the list is
     * empty.
     */
    public Constant.TargetDataEnum getItem(String qualifier){
        Constant.TargetDataEnum item = null;
        for(int i = 0; i < itemList.size(); i++){
            Constant.TargetDataEnum tItem = itemList.get(i);
            if(tItem.toString().equals(qualifier)){
                item = tItem;
                break;
            }
        }

        return item;
    }

    public void setItemsEnableFlag(boolean bEnable, int rwFlag, Constant.TargetDataEnum... items){
        for(Constant.TargetDataEnum item: items){
            // Items whose read/write flag shares no bit with rwFlag are left untouched. For
            // example, an item flag of 0b01 with an rwFlag of 0b10 is skipped.
            if(0 == (item.getRWFlag() & rwFlag)){
                continue;
            }
            item.setbEnable(bEnable);
            if(bEnable){
                // Backdating the timestamp by one interval makes a newly enabled item due almost
                // at once instead of waiting a full interval. For example, with a 5000 ms interval
                // at time T, the timestamp becomes T-5000.
                item.setTimeStamp(System.currentTimeMillis() - item.getInterval());
            }else{
                // Disabling resets the event counter to 1, so the next enable starts event reads
                // from the first record. The List overload below does not do this reset.
                item.setEventNum(1);
            }
        }

        itemDataSort();

        mNode.isConnected();
    }

    /**
     * Same as the varargs overload except that disabling leaves the event number unchanged and the
     * node is not touched.
     */
    public void setItemsEnableFlag(boolean bEnable, int rwFlag, List<Constant.TargetDataEnum> items){
        for(Constant.TargetDataEnum item: items){
            if(0 == (item.getRWFlag() & rwFlag)){
                continue;
            }
            item.setbEnable(bEnable);
            if(bEnable){
                item.setTimeStamp(System.currentTimeMillis() - item.getInterval());
            }
        }
        itemDataSort();

    }

    /**
     * Called on (re)connect. Every item is marked for one immediate read. The comm-address item
     * alone gets a fresh timestamp, so its interval-based read is pushed a full interval out after
     * its first read.
     */
    private void reObtainAllItem(){

        for(Constant.TargetDataEnum item: itemList){
            // Items are compared by toString rather than identity; this relies on the enum's
            // string form being unique.
            if(item.toString().equals(Constant.TargetDataEnum.TARGET_COMMADDR.toString())){
                item.setTimeStamp(System.currentTimeMillis());
            }

            item.setbFirst(true);
        }

        itemDataSort();

    }

    /**
     * Returns the pending send data for the first item whose numeric code matches, or null when
     * none does. popSndData is consumed, so a second call may yield different data.
     */
    public byte[] getItemData(int item){
        byte[] data = null;

        for(Constant.TargetDataEnum tItem:itemList){

            int qualifier = tItem.getItem();

            if(qualifier == item){
                data = tItem.popSndData();
                break;
            }
        }

        return data;
    }

    /**
     * Picks the next item to poll. Returns null when the node is disconnected. Otherwise it
     * returns an enabled item still flagged first, or the first enabled item whose interval has
     * elapsed, or TARGET_NULL when nothing is due. While paused or nested, only items marked for
     * background running are considered.
     */
    private Constant.TargetDataEnum getNext(boolean bFirst){
        Constant.TargetDataEnum nextT = Constant.TargetDataEnum.TARGET_NULL;

        if(!mNode.isConnected()){
            return null;
        }

        for(int i = 0; i < itemList.size(); i++){
            Constant.TargetDataEnum item = itemList.get(i);
            if(item.isbEnable() && item.isbFirst()){
                if(true == bPause || true == bNest){
                    if(!item.isbBackRun()){
                        continue;
                    }
                }
                // Clearing the flag here means each enabled item gets exactly one immediate read
                // after reObtainAllItem, before normal interval scheduling takes over.
                item.setbFirst(false);
                return item;
            }
        }

        // The list is re-sorted only on the caller's first pass, so the order used by the due-item
        // scan below stays stable between sorts.
        if(bFirst){
            itemDataSort();
        }

        for(int i = 0; i < itemList.size(); i++){
            Constant.TargetDataEnum item = itemList.get(i);
            if(item.isbEnable()){
                // The check is strictly greater, so an item whose elapsed time exactly equals its
                // interval is not yet due. Items enabled through setItemsEnableFlag have their
                // timestamp set to now minus interval, which makes them due on the next
                // millisecond.
                if((System.currentTimeMillis() - item.getTimeStamp()) > item.getInterval()){
                    if(true == bPause || true == bNest){
                        if(!item.isbBackRun()){
                            continue;
                        }
                    }
                    nextT = item;
                    break;
                }
            }
        }

        return nextT;
    }

    private static long loaderShowTime = 0;



    /**
     * Sticky, so the last state change is delivered again when this activity registers, letting it
     * reflect a connection that was established earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(StateChangeWrap message){
        // Already on the main thread via ThreadMode.MAIN; this still posts the work to the UI
        // queue, so it runs after the current event handler returns.
        runOnUiThread(new Runnable() {     //update the UI
            @Override
            public void run() {
                switch (message.node.getState()){
                    case Unreachable:
                    case Connecting:{
                        if(null==mNode){
                            Log.e(TAG,"连接断开，当前node == null");
                        }else{
                            NodeConnectionService.startService_disconnected(getApplicationContext(),mNode);
                            iv_bleImg.setImageDrawable(ContextCompat.getDrawable(NodeMainActivity.this, R.drawable.ble_off));
                            // Drops every pending handler message, including queued 3004 read
                            // ticks, so polling stops while the link is down.
                            handler.removeCallbacksAndMessages(null);
                        }

                        break;
                    }

                    case Connected:{
                        if(null==mNode){
                            Log.e(TAG,"连接成功，当前node == null");
                        }else{
                            NodeConnectionService.startService_connected(getApplicationContext(),mNode);
                            iv_bleImg.setImageDrawable(ContextCompat.getDrawable(NodeMainActivity.this, R.drawable.ble_on));
                            // The items must be re-flagged before the read tick is queued, so the
                            // first tick after connecting sends the first-read requests.
                            reObtainAllItem();
                            // A 300 ms delay before the next read tick; the same delay is used
                            // after each NextReadMsg, which paces the read loop.
                            handler.sendEmptyMessageDelayed(3004, 300);
                        }
                        break;
                    }


                    case Lost:
                    case Idle:{
                        if (null != mNode && !mNode.isConnected()) {
                            Log.e(TAG,"isConnected = " + mNode.isConnected()+", node ==>"+mNode);
                        }
                        break;
                    }
                }
            }
        });
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onSendNextRead(NextReadMsg crtNode){
        handler.sendEmptyMessageDelayed(3004, 300);
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onBleResponseMsg(BleResponsMsg bleResponsMsg){
        // The feature name selects the response parser; an unknown name leaves checkResult null
        // and nothing is logged.
        final String qualifier = bleResponsMsg.featureMeter.getName();

        CheckResult checkResult = null;
        switch (qualifier){

            case "Meter Alarm Recognition":{
                // The current event number of the matching target is passed so the parser can
                // relate the response to the record that was requested.
                checkResult = ViewModelHelper.EventAlarmResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_ALARM.getEventNum());
                break;
            }

            case "Meter AfterCurAlarm Recognition":{
                checkResult = ViewModelHelper.EventAfterCurAlarmResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.getEventNum());
                break;
            }

            case "Meter ProtectorSelfTest Recognition":{
                checkResult = ViewModelHelper.EventProtectorSelfTestResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK.getEventNum());
                break;
            }

            case "Meter ProtectorTrip Recognition":{
                checkResult = ViewModelHelper.EventProtectTripResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_PROTECT_TRIP.getEventNum());
                break;
            }

            case "Meter AfterCurRecord Recognition":{
                checkResult = ViewModelHelper.EventAfterCurRecordResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD.getEventNum());
                break;
            }

            case "Meter AfterCurrent OverEvent Recognition":{
                checkResult = ViewModelHelper.EventAfterCurOverResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT.getEventNum());
                break;
            }

            case "Meter Device Param Recognition": {      //device param
                // A device parameter response ends the wait for the loader dialog, so it is
                // dismissed before parsing.
                if (getLoader().isShow()) {
                    getLoader().dismiss();
                }

                checkResult = ViewModelHelper.ParamDeviceInfoResponse(this, bleResponsMsg);

                break;
            }

            case "Meter Gate Position Change Recognition":{
                checkResult = ViewModelHelper.EventGatePosChangeResponse(this, bleResponsMsg);
                break;
            }

            case "Meter Protecting function on/off Recognition":{
                checkResult = ViewModelHelper.EventProtectFunOnOffResponse(this, bleResponsMsg);
                break;
            }

            case "Meter Hight Voltage Loss or Reset Recognition":{
                checkResult = ViewModelHelper.EventHightVolLossOrResetResponse(this, bleResponsMsg);
                break;
            }

            case "Meter Protecting Action Recognition":{
                checkResult = ViewModelHelper.EventProtectActionResponse(this, bleResponsMsg);
                break;
            }

            default:{
                break;
            }
        }

        if(checkResult != null){
            if(checkResult != null){
                LogUtils.logger.debug(LogUtils.logMsg(mNode, checkResult.debugInfo));
            }
        }
    }
}
