/*
 * Shows real-time data for the circuit breakers of one product, on a page with no room plus one
 * page per room of the current family, and drives refresh commands for each device and each group
 * channel. The breaker list comes from the application, and the service, property and report lists
 * arrive as JSON extras. The presenter sends commands and group or channel edits, and its
 * callbacks update the shared breaker list, the DeviceList3Adapter and every RealInfoFragment
 * page. Command results arrive over EventBus and pass dealCheck; dealResponse then either starts
 * the next group channel read or ends the refresh. A main-looper handler runs real-data polls
 * (message 0), online/offline events (1) and list filtering (2) one after another.
 */
package net.dalvovel.duobao.activity.NB2;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.dalvovel.customdialog.bean.FamilyBean;
import net.dalvovel.customdialog.custom1.dialog.ActionListenerAdapter;
import net.dalvovel.customdialog.custom1.dialog.ChannelDialog;
import net.dalvovel.customdialog.custom1.dialog.GroupDialog;
import net.dalvovel.customdialog.custom3.CustomPopupWindow;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.MyPagerAdapter2;
import net.dalvovel.duobao.adapter.recycler.DeviceList3Adapter;
import net.dalvovel.duobao.databinding.ActivityRealInfo3Binding;
import net.dalvovel.duobao.fragment.RealInfoFragment;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.SoftKeyBoardListener;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.ViewFindUtils;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.RealData_rcdRspResult;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.command.CreateCommandReqBody;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.device.EnumNewStatus;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.ChannelBeanRspResult;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.collector.GroupBeanRspResult;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.report.DataReport;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealInfo3Activity extends BaseActivity implements View.OnClickListener {

    ActivityRealInfo3Binding binding;
    /**
     * Set in createPresenter. It is compared as text with the product id of incoming command
     * messages, and it is used to look up the current family and the family list.
     */
    String productId;
    /**
     * Built in onCreate from the product's families; onClick opens it from the position label.
     */
    CustomPopupWindow positionPopupWindow;
    /**
     * Current family, reread in each InitTabLayout call. Null means no family is selected, and
     * then every breaker goes on the single page.
     */
    Family family;
    /**
     * Online filter set by the radio group: 3 shows all, 2 offline, 1 online.
     * updateFamilyDeviceList compares any other value directly with a device's net status.
     */
    int deviceNetStatus;
    /**
     * Position 0 is the page with no room, then one page per room of the current family in room
     * order, so a tab position is also an index into this list.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Created on the first InitTabLayout call; later calls hand it the new page list and family.
     */
    MyPagerAdapter2 pageAdapter;

    /**
     * Services decoded from the serviceInfoList extra and searched by flag in
     * getServiceInfoByFlag; it stays null when the extra is the text null.
     */
    public List<ServiceInfo> serviceInfoList;
    List<PropertyInfo> propertyListList;
    /**
     * Reports decoded from the dataReportList extra; updateRecycler hands them to the adapter.
     */
    List<DataReport> dataReportList;
    /**
     * Latest result from showRealDataRCD, pushed to the adapter and to every page.
     */
    List<RealData_rcd> realDataList;
    /**
     * Breakers taken from the application in onCreate. Group and channel edits, net status changes
     * and the result of finishActivity all work on this list.
     */
    List<QRInfo_circuitBreaker> qrInfoList;

    /**
     * Service flags matched against ServiceInfo.getServiceFlag: an own-data read, and
     * single-channel or three-channel reads for group channels.
     */
    final String SINGLE_REALDATA_OWN = "rd_real1";
    final String THREE_REALDATA_OWN = "rd_real";
    final String SINGLE_REALDATA_CH = "rd_real1ch";
    final String THREE_REALDATA_CH = "rd_real3ch";


    final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
            .create();

    /**
     * Every command on this screen goes through here. Callers read the TTL from an integer
     * resource and pass params as strings in property order.
     */
    private void CreateCommand(ServiceInfo serviceInfo, String deviceId, Long TTL, Object params) {
        presenter.createCommand(null, serviceInfo, deviceId, TTL, params);
    }

    /**
     * Maps group number to name for the group dialog. The TreeMap keeps numbers ascending, a
     * repeated number keeps the last name, and a null list gives an empty map.
     */
    private TreeMap<Integer, String> packageGroupBeansMap(List<GroupBean> groupBeans) {
        TreeMap<Integer, String> map = new TreeMap<>();
        if (groupBeans != null) {
            for (GroupBean bean : groupBeans) {
                map.put(bean.getGroupNum(), bean.getGroupName());
            }
        }
        return map;
    }

    /**
     * Same as packageGroupBeansMap, for channel numbers and names.
     */
    private TreeMap<Integer, String> packageChannelBeansMap(List<ChannelBean> channelBeans) {
        TreeMap<Integer, String> map = new TreeMap<>();
        if (channelBeans != null) {
            for (ChannelBean bean : channelBeans) {
                map.put(bean.getChannelNum(), bean.getChannelName());
            }
        }
        return map;
    }

    /**
     * Sorts the group's channels in place, then picks the service for the channel at position
     * index. The last channel, or one whose next channel number is neither 1 nor 2 higher, gets
     * the single-channel service; otherwise it gets the three-channel one. Example with channels
     * 1, 2, 5: index 0 sees 2 = 1 + 1 and picks three-channel; index 1 sees 5, which is neither 3
     * nor 4, and picks single; index 2 is last and picks single. index must be a valid position in
     * a non-null list.
     */
    private ServiceInfo getServiceByGroup(GroupBean groupBean, int index) {
        List<ChannelBean> channelBeans = groupBean.getChannels();
        Collections.sort(channelBeans);
        ServiceInfo info = null;
        if (channelBeans.size() - index == 1) {
            info = getServiceInfoByFlag(SINGLE_REALDATA_CH);
        } else {
            Integer num = channelBeans.get(index).getChannelNum();
            if (num.equals(channelBeans.get(index + 1).getChannelNum() - 1)
                    || channelBeans.get(index).getChannelNum().equals(channelBeans.get(index + 1).getChannelNum() - 2)) {
                info = getServiceInfoByFlag(THREE_REALDATA_CH);
            } else {
                info = getServiceInfoByFlag(SINGLE_REALDATA_CH);
            }
        }
        return info;
    }


    /**
     * Reads the breaker's own data with one command on the own-data service. Params follow the
     * service's property order: a ch property gets 1, an fztime property gets 0, and any other
     * property adds nothing. The reply comes back through EventBus into dealResponse, where for
     * non-SD products a ch of 1 is not above 3 and takes the plain success path.
     */
    public void flushOwnData(NBDevice device) {
        ServiceInfo serviceInfo = getServiceInfoByFlag(SINGLE_REALDATA_OWN);
        if (serviceInfo != null) {
            List<String> params = new ArrayList<>();
            for (PropertyInfo property : serviceInfo.getProperties()) {
                if ("ch".equals(property.getPropertyFlag())) {
                    params.add("1");
                } else if ("fztime".equals(property.getPropertyFlag())) {
                    params.add("0");
                }
            }
            CreateCommand(serviceInfo, device.getDeviceId(), Long.valueOf(getResources().getInteger(R.integer.TTL_realData)), params);
        } else {
            Toast.makeText(this, "服务不合法", Toast.LENGTH_SHORT).show();
            // No command is sent, so the breaker's refresh ends here.
            getQRInfoByDeviceId(device.getDeviceId()).setBFlush(false);
            notifyDataSetChanged(getQRInfoByDeviceId(device.getDeviceId()), curRoom);
        }
    }

    /**
     * Product id text of the SD breaker. onCreate picks the normal or the beta resource by package
     * name. SD devices get all of a group's channel reads at once and no chained reads.
     */
    private String smartBreaker_SD;


    /**
     * For the SD breaker, sends one own-data command for every channel of the chosen group right
     * away, with no chaining. Channels are sorted by number first, so the commands go out in
     * channel order. Only the first group with a matching number is used.
     */
    public void flushGroupData_SD(NBDevice device, List<GroupBean> groupBeans, Integer groupNum) {
        ServiceInfo serviceInfo = null;
        serviceInfo = getServiceInfoByFlag(SINGLE_REALDATA_OWN);
        if (serviceInfo == null) {
            Toast.makeText(this, "服务’" + SINGLE_REALDATA_OWN + "‘不支持", Toast.LENGTH_SHORT).show();
            // No command is sent, so the group's refresh ends here.
            for (GroupBean bean : groupBeans) if (bean.getGroupNum().intValue() == groupNum.intValue()) bean.setBFlush(false);
            notifyDataSetChanged(getQRInfoByDeviceId(device.getDeviceId()), curRoom);
            return;
        }
        for (GroupBean bean : groupBeans) {
            if (bean.getGroupNum().intValue() != groupNum.intValue()) continue;
            Collections.sort(bean.getChannels(), new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean o1, ChannelBean o2) {
                    return o1.getChannelNum() - o2.getChannelNum();
                }
            });
            for (ChannelBean channel : bean.getChannels()) {
                // Address formula: group 2, channel 3 gives 6 + 3 + 3 = 12. With channel numbers
                // from 1, group 1 spans 4 to 9 and group 2 spans 10 to 15, the ranges dealResponse
                // maps back with (ch - 4) / 6 + 1.
                int channelAddr = (groupNum - 1) * 6 + 3 + channel.getChannelNum();
                List<String> params = new ArrayList<>();
                for (PropertyInfo property : serviceInfo.getProperties()) {
                    if ("ch".equals(property.getPropertyFlag())) {
                        params.add(channelAddr + "");
                    } else if ("fztime".equals(property.getPropertyFlag())) {
                        params.add("0");
                    }
                }

                System.out.println("1.获取通道数据：" + params.toString() + "\n" + serviceInfo.toString());
                // Marks this channel in the adapter as refreshing, by device, group number and
                // channel id, before its command goes out.
                adapter.setChannelRefreshing(device.getDeviceId(), groupNum, channel.getId());
                CreateCommand(serviceInfo, device.getDeviceId(), Long.valueOf(getResources().getInteger(R.integer.TTL_realData)), params);
            }
            break;
        }
    }

    /**
     * Reads one channel of a group: the channel at position channelIndex in the group's sorted
     * channel list. dealResponse calls this again with the next position, so a group refresh is a
     * chain of single commands, each started by the previous result.
     */
    public void flushGroupData(NBDevice device, List<GroupBean> groupBeans, Integer groupNum, Integer channelIndex) {
        ServiceInfo serviceInfo = null;
        for (GroupBean bean : groupBeans) {
            if (bean.getGroupNum().intValue() != groupNum.intValue()) continue;
            Collections.sort(bean.getChannels());
            // A group with no channels sends nothing.
            if (bean.getChannels() == null || bean.getChannels().size() == 0) break;
            if (getResources().getString(R.string.智能采集断路器SD).equals(device.getProductId().toString()) ||
                    getResources().getString(R.string.智能采集断路器SD_beta).equals(device.getProductId().toString())
                    ) {
                // The two SD product id resources always use the own-data service here; other
                // products choose between single and three-channel in getServiceByGroup.
                serviceInfo = getServiceInfoByFlag(SINGLE_REALDATA_OWN);
            } else {
                serviceInfo = getServiceByGroup(bean, channelIndex);
            }
            if (serviceInfo == null) {
                Toast.makeText(this, "服务不存在", Toast.LENGTH_SHORT).show();
                // No command is sent, so the group's refresh ends here.
                bean.setBFlush(false);
                notifyDataSetChanged(getQRInfoByDeviceId(device.getDeviceId()), curRoom);
                return;
            }
            // Example: group 1, channel number 2 gives 0 + 3 + 2 = 5, and from a reply with ch 5
            // dealResponse finds group (5 - 4) / 6 + 1 = 1 again.
            int channelAddr = (groupNum - 1) * 6 + 3 + bean.getChannels().get(channelIndex).getChannelNum();
            List<Object> params = new ArrayList<>();
            for (PropertyInfo property : serviceInfo.getProperties()) {
                if ("ch".equals(property.getPropertyFlag())) {
                    params.add(channelAddr + "");
                } else if ("fztime".equals(property.getPropertyFlag())) {
                    params.add("0");
                }
            }
            System.out.println("2.获取通道数据：" + params.toString() + "\n" + serviceInfo.toString());
            CreateCommand(serviceInfo, device.getDeviceId(), Long.valueOf(getResources().getInteger(R.integer.TTL_realData)), params);
            // Only the first group with this number is read.
            break;
        }
    }


    /**
     * Opens the group dialog in add/update mode, with the existing groups as number-to-name
     * entries and the GROUP_COUNT resource as limit. The dialog only sends requests to the
     * presenter; the breaker's list changes when addGroupBeanRsp or updateGroupBeanRsp arrives.
     */
    public void addGroup(QRInfo_circuitBreaker qrInfo) {
        List<GroupBean> groupBeans = qrInfo.getGroupBeans();
        GroupDialog.newInstance(0, false,
                getResources().getInteger(R.integer.GROUP_COUNT),
                packageGroupBeansMap(groupBeans),
                new ActionListenerAdapter() {
                    @Override
                    public void onError(int code, String err) {
                        if (code < 0) {
                            Toast.makeText(RealInfo3Activity.this, err, Toast.LENGTH_SHORT).show();
                        } else {
                            System.out.println(code + ": " + err);
                        }
                    }

                    @Override
                    public void onAddGroup(Integer newGroupNum, String newGroupName) {
                        // The new group is linked to this breaker by the breaker's id.
                        GroupBean newBean = new GroupBean(newGroupNum, newGroupName, qrInfo.getId());
                        presenter.addGroupBean(newBean);
                    }

                    @Override
                    public void onUpdateGroup(Integer newGroupNum, String newGroupName) {
                        // An update matches an existing group by number. An unchanged name sends
                        // nothing, and a number with no group sends nothing. Otherwise the
                        // existing id is copied so that the request targets that group.
                        GroupBean newBean = new GroupBean(newGroupNum, newGroupName, qrInfo.getId());
                        for (GroupBean bean : groupBeans) {
                            if (bean.getGroupNum().equals(newGroupNum)) {
                                if (newGroupName.equals(bean.getGroupName())) return;
                                newBean.setId(bean.getId());
                                presenter.updateGroupBean(newBean);
                                break;
                            }
                        }
                    }
                }
        ).show(getSupportFragmentManager(), "group");
    }

    /**
     * With no groups only a toast is shown. Otherwise the dialog opens in delete mode, and the
     * chosen number is resolved to the group's id, which is sent with the breaker id.
     */
    public void delGroup(QRInfo_circuitBreaker qrInfo) {
        List<GroupBean> groupBeans = qrInfo.getGroupBeans();
        if (groupBeans == null || groupBeans.size() == 0) {
            Toast.makeText(this, "当前没有分组", Toast.LENGTH_SHORT).show();
            return;
        }
        GroupDialog.newInstance(0, true,
                getResources().getInteger(R.integer.GROUP_COUNT),
                packageGroupBeansMap(groupBeans),
                new ActionListenerAdapter() {
                    @Override
                    public void onError(int code, String err) {
                        if (code < 0) {
                            Toast.makeText(RealInfo3Activity.this, err, Toast.LENGTH_SHORT).show();
                        } else {
                            System.out.println(code + ": " + err);
                        }
                    }

                    @Override
                    public void onDeleteGroup(Integer delNum) {
                        for (GroupBean bean : qrInfo.getGroupBeans()) {
                            if (bean.getGroupNum().equals(delNum)) {
                                presenter.delGroupBean(qrInfo.getId(), bean.getId());
                                break;
                            }
                        }
                    }
                }
        ).show(getSupportFragmentManager(), "group");
    }

    /**
     * Same flow as addGroup, for the channels of one group, with the CHANNEL_COUNT resource as
     * limit. New channels are linked to the group by the group's id; the list changes in
     * addChannelBeanRsp.
     */
    public void addChannel(GroupBean groupBean) {
        List<ChannelBean> channelBeans = groupBean.getChannels();
        ChannelDialog.newInstance(0, false,
                getResources().getInteger(R.integer.CHANNEL_COUNT),
                packageChannelBeansMap(channelBeans),
                new ActionListenerAdapter() {
                    @Override
                    public void onError(int code, String err) {
                        if (code < 0) {
                            Toast.makeText(RealInfo3Activity.this, err, Toast.LENGTH_SHORT).show();
                        } else {
                            System.out.println(code + ": " + err);
                        }
                    }

                    @Override
                    public void onAddChannel(Integer newChannelNum, String newChannelName) {
                        ChannelBean newBean = new ChannelBean(newChannelNum, newChannelName, groupBean.getId());
                        presenter.addChannelBean(newBean);
                        System.out.println("添加通道：" + "circuitBreakID " + groupBean.getCircuitBreaker().getId()
                                + ", groupNum " + groupBean.getGroupNum() + ", channelNum " + newChannelNum + ", " + newChannelName);
                    }

                    @Override
                    public void onUpdateChannel(Integer newChannelNum, String newChannelName) {
                        System.out.println("更新通道：" + newChannelNum + ", " + newChannelName);
                        // Matched by channel number. An unchanged name sends nothing, and a number
                        // with no channel sends nothing.
                        ChannelBean newBean = new ChannelBean(newChannelNum, newChannelName, groupBean.getId());
                        for (ChannelBean bean : groupBean.getChannels()) {
                            if (bean.getChannelNum().equals(newChannelNum)) {
                                if (bean.getChannelName().equals(newChannelName)) return;
                                newBean.setId(bean.getId());
                                presenter.updateChannelBean(newBean);
                                break;
                            }
                        }

                    }
                }
        ).show(getSupportFragmentManager(), "channel");
    }

    /**
     * With no channels only a toast is shown. Otherwise the chosen number is resolved to the
     * channel id, and that id is sent with the group id.
     */
    public void delChannel(GroupBean groupBean) {
        List<ChannelBean> channelBeans = groupBean.getChannels();
        if (channelBeans == null || channelBeans.size() == 0) {
            Toast.makeText(this, "当前没有通道", Toast.LENGTH_SHORT).show();
            return;
        }
        ChannelDialog.newInstance(0, true,
                getResources().getInteger(R.integer.CHANNEL_COUNT),
                packageChannelBeansMap(channelBeans),
                new ActionListenerAdapter() {
                    @Override
                    public void onError(int code, String err) {
                        if (code < 0) {
                            Toast.makeText(RealInfo3Activity.this, err, Toast.LENGTH_SHORT).show();
                        } else {
                            System.out.println(code + ": " + err);
                        }
                    }

                    @Override
                    public void onDeleteChannel(Integer delNum) {
                        for (ChannelBean bean : groupBean.getChannels()) {
                            if (bean.getChannelNum().equals(delNum)) {
                                presenter.delChannelBean(groupBean.getId(), bean.getId());
                                break;
                            }
                        }
                        // This log line runs even when no channel matched the number.
                        System.out.println("删除通道：" + "circuitBreakID " + groupBean.getCircuitBreaker().getId()
                                + ", groupNum " + groupBean.getGroupNum() + ", channelNum " + delNum);
                    }
                }
        ).show(getSupportFragmentManager(), "channel");
    }

    /**
     * Callbacks from the row adapter. Refresh requests, in-progress notices, group and channel
     * edits and adapter errors are all routed to this activity.
     */
    DeviceList3Adapter.ClickListener clickListener = new DeviceList3Adapter.ClickListener() {
        @Override
        public void flushOwnData(NBDevice nbDeviceBean) {
            RealInfo3Activity.this.flushOwnData(nbDeviceBean);
        }
        // The SD product id text is parsed as a long and compared with the device's product id. SD
        // devices go to the read of all channels at once; other devices go to the chained read
        // starting at the given position.
        @Override
        public void flushGroupData(NBDevice nbDeviceBean, List<GroupBean> groupBeans, Integer groupNum, Integer channelNum) {
            //1.获取实时数据服务 2.1个ch值或多个
            if (Long.parseLong(smartBreaker_SD) == nbDeviceBean.getProductId()) {
                RealInfo3Activity.this.flushGroupData_SD(nbDeviceBean, groupBeans, groupNum);
            } else {
                RealInfo3Activity.this.flushGroupData(nbDeviceBean, groupBeans, groupNum, channelNum);
            }
        }

        @Override
        public void isOwnInflushing(NBDevice nbDeviceBean) {
            Toast.makeText(RealInfo3Activity.this, "「" + nbDeviceBean.getDeviceName() + "」正在更新中...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void isGroupInflushing(NBDevice nbDeviceBean, GroupBean groupBean) {
            Toast.makeText(RealInfo3Activity.this, "「" + nbDeviceBean.getDeviceName() + ":" + groupBean.getGroupName() + "」正在更新中...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void addGroup(QRInfo_circuitBreaker qrInfo) {
            RealInfo3Activity.this.addGroup(qrInfo);
        }

        @Override
        public void delGroup(QRInfo_circuitBreaker qrInfo) {
            RealInfo3Activity.this.delGroup(qrInfo);
        }

        @Override
        public void addChannel(GroupBean groupBean) {
            RealInfo3Activity.this.addChannel(groupBean);
        }

        @Override
        public void delChannel(GroupBean groupBean) {
            RealInfo3Activity.this.delChannel(groupBean);
        }

        @Override
        public void onError(String errText) {
            Toast.makeText(RealInfo3Activity.this, errText, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Row adapter created in onCreate with the GROUP_COUNT resource; it gets the same updates as
     * the pages.
     */
    DeviceList3Adapter adapter;

    /**
     * Rebuilds the pages for the current family. Old pages are destroyed and their breaker lists
     * emptied; then a page with no room is added first, followed by one page per room. Each
     * breaker is added to every page it belongs on, and only then is the pager adapter created or
     * given the new list and the tab layout bound to the pager.
     */
    private void InitTabLayout() {
        if (pageAdapter != null) {
            // Runs only when pages remain from an earlier call. Each page's breaker list is
            // cleared before the page leaves mFragments.
            for (int i = 0; i < pageAdapter.getCount(); i++) {
                pageAdapter.destroyItem(null, i, pageAdapter.getItem(i));
            }
            while (mFragments.size() > 0) {
                ((RealInfoFragment) mFragments.get(0)).getQrInfoList().clear();
                mFragments.remove(mFragments.get(0));
            }
            mFragments.clear();
        }
        BaseFragment fragment = BaseFragment.getInstance(RealInfoFragment.class);
        mFragments.add(fragment);
        // This also refreshes the family field that updateFamilyDeviceList reads.
        family = AppConfigUtils.getInstance(this).getCurFamily(productId);
        if (family != null && family.getRooms() != null) {
            for (Room room : family.getRooms()) {
                RealInfoFragment anotherFragment = (RealInfoFragment) BaseFragment.getInstance(RealInfoFragment.class);
                anotherFragment.setRoom(room);
                mFragments.add(anotherFragment);
            }
        }
        //分组 房间
        if (qrInfoList != null) {
            for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                for (BaseFragment anotherFragement : mFragments) {
                    RealInfoFragment realinfoFragement = (RealInfoFragment) anotherFragement;
                    Room room = realinfoFragement.getRoom();
                    // A breaker of the current family goes on the no-room page and on its own
                    // room's page. With no family, every breaker goes on every page, and then the
                    // no-room page is the only one.
                    if (family != null && qrInfo.getFamily() != null && qrInfo.getFamily().getId().intValue() == family.getId().intValue()
                            && (room == null || (qrInfo.getRoom() != null && qrInfo.getRoom().getId().intValue() == room.getId().intValue()))) {
                        realinfoFragement.addList(qrInfo);
                    } else if (family == null) {
                        realinfoFragement.addList(qrInfo);
                    } else if (room != null && qrInfo.getUserAsShare() != null) {
                        // Otherwise, a breaker shared with the logged-in user shows only on the
                        // room page whose id matches that user's share room within the current
                        // family.
                        for (User user : qrInfo.getUserAsShare()) {
                            if (user.getId().intValue() == ((JtdlApplication) getApplication()).userInfo.getId().intValue()
                                    && user.getShareFamilyId() != null && user.getShareFamilyId().intValue() == family.getId().intValue()
                                    && user.getShareRoomId() != null && user.getShareRoomId().intValue() == room.getId().intValue()) {
                                realinfoFragement.addList(qrInfo);
                                break;
                            }
                        }
                    }
                }
            }
        }

        final View decorView = getWindow().getDecorView();
        final ViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
        /** 使用适配器将ViewPager与Fragment绑定在一起 */
        if (pageAdapter == null) {
            // The pager adapter is made once; later calls give it the new page list and family.
            pageAdapter = new MyPagerAdapter2(getSupportFragmentManager(), mFragments, family);
        } else {
            pageAdapter.setData(mFragments, family);
        }
        vp.setAdapter(pageAdapter);
        /** 将ViewPager与TabLayout绑定 */
        SlidingTabLayout tabLayout_1 = ViewFindUtils.find(decorView, R.id.tl_1);
        tabLayout_1.setViewPager(vp);

        tabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // curRoom becomes the room of the selected page; page 0 was given no room.
                curRoom = ((RealInfoFragment) mFragments.get(position)).getRoom();

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }


    /**
     * Room of the selected tab. Its id, or null, is passed to the pages when signals, redraws and
     * finished refreshes are sent out.
     */
    private Room curRoom = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // Extras are read before super.onCreate. Each list arrives as a JSON array, and the text
        // null means no list was sent.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            qrInfoList = ((JtdlApplication) getApplication()).getQrInfoList();

            Gson gson = new Gson();
            String json_dataReportList = bundle.getString("dataReportList");
            if (!"null".equals(json_dataReportList)) {
                // Gson turns the items of a plain List into LinkedTreeMap objects, so each item is
                // written back to JSON and parsed again as its own class.
                List<LinkedTreeMap> list = (List<LinkedTreeMap>) gson.fromJson(json_dataReportList, List.class);
                dataReportList = new ArrayList<>();
                for (LinkedTreeMap linkedTreeMap : list) {
                    DataReport dataReport = new Gson().fromJson(new Gson().toJson(linkedTreeMap), DataReport.class);
                    dataReportList.add(dataReport);
                }
            }

            String json_propertyListList = bundle.getString("propertyListList");
            if (!"null".equals(json_propertyListList)) {
                List<LinkedTreeMap> list = (List<LinkedTreeMap>) gson.fromJson(json_propertyListList, List.class);
                propertyListList = new ArrayList<>();
                for (LinkedTreeMap linkedTreeMap : list) {
                    PropertyInfo propertyInfo = new Gson().fromJson(new Gson().toJson(linkedTreeMap), PropertyInfo.class);
                    propertyListList.add(propertyInfo);
                }
            }

            String json_serviceInfoList = bundle.getString("serviceInfoList");
            if (!"null".equals(json_serviceInfoList)) {
                List<LinkedTreeMap> list = (List<LinkedTreeMap>) gson.fromJson(json_serviceInfoList, List.class);
                serviceInfoList = new ArrayList<>();
                for (LinkedTreeMap linkedTreeMap : list) {
                    ServiceInfo serviceInfo = new Gson().fromJson(new Gson().toJson(linkedTreeMap), ServiceInfo.class);
                    serviceInfoList.add(serviceInfo);
                }
            }
        }

        // The extras bundle, not savedInstanceState, is passed to super.onCreate.
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_info_3);

        // Package names containing beta use the beta SD product id.
        if (this.getApplicationInfo().packageName.contains("beta")) {
            smartBreaker_SD = getResources().getString(R.string.智能采集断路器SD_beta);
        } else {
            smartBreaker_SD = getResources().getString(R.string.智能采集断路器SD);
        }
        onKeyBoardListener();
        // The field starts without focus; filterDeviceHandle clears focus again after each filter.
        binding.etFilterKey.clearFocus();
        binding.etFilterKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, send, done or an Enter key-down hides the keyboard and refilters.
                // Returning true consumes the action; other actions get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    //处理事件
                    InputMethodManager imm = (InputMethodManager) getSystemService(RealInfo3Activity.this.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.etFilterKey.getWindowToken(), 0);
                    filterDeviceHandle(null);
                    return true;
                }
                return false;
            }
        });
        // Starts on the all-devices button, which matches deviceNetStatus 3.
        binding.rgOnoff.check(R.id.rb_all);
        deviceNetStatus = 3;
        binding.rgOnoff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each change refilters at once with the current search text.
                switch (checkedId) {
                    case R.id.rb_all:
                        deviceNetStatus = 3;
                        break;
                    case R.id.rb_offline:
                        deviceNetStatus = 2;
                        break;
                    case R.id.rb_online:
                        deviceNetStatus = 1;
                        break;
                    default:
                        break;
                }
                filterDeviceHandle(null);
            }
        });

        // 位置选择
        Family curFamily = AppConfigUtils.getInstance(this).getCurFamily(productId);
        // The label shows the current family's name, or the unselected text when there is none.
        TextView tvPosition = findViewById(R.id.tv_position);
        if (curFamily != null) {
            tvPosition.setVisibility(View.VISIBLE);
            tvPosition.setText(curFamily.getName());
        } else {
            tvPosition.setVisibility(View.VISIBLE);
            tvPosition.setText("未选择");
        }
        // The choices are every family of the product plus a last entry with id -1. Choosing that
        // entry stores it and shows the unselected text.
        List<FamilyBean> familyBeans = new ArrayList<>();
        List<Family> familys = AppConfigUtils.getInstance(this).getFamilyList(productId);
        for (Family f : familys) {
            familyBeans.add(new FamilyBean(f.getId(), f.getName(), f.getMaster().getId()));
        }
        familyBeans.add(new FamilyBean(-1, "请选择", -1));
        FamilyBean currFamilyBean = AppConfigUtils.getInstance(this).getCurrFamilyBean(productId);
        // The popup starts on the stored family's id, or on -1 when none is stored.
        positionPopupWindow = new CustomPopupWindow(this, familyBeans, currFamilyBean != null ? currFamilyBean.getId() : -1,
                new CustomPopupWindow.ClickListener() {
                    @Override
                    public void onSelect(FamilyBean selectedBean) {
                        final String pId = AppConfigUtils.getInstance(RealInfo3Activity.this).getProductId();
                        FamilyBean curFamilyBean = AppConfigUtils.getInstance(RealInfo3Activity.this).getCurrFamilyBean(pId);
                        // Only a changed selection is acted on. The per-product selection map is
                        // saved to shared preferences as JSON, the label is updated, then the tabs
                        // are rebuilt and real data is fetched again.
                        if (curFamilyBean == null || curFamilyBean.getId() != selectedBean.getId()) {
                            AppConfigUtils.getInstance(RealInfo3Activity.this).setCurrFamilyBean(pId, selectedBean);
                            Map<String, FamilyBean> map = AppConfigUtils.getInstance(RealInfo3Activity.this).getCurrFamilyMap();
                            ((JtdlApplication) getApplication()).getMySharedPreferencesHelper().putString(
                                    getResources().getString(R.string.SELECT_POSITION), new Gson().toJson(map));
                            if (selectedBean.getId() < 0) {
                                tvPosition.setText("未选择");
                            } else {
                                tvPosition.setText(selectedBean.getName());
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    InitTabLayout();
                                    handler.sendEmptyMessage(0);
                                }
                            });
                        }
                    }
                });
        tvPosition.setOnClickListener(this);
        // First page build; it uses productId, which createPresenter sets.
        InitTabLayout();
        // The bar stays hidden until dealResponse gets a result code.
        binding.progressbar.setVisibility(View.INVISIBLE);
        binding.setLifecycleOwner(this);


        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("实时数据");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceList3Adapter(getResources().getInteger(R.integer.GROUP_COUNT), clickListener);
        binding.recyclerView.setAdapter(adapter);

        // runOnUiThread runs the task at once when called on the main thread. updateRecycler hands
        // the breaker list and data reports to the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateRecycler();
            }
        });
        // Message 0 starts the first real-data fetch.
        handler.sendEmptyMessage(0);
        // In landscape the screen width is passed on start; onConfigurationChanged passes it again
        // on every later change.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            setScreenWidth();
        }
        // Registering also delivers the last sticky online/offline event, if one was posted.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setScreenWidth();
    }

    /**
     * 将当前屏幕宽度传给适配器
     */
    private void setScreenWidth(){
        int screenWidth = Tools.getScreenWidth(this);
        adapter.setScreenWidth(screenWidth);

    }

    @Override
    protected void onDestroy() {
        // After this, EventBus no longer delivers events to this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        // Keeps the product id that dealCheck, InitTabLayout, fetchRealData and the family lookups
        // in onCreate use.
        this.productId = productId;
        return new HttpPresenter(this, productId, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    //接收订阅MQ:设备上下线事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceOnOffEvent(DeviceUpDownMsg deviceUpDownMsg) {
        // The event is handled as message 1 on the main-looper handler, queued with the polls and
        // filter requests.
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = deviceUpDownMsg;
        handler.sendMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commandDetailMsg(CommandDetail commandRspDetailMsg) {
        // Here the code and the detail arrive separately, with the detail as a JSON string. A
        // message without a code is dropped, and a null detail is passed on as null.
        if (dealCheck(commandRspDetailMsg)) {
            if (commandRspDetailMsg.getResultCode() == null) return;
            LinkedTreeMap result = commandRspDetailMsg.getResultDetail() == null ? null :
                    new Gson().fromJson(commandRspDetailMsg.getResultDetail(), LinkedTreeMap.class);
            dealResponse(commandRspDetailMsg.getDeviceId(), commandRspDetailMsg.getCommandId(),
                    commandRspDetailMsg.getResultCode(), result);
        }
    }

    //订阅MQ:命令执行结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResponse(DeviceCommandRspMsg deviceCommandRspMsg) {
        if (dealCheck(deviceCommandRspMsg)) {
            // Here the result is already a map. resultCode is a name resolved with
            // ResultCode.getByName, and a detail that is not a map is passed on as null.
            LinkedTreeMap result = (LinkedTreeMap) deviceCommandRspMsg.getResult();
            ResultCode resultCode = ResultCode.getByName((String) result.get("resultCode"));
            LinkedTreeMap resultDetail = result.get("resultDetail") == null ? null :
                    result.get("resultDetail") instanceof LinkedTreeMap ? (LinkedTreeMap) result.get("resultDetail") : null;
            dealResponse(deviceCommandRspMsg.getDeviceId(), deviceCommandRspMsg.getTaskId(), resultCode, resultDetail);
        }

    }


    /**
     * Accepts a command message only when it has both a product id and a device id, the product
     * matches this screen, and the device is the first NB device on one of the listed breakers. A
     * breaker without a closing plate is skipped; one with a plate is taken to have a device.
     */
    private boolean dealCheck(Object msg) {
        boolean legal = false;
        String report_productId = null;
        String deviceId = null;
        if (msg instanceof CommandDetail) {
            report_productId = ((CommandDetail) msg).getProductId().toString();
            deviceId = ((CommandDetail) msg).getDeviceId();
        } else if (msg instanceof DeviceCommandRspMsg) {
            report_productId = ((DeviceCommandRspMsg) msg).getProductId();
            deviceId = ((DeviceCommandRspMsg) msg).getDeviceId();
        }
        if (report_productId == null || deviceId == null) {
            return legal;
        }
        // The message's product id is compared as text with this screen's product id.
        if (productId.equals(report_productId)) {
            for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                if (qrInfo.getClosingPlateList() == null) continue;
                if (qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId().equals(deviceId)) {
                    legal = true;
                    System.out.println("2.指令详情：" + msg.toString());
                    break;
                }
            }
        }
        return legal;

    }

    //订阅数据上报
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReportMsg(DataReport dataReport) {
        System.out.println("2.刷新信号：" + dataReport.toString());
        // The report goes to the adapter and then to every page, with the current room's id.
        adapter.flushSignal(dataReport);
        flushSignal(dataReport ,curRoom);
    }


    /**
     * 更新RecyclerView的显示：显示所有断路器的所有分路。
     *
     * @param filterKey    根据合闸板断路器设备名过滤设备
     * @param deviceStatus 根据合闸板断路器设备在离线状态过滤设备
     */
    private void updateFamilyDeviceList(String filterKey, int deviceStatus) {
        if (qrInfoList != null && mFragments != null) {
            for (BaseFragment baseFragment : mFragments) {
                RealInfoFragment realinfoFragement = (RealInfoFragment) baseFragment;
                // Each page is emptied and refilled from the whole breaker list, then redrawn.
                realinfoFragement.clearList();
                Room room = realinfoFragement.getRoom();
                // A null or blank key matches every name. Status 3 passes every breaker; any other
                // status needs a first plate with a first device that has a net status, and that
                // status must equal the filter, except that 0 or less passes any known status.
                for (QRInfo_circuitBreaker qrInfo_circuitBreaker : qrInfoList) {
                    //1. 过滤满足搜索设备名、在离线条件的断路器
                    if ((filterKey == null || filterKey.trim().isEmpty() || qrInfo_circuitBreaker.getDeviceName().contains(filterKey))
                            && (deviceStatus == 3
                            || (qrInfo_circuitBreaker.getClosingPlateList() != null
                            && qrInfo_circuitBreaker.getClosingPlateList().size() != 0
                            && qrInfo_circuitBreaker.getClosingPlateList().get(0).getNbDeviceList() != null
                            && qrInfo_circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().size() != 0
                            && qrInfo_circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getNetStatus() != null
                            && (deviceStatus <= 0
                            || deviceStatus == qrInfo_circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getNetStatus())))) {
                        //2. 断路器属于当前家庭或是共享设备
                        if (family == null) {
                            realinfoFragement.addList(qrInfo_circuitBreaker);
                        } else {
                            if (qrInfo_circuitBreaker.getFamily() != null && qrInfo_circuitBreaker.getFamily().getId().intValue() == family.getId().intValue()) {
                                //属于当前家庭，把属于当前房间或无房间的断路器添加到列表
                                if (room == null || (qrInfo_circuitBreaker.getRoom() != null && qrInfo_circuitBreaker.getRoom().getId().intValue() == room.getId().intValue())) {
                                    realinfoFragement.addList(qrInfo_circuitBreaker);
                                }
                            } else if (qrInfo_circuitBreaker.getUserAsShare() != null) {
                                for (User userAsShare : qrInfo_circuitBreaker.getUserAsShare()) {
                                    // Only the first share entry for the logged-in user is
                                    // checked. A share shows on the page of the shared room in
                                    // this family, never on the no-room page.
                                    if (userAsShare.getId().intValue() == ((JtdlApplication) getApplication()).userInfo.getId().intValue()) {
                                        //共享
                                        if (userAsShare.getShareFamilyId() != null && userAsShare.getShareFamilyId().intValue() == family.getId().intValue()
                                                && room != null && userAsShare.getShareRoomId() != null
                                                && room.getId().intValue() == userAsShare.getShareRoomId().intValue()) {
                                            realinfoFragement.addList(qrInfo_circuitBreaker);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Redraws the page after its list is rebuilt.
                realinfoFragement.updateRecycler();
            }
        }
    }


    /**
     * Finds the breaker whose first plate's first device has this id. An exception during the
     * scan, for example from a breaker without a plate list, stops it, and the result so far is
     * returned, which is null unless an earlier breaker matched.
     */
    private QRInfo_circuitBreaker getQRInfoByDeviceId(String deviceId) {
        QRInfo_circuitBreaker break_ch = null;
        try {
            for (QRInfo_circuitBreaker breaker : qrInfoList) {
                if (breaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId().equals(deviceId)) {
                    break_ch = breaker;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return break_ch;
    }

    /**
     * Handles one command result. The progress bar shows the code, and only completed, timeout,
     * expired and cancel end the command. A completed group read finds the next channel and starts
     * it; otherwise a snackbar reports success or failure. The adapter and the pages then get a
     * result map, plus the next channel address and the recurrent flag for non-SD products.
     */
    private void dealResponse(String deviceId, String taskId, ResultCode resultCode, LinkedTreeMap resultDetail) {
        // An unknown name from ResultCode.getByName gives null here and is ignored.
        if (resultCode == null) return;
        binding.progressbar.setVisibility(View.VISIBLE);
        binding.progressbar.setProgress(resultCode.getCode());
        if (resultCode.getCode() == ResultCode.COMPLETED.getCode()
                || resultCode.getCode() == ResultCode.TIMEOUT.getCode()
                || resultCode.getCode() == ResultCode.EXPIRED.getCode()
                || resultCode.getCode() == ResultCode.CANCEL.getCode()) {
            NBDevice device = getNBDeviceByDeviceId(deviceId);
            Integer nextChannelNum = null;
            getQRInfoByDeviceId(deviceId);

            if (resultCode.getCode() == ResultCode.COMPLETED.getCode()) {
                // A completed result with no detail returns before the finish steps, so the
                // adapter and the pages are not told and the progress bar is not hidden.
                if (resultDetail == null) {
                    return;
                }
                // Gson reads JSON numbers as doubles, so a ch of 10 comes in as 10.0 and is
                // formatted to 10 before parsing. A missing ch counts as 0, which takes the plain
                // success path.
                int channelNum = resultDetail.get("ch") == null ? 0 : Integer.parseInt(new DecimalFormat("0").format(resultDetail.get("ch")));
                if (smartBreaker_SD.equals(this.productId)) {
                    //不处理递归读取
                } else if (channelNum > 3) {
                    nextChannelNum = null;
                    List<GroupBean> groupBeans = getGroupBeansByDeviceId(deviceId);
                    // Addresses above 3 are group channels. Example: ch 11 gives group (11 - 4) /
                    // 6 + 1 = 2 and base 6, and the channel number within the group is 11 - 3 - 6
                    // = 2.
                    int groupNum = (channelNum - 4) / 6 + 1;
                    // groupBeans is null when the breaker has no groups; the loop then finds none.
                    for (GroupBean bean : groupBeans == null ? Collections.<GroupBean>emptyList() : groupBeans) {
                        if (bean.getGroupNum() == groupNum) {
                            int groupBase = (groupNum - 1) * 6;
                            // nextChannelNum is an address, not a position, and is passed on to
                            // flushFinish as an address.
                            nextChannelNum = getNextChannelNum(bean, channelNum, groupBase + 3);
                            if (nextChannelNum != null) {
                                Log.e("RealInfo3Activity", "分组" + groupNum + "读取下一通道：" + nextChannelNum);
                                // The argument is converted back from a channel address to the
                                // position of that channel number in the group's sorted list.
                                flushGroupData(device, groupBeans, groupNum, getChannelIndex(bean, nextChannelNum - 3 - groupBase));
                            } else {
                                // No next channel means the group's chain of reads is done.
                                showSnackbar("「" + (device == null ? deviceId : device.getDeviceName()) + " " + bean.getGroupName() + "」更新成功", "知道了", null);
                                Log.e("RealInfo3Activity", "1.「" + (device == null ? deviceId : device.getDeviceName()) + " " + bean.getGroupName() + "」更新成功");
                            }
                            break;
                        }
                    }
                } else {
                    showSnackbar("「" + (device == null ? deviceId : device.getDeviceName()) + "」更新成功", "知道了", null);
                }
            } else {
                // Timeout, expired and cancel end the refresh with a failure snackbar and a log
                // line.
                showSnackbar("「" + (device == null ? deviceId : device.getDeviceName()) + "」更新失败", "知道了", null);
                Log.e("RealInfo3Activity", "dealResponse" + "「" + (device == null ? deviceId : device.getDeviceName()) + "」更新失败 " + resultCode.name());
            }

            // Packs the detail, code and command id into one map for the adapter and the pages.
            LinkedTreeMap resultMap = new LinkedTreeMap();
            resultMap.put("resultDetail", resultDetail);
            resultMap.put("resultCode", resultCode);
            resultMap.put("commandId", taskId);
            // SD devices always pass no next channel and recurrent false. Others pass the next
            // address, which is null when the chain ends, and true.
            if (smartBreaker_SD.equals(this.productId)) {
                //复制数据到适配器
                adapter.flushFinish(deviceId, resultMap, null, false);
                flushFinish(deviceId, resultMap, null, false);
            } else {
                //复制数据到适配器
                adapter.flushFinish(deviceId, resultMap, nextChannelNum, true);
                flushFinish(deviceId, resultMap, nextChannelNum, true);
            }

            //延时隐藏进度条
            Handler handler = new Handler(Looper.myLooper());
            // Hides the bar 300 ms after a command ends, on this thread's looper.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.progressbar.setVisibility(View.GONE);
                }
            }, 300);
        }
    }

    /**
     * Sorts the group's channels in place and returns the position of the given channel number, or
     * -1 if it is absent. Example: channels 1, 2, 4 and number 4 give 2.
     */
    private int getChannelIndex(GroupBean groupBean, int channelNum) {
        List<ChannelBean> channels = groupBean.getChannels();
        Collections.sort(channels);
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getChannelNum().intValue() == channelNum) return i;
        }
        return -1;
    }

    /**
     * Picks the address of the next channel to read after the one that just answered. channelNum
     * is that reply's address and channelIndex is the group base plus 3, so their difference is
     * the channel number. In the list's stored order it moves past that channel, then takes the
     * first of the next three channels whose number is at least 3 higher; failing that the fourth
     * later channel, else null. Example: channels 1, 2, 3, 4, 6 in group 1 and a reply of 4
     * (channel 1): 2 and 3 are too close, 4 is 3 higher, so the result is 4 + 3 = 7.
     */
    private Integer getNextChannelNum(GroupBean groupBean, int channelNum, int channelIndex) {
        // A group without a channel list (added on this screen) has no next channel.
        List<ChannelBean> channels = groupBean.getChannels() == null ? Collections.<ChannelBean>emptyList() : groupBean.getChannels();
        Iterator<ChannelBean> iter = channels.iterator();
        while (iter.hasNext()) {
            ChannelBean str = iter.next();
            // If the current channel is not found, the iterator runs out here, the later list
            // stays empty and null is returned.
            if (str.getChannelNum().equals(channelNum - channelIndex)) {
                break;
            }
        }
        List subchannels = new ArrayList();
        while (iter.hasNext()) {
            subchannels.add(iter.next());
        }
        Integer nextNum = null;

        if (subchannels.size() > 0) {
            if (((ChannelBean) subchannels.get(0)).getChannelNum() + channelIndex - channelNum >= 3) {
                nextNum = ((ChannelBean) subchannels.get(0)).getChannelNum() + channelIndex;
            }
        }
        if (nextNum == null) {
            if (subchannels.size() > 1) {
                if (((ChannelBean) subchannels.get(1)).getChannelNum() + channelIndex - channelNum >= 3) {
                    nextNum = ((ChannelBean) subchannels.get(1)).getChannelNum() + channelIndex;
                }
            }
        }
        if (nextNum == null) {
            if (subchannels.size() > 2) {
                if (((ChannelBean) subchannels.get(2)).getChannelNum() + channelIndex - channelNum >= 3) {
                    nextNum = ((ChannelBean) subchannels.get(2)).getChannelNum() + channelIndex;
                }
            }
        }
        // The fourth later channel is taken without the distance check.
        if (nextNum == null) {
            if (subchannels.size() > 3) {
                nextNum = ((ChannelBean) subchannels.get(3)).getChannelNum() + channelIndex;
            }
        }
        return nextNum;
    }

    /**
     * Errors are matched by the operation name in their text. A failed real-data fetch retries in
     * 10 seconds, and failed group edits get their own toasts. Any other error is shown unless its
     * text contains the too-frequent-operation message.
     */
    @Override
    public void errProcess(String err) {
        super.errProcess(err);
        if (err.contains("getRealDataRCD")) {
            // removeCallbacksAndMessages(null) drops every pending message, including queued
            // filter and online/offline messages, before the retry is scheduled.
            handler.removeCallbacksAndMessages(null);    //停止刷新实时数据
            handler.sendEmptyMessageDelayed(0, 10000L);
        } else if (err.contains("addGroupBean")) {
            Toast.makeText(this, "添加分组失败：" + err, Toast.LENGTH_SHORT).show();
        } else if (err.contains("updateGroupBean")) {
            Toast.makeText(this, "更新分组失败：" + err, Toast.LENGTH_SHORT).show();
        } else if (err.contains("delGroupBean")) {
            Toast.makeText(this, "删除分组失败：" + err, Toast.LENGTH_SHORT).show();
        } else if (err == null || !err.contains("操作太频繁")) {
            Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A failed command creation carries the request body as JSON in the error description. Its
     * device id and params let the adapter and the pages end that refresh, with params as the
     * detail, no next channel and recurrent false.
     */
    @Override
    public void failure(BaseResponse response) {
        super.failure(response);
        if (response.getMsg().contains("createCommand:")) {
            // createCommand: is 14 characters long, so when the message starts with it this drops
            // the prefix and shows the rest.
            Toast.makeText(this, response.getMsg().substring(14), Toast.LENGTH_SHORT).show();
            Log.e("RealInfo3Activity", "createCommand " + response.getError_desc());
            CreateCommandReqBody body = new Gson().fromJson(response.getError_desc(), CreateCommandReqBody.class);
            LinkedTreeMap resultMap = new LinkedTreeMap();
            resultMap.put("resultDetail", body.getContent().get("params"));
            adapter.flushFinish(body.getDeviceId(), resultMap, null, false);
            flushFinish(body.getDeviceId(), resultMap, null, false);
            //延时隐藏进度条
            Handler handler = new Handler(Looper.myLooper());
            // Hides the bar after 300 ms, as dealResponse does.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.progressbar.setVisibility(View.GONE);
                }
            }, 300);
        }
    }

    @Override
    public void rspCreateCommand(Object result) {
        super.rspCreateCommand(result);
        if (result instanceof CreateCommandRspResult) {
            ((CreateCommandRspResult) result).getResult();
        }
    }

    /**
     * Code 0 stores the list and pushes it to the adapter and every page. It also clears all
     * pending handler messages, and no new fetch is scheduled here. Any other code shows the code
     * and message in a toast.
     */
    @Override
    public void showRealDataRCD(Object result) {
        super.showRealDataRCD(result);
        RealData_rcdRspResult result_ = (RealData_rcdRspResult) result;
        if (result_.getCode() == 0) {
            handler.removeCallbacksAndMessages(null);    //停止刷新实时数据
            realDataList = result_.getResult();
            //更新到适配器
            adapter.setRealDataList(realDataList);
            for (BaseFragment baseFragment : mFragments) {
                RealInfoFragment realinfoFragement = (RealInfoFragment) baseFragment;
                realinfoFragement.setRealDataList(realDataList);
            }
            System.out.println("csp 刷新实时数据。。。");
        } else {
            Toast.makeText(this, "获取实时数据失败：" + result_.getCode() + ", " + result_.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The saved group is added to the breaker whose id matches the server result, with the list
     * created when missing. The list is then sorted, and the adapter and the pages are refreshed.
     */
    @Override
    public void addGroupBeanRsp(Object result) {
        super.addGroupBeanRsp(result);
        Toast.makeText(this, "添加分组成功", Toast.LENGTH_SHORT).show();
        GroupBean opResult = ((GroupBeanRspResult) result).getResult();
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            if (qrInfo.getId().equals(opResult.getCircuitBreaker().getId())) {
                if (qrInfo.getGroupBeans() == null) {
                    qrInfo.setGroupBeans(new ArrayList<GroupBean>());
                }
                qrInfo.getGroupBeans().add(opResult);
                Collections.sort(qrInfo.getGroupBeans());
                adapter.setQrInfoList(qrInfoList);
                notifyDataSetChanged(qrInfo, curRoom);
                break;
            }
        }
    }

    /**
     * Matches the group by number within its breaker and copies only the new name.
     */
    @Override
    public void updateGroupBeanRsp(Object result) {
        super.updateGroupBeanRsp(result);
        Toast.makeText(this, "更新分组成功", Toast.LENGTH_SHORT).show();
        GroupBean opResult = ((GroupBeanRspResult) result).getResult();
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            if (qrInfo.getId().equals(opResult.getCircuitBreaker().getId())) {
                for (GroupBean groupBean : qrInfo.getGroupBeans()) {
                    if (groupBean.getGroupNum().equals(opResult.getGroupNum())) {
                        groupBean.setGroupName(opResult.getGroupName());
                        adapter.setQrInfoList(qrInfoList);
                        notifyDataSetChanged(qrInfo, curRoom);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Matches the group by id. The break right after remove stops the for-each before it would go
     * on over the changed list.
     */
    @Override
    public void delGroupBeanRsp(Object result) {
        super.delGroupBeanRsp(result);
        Toast.makeText(this, "删除分组成功", Toast.LENGTH_SHORT).show();
        GroupBean opResult = ((GroupBeanRspResult) result).getResult();
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            if (qrInfo.getId().equals(opResult.getCircuitBreaker().getId())) {
                for (GroupBean groupBean : qrInfo.getGroupBeans()) {
                    if (groupBean.getId().equals(opResult.getId())) {
                        qrInfo.getGroupBeans().remove(groupBean);
                        adapter.setQrInfoList(qrInfoList);
                        notifyDataSetChanged(qrInfo, curRoom);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * The channel is appended, unsorted, to the group with the matching id. The scan goes on
     * through the remaining breakers after a match.
     */
    @Override
    public void addChannelBeanRsp(Object result) {
        super.addChannelBeanRsp(result);
        Toast.makeText(this, "添加通道成功", Toast.LENGTH_SHORT).show();
        ChannelBean opResult = ((ChannelBeanRspResult) result).getResult();
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            // Breakers without a group list are skipped.
            if (qrInfo.getGroupBeans() == null) continue;
            for (GroupBean groupBean : qrInfo.getGroupBeans()) {
                if (groupBean.getId().equals(opResult.getGroupBean().getId())) {
                    if (groupBean.getChannels() == null) {
                        groupBean.setChannels(new ArrayList<ChannelBean>());
                    }
                    groupBean.getChannels().add(opResult);
                    adapter.setQrInfoList(qrInfoList);
                    notifyDataSetChanged(qrInfo, curRoom);
                    break;
                }
            }
        }
    }

    /**
     * Matches the group and then the channel by id, and copies only the name. Groups without
     * channels are skipped.
     */
    @Override
    public void updateChannelBeanRsp(Object result) {
        super.updateChannelBeanRsp(result);
        Toast.makeText(this, "更新通道成功", Toast.LENGTH_SHORT).show();
        ChannelBean opResult = ((ChannelBeanRspResult) result).getResult();
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            List<GroupBean> tmpGroupBeans = qrInfo.getGroupBeans();
            if (tmpGroupBeans == null) continue;
            for (GroupBean groupBean : tmpGroupBeans) {
                if (groupBean.getChannels() == null) continue;
                if (groupBean.getId().equals(opResult.getGroupBean().getId())) {
                    for (ChannelBean channelBean : groupBean.getChannels()) {
                        if (channelBean.getId().equals(opResult.getId())) {
                            channelBean.setChannelName(opResult.getChannelName());
                            adapter.setQrInfoList(qrInfoList);
                            notifyDataSetChanged(qrInfo, curRoom);
                            break;
                        }
                    }
                    break;
                }
            }
        }

    }

    /**
     * Matches the group and the channel by id and removes the channel. The inner break stops
     * iteration right after the removal.
     */
    @Override
    public void delChannelBeanRsp(Object result) {
        super.delChannelBeanRsp(result);
        Toast.makeText(this, "删除通道成功", Toast.LENGTH_SHORT).show();
        ChannelBean opResult = ((ChannelBeanRspResult) result).getResult();
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            List<GroupBean> tmpGroupBeans = qrInfo.getGroupBeans();
            if (tmpGroupBeans == null) continue;
            for (GroupBean groupBean : tmpGroupBeans) {
                if (groupBean.getChannels() == null) continue;
                if (groupBean.getId().equals(opResult.getGroupBean().getId())) {
                    for (ChannelBean channelBean : groupBean.getChannels()) {
                        if (channelBean.getId().equals(opResult.getId())) {
                            groupBean.getChannels().remove(channelBean);
                            adapter.setQrInfoList(qrInfoList);
                            notifyDataSetChanged(qrInfo, curRoom);
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * The back icon returns the breaker list as the result; the position label opens the family
     * popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.tv_position:
                positionPopupWindow.show(v);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with no repeat returns the breaker list and finishes, and the key is still
        // passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 将数据上报分发给各房间页面
     */
    private void flushSignal(DataReport data, Room room) {
        if (mFragments == null) return;
        for (BaseFragment baseFragment : mFragments) {
            RealInfoFragment realinfoFragement = (RealInfoFragment) baseFragment;
            realinfoFragement.flushSignal(data, room == null ? null : room.getId());
        }
    }

    /**
     * Asks every page to redraw one breaker, passing the room id or null.
     */
    private void notifyDataSetChanged(QRInfo_circuitBreaker qrInfo, Room room) {
        if (mFragments == null) return;
        for (BaseFragment baseFragment : mFragments) {
            RealInfoFragment realinfoFragement = (RealInfoFragment) baseFragment;
            realinfoFragement.notifyDataSetChanged(qrInfo, room == null ? null : room.getId());
        }
    }

    /**
     * Reads curRoom directly rather than taking a room argument. nextChannelNum and recurrent come
     * from dealResponse or failure.
     */
    private void flushFinish(String deviceId, LinkedTreeMap resultMap, Integer nextChannelNum, boolean recurrent) {
        if (mFragments == null) return;
        for (BaseFragment baseFragment : mFragments) {
            RealInfoFragment realinfoFragement = (RealInfoFragment) baseFragment;
            realinfoFragement.flushFinish(deviceId, resultMap, nextChannelNum, recurrent, curRoom == null ? null : curRoom.getId());
        }
    }

    /**
     * Returns the whole breaker list as JSON under qrInfoList with result code 800, then finishes.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("qrInfoList", new Gson().toJson(qrInfoList));
        this.setResult(800, intent);
        finish();
    }

    /**
     * Nothing is set when no breakers were loaded.
     */
    private void updateRecycler() {
        if (qrInfoList == null) {
            return;
        }
        adapter.setQrInfoList(qrInfoList);
        adapter.setDataReportList(dataReportList);

    }

    /**
     * Requests real data for the first device of each breaker that has a plate list. With no
     * breaker list it only tries again in 10 seconds. The reply arrives in showRealDataRCD, and
     * errors whose text names getRealDataRCD are retried in errProcess.
     */
    private void fetchRealData() {
        if (qrInfoList == null) {
            handler.sendEmptyMessageDelayed(0, 10000L);
            return;
        }
        List<String> deviceIds = new ArrayList<>();
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            if (qrInfo.getClosingPlateList() == null) continue;
            deviceIds.add(qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId());
        }
        presenter.fetchRealDataRCD(productId, deviceIds);
    }


    /**
     * Returns the first service with this flag, or null when there is no list or no match.
     */
    private ServiceInfo getServiceInfoByFlag(String flag) {
        ServiceInfo serviceInfo = null;
        if (serviceInfoList == null) return serviceInfo;
        for (ServiceInfo s : serviceInfoList) {
            if (s.getServiceFlag().equals(flag)) {
                serviceInfo = s;
                break;
            }
        }
        return serviceInfo;
    }

    /**
     * Same lookup as getQRInfoByDeviceId, except that breakers without a plate list are skipped
     * rather than ending the search.
     */
    private NBDevice getNBDeviceByDeviceId(String deviceId) {
        if (qrInfoList == null) return null;
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            if (qrInfo.getClosingPlateList() == null) continue;
            NBDevice device = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
            if (device.getDeviceId().equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Returns the groups of the matching breaker, which may be null themselves; null is also
     * returned when nothing matches.
     */
    private List<GroupBean> getGroupBeansByDeviceId(String deviceId) {
        if (qrInfoList == null) return null;
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            if (qrInfo.getClosingPlateList() == null) continue;
            NBDevice device = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
            if (device.getDeviceId().equals(deviceId)) {
                return qrInfo.getGroupBeans();
            }
        }
        return null;
    }

    /**
     * 显示弹窗
     *
     * @param msg      文本
     * @param btnMsg   按钮文本
     * @param duration 显示时长，默认六十秒
     */
    private void showSnackbar(String msg, String btnMsg, @Nullable Integer duration) {
        // With no duration given, the snackbar stays for 60000 ms, which is 60 seconds.
        if (duration == null) duration = 60000;
        Snackbar snackbar = Snackbar.make(binding.recyclerView, msg, duration);
        if (btnMsg != null && !btnMsg.isEmpty()) {
            // The empty listener still puts the button on the bar, and Snackbar dismisses itself
            // when its action is tapped.
            snackbar.setAction(btnMsg, new View.OnClickListener() {
                //按钮点击事件
                @Override
                public void onClick(View v) {
                }
            });
        }
        snackbar.show();//显示

    }


    /**
     * Main-looper handler that runs the screen's work one message at a time: 0 fetches real data,
     * 1 applies an online/offline event, and 2 refilters with the search text and deviceNetStatus.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) { //handleMessage 与主线程同步
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    System.out.println("csp 获取实时数据。。。。");
                    fetchRealData();    //获取实时信号数据
                    break;
                case 1:    //设备上下线事件处理
                    if (qrInfoList == null) break;
                    DeviceUpDownMsg deviceUpDownMsg = (DeviceUpDownMsg) msg.obj;
                    for (int i = 0; i < qrInfoList.size(); i++) {
                        // A breaker without a plate is skipped. Event type 1 means online, and any
                        // other value means offline.
                        if (qrInfoList.get(i).getClosingPlateList() == null) continue;
                        NBDevice nbDeviceBean = qrInfoList.get(i).getClosingPlateList().get(0).getNbDeviceList().get(0);
                        if (nbDeviceBean.getDeviceId().equals(deviceUpDownMsg.getDeviceId())) {    //通过设备ID比较得出设备
                            if (deviceUpDownMsg.getEventType() == 1) {//设备上线
                                nbDeviceBean.setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
                            } else {    //设备下线
                                nbDeviceBean.setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
                            }
                            // The adapter gets the changed breaker, and the pages redraw it for
                            // the current room.
                            adapter.setQrInfo(qrInfoList.get(i));//更新主机设备数据
                            notifyDataSetChanged(qrInfoList.get(i), curRoom);
                            break;
                        }
                    }
                    break;
                case 2:
                    updateFamilyDeviceList(binding.etFilterKey.getText().toString(), deviceNetStatus);
                    break;

                default:
                    break;
            }
        }

    };


    /**
     * Hiding the keyboard refilters the list with the current text.
     */
    private void onKeyBoardListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                System.out.println("键盘显示：" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                System.out.println("键盘隐藏：" + height);
                filterDeviceHandle(null);
            }
        });
    }

    /**
     * RecyclerView过滤设备
     */
    private void filterDeviceHandle(Long delay) {//延时
        // A null delay sends the filter message at once; otherwise it is sent after the given
        // milliseconds.
        if (delay == null) {
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessageDelayed(2, delay);// 延时发送
        }
        binding.etFilterKey.clearFocus();
    }


}
