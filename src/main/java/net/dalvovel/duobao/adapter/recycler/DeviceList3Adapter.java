/*
 * Renders one RecyclerView row per circuit breaker. Each row has a header for the breaker's own
 * readings and up to four collapsible groups of up to six channels, and clicks in the row become
 * calls on a ClickListener. The screen supplies state through setQrInfoList, setRealDataList and
 * setDataReportList, and pushes refresh results through flushFinish and flushSignal. Each of these
 * changes the shared beans and calls notifyItemChanged, so onBindViewHolder redraws the row from
 * them. Rows match data by the first NBDevice of their first closing plate: the device id for
 * readings, the IMEI for reports. A click sets the BFlush flag on the breaker or group, and
 * flushFinish clears it when the matching result arrives.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.DeviceItem3Binding;
import net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding;
import net.dalvovel.duobao.databinding.DeviceItem3GroupBinding;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.bean.report.DataReport;

/**
 * The adapter holds the caller's lists and beans by reference, so flushFinish and the click
 * handlers change them in place. A row whose breaker has no closing plate list still shows its
 * name and groups, but it gets no device status, readings or product id.
 */
public class DeviceList3Adapter extends RecyclerView.Adapter<DeviceList3Adapter.ViewHolder> {
    /**
     * One entry per row, and a row's position is its index here. Every bind and every click
     * handler indexes this list by position, so its length must not change without a call to
     * setQrInfoList or a notify method.
     */
    List<QRInfo_circuitBreaker> qrInfoList;
    /**
     * Network reports matched to rows by IMEI. They supply the SINR shown in each header, and
     * flushSignal writes fresh RSRP values into them.
     */
    List<DataReport> dataReportList;
    /**
     * Breaker readings matched to rows by device id. flushFinish appends a new record when a
     * device has none, so this must be a mutable list before any breaker result arrives.
     */
    List<RealData_rcd> realDataList;

    /**
     * Number of groups handled per row. It also sets the length of the channel mask array built in
     * onBindViewHolder, so every group number in the data must lie between 1 and this value.
     */
    Integer GROUP_COUNT = 1;
    DataCollect dataCollect;

    ClickListener listener;
    /**
     * Filled in onCreateViewHolder from the second entry of the product map list for the build's
     * key. It stays null when the map has no such key, and onBindViewHolder then logs an error
     * instead of setting the header's product.
     */
    String smartBreaker_SD = null;

    /**
     * Replaced by each newly created row binding. Binding and click handling always go through the
     * binding held in the ViewHolder, not this field.
     */
    DeviceItem3Binding gBinding;

    /**
     * The list fields stay null until their setters run, so getItemCount returns 0 and no row is
     * bound before setQrInfoList.
     */
    public DeviceList3Adapter(Integer GROUP_COUNT, ClickListener listener) {
        this.GROUP_COUNT = GROUP_COUNT;
        this.listener = listener;
    }

    /**
     * When set, the title row and every child of llGroup are forced to this width on each bind, so
     * the parts that scroll sideways line up with each other.
     */
    Integer screenWidth;

    /**
     * Rebinds every row so the new width reaches views that are already on screen.
     */
    public void setScreenWidth(Integer width){
        this.screenWidth = width;
        notifyDataSetChanged();
    }

    public void setQrInfoList(List<QRInfo_circuitBreaker> qrInfoList) {
        this.qrInfoList = qrInfoList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the first entry whose id equals the given bean's id and redraws only that row. An
     * id that is not in the list changes nothing, and qrInfoList must already be set.
     */
    public void setQrInfo(QRInfo_circuitBreaker qrInfo){
        for (int i=0; i<qrInfoList.size(); i++){
            if (qrInfo.getId().equals(qrInfoList.get(i).getId())) {
                qrInfoList.set(i, qrInfo);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /*
    @param   prefered  设备编号
    @param   groupNum  组别
     */
    public synchronized void setChannelRefreshing(String prefered, Integer groupNum, Integer channelNum){
        // Finds the first breaker whose device id equals prefered and sets the refreshing flag of
        // one channel in the given group. Channels are matched by getId, not by getChannelNum. The
        // search ends at that breaker even when the group or the channel is not found, so a later
        // row with the same device id is never checked. No row is redrawn here, so the flag only
        // shows on the next bind.
        for (QRInfo_circuitBreaker qrBean : qrInfoList) {
            if (qrBean.getClosingPlateList() == null) {continue;}
            QRInfo_closingPlate closingPlate = qrBean.getClosingPlateList().get(0);
            NBDevice d = closingPlate.getNbDeviceList().get(0);
            if (d.getDeviceId().equals(prefered)) {
                for (GroupBean g : qrBean.getGroupBeans()) {
                    if (g.getGroupNum().intValue() == groupNum.intValue()) {
                        for (ChannelBean c : g.getChannels()) {
                            if (c.getId().intValue() == channelNum.intValue()) {
                                c.setRefreshing(true);
                                return;
                            }
                        }
                        return;
                    }
                }
                return;
            }
        }

    }

    public void setRealDataList(List<RealData_rcd> realDataList) {
        // Stores the list even when qrInfoList is still null. It then redraws only the rows whose
        // device id has a record, and other rows keep what they show.
        System.out.println("setRealDataList..........: " + (realDataList==null?"null":realDataList.size()));
        this.realDataList = realDataList;
        if(qrInfoList == null) return;
        for(int i=0; i<qrInfoList.size(); i++){
            if (qrInfoList.get(i).getClosingPlateList() == null){continue;}
            QRInfo_closingPlate closingPlate = qrInfoList.get(i).getClosingPlateList().get(0);
            String deviceId = closingPlate.getNbDeviceList().get(0).getDeviceId();
            if (getRealDataByDeviceId(deviceId) != null) {
                notifyItemChanged(i);
            }
        }
    }

    public void setDataReportList(List<DataReport> dataReportList) {
        this.dataReportList = dataReportList;
        if(qrInfoList == null) return;
        // Redraws each row whose device IMEI appears in at least one report. The break in the
        // inner loop stops a row from being notified twice when several reports share its IMEI.
        for(int i=0; i<qrInfoList.size(); i++){
            if (qrInfoList.get(i).getClosingPlateList() == null) {continue;}
            if (dataReportList != null) {
                for(DataReport report : dataReportList){
                    if (qrInfoList.get(i).getClosingPlateList().get(0).getNbDeviceList().get(0).getImei().equals(report.getImei())) {
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The product id is read again for each new holder. The beta maps are used when the
        // package name contains "beta", and get(1) takes the second entry of the list. When the
        // key is missing, any value read for an earlier holder stays in place.
        dataCollect = DataCollect.getInstance();

        //测试包
        if (parent.getContext().getApplicationInfo().packageName.contains("beta")){
            if (DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta) != null) {
                smartBreaker_SD = DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1);
            }
        }else{
            if (DataCollect.getInstance().productMaps.get(DataCollect.RCDSD) != null) {
                smartBreaker_SD = DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1);
            }
        }

        // The binding is inflated without attaching it to parent, as RecyclerView requires.
        // initial() then puts it in its all-hidden state before any bind.
        gBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.device_item_3, parent, false);
        initial(gBinding);
        return new ViewHolder(gBinding);
    }

    /**
     * Spins the group's refresh icon while the group's BFlush flag is set and stops it otherwise.
     * This makes the rebind that follows a cleared flag stop the spin.
     */
    protected void startRotateAnimation(DeviceItem3GroupBinding group, GroupBean groupBean) {
        if (groupBean.isBFlush()) {
            Tools.startRotateAnimation(group.ivRefresh);
        } else {
            Tools.clearRoteAnimation(group.ivRefresh);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rebinds the whole row from the beans each time, in this order: widths, name, show/hide
        // toggles and arrows, group and channel beans, readings, click handlers, spinners, device
        // status, then group and channel visibility from bit masks. Every handler captures
        // position, so rows must be rebound after the list changes.
        NBDevice nbDevice = qrInfoList.get(position).getClosingPlateList() == null ? null : qrInfoList.get(position).getClosingPlateList().get(0).getNbDeviceList().get(0);
        //设置宽度
        if(screenWidth != null){
            // The title row and each child of llGroup must carry LinearLayout params, and the
            // children must be LinearLayouts, or these casts throw.
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) holder.binding.dataTitle.llDataTitle.getLayoutParams();
            titleParams.width = screenWidth;
            holder.binding.dataTitle.llDataTitle.setLayoutParams(titleParams);

            for (int i=0; i<holder.binding.llGroup.getChildCount(); i++) {
                LinearLayout ll = (LinearLayout) holder.binding.llGroup.getChildAt(i);
                LinearLayout.LayoutParams g1Params = (LinearLayout.LayoutParams) ll.getLayoutParams();
                g1Params.width = screenWidth;
                ll.setLayoutParams(g1Params);
            }

            holder.binding.group1.llGroup.getLayoutParams();
        }
        // The name comes from the breaker bean, not from the device, so rows without a closing
        // plate still show it.
        holder.binding.includeCollector.setDeviceName(qrInfoList.get(position).getDeviceName());

        groupShowHideClick(holder.binding, position);
        groupShowHide(holder.binding, qrInfoList.get(position), holder.view);

        // Visits group numbers 1 to GROUP_COUNT. The channel-panel click handler, panel visibility
        // and arrow icon are each skipped for a group number the breaker does not have.
        for (int i=0; i<GROUP_COUNT; i++){
            channelShowHidClick(holder.binding, i+1, position);
            channelShowHide(holder, i+1, position);
            dealChannelDirect(holder, i+1, position);
        }

        assignGroupBean(holder.binding, position);

        System.out.println("更新本体数据..........: " + (realDataList==null?"null":realDataList.size()));
        // Binds the breaker's own reading to the data panel, then binds every channel bean of
        // every group to its channel view.
        flushRealData(holder.binding, position);
        flushChannelRealData(holder.binding, position);
        flushGroupDataListener(holder, position);
        flushOwnDataListener(holder, position);
        flushGroupDataListener(holder, position);

        //添加与删除监听
        managerGroupListener(holder.binding, position);
        managerChannelListener(holder.binding, position);

        // The header icon spins while the breaker's BFlush flag is set. The header click sets this
        // flag and flushFinish clears it.
        if (qrInfoList.get(position).isBFlush()) {
            Tools.startRotateAnimation(holder.binding.includeCollector.ivRefresh);
        } else {
            Tools.clearRoteAnimation(holder.binding.includeCollector.ivRefresh);
        }

        // Each group's refresh icon spins while its bean's BFlush flag is set. Group numbers
        // outside 1-4 are skipped, and so is a breaker without a group list.
        if (qrInfoList.get(position).getGroupBeans() != null) {
            for (GroupBean g : qrInfoList.get(position).getGroupBeans()) {
                switch (g.getGroupNum()){

                    case 1:
                        startRotateAnimation(holder.binding.group1, g);
                        break;
                    case 2:
                        startRotateAnimation(holder.binding.group2, g);
                        break;
                    case 3:
                        startRotateAnimation(holder.binding.group3, g);
                        break;
                    case 4:
                        startRotateAnimation(holder.binding.group4, g);
                        break;
                }
            }
        }

        //--------------------------
        //设备状态信息
        NBDevice d;
        if (qrInfoList.get(position).getClosingPlateList() != null){
            d = qrInfoList.get(position).getClosingPlateList().get(0).getNbDeviceList().get(0);
            // A null net status is shown as "未激活" with empty signal text and zero bars. A status
            // of 1 is shown as online, and any other value falls to the offline branch below.
            if (d.getNetStatus() == null) {
                holder.binding.includeCollector.tvStatus.setText("未激活");
                holder.binding.includeCollector.tvStatus.setTextColor(Color.parseColor("#DC143C"));
                holder.binding.includeCollector.svSinr.setSignalTypeText("");
                holder.binding.includeCollector.svSinr.setSignalValue(0);
            }else{
                if (d.getNetStatus() == 1) {
                    holder.binding.includeCollector.tvStatus.setText("在线");
                    holder.binding.includeCollector.tvStatus.setTextColor(Color.parseColor("#32CD32"));
                    //---------信号处理--------
                    if(dataReportList != null){
                        // Reports are scanned in list order. The first report with this row's IMEI
                        // sets the signal text to its SINR and stops the scan. Any report with a
                        // null SINR, for whatever device, sets the text "null" and zero bars, and
                        // the scan goes on.
                        for (DataReport report : dataReportList) {
                            if (report.getSinr() == null) {
                                holder.binding.includeCollector.svSinr.setSignalTypeText("null");
                                holder.binding.includeCollector.svSinr.setSignalValue(0);
                            }else{
                                if (report.getImei().equals(d.getImei())) {
                                    holder.binding.includeCollector.svSinr.setSignalTypeText(report.getSinr().toString());
                                    // SINR becomes 0 to 7 bars in steps of 2. For example, 5 falls
                                    // in [4, 6) and gives 3, 12 or more gives 7, and 0 or a
                                    // negative value matches no branch and keeps 0.
                                    int value = 0;
                                    if (report.getSinr() > 0 && report.getSinr() < 2) {
                                        value = 1;
                                    } else if (report.getSinr() >= 2 && report.getSinr() < 4) {
                                        value = 2;
                                    } else if (report.getSinr() >= 4 && report.getSinr() < 6) {
                                        value = 3;
                                    } else if (report.getSinr() >= 6 && report.getSinr() < 8) {
                                        value = 4;
                                    } else if (report.getSinr() >= 8 && report.getSinr() < 10) {
                                        value = 5;
                                    } else if (report.getSinr() >= 10 && report.getSinr() < 12) {
                                        value = 6;
                                    } else if (report.getSinr() >= 12) {
                                        value = 7;
                                    }
                                    holder.binding.includeCollector.svSinr.setSignalValue(value);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    holder.binding.includeCollector.tvStatus.setText("离线");
                    holder.binding.includeCollector.tvStatus.setTextColor(Color.parseColor("#778899"));
                    holder.binding.includeCollector.svSinr.setSignalTypeText("");
                    holder.binding.includeCollector.svSinr.setSignalValue(0);
                }
            }
        }
        //-------------------------------------------

        QRInfo_circuitBreaker qrInfoBean = qrInfoList.get(position);
        List<GroupBean> groupBeans = qrInfoBean.getGroupBeans();
        if (groupBeans != null){
            // Sorting needs GroupBean to be Comparable, and it reorders the breaker's own group
            // list in place.
            Collections.sort(groupBeans);
            //GroupMask
            Integer groupMask = 0;
            // Bit n-1 of groupMask marks group n as present, and channelMask[g-1] holds bit c-1
            // for each channel c of group g. Groups 1 and 3 give groupMask 1|4 = 5, and channels 1
            // and 2 in group 2 give channelMask[1] = 1|2 = 3. Entries for groups that are not in
            // the list stay null, and a null entry hides all six channels of that group.
            Integer[] channelMask = new Integer[GROUP_COUNT];
            for (int i=0; i< groupBeans.size(); i++){
                groupMask |= 1<<(groupBeans.get(i).getGroupNum()-1);

                // The entry is set to 0 before bits are OR-ed in, so a present group with a null
                // channel list gets 0 and hides its channels rather than reading null.
                channelMask[groupBeans.get(i).getGroupNum()-1] = 0;
                List<ChannelBean> channelBeans = groupBeans.get(i).getChannels();
                if (channelBeans == null) {continue;}
                for (int j=0; j<channelBeans.size(); j++){
                    channelMask[groupBeans.get(i).getGroupNum()-1] |= 1<<(channelBeans.get(j).getChannelNum()-1);
                }
            }

            showHideSubGroup(holder.binding, groupMask);
            showHideChannel(holder.binding, channelMask);
        }


        if (qrInfoList.get(position).getClosingPlateList() != null) {
            //指定物模型
            if (smartBreaker_SD != null) {
                // The header takes the product id as a long, so smartBreaker_SD must be numeric
                // text. flushRealData gives the same value to the data panel as text.
                holder.binding.includeCollector.setProductCollectSd(Long.parseLong(smartBreaker_SD));
            } else {
                Log.e("DeviceList3Adapter", "未获取到smartBreaker_SD的值。。。。。。。。。。。。");
            }

            //和云通信绑定的设备对象
            NBDevice nbDevice2 = qrInfoList.get(position).getClosingPlateList().get(0).getNbDeviceList().get(0);
            holder.binding.includeCollector.setNbDevice(nbDevice2);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds nothing before setQrInfoList.
        return qrInfoList == null ? 0 : qrInfoList.size();
    }

    /*
    数据刷新完毕
     */
    public boolean flushFinish(String deviceId, LinkedTreeMap resParam, Integer mask, boolean read_b) {
        // Applies one command result to the rows whose device id equals deviceId, redraws them,
        // and returns true only when a group's channel refresh has finished. resParam is the
        // parsed result map with resultCode, resultDetail and commandId. A result takes one of
        // three paths: an expired, cancelled or timed-out code; a detail whose ch is above 3,
        // which carries channel data; or anything else, which carries the breaker's own data.
        boolean flushEnd = false;

        ResultCode resultCode = (ResultCode) resParam.get("resultCode");
        Object map = resParam.get("resultDetail");
        String commandId = (String) resParam.get("commandId");
        LinkedTreeMap detailMap = null;
        Integer _ch = null;
        if (map instanceof LinkedTreeMap){
            detailMap = (LinkedTreeMap) map;
            Object ch = detailMap.get("ch");
            if (ch != null) {
                try {
                    // Gson stores numbers in a LinkedTreeMap as Double, so the pattern "0" turns
                    // 4.0 into "4" before parsing. A value that cannot be formatted or parsed
                    // leaves _ch null, and the result then takes the breaker path.
                    _ch = Integer.parseInt((new DecimalFormat("0")).format(ch));
                }catch(Exception e){
                    Log.e("DeviceList3Adapter", "添加字段类型判断1：" + ch.getClass().getName() +", "+ ch.toString());
                    e.printStackTrace();
                }
            }
        }
        // Every row with this device id is updated, not only the first, and each matching row is
        // redrawn.
        for (int i=0; i<qrInfoList.size(); i++) {
            if (qrInfoList.get(i).getClosingPlateList() == null) {continue;}
            QRInfo_closingPlate closingPlateBean = qrInfoList.get(i).getClosingPlateList().get(0);
            NBDevice nbDevice = closingPlateBean.getNbDeviceList().get(0);
            if (nbDevice.getDeviceId().equals(deviceId)) {
                // EXPIRED, CANCEL and TIMEOUT results end refreshing without touching any data.
                // Such a result does not name the group it was for, so the breaker flag and every
                // group's flag are cleared.
                if (resultCode != null && (
                        ResultCode.EXPIRED.getCode() == resultCode.getCode() ||
                        ResultCode.CANCEL.getCode() == resultCode.getCode() ||
                        ResultCode.TIMEOUT.getCode() == resultCode.getCode())
                ) {
                    qrInfoList.get(i).setBFlush(false);
                    if (qrInfoList.get(i).getGroupBeans() != null) {
                        for (GroupBean groupBean : qrInfoList.get(i).getGroupBeans()) {
                            groupBean.setBFlush(false);
                        }
                    }
                }else if (_ch != null && _ch > 3) {
                    // A fresh bean collects the reported fields by key name through fieldUpdate,
                    // and its values are then copied into the matching channel beans. The fresh
                    // bean itself is never bound to a view.
                    ChannelBean channelBean = new ChannelBean();

                    //----------------
                    channelBean.setTimeStamp(System.currentTimeMillis());
                    //-------------------

                    for (Object o : detailMap.keySet()) {
                        String key = o.toString();
                        //通过Key获取属性值
                        Object obj = detailMap.get(o);
                        //给视图绑定的bean里面设置值
                        net.dalvovel.nb.Utils.Tools.fieldUpdate(channelBean, key, obj);
                    }
                    Log.e("DeviceList3Adapter", channelBean.getCh() + " 通道数据：" + channelBean.getActive_power_a() + ", " + channelBean.getActive_power_b() + ", " + channelBean.getActive_power_c() );
                    // Channel numbers above 3 are split into blocks of six: group = (ch-4)/6
                    // counted from 0, and channel = ch-3-6*group counted from 1. Ch 4 gives group
                    // 0, channel 1, and ch 9 gives group 0, channel 6. Ch 10 gives group 1,
                    // channel 1, so the data goes to group 2, channel 1.
                    int group = (_ch-3-1)/6;
                    int channel = (_ch-3 - 6 * group);  //（1-6通道）

                    System.out.println("刷新通道：..." + _ch +", " + group + ", " + channel);

                    boolean inFlush = false;
                    GroupBean ggBeans = null;
                    for (GroupBean ggBean : qrInfoList.get(i).getGroupBeans() == null ? Collections.<GroupBean>emptyList() : qrInfoList.get(i).getGroupBeans()) {
                        if (ggBean.getGroupNum() == group+1) {
                            for (ChannelBean channelBean2 : ggBean.getChannels() == null ? Collections.<ChannelBean>emptyList() : ggBean.getChannels()) {
                                // The matched channel takes the first set of values and has its
                                // refreshing flag cleared. When read_b is true, the next two
                                // channel numbers in the same group take the second and third sets
                                // from the same report. When read_b is false, only the matched
                                // channel changes.
                                if (channelBean2.getChannelNum() == channel) {
                                    System.out.println("刷新通道：First");
                                    channelBean2.setRefreshing(false);
                                    channelBean2.updateFirstData(channelBean);
                                } else if (channelBean2.getChannelNum() == channel+1) {
                                    if (read_b) {
                                        channelBean2.updateSecondData(channelBean);
                                        System.out.println("刷新通道：Second " + channelBean2.getActive_power_a());
                                    }
                                } else if (channelBean2.getChannelNum() == channel+2) {
                                    if (read_b) {
                                        System.out.println("刷新通道：Three");
                                        channelBean2.updateThreeData(channelBean);
                                    }
                                }

                                // inFlush ends true if any other channel of the group still has
                                // its refreshing flag set. The matched channel's flag was cleared
                                // just before the check, and the scan stops recording once a
                                // refreshing channel is found. ggBeans becomes the group as soon
                                // as that group has at least one channel.
                                if (!inFlush) {
                                    inFlush = channelBean2.isRefreshing();
                                    ggBeans = ggBean;
                                }
                            }
                        }
                    }

                    //刷新主体
                    // ggBeans stays null when the breaker has no group of that number.
                    if (mask == null && !inFlush && ggBeans != null) {
                        // The group's flag is cleared, and the method reports the end of the group
                        // refresh, only when there is no mask and no channel is left refreshing. A
                        // non-null mask leaves the flag set and makes the method return false.
                        ggBeans.setBFlush(false);
                        flushEnd = true;
                    }
                }else{
                    // This path also takes a result with no detail map, or with a ch of 3 or less.
                    // It ends the breaker's own refresh, and readings are written only when the
                    // detail is a map.
                    qrInfoList.get(i).setBFlush(false);

                    //更新断路器数据
                    if (detailMap != null) {
                        RealData_rcd realData_rcd = getRealDataByDeviceId(deviceId);
                        if (realData_rcd == null) {
                            // A device with no record gets one built from the device and the row.
                            // It is appended to realDataList so later binds and results find it by
                            // device id, which means realDataList must be non-null here.
                            realData_rcd = new RealData_rcd();
                            realData_rcd.setTenantId(nbDevice.getTenantId());
                            realData_rcd.setProductId(nbDevice.getProductId().toString());
                            realData_rcd.setDeviceName(qrInfoList.get(i).getDeviceName());
                            realData_rcd.setCh(_ch);
                            realData_rcd.setDeviceId(deviceId);
                            realDataList.add(realData_rcd);
                            Log.i("DeviceList3Adapter", "设备第一次添加，没有记录。。。");
                        }
                        // Each result stamps the record with the local time it was received. Every
                        // key of the detail map is then written onto the record field of the same
                        // name.
                        realData_rcd.setRealData_timestamp(System.currentTimeMillis());

                        for (Object o : detailMap.keySet()) {
                            String key = o.toString();
                            //通过Key获取属性值
                            Object obj = detailMap.get(o);
                            //给视图绑定的bean里面设置值
                            net.dalvovel.nb.Utils.Tools.fieldUpdate(realData_rcd, key, obj);
                        }
                    }
                }
                // The row is redrawn on every path, and the rebind starts or stops the spinners
                // from the updated flags.
                notifyItemChanged(i);
            }
        }
        return flushEnd;
    }

    /**
     * Runs once for each created holder. The two horizontal scroll views copy each other's offset,
     * so the title row and the group rows scroll together. View.scrollTo to the offset a view
     * already has fires no change, so the pair does not keep calling each other.
     */
    private void initial(DeviceItem3Binding binding){
        binding.horizontalScrollView1.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                binding.horizontalScrollView2.scrollTo(scrollX, scrollY);
            }
        });

        binding.horizontalScrollView2.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                binding.horizontalScrollView1.scrollTo(scrollX, scrollY);
            }
        });

        // Clears the number and alias left in the inflated layout before any reading is bound.
        binding.dataValue.tvNumber.setText("");
        binding.dataValue.tvAlias.setText("");

        hideAllGroup(binding);
        // Passing null to both methods hides every group row and every channel row, and sets their
        // labels. Each row stays hidden until its first bind supplies masks.
        showHideSubGroup(binding, null);
        showHideChannel(binding, null);
    }

    /**
     * Binds the breaker's own reading to the data panel. When there is no record yet, an empty
     * RealData_rcd is bound so the panel clears instead of keeping a recycled row's values. The
     * product id, privacy mode and IMEI are written onto the record, so a stored record is changed
     * in place on every bind.
     */
    private void flushRealData(DeviceItem3Binding binding, int position) {
        if (qrInfoList.get(position).getClosingPlateList() == null) {return;}
        QRInfo_circuitBreaker qrInfoBean = qrInfoList.get(position);
        QRInfo_closingPlate closingPlateBean = qrInfoBean.getClosingPlateList().get(0);
        NBDevice nbDevice = closingPlateBean.getNbDeviceList().get(0);
        RealData_rcd realData_rcd = getRealDataByDeviceId(nbDevice.getDeviceId());
        if (realData_rcd != null) {
            System.out.println(position + " 刷新数据：" + realData_rcd.toString());
        }else{
            realData_rcd = new RealData_rcd();
        }

        realData_rcd.setProductId(qrInfoBean.getClosingPlateList().get(0).getNbDeviceList().get(0).getProductId().toString());

        //本体设置隐私状态
        realData_rcd.setPrivacy(qrInfoBean.getPrivatemode());

        // An exception while reading the IMEI is printed, and the rest of the bind goes on.
        try{
            realData_rcd.setImei(qrInfoList.get(position).getClosingPlateList().get(0).getNbDeviceList().get(0).getImei());
        }catch (Exception e){
            e.printStackTrace();
        }

        binding.dataValue.setProductCollectSd(smartBreaker_SD);
        binding.dataValue.setRealData(realData_rcd);
    }

    /**
     * Copies only the RSRP of a newly received report onto the stored report with the same IMEI,
     * then redraws the first row whose device has that IMEI. An IMEI with no stored report changes
     * nothing. The SINR that the row displays is not touched here.
     */
    public void flushSignal(DataReport report) {
        if(qrInfoList == null) return;
        if(dataReportList == null) return;
        for(int i=0; i<qrInfoList.size(); i++){
            if (qrInfoList.get(i).getClosingPlateList() == null) {continue;}
            NBDevice nbDevice = qrInfoList.get(i).getClosingPlateList().get(0).getNbDeviceList().get(0);
            if (nbDevice.getImei().equals(report.getImei())) {
                for(DataReport report2 : dataReportList){
                    if (report2.getImei().equals(report.getImei())) {
                        report2.setRsrp(report.getRsrp());
                        notifyItemChanged(i);
                        break;
                    }
                }
                break;
            }
        }

        for (QRInfo_circuitBreaker qrInfoBean : qrInfoList) {

        }

    }

    /**
     * Returns the first key in the privacy map whose label is "开启". A breaker's privatemode must
     * equal this key for its privacy value to be copied onto its channels. Which key is found
     * depends on the map's iteration order. Returns null when the first closing plate has no
     * device or no label matches, and the closing plate list must be non-null.
     */
    private Integer getPrivacyOpenVal(QRInfo_circuitBreaker qrInfoBean) {
        if (qrInfoBean.getClosingPlateList().size() > 0 && qrInfoBean.getClosingPlateList().get(0).getNbDeviceList() != null && qrInfoBean.getClosingPlateList().get(0).getNbDeviceList().size() > 0) {
            NBDevice nbDevice = qrInfoBean.getClosingPlateList().get(0).getNbDeviceList().get(0);
            nbDevice.getProductId();

            Map<Integer, String> privacyMap = dataCollect.getPrivacyMap();
            for (Integer key : privacyMap.keySet()) {
                if (privacyMap.get(key).equals("开启")) {
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * Maps group numbers 1 to 4 to the row's group layouts. Any other number returns null, which
     * makes flushChannelRealData skip every channel of that group.
     */
    private DeviceItem3GroupBinding getGroupBinding(DeviceItem3Binding binding, int i) {
        switch (i){
            case 1:
                return binding.group1;
            case 2:
                return binding.group2;
            case 3:
                return binding.group3;
            case 4:
                return binding.group4;
        }
        return null;
    }

    /**
     * Binds each channel bean to its channel view after stamping it with the product id and the
     * IMEI. When the breaker's privatemode equals the privacy-on key, it also stamps that privacy
     * value. Channels whose group number is outside 1 to 4, or whose channel number is outside 1
     * to 6, have no view and are skipped. Privacy is only ever set on a channel here, never
     * cleared.
     */
    private void flushChannelRealData(DeviceItem3Binding binding, int position) {
        //直接刷新
        if (qrInfoList.get(position).getClosingPlateList() == null){return;}
        if (qrInfoList.get(position).getGroupBeans() == null){return;}
        Integer privacyOpenVal = getPrivacyOpenVal(qrInfoList.get(position));
        for (GroupBean g : qrInfoList.get(position).getGroupBeans()) {
            if (g.getChannels() ==null){continue;}

            DeviceItem3GroupBinding group = null;
            group = getGroupBinding(binding, g.getGroupNum());

            for (ChannelBean channelBean : g.getChannels()){
                //找到通道对应的控件，找不到则跳过
                DeviceItem3DataValueChannelBinding inChannel = null;
                switch (channelBean.getChannelNum()) {
                    case 1:
                        if (group != null) {
                            inChannel = group.inChannel1;
                        }
                        break;
                    case 2:
                        if (group != null) {
                            inChannel = group.inChannel2;
                        }
                        break;
                    case 3:
                        if (group != null) {
                            inChannel = group.inChannel3;
                        }
                        break;
                    case 4:
                        if (group != null) {
                            inChannel = group.inChannel4;
                        }
                        break;
                    case 5:
                        if (group != null) {
                            inChannel = group.inChannel5;
                        }
                        break;
                    case 6:
                        if (group != null) {
                            inChannel = group.inChannel6;
                        }
                        break;
                }
                // Skipping here comes before any stamping, so channels without a view keep their
                // old product id and IMEI.
                if (inChannel == null) { continue; }

                //设置指定产品物模型
                channelBean.setProductId(qrInfoList.get(position).getClosingPlateList().get(0).getNbDeviceList().get(0).getProductId().toString());

                //通道设置隐私状态
                if (qrInfoList.get(position).getPrivatemode() != null) {
                    if (privacyOpenVal != null && qrInfoList.get(position).getPrivatemode().intValue() == privacyOpenVal.intValue()) {
                        channelBean.setPrivacy(qrInfoList.get(position).getPrivatemode());
                    }
                }
                NBDevice nbDevice = null;
                try {
                    // This repeats the lookup chain used above, so the catch only turns an
                    // unexpected failure into a null IMEI.
                    nbDevice = qrInfoList.get(position).getClosingPlateList().get(0).getNbDeviceList().get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                inChannel.setChannelBean(channelBean);
            }
        }
    }

    /*
    数据刷新点击事件
     */
    private void flushOwnDataListener(ViewHolder holder, int position){
        // A header refresh click shows an error when the row has no closing plate, the device is
        // not activated, or its status is 2. Otherwise the first click sets BFlush, redraws the
        // row to start the spinner and asks the listener to refresh. Later clicks while BFlush is
        // still set only call isOwnInflushing. Nothing happens when no listener was given.
        holder.binding.includeCollector.ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    if (qrInfoList.get(position).getClosingPlateList() == null) {
                        listener.onError("请添加「" + qrInfoList.get(position).getDeviceName() + "」信息后再试！");
                        return;
                    }

                    //获取设备状态
                    Integer netStatus = getDeviceStatus(qrInfoList.get(position));
                    if (netStatus == null){
                        listener.onError("设备未激活");
                        return;
                    }
                    if (netStatus.equals(2)){
                        listener.onError("设备不在线");
                        return;
                    }

                    NBDevice nbDevice = qrInfoList.get(position).getClosingPlateList().get(0).getNbDeviceList().get(0);
                    if (!qrInfoList.get(position).isBFlush()){
                        qrInfoList.get(position).setBFlush(true);
                        notifyItemChanged(position);
                        listener.flushOwnData(nbDevice);
                    }else{
                        listener.isOwnInflushing(nbDevice);
                    }
                }
            }
        });
    }

    /**
     * Group refresh is refused when the device is inactive, offline, or has no channels in that
     * group. The BFlush flag prevents duplicate requests until flushFinish clears it, or
     * the screen does when it sends no command.
     */
    private void initGroupRefreshListener(DeviceItem3GroupBinding group, Integer groupNum, int position){
        group.ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取设备状态
                Integer netStatus = getDeviceStatus(qrInfoList.get(position));
                if (netStatus == null){
                    listener.onError("设备未激活");
                    return;
                }
                if (netStatus.equals(2)){
                    listener.onError("设备离线");
                    return;
                }

                // Only the first group with this number is handled. flushGroupData receives the
                // breaker's whole group list, the group number and a flush type of 0.
                for (GroupBean groupBean : qrInfoList.get(position).getGroupBeans()) {
                    if (groupBean.getGroupNum().intValue() != groupNum.intValue()) {continue;}
                    //检查通道
                    if(groupBean.getChannels() == null || groupBean.getChannels().size() == 0){
                        listener.onError("请添加通道");
                        return;
                    }

                    NBDevice nbDevice = qrInfoList.get(position).getClosingPlateList().get(0).getNbDeviceList().get(0);
                    if (!groupBean.isBFlush()) {
                        System.out.println("开始刷新。。。" + groupBean.getGroupName() + ", " + groupBean.getGroupNum());
                        groupBean.setBFlush(true);
                        notifyItemChanged(position);
                        listener.flushGroupData(nbDevice, qrInfoList.get(position).getGroupBeans(), groupNum, 0);
                    } else {
                        listener.isGroupInflushing(nbDevice, groupBean);
                    }
                    break;
                }
            }
        });
    }


    /*
    分组刷新数据
     */
    public void flushGroupDataListener(ViewHolder holder, int position) {
        // All four group icons get a handler on every bind, whether or not the breaker has those
        // groups. A click on a group number the list lacks matches no bean and sends nothing.
        initGroupRefreshListener(holder.binding.group1, 1, position);
        initGroupRefreshListener(holder.binding.group2, 2, position);
        initGroupRefreshListener(holder.binding.group3, 3, position);
        initGroupRefreshListener(holder.binding.group4, 4, position);
    }

    private void managerGroupListener(DeviceItem3Binding binding, int position) {
        // The add and delete group buttons pass the row's own breaker bean, so changes the
        // listener makes to it show on the next bind.
        binding.includeCollector.tvAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.addGroup(qrInfoList.get(position));
                }
            }
        });

        binding.includeCollector.tvDelGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delGroup(qrInfoList.get(position));
                }
            }
        });
    }

    /*
    获取设备激活状态
     */
    private Integer getDeviceStatus(QRInfo_circuitBreaker qrInfoBean) {
        // Reads the status of the row's first device. The closing plate list must be non-null, and
        // a null status means the device is not activated.
        NBDevice nbDevice = qrInfoBean.getClosingPlateList().get(0).getNbDeviceList().get(0);
        if (nbDevice.getNetStatus() != null){
            return nbDevice.getNetStatus();//1在线    2离线
        }
        return null;
    }

    private void initGroupAddDelListener(DeviceItem3GroupBinding group, int groupNum, int position){
        group.tvAddChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Each click builds a new breaker bean that holds only the row's id and
                    // attaches it to the group before handing the group over. The listener can
                    // then tell which breaker the group belongs to. Only the first group with this
                    // number is passed.
                    QRInfo_circuitBreaker qrInfoBean2 = new QRInfo_circuitBreaker(qrInfoList.get(position).getId());
                    for(GroupBean groupBean : qrInfoList.get(position).getGroupBeans()){
                        if(groupBean.getGroupNum() != groupNum) {continue;}
                        groupBean.setCircuitBreaker(qrInfoBean2);
                        listener.addChannel(groupBean);
                        break;
                    }
                }
            }
        });

        group.tvDelChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    QRInfo_circuitBreaker qrInfoBean2 = new QRInfo_circuitBreaker(qrInfoList.get(position).getId());
                    for(GroupBean groupBean : qrInfoList.get(position).getGroupBeans()){
                        if(groupBean.getGroupNum() != groupNum) {continue;}
                        groupBean.setCircuitBreaker(qrInfoBean2);
                        listener.delChannel(groupBean);
                        break;
                    }
                }
            }
        });
    }

    /*
    管理通道
      */
    private void managerChannelListener(DeviceItem3Binding binding, int position) {
        // Wires the add and delete channel buttons of all four groups on every bind, so each
        // handler holds the current position.
        initGroupAddDelListener(binding.group1, 1, position);
        initGroupAddDelListener(binding.group2, 2, position);
        initGroupAddDelListener(binding.group3, 3, position);
        initGroupAddDelListener(binding.group4, 4, position);
    }

    /**
     * Linear search that returns the first record with this device id, or null when the list is
     * unset or has no such record. Every record must have a non-null device id.
     */
    private RealData_rcd getRealDataByDeviceId(String deviceId) {
        if (realDataList == null) {return null;}
        for (RealData_rcd realData_rcd : realDataList) {
            if (realData_rcd.getDeviceId().equals(deviceId)) {
                return realData_rcd;
            }
        }

        return null;
    }

    /**
     * Binds the group beans, and the channel beans of those groups, to the layouts chosen by group
     * and channel number. flushChannelRealData runs after this on each bind and binds every
     * channel again with its product id and IMEI.
     */
    private void assignGroupBean(DeviceItem3Binding holderBinding, int position) {
        List<GroupBean> groupBeans = qrInfoList.get(position).getGroupBeans();
        if (groupBeans == null) {
            return;
        }

        Integer privacyOpenVal = getPrivacyOpenVal(qrInfoList.get(position));
        NBDevice nbDevice = null;
        try {
            // nbDevice stays null when the row has no closing plate, and channels stamped in this
            // method then get a null IMEI.
            nbDevice = qrInfoList.get(position).getClosingPlateList().get(0).getNbDeviceList().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (GroupBean groupBean : groupBeans) {
            switch (groupBean.getGroupNum()){
                case 1:
                    holderBinding.group1.setGroupBean(groupBean);
                    if (groupBean.getChannels() !=null){
                        Iterator<ChannelBean> iterator = groupBean.getChannels().iterator();
                        if (iterator.hasNext()) {
                            ChannelBean channelBean = iterator.next();
                            if (qrInfoList.get(position).getPrivatemode() != null && privacyOpenVal != null && qrInfoList.get(position).getPrivatemode().intValue() == privacyOpenVal.intValue()) {
                                channelBean.setPrivacy(qrInfoList.get(position).getPrivatemode());
                            }
                            switch (channelBean.getChannelNum()){
                                case 1:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group1.inChannel1.setChannelBean(channelBean);
                                    break;
                                case 2:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group1.inChannel2.setChannelBean(channelBean);
                                    break;
                                case 3:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group1.inChannel3.setChannelBean(channelBean);
                                    break;
                                case 4:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group1.inChannel4.setChannelBean(channelBean);
                                    break;
                                case 5:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group1.inChannel5.setChannelBean(channelBean);
                                    break;
                                case 6:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group1.inChannel6.setChannelBean(channelBean);
                                    break;
                            }
                        }
                    }
                case 2:
                    holderBinding.group2.setGroupBean(groupBean);
                    holderBinding.group2.setGroupBean(groupBean);
                    if (groupBean.getChannels() !=null) {
                        Iterator<ChannelBean> iterator = groupBean.getChannels().iterator();
                        if (iterator.hasNext()) {
                            ChannelBean channelBean = iterator.next();
                            if (qrInfoList.get(position).getPrivatemode() != null && privacyOpenVal != null && qrInfoList.get(position).getPrivatemode().intValue() == privacyOpenVal.intValue()) {
                                channelBean.setPrivacy(qrInfoList.get(position).getPrivatemode());
                            }
                            switch (channelBean.getChannelNum()){
                                case 1:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group2.inChannel1.setChannelBean(channelBean);
                                    break;
                                case 2:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group2.inChannel2.setChannelBean(channelBean);
                                    break;
                                case 3:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group2.inChannel3.setChannelBean(channelBean);
                                    break;
                                case 4:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group2.inChannel4.setChannelBean(channelBean);
                                    break;
                                case 5:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group2.inChannel5.setChannelBean(channelBean);
                                    break;
                                case 6:
                                    channelBean.setImei(nbDevice == null ? null : nbDevice.getImei());
                                    holderBinding.group2.inChannel6.setChannelBean(channelBean);
                                    break;
                            }
                        }
                    }
                case 3:
                    holderBinding.group3.setGroupBean(groupBean);
                    holderBinding.group3.setGroupBean(groupBean);
                    if (groupBean.getChannels() !=null) {
                        for (ChannelBean channelBean : groupBean.getChannels()) {
                            switch (channelBean.getChannelNum()){
                                case 1:
                                    holderBinding.group3.inChannel1.setChannelBean(channelBean);
                                    break;
                                case 2:
                                    holderBinding.group3.inChannel2.setChannelBean(channelBean);
                                    break;
                                case 3:
                                    holderBinding.group3.inChannel3.setChannelBean(channelBean);
                                    break;
                                case 4:
                                    holderBinding.group3.inChannel4.setChannelBean(channelBean);
                                    break;
                                case 5:
                                    holderBinding.group3.inChannel5.setChannelBean(channelBean);
                                    break;
                                case 6:
                                    holderBinding.group3.inChannel6.setChannelBean(channelBean);
                                    break;
                            }
                        }
                    }
                    break;
                case 4:
                    holderBinding.group4.setGroupBean(groupBean);
                    holderBinding.group4.setGroupBean(groupBean);
                    if (groupBean.getChannels() !=null) {
                        for (ChannelBean channelBean : groupBean.getChannels()) {
                            switch (channelBean.getChannelNum()){
                                case 1:
                                    holderBinding.group4.inChannel1.setChannelBean(channelBean);
                                    break;
                                case 2:
                                    holderBinding.group4.inChannel2.setChannelBean(channelBean);
                                    break;
                                case 3:
                                    holderBinding.group4.inChannel3.setChannelBean(channelBean);
                                    break;
                                case 4:
                                    holderBinding.group4.inChannel4.setChannelBean(channelBean);
                                    break;
                                case 5:
                                    holderBinding.group4.inChannel5.setChannelBean(channelBean);
                                    break;
                                case 6:
                                    holderBinding.group4.inChannel6.setChannelBean(channelBean);
                                    break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The click flips the breaker's show-group flag and redraws the row, and groupShowHide turns
     * the flag into visibility on that rebind. The handler holds the bean and the position from
     * the time of this bind.
     */
    private void groupShowHideClick(DeviceItem3Binding binding, int position) {
        QRInfo_circuitBreaker circuitBreaker = qrInfoList.get(position);
        binding.includeCollector.tvShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circuitBreaker.setBShowGroup(!circuitBreaker.isBShowGroup());
                notifyItemChanged(position);
            }
        });
    }

    /**
     * While groups are hidden, the toggle shows the show icon and the group scroll area is gone.
     * While they are shown, it shows the hide icon and the area is visible. Bounds are set by hand
     * because setCompoundDrawables draws nothing without them, unlike
     * setCompoundDrawablesWithIntrinsicBounds.
     */
    private void groupShowHide(DeviceItem3Binding binding, QRInfo_circuitBreaker circuitBreaker, View view) {
        Drawable drawable = null;
        if (!circuitBreaker.isBShowGroup()) {
            drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.show);
            binding.includeCollector.tvShowHide.setTextColor(Color.parseColor("#33000000"));
            binding.horizontalScrollView2.setVisibility(View.GONE);
        }else{
            drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.hide);
            binding.includeCollector.tvShowHide.setTextColor(Color.parseColor("#000000"));
            binding.horizontalScrollView2.setVisibility(View.VISIBLE);
        }

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.includeCollector.tvShowHide.setCompoundDrawables(null, drawable, null,null);
    }

    /**
     * The arrow click flips the group's showChannel flag, treating null as hidden so that the
     * first click shows the channels, then redraws the row. When the breaker lacks this group, no
     * handler is set.
     */
    private void channelShowHidClick(DeviceItem3Binding binding, int i, int position){
        List<GroupBean> groupBeans = qrInfoList.get(position).getGroupBeans();
        if (groupBeans == null) {return;}
        GroupBean gg = null;
        for(GroupBean groupBean : groupBeans){
            if(groupBean.getGroupNum() == i) {
                gg = groupBean;
                break;
            }
        }
        if(gg == null){return;}

        switch (i) {
            case 1:
                GroupBean finalGg = gg;
                binding.group1.ivDirect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalGg.setShowChannel(finalGg.getShowChannel() == null ? true : !finalGg.getShowChannel());
                        notifyItemChanged(position);
                    }
                });
                break;
            case 2:
                GroupBean finalGg1 = gg;
                binding.group2.ivDirect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalGg1.setShowChannel(finalGg1.getShowChannel() == null ? true : !finalGg1.getShowChannel());
                        notifyItemChanged(position);
                    }
                });
                break;
            case 3:
                GroupBean finalGg2 = gg;
                binding.group3.ivDirect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalGg2.setShowChannel(finalGg2.getShowChannel() == null ? true : !finalGg2.getShowChannel());
                        notifyItemChanged(position);
                    }
                });
                break;
            case 4:
                GroupBean finalGg3 = gg;
                binding.group4.ivDirect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalGg3.setShowChannel(finalGg3.getShowChannel() == null ? true : !finalGg3.getShowChannel());
                        notifyItemChanged(position);
                    }
                });
                break;
        }
    }

    /**
     * Only the first group with number i is used, and its flag decides whether that group's
     * channel panel shows.
     */
    private void channelShowHide(ViewHolder holderBinding, int i, int position) {
        List<GroupBean> groupBeans = qrInfoList.get(position).getGroupBeans();
        if (groupBeans == null) {return;}
        GroupBean gg = null;
        for(GroupBean groupBean : groupBeans){
            if(groupBean.getGroupNum() == i) {
                gg = groupBean;
                break;
            }
        }
        if(gg == null){return;}
        switch (i) {
            case 1:
                dealChannelShowHide(gg, holderBinding.binding.group1.llChannel);
                break;
            case 2:
                dealChannelShowHide(gg, holderBinding.binding.group2.llChannel);
                break;
            case 3:
                dealChannelShowHide(gg, holderBinding.binding.group3.llChannel);
                break;
            case 4:
                dealChannelShowHide(gg, holderBinding.binding.group4.llChannel);
                break;
        }
    }

    /**
     * A null flag counts as hidden, which matches the first toggle click turning it to true.
     */
    private void dealChannelShowHide(GroupBean groupBean, LinearLayout llChannel) {
        if (groupBean.getShowChannel() != null && groupBean.getShowChannel()){
            llChannel.setVisibility(View.VISIBLE);
        }else{
            llChannel.setVisibility(View.GONE);
        }
    }

    /**
     * The arrow points up while the group's channels show and down while they are hidden. The
     * group number is compared with equals because i is boxed in this method.
     */
    private void dealChannelDirect(ViewHolder holder, Integer i, Integer position){
        //IsBShowGroup
        List<GroupBean> groupBeans =  qrInfoList.get(position).getGroupBeans();
        if (groupBeans == null) {return;}
        GroupBean gg = null;
        for(GroupBean groupBean : groupBeans){
            if(groupBean.getGroupNum() .equals(i)) {
                gg = groupBean;
                break;
            }
        }
        if(gg == null){return;}

        Drawable drawable = null;
        if (gg.getShowChannel() != null && gg.getShowChannel()){
            drawable = ContextCompat.getDrawable(holder.view.getContext(), R.drawable.arrow_up);
        }else{
            drawable = ContextCompat.getDrawable(holder.view.getContext(), R.drawable.arrow_down);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (i) {
            case  1:
                holder.binding.group1.ivDirect.setImageDrawable(drawable);
                break;
            case  2:
                holder.binding.group2.ivDirect.setImageDrawable(drawable);
                break;
            case  3:
                holder.binding.group3.ivDirect.setImageDrawable(drawable);
                break;
            case   4:
                holder.binding.group4.ivDirect.setImageDrawable(drawable);
                break;
        }
    }

    /**
     * Hides the whole group scroll area, plus each group row and its channel panel. It is used
     * only for a newly created holder.
     */
    private void hideAllGroup(DeviceItem3Binding binding) {
        binding.horizontalScrollView2.setVisibility(View.GONE);

        binding.group1.llGroup.setVisibility(View.GONE);
        binding.group1.llChannel.setVisibility(View.GONE);

        binding.group2.llGroup.setVisibility(View.GONE);
        binding.group2.llChannel.setVisibility(View.GONE);

        binding.group3.llGroup.setVisibility(View.GONE);
        binding.group3.llChannel.setVisibility(View.GONE);

        binding.group4.llGroup.setVisibility(View.GONE);
        binding.group4.llChannel.setVisibility(View.GONE);
    }

    /**
     * The labels are reset, and each group row's visibility follows one bit of groupMask: 1 for
     * group 1, 2 for group 2, 4 for group 3 and 8 for group 4. A mask of 5 shows groups 1 and 3,
     * and null hides all four.
     */
    private void showHideSubGroup(DeviceItem3Binding binding, Integer groupMask) {
        binding.group1.tvName.setText("分组1:");
        binding.group2.tvName.setText("分组2:");
        binding.group3.tvName.setText("分组3:");
        binding.group4.tvName.setText("分组4:");

        if (groupMask == null){
            binding.group1.llGroup.setVisibility(View.GONE);

            binding.group2.llGroup.setVisibility(View.GONE);

            binding.group3.llGroup.setVisibility(View.GONE);

            binding.group4.llGroup.setVisibility(View.GONE);
        }else{
            if ((groupMask & 1) == 0){
                binding.group1.llGroup.setVisibility(View.GONE);
            }else{
                binding.group1.llGroup.setVisibility(View.VISIBLE);
            }

            if ((groupMask & 2) == 0){
                binding.group2.llGroup.setVisibility(View.GONE);
            }else{
                binding.group2.llGroup.setVisibility(View.VISIBLE);
            }

            if ((groupMask & 4) == 0){
                binding.group3.llGroup.setVisibility(View.GONE);
            }else{
                binding.group3.llGroup.setVisibility(View.VISIBLE);
            }

            if ((groupMask & 8) == 0){
                binding.group4.llGroup.setVisibility(View.GONE);
            }else{
                binding.group4.llGroup.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Indexes at or past channelMask's length count as null. With a GROUP_COUNT of 2, for example,
     * every channel of groups 3 and 4 is hidden.
     */
    private void showHideChannel(DeviceItem3Binding binding, Integer[] channelMask){
        int len = 0;
        if (channelMask != null) { len = channelMask.length; }
        Integer v0 = len > 0 ? channelMask[0] : null;
        dealChannel(binding.group1.llChannel1, binding.group1.inChannel1.tvNumber, v0, 0);
        dealChannel(binding.group1.llChannel2, binding.group1.inChannel2.tvNumber, v0, 1);
        dealChannel(binding.group1.llChannel3, binding.group1.inChannel3.tvNumber, v0, 2);
        dealChannel(binding.group1.llChannel4, binding.group1.inChannel4.tvNumber, v0, 3);
        dealChannel(binding.group1.llChannel5, binding.group1.inChannel5.tvNumber, v0, 4);
        dealChannel(binding.group1.llChannel6, binding.group1.inChannel6.tvNumber, v0, 5);

        Integer v1 = len > 1 ? channelMask[1] : null;
        dealChannel(binding.group2.llChannel1, binding.group2.inChannel1.tvNumber, v1, 0);
        dealChannel(binding.group2.llChannel2, binding.group2.inChannel2.tvNumber, v1, 1);
        dealChannel(binding.group2.llChannel3, binding.group2.inChannel3.tvNumber, v1, 2);
        dealChannel(binding.group2.llChannel4, binding.group2.inChannel4.tvNumber, v1, 3);
        dealChannel(binding.group2.llChannel5, binding.group2.inChannel5.tvNumber, v1, 4);
        dealChannel(binding.group2.llChannel6, binding.group2.inChannel6.tvNumber, v1, 5);

        Integer v2 = len > 2 ? channelMask[2] : null;
        dealChannel(binding.group3.llChannel1, binding.group3.inChannel1.tvNumber, v2, 0);
        dealChannel(binding.group3.llChannel2, binding.group3.inChannel2.tvNumber, v2, 1);
        dealChannel(binding.group3.llChannel3, binding.group3.inChannel3.tvNumber, v2, 2);
        dealChannel(binding.group3.llChannel4, binding.group3.inChannel4.tvNumber, v2, 3);
        dealChannel(binding.group3.llChannel5, binding.group3.inChannel5.tvNumber, v2, 4);
        dealChannel(binding.group3.llChannel6, binding.group3.inChannel6.tvNumber, v2, 5);

        Integer v3 = len > 3 ? channelMask[3] : null;
        dealChannel(binding.group4.llChannel1, binding.group4.inChannel1.tvNumber, v3, 0);
        dealChannel(binding.group4.llChannel2, binding.group4.inChannel2.tvNumber, v3, 1);
        dealChannel(binding.group4.llChannel3, binding.group4.inChannel3.tvNumber, v3, 2);
        dealChannel(binding.group4.llChannel4, binding.group4.inChannel4.tvNumber, v3, 3);
        dealChannel(binding.group4.llChannel5, binding.group4.inChannel5.tvNumber, v3, 4);
        dealChannel(binding.group4.llChannel6, binding.group4.inChannel6.tvNumber, v3, 5);
    }

    /**
     * Shows the channel row when bit channelIndex of the mask is set. With a mask of 5, indexes 0
     * and 2 show and index 1 hides. The label is set to channelIndex+1 as text in every case, for
     * example "3" for index 2, whether or not the row shows.
     */
    private void dealChannel(View channel, TextView number, Integer channelMsk, Integer channelIndex) {
        if (channelMsk != null && (channelMsk & (1 << channelIndex)) != 0) {
            channel.setVisibility(View.VISIBLE);
        } else {
            channel.setVisibility(View.GONE);
        }
        number.setText(channelIndex + 1 + "");
    }

    /**
     * Callbacks for the screen that owns the adapter. Refresh requests are sent after the adapter
     * has set BFlush, and the screen reports results back through flushFinish. The is...Influshing
     * callbacks fire when the user clicks again while a refresh is still pending.
     */
    public interface ClickListener {
        //辅助分组刷新
        void flushGroupData(NBDevice nbDevice, List<GroupBean> groupBeans, Integer groupPos, Integer flushType);

        void isOwnInflushing(NBDevice nbDevice);

        void isGroupInflushing(NBDevice nbDevice, GroupBean groupBean);

        //本体刷新
        void flushOwnData(NBDevice nbDevice);

        //添加辅助分组
        void addGroup(QRInfo_circuitBreaker qrInfoBean);

        //删除辅助分组
        void delGroup(QRInfo_circuitBreaker qrInfoBean);

        //添加通道
        void addChannel(GroupBean groupBean);

        //删除通道
        void delChannel(GroupBean groupBean);

        //错误通知
        void onError(String msg);
    }


    /**
     * Keeps the row binding and its root view. The binding constructor delegates to the view
     * constructor, so view is the binding's root whenever the holder is built from a binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        DeviceItem3Binding binding;
        View view;
        public ViewHolder(DeviceItem3Binding binding){
            this(binding.getRoot());
            this.binding = binding;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

    }
}
