/*
 * Builds a parameter-settings screen for one BLE node. initFolderBeans fills a static list of nine
 * titled folders of labelled items, each item bound to a Constant.TargetDataEnum, and
 * FolderViewAdapter_2 shows one folder per row in a vertical RecyclerView. Observers registered
 * through ViewModelHelper for the node's device address hand each received string to
 * updateNotifyChange, which finds the folder and the item by their text, stores the value and
 * refreshes that folder's row. Sticky EventBus BleResponsMsg events are routed by feature name to
 * a ViewModelHelper check, and for two features per-identifier handling then disables items or
 * shows a toast. Sticky StateChangeWrap events for the same address switch the BLE icon, and the
 * host must be NodeMainActivity with the fragment built by newInstance.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import android.os.Bundle;
import android.util.Log;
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
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_Other;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_ReversePhaseSeq;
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
 * 参数/日期时间设置页面
 */
public class SettingFragment_Rail extends BaseFragment {
    /**
     * Log tag for the value logs in the observers and the debugInfo log at the end of
     * onBleResponseMsg; getSimpleName gives the bare class name without the package.
     */
    private static final String TAG = SettingFragment_Rail.class.getSimpleName();
    /**
     * Inflated once and then reused: initView builds the screen only while this is null, so later
     * calls return the same view and skip registering observers and EventBus a second time.
     */
    private View view;

    /**
     * Held per instance; newInstance puts it in the arguments and initView reads it back.
     */
    private AddNodeActivity.NodeBaseInfo baseInfo;

    /**
     * Set in initData through ViewModelProvider(this), so it is scoped to this fragment rather
     * than to the activity.
     */
    private SettingViewModel mViewModel;

    /**
     * Host activity captured in initView; the back button, the observers and the reply handlers
     * cast it to NodeMainActivity, so any other host throws ClassCastException at the first such
     * cast.
     */
    private FragmentActivity fragmentActivity;

    /**
     * Vertical list whose rows are the folders of folderBeans, one row per FolderBean, in the
     * order initFolderBeans adds them.
     */
    private RecyclerView layRecycler;
    /**
     * Static, so every instance reads and replaces the same list: each first initView assigns a
     * new list, and updateNotifyChange and getFolderBeans see whichever list was built last. It
     * stays null until the first initView, which updateNotifyChange checks before searching it.
     */
    public static ArrayList<FolderBean> folderBeans;

    /**
     * Node looked up by the device address in initView and used only to set the icon at start;
     * later changes of state come from StateChangeWrap events instead.
     */
    private Node mNode = null;

    /**
     * Holds this fragment for the back-button listener, where a bare this would refer to the
     * anonymous OnClickListener instead of the fragment.
     */
    private BaseFragment baseFragment;

    /**
     * Built over folderBeans in initView; updateNotifyChange notifies it by folder position, and
     * the back button asks it for the folder view that is currently open.
     */
    private FolderViewAdapter_2 folderViewAdapter_2;
    /**
     * Toolbar from setting_fragment; its title is set once in initView and never changed
     * afterwards.
     */
    private Toolbar toolbar;
    /**
     * iv_back hides the screen when clicked; iv_bleImg shows ble_on or ble_off as
     * updateConnectState decides from the node state.
     */
    private ImageView iv_back, iv_bleImg;

    /**
     * Returns the shared static list, which is null until some instance has run initView.
     */
    public static ArrayList<FolderBean> getFolderBeans() {
        return folderBeans;
    }

    /**
     * Returns null until initView has built the adapter, so callers must not use it before the
     * view exists.
     */
    public FolderViewAdapter_2 getFolderViewAdapter_2() {
        return folderViewAdapter_2;
    }


    /**
     * Replaces folderBeans with nine folders holding thirty-two items in a fixed order; a folder's
     * index here is the row position updateNotifyChange passes to notifyItemChanged. Each item
     * gets one TargetAttr, whose enum constant later keys setValue, and a Folder_TypeEnum that the
     * adapter receives. Titles and item labels must equal the strings the observers pass, ignoring
     * case, because updateNotifyChange finds folders and items by text alone.
     */
    private void initFolderBeans() {
        // A new list on every call, assigned to the static field, so it takes the place of any
        // list an earlier instance built.
        folderBeans = new ArrayList<>();
        // Date/time
        folderBeans.add(new FolderBean("\u65e5\u671f/\u65f6\u95f4", new ArrayList<FolderBean.ItemData>() {
            {
                // Folder 0 holds two TIME_TYPE items, written by the two DateTimeObserve callbacks
                // in initView with TARGET_DATE and TARGET_TIME.
                add(new FolderBean.ItemData("\u65e5\u671f", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_DATE, null)), Folder_TypeEnum.TIME_TYPE));
                add(new FolderBean.ItemData("\u65f6\u95f4", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_TIME, null)), Folder_TypeEnum.TIME_TYPE));
            }
        }));
        // Device parameters
        folderBeans.add(new FolderBean("\u8bbe\u5907\u53c2\u6570", new ArrayList<FolderBean.ItemData>() {
            {
                // Folder 1 holds ten items: the protocol version, device type, manufacture date,
                // factory code, firmware and hardware version items are R_TYPE, and the other four
                // are RW_TYPE.
                add(new FolderBean.ItemData("\u901a\u4fe1\u5730\u5740", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_COMMADDR, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u6ce2\u7279\u7387", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_BAUD_RATE, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u534f\u8bae\u7248\u672c\u53f7", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PROTOCOL_VERSION, null)), Folder_TypeEnum.R_TYPE));
                add(new FolderBean.ItemData("\u8bbe\u5907\u53f7", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_DEVICE_NUMBER, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u8bbe\u5907\u578b\u53f7", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_DEVICE_TYPE, null)), Folder_TypeEnum.R_TYPE));
                add(new FolderBean.ItemData("\u8d44\u4ea7\u7ba1\u7406\u7f16\u53f7", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_AMC_NUMBER, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u751f\u4ea7\u65e5\u671f", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_DATE_OF_MANUFACTURE, null)), Folder_TypeEnum.R_TYPE));
                add(new FolderBean.ItemData("\u5de5\u5382\u4ee3\u7801", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_FACTORY_CODE, null)), Folder_TypeEnum.R_TYPE));
                add(new FolderBean.ItemData("\u56fa\u4ef6\u7248\u672c\u53f7", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_FIRMWARE_VERSION, null)), Folder_TypeEnum.R_TYPE));
                add(new FolderBean.ItemData("\u786c\u4ef6\u7248\u672c\u53f7", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_HARDWARE_VERSION, null)), Folder_TypeEnum.R_TYPE));
            }
        }));
        // Rated parameters
        folderBeans.add(new FolderBean("\u989d\u5b9a\u53c2\u6570", new ArrayList<FolderBean.ItemData>() {
            {
                // Folder 2, row 2: rated voltage arrives through ParamVoltageObserve, rated and
                // maximum current through ParamACObserve.
                add(new FolderBean.ItemData("\u989d\u5b9a\u7535\u538b", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_RATED_VOLTAGE, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u989d\u5b9a\u7535\u6d41", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u6700\u5927\u7535\u6d41", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT, null)), Folder_TypeEnum.RW_TYPE));
            }
        }));
        // Voltage settings
        folderBeans.add(new FolderBean("\u7535\u538b\u6574\u5b9a\u503c", new ArrayList<FolderBean.ItemData>() {
            {
                // Folder 3, row 3: the three items pair with the over, under and phase-break
                // callbacks of ParamVoltageObserve, by enum name.
                add(new FolderBean.ItemData("\u8fc7\u7535\u538b\u6574\u5b9a\u503c", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u6b20\u7535\u538b\u6574\u5b9a\u503c", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u65ad\u76f8\u7535\u538b\u6574\u5b9a\u503c", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W, null)), Folder_TypeEnum.RW_TYPE));
            }
        }));
        // Current settings
        folderBeans.add(new FolderBean("\u7535\u6d41\u6574\u5b9a\u503c", new ArrayList<FolderBean.ItemData>() {
            {
                // Folder 4, row 4: its only two items hold TARGET_OVER_CURRENT_THRESHOLD and
                // TARGET_OVER_CURRENT_BREAK_TIME, written by the matching ParamCurrentObserve
                // callbacks.
                add(new FolderBean.ItemData("\u8fc7\u6d41\u95e8\u9650", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_OVER_CURRENT_THRESHOLD, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u8fc7\u6d41\u65ad\u5f00\u52a8\u4f5c\u65f6\u95f4", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_OVER_CURRENT_BREAK_TIME, null)), Folder_TypeEnum.RW_TYPE));
            }
        }));

        // Residual current settings
        folderBeans.add(new FolderBean("\u5269\u4f59\u7535\u6d41\u6574\u5b9a\u503c", new ArrayList<FolderBean.ItemData>() {
            {
                // Folder 5, row 5: each of the three items pairs with one callback of
                // ParamAfterCurrentObserve, in the same order.
                add(new FolderBean.ItemData("\u8d85\u9650\u62a5\u8b66\u503c", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_AFTERCUR_OVER_ALARM_SETTING, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u8bb0\u5f55\u53d8\u5316\u5dee\u503c", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_D_VALUE_SETTING, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u8bb0\u5f55\u65f6\u95f4\u95f4\u9694", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_INTERVAL_SETTING, null)), Folder_TypeEnum.RW_TYPE));
            }
        }));

        // Timed trip test settings
        folderBeans.add(new FolderBean("\u5b9a\u65f6\u8bd5\u8df3\u6574\u5b9a\u503c", new ArrayList<FolderBean.ItemData>() {
            {
                // Folder 6, row 6: a single RW_TYPE item, written by the one
                // TimingTripSettingObserve callback.
                add(new FolderBean.ItemData("\u8bd5\u8df3\u6574\u5b9a\u65f6\u95f4", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_TRIPTEST_TIME_SETTING, null)), Folder_TypeEnum.RW_TYPE));
            }
        }));

        // Parameter groups
        folderBeans.add(new FolderBean("\u53c2\u6570\u7ec4", new ArrayList<FolderBean.ItemData>() {
            {
                // Folder 7, row 7: five RW_TYPE items keyed by the group enums and the residual
                // current action characteristic.
                add(new FolderBean.ItemData("\u989d\u5b9a\u5269\u4f59\u7535\u6d41\u52a8\u4f5c\u503c", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_RATED_AFTERCUR_ACTION_GROUP, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u989d\u5b9a\u6781\u9650\u4e0d\u9a71\u52a8\u65f6\u95f4", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_RATED_PEAK_UNDRIVERTIME_GROUP, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u989d\u5b9a\u5206\u65ad\u65f6\u95f4", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_RATED_BREAKING_TIME_GROUP, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u81ea\u52a8\u91cd\u5408\u95f8\u65f6\u95f4\u8303\u56f4", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_AUTO_RECLOSING_TIMEFRAME_GROUP, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("\u5269\u4f59\u7535\u6d41\u52a8\u4f5c\u7279\u6027", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_AFTERCUR_ACTION_CHARACTER, null)), Folder_TypeEnum.RW_TYPE));
            }
        }));

        // Folder 8, row 8: three RW_TYPE items keyed by TARGET_LEVEL_0_PASSWORD,
        // TARGET_LEVEL_1_PASSWORD and TARGET_LEVEL_2_PASSWORD.
        folderBeans.add(new FolderBean("\u5bc6\u7801", new ArrayList<FolderBean.ItemData>() {
            {
                add(new FolderBean.ItemData("0\u7ea7", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_LEVEL_0_PASSWORD, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("1\u7ea7", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_LEVEL_1_PASSWORD, null)), Folder_TypeEnum.RW_TYPE));
                add(new FolderBean.ItemData("2\u7ea7", Arrays.asList(new FolderBean.ItemData.TargetAttr(Constant.TargetDataEnum.TARGET_LEVEL_2_PASSWORD, null)), Folder_TypeEnum.RW_TYPE));
            }
        }));
    }

    /**
     * Stores the info in the arguments, so each instance keeps its own and the value survives
     * process recreation.
     */
    public static SettingFragment_Rail newInstance(AddNodeActivity.NodeBaseInfo nodeBaseInfo) {
        SettingFragment_Rail fragment = new SettingFragment_Rail();
        Bundle args = new Bundle();
        // The key "baseInfo" must match the one read back by getSerializable in initView, or the
        // cast there receives null.
        args.putSerializable("baseInfo", nodeBaseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the screen; afterwards the cached view is returned, so
        // observers and the EventBus registration are set up once per instance and are balanced by
        // the single unregister in onDestroy.
        if (view == null) {
            // Requires construction through newInstance: without arguments getArguments() returns
            // null and this line throws before anything else is set up.
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            baseFragment = this;
            // Stored for the observers and reply handlers, which cast it to NodeMainActivity when
            // they need the activity's methods.
            fragmentActivity = getActivity();
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.setting_fragment, container, false);
            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            // Hides the fragment, then, only if the adapter has a current folder view, passes that
            // folder's scan item list to NodeMainActivity.setItemsEnableFlag with the flag false.
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideFragment(getActivity(), baseFragment);
                    // The null check covers the case where no folder view is current, so the
                    // activity call is skipped.
                    FolderView_2 folderView = getFolderViewAdapter_2().getCurFolderView();
                    if (folderView != null) {
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                1, folderView.getScanItemList());
                    }
                }
            });
            toolbar.setTitle("\u53c2\u6570\u8bbe\u7f6e");
            layRecycler = view.findViewById(R.id.layRecycler);

            // Must run before the adapter is built a few lines below, because the adapter is
            // constructed with this list.
            initFolderBeans();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            layRecycler.setLayoutManager(linearLayoutManager);

            // The adapter receives the same list object that updateNotifyChange later changes in
            // place before notifying it by position.
            folderViewAdapter_2 = new FolderViewAdapter_2(getActivity(), folderBeans);
            layRecycler.setAdapter(folderViewAdapter_2);

            // Looks the node up by its tag, the device address; if found, its current state sets
            // the icon at once, otherwise the icon keeps the layout's image until a
            // StateChangeWrap arrives.
            mNode = Utils.getNodeByTag(baseInfo.getDevAddr());
            if (mNode != null) {
                updateConnectState(mNode.getState());
            }
            // Both subscribers are sticky, so registering can deliver the last posted
            // StateChangeWrap and BleResponsMsg immediately; baseInfo, fragmentActivity and
            // iv_bleImg are already set above, so those handlers can run from this point on.
            EventBus.getDefault().register(this);

            // Each ViewModelHelper ...Observe call binds an OnObserverAdapter to this device
            // address; every override calls super first and then routes the string to
            // updateNotifyChange with a folder title, an item label and the item's enum. Example:
            // a date string arriving here sets item 0 of folder 0 and refreshes row 0.
            ViewModelHelper.DateTimeObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onDateObserver(Node node, String s) {
                    super.onDateObserver(node, s);
                    Log.e(TAG, "\u83b7\u53d6\u5230\u65e5\u671f ==> " + s);
                    updateNotifyChange("\u65e5\u671f/\u65f6\u95f4", "\u65e5\u671f", s, Constant.TargetDataEnum.TARGET_DATE);
                }

                @Override
                public void onTimeObserver(Node node, String s) {
                    super.onTimeObserver(node, s);
                    Log.e(TAG, "\u83b7\u53d6\u5230\u65f6\u95f4 ==> " + s);
                    updateNotifyChange("\u65e5\u671f/\u65f6\u95f4", "\u65f6\u95f4", s, Constant.TargetDataEnum.TARGET_TIME);
                }
            });

            // Four callbacks: rated voltage goes to folder 2, and the over, under and phase-break
            // values to folder 3.
            ViewModelHelper.ParamVoltageObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {

                @Override
                public void onParamOverVolValObserver(Node node, String s) {
                    super.onParamOverVolValObserver(node, s);
                    updateNotifyChange("\u7535\u538b\u6574\u5b9a\u503c", "\u8fc7\u7535\u538b\u6574\u5b9a\u503c", s, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W);
                }

                @Override
                public void onParamUnderVolValObserver(Node node, String s) {
                    super.onParamUnderVolValObserver(node, s);
                    updateNotifyChange("\u7535\u538b\u6574\u5b9a\u503c", "\u6b20\u7535\u538b\u6574\u5b9a\u503c", s, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W);
                }

                @Override
                public void onParamPhaseBreakValObserver(Node node, String s) {
                    super.onParamPhaseBreakValObserver(node, s);
                    updateNotifyChange("\u7535\u538b\u6574\u5b9a\u503c", "\u65ad\u76f8\u7535\u538b\u6574\u5b9a\u503c", s, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                }


                // Targets folder 2, not folder 3, although it arrives through the voltage
                // observer; it changes row 2.
                @Override
                public void onRatedVoltageObserver(Node node, String s) {
                    super.onRatedVoltageObserver(node, s);
                    updateNotifyChange("\u989d\u5b9a\u53c2\u6570", "\u989d\u5b9a\u7535\u538b", s, Constant.TargetDataEnum.TARGET_PARAM_RATED_VOLTAGE);
                }
            });

            // Fills the rated current and maximum current items of folder 2, so each value
            // refreshes row 2.
            ViewModelHelper.ParamACObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onParamRatedcurrentObserver(Node node, String s) {
                    super.onParamRatedcurrentObserver(node, s);
                    updateNotifyChange("\u989d\u5b9a\u53c2\u6570", "\u989d\u5b9a\u7535\u6d41", s, Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT);
                }

                @Override
                public void onParamMaxcurrentObserver(Node node, String s) {
                    super.onParamMaxcurrentObserver(node, s);
                    updateNotifyChange("\u989d\u5b9a\u53c2\u6570", "\u6700\u5927\u7535\u6d41", s, Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT);
                }
            });

            // All six callbacks here name folder 4; updateNotifyChange stores a value only when
            // the label also matches one of that folder's items, but refreshes row 4 either way.
            ViewModelHelper.ParamCurrentObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {

                @Override
                public void onParamOverloadProtectObserver(Node node, String s) {
                    super.onParamOverloadProtectObserver(node, s);
                    updateNotifyChange("\u7535\u6d41\u6574\u5b9a\u503c", "\u989d\u5b9a\u7535\u6d41\u6574\u5b9a\u503c", s, Constant.TargetDataEnum.TARGET_RATED_SETTING);
                }

                @Override
                public void onCurrentOverLimitAlarmSettingObserver(Node node, String s) {
                    super.onCurrentOverLimitAlarmSettingObserver(node, s);
                    updateNotifyChange("\u7535\u6d41\u6574\u5b9a\u503c", "\u7535\u6d41\u8d85\u9650\u62a5\u8b66\u6574\u5b9a\u503c", s, Constant.TargetDataEnum.TARGET_CURRENTOVER_ALARM_SETTING);
                }

                @Override
                public void onParamCurrentLogChangeValue(Node node, String s) {
                    super.onParamCurrentLogChangeValue(node, s);
                    updateNotifyChange("\u7535\u6d41\u6574\u5b9a\u503c", "\u7535\u6d41\u8bb0\u5f55\u53d8\u5316\u5dee\u503c\u6574\u5b9a\u503c", s, Constant.TargetDataEnum.TARGET_CURRENT_LOG_CHANGE_VALUE);
                }

                @Override
                public void onParamCurrentLogIntervalTime(Node node, String s) {
                    super.onParamCurrentLogIntervalTime(node, s);
                    updateNotifyChange("\u7535\u6d41\u6574\u5b9a\u503c", "\u7535\u6d41\u8bb0\u5f55\u95f4\u9694\u65f6\u95f4\u6574\u5b9a\u503c", s, Constant.TargetDataEnum.TARGET_CURRENT_LOG_INTERVAL_TIME);
                }


                @Override
                public void onParamOverCurrentThreshold(Node node, String s) {
                    super.onParamOverCurrentThreshold(node, s);
                    updateNotifyChange("\u7535\u6d41\u6574\u5b9a\u503c", "\u8fc7\u6d41\u95e8\u9650", s, Constant.TargetDataEnum.TARGET_OVER_CURRENT_THRESHOLD);
                }

                @Override
                public void onParamOverCurrentBreakTime(Node node, String s) {
                    super.onParamOverCurrentBreakTime(node, s);
                    updateNotifyChange("\u7535\u6d41\u6574\u5b9a\u503c", "\u8fc7\u6d41\u65ad\u5f00\u52a8\u4f5c\u65f6\u95f4", s, Constant.TargetDataEnum.TARGET_OVER_CURRENT_BREAK_TIME);
                }
            });

            // Three callbacks, one for each item of folder 5, each keyed by its TARGET_AFTERCUR_*
            // enum.
            ViewModelHelper.ParamAfterCurrentObserve(fragmentActivity, baseInfo.getDevAddr(),new OnObserverAdapter() {
                @Override
                public void onParamAfterCurOverAlarm(Node node, String s) {
                    super.onParamAfterCurOverAlarm(node, s);
                    updateNotifyChange("\u5269\u4f59\u7535\u6d41\u6574\u5b9a\u503c", "\u8d85\u9650\u62a5\u8b66\u503c", s, Constant.TargetDataEnum.TARGET_AFTERCUR_OVER_ALARM_SETTING);
                }

                @Override
                public void onParamAfterCurLogChange(Node node, String s) {
                    super.onParamAfterCurLogChange(node, s);
                    updateNotifyChange("\u5269\u4f59\u7535\u6d41\u6574\u5b9a\u503c", "\u8bb0\u5f55\u53d8\u5316\u5dee\u503c", s, Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_D_VALUE_SETTING);
                }

                @Override
                public void onParamAfterCurLogInterval(Node node, String s) {
                    super.onParamAfterCurLogInterval(node, s);
                    updateNotifyChange("\u5269\u4f59\u7535\u6d41\u6574\u5b9a\u503c", "\u8bb0\u5f55\u65f6\u95f4\u95f4\u9694", s, Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_INTERVAL_SETTING);
                }
            });

            // Single callback for the only item of folder 6.
            ViewModelHelper.TimingTripSettingObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onTimingTripSettingObserver(Node node, String s) {
                    super.onTimingTripSettingObserver(node, s);
                    updateNotifyChange("\u5b9a\u65f6\u8bd5\u8df3\u6574\u5b9a\u503c", "\u8bd5\u8df3\u6574\u5b9a\u65f6\u95f4", s, Constant.TargetDataEnum.TARGET_TRIPTEST_TIME_SETTING);
                }
            });

            // Ten callbacks carrying the TARGET_PARAM_UNBALANCE_*, CURRENT_WEIGHT_*,
            // CURRENT_ZERO_* and VOLTAGE_ZEROGND_* values; each logs the string before routing it,
            // and updateNotifyChange changes data only when both the folder title and the item
            // label are found in folderBeans.
            ViewModelHelper.ParamOtherObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onParamUnbalanceVolValObserver(Node node, String s) {
                    super.onParamUnbalanceVolValObserver(node, s);
                    Log.e(TAG, "\u5237\u65b0\u7535\u538b\u4e0d\u5e73\u8861\u5ea6\u6574\u5b9a\u503c\uff1a" + s);
                    updateNotifyChange("\u4e09\u76f8\u4e0d\u5e73\u8861", "\u7535\u538b\u4e0d\u5e73\u8861", s, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL);
                }

                @Override
                public void onParamUnbalanceVolDelayObserver(Node node, String s) {
                    super.onParamUnbalanceCurDelayObserver(node, s);
                    Log.e(TAG, "\u5237\u65b0\u7535\u538b\u4e0d\u5e73\u8861\u544a\u8b66\u5ef6\u65f6\uff1a" + s);
                    // Same folder and label as the value callback above; only the enum differs,
                    // and that enum is the key setValue receives.
                    updateNotifyChange("\u4e09\u76f8\u4e0d\u5e73\u8861", "\u7535\u538b\u4e0d\u5e73\u8861", s, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY);

                }

                @Override
                public void onParamUnbalanceCurValObserver(Node node, String s) {
                    super.onParamUnbalanceCurValObserver(node, s);
                    Log.e(TAG, "\u5237\u65b0\u7535\u6d41\u4e0d\u5e73\u8861\u5ea6\u6574\u5b9a\u503c\uff1a" + s);
                    updateNotifyChange("\u4e09\u76f8\u4e0d\u5e73\u8861", "\u7535\u6d41\u4e0d\u5e73\u8861", s, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL);
                }

                @Override
                public void onParamUnbalanceCurDelayObserver(Node node, String s) {
                    super.onParamUnbalanceCurDelayObserver(node, s);
                    Log.e(TAG, "\u5237\u65b0\u7535\u6d41\u4e0d\u5e73\u8861\u544a\u8b66\u5ef6\u65f6\uff1a" + s);
                    // Pairs with the current value callback above through the shared label; the
                    // delay enum tells the two values apart.
                    updateNotifyChange("\u4e09\u76f8\u4e0d\u5e73\u8861", "\u7535\u6d41\u4e0d\u5e73\u8861", s, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY);

                }

                @Override
                public void onParamCurrentWeightValObserver(Node node, String s) {
                    super.onParamCurrentWeightValObserver(node, s);
                    Log.e(TAG, "\u5237\u65b0\u91cd\u8f7d\u7535\u6d41\u6574\u5b9a\u503c\uff1a" + s);
                    updateNotifyChange("\u7535\u6d41\u4fdd\u62a4", "\u91cd\u8f7d", s, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL);
                }

                @Override
                public void onParamCurrentWeightDelayObserver(Node node, String s) {
                    super.onParamCurrentWeightDelayObserver(node, s);
                    Log.e(TAG, "\u5237\u65b0\u91cd\u8f7d\u7535\u6d41\u6574\u5b9a\u503c\uff1a" + s);
                    // Shares folder and label with the value callback above;
                    // TARGET_PARAM_CURRENT_WEIGHT_DELAY is what separates the delay.
                    updateNotifyChange("\u7535\u6d41\u4fdd\u62a4", "\u91cd\u8f7d", s, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY);
                }

                @Override
                public void onParamCurrentZeroValObserver(Node node, String s) {
                    super.onParamCurrentZeroValObserver(node, s);
                    Log.e(TAG, "\u5237\u65b0\u96f6\u7ebf\u7535\u6d41\u6574\u5b9a\u503c\uff1a" + s);
                    updateNotifyChange("\u7535\u6d41\u4fdd\u62a4", "\u96f6\u7ebf\u7535\u6d41", s, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL);
                }

                @Override
                public void onParamCurrentZeroDelayObserver(Node node, String s) {
                    super.onParamCurrentZeroDelayObserver(node, s);
                    Log.e(TAG, "\u5237\u65b0\u96f6\u7ebf\u7535\u6d41\u8d8a\u9650\u544a\u8b66\u5ef6\u65f6\uff1a" + s);
                    // Same label as the zero-current value callback; the delay enum decides which
                    // value setValue writes.
                    updateNotifyChange("\u7535\u6d41\u4fdd\u62a4", "\u96f6\u7ebf\u7535\u6d41", s, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY);
                }

                @Override
                public void onParamZeroGndValObserver(Node node, String s) {
                    super.onParamZeroGndValObserver(node, s);
                    Log.e(TAG, "\u5237\u65b0\u96f6\u5bf9\u5730\u7535\u538b\u6574\u5b9a\u503c\uff1a" + s);
                    updateNotifyChange("\u7535\u538b\u4fdd\u62a4", "\u96f6\u5730\u8fc7\u7535\u538b", s, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL);
                }

                @Override
                public void onParamZeroGndDelayObserver(Node node, String s) {
                    super.onParamZeroGndDelayObserver(node, s);
                    Log.e(TAG, "\u5237\u65b0\u96f6\u5bf9\u5730\u7535\u538b\u544a\u8b66\u5ef6\u65f6\uff1a" + s);
                    // Same label as the callback above; TARGET_PARAM_VOLTAGE_ZEROGND_DELAY
                    // separates the delay from the value.
                    updateNotifyChange("\u7535\u538b\u4fdd\u62a4", "\u96f6\u5730\u8fc7\u7535\u538b", s, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY);
                }


            });

            // Two delay values, one for voltage and one for current, each routed with its own
            // TARGET_PARAM_REVERSE_PHASE_* enum like the other observers.
            ViewModelHelper.ReversePhaseSeqObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onParamVolReversePhaseSeq_delay(Node node, String s) {
                    super.onParamVolReversePhaseSeq_delay(node, s);
                    Log.e(TAG, "\u5237\u65b0\u7535\u538b\u9006\u76f8\u5e8f\u4e8b\u4ef6\u5224\u5b9a\u5ef6\u65f6\u65f6\u95f4\uff1a" + s);
                    updateNotifyChange("\u9006\u76f8\u5e8f", "\u7535\u538b\u9006\u76f8\u5e8f", s, Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY);
                }

                @Override
                public void onParamCurReversePhaseSeq_delay(Node node, String s) {
                    super.onParamCurReversePhaseSeq_delay(node, s);
                    Log.e(TAG, "\u5237\u65b0\u7535\u6d41\u9006\u76f8\u5e8f\u4e8b\u4ef6\u5224\u5b9a\u5ef6\u65f6\u65f6\u95f4\uff1a" + s);
                    updateNotifyChange("\u9006\u76f8\u5e8f", "\u7535\u6d41\u9006\u76f8\u5e8f", s, Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY);
                }
            });
        }


        // On later calls this is the cached view, with its listeners, adapter and observers
        // already in place.
        return view;
    }

    /**
     * Updates an item value and refreshes its folder.
     *
     * @param labelName folder title, e.g. device parameters or voltage settings
     * @param itemName  item label within the folder
     * @param itemValue item value, e.g. 45.47
     * @param type      target attribute to update
     */
    public void updateNotifyChange(String labelName, String itemName, Object itemValue, Constant.TargetDataEnum type) {
        // Null until some instance has run initView, since only initFolderBeans assigns the field;
        // calls before that do nothing.
        if (folderBeans == null) {
            return;
        }
        // Folders are matched by title ignoring case; only the first match is used, because the
        // method returns right after handling it. If no title matches, nothing is stored or
        // refreshed.
        for (int i = 0; i < folderBeans.size(); i++) {
            FolderBean data = folderBeans.get(i);
            if (data.getTitle().equalsIgnoreCase(labelName)) {
                List<FolderBean.ItemData> child = data.getContents();
                for (int j = 0; j < child.size(); j++) {
                    FolderBean.ItemData childData = child.get(j);
                    // Only the first item whose label matches, ignoring case, receives the value.
                    if (itemName.equalsIgnoreCase(childData.getItem())) {
                        // setValue gets the same enum the item's TargetAttr was built with, which
                        // is how a shared label still reaches the intended value.
                        childData.setValue(type, itemValue);
                        break;
                    }
                }
                // The row is refreshed whether or not an item matched, and the payload list
                // reaches the adapter's payload bind. Example: the title of folder 2, the label of
                // its second item and "10" set that item, then call notifyItemChanged(2, [label,
                // "10"]).
                folderViewAdapter_2.notifyItemChanged(i, Arrays.asList(itemName, itemValue));
                return;
            }
        }
    }


    @Override
    protected void initData() {
        // ViewModelProvider(this) scopes SettingViewModel to this fragment, so the same instance
        // is returned across configuration changes while the fragment lives.
        mViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the one register call made in initView, keeping this fragment subscribed for as
        // long as the instance lives, not only while its view is shown.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky with ThreadMode.MAIN: the handler runs on the main thread and also receives the last
     * posted StateChangeWrap when registering. Events for other nodes are dropped by comparing the
     * node tag with this screen's device address.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(StateChangeWrap message) {
        if (!baseInfo.getDevAddr().equals(message.node.getTag())) {
            return;
        }
        // Already on the main thread here, so runOnUiThread runs the update at once instead of
        // posting it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateConnectState(message.node.getState());
            }
        });
    }

    // Receives responses returned by the BLE device
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBleResponseMsg(BleResponsMsg msg) {
        // ret stays null when the feature name matches none of the cases, and then nothing is
        // logged at the end.
        CheckResult ret = null;
        // A showing loader is dismissed as soon as any reply arrives, before the reply is checked.
        if (((NodeMainActivity) getActivity()).getLoader().isShow() == true) {
            ((NodeMainActivity) getActivity()).getLoader().dismiss();
        }

        // The case strings must equal the feature's getName() exactly; each case passes the
        // message to the matching ViewModelHelper response method, whose CheckResult is logged at
        // the end.
        switch (msg.featureMeter.getName()) {
            case "Meter Datatime Recognition":
                ret = ViewModelHelper.DateTimeResponse(fragmentActivity, msg);
                break;
            case "Meter Voltage param Recognition":
                ret = ViewModelHelper.ParamVoltageResponse((NodeMainActivity) fragmentActivity, msg);
                break;
            case "Meter AC Param Recognition":
                ret = ViewModelHelper.ParamACResponse((NodeMainActivity) fragmentActivity, msg);
                break;
            case "Meter ElecCurrent param Recognition":
                ret = ViewModelHelper.ParamCurrentResponse((NodeMainActivity) fragmentActivity, msg);
                break;
            case "Meter AfterCurrent param Recognition":
                ret = ViewModelHelper.ParamAfterCurrentResponse((NodeMainActivity) fragmentActivity, msg);
                break;
            case "Meter Control simulateTrip Recognition":
                ret = ViewModelHelper.TimingTripSettingResponse((NodeMainActivity) fragmentActivity, msg);
                break;
            // Besides the check, replies of this feature decide which of ten items are disabled:
            // without a final identifier the feature's last identifier selects a range of items,
            // with one its position selects a single field to report on.
            case "Meter Other param Recognition":
                ret = ViewModelHelper.ParamOtherResponse(fragmentActivity, msg);
                FeatureMeterParam_Other feature_other = (FeatureMeterParam_Other) msg.featureMeter;
                // Identifier list whose positions line up with the ten items below; position i
                // maps to case i of the fall-through switch.
                List<byte[]> identifys = feature_other.getIdentifyArr();
                // A null finalidentify selects the bulk-disable branch; a non-null one selects the
                // per-field branch further down.
                if (msg.finalidentify == null) {
                    byte[] lastIdentify = msg.featureMeter.getLastIdentify();
                    // No last identifier at all: all ten items of this feature are disabled.
                    if (lastIdentify == null) {
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY);
                    } else {
                        // Every identifier is compared with the last identifier over four bytes
                        // from offset 0; a match at position i enters the fall-through switch at
                        // case i.
                        for (int i = 0; i < identifys.size(); i++) {
                            if (ByteUtil.compareByteArray(lastIdentify, 0, identifys.get(i), 0, 4)) {
                                // Disable the matched item and every item after it
                                switch (i) {
                                    // Example: i = 7 enters at case 7 and falls through cases 8
                                    // and 9, disabling CURRENT_ZERO_DELAY, VOLTAGE_ZEROGND_VAL and
                                    // VOLTAGE_ZEROGND_DELAY; i = 0 disables all ten.
                                    case 0:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL);
                                    case 1:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY);
                                    case 2:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL);
                                    case 3:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3, Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY);
                                    case 4:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL);
                                    case 5:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY);
                                    case 6:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL);
                                    case 7:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3, Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY);
                                    case 8:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL);
                                    case 9:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY);
                                        // The only break ends the cascade after the last item; a
                                        // position of 10 or more matches no case and disables
                                        // nothing.
                                        break;
                                }
                            }
                        }
                    }
                } else {
                    // Field names are looked up at the identifier's position, so getFieldsDesc
                    // must list fields in the same order as getIdentifyArr, with at least as many
                    // entries.
                    Field[] fields = msg.featureMeter.getFieldsDesc();
                    // Handle only the first field whose identifier matches
                    for (int i = 0; i < identifys.size(); i++) {
                        if (ByteUtil.compareByteArray(msg.finalidentify, 0, identifys.get(i), 0, 4)) {
                            // Each case reads the same CheckResult: any ack other than ACK_OK
                            // disables that one item, while ACK_OK shows a short toast instead.
                            switch (fields[i].getName()) {
                                case "\u7535\u538b\u4e0d\u5e73\u8861\u5ea6\u6574\u5b9a\u503c":
                                    // ret was set by ParamOtherResponse at the top of this case,
                                    // so its ack describes this reply.
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u7535\u538b\u4e0d\u5e73\u8861\u6574\u5b9a\u503c" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "\u7535\u538b\u4e0d\u5e73\u8861\u544a\u8b66\u5ef6\u65f6":
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u7535\u538b\u4e0d\u5e73\u8861\u544a\u8b66\u5ef6\u65f6" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "\u7535\u6d41\u4e0d\u5e73\u8861\u5ea6\u6574\u5b9a\u503c":
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u7535\u6d41\u4e0d\u5e73\u8861\u6574\u5b9a\u503c" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "\u7535\u6d41\u4e0d\u5e73\u8861\u544a\u8b66\u5ef6\u65f6":
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u7535\u6d41\u4e0d\u5e73\u8861\u544a\u8b66\u5ef6\u65f6" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "\u91cd\u8f7d\u7535\u6d41\u6574\u5b9a\u503c":
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u91cd\u8f7d\u7535\u6d41\u6574\u5b9a\u503c" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "\u91cd\u8f7d\u7535\u6d41\u544a\u8b66\u5ef6\u65f6":
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u91cd\u8f7d\u7535\u6d41\u544a\u8b66\u5ef6\u65f6" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "\u96f6\u7ebf\u7535\u6d41\u544a\u8b66\u5ef6\u65f6":
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u96f6\u7ebf\u7535\u6d41\u544a\u8b66\u5ef6\u65f6" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "\u96f6\u7ebf\u7535\u6d41\u6574\u5b9a\u503c":
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u96f6\u7ebf\u7535\u6d41\u6574\u5b9a\u503c" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "\u96f6\u7ebf\u5bf9\u5730\u7535\u538b\u8d8a\u9650\u544a\u8b66\u5ef6\u65f6":
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u96f6\u7ebf\u5bf9\u5730\u7535\u538b\u544a\u8b66\u5ef6\u65f6" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "\u96f6\u7ebf\u5bf9\u5730\u7535\u538b\u6574\u5b9a\u503c":
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u96f6\u7ebf\u5bf9\u5730\u7535\u538b\u6574\u5b9a\u503c" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                            // Stops at the first matching identifier, so at most one field is
                            // handled per reply.
                            break;
                        }
                    }
                }
                ((NodeMainActivity) getActivity()).getLoader().dismiss();
                break;
            // Same pattern as the case above with two items: the voltage delay at position 0 and
            // the current delay at position 1.
            case "Meter Reverse Phase Sequence Recognition":
                ret = ViewModelHelper.ReversePhaseSeqResponse(fragmentActivity, msg);
                FeatureMeterParam_ReversePhaseSeq feature = (FeatureMeterParam_ReversePhaseSeq) msg.featureMeter;
                // identifys is the variable declared in the case above; a switch body is one
                // scope, so it is assigned here rather than declared again.
                identifys = feature.getIdentifyArr();
                // Without a final identifier, a missing last identifier disables both
                // reverse-phase items in the else branch below.
                if (msg.finalidentify == null) {
                    byte[] lastIdentify = msg.featureMeter.getLastIdentify();
                    // With a last identifier, the first match decides: position 0 falls through
                    // and disables both items, position 1 disables only the current item, and the
                    // break after the switch ends the scan.
                    if (lastIdentify != null) {
                        for (int i = 0; i < identifys.size(); i++) {
                            if (ByteUtil.compareByteArray(lastIdentify, 0, identifys.get(i), 0, 4)) {
                                switch (i) {
                                    case 0:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY);

                                    case 1:
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY);
                                        break;
                                }
                                break;
                            }
                        }
                    } else {
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3,
                                Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY);
                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                3,
                                Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY);
                    }
                } else {
                    // Same ordering rule as above: fields[i] must describe the identifier at
                    // position i.
                    Field[] fields = msg.featureMeter.getFieldsDesc();
                    // Handle only the first field whose identifier matches
                    for (int i = 0; i < identifys.size(); i++) {
                        if (ByteUtil.compareByteArray(msg.finalidentify, 0, identifys.get(i), 0, 4)) {
                            switch (fields[i].getName()) {
                                case "\u7535\u538b\u9006\u76f8\u5e8f\u4e8b\u4ef6\u5224\u5b9a\u5ef6\u65f6\u65f6\u95f4":
                                    // ACK_OK shows a toast; any other ack disables the voltage
                                    // delay item.
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u7535\u538b\u9006\u76f8\u5e8f\u65f6\u957f" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "\u7535\u6d41\u9006\u76f8\u5e8f\u4e8b\u4ef6\u5224\u5b9a\u5ef6\u65f6\u65f6\u95f4":
                                    // ACK_OK shows a toast; any other ack disables the current
                                    // delay item.
                                    if (ret.ack != CheckResult.AckType.ACK_OK) {
                                        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,
                                                3,
                                                Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY);
                                    } else {
                                        Toast.makeText(fragmentActivity, "\u7535\u6d41\u9006\u76f8\u5e8f\u65f6\u957f" +
                                                "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                            // Only the first matching identifier is handled.
                            break;
                        }
                    }
                }
                ((NodeMainActivity) getActivity()).getLoader().dismiss();
                break;
        }
        // Logged at error level, so the check's debugInfo shows in logcat under TAG.
        if (ret != null) {
            Log.e(TAG, ret.debugInfo);
        }
    }

    // Updates the connection state icon
    private void updateConnectState(Node.State state) {
        // Only Connected shows the on icon; the other listed states show off, and every other
        // state leaves the icon unchanged.
        switch (state) {
            case Connected:
                // getActivity() supplies the context the drawable is loaded from.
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
                break;
        }
    }

}
