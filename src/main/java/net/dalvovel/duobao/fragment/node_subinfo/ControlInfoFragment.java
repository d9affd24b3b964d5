/*
 * Shows one device's control settings as five swipeable tabs and keeps those pages in step with
 * the device. initView builds the screen once, looks up the device by the address from the
 * arguments, and then attaches two kinds of listener. Control-word observers pass each unsigned
 * byte on to the pages that show that word. Command observers write a log line and refresh the
 * command page's log. Bluetooth replies arrive through onBleResponseMsg, which picks a branch by
 * feature name, updates the matching ViewModel and shows a toast. onDestroy undoes the tab wiring,
 * the display reset and the EventBus registration set up in initView.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterControlWord;
import com.st.BlueSTSDK.Node;

import java.util.ArrayList;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.AddNodeActivity;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.eventbusMsg.BleResponsMsg;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.fragment.adapter.MyFragmentStateAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.control.Aftercur_control_Fragment;
import net.dalvovel.duobao.fragment.node_subinfo.control.Alarm_control_Fragment;
import net.dalvovel.duobao.fragment.node_subinfo.control.Cmd_control_Fragment;
import net.dalvovel.duobao.fragment.node_subinfo.control.ControlWordViewModel_Display;
import net.dalvovel.duobao.fragment.node_subinfo.control.TripTest_control_Fragment;
import net.dalvovel.duobao.fragment.node_subinfo.control.Trip_control_Fragment;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.viewmodel.CheckResult;
import net.dalvovel.duobao.viewmodel.ControlWordViewModel;
import net.dalvovel.duobao.viewmodel.Ctl_RemoteClosingViewModel;
import net.dalvovel.duobao.viewmodel.Ctl_RemoteTripViewModel;
import net.dalvovel.duobao.viewmodel.Ctl_SimulateTripViewModel;
import net.dalvovel.duobao.viewmodel.OnObserverAdapter;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host screen for one device's control tabs. It holds the page list, the tab/pager wiring, and the
 * listeners that route incoming control data to the pages.
 */
public class ControlInfoFragment extends BaseFragment {


    private ControlInfoViewModel mViewModel;
    /**
     * Found by device address in initView and may stay null. onBleResponseMsg checks it for null
     * before falling back to its control-word feature.
     */
    private Node mNode = null;
    private ViewPager2 viewPager2;
    private TabLayout tab_layout;
    private TabLayoutMediator mediator;
    /**
     * Passed to the command page as its prefix. The log lines written by the command observers
     * below begin with the same "控制命令*" text.
     */
    private final String logMsg = "控制命令*";
    /**
     * Used only in the tab ColorStateList: the selected tab uses this colour, every other tab uses
     * normalColor.
     */
    private  int activeColor = Color.parseColor("#ff678f");
    private  int normalColor = Color.parseColor("#666666");
    /**
     * Both sizes are 12, so the page-change callback visibly changes only the typeface, not the
     * text size.
     */
    private  int activeSize = 12;
    private  int normalSize = 12;

    /**
     * Tab labels are indexed by pager position in onConfigureTab, so their order must match the
     * order in which initFragments adds the five pages.
     */
    private final  String[] tabs = {"告警使能", "跳闸使能", "试跳使能", "剩余电流使能","控制命令"};

    private FragmentActivity fragmentActivity;
    private View view;

    private  ImageView iv_back,iv_bleImg;
    private  Toolbar toolbar;

    /**
     * Gives other code the dialog created in initView; it returns null until the first initView
     * has run.
     */
    public static ProgressDialog getProgressDialog() {
        return progressDialog;
    }
    /**
     * Static, so every instance shares one dialog. Each first-time initView replaces it with a new
     * non-cancelable one, and onDestroyView dismisses it.
     */
    private static ProgressDialog progressDialog;

    // 用于返回上一个fragment界面
    private BaseFragment baseFragment;


    // fragment约定的管理区
    private MyFragmentStateAdapter fragmentStateAdapter;

    /**
     * Filled by initFragments; the observers find pages in it by class through Utils.getFragment
     * rather than by index.
     */
    private  ArrayList<BaseFragment> fragments;

    /**
     * baseInfo goes into the arguments, so each instance keeps its own device; initView reads it
     * back before getDevAddr.
     */
    public static ControlInfoFragment newInstance(AddNodeActivity.NodeBaseInfo nodeBaseInfo) {
        ControlInfoFragment fragment = new ControlInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseInfo", nodeBaseInfo);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached. When it already exists, initView returns it unchanged, so inflation,
        // observer setup and EventBus registration run only once per instance.
        if (view == null) {
            // Requires the arguments set by newInstance; every later device lookup and observer
            // uses this address.
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            // The dialog cannot be dismissed by the user. onBleResponseMsg hides it when a
            // control-word reply arrives, and onDestroyView dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            baseFragment = this;
            fragmentActivity = getActivity();
            view = inflater.inflate(R.layout.control_info_fragment, container, false);
            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            // Fetched before any listener is attached, so onBleResponseMsg and onDestroy always
            // find it set.
            viewModelDisplay = ViewModelHelper.getViewModel(getActivity(), ControlWordViewModel_Display.class);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides this fragment and then calls the host activity. The cast requires the
                    // host to be a NodeMainActivity.
                    Utils.hideFragment(getActivity(), baseFragment);
                    ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_CONTROL_WORD_BLOCK);
                }
            });
            toolbar.setTitle("操作控制");
            // Must run before the observers are attached, because they look pages up in fragments,
            // and init fills that list through initFragments.
            init(view);
            // When no node carries this tag, the Bluetooth icon keeps its layout default until a
            // state-change event arrives.
            mNode = Utils.getNodeByTag(baseInfo.getDevAddr());
            if (mNode != null) {
                updateConnectState(mNode.getState());
            }

            // Registered only after the views and baseInfo are set. Sticky subscribers get the
            // latest matching sticky event during register, and onNodeStateChange reads baseInfo
            // and iv_bleImg.
            EventBus.getDefault().register(this);
            // 控制位数据监视
            ViewModelHelper.ControlWordObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter() {
                @Override
                public void onControlWordOneObserver(ControlWordViewModel model, Object object) {
                    super.onControlWordOneObserver(model, object);
                    // Masks the signed byte to 0..255; for example, byte 0xA5 is -91 as a Java
                    // byte and 165 after & 0xFF.
                    int word = ((byte) object & 0xFF);

                    // Each cast assumes a page of that class is in fragments; initFragments adds
                    // exactly one of each.
                    Alarm_control_Fragment alarmControlFragment = (Alarm_control_Fragment) Utils.getFragment(fragments, Alarm_control_Fragment.class);
                    alarmControlFragment.setCtlWordOne(word);

                    Trip_control_Fragment tripControlFragment = (Trip_control_Fragment) Utils.getFragment(fragments, Trip_control_Fragment.class);
                    tripControlFragment.setCtlWordOne(word);

                    TripTest_control_Fragment tripTestControlFragment = (TripTest_control_Fragment) Utils.getFragment(fragments, TripTest_control_Fragment.class);
                    tripTestControlFragment.setCtlWordOne(word);

                    Aftercur_control_Fragment afterCurControlFragment = (Aftercur_control_Fragment) Utils.getFragment(fragments, Aftercur_control_Fragment.class);
                    afterCurControlFragment.setCtlWordOne(word);

                }

                @Override
                public void onControlWordTwoObserver(ControlWordViewModel model, Object object) {
                    super.onControlWordTwoObserver(model, object);
                    int word = ((byte) object & 0xFF);

                    Alarm_control_Fragment alarmControlFragment = (Alarm_control_Fragment) Utils.getFragment(fragments, Alarm_control_Fragment.class);
                    alarmControlFragment.setCtlWordTwo(word);

                    Trip_control_Fragment tripControlFragment = (Trip_control_Fragment) Utils.getFragment(fragments, Trip_control_Fragment.class);
                    tripControlFragment.setCtlWordTwo(word);
                }

                @Override
                public void onControlWordThreeObserver(ControlWordViewModel model, Object object) {
                    super.onControlWordThreeObserver(model, object);
                    int word = ((byte) object & 0xFF);

                    Alarm_control_Fragment alarmControlFragment = (Alarm_control_Fragment) Utils.getFragment(fragments, Alarm_control_Fragment.class);
                    alarmControlFragment.setCtlWordThree(word);

                    Trip_control_Fragment tripControlFragment = (Trip_control_Fragment) Utils.getFragment(fragments, Trip_control_Fragment.class);
                    tripControlFragment.setCtlWordThree(word);

                    TripTest_control_Fragment tripTestControlFragment = (TripTest_control_Fragment) Utils.getFragment(fragments, TripTest_control_Fragment.class);
                    tripTestControlFragment.setCtlWordThree(word);

                }

                @Override
                public void onControlWordFourObserver(ControlWordViewModel model, Object object) {
                    super.onControlWordFourObserver(model, object);
                    int word = ((byte) object & 0xFF);

                    Aftercur_control_Fragment afterCurControlFragment = (Aftercur_control_Fragment) Utils.getFragment(fragments, Aftercur_control_Fragment.class);
                    afterCurControlFragment.setCtlWordFour(word);
                }

                @Override
                public void onControlWordFiveObserver(ControlWordViewModel model, Object object) {
                    super.onControlWordFiveObserver(model, object);
                    int word = ((byte) object & 0xFF);
                }
            });

            // 控制命令数据监视
            ViewModelHelper.CmdControlObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter(){

                @Override
                public void onCmdControl_remoteTrip(Ctl_RemoteTripViewModel model, byte[] obj, String title) {
                    super.onCmdControl_remoteTrip(model, obj, title);
                    // A non-empty array reads two bytes: obj[0] is printed in hex, and obj[1] is
                    // shown as "分" when 2, "时" when 3, otherwise as its number. For example,
                    // {0x1e, 2} logs "…*1e*分*title". An empty array is logged as a cancellation.
                    if(obj.length>0){
                        LogUtils.log(getActivity(), "控制命令*预约远程跳闸*"+String.format("%x",obj[0])+"*"+(obj[1]==2 ? "分" : (obj[1]==3 ? "时" : obj[1]+""))+"*"+title);
                    }else {
                        LogUtils.log(getActivity(), "控制命令*取消远程跳闸*"+title);
                    }

                    // The page is looked up here but refreshed through runOnUiThread. That call
                    // runs the Runnable at once when already on the main thread and queues it
                    // otherwise.
                    Cmd_control_Fragment cmdControlFragment = (Cmd_control_Fragment) Utils.getFragment(fragments, Cmd_control_Fragment.class);

                    fragmentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cmdControlFragment.getControlCmdLogs();
                        }
                    });

                }

                @Override
                public void onCmdControl_remoteClosing(Ctl_RemoteClosingViewModel model, byte[] obj, String title) {
                    // Same logging and refresh pattern as remote trip, with the remote-closing log
                    // text.
                    super.onCmdControl_remoteClosing(model, obj, title);
                    if(obj.length>0){
                        LogUtils.log(getActivity(), "控制命令*预约远程合闸*"+String.format("%x",obj[0])+"*"+(obj[1]==2 ? "分" : (obj[1]==3 ? "时" : obj[1]+""))+"*"+title);
                    }else {
                        LogUtils.log(getActivity(), "控制命令*取消远程合闸*"+title);
                    }

                    Cmd_control_Fragment cmdControlFragment = (Cmd_control_Fragment) Utils.getFragment(fragments, Cmd_control_Fragment.class);

                    fragmentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cmdControlFragment.getControlCmdLogs();
                        }
                    });
                }

                @Override
                public void onCmdControl_simulateTrip(Ctl_SimulateTripViewModel model, byte[] obj, String title) {
                    // Same pattern again, for the simulated trip test.
                    super.onCmdControl_simulateTrip(model, obj, title);
                    if(obj.length>0){
                        LogUtils.log(getActivity(), "控制命令*预约模拟试跳*"+String.format("%x",obj[0])+"*"+(obj[1]==2 ? "分" : (obj[1]==3 ? "时" : obj[1]+""))+"*"+title);
                    }else {
                        LogUtils.log(getActivity(), "控制命令*取消模拟试跳*"+title);
                    }

                    Cmd_control_Fragment cmdControlFragment = (Cmd_control_Fragment) Utils.getFragment(fragments, Cmd_control_Fragment.class);

                    fragmentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cmdControlFragment.getControlCmdLogs();
                        }
                    });
                }

            });



        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the shared dialog with the view so it does not outlive the window it was shown
        // in.
        progressDialog.dismiss();
    }

    /**
     * Builds the pager, its adapter and the tab strip. The order matters: setAdapter before
     * registering the callback, and both before the mediator attaches.
     */
    private void init(View view) {
        viewPager2 = view.findViewById(R.id.viewPager);
        // 关闭viewpager2的越界滚动效果
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager2.setVisibility(View.VISIBLE);
        tab_layout = view.findViewById(R.id.tab_layout);
        tab_layout.setVisibility(View.VISIBLE);

        // The child fragment manager and this fragment's lifecycle make the pages children of this
        // fragment, not of the activity.
        fragmentStateAdapter = new MyFragmentStateAdapter(getChildFragmentManager(),
                getLifecycle(), initFragments());

        viewPager2.setAdapter(fragmentStateAdapter);

        // viewPager2注册滚动监听事件
        viewPager2.registerOnPageChangeCallback(changeCallback);

        // viewPager2设置缓存的页面数量
        viewPager2.setOffscreenPageLimit(fragments.size());


        // Gives each tab a custom TextView. onPageSelected later casts getCustomView back to
        // TextView, so the two must stay in step.
        mediator = new TabLayoutMediator(tab_layout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView tv = new TextView(fragmentActivity);
                //设置内容居中
                tv.setGravity(Gravity.CENTER);
                //设置未被选中的时候和被选中的时候的Textview的文字颜色的颜色
                int[][] states = new int[][]{
                        //选中
                        new int[]{android.R.attr.state_selected},
                        //没选中
                        new int[]{},
                };
                // Colours pair by index with states: selected maps to activeColor. The empty state
                // set matches any state, so it must come last to act as the fallback.
                int[] colors = new int[]{activeColor, normalColor};
                ColorStateList myColor = new ColorStateList(states, colors);
                //设置内容
                tv.setText(tabs[position]);
                //设置文字大小
                tv.setTextSize(activeSize);
                tv.setTextColor(myColor);
                //设置文字粗细
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                //把TextView设置为Tab的自定义View
                tab.setCustomView(tv);
            }
        });
        // 关联TabLayout和ViewPager2
        mediator.attach();
    }


    /**
     * Creates the five pages and appends them to the list, creating the list when null. It is
     * reached only from init inside initView's one-time block.
     */
    private  ArrayList<BaseFragment> initFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        Alarm_control_Fragment alarmControlFragment = Alarm_control_Fragment.newInstance();
        Trip_control_Fragment tripControlFragment = Trip_control_Fragment.newInstance();
        TripTest_control_Fragment tripTestControlFragment = TripTest_control_Fragment.newInstance();
        Aftercur_control_Fragment afterCurControlFragment = Aftercur_control_Fragment.newInstance();
        Cmd_control_Fragment cmdControlFragment = Cmd_control_Fragment.newInstance(logMsg);
        // Insertion order fixes the pager position and must line up with the tabs array labels.
        fragments.add(alarmControlFragment);
        fragments.add(tripControlFragment);
        fragments.add(tripTestControlFragment);
        fragments.add(afterCurControlFragment);
        fragments.add(cmdControlFragment);
        return fragments;
    }

    /**
     * Makes the selected tab bold and the others plain. Since activeSize and normalSize are equal,
     * only the typeface changes.
     */
    private final ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = tab_layout.getTabCount();
            int i = 0;
            // Loops over every tab and compares its position with the selected one, so exactly one
            // tab ends up bold.
            while (i < tabCount) {
                TabLayout.Tab tab = tab_layout.getTabAt(i);
                TextView tv = (TextView) tab.getCustomView();

                if (tab.getPosition() == position) {
                    tv.setTextSize(activeSize);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tv.setTextSize(normalSize);
                    tv.setTypeface(Typeface.DEFAULT);
                }
                i++;
            }

        }

    };


    @Override
    protected void initData() {
        // The provider is scoped to this fragment, so the ViewModel lives as long as this
        // fragment, not the activity.
        mViewModel = new ViewModelProvider(this).get(ControlInfoViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks guard the case where init never ran, so the mediator or pager was never
        // created.
        if (mediator != null) {
            mediator.detach();
        }
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(changeCallback);
        }

        // Any exception from reset is printed and ignored, so the EventBus unregister below still
        // runs.
        try {
            viewModelDisplay.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pairs with the register call in initView; after this, no sticky or new events reach this
        // instance.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 通过 EventBus 注册 node 连接态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNodeStateChange(StateChangeWrap message) {
        // Events for other devices are ignored by comparing this fragment's address with the event
        // node's tag.
        if (!baseInfo.getDevAddr().equals(message.node.getTag())) {
            return;
        }
        // The subscription already runs in MAIN mode, so runOnUiThread runs the update at once
        // here.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateConnectState(message.node.getState());
            }
        });
    }

    private static final String TAG = "ControlInfoFragment";

    private Ctl_RemoteTripViewModel ctlRemoteTripViewModel;
    private Ctl_RemoteClosingViewModel ctlRemoteClosingViewModel;
    private Ctl_SimulateTripViewModel ctlSimulateTripViewModel;
    private ControlWordViewModel_Display viewModelDisplay;
    private AddNodeActivity.NodeBaseInfo baseInfo;

    /**
     * 监听返回的命令值
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBleResponseMsg(BleResponsMsg resp) {
        // Stays null when the feature name matches no case, and the final debug log is then
        // skipped.
        CheckResult checkResult = null;
        // Branches on the reply's feature name. The first three cases share one pattern: parse the
        // reply, re-post the ViewModel's current value, then show a toast.
        switch (resp.featureMeter.getName()){
            // 控制命令预约远程跳闸
            case  "Meter Control remoteTrip Recognition":
                ctlRemoteTripViewModel = ViewModelHelper.getViewModel(getActivity(), Ctl_RemoteTripViewModel.class);
                checkResult = ViewModelHelper.Ctl_RemoteTripResponse(fragmentActivity, resp);

                // Posting the ViewModel's own current value back to its LiveData notifies its
                // observers again, even though the value is unchanged.
                ctlRemoteTripViewModel.getCtl_RemoteTripLiveDate().postValue(ctlRemoteTripViewModel.getCtl_RemoteTripValue());

                // A toast appears only for ACK_FAULT ("失败") or ACK_OK ("成功"); any other ack type
                // shows nothing.
                if (checkResult.ack == CheckResult.AckType.ACK_FAULT){
                    Utils.ToastShow(getActivity(), "失败");
                }else if (checkResult.ack == CheckResult.AckType.ACK_OK){
                    Utils.ToastShow(getActivity(), "成功");
                }
                break;

            // 控制命令预约远程合闸
            case  "Meter Control remoteClosing Recognition":
                ctlRemoteClosingViewModel = ViewModelHelper.getViewModel(getActivity(), Ctl_RemoteClosingViewModel.class);
                checkResult = ViewModelHelper.Ctl_RemoteClosingResponse(fragmentActivity, resp);

                ctlRemoteClosingViewModel.getCtl_RemoteClosingLiveDate().postValue(ctlRemoteClosingViewModel.getCtl_RemoteClosingValue());

                if (checkResult.ack == CheckResult.AckType.ACK_FAULT){
                    Utils.ToastShow(getActivity(), "失败");
                }else if (checkResult.ack == CheckResult.AckType.ACK_OK){
                    Utils.ToastShow(getActivity(), "成功");
                }
                break;
            // 控制命令预约模拟试跳
            case  "Meter Control simulateTrip Recognition":
                ctlSimulateTripViewModel = ViewModelHelper.getViewModel(getActivity(), Ctl_SimulateTripViewModel.class);
                checkResult = ViewModelHelper.Ctl_SimulateTripResponse(fragmentActivity, resp);

                ctlSimulateTripViewModel.getCtl_SimulateTripLiveDate().postValue(ctlSimulateTripViewModel.getCtl_SimulateTripValue());

                if (checkResult.ack == CheckResult.AckType.ACK_FAULT){
                    Utils.ToastShow(getActivity(), "失败");
                }else if (checkResult.ack == CheckResult.AckType.ACK_OK){
                    Utils.ToastShow(getActivity(), "成功");
                }
                break;

            // 控制位更改
            case "Meter Control Word Recognition":
                // Control-word replies update the display ViewModel instead of a command
                // ViewModel.
                checkResult = ViewModelHelper.ControlWordResponse(fragmentActivity,resp);
                // hide, unlike dismiss, keeps the dialog so it can be shown again for the next
                // control-word change.
                if (progressDialog.isShowing()){
                    progressDialog.hide();
                }

                // Replies whose ack is ACK_RESULT skip the display update entirely; only other ack
                // types go on to update it.
                if (checkResult.ack != CheckResult.AckType.ACK_RESULT){
                    byte[] complete_identify = null;
                    // The identifier from the reply is preferred. Otherwise it falls back to the
                    // last identifier held by the node's control-word feature, which needs a
                    // non-null node with that feature.
                    if (resp.finalidentify != null){
                        complete_identify = resp.finalidentify;
                    }else if (mNode != null){
                        FeatureMeterControlWord featureMeterControl = mNode.getFeature(FeatureMeterControlWord.class);
                        if (featureMeterControl != null){
                            complete_identify = featureMeterControl.getLastIdentify();
                        }
                    }

                    // With no identifier, this break leaves the outer case; checkResult is still
                    // set, so the debug log at the end still runs.
                    if (complete_identify == null){
                        LogUtils.d(TAG, "未知的控制字");
                        break;
                    }


                    // The first identifier byte, read unsigned, selects control word 1 to 4; any
                    // other value changes nothing.
                    switch (complete_identify[0] & 0xFF){
                        // 控制字一
                        case 1:
                            // On a fault, each LiveData gets its own current value back. Observers
                            // redraw from the stored word, so the pages drop the user's unsent
                            // change.
                            if (checkResult.ack == CheckResult.AckType.ACK_FAULT) {
                                viewModelDisplay.getAlarm_one_LiveData().postValue(
                                        viewModelDisplay.getAlarm_one_LiveData().getValue());

                                viewModelDisplay.getTrip_one_LiveData().postValue(
                                        viewModelDisplay.getTrip_one_LiveData().getValue());

                                viewModelDisplay.getTripTest_one_LiveData().postValue(
                                        viewModelDisplay.getTripTest_one_LiveData().getValue());

                                viewModelDisplay.getAfterCur_one_LiveData().postValue(
                                        viewModelDisplay.getAfterCur_one_LiveData().getValue());

                            }else if (checkResult.ack == CheckResult.AckType.ACK_OK) {
                                // On success, the modified word from the reply is sent to all four
                                // pages. The cast requires resp.featureMeter to be a
                                // FeatureMeterControlWord.
                                viewModelDisplay.getAlarm_one_LiveData().postValue(
                                        (int) ((FeatureMeterControlWord) resp.featureMeter).modify_word_1);

                                viewModelDisplay.getTrip_one_LiveData().postValue(
                                        (int) ((FeatureMeterControlWord) resp.featureMeter).modify_word_1);

                                viewModelDisplay.getTripTest_one_LiveData().postValue(
                                        (int) ((FeatureMeterControlWord) resp.featureMeter).modify_word_1);

                                viewModelDisplay.getAfterCur_one_LiveData().postValue(
                                        (int) ((FeatureMeterControlWord) resp.featureMeter).modify_word_1);
                            }
                            break;

                        // 控制字二
                        case 2:
                            // Word two has only alarm and trip LiveData, matching the pages its
                            // observer feeds.
                            if (checkResult.ack == CheckResult.AckType.ACK_FAULT) {
                                viewModelDisplay.getAlarm_two_LiveData().postValue(
                                        viewModelDisplay.getAlarm_two_LiveData().getValue());

                                viewModelDisplay.getTrip_two_LiveData().postValue(
                                        viewModelDisplay.getTrip_two_LiveData().getValue());


                            }else if (checkResult.ack == CheckResult.AckType.ACK_OK) {
                                viewModelDisplay.getAlarm_two_LiveData().postValue(
                                        (int) ((FeatureMeterControlWord) resp.featureMeter).modify_word_2);

                                viewModelDisplay.getTrip_two_LiveData().postValue(
                                        (int) ((FeatureMeterControlWord) resp.featureMeter).modify_word_2);
                            }
                            break;

                        // 控制字三
                        case 3:
                            // Word three updates the alarm, trip and trip-test LiveData, matching
                            // its observer's targets.
                            if (checkResult.ack == CheckResult.AckType.ACK_FAULT) {
                                viewModelDisplay.getAlarm_three_LiveData().postValue(
                                        viewModelDisplay.getAlarm_three_LiveData().getValue());

                                viewModelDisplay.getTrip_three_LiveData().postValue(
                                        viewModelDisplay.getTrip_three_LiveData().getValue());

                                viewModelDisplay.getTripTest_three_LiveData().postValue(
                                        viewModelDisplay.getTripTest_three_LiveData().getValue());

                            }else if (checkResult.ack == CheckResult.AckType.ACK_OK) {
                                viewModelDisplay.getAlarm_three_LiveData().postValue(
                                        (int) ((FeatureMeterControlWord) resp.featureMeter).modify_word_3);

                                viewModelDisplay.getTrip_three_LiveData().postValue(
                                        (int) ((FeatureMeterControlWord) resp.featureMeter).modify_word_3);

                                viewModelDisplay.getTripTest_three_LiveData().postValue(
                                        (int) ((FeatureMeterControlWord) resp.featureMeter).modify_word_3);
                            }
                            break;

                        // 控制字四
                        case 4:
                            // Word four exists only for the residual-current page.
                            if (checkResult.ack == CheckResult.AckType.ACK_FAULT) {
                                viewModelDisplay.getAfterCur_Four_LiveData().postValue(
                                        viewModelDisplay.getAfterCur_Four_LiveData().getValue());


                            }else if (checkResult.ack == CheckResult.AckType.ACK_OK) {
                                viewModelDisplay.getAfterCur_Four_LiveData().postValue(
                                        (int) ((FeatureMeterControlWord) resp.featureMeter).modify_word_4);
                            }
                            break;
                    }

                }

                break;

        }

        // Logs the parse result's debug text tagged with the node, for every case that set
        // checkResult.
        if (checkResult != null) {
            LogUtils.logger.debug(LogUtils.logMsg(mNode, checkResult.debugInfo));
        }

    }

    /**
     * Connected shows the "on" icon, and the five listed states show the "off" icon. Any
     * Node.State value not listed here leaves the icon unchanged.
     */
    private void updateConnectState(Node.State state) {
        switch (state) {
            case Connecting:
            case Idle:
            case Lost:
            case Dead:
            case Unreachable:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_off));
                break;
            case Connected:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_on));
                break;
        }
    }

}
