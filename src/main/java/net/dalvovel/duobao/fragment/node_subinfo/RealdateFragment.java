/*
 * Shows live readings for one metering node as swipeable pages, with one indicator dot per page.
 * initView runs once per instance. It finds the node by the device address stored in the
 * arguments, then builds six pages for a SINGLE_METER board or eight for a RAIL_METER board. It
 * then registers ViewModelHelper observers whose callbacks write each value into a TextView on a
 * fixed page index. On each page change, NodeMainActivity.setItemsEnableFlag turns off the data
 * items of the previous page and turns on those of the new one. EventBus delivers node state
 * changes, which swap the Bluetooth icon, and BLE responses, which are routed by feature name to
 * ViewModelHelper response handlers.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.st.BlueSTSDK.Node;

import java.util.ArrayList;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.AddNodeActivity;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.adapter.MyPagerAdapter;
import net.dalvovel.duobao.eventbusMsg.BleResponsMsg;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.peak.PeakAftercurrentFragment;
import net.dalvovel.duobao.fragment.node_subinfo.peak.PeakCurrentFragment;
import net.dalvovel.duobao.fragment.node_subinfo.peak.PeakVoltageFragment;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.viewmodel.CheckResult;
import net.dalvovel.duobao.viewmodel.OnObserverAdapter;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实时数据的界面
 */
public class RealdateFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Log tag used only by the positive active and reactive energy callbacks, which log the feng,
     * ping, guo and jian values instead of showing them.
     */
    private final static String TAG = "RealdateFragment";
    /**
     * Held per instance and read from the arguments that newInstance sets, so a fragment the
     * system recreates gets it back.
     */
    private AddNodeActivity.NodeBaseInfo baseInfo;
    /**
     * Switched between the ble_on and ble_off drawables by updateConnectState.
     */
    private ImageView iv_bleImg;
    private ViewPager viewPager;
    /**
     * Holds one dot per page, in the same order as views. The code keeps exactly one dot enabled,
     * marking the current page, and onPageSelected finds the previous page by looking for that
     * enabled dot.
     */
    private LinearLayout ll_point_group;
    /**
     * Frequency sits outside the pager, so FrequencyObserve updates it whichever page is showing;
     * updateItemEnableFlag toggles the frequency item for every position.
     */
    private TextView tv_freq;
    private TextView tv_freq_tip;
    /**
     * Looked up once in initView from the device address. It stays null when Utils.getNodeByTag
     * finds nothing, and updateItemEnableFlag then only logs and returns.
     */
    private Node mNode = null;
    /**
     * Lets the anonymous back-button listener pass this fragment to Utils.hideFragment.
     */
    private BaseFragment baseFragment;
    private Toolbar toolbar;
    /**
     * Cached root view. initView builds it only while this is null, so EventBus registration and
     * every observer are set up once per fragment instance.
     */
    private View view;
    private ImageView iv_back;
    /**
     * Page views in pager order: the list index is the page position. Observers address pages with
     * views.get(n), and the all-positions updateItemEnableFlag loops over its size. It holds six
     * entries for SINGLE_METER and eight for RAIL_METER.
     */
    private ArrayList<View> views;
    /**
     * Row with the three peak-value entries; made visible only for RAIL_METER nodes.
     */
    private LinearLayout ll_peak_value;
    private TextView tv_after_current_peak;
    private TextView tv_current_peak;
    private TextView tv_voltage_peak;
    /**
     * Captured on the first build. It is passed to every ViewModelHelper call and cast to
     * NodeMainActivity in onClick.
     */
    private FragmentActivity fragmentActivity;
    private RealdateViewModel mViewModel;


    /**
     * Index of the last selected page. It starts at 0, matching the dot enabled first by
     * initViewPager.
     */
    private int curPosition = 0;

    public int getCurPosition() {
        return curPosition;
    }

    /**
     * Only onPageSelected does any work; it moves the enabled dot and the enabled data items from
     * the old page to the new one.
     */
    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Recorded first so getCurPosition reports the new page.
            curPosition = position;

            // Finds the one enabled dot, which marks the previous page. Unless that is already the
            // selected page, it disables the dot and turns off that position's data items, then
            // stops, since no other dot is enabled. Example: swiping from page 1 to page 2
            // disables dot 1 and turns off the three-phase current, N current and frequency items.
            for (int i = 0; i < ll_point_group.getChildCount(); i++) {

                View view = ll_point_group.getChildAt(i);
                if (view.isEnabled()) { //  当前点为enabled=true,否则改变其它
                    if (position != i) {
                        view.setEnabled(false);
                        updateItemEnableFlag(null, mNode, i, false);
                    }
                    break;
                }
            }
            // Turning the old page off before turning the new one on is required. Every position
            // also toggles frequency, and single meter positions 1 and 4 share the three-phase
            // current item, so the reverse order would leave shared items off. A null context
            // makes updateItemEnableFlag use getActivity.
            ll_point_group.getChildAt(position).setEnabled(true);
            updateItemEnableFlag(null, mNode, position,true);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };




    /**
     * 按页面位置打开或关闭该页面所需数据项的接收
     *
     * @param context
     * @param node
     * @param position
     * @param setter true 打开
     */
    public void updateItemEnableFlag(Context context, Node node, int position, boolean setter){

        // A null node returns before any flag changes, frequency included.
        if( node == null ){
            LogUtils.logger.info(LogUtils.logMsg(node, "node is null") );
            return;
        }

        // Both branches cast to NodeMainActivity, so the host activity or the passed context must
        // be one; otherwise the cast throws ClassCastException.
        NodeMainActivity nodeMainActivity;
        if(context == null){
            nodeMainActivity = (NodeMainActivity) getActivity();
        }else {
            nodeMainActivity = (NodeMainActivity) context;
        }

        // Positions follow the page order built by initViewPager for each board type. Positions 0
        // and 1 are the same for both types, 2 to 5 depend on the type, and 6 and 7 exist only for
        // RAIL_METER. An unmatched position or board type still reaches the frequency call below.
        switch (position) {

            // Page 0 shows the A, B and C voltages and, for single meters, the GND voltage.
            case 0:
                nodeMainActivity.setItemsEnableFlag(setter, 1, Constant.TargetDataEnum.TARGET_VOLTAGE_THREE_PHASE);
                break;
            // Page 1 shows the A, B and C currents and the N current, which is written into
            // GND_Cur_val.
            case 1:
                nodeMainActivity.setItemsEnableFlag(setter, 1,Constant.TargetDataEnum.TARGET_CURRENT_THREE_PHASE, Constant.TargetDataEnum.TARGET_N_CURRENT);
                break;
            // Single meter page 2 shows the positive active energy block, its total and four
            // tiers. Rail meter page 2 (viewpager_content_10) shows combined, positive and reverse
            // total active energy and the two combined reactive totals.
            case 2:

                if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
                    nodeMainActivity.setItemsEnableFlag(setter, 1,Constant.TargetDataEnum.TARGET_POSITIVEACTIVE_ENERGY_BLOCK, Constant.TargetDataEnum.TARGET_POSITIVEACTIVE_ENERGY_TOTAL,
                            Constant.TargetDataEnum.TARGET_POSITIVEACTIVE_ENERGY_FENG, Constant.TargetDataEnum.TARGET_POSITIVEACTIVE_ENERGY_PING,
                            Constant.TargetDataEnum.TARGET_POSITIVEACTIVE_ENERGY_GUO, Constant.TargetDataEnum.TARGET_POSITIVEACTIVE_ENERGY_JIAN);
                }
                else if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
                    nodeMainActivity.setItemsEnableFlag(setter, 1,Constant.TargetDataEnum.TARGET_COMB_TOTAL_ACTIVE_ENERGY, Constant.TargetDataEnum.TARGET_POSITIVE_TOTAL_ACTIVE_ENERGY,
                            Constant.TargetDataEnum.TARGET_REVERSE_TOTAL_ACTIVE_ENERGY, Constant.TargetDataEnum.TARGET_COMB_TOTAL_REACTIVE_ENERGY_1, Constant.TargetDataEnum.TARGET_COMB_TOTAL_REACTIVE_ENERGY_2);
                }

                break;
            // Single meter page 3 holds positive reactive energy. Rail meter page 3 holds the
            // after-current values written by AfterCurrentObserve.
            case 3:
                if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
                    nodeMainActivity.setItemsEnableFlag(setter, 1,Constant.TargetDataEnum.TARGET_POSITIVEREACTIVE_ENERGY_BLOCK, Constant.TargetDataEnum.TARGET_POSITIVEREACTIVE_ENERGY_TOTAL,
                            Constant.TargetDataEnum.TARGET_POSITIVEREACTIVE_ENERGY_FENG, Constant.TargetDataEnum.TARGET_POSITIVEREACTIVE_ENERGY_PING,
                            Constant.TargetDataEnum.TARGET_POSITIVEREACTIVE_ENERGY_GUO, Constant.TargetDataEnum.TARGET_POSITIVEREACTIVE_ENERGY_JIAN);
                }
                else if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
                    nodeMainActivity.setItemsEnableFlag(setter, 1, Constant.TargetDataEnum.TARGET_AFTER_CURRENT_ALL);
                }
                break;
            // Single meter page 4 shows the per-phase protect currents and the leakage value fed
            // by AFTER_CURRENT_2. Rail meter page 4 shows the three sensor temperatures.
            case 4:
                if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
                    nodeMainActivity.setItemsEnableFlag(setter, 1,Constant.TargetDataEnum.TARGET_CURRENT_THREE_PHASE, Constant.TargetDataEnum.TARGET_AFTER_CURRENT_2);
                }
                else if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
                    nodeMainActivity.setItemsEnableFlag(setter, 1, Constant.TargetDataEnum.TARGET_SENSOR_TEMPERATURE_1, Constant.TargetDataEnum.TARGET_SENSOR_TEMPERATURE_2,
                            Constant.TargetDataEnum.TARGET_SENSOR_TEMPERATURE_INNER);
                }
                break;
            // Single meter page 5 shows voltage and current unbalance; rail meter page 5 shows
            // total active, reactive and apparent power and power factor.
            case 5:

                if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
                    nodeMainActivity.setItemsEnableFlag(setter, 1, Constant.TargetDataEnum.TARGET_VOL_UNBALANCE, Constant.TargetDataEnum.TARGET_CUR_UNBALANCE);
                }
                else if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
                    nodeMainActivity.setItemsEnableFlag(setter, 1, Constant.TargetDataEnum.TARGET_TOTAL_ACTIVE_POWER, Constant.TargetDataEnum.TARGET_TOTAL_REACTIVE_POWER,
                            Constant.TargetDataEnum.TARGET_TOTAL_APPERANT_POWER, Constant.TargetDataEnum.TARGET_TOTAL_POWER_FACTOR);
                }
                break;
            // Rail meter page 6 holds the trip counters written by the onUpdate*Trip callbacks.
            case 6:
                if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
                    nodeMainActivity.setItemsEnableFlag(setter, 1, Constant.TargetDataEnum.TARGET_NUMBER_TRIP_BLOCK);
                }
                break;
            // Rail meter page 7 holds average power per minute, battery voltage, the data-zero
            // count, the after-current protection exit count and the protection runtime.
            case 7:

                if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){

                    nodeMainActivity.setItemsEnableFlag(setter, 1, Constant.TargetDataEnum.TARGET_AVERAGE_POWER_PER_MIN, Constant.TargetDataEnum.TARGET_BATTERY_VOLTAGE,
                            Constant.TargetDataEnum.TARGET_NUMBER_DATA_ZEROS,Constant.TargetDataEnum.TARGET_NUMBER_EXIT_AFTERCUR_PROTECT, Constant.TargetDataEnum.TARGET_NUMBER_PROTECT_RUNTIME);

                }
                break;
        }

        // 所有界面都需要的item
        nodeMainActivity.setItemsEnableFlag(setter, 1, Constant.TargetDataEnum.TARGET_FREQENCY);

    }


    /**
     * Applies setter to every page position, from 0 to views.size() minus 1, so initViewPager must
     * have filled views first. The back button calls it with false to turn off every item when
     * leaving. Frequency is toggled once per position and ends in the setter state.
     */
    public void updateItemEnableFlag(Context context, Node node, boolean setter){

        // Runs eight times for a rail meter and six for a single meter.
        for(int i=0; i < views.size() ; i ++ ){
            this.updateItemEnableFlag(context, node, i, setter);

        }
    }

    /**
     * Stores the info in the arguments. The new fragment reads it when its view is first built.
     */
    public static RealdateFragment newInstance(AddNodeActivity.NodeBaseInfo info) {
        RealdateFragment fragment = new RealdateFragment();
        Bundle args = new Bundle();
        // The key must match the getSerializable call in initView, which reads it on the first
        // build.
        args.putSerializable("baseInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the whole screen once and returns the cached root on later calls. Order matters: the
     * node is looked up before initViewPager reads its board type, and views must exist before the
     * observers index into it.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls skip all setup, so observers and the EventBus registration are never
        // duplicated.
        if(view == null){
            // Arguments exist only when the fragment was created through newInstance.
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            baseFragment = this;
            fragmentActivity = getActivity();
            view = inflater.inflate(R.layout.realdate_fragment, container, false);
            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            viewPager = view.findViewById(R.id.viewPager);
            ll_point_group = view.findViewById(R.id.ll_point_group);
            tv_freq = view.findViewById(R.id.tv_freq);
            tv_freq_tip = view.findViewById(R.id.tv_freq_tip);
            ll_peak_value = view.findViewById(R.id.ll_peak_value);

            // The back arrow hides this fragment and then disables the data items of every page
            // for the node.
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideFragment(getActivity(), baseFragment);
                    updateItemEnableFlag(getActivity(), mNode,false);
                }
            });

            // Title: "Real-time data".
            toolbar.setTitle("实时数据");

            // The device address doubles as the node tag. onNodeStateChange filters events with
            // the same comparison.
            mNode = Utils.getNodeByTag(baseInfo.getDevAddr());
            // With no node, the icon and the peak row keep their layout defaults.
            if(mNode!=null) {
                // 初始化连接状态
                updateConnectState(mNode.getState());
                // 只显示rail_meter类型的模块
                if (mNode.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
                    // The peak text views are looked up and wired only for rail meters; on other
                    // boards these fields stay null and onClick is never reached through them.
                    ll_peak_value.setVisibility(View.VISIBLE);
                    tv_after_current_peak = view.findViewById(R.id.tv_after_current_peak);
                    tv_after_current_peak.setOnClickListener(this);
                    tv_voltage_peak = view.findViewById(R.id.tv_voltage_peak);
                    tv_voltage_peak.setOnClickListener(this);
                    tv_current_peak = view.findViewById(R.id.tv_current_peak);
                    tv_current_peak.setOnClickListener(this);
                } else {
                    ll_peak_value.setVisibility(View.GONE);
                }
            }
            // Registration is sticky, so the last posted StateChangeWrap and BleResponsMsg can
            // arrive during this call. iv_bleImg and fragmentActivity are assigned above, so those
            // handlers already have what they use.
            EventBus.getDefault().register(this);
            // Reads mNode's board type to decide which layouts form each page.
            initViewPager(inflater, container);

            // Every observer is keyed by the device address. Voltage values go to page 0; the GND
            // row there is visible only for single meters.
            ViewModelHelper.VoltageObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onUpdateAVoltage(Node node, String val) {
                    super.onUpdateAVoltage(node, val);
                    ((TextView) views.get(0).findViewById(R.id.A_Vol_val)).setText(val);
                }

                @Override
                public void onUpdateBVoltage(Node node, String val) {
                    super.onUpdateBVoltage(node, val);
                    ((TextView) views.get(0).findViewById(R.id.B_Vol_val)).setText(val);
                }

                @Override
                public void onUpdateCVoltage(Node node, String val) {
                    super.onUpdateCVoltage(node, val);
                    ((TextView) views.get(0).findViewById(R.id.C_Vol_val)).setText(val);
                }

                @Override
                public void onUpdatePEVoltage(Node node, String val) {
                    super.onUpdateGNDVoltage(node, val);
                    ((TextView) views.get(0).findViewById(R.id.GND_Vol_val)).setText(val);
                }
            });
            // A, B and C currents go to page 1. The per-phase protect currents go to page 4, which
            // for a single meter is viewpager_content_5.
            ViewModelHelper.CurrentObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onUpdateACurrent(Node node, String val) {
                    super.onUpdateACurrent(node, val);
                    ((TextView) views.get(1).findViewById(R.id.A_Cur_val)).setText(val);
                }

                @Override
                public void onUpdateBCurrent(Node node, String val) {
                    super.onUpdateBCurrent(node, val);
                    ((TextView) views.get(1).findViewById(R.id.B_Cur_val)).setText(val);
                }

                @Override
                public void onUpdateCCurrent(Node node, String val) {
                    super.onUpdateCCurrent(node, val);
                    ((TextView) views.get(1).findViewById(R.id.C_Cur_val)).setText(val);
                }

                @Override
                public void onUpdateACurrent_Protect(Node node, String val) {
                    super.onUpdateACurrent_Protect(node, val);
                    ((TextView) views.get(4).findViewById(R.id.A_ProtectCur_val)).setText(val);
                }

                @Override
                public void onUpdateBCurrent_Protect(Node node, String val) {
                    super.onUpdateBCurrent_Protect(node, val);
                    ((TextView) views.get(4).findViewById(R.id.B_ProtectCur_val)).setText(val);
                }

                @Override
                public void onUpdateCCurrent_Protect(Node node, String val) {
                    super.onUpdateCCurrent_Protect(node, val);
                    ((TextView) views.get(4).findViewById(R.id.C_ProtectCur_val)).setText(val);
                }
            });
            // Pages 3 and 4 use different layouts per board type, so each callback checks the type
            // before looking up its field. Otherwise findViewById could return null on the other
            // layout and setText would throw.
            ViewModelHelper.AfterCurrentObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onUpdateAfterCurrent_maxPhase(Node node, String val) {
                    super.onUpdateAfterCurrent_maxPhase(node, val);
                    // For a rail meter, page 3 is viewpager_content_7, which holds the max-phase
                    // after-current field.
                    if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
                        ((TextView) views.get(3).findViewById(R.id.tv_afterCur_max_phase)).setText(val);
                    }

                }

                @Override
                public void onUpdateAfterCurrent_1(Node node, String val) {
                    super.onUpdateAfterCurrent_1(node, val);
                    if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
                        ((TextView) views.get(3).findViewById(R.id.tv_AfterCur_val)).setText(val);
                    }
                }

                @Override
                public void onUpdateAfterCurrent_2(Node node, String val) {
                    super.onUpdateAfterCurrent_2(node, val);
                    // The leakage value appears only on the single meter's page 4.
                    if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER ) {
                        ((TextView) views.get(4).findViewById(R.id.leakCur_val)).setText(val);
                    }
                }
            });
            // The N current is shown in the GND current field on page 1.
            ViewModelHelper.MultipleItemObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onUPdateNCurrent(Node node, String val) {
                    super.onUPdateNCurrent(node, val);
                    ((TextView) views.get(1).findViewById(R.id.GND_Cur_val)).setText(val);
                }
            });
            ViewModelHelper.FrequencyObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onUpdateFreq(Node node, String val) {
                    super.onUpdateFreq(node, val);
                    tv_freq.setText(val);
                }
            });
            // Unbalance rates go to page 5, the single meter's viewpager_content_6.
            ViewModelHelper.UnbalanceObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onUPdateVolUnbalance(Node node, String val) {
                    super.onUPdateVolUnbalance(node, val);
                    ((TextView) views.get(5).findViewById(R.id.Vol_Unbanlance_val)).setText(val);
                }

                @Override
                public void onUPdateCurUnbalance(Node node, String val) {
                    super.onUPdateCurUnbalance(node, val);
                    ((TextView) views.get(5).findViewById(R.id.Cur_Unbanlance_val)).setText(val);
                }
            });
            // Only the total reaches a view, on page 2; the four tier values are only logged.
            ViewModelHelper.PositiveActiveEnergyObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {

                @Override
                public void onUpdatePositiveActiveEnergy_total(Node node, String val) {
                    super.onUpdatePositiveActiveEnergy_total(node, val);
                    ((TextView) views.get(2).findViewById(R.id.total_power_val)).setText(val);
                }

                @Override
                public void onUpdatePositiveActiveEnergy_feng(Node node, String val) {
                    super.onUpdatePositiveActiveEnergy_feng(node, val);
                    Log.e(TAG, "feng ==>"+val );
                }

                @Override
                public void onUpdatePositiveActiveEnergy_ping(Node node, String val) {
                    super.onUpdatePositiveActiveEnergy_ping(node, val);
                    Log.e(TAG, "ping ==>"+val );
                }

                @Override
                public void onUpdatePositiveActiveEnergy_guo(Node node, String val) {
                    super.onUpdatePositiveActiveEnergy_guo(node, val);
                    Log.e(TAG, "guo ==>"+val );
                }

                @Override
                public void onUpdatePositiveActiveEnergy_jian(Node node, String val) {
                    super.onUpdatePositiveActiveEnergy_jian(node, val);
                    Log.e(TAG, "jian ==>"+val );
                }
            });
            // Page 3 reuses the total_power_val id from page 2. The lookup is scoped to
            // views.get(3), so it finds page 3's own TextView.
            ViewModelHelper.PositiveReActiveEnergyObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {

                @Override
                public void onUpdatePositiveReActiveEnergy_total(Node node, String val) {
                    super.onUpdatePositiveReActiveEnergy_total(node, val);
                    ((TextView) views.get(3).findViewById(R.id.total_power_val)).setText(val);
                }

                @Override
                public void onUpdatePositiveReActiveEnergy_feng(Node node, String val) {
                    super.onUpdatePositiveReActiveEnergy_feng(node, val);
                    Log.e(TAG, "feng ==>"+val );
                }

                @Override
                public void onUpdatePositiveReActiveEnergy_ping(Node node, String val) {
                    super.onUpdatePositiveReActiveEnergy_ping(node, val);
                    Log.e(TAG, "ping ==>"+val );
                }

                @Override
                public void onUpdatePositiveReActiveEnergy_guo(Node node, String val) {
                    super.onUpdatePositiveReActiveEnergy_guo(node, val);
                    Log.e(TAG, "guo ==>"+val );
                }

                @Override
                public void onUpdatePositiveReActiveEnergy_jian(Node node, String val) {
                    super.onUpdatePositiveReActiveEnergy_jian(node, val);
                    Log.e(TAG, "jian ==>"+val );
                }
            });
            // Rail meter energy totals go to page 2, viewpager_content_10.
            ViewModelHelper.EnergyObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onUpdateCombTotalActiveEnergy(Node node, String val) {
                    super.onUpdateCombTotalActiveEnergy(node, val);
                  ((TextView) views.get(2).findViewById(R.id.tv_comb_total_active_energy)).setText(val);
                }

                @Override
                public void onUpdatePosTotalActiveEnergy(Node node, String val) {
                    super.onUpdatePosTotalActiveEnergy(node, val);
                    ((TextView) views.get(2).findViewById(R.id.tv_positive_total_active_energy)).setText(val);
                }

                @Override
                public void onUpdateRevTotalActiveEnergy(Node node, String val) {
                    super.onUpdateRevTotalActiveEnergy(node, val);
                    ((TextView) views.get(2).findViewById(R.id.tv_reverse_total_active_energy)).setText(val);
                }

                @Override
                public void onUpdateCombTotalReactiveEnergy1(Node node, String val) {
                    super.onUpdateCombTotalReactiveEnergy1(node, val);
                    ((TextView) views.get(2).findViewById(R.id.tv_comb_total_reactive_energy_1)).setText(val);
                }

                @Override
                public void onUpdateCombTotalReactiveEnergy2(Node node, String val) {
                    super.onUpdateCombTotalReactiveEnergy2(node, val);
                    ((TextView) views.get(2).findViewById(R.id.tv_comb_total_reactive_energy_2)).setText(val);
                }
            });

            // Sensor temperatures go to page 4, the rail meter's viewpager_content_8.
            ViewModelHelper.SensorTemperatureObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onUpdateSensorTemp_1(Node node, String val) {
                    super.onUpdateSensorTemp_1(node, val);
                    ((TextView) views.get(4).findViewById(R.id.tv_temperature_1)).setText(val);
                }

                @Override
                public void onUpdateSensorTemp_2(Node node, String val) {
                    super.onUpdateSensorTemp_2(node, val);
                    ((TextView) views.get(4).findViewById(R.id.tv_temperature_2)).setText(val);
                }

                @Override
                public void onUpdateSensorTemp_inner(Node node, String val) {
                    super.onUpdateSensorTemp_inner(node, val);
                    ((TextView) views.get(4).findViewById(R.id.tv_temperature_inner)).setText(val);
                }
            });
            // Accumulated records span two pages: data-zero, protection-exit and runtime counts go
            // to page 7, and the trip counts go to page 6.
            ViewModelHelper.AccumuTotalRecordObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onUpdateTotalNumberDataZeros(Node node, String val) {
                    super.onUpdateTotalNumberDataZeros(node, val);
                    ((TextView) views.get(7).findViewById(R.id.tv_data_zero_count)).setText(val);
                }

                @Override
                public void onUpdateExitAftercurProtect(Node node, String val) {
                    super.onUpdateExitAftercurProtect(node, val);
                    ((TextView) views.get(7).findViewById(R.id.tv_exit_aftercur_protect_count)).setText(val);
                }

                @Override
                public void onUpdateProtectRuntime(Node node, String val) {
                    super.onUpdateProtectRuntime(node, val);
                    ((TextView) views.get(7).findViewById(R.id.tv_total_runtime)).setText(val);
                }

                @Override
                public void onUpdateTotalTrip(Node node, String val) {
                    super.onUpdateTotalTrip(node, val);
                    ((TextView) views.get(6).findViewById(R.id.tv_total_trip_count)).setText(val);
                }

                @Override
                public void onUpdateLockTrip(Node node, String val) {
                    super.onUpdateLockTrip(node, val);
                    ((TextView) views.get(6).findViewById(R.id.tv_lock_trip_count)).setText(val);
                }

                @Override
                public void onUpdateAftercurTrip(Node node, String val) {
                    super.onUpdateAftercurTrip(node, val);
                    ((TextView) views.get(6).findViewById(R.id.tv_after_cur_trip_count)).setText(val);
                }

                @Override
                public void onUpdateCurProtectTrip(Node node, String val) {
                    super.onUpdateCurProtectTrip(node, val);
                    ((TextView) views.get(6).findViewById(R.id.tv_cur_trip_count)).setText(val);
                }

                @Override
                public void onUpdateVolProtectTrip(Node node, String val) {
                    super.onUpdateVolProtectTrip(node, val);
                    ((TextView) views.get(6).findViewById(R.id.tv_vol_trip_count)).setText(val);
                }

                @Override
                public void onUpdateManualLockTrip(Node node, String val) {
                    super.onUpdateManualLockTrip(node, val);
                    ((TextView) views.get(6).findViewById(R.id.tv_manual_trip_count)).setText(val);
                }

                @Override
                public void onUpdateLackzeroProtectTrip(Node node, String val) {
                    super.onUpdateLackzeroProtectTrip(node, val);
                    ((TextView) views.get(6).findViewById(R.id.tv_lack_zero_trip_count)).setText(val);
                }

                @Override
                public void onUpdateTestTrip(Node node, String val) {
                    super.onUpdateTestTrip(node, val);
                    ((TextView) views.get(6).findViewById(R.id.tv_test_trip_count)).setText(val);
                }
            });

            // The four power values go to page 5, while average power per minute goes to page 7.
            ViewModelHelper.PowerObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {


                @Override
                public void onUpdateActivePower(Node node, String val) {
                    super.onUpdateActivePower(node, val);
                    ((TextView) views.get(5).findViewById(R.id.tv_total_active_power)).setText(val);
                }

                @Override
                public void onUpdateReactivePower(Node node, String val) {
                    super.onUpdateReactivePower(node, val);
                    ((TextView) views.get(5).findViewById(R.id.tv_total_reactive_power)).setText(val);
                }

                @Override
                public void onUpdateApparentPower(Node node, String val) {
                    super.onUpdateApparentPower(node, val);
                    ((TextView) views.get(5).findViewById(R.id.tv_total_apparent_power)).setText(val);
                }

                @Override
                public void onUpdatePowerFactor(Node node, String val) {
                    super.onUpdatePowerFactor(node, val);
                    ((TextView) views.get(5).findViewById(R.id.tv_power_factor)).setText(val);
                }

                @Override
                public void onUpdateAveragePower(Node node, String val) {
                    super.onUpdateAveragePower(node, val);
                    ((TextView) views.get(7).findViewById(R.id.tv_average_power_per_min)).setText(val);
                }
            });
            // Battery voltage shares page 7 with the accumulated record counts.
            ViewModelHelper.BatteryVoltageObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onUpdateBatteryVoltage(Node node, String val) {
                    super.onUpdateBatteryVoltage(node, val);
                    ((TextView) views.get(7).findViewById(R.id.tv_battery_voltage)).setText(val);
                }
            });
        }

        // Returns the same cached view on every call after the first.
        return view;
    }

    /**
     * The view model is scoped to this fragment through ViewModelProvider(this).
     */
    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(RealdateViewModel.class);
    }


    /**
     * Matches the single register in initView. Subscriptions stay live until destruction, not just
     * while the view is shown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky main-thread delivery, so the last state posted before registration still reaches this
     * handler. getActivity must be non-null when it runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(StateChangeWrap message) {
        // Ignores state changes of other nodes by comparing the stored address with the node tag.
        if (!baseInfo.getDevAddr().equals(message.node.getTag())) {
            return;
        }
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateConnectState(message.node.getState());
            }
        });
    }

    /**
     * 处理数据的回复信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBleResponseMsg(BleResponsMsg msg) {
        // result stays null when no case matches. It also stays null for the Energy branch, whose
        // handler is called without keeping its return value, so no debug line is logged for it.
        CheckResult result = null;
        // Routes by exact feature-name string; a name not listed here does nothing.
        switch (msg.featureMeter.getName()){
            case "Meter ElecCurrent Recognition":
               result = ViewModelHelper.CurrentResponse(fragmentActivity, msg);
               break;
            case "Meter Accumulative Total Records Recognition":
                result = ViewModelHelper.AccumuTotalRecordResponse(fragmentActivity, msg);
               break;
            case "Meter Aftercurrent Recognition":
                result = ViewModelHelper.AfterCurrentResponse(fragmentActivity, msg);
               break;
            case "Meter BatteryVoltage Recognition":
                result = ViewModelHelper.BatteryVoltageResponse(fragmentActivity, msg);
               break;
            case "Meter Energy Recognition":
                ViewModelHelper.EnergyResonse(fragmentActivity, msg);
                break;
            case "Meter Frequency Recognition":
                result = ViewModelHelper.FrequencyResponse(fragmentActivity, msg);
               break;
            case "Meter NCurrent Recognition":
                result = ViewModelHelper.NCurrentResponse(fragmentActivity, msg);
               break;
            case "Meter Positive Active Energy Recognition":
                result = ViewModelHelper.PositiveActiveEnergyResponse(fragmentActivity, msg);
               break;
            case "Meter Positive ReActive Energy Recognition":
                result = ViewModelHelper.PositiveReActiveEnergyResponse(fragmentActivity, msg);
               break;
            case "Meter Power Recognition":
                result =  ViewModelHelper.PowerResponse(fragmentActivity, msg);
                break;
            case "Meter Temperature Recognition":
                result =  ViewModelHelper.SensorTemperatureResponse(fragmentActivity, msg);
               break;
            case "Meter UnbalanceRate Recognition":
                result = ViewModelHelper.UnbalanceRateResponse(fragmentActivity, msg);
               break;
            case "Meter Voltage Recognition":
                result = ViewModelHelper.VoltageResponse(fragmentActivity, msg);
               break;
        }

        // Logging is wrapped so any exception raised while building the debug line is only logged
        // and printed; it never leaves the handler.
        try {
            if(result != null){
                LogUtils.logger.debug(LogUtils.logMsg(msg.node, result.debugInfo));
            }
        } catch (Exception e) {
            LogUtils.logger.debug(LogUtils.logMsg(msg.node, e.getMessage()));
            e.printStackTrace();
        }
    }


    /**
     * 更新蓝牙连接状态
     */
    private void updateConnectState(Node.State state) {
        // 更新是否成功的显示
        switch (state) {
            // Every state listed after Connected shares the off icon. Any other state leaves the icon
            // as it was.
            case Connected:
                // Only Connected shows ble_on.
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_on));
                break;
            case Connecting:
            case Idle:
            case Lost:
            case Dead:
            case Unreachable:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_off));
                break;
            default:
        }
    }


    //初始化viewPager
    private void initViewPager(LayoutInflater inflater, ViewGroup container) {

        // Page order. Single meter: content_1, 2, 3, 4, 5, 6 (six pages). Rail meter: content_1,
        // 2, 10, 7, 8, 11, 12, 9 (eight pages). The observers' views.get indices and the positions
        // in updateItemEnableFlag both assume this order.
        views = new ArrayList<>();
        View view1, view;
        view1 = inflater.inflate(R.layout.viewpager_content_1, null);
        // INVISIBLE keeps the GND row's space on non-single boards, so the layout does not shift.
        LinearLayout ll_GND_Vol = view1.findViewById(R.id.ll_GND_Vol);
        if(mNode.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER ) {
            ll_GND_Vol.setVisibility(View.VISIBLE);
        }else{
            ll_GND_Vol.setVisibility(View.INVISIBLE);
        }
        views.add(view1);
        view = inflater.inflate(R.layout.viewpager_content_2, null);
        views.add(view);

        // Single meters get two energy pages, active and reactive, at positions 2 and 3; rail
        // meters get one energy page at position 2.
        if(mNode.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            view = inflater.inflate(R.layout.viewpager_content_3, null);
            views.add(view);
            view = inflater.inflate(R.layout.viewpager_content_4, null);
            views.add(view);
        }else if(mNode.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            view = inflater.inflate(R.layout.viewpager_content_10, null);
            views.add(view);
        }


        // Lands at position 4 for a single meter and position 3 for a rail meter.
        if(mNode.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            view = inflater.inflate(R.layout.viewpager_content_5, null);
        }
        else if(mNode.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            view = inflater.inflate(R.layout.viewpager_content_7, null);
        }
        views.add(view);

        if(mNode.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            view = inflater.inflate(R.layout.viewpager_content_6, null);
            views.add(view);
        }else if(mNode.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            view = inflater.inflate(R.layout.viewpager_content_8, null);
            views.add(view);
        }

        // Only rail meters get positions 5 to 7.
        if(mNode.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            view = inflater.inflate(R.layout.viewpager_content_11, null);
            views.add(view);

            view = inflater.inflate(R.layout.viewpager_content_12, null);
            views.add(view);

            view = inflater.inflate(R.layout.viewpager_content_9, null);
            views.add(view);
        }

        // An offscreen limit equal to the page count keeps every page attached, so no page is
        // destroyed and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(views.size());
        // Adds one dot per page. Only dot 0 starts enabled, matching curPosition 0.
        for (int i = 0; i < views.size(); i++) {
            if(i==0){
                addPoint().setEnabled(true);
            }else {
                addPoint().setEnabled(false);
            }
        }
        // 设置两个view之间的间距
        viewPager.setPageMargin(Tools.dip2px(getContext(), 0));

        // The adapter wraps the same list, so a page position equals its index in views.
        viewPager.setAdapter(new MyPagerAdapter(views));  //设置适配器
        // Added after the adapter is set. Only page selections from here on move the dots and data
        // items.
        viewPager.addOnPageChangeListener(listener);
        viewPager.getCurrentItem();
    }

    //创建页面指示点
    private ImageView addPoint() {
        // 创建一个指示点
        ImageView imageView = new ImageView(getActivity());
        // 设置背景选择器
        imageView.setBackgroundResource(R.drawable.point_selector);
        // Dot size and right gap are both 5dp, as converted by Tools.dip2px, so dots are spaced
        // one dot-width apart.
        int dotWidth = Tools.dip2px(getContext(), 5);
        // 给iv设置宽高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotWidth);
        params.rightMargin = dotWidth;// 设置右边距
        imageView.setLayoutParams(params);

        // 把点添加到指定的容器
        ll_point_group.addView(imageView);
        // Returned so the caller can set the initial enabled state.
        return imageView;
    }


    /**
     * Only the three peak entries use this listener, and they are wired only for rail meters. Each
     * first sets NodeMainActivity's nest flag, then adds or shows a peak fragment in fl_context,
     * passing baseInfo and a title: daily residual-current, current or voltage extremes.
     */
    @Override
    public void onClick(View v) { // 三个峰值获取界面的初始化
        int id = v.getId();
        if (id == R.id.tv_after_current_peak) {
            ((NodeMainActivity) fragmentActivity).setNest(true);
            Utils.addOrShowFragment(getActivity().getSupportFragmentManager(), R.id.fl_context, PeakAftercurrentFragment.newInstance(baseInfo, "日剩余电流极值"));
        } else if (id == R.id.tv_current_peak) {
            ((NodeMainActivity) fragmentActivity).setNest(true);
            Utils.addOrShowFragment(getActivity().getSupportFragmentManager(), R.id.fl_context, PeakCurrentFragment.newInstance(baseInfo, "日电流极值"));
        } else if (id == R.id.tv_voltage_peak) {
            ((NodeMainActivity) fragmentActivity).setNest(true);
            Utils.addOrShowFragment(getActivity().getSupportFragmentManager(), R.id.fl_context, PeakVoltageFragment.newInstance(baseInfo, "日电压极值"));
        }
    }
}
