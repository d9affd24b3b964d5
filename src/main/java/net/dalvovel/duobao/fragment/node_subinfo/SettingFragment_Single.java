/*
 * Shows one metering node's protection, current, imbalance, AC and clock settings as collapsible
 * groups in a RecyclerView and keeps them in step with the device. On its first view creation it
 * builds the group list, binds an adapter over it, reads the node's address from the arguments,
 * sets the link icon, registers with EventBus and attaches one observer per parameter family
 * through ViewModelHelper. Each observer callback writes a received value into the matching row of
 * the shared folderBeans list and asks the adapter to redraw that group. Replies to parameter
 * writes arrive as BleResponsMsg events; they are checked by ViewModelHelper and then drive the
 * host activity's setItemsEnableFlag calls, toasts and loader. StateChangeWrap events for the same
 * device address refresh the link icon.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_AC;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_AfterCurrent;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_ElecCurrent;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_Other;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_ReversePhaseSeq;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_Voltage;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.AddNodeActivity;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.eventbusMsg.BleResponsMsg;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.customer.FolderBean;
import net.dalvovel.duobao.view.customer.FolderViewAdapter;
import net.dalvovel.duobao.view.customer.FolderViewAdapter_2;
import net.dalvovel.duobao.view.customer.FolderView_2;
import net.dalvovel.duobao.view.customer.Folder_TypeEnum;
import net.dalvovel.duobao.viewmodel.CheckResult;
import net.dalvovel.duobao.viewmodel.OnObserverAdapter;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host must be a NodeMainActivity, because the back button, the reply handler and the loader
 * calls all cast the activity to it. Create instances through newInstance: initView reads the node
 * info from the arguments, and without them getArguments() returns null and the first call throws.
 */
public class SettingFragment_Single extends BaseFragment {

    private static final String TAG = SettingFragment_Single.class.getSimpleName();

    /**
     * Inflated once and then reused. initView returns this same object on later calls, and its
     * null check is what keeps the set-up block from running more than once per instance.
     */
    private View view;
    private ImageView iv_back;
    private Toolbar toolbar;
    private ImageView iv_bleImg;
    private RecyclerView layRecycler;
    /**
     * Alias of this for the back-button listener. Inside that anonymous class, this refers to the
     * listener, so the alias is how the fragment itself reaches Utils.hideFragment.
     */
    private BaseFragment baseFragment;
    /**
     * Captured from getActivity() on the first initView. The observer registrations and most of
     * the reply handling use this field, while the loader calls and updateConnectState read
     * getActivity() again each time.
     */
    private FragmentActivity fragmentActivity;
    /**
     * Obtained in initData from a provider scoped to this fragment.
     */
    private SettingViewModel mViewModel;
    /**
     * Looked up by device address in initView. When no node carries that tag it stays null, and
     * the icon keeps its inflated image until a state event arrives.
     */
    private Node mNode = null;
    /**
     * Held per instance and read from the arguments that newInstance sets, so a fragment the
     * system recreates gets it back.
     */
    private AddNodeActivity.NodeBaseInfo baseInfo;
    private FolderViewAdapter folderViewAdapter;
    /**
     * Static, so every instance shares it. Each call to initFolderBeans replaces it with a new
     * list, and updateNotifyChange reads whatever list it holds at that moment. The order of
     * groups in this list is the adapter position passed to notifyItemChanged.
     */
    public static ArrayList<FolderBean> folderBeans;
    /**
     * Created in initView over folderBeans and null before then, so getFolderViewAdapter_2 returns
     * null until the view exists.
     */
    private FolderViewAdapter_2 folderViewAdapter_2;

    /**
     * Returns the shared group list. It is null before any instance has run initFolderBeans.
     */
    public static ArrayList<FolderBean> getFolderBeans() {
        return folderBeans;
    }

    public FolderViewAdapter_2 getFolderViewAdapter_2() {
        return folderViewAdapter_2;
    }

    /**
     * Builds nine groups in a fixed order, and that order becomes adapter positions 0 to 8. Each
     * row has a label, a list of TargetAttr and a row type. EVENT_TYPE rows pair a level target
     * with a delay target. PARAM_UNIT_TYPE rows pair one value target with a TARGET_NULL entry
     * whose string is the unit to show. AC_TYPE, TIME_TYPE and BROADCASTTIMING_TYPE rows hold at
     * most one target, and a row built with a null list holds none.
     */
    private void initFolderBeans() {
        // Each call makes a new list. Values that observers wrote into an earlier list are not
        // copied across, so a rebuild starts every row empty.
        folderBeans = new ArrayList<>();
        // The group titles and row labels here are the lookup keys of updateNotifyChange. The
        // observer callbacks pass the same strings, so renaming a title or label here without
        // changing the matching callback leaves that value with nowhere to go.
        folderBeans.add(new FolderBean("电压保护",new ArrayList(){
            {
                // A row labelled head with no targets. Groups made of EVENT_TYPE rows start with
                // one, so in this group the first real row is at index 1.
                add(new FolderBean.ItemData("head",null,Folder_TypeEnum.EVENT_TYPE));
                // One row carries both the level and the delay target. Both over-voltage observers
                // pass this label, and setValue uses the enum to choose which of the two slots to
                // fill.
                add(new FolderBean.ItemData("过电压整定值",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY,null)
                ),Folder_TypeEnum.EVENT_TYPE));
                add(new FolderBean.ItemData("欠电压整定值",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY,null)
                ),Folder_TypeEnum.EVENT_TYPE));
                add(new FolderBean.ItemData("失压值",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY,null)
                ),Folder_TypeEnum.EVENT_TYPE));
                // 零地过电压 belongs to the 电压保护 group, but its level and delay values arrive through
                // ParamOtherObserve rather than the voltage observer. Counting the head row, it is
                // item index 4 of group 0.
                add(new FolderBean.ItemData("零地过电压",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY,null)
                ),Folder_TypeEnum.EVENT_TYPE));
                add(new FolderBean.ItemData("断相电压整定值",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY,null)
                ),Folder_TypeEnum.EVENT_TYPE));
            }
        }));
        // This group has no head row, so its PARAM_UNIT_TYPE rows start at index 0.
        folderBeans.add(new FolderBean("电流整定参数块",new ArrayList(){
            {
                // The second TargetAttr uses TARGET_NULL, so it holds no device value and only
                // carries the unit string shown next to the value, here A.
                add(new FolderBean.ItemData("过载保护动作电流Ir1",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_CURRENT,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_NULL,"A")),
                        Folder_TypeEnum.PARAM_UNIT_TYPE));
                add(new FolderBean.ItemData("过载保护动作事件t1", Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_TIME,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_NULL,"s")
                ), Folder_TypeEnum.PARAM_UNIT_TYPE));
                // Unit strings are shown exactly as written, including the multiplier form *Ir1,
                // which is not converted to a physical unit.
                add(new FolderBean.ItemData("短路短延时动作电流Ir2", Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_SHORTDELAY_CURRENT,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_NULL,"*Ir1")
                ), Folder_TypeEnum.PARAM_UNIT_TYPE));
                add(new FolderBean.ItemData("短路短延时动作时间t2", Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_SHORTDELAY_TIME,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_NULL,"ms")
                ), Folder_TypeEnum.PARAM_UNIT_TYPE));
                add(new FolderBean.ItemData("短路瞬时电流Ir3", Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_INSTANT,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_NULL,"*Ir1")
                ), Folder_TypeEnum.PARAM_UNIT_TYPE));
            }
        }));
        folderBeans.add(new FolderBean("剩余电流整定参数块",new ArrayList(){
            {
                add(new FolderBean.ItemData("超限报警整定值",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_NULL,"mA")),Folder_TypeEnum.PARAM_UNIT_TYPE));
                add(new FolderBean.ItemData("预警限值",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_NULL,"%")
                ),Folder_TypeEnum.PARAM_UNIT_TYPE));
                add(new FolderBean.ItemData("预警/超限持续时长",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_NULL,"s")
                ),Folder_TypeEnum.PARAM_UNIT_TYPE));
            }
        }));
        // Group 3. The voltage and current imbalance rows each carry a level target and a delay
        // target, and both are filled by callbacks of ParamOtherObserve.
        folderBeans.add(new FolderBean("三相不平衡",new ArrayList(){
            {
                add(new FolderBean.ItemData("head",null,Folder_TypeEnum.EVENT_TYPE));
                add(new FolderBean.ItemData("电压不平衡",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY,null)
                ),Folder_TypeEnum.EVENT_TYPE));
                add(new FolderBean.ItemData("电流不平衡",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY,null)
                ),Folder_TypeEnum.EVENT_TYPE));
            }
        }));
        // The first TargetAttr of each row is (null, null), so only the delay slot has a target.
        // The reverse-phase observers pass only the two delay enums.
        folderBeans.add(new FolderBean("逆相序",new ArrayList(){
            {
                add(new FolderBean.ItemData("head",null,Folder_TypeEnum.EVENT_TYPE));
                add(new FolderBean.ItemData("电压逆相序",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(null,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY,null)
                ),Folder_TypeEnum.EVENT_TYPE));
                add(new FolderBean.ItemData("电流逆相序",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(null,null),
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY,null)
                ),Folder_TypeEnum.EVENT_TYPE));
            }
        }));
        // These three rows are built with a null target list, so setValue has no slot to fill in
        // them.
        folderBeans.add(new FolderBean("谐波",new ArrayList(){
            {
                add(new FolderBean.ItemData("head",null,Folder_TypeEnum.EVENT_TYPE));
                add(new FolderBean.ItemData("电压谐波",null,Folder_TypeEnum.EVENT_TYPE));
                add(new FolderBean.ItemData("电流谐波",null,Folder_TypeEnum.EVENT_TYPE));
            }
        }));
        // 交采参数 rows are AC_TYPE. Only the first two carry a target, rated and maximum current, and
        // those two are filled by ParamACObserve.
        folderBeans.add(new FolderBean("交采参数",new ArrayList(){
            {
                add(new FolderBean.ItemData("额定电流",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT,null)
                ),Folder_TypeEnum.AC_TYPE));
                add(new FolderBean.ItemData("最大电流",Arrays.asList(
                        new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT,null)
                ),Folder_TypeEnum.AC_TYPE));
                add(new FolderBean.ItemData("互感器变比",null,Folder_TypeEnum.AC_TYPE));
                add(new FolderBean.ItemData("互感器角差参数",null,Folder_TypeEnum.AC_TYPE));
            }
        }));
        // Date and time each hold one target, filled by DateTimeObserve through the labels 日期 and
        // 时间.
        folderBeans.add(new FolderBean("日期/时间",new ArrayList(){
            {
                add(new FolderBean.ItemData("日期",Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_DATE,null)),Folder_TypeEnum.TIME_TYPE));
                add(new FolderBean.ItemData("时间",Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_TIME,null)),Folder_TypeEnum.TIME_TYPE));
            }
        }));
        // The last group, position 8, holds a single BROADCASTTIMING_TYPE row whose target is
        // TARGET_BROADCAST_TIMING.
        folderBeans.add(new FolderBean("校时",new ArrayList(){
            {
                add(new FolderBean.ItemData("系统时间",Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_BROADCAST_TIMING,null)),Folder_TypeEnum.BROADCASTTIMING_TYPE));
            }
        }));
    }

    //数据源
    private final ArrayList<String> SettingTitles = new ArrayList<String>() {
        {
            // Nine titles. The title at position i pairs with key i of SettingItems below.
            add("过电压设置");
            add("欠电压设置");
            add("失压设置");
            add("断相设置");
            add("不平衡设置");
            add("逆相序设置");
            add("过载设置");
            add("重载设置");
            add("其它");
        }
    };
    /**
     * Keys 0 to 8 are appended in ascending order, one for each title above. SparseArray.append is
     * cheapest when keys arrive in increasing order like this. Key 8 holds the longest list, with
     * seven entries.
     */
    private final SparseArray<ArrayList<String>> SettingItems = new SparseArray<ArrayList<String>>() {
        {
            append(0, new ArrayList<String>() {
                {
                    add("A相过电压");
                    add("B相过电压");
                    add("C相过电压");
                    add("零地过电压");
                }
            });
            append(1, new ArrayList<String>() {
                {
                    add("A相欠电压");
                    add("B相欠电压");
                    add("C相欠电压");
                }
            });
            append(2, new ArrayList<String>() {
                {
                    add("A相失压");
                    add("B相失压");
                    add("C相失压");
                }
            });
            append(3, new ArrayList<String>() {
                {
                    add("A相断相");
                    add("B相断相");
                    add("C相断相");
                }
            });
            append(4, new ArrayList<String>() {
                {
                    add("电压三相不平衡");
                    add("电流三相不平衡");
                }
            });
            append(5, new ArrayList<String>() {
                {
                    add("电压逆相序");
                    add("电流逆相序");
                }
            });
            append(6, new ArrayList<String>() {
                {
                    add("A相过载");
                    add("B相过载");
                    add("C相过载");
                }
            });
            append(7, new ArrayList<String>() {
                {
                    add("A相重载");
                    add("B相重载");
                    add("C相重载");
                }
            });
            append(8, new ArrayList<String>() {
                {
                    add("零线电流");
                    add("漏电流预警");
                    add("电流告警");
                    add("电压谐波");
                    add("电流谐波");
                    add("短路");
                    add("停电");
                }
            });
        }
    };

    /**
     * The node info goes into the arguments, so each instance keeps its own device; initView
     * reads it back before baseInfo.getDevAddr().
     */
    public static SettingFragment_Single newInstance(AddNodeActivity.NodeBaseInfo info) {
        SettingFragment_Single fragment = new SettingFragment_Single();
        Bundle args = new Bundle();
        // The key "baseInfo" is shared with the getSerializable call in initView. Renaming it on
        // only one side leaves baseInfo null, and the first getDevAddr() call in initView throws.
        args.putSerializable("baseInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // A provider built on this fragment keeps the model for this fragment's lifetime, across
        // configuration changes, and clears it when the fragment is finally destroyed.
        mViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set-up runs once per instance. Calling EventBus.register a second time on the same
        // subscriber throws, and the observers would be attached twice. Every later call skips
        // this block and returns the cached view.
        if (view == null) {
            // Must run before anything below that uses baseInfo, and in particular before
            // register. Sticky events can be delivered during register, and onNodeStateChange
            // reads baseInfo.
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            baseFragment = this;
            fragmentActivity = getActivity();
            // attachToRoot is false because the caller adds the returned view to container itself.
            view = inflater.inflate(R.layout.setting_fragment, container, false);
            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            //点击退出
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides this fragment first. Then, if the adapter reports an open folder view,
                    // its scan list goes to the host with flag false and mode 1. The adapter is
                    // created later in this same block, so it already exists by the time a click
                    // can arrive.
                    Utils.hideFragment(getActivity(), baseFragment);
                    FolderView_2 curFolderView = getFolderViewAdapter_2().getCurFolderView();
                    if (curFolderView != null) {
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 1, curFolderView.getScanItemList());
                    }
                }
            });
            toolbar.setTitle("参数设置");
            layRecycler = view.findViewById(R.id.layRecycler);

            // Must run before the adapter is built, because the adapter is constructed over the
            // static list that this call fills.
            initFolderBeans();

            //配置RecyclerView
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            layRecycler.setLayoutManager(manager);
            // The adapter receives the list object that folderBeans holds right now.
            // updateNotifyChange edits rows inside folderBeans and redraws by position, so the two
            // only stay in step while folderBeans still refers to this same list.
            folderViewAdapter_2 = new FolderViewAdapter_2(getActivity(),folderBeans);
            layRecycler.setAdapter(folderViewAdapter_2);

            // Nodes are found by their tag, and the tag is compared against the device address
            // carried in baseInfo.
            mNode = Utils.getNodeByTag(baseInfo.getDevAddr());
            if (mNode != null) {
                // Sets the icon from the node's current state immediately instead of waiting for
                // the next StateChangeWrap.
                updateConnectState(mNode.getState());
            }

            // Registered only after the views and the adapter exist. Both subscriber methods are
            // sticky, so EventBus may deliver the latest StateChangeWrap and BleResponsMsg during
            // this call, and those handlers touch iv_bleImg and the host activity. The matching
            // unregister is in onDestroy.
            EventBus.getDefault().register(this);

            //初始化设置参数监听
            ViewModelHelper.ParamVoltageObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onParamOverVolValObserver(Node node, String value) {
                    // Every callback follows the same pattern. It runs the adapter's default
                    // method, logs the value, then routes it by group title, row label and the
                    // target enum of the slot to fill. A string that matches no group or row in
                    // folderBeans drops the value.
                    super.onParamOverVolValObserver(node, value);
                    Log.e(TAG, "获取到过电压整定值 ==> " + value);
                    updateNotifyChange("电压保护", "过电压整定值", value, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W);
                }

                @Override
                public void onParamOverVolDelayObserver(Node node, String value) {
                    super.onParamOverVolDelayObserver(node, value);
                    Log.e(TAG, "获取到过压事件判定延时时间 ==> " + value);
                    // Same row as the level above. Passing the delay enum makes setValue fill the
                    // second slot instead of overwriting the level.
                    updateNotifyChange("电压保护", "过电压整定值", value, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY);
                }

                @Override
                public void onParamUnderVolValObserver(Node node, String value) {
                    super.onParamUnderVolValObserver(node, value);
                    Log.e(TAG, "获取到欠电压整定值 ==> " + value);
                    updateNotifyChange("电压保护", "欠电压整定值", value, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W);

                }

                @Override
                public void onParamUnderVolDelayObserver(Node node, String value) {
                    super.onParamUnderVolDelayObserver(node, value);
                    Log.e(TAG, "获取到欠压事件判定延时时间 ==> " + value);
                    updateNotifyChange("电压保护", "欠电压整定值", value, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY);
                }

                @Override
                public void onParamPhaseBreakValObserver(Node node, String value) {
                    super.onParamPhaseBreakValObserver(node, value);
                    Log.e(TAG, "获取到断相整定值 ==> " + value);
                    // Goes to group 0, row 断相电压整定值. With the head row counted first, this is item
                    // index 5 of the group.
                    updateNotifyChange("电压保护", "断相电压整定值", value, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                }

                @Override
                public void onParamPhaseBreakDelayObserver(Node node, String value) {
                    super.onParamPhaseBreakDelayObserver(node, value);
                    Log.e(TAG, "获取到断相事件判定延时时间 ==> " + value);
                    updateNotifyChange("电压保护", "断相电压整定值", value, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY);
                }

                @Override
                public void onParamLossVolValObserver(Node node, String value) {
                    super.onParamLossVolValObserver(node, value);
                    Log.e(TAG, "获取到失压整定值 ==> " + value);
                    updateNotifyChange("电压保护", "失压值", value, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL);
                }

                @Override
                public void onParamLossVolDelayObserver(Node node, String value) {
                    super.onParamLossVolDelayObserver(node, value);
                    Log.e(TAG, "获取到失压事件判定延时时间 ==> " + value);
                    updateNotifyChange("电压保护", "失压值", value, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY);
                }
            });

            // Values go to group 1, 电流整定参数块. Each row label passed here must match the ItemData
            // label exactly, including its trailing suffix, for instance 过载保护动作事件t1.
            ViewModelHelper.ParamCurrentObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onParamOverloadProtectObserver(Node node, String value) {
                    super.onParamOverloadProtectObserver(node, value);
                    Log.e(TAG, "获取过载保护动作电流 ==> " + value);
                    updateNotifyChange("电流整定参数块", "过载保护动作电流Ir1", value, Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_CURRENT);
                }

                @Override
                public void onParamOverloadDelayObserver(Node node, String value) {
                    super.onParamOverloadDelayObserver(node, value);
                    Log.e(TAG, "获取过载保护动作时间 ==> " + value);
                    updateNotifyChange("电流整定参数块", "过载保护动作事件t1", value, Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_TIME);
                }

                @Override
                public void onParamShortCircuitInstant(Node node, String value) {
                    super.onParamShortCircuitInstant(node, value);
                    Log.e(TAG, "获取短路瞬时电流 ==> " + value);
                    // The update is wrapped so that any exception is printed and dropped instead
                    // of reaching the observer's caller. When that happens, the row keeps its
                    // previous value.
                    try {
                        updateNotifyChange("电流整定参数块", "短路瞬时电流Ir3", value, Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_INSTANT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Values go to group 2, 剩余电流整定参数块. Its rows display the units mA, % and s taken from
            // their TARGET_NULL entries.
            ViewModelHelper.ParamAfterCurrentObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onParamAfterCurOverAlarm(Node node, String value) {
                    super.onParamAfterCurOverAlarm(node, value);
                    Log.e(TAG, "获取剩余电流超限报警整定值 ==> " + value);
                    updateNotifyChange("剩余电流整定参数块", "超限报警整定值", value, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT);
                }

                @Override
                public void onParamAfterCurPreAlarm(Node node, String value) {
                    super.onParamAfterCurPreAlarm(node, value);
                    Log.e(TAG, "获取剩余电流预警限值 ==> " + value);
                    updateNotifyChange("剩余电流整定参数块", "预警限值", value, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE);
                }

                @Override
                public void onParamAfterCurOverPreAlarm(Node node, String value) {
                    super.onParamAfterCurOverPreAlarm(node, value);
                    Log.e(TAG, "获取剩余电流超预警/超限值持续时长 ==> " + value);
                    updateNotifyChange("剩余电流整定参数块", "预警/超限持续时长", value, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME);
                }
            });
            // In 交采参数 only 额定电流 and 最大电流 carry targets, and these two callbacks fill exactly those
            // rows.
            ViewModelHelper.ParamACObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onParamRatedcurrentObserver(Node node, String value) {
                    super.onParamRatedcurrentObserver(node, value);
                    Log.e(TAG, "单路：获取到额定电流 ==> " + value);
                    updateNotifyChange("交采参数", "额定电流", value, Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT);
                }

                @Override
                public void onParamMaxcurrentObserver(Node node, String value) {
                    super.onParamMaxcurrentObserver(node, value);
                    Log.e(TAG, "单路：获取到最大电流 ==> " + value);
                    updateNotifyChange("交采参数", "最大电流", value, Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT);
                }
            });

            // A single observer covers the imbalance, heavy-load, neutral-current and
            // zero-to-ground values. The zero-to-ground pair goes to group 0, 电压保护, where the
            // 零地过电压 row holds both of its slots.
            ViewModelHelper.ParamOtherObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onParamUnbalanceVolValObserver(Node node, String value) {
                    super.onParamUnbalanceVolValObserver(node, value);
                    Log.e(TAG, "刷新电压不平衡度整定值：" + value);
                    updateNotifyChange("三相不平衡", "电压不平衡", value, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL);
                }

                @Override
                public void onParamUnbalanceVolDelayObserver(Node node, String value) {
                    super.onParamUnbalanceCurDelayObserver(node, value);
                    Log.e(TAG, "刷新电压不平衡告警延时：" + value);
                    // Fills the delay slot of the 电压不平衡 row in group 3. The level callback above
                    // fills the other slot of the same row.
                    updateNotifyChange("三相不平衡", "电压不平衡", value, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY);

                }

                @Override
                public void onParamUnbalanceCurValObserver(Node node, String value) {
                    super.onParamUnbalanceCurValObserver(node, value);
                    Log.e(TAG, "刷新电流不平衡度整定值：" + value);
                    updateNotifyChange("三相不平衡", "电流不平衡", value, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL);
                }

                @Override
                public void onParamUnbalanceCurDelayObserver(Node node, String value) {
                    super.onParamUnbalanceCurDelayObserver(node, value);
                    Log.e(TAG, "刷新电流不平衡告警延时：" + value);
                    updateNotifyChange("三相不平衡", "电流不平衡", value, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY);
                }

                @Override
                public void onParamCurrentWeightValObserver(Node node, String value) {
                    super.onParamCurrentWeightValObserver(node, value);
                    Log.e(TAG, "刷新重载电流整定值：" + value);
                    updateNotifyChange("电流保护", "重载", value, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL);
                }

                @Override
                public void onParamCurrentWeightDelayObserver(Node node, String value) {
                    super.onParamCurrentWeightDelayObserver(node, value);
                    Log.e(TAG, "刷新重载电流整定值：" + value);
                    updateNotifyChange("电流保护", "重载", value, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY);
                }

                @Override
                public void onParamCurrentZeroValObserver(Node node, String value) {
                    super.onParamCurrentZeroValObserver(node, value);
                    Log.e(TAG, "刷新零线电流整定值：" + value);
                    updateNotifyChange("电流保护", "零线电流", value, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL);
                }

                @Override
                public void onParamCurrentZeroDelayObserver(Node node, String value) {
                    super.onParamCurrentZeroDelayObserver(node, value);
                    Log.e(TAG, "刷新零线电流越限告警延时：" + value);
                    updateNotifyChange("电流保护", "零线电流", value, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY);
                }

                @Override
                public void onParamZeroGndValObserver(Node node, String value) {
                    super.onParamZeroGndValObserver(node, value);
                    Log.e(TAG, "刷新零对地电压整定值：" + value);
                    // Goes to 电压保护, row 零地过电压, which is item index 4 of group 0 when the head row
                    // is counted.
                    updateNotifyChange("电压保护", "零地过电压", value, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL);
                }

                @Override
                public void onParamZeroGndDelayObserver(Node node, String value) {
                    super.onParamZeroGndDelayObserver(node, value);
                    Log.e(TAG, "刷新零对地电压告警延时：" + value);
                    updateNotifyChange("电压保护", "零地过电压", value, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY);
                }
            });

            // Only the delay slot of each 逆相序 row has a target, so both callbacks pass a delay
            // enum.
            ViewModelHelper.ReversePhaseSeqObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onParamVolReversePhaseSeq_delay(Node node, String value) {
                    super.onParamVolReversePhaseSeq_delay(node, value);
                    Log.e(TAG, "刷新电压逆相序事件判定延时时间：" + value);
                    updateNotifyChange("逆相序", "电压逆相序", value, Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY);
                }

                @Override
                public void onParamCurReversePhaseSeq_delay(Node node, String value) {
                    super.onParamCurReversePhaseSeq_delay(node, value);
                    Log.e(TAG, "刷新电流逆相序事件判定延时时间：" + value);
                    updateNotifyChange("逆相序", "电流逆相序", value, Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY);
                }
            });

            //日期时间
            ViewModelHelper.DateTimeObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onDateObserver(Node node, String value) {
                    super.onDateObserver(node, value);
                    Log.e(TAG, "获取到日期 ==> " + value);
                    // Fills the single slot of the 日期 row in group 7. The time callback below
                    // fills 时间 the same way.
                    updateNotifyChange("日期/时间", "日期", value, Constant.TargetDataEnum.TARGET_DATE);
                }

                @Override
                public void onTimeObserver(Node node, String value) {
                    super.onTimeObserver(node, value);
                    Log.e(TAG, "获取到时间 ==> " + value);
                    updateNotifyChange("日期/时间", "时间", value, Constant.TargetDataEnum.TARGET_TIME);
                }
            });

        }// 禁止重复调用
        // Every call returns the same view object, including later calls where the set-up block is
        // skipped.
        return view;
    }

    /**
     * Finds the first group whose title matches ignoring case, stores the value in the first row
     * with that label, then redraws the group. Example: (电压保护, 失压值, "5",
     * TARGET_PARAM_VOLTAGE_LOSS_VAL) matches group 0, passes head, 过电压整定值 and 欠电压整定值, sets row 3,
     * and calls notifyItemChanged(0, [失压值, 5]). If the group matches but no row does, the redraw
     * still happens with nothing stored. Needs folderBeans and the adapter to be built first.
     */
    private void updateNotifyChange(String group, String item, String value, Constant.TargetDataEnum targetDataEnum) {
        for (int i = 0; i < folderBeans.size(); i++) {
            FolderBean folderBean = folderBeans.get(i);
            if (folderBean.getTitle().equalsIgnoreCase(group)) {
                for (FolderBean.ItemData data : folderBean.getContents()) {
                    if (item.equalsIgnoreCase(data.getItem())) {
                        // setValue picks the slot by enum, so a single row can receive its level
                        // and its delay in two separate calls.
                        data.setValue(targetDataEnum, value);
                        break;
                    }
                }
                // Position i is the adapter position because the adapter was built over this same
                // list in this order. The payload list lets the adapter bind only the changed part
                // of the group.
                folderViewAdapter_2.notifyItemChanged(i, Arrays.asList(item, value));
                // Returns at the first matching title. The titles built in initFolderBeans are all
                // different, so no later group could match anyway.
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the single register call in initView. This runs when the fragment is
        // destroyed, not when its view is, so the subscriber stays registered while the cached
        // view is detached.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the last StateChangeWrap posted before registration is also delivered, as soon as
     * register runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNodeStateChange(StateChangeWrap message) {
        // Ignores state changes for other devices by comparing this fragment's address with the
        // node's tag. baseInfo is already set here because register comes after the argument read.
        if (!baseInfo.getDevAddr().equals(message.node.getTag())) {
            return;
        }

        // Runs the icon update through the activity's UI thread. getActivity() must be non-null,
        // which holds while the fragment is attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The anonymous Runnable reads message directly, which is allowed because the
                // parameter is never reassigned.
                updateConnectState(message.node.getState());
            }
        });
    }

    /**
     * Sticky and delivered on the main thread, so registration in initView can replay the latest
     * reply at once. The feature name selects the parameter family. Each family checks the reply
     * through ViewModelHelper, finds which field the reply belongs to by comparing 4-byte
     * identifiers, then updates the host's item flags and loader. A name that matches no case
     * leaves result null and changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBleResponseMsg(BleResponsMsg msg) {
        // 获取回复验证结果
        CheckResult result = null;
        // Dispatch compares exact name strings reported by the feature. Any difference in spelling
        // falls past every case.
        switch (msg.featureMeter.getName()) {
            case "Meter Datatime Recognition":
                result = ViewModelHelper.DateTimeResponse(fragmentActivity, msg);
                // For date and time, only ACK_OK and ACK_FAULT close the loader. Any other ack
                // leaves it showing.
                switch (result.ack) {
                    case ACK_OK:
                    case ACK_FAULT:
                        ((NodeMainActivity) getActivity()).getLoader().dismiss();
                        break;
                    default:
                        break;
                }
                break;

            case "Meter Voltage param Recognition":
                // The check result is computed before the identifier scan, and every branch below
                // reads result.ack.
                result = ViewModelHelper.ParamVoltageResponse((NodeMainActivity) fragmentActivity, msg);
                // The feature's list of identifiers. Each case below pairs index i of this list
                // with fields[i] from getFieldsDesc, so the two must stay in the same order.
                List<byte[]> tempVolArr = ((FeatureMeterParam_Voltage) msg.featureMeter).getIdentifyArr();
                // 通过Notify解析出的标识码进行判断
                if (msg.finalidentify != null) {
                    // Field descriptors whose names the switch below matches. Only the field named
                    // by the matching identifier has its flags touched.
                    Field[] fields = msg.featureMeter.getFieldsDesc();
                    // Each entry is compared on its first 4 bytes, from offset 0 in both arrays.
                    // The first match selects the field, and the break after the switch ends the
                    // scan.
                    for (int i = 0; i < tempVolArr.size(); i++) {
                        // 如果是之前最后一次发的指令
                        if (ByteUtil.compareByteArray(msg.finalidentify, 0, tempVolArr.get(i), 0, 4)) {
                            switch (fields[i].getName()) {
                                case "过电压整定值":
                                    // In every voltage case, the matched field gets
                                    // setItemsEnableFlag(false, 3, ...) whatever the ack. On
                                    // ACK_OK a toast also shows and a second call passes true and
                                    // 1. That second call uses TARGET_PARAM_VOLTAGE_VAL_BLOCK for
                                    // the over-, break- and under-voltage levels, and the field's
                                    // own enum for the other fields.
                                    if (result.ack == CheckResult.AckType.ACK_RESULT) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W);
                                    } else {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W);

                                        if (result.ack == CheckResult.AckType.ACK_OK) {
                                            Toast.makeText(fragmentActivity, "过压阀值设置成功", Toast.LENGTH_SHORT).show();
                                            ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                                        }
                                    }
                                    break;
                                case "过压事件判定延时时间":
                                    if (result.ack == CheckResult.AckType.ACK_RESULT) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY);
                                    } else {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY);

                                        if (result.ack == CheckResult.AckType.ACK_OK) {
                                            Toast.makeText(fragmentActivity, "过压时长设置成功", Toast.LENGTH_SHORT).show();
                                            ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY);
                                        }
                                    }
                                    break;
                                // 失压事件触发上限 is the feature's field name, not the folder label 失压值.
                                // The feature's name is what selects this case.
                                case "失压事件触发上限":
                                    if (result.ack == CheckResult.AckType.ACK_RESULT) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL);
                                    } else {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL);

                                        if (result.ack == CheckResult.AckType.ACK_OK) {
                                            Toast.makeText(fragmentActivity, "失压阀值设置成功", Toast.LENGTH_SHORT).show();
                                            ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL);
                                        }
                                    }
                                    break;
                                case "断相电压整定值":
                                    if (result.ack == CheckResult.AckType.ACK_RESULT) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                                    } else {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                                        if (result.ack == CheckResult.AckType.ACK_OK) {
                                            Toast.makeText(fragmentActivity, "断相阀值设置成功", Toast.LENGTH_SHORT).show();
                                            ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                                        }
                                    }
                                    break;
                                case "断相事件判定延时时间":
                                    if (result.ack == CheckResult.AckType.ACK_RESULT) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY);
                                    } else {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY);

                                        if (result.ack == CheckResult.AckType.ACK_OK) {
                                            Toast.makeText(fragmentActivity, "断相时长设置成功", Toast.LENGTH_SHORT).show();
                                            ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY);
                                        }
                                    }
                                    break;
                                case "失压事件判定延时时间":
                                    if (result.ack == CheckResult.AckType.ACK_RESULT) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY);
                                    } else {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY);
                                        if (result.ack == CheckResult.AckType.ACK_OK) {
                                            Toast.makeText(fragmentActivity, "失压时长设置成功", Toast.LENGTH_SHORT).show();
                                            ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY);
                                        }
                                    }
                                    break;
                                case "欠电压整定值":
                                    if (result.ack == CheckResult.AckType.ACK_RESULT) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W);
                                    } else {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W);
                                        if (result.ack == CheckResult.AckType.ACK_OK) {
                                            Toast.makeText(fragmentActivity, "欠压阀值设置成功", Toast.LENGTH_SHORT).show();
                                            ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                                        }
                                    }
                                    break;
                                case "欠压事件判定延时时间":
                                    if (result.ack == CheckResult.AckType.ACK_RESULT) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY);
                                    } else {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY);
                                        if (result.ack == CheckResult.AckType.ACK_OK) {
                                            Toast.makeText(fragmentActivity, "欠压时长设置成功", Toast.LENGTH_SHORT).show();
                                            ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY);
                                        }
                                    }
                                    break;
                                // The block field only clears the block flag with mode 1. It shows
                                // no toast and does not look at the ack.
                                case "电压整定参数块":
                                    ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                                    break;
                            }
                            break;
                        }
                    }

                } else {  // 未通过notify解析识别码,通过featureMeter来获取, 如果通过featureMeter也没有获取到则标识当前发送一次指令获取全部数据
                    // When finalidentify is absent, the feature's own last identifier is used. If
                    // that is null as well, the else branch clears all eight voltage fields and
                    // the block flag.
                    byte[] lastIdentify = msg.featureMeter.getLastIdentify();
                    if (lastIdentify != null) {
                        for (int i = 0; i < tempVolArr.size(); i++) {
                            if (ByteUtil.compareByteArray(lastIdentify, 0, tempVolArr.get(i), 0, 4)) {
                                // No case breaks before 8, so a match at index i runs its own call
                                // and every later one. Example: index 4 disables OVER_DELAY,
                                // UNDER_DELAY, BREAK_DELAY and LOSS_DELAY, then clears the block
                                // flag with mode 1. This loop has no break after a match, so
                                // scanning continues over the remaining identifiers.
                                switch (i) {
                                    case 0:     // 过压值
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W);
                                    case 1:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W);
                                    case 2:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                                    case 3:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL);
                                    case 4:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY);
                                    case 5:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY);
                                    case 6:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY);
                                    case 7:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY);
                                    case 8:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                                        break;

                                }
                            }
                        }
                    } else {
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                    }

                }
                ((NodeMainActivity) getActivity()).getLoader().dismiss();

                break;

            case "Meter ElecCurrent param Recognition":
                // Same shape as the voltage case, but here only a non-OK ack disables the matched
                // field. ACK_OK shows a toast and leaves the flags unchanged.
                result = ViewModelHelper.ParamCurrentResponse((NodeMainActivity) fragmentActivity, msg);
                List<byte[]> tempCurArr = ((FeatureMeterParam_ElecCurrent) msg.featureMeter).getIdentifyArr();
                // 通过Notify解析出的标识码进行判断
                if (msg.finalidentify != null) {
                    Field[] fields = msg.featureMeter.getFieldsDesc();
                    for (int i = 0; i < tempCurArr.size(); i++) {
                        // 如果是之前最后一次发的指令
                        if (ByteUtil.compareByteArray(msg.finalidentify, 0, tempCurArr.get(i), 0, 4)) {
                            switch (fields[i].getName()) {
                                // This is the feature's field name, which carries 额定电流 as a prefix
                                // and so differs from the folder row label 过载保护动作电流Ir1.
                                case "额定电流过载保护动作电流Ir1":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_CURRENT);
                                    } else {
                                        Toast.makeText(fragmentActivity, "过载电流Ir1设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "过载保护动作时间t1":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_TIME);
                                    } else {
                                        Toast.makeText(fragmentActivity, "过载动作时间t1设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "短路短延时动作电流Ir2":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_SHORTDELAY_CURRENT);
                                    } else {
                                        Toast.makeText(fragmentActivity, "短路电流Ir2设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "短路短延时动作时间t2":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_SHORTDELAY_TIME);
                                    } else {
                                        Toast.makeText(fragmentActivity, "短路动作时间t2设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "短路瞬时电流Ir3":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_INSTANT);
                                    } else {
                                        Toast.makeText(fragmentActivity, "短路瞬时电流Ir3设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                            break;
                        }
                    }
                } else {    // 未通过notify解析识别码,通过featureMeter来获取, 如果通过featureMeter也没有获取到则标识当前发送一次指令获取全部数据

                    byte[] lastIdentify = msg.featureMeter.getLastIdentify();
                    if (lastIdentify != null) {
                        for (int i = 0; i < tempCurArr.size(); i++) {
                            if (ByteUtil.compareByteArray(lastIdentify, 0, tempCurArr.get(i), 0, 4)) {
                                // Only indices 0, 2 and 5 have cases, and they fall through. A
                                // match at 0 disables overload current, overload time and
                                // short-circuit instant. A match at 2 disables the last two, and 5
                                // only the instant. A match at any other index disables nothing,
                                // and the break below still ends the scan.
                                switch (i) {
                                    case 0:           //过载保护动作电流
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_CURRENT);
                                    case 2:           //过载保护动作时间
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_TIME);
                                    case 5:           //短路
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_INSTANT);
                                        break;
                                }
                                break;
                            }
                        }
                    } else {
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_CURRENT);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_TIME);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_INSTANT);
                    }

                }
                ((NodeMainActivity) getActivity()).getLoader().dismiss();
                break;

            case "Meter AfterCurrent param Recognition":
                // Residual-current replies are handled like the current case: a non-OK ack
                // disables the matched field, and ACK_OK shows a toast.
                result = ViewModelHelper.ParamAfterCurrentResponse((NodeMainActivity) fragmentActivity, msg);
                List<byte[]> tempAfterArr = ((FeatureMeterParam_AfterCurrent) msg.featureMeter).getIdentifyArr();
                // 通过Notify解析出的标识码进行判断
                if (msg.finalidentify != null) {
                    Field[] fields = msg.featureMeter.getFieldsDesc();
                    for (int i = 0; i < tempAfterArr.size(); i++) {
                        // 如果是之前最后一次发的指令
                        if (ByteUtil.compareByteArray(msg.finalidentify, 0, tempAfterArr.get(i), 0, 4)) {
                            switch (fields[i].getName()) {
                                case "剩余电流超限报警整定值":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT);
                                    } else {
                                        Toast.makeText(fragmentActivity, "剩余电流超限报警设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "剩余电流预警限值":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE);
                                    } else {
                                        Toast.makeText(fragmentActivity, "剩余电流预警设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "剩余电流超预警/超限值持续时长":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME);
                                    } else {
                                        Toast.makeText(fragmentActivity, "剩余电流超预警/超限值设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;


                            }
                            break;
                        }
                    }
                } else {    // 未通过notify解析识别码,通过featureMeter来获取, 如果通过featureMeter也没有获取到则标识当前发送一次指令获取全部数据

                    byte[] lastIdentify = msg.featureMeter.getLastIdentify();
                    if (lastIdentify != null) {
                        for (int i = 0; i < tempAfterArr.size(); i++) {
                            if (ByteUtil.compareByteArray(lastIdentify, 0, tempAfterArr.get(i), 0, 4)) {
                                // Cases 0, 3 and 4 fall through. Index 0 clears all three fields,
                                // 3 clears the last two, and 4 clears only the duration. Any other
                                // index matches no case.
                                switch (i) {
                                    case 0:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT);
                                    case 3:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE);
                                    case 4:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME);
                                        break;
                                }
                                break;
                            }
                        }
                    } else {
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME);
                    }

                }
                ((NodeMainActivity) getActivity()).getLoader().dismiss();
                break;

            case "Meter AC Param Recognition":
                // AC parameters have two fields, rated current and maximum current. A non-OK ack
                // disables the matched one, and ACK_OK shows a toast.
                result = ViewModelHelper.ParamACResponse((NodeMainActivity) fragmentActivity, msg);
                List<byte[]> tempACArr = ((FeatureMeterParam_AC) msg.featureMeter).getIdentifyArr();
                // 通过Notify解析出的标识码进行判断
                if (msg.finalidentify != null) {
                    Field[] fields = msg.featureMeter.getFieldsDesc();
                    for (int i = 0; i < tempACArr.size(); i++) {
                        // 如果是之前最后一次发的指令
                        if (ByteUtil.compareByteArray(msg.finalidentify, 0, tempACArr.get(i), 0, 4)) {
                            switch (fields[i].getName()) {
                                case "额定电流":  //额定电流
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT);
                                    } else {
                                        Toast.makeText(fragmentActivity, "额定电流设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "最大电流":    //最大电流
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT);
                                    } else {
                                        Toast.makeText(fragmentActivity, "最大电流设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                            break;
                        }
                    }
                } else {    // 未通过notify解析识别码,通过featureMeter来获取, 如果通过featureMeter也没有获取到则标识当前发送一次指令获取全部数据

                    byte[] lastIdentify = msg.featureMeter.getLastIdentify();
                    if (lastIdentify != null) {
                        for (int i = 0; i < tempACArr.size(); i++) {
                            if (ByteUtil.compareByteArray(lastIdentify, 0, tempACArr.get(i), 0, 4)) {
                                // Index 0 falls into case 1, so it clears both fields. Index 1
                                // clears only maximum current.
                                switch (i) {
                                    case 0:           //额定电流
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT);
                                    case 1:           //最大电流
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT);
                                        break;
                                }
                                break;
                            }
                        }
                    } else {
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT);
                    }

                }
                ((NodeMainActivity) getActivity()).getLoader().dismiss();
                break;
            case "Meter Other param Recognition":
                // The ten identifiers are listed in the note below in index order, and the
                // fall-through switch in the fallback follows that same order.
                result = ViewModelHelper.ParamOtherResponse(fragmentActivity, msg);
                /**
                 *  数组：
                 * 1. 0：电压不平衡度整定值
                 * 2. 1:电压不平衡度告警延时
                 * 3. 2:电流不平衡度整定值
                 * 4. 3:电流不平衡度告警延时
                 * 5. 4:重载电流整定值
                 * 6. 5:重载电流告警延时
                 * 7. 6:零线电流整定值
                 * 8. 7:零线电流越限告警延时
                 * 9. 8:零对地电压整定值
                 * 10.9：零对地电压告警延时
                 */
                List<byte[]> tempOtherArr = ((FeatureMeterParam_Other) msg.featureMeter).getIdentifyArr();
                // 通过Notify解析出的标识码进行判断
                if (msg.finalidentify != null) {
                    Field[] fields = msg.featureMeter.getFieldsDesc();
                    for (int i = 0; i < tempOtherArr.size(); i++) {
                        // 如果是之前最后一次发的指令
                        if (ByteUtil.compareByteArray(msg.finalidentify, 0, tempOtherArr.get(i), 0, 4)) {
                            // Ten field names, one per identifier. A non-OK ack disables that
                            // field's target, and ACK_OK shows a toast.
                            switch (fields[i].getName()) {
                                case "电压不平衡度整定值":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL);
                                    } else {
                                        Toast.makeText(fragmentActivity, "电压不平衡整定值设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "电压不平衡告警延时":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "电压不平衡告警延时设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "电流不平衡度整定值":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL);
                                    } else {
                                        Toast.makeText(fragmentActivity, "电流不平衡整定值设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "电流不平衡告警延时":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "电流不平衡告警延时设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "重载电流整定值":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL);
                                    } else {
                                        Toast.makeText(fragmentActivity, "重载电流整定值设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "重载电流告警延时":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "重载电流告警延时设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "零线电流整定值":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL);
                                    } else {
                                        Toast.makeText(fragmentActivity, "零线电流整定值设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "零线电流告警延时":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "零线电流告警延时设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "零线对地电压整定值":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL);
                                    } else {
                                        Toast.makeText(fragmentActivity, "零线对地电压整定值设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "零线对地电压越限告警延时":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "零线对地电压告警延时设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                            break;
                        }
                    }

                } else {    // 未通过notify解析识别码,通过featureMeter来获取,
                    byte[] lastIdentify = msg.featureMeter.getLastIdentify();
                    if (lastIdentify != null) {
                        for (int i = 0; i < tempOtherArr.size(); i++) {
                            if (ByteUtil.compareByteArray(lastIdentify, 0, tempOtherArr.get(i), 0, 4)) {
                                // Cases 0 to 9 fall through to the single break at 9, so a match
                                // at index i clears its own target and every later one. For
                                // instance, index 7 clears the neutral-current delay and both
                                // zero-to-ground targets. This loop has no break after a match and
                                // keeps scanning.
                                switch (i) {
                                    case 0:           //  电压不平衡度整定值
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL);
                                    case 1:           //  电压不平衡度告警延时
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY);
                                    case 2:                //   电流不平衡度整定值
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL);
                                    case 3:                //   电流不平衡度告警延时
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY);
                                    case 4:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL);
                                    case 5:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY);
                                    case 6:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL);
                                    case 7:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY);
                                    case 8:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL);
                                    case 9:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY);
                                        break;
                                }
                            }
                        }
                    } else {
                        // 在featureMeter也没有进行最后一条识别码保存时
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY);
                    }

                }
                ((NodeMainActivity) getActivity()).getLoader().dismiss();

                break;

            case "Meter Reverse Phase Sequence Recognition":
                // Reverse phase sequence has two delay fields, one for voltage and one for
                // current, handled like the current case.
                result = ViewModelHelper.ReversePhaseSeqResponse(fragmentActivity, msg);
                List<byte[]> tempReverseArr = ((FeatureMeterParam_ReversePhaseSeq) msg.featureMeter).getIdentifyArr();
                // 通过Notify解析出的标识码进行判断
                if (msg.finalidentify != null) {
                    Field[] fields = msg.featureMeter.getFieldsDesc();
                    for (int i = 0; i < tempReverseArr.size(); i++) {
                        // 如果是之前最后一次发的指令
                        if (ByteUtil.compareByteArray(msg.finalidentify, 0, tempReverseArr.get(i), 0, 4)) {
                            switch (fields[i].getName()) {
                                case "电压逆相序事件判定延时时间":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "电压逆相序时长设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "电流逆相序事件判定延时时间":
                                    if (result.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "电流逆相序时长设置成功", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                            break;
                        }
                    }
                } else {    // 未通过notify解析识别码,通过featureMeter来获取, 如果通过featureMeter也没有获取到则标识当前发送一次指令获取全部数据
                    byte[] lastIdentify = msg.featureMeter.getLastIdentify();
                    if (lastIdentify != null) {
                        for (int i = 0; i < tempReverseArr.size(); i++) {
                            if (ByteUtil.compareByteArray(lastIdentify, 0, tempReverseArr.get(i), 0, 4)) {
                                // Index 0 falls into case 1 and clears both delays. Index 1 clears
                                // only the current delay.
                                switch (i) {
                                    case 0:           // 电压逆相序事件判定延时时间
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY);
                                    case 1:           // 电流逆相序事件判定延时时间
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY);
                                        break;
                                }
                                break;
                            }
                        }
                    } else {
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY);
                    }

                }
                ((NodeMainActivity) getActivity()).getLoader().dismiss();

                break;
        }

        // result is null when the feature name matched no case. Otherwise the check's debug text
        // is logged at error level.
        if (result != null) {
            Log.e(TAG, result.debugInfo);
        }

    }

    /**
     * Connected shows the on icon. The other listed states show the off icon. Any other state
     * leaves the current image unchanged.
     */
    private void updateConnectState(Node.State state) {
        // The switch dereferences state, so a null state throws here. getActivity() supplies the
        // context for loading the drawable, so the fragment must be attached.
        switch (state) {
            case Connected:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_on));
                break;
            case Idle:
            case Lost:
            case Dead:
            case Unreachable:
            case Connecting:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_off));
                break;
        }
    }

}
