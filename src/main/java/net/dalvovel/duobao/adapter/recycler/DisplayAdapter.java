/*
 * Binds a mixed list of circuit-breaker QR entries (view type 1) and rooms (view type 2) into a
 * RecyclerView. Each breaker row holds two nested DisplaySubAdapter lists, one for its own
 * channels and one for its filtered sub routes, plus online status, a refresh-animation icon and a
 * show/hide toggle for the sub list. Callers supply data through setList, setChannelMap, setPhase,
 * setTitle and setRealDataList, then trigger a full rebind or a partial one through PAYLOAD_TYPE
 * payloads. initMap records which positions have had full setup, and showHideArray keeps each
 * position's sub-list visibility across rebinds. Taps are forwarded to a ClickListener, and
 * started refresh animations can be announced on EventBus.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jiangdg.singalviewlib.SignalView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.eventbusMsg.AnimalMsg;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.bean.userAuth.Room;

import org.greenrobot.eventbus.EventBus;

public class DisplayAdapter extends RecyclerView.Adapter<DisplayAdapter.ViewHolder> {

    /**
     * Payload objects passed with a per-item change notification; the payload bind reads each
     * one's int type to choose which partial update to run.
     */
    public enum PAYLOAD_TYPE {
        STATUS_TYPE(1), ROUTE_CHANGE_TYPE(2), START_FLUSH_TYPE(3), STOP_FLUSH_TYPE(4), REAL_INFO_TYPE(5);

        PAYLOAD_TYPE(int i) {
            this.type = i;
        }

        /**
         * Numeric code compared in the payload bind; the five constants use 1 to 5, each distinct.
         */
        int type;
    }

    /**
     * Set to true by a refresh-icon tap when a listener is present; only while it is true does a
     * started animation post AnimalMsg. Only resetClickFlush clears it.
     */
    boolean bClickFlush=false;
    /**
     * Keys are adapter positions and values are View.GONE or View.VISIBLE. The array stays null
     * until the first setRealDataList call.
     */
    SparseArray<Integer> showHideArray; // 保存子 回路组的点击隐藏显示状态
    Activity mActivity;
    /**
     * Page string from setList; passed on in AnimalMsg and in onRoomClick.
     */
    String type;
    /**
     * Items are expected to be QRInfo_circuitBreaker or Room; getItemViewType and both bind
     * methods index it by adapter position.
     */
    List list;
    List<String> phaseList;
    List<String> selfTitleList;
    List<String> subNTitleList;
    List<String> subLTitleList;
    Map channel_self;
    /**
     * Must hold a "base_ch" entry that is a String parsable as an int, because getFilterSubBeans
     * parses it on every route update.
     */
    Map channel_route;
    List<RealData_rcd> realDataRcdList;

    /**
     * Positions whose full setup has run; a present entry sends later full binds down the lighter
     * rebind branch.
     */
    Map<Integer, PositionInfo> initMap = new HashMap<>();

    public List getList() {
        return list;
    }

    /**
     * Created only with bFinish true, marking that its position has been fully set up with the
     * item stored in obj.
     */
    class PositionInfo {
        Boolean bFinish;
        Object obj;

        public PositionInfo(Boolean bFinish, Object obj) {
            this.bFinish = bFinish;
            this.obj = obj;
        }
    }

    // 获取 对应 qrId 的数据
    public RealData_rcd getRealDataByQrInfoId(Integer id) {
        // Returns null when there are no items, when the first item is not a breaker, or before
        // any real data has been set.
        if (list == null || list.size() == 0) return null;
        if (!(list.get(0) instanceof QRInfo_circuitBreaker)) return null;
        if (realDataRcdList == null) return null;
        // The cast assumes every item is a breaker once the first one is; ids are compared by int
        // value.
        for (QRInfo_circuitBreaker qrInfo : (List<QRInfo_circuitBreaker>) list) {
            if (id.intValue() != qrInfo.getId().intValue()) continue;
            String deviceId = null;
            try {
                // The device id comes from the first NB device of the first closing plate. If that
                // chain fails, deviceId stays null and nothing can match.
                deviceId = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("bbb", qrInfo.getId() + "");
            }
            for (RealData_rcd realData : realDataRcdList) {
                if (deviceId != null && deviceId.equals(realData.getDeviceId())) {
                    return realData;
                }
            }
            // Only the first breaker with the requested id is searched; if none of its real data
            // matches, the result is null.
            return null;
        }
        return null;
    }

    public void setRealDataList(List<RealData_rcd> realDataList) {
        System.out.println("BBBBBB............");
        this.realDataRcdList = realDataList;
        // The visibility array is built only on the first call, with one GONE entry per real-data
        // index, so later calls keep the user's toggles.
        if (showHideArray == null) {
            showHideArray = new SparseArray<Integer>();
            for (int i = 0; i < realDataList.size(); i++) {
                showHideArray.put(i, View.GONE);
            }
        }
        // Triggers a full rebind; positions already in initMap take the lighter branch.
        notifyDataSetChanged();
    }

    public DisplayAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * These maps reach a nested adapter only when that adapter is created, so a later call affects
     * only rows whose nested adapter is new.
     */
    public void setChannelMap(Map metaSelf, Map metaUsed) {
        this.channel_self = metaSelf;
        this.channel_route = metaUsed;
    }

    public void initMapClear() {
        // After clearing, the next bind of each position runs full setup again.
        initMap.clear();
    }

    public void resetClickFlush(){
        bClickFlush=false;
    }

    /**
     * Does not notify the RecyclerView; the caller must trigger a rebind.
     */
    public void setList(String page, List list) {
        this.type = page;
        this.list = list;
    }

    public void setPhase(List<String> list) {
        this.phaseList = list;
    }

    /**
     * Null or empty lists hide the matching nested list. Self titles drive the own-channel list,
     * and the N and L titles drive the sub-route list.
     */
    public void setTitle(List<String> self, List<String> subN, List<String> subL) {
        this.selfTitleList = self;
        this.subNTitleList = subN;
        this.subLTitleList = subL;
    }

    public List<String> getSelfTitleList() {
        return selfTitleList;
    }

    public List<String> getSubNTitleList() {
        return subNTitleList;
    }

    public List<String> getSubLTitleList() {
        return subLTitleList;
    }

    /**
     * Type 1 inflates the breaker row and type 2 the room row, both with a LinearLayout root. Any
     * other type returns null, which getItemViewType yields through super for items that are
     * neither kind.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout ll;
        if (viewType == 1) {
            ll = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.disply_adapter_layout, parent, false);
        } else if (viewType == 2) {
            ll = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.disply_faimily_layout, parent, false);
        } else {
            return null;
        }
        return new ViewHolder(ll);
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = list.get(position);
        if (obj instanceof QRInfo_circuitBreaker) {
            return 1;
        } else if (obj instanceof Room) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    /**
     * Full bind. A first bind of a position runs complete setup, and a room row is set up every
     * time. A breaker row at a finished position reuses the holder's nested adapters when present
     * and reapplies status, routes, sub-list visibility, real data and animation state.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        System.out.println("1. 刷新：............" + position);
        Object object = list.get(position);
        // initMap is keyed by adapter position, not by holder, so a recycled holder landing on an
        // already-finished position takes the else branch even though its own views were set up
        // for another row. A room row is always set up here, since the else branch only rebinds
        // circuit breakers.
        if (initMap.get(position) == null || !initMap.get(position).bFinish || object instanceof Room) {
            // The position is marked finished before setup runs, so if setup throws, the next bind
            // of this position still takes the else branch.
            initMap.put(position, new PositionInfo(true, object));
            if (object instanceof QRInfo_circuitBreaker) {
                initClickListener(holder, position);
                initSelfRecyclerView(holder, position);  // 回路
                // The sub list must be set up before updateRoute, which returns at once while
                // holder.subAdapter is null.
                initSubRecyclerView(holder, position);   // 分路
                updateStatus(holder, position); // 更新状态
                updateRoute(holder, position); // 更新路由
                QRInfo_circuitBreaker qrInfo_circuitBreaker = (QRInfo_circuitBreaker) object;
                RealData_rcd realData_rcd = getRealDataByQrInfoId(qrInfo_circuitBreaker.getId());
                // realData_rcd is null when no real data matches this breaker's device; it is
                // passed on as is.
                holder.selfAdapter.setSelfInfo(qrInfo_circuitBreaker, realData_rcd);
            } else if (object instanceof Room) {
                initRoomClickListener(holder, position);
                ((TextView) holder.view.findViewById(R.id.tv_name)).setText(((Room) object).getName());
            }
        } else {
            if (object instanceof QRInfo_circuitBreaker) {
                initClickListener(holder, position);
                if (holder.selfAdapter == null) {
                    initSelfRecyclerView(holder, position);  // 回路
                }
                if (holder.subAdapter == null) {
                    initSubRecyclerView(holder, position);   // 分路
                }
                updateStatus(holder, position); // 更新状态
                updateRoute(holder, position); // 更新路由
                Integer showHide = null;
                if (showHideArray != null) showHide = showHideArray.get(position);
                QRInfo_circuitBreaker qrInfo = (QRInfo_circuitBreaker) object;
                TextView tv_showHide = holder.view.findViewById(R.id.include_collector).findViewById(R.id.tv_showHide);
                // A position with no stored state, or before any real data set, is shown hidden.
                holder.hideSubAdapter(tv_showHide, qrInfo, (showHide == null ? View.GONE : showHide));
                // Set even without real data, so a recycled holder drops the previous row's
                // breaker and data.
                RealData_rcd realData_rcd = getRealDataByQrInfoId(qrInfo.getId());
                holder.selfAdapter.setSelfInfo(qrInfo, realData_rcd);
                // A null argument reapplies the holder's own bFlush. For example, a holder with
                // bFlush true whose icon has no animation gets its rotation started.
                holder.updateFlush(((QRInfo_circuitBreaker) object).getId(), null);
            }
        }
    }

    //  刷新分组名称、分路
    //  启动刷新动画
    //  停止刷新动画
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        System.out.println("2. 刷新：............" + (position));
        super.onBindViewHolder(holder, position, payloads);
        Object obj = list.get(position);
        if (obj instanceof QRInfo_circuitBreaker) {
            if (payloads != null && payloads.size() > 0) {
                for (Object object : payloads) {
                    if (object instanceof PAYLOAD_TYPE) {
                        PAYLOAD_TYPE payloadType = (PAYLOAD_TYPE) object;
                        if (payloadType.type == PAYLOAD_TYPE.STATUS_TYPE.type) {  // 更新状态
                            System.out.println("更新状态。。。。。。。。。。。");
                            updateStatus(holder, position);
                        } else if (payloadType.type == PAYLOAD_TYPE.ROUTE_CHANGE_TYPE.type) {   // 分路更新
                            System.out.println("分组更新。。。。。。。。。。。");
                            // The nested sub list already has children here, so setup takes its
                            // clearing path, keeps the existing subAdapter and then refilters the
                            // routes.
                            initSubRecyclerView(holder, position);// 分路
                            updateRoute(holder, position);
                        } else if (payloadType.type == PAYLOAD_TYPE.START_FLUSH_TYPE.type) {     // 启动刷新
                            Object item = list.get(position);
                            if (!(item instanceof QRInfo_circuitBreaker)) continue;
                            QRInfo_circuitBreaker qrInfo = (QRInfo_circuitBreaker) item;
                            // With no self titles, no sub N titles and no sub routes there is
                            // nothing to refresh. The user gets a toast, and neither the holder's
                            // bFlush nor the animation is started.
                            if ((selfTitleList == null || selfTitleList.size() == 0) &&
                                    (subNTitleList == null || subNTitleList.size() == 0) &&
                                    (qrInfo.getSubRouteBeans() == null || qrInfo.getSubRouteBeans().size() == 0)) {
                                Toast.makeText(mActivity, "「" + qrInfo.getDeviceName() + "」未添加分路", Toast.LENGTH_SHORT).show();
                                continue;
                            }
                            // updateFlush returns true only when the animation actually changes
                            // state, and AnimalMsg is posted only then and only after a user tap.
                            // For example, with no animation attached, preFlush is null, so true
                            // differs and the rotation starts.
                            holder.setbFlush(true);
                            boolean update = holder.updateFlush(qrInfo.getId(), true);
                            if(update&&bClickFlush){
                                EventBus.getDefault().post(new AnimalMsg(position,update,type));
                            }
                        } else if (payloadType.type == PAYLOAD_TYPE.STOP_FLUSH_TYPE.type) { // 停止刷新
                            // Unlike start, the holder's flag is cleared before the empty-row
                            // check, so a row with nothing to refresh still ends with bFlush
                            // false.
                            holder.setbFlush(false);
                            Object item = list.get(position);
                            if (!(item instanceof QRInfo_circuitBreaker)) continue;
                            QRInfo_circuitBreaker qrInfo = (QRInfo_circuitBreaker) item;
                            if ((selfTitleList == null || selfTitleList.size() == 0) &&
                                    (subNTitleList == null || subNTitleList.size() == 0) &&
                                    (qrInfo.getSubRouteBeans() == null || qrInfo.getSubRouteBeans().size() == 0)) {
                                continue;
                            }
                            holder.bFlush = false;
                            // Returns false when the icon's animation state already matches false,
                            // so nothing is cleared.
                            boolean update = holder.updateFlush(qrInfo.getId(), false);
                            System.out.println("停止刷新。。。。。。。。。。" + qrInfo.getDeviceName()+", "+update);
                        } else if (payloadType.type == PAYLOAD_TYPE.REAL_INFO_TYPE.type) {
                            // 刷新 实时数据数值
                            System.out.println("刷新实时数据。。。。。。。。。");
                            // Only the route list is refreshed here; the own-channel real data was
                            // already set by the full bind that super ran.
                            updateRoute(holder, position);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setList supplies a list, so no rows are bound before then.
        return list == null ? 0 : list.size();
    }

    /**
     * The nested list is recreated only while it has no children, meaning it has not laid out rows
     * yet. That path makes a new DisplaySubAdapter with the current maps, phases and self titles,
     * a vertical layout manager and a divider. Any exception is printed and swallowed, leaving the
     * holder partly set up.
     */
    private void initSelfRecyclerView(ViewHolder holder, int position) {
        try {
            Object obj = list.get(position);
            if (!(obj instanceof QRInfo_circuitBreaker)) return;
            QRInfo_circuitBreaker qrInfo = (QRInfo_circuitBreaker) obj;
            holder.selfRecyclerView = holder.view.findViewById(R.id.selfRecyclerView);
            if (holder.selfRecyclerView == null) return;
            if (holder.selfRecyclerView.getChildCount() == 0) {   // 初始化

                holder.selfAdapter = new DisplaySubAdapter();
                holder.selfAdapter.setActivity(mActivity);
                holder.selfAdapter.setChannelMap(channel_self, channel_route);
                holder.selfAdapter.setPhaseList(phaseList);
                holder.selfAdapter.setTitleList("self", selfTitleList, null);

                holder.selfRecyclerView.setLayoutManager(new LinearLayoutManager(holder.view.getContext()));
                holder.selfRecyclerView.addItemDecoration(
                        new DividerItemDecoration(holder.view.getContext(), DividerItemDecoration.VERTICAL));  // 添加分隔线

                for (int i = 0; i < holder.selfRecyclerView.getChildCount(); i++) {
                    ViewGroup group = (ViewGroup) holder.selfRecyclerView.getChildAt(i);
                    group.removeAllViews();
                }
                holder.selfRecyclerView.removeAllViews();
            }

            // Nothing in this method makes the list visible again once it has been set to GONE for
            // lack of self titles.
            if (selfTitleList == null || selfTitleList.size() <= 0) {
                holder.selfRecyclerView.setVisibility(View.GONE);
            } else {
                holder.selfRecyclerView.setAdapter(holder.selfAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On first setup, while the sub list has no children, this builds a new adapter with a layout
     * manager and divider. Later calls clear the child views and keep the existing adapter, so
     * dividers do not stack. The filtered routes are then pushed into the adapter.
     */
    private void initSubRecyclerView(ViewHolder holder, int position) {
        Object obj = list.get(position);
        if (!(obj instanceof QRInfo_circuitBreaker)) return;
        QRInfo_circuitBreaker qrInfo = (QRInfo_circuitBreaker) obj;

        holder.subRecyclerView = holder.view.findViewById(R.id.subRecyclerView);
        if (holder.subRecyclerView != null) {
            if (holder.subRecyclerView.getChildCount() == 0) {
                holder.subAdapter = new DisplaySubAdapter();
                holder.subAdapter.setActivity(mActivity);
                holder.subAdapter.setChannelMap(channel_self, channel_route);
                holder.subAdapter.setPhaseList(phaseList);
                holder.subAdapter.setTitleList("sub", subNTitleList, subLTitleList);

                holder.subRecyclerView.setLayoutManager(new LinearLayoutManager(holder.view.getContext()));
                holder.subRecyclerView.addItemDecoration(
                        new DividerItemDecoration(holder.view.getContext(), DividerItemDecoration.VERTICAL));  // 添加分隔线
            } else {
                for (int i = 0; i < holder.subRecyclerView.getChildCount(); i++) {
                    ViewGroup group = (ViewGroup) holder.subRecyclerView.getChildAt(i);
                    group.removeAllViews();
                }
                holder.subRecyclerView.removeAllViews();
            }
            System.out.println("2. AAAAAAAAAAA 刷新。。。。。。。。。");
            // holder.subAdapter must exist here; it is created only on the no-children path, by
            // this method.
            holder.subAdapter.setRouteBeans(getFilterSubBeans(qrInfo.getSubRouteBeans()));
            if ((subNTitleList == null || subNTitleList.size() == 0) && (subLTitleList == null || subLTitleList.size() == 0)) {
                holder.subRecyclerView.setVisibility(View.GONE);
            } else {
                // The adapter is attached when either the N or the L title list has entries.
                if (subNTitleList != null && subNTitleList.size() > 0) {
                    holder.subRecyclerView.setAdapter(holder.subAdapter);
                }
                if (subLTitleList != null && subLTitleList.size() > 0) {
                    holder.subRecyclerView.setAdapter(holder.subAdapter);
                }
            }
        }


        // Final visibility comes from this block and overrides the GONE set above for empty title
        // lists. Before setRealDataList runs, the list stays hidden.
        if (holder.subRecyclerView != null) {  // 显示/隐藏 分路
            if (showHideArray == null) {
                holder.subRecyclerView.setVisibility(View.GONE);
            } else {
                try {
                    Integer showHide = showHideArray.get(position);
                    holder.subRecyclerView.setVisibility(showHide != null ? showHide : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 过滤合法分路返回
     */
    private Set<SubRouteBean> getFilterSubBeans(Set<SubRouteBean> allSubs) {
        // Drops every route whose channel is below base_ch. For example, with base_ch "3",
        // channels 1 and 2 are dropped and 3 and 4 are kept. The result is a new HashSet, so the
        // input order is not kept.
        Integer base_sub_ch = Integer.valueOf((String) channel_route.get("base_ch"));
        Set<SubRouteBean> subRouteBeanSet = new HashSet<>();
        for (SubRouteBean subRouteBean : allSubs) {
            if (subRouteBean.getCh() < base_sub_ch) continue;   // 过滤掉非法分路
            subRouteBeanSet.add(subRouteBean);
        }
        return subRouteBeanSet;
    }

    /**
     * Every listener captures the position of this bind. Full binds of breaker rows re-register
     * the listeners, so they follow the row's current position.
     */
    private void initClickListener(ViewHolder holder, final int position) {
        RelativeLayout include_collector = holder.view.findViewById(R.id.include_collector);
        // The empty handler makes the collector header consume taps without doing anything.
        include_collector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        include_collector.findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The flag is set before onFlush, so an animation started by the resulting
                    // START_FLUSH payload posts AnimalMsg.
                    bClickFlush=true;
                    Object o = list.get(position);
                    if (o instanceof QRInfo_circuitBreaker) {
                        clickListener.onFlush((QRInfo_circuitBreaker)o,true);
                    }
                }
            }
        });
        include_collector.findViewById(R.id.tv_addRoute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && list.get(position) instanceof QRInfo_circuitBreaker) {
                    clickListener.onAddRoute((QRInfo_circuitBreaker) list.get(position));
                }
            }
        });
        include_collector.findViewById(R.id.tv_delRoute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && list.get(position) instanceof QRInfo_circuitBreaker) {
                    clickListener.onDelRoute((QRInfo_circuitBreaker) list.get(position));
                }
            }
        });
        // Toggle rule: a stored GONE becomes VISIBLE, and anything else, including no entry,
        // becomes GONE. A position past the real-data count has no entry, so its first tap stores
        // GONE and only the second tap shows the list.
        include_collector.findViewById(R.id.tv_showHide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = list.get(position);
                // 控制 回路的子分路隐藏显示
                if (showHideArray == null || !(o instanceof QRInfo_circuitBreaker)) return;
                Integer flag = showHideArray.get(position);
                Log.e("DisplayAdapter: ", "showHideArray[" + position + "] is null" + position);
                flag = (flag != null && View.GONE == flag) ? View.VISIBLE : View.GONE;
                holder.hideSubAdapter((TextView) v, (QRInfo_circuitBreaker) list.get(position), flag);
                showHideArray.put(position, flag);
            }
        });
    }

    /**
     * The item is read at tap time with the captured position, and the cast assumes a Room is
     * still there.
     */
    private void initRoomClickListener(ViewHolder holder, int position) {
        holder.view.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Room room = (Room) list.get(position);
                if (clickListener != null) {
                    clickListener.onRoomClick(type, room);
                }
            }
        });
    }

    /**
     * The device name is always set. Status comes from the first NB device of the first closing
     * plate; when that is missing, the status views keep whatever a recycled holder last showed.
     */
    private void updateStatus(ViewHolder holder, int position) {
        RelativeLayout include_collector = holder.view.findViewById(R.id.include_collector);
        Object obj = list.get(position);
        if (!(obj instanceof QRInfo_circuitBreaker)) return;
        QRInfo_circuitBreaker qrInfo = (QRInfo_circuitBreaker) obj;
        TextView tv_nameValue = include_collector.findViewById(R.id.tv_nameValue);
        tv_nameValue.setText(qrInfo.getDeviceName());

        NBDevice nbDevice = null;
        try {
            // 状态 与 回路查找关联
            nbDevice = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("aaa", qrInfo.getId() + "");
        }
        TextView tv_status = include_collector.findViewById(R.id.tv_status);
        SignalView sv_sinr = include_collector.findViewById(R.id.sv_sinr);
        if (nbDevice == null) return;
        // A null net status means not yet activated, and the signal view is cleared.
        if (nbDevice.getNetStatus() == null) {  // 暂未激活
            tv_status.setText("未激活");
            tv_status.setTextColor(Color.parseColor("#DC143C"));
            sv_sinr.setSignalTypeText("");
            sv_sinr.setSignalValue(0);
        } else {
            // Status 1 is online and leaves the signal view untouched; any other value is offline
            // and clears the signal.
            if (nbDevice.getNetStatus() == 1) { // 1：在线
                tv_status.setText("在线");
                tv_status.setTextColor(Color.parseColor("#32CD32"));
            } else { // 离线
                tv_status.setText("离线");
                tv_status.setTextColor(Color.parseColor("#778899"));
                sv_sinr.setSignalTypeText("");
                sv_sinr.setSignalValue(0);
            }
        }
    }

    /**
     * Needs the subAdapter created by initSubRecyclerView. It re-shows the sub title, refilters
     * the current routes and redraws the nested list.
     */
    private void updateRoute(ViewHolder holder, int position) {
        if (holder.subAdapter == null) return;
        holder.subAdapter.setHideSubTitle(false);
        Object obj = list.get(position);
        if (!(obj instanceof QRInfo_circuitBreaker)) return;
        QRInfo_circuitBreaker qrInfo = (QRInfo_circuitBreaker) obj;
        Set<SubRouteBean> subBeans = qrInfo.getSubRouteBeans();
        holder.subAdapter.setRouteBeans(getFilterSubBeans(subBeans));
        holder.subAdapter.notifyDataSetChanged();
    }

    /**
     * Holds one row's views. The nested lists and adapters are filled in lazily by the adapter's
     * init methods, and bFlush is the wanted animation state for the refresh icon.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        RecyclerView selfRecyclerView;
        DisplaySubAdapter selfAdapter;
        RecyclerView subRecyclerView;
        DisplaySubAdapter subAdapter;
        Boolean bFlush = false;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void setbFlush(Boolean bFlush) {
            this.bFlush = bFlush;
        }

        //  View.VISIBLE: 显示，其他：隐藏
        void hideSubAdapter(TextView textView, QRInfo_circuitBreaker qrInfo, int showHide) {
            // View.VISIBLE gives the hide label and icon; any other value gives the show label,
            // dimmed. subRecyclerView must already have been looked up by initSubRecyclerView.
            Drawable drawable;
            if (showHide == View.VISIBLE) {
                drawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.hide);
                textView.setTextColor(Color.parseColor("#000000"));
                textView.setText("隐藏");
            } else {
                drawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.show);
                textView.setTextColor(Color.parseColor("#33000000"));
                textView.setText("显示");
            }
            subRecyclerView.setVisibility(showHide);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
        }

        /**
         * preFlush is null when the icon has no animation attached, and otherwise tells whether
         * that animation has started. A null argument keeps the holder's state and acts only if it
         * differs; a value is stored first. Returns true when the animation was started or
         * cleared. For example, with a running animation and false passed in, preFlush true
         * differs from false, so the animation is cleared and true is returned.
         */
        boolean updateFlush(Integer qrId, Boolean bFlush) {
            RelativeLayout include_collector = view.findViewById(R.id.include_collector);
            ImageView iv_refresh = include_collector.findViewById(R.id.iv_refresh);
            Animation animation = iv_refresh.getAnimation();
            Boolean preFlush = animation != null ? animation.hasStarted() : null;
            if (bFlush == null) {  // 缺省参数
                if (this.bFlush == null || preFlush == this.bFlush)
                    return false;
            } else {
                this.bFlush = bFlush;
                if (preFlush == this.bFlush) return false;
            }
            if (this.bFlush) {
                Tools.startRotateAnimation(iv_refresh);
                System.out.println(qrId + "：启动动画。。。。。。。。");
            } else {
                Tools.clearRoteAnimation(iv_refresh);
                System.out.println(qrId + "：停止动画。。。。。。。。");
            }
            return true;
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Null until setClickListener is called; every tap handler checks for that and then does
     * nothing.
     */
    private ClickListener clickListener;

    public interface ClickListener {
        /**
         * The refresh icon passes isClick as true.
         */
        void onFlush(QRInfo_circuitBreaker bean,Boolean isClick);

        void onAddRoute(QRInfo_circuitBreaker bean);

        void onDelRoute(QRInfo_circuitBreaker bean);

        /**
         * Receives the page string given to setList.
         */
        void onRoomClick(String type, Room room);
    }
}
