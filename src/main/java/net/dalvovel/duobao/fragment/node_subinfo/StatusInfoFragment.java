/*
 * Shows one meter node's running status word on a screen: its alarm state, switch state, trip or
 * alarm reason and trip count, next to a Bluetooth icon that follows the node's connection state.
 * initView builds the view once and caches it, finds the node by the device address in the
 * arguments, registers with EventBus and hands ViewModelHelper an observer whose two callbacks
 * decode the first and second status bytes into text. EventBus then delivers node state changes,
 * which update the icon, and BLE responses, which go to ViewModelHelper for parsing and debug
 * logging. onDestroy releases the registration made in initView.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterRunningStatusWord;
import com.st.BlueSTSDK.Node;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.AddNodeActivity;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.eventbusMsg.BleResponsMsg;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.viewmodel.CheckResult;
import net.dalvovel.duobao.viewmodel.OnObserverAdapter;
import net.dalvovel.duobao.viewmodel.RunningStatusViewModel;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatusInfoFragment extends BaseFragment {

    private static final String TAG = "StatusInfoFragment";
    /**
     * Created in initData through a provider scoped to this fragment; the StatusInfoViewModel it
     * holds has no members.
     */
    private StatusInfoViewModel mViewModel;

    /**
     * Held per instance and read from the arguments that newInstance sets, so a fragment the
     * system recreates gets it back.
     */
    private AddNodeActivity.NodeBaseInfo baseInfo;
    /**
     * Cached root view. The null check in initView means inflation, EventBus registration and
     * observer setup happen once per instance even if initView runs again, which matters because
     * EventBus rejects a second registration of the same subscriber.
     */
    private View view;

    /**
     * Same object as this, kept so the anonymous click listener can pass the fragment to
     * Utils.hideFragment, where a bare this would be the listener.
     */
    private BaseFragment baseFragment;
    private NodeMainActivity fragmentActivity;

    private ImageView iv_back;
    private Toolbar toolbar;
    private ImageView iv_bleImg;

    /**
     * Read only once in initView to set the first icon state; later changes come through
     * onNodeStateChange instead of from this field.
     */
    private Node mNode = null;

    private TextView tv_warn_status;
    private TextView tv_switch_status;
    private TextView tv_trip_warn_reason;
    private TextView tv_trip_count;

    /**
     * The arguments are the only way baseInfo reaches the fragment, so the key "baseInfo" written
     * here must match the one read in initView.
     */
    public static StatusInfoFragment newInstance(AddNodeActivity.NodeBaseInfo info) {
        // Set on the new instance only, so each fragment keeps the node it was created for.
        StatusInfoFragment fragment = new StatusInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(view == null){
            // Precondition: the fragment was made by newInstance with a non-null info, because
            // getDevAddr is called on baseInfo below and in onNodeStateChange without a null
            // check.
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            baseFragment= this;
            // The cast requires the host to be NodeMainActivity, whose setItemsEnableFlag the back
            // button calls; any other host makes this line throw ClassCastException.
            fragmentActivity= (NodeMainActivity) getActivity();
            view = inflater.inflate(R.layout.status_info_fragment, container, false);

            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.hideFragment(getActivity(), baseFragment);
                    fragmentActivity.setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_RUNNING_STATUSWORD);
                }
            });

            toolbar.setTitle("状态信息");

            // Sets the icon from the node's current state, because onNodeStateChange only runs
            // when an event arrives; if no node matches the address, the icon keeps its layout
            // default until then.
            mNode = Utils.getNodeByTag(baseInfo.getDevAddr());
            if(mNode != null) {
                updateConnectState(mNode.getState());
            }
            // Registration must come after baseInfo and iv_bleImg are set. Both subscribers are
            // sticky, so during this call EventBus hands them the last posted StateChangeWrap and
            // BleResponsMsg, and onNodeStateChange reads baseInfo and updates iv_bleImg.
            EventBus.getDefault().register(this);

            // These lookups run before the observer is set up, because LiveData can deliver a
            // stored value synchronously while observe is called.
            tv_warn_status = view.findViewById(R.id.tv_warn_status);
            tv_switch_status = view.findViewById(R.id.tv_switch_status);
            tv_trip_warn_reason = view.findViewById(R.id.tv_trip_warn_reason);
            tv_trip_count = view.findViewById(R.id.tv_trip_count);

            //告警信息
            ViewModelHelper.RunningStatusObserve(fragmentActivity, baseInfo.getDevAddr(), new OnObserverAdapter(){
                @Override
                public void onRunningStatusOneObserver(RunningStatusViewModel viewModel, Object object){
                    super.onRunningStatusOneObserver(viewModel, object);
                    // The object must be a Byte, or the cast throws. The & 0xff turns the signed
                    // byte into 0..255 so its high bit survives masking: byte 0x85 is -123 as an
                    // int, and -123 & 0xff gives 133, that is 0x85.
                    int runningStatusWord = ((Byte)object).intValue() & 0xff;

                    //告警状态：根据不同的告警状态显示文字描述
                    if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_STATUE.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.STATUE_ALARM.getCode().getKey()){
                        // Each field is read by ANDing the word with that field's mask and
                        // comparing the result with one code's key; the cast unboxes getKey, and
                        // getValue supplies the label shown. If neither alarm key matches, the
                        // view keeps its previous text.
                        tv_warn_status.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.STATUE_ALARM.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_STATUE.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.STATUE_NOALARM.getCode().getKey()){
                        tv_warn_status.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.STATUE_NOALARM.getCode().getValue());
                    }

                    //开关状态：根据不同的开关状态显示文字描述
                    if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_SWITCH.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.SWITCH_CLOSING.getCode().getKey()){
                        // The switch field uses the same mask-and-compare over four codes; a value
                        // that matches none of them leaves the previous switch text in place,
                        // since this chain has no else.
                        tv_switch_status.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.SWITCH_CLOSING.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_SWITCH.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.SWITCH_RECLOSING.getCode().getKey()){
                        tv_switch_status.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.SWITCH_RECLOSING.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_SWITCH.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.SWITCH_TRIP.getCode().getKey()){
                        tv_switch_status.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.SWITCH_TRIP.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_SWITCH.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.SWITCH_RESERVE.getCode().getKey()){
                        tv_switch_status.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.SWITCH_RESERVE.getCode().getValue());
                    }

                    //状态原因：根据不同的告警原因显示文字描述
                    if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_NORMAL.getCode().getKey()){
                        // The reason codes are tested in order and the first match wins, so two
                        // codes sharing one key would always show the earlier label. Unlike the
                        // two chains above, this one always sets the text because of its final
                        // else.
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_NORMAL.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_AFTERCURR.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_AFTERCURR.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_MISSINGZERO.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_MISSINGZERO.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_OVERLOAD.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_OVERLOAD.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_SHORTCIRCUIT.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_SHORTCIRCUIT.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_PHASELOSS.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_PHASELOSS.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_UNDERVOLTAGE.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_UNDERVOLTAGE.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_OVERVOLTAGE.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_OVERVOLTAGE.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_GROUNDING.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_GROUNDING.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_POWERDOWN.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_POWERDOWN.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_TIMEINGTEST.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_TIMEINGTEST.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_REMOTE.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_REMOTE.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_KEYTEST.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_KEYTEST.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_INTERLOCK.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_INTERLOCK.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_MANUAL.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_MANUAL.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_TRANSFORMERFAULT.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_TRANSFORMERFAULT.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_CLOSINGFAULT.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_CLOSINGFAULT.getCode().getValue());
                    }else if((runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey())==(Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_SETTINGCHANGE.getCode().getKey()){
                        tv_trip_warn_reason.setText((CharSequence) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_SETTINGCHANGE.getCode().getValue());
                    }else{
                        // Fallback for a reason value that no code matches: the masked bits are
                        // shown as at least two lowercase hex digits, so a masked value of 11
                        // shows as 0b and 171 as ab.
                        tv_trip_warn_reason.setText(String.format("%02x", runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()));
                    }
                }

                @Override
                public void onRunningStatusTwoObserver(RunningStatusViewModel viewModel, Object object){
                    super.onRunningStatusTwoObserver(viewModel, object);
                    // Same Byte to 0..255 conversion as in the first callback, applied to the
                    // second status byte.
                    int runningStatusWord = ((Byte)object).intValue() & 0xff;

                    // Only the bits under TRIPCNT_VAL form the count, shown in lowercase hex with
                    // no padding, so a count of 10 displays as a and 26 as 1a.
                    tv_trip_count.setText(String.format("%x", runningStatusWord & (Integer) FeatureMeterRunningStatusWord.RUN_STATUS_TWO.TRIPCNT_VAL.getCode().getKey()));
                }
            });

        }
        return view;
    }

    @Override
    protected void initData() {
        // ViewModelProvider(this) scopes the instance to this fragment, so repeated calls return
        // the same StatusInfoViewModel while the fragment's ViewModel store lives.
        mViewModel = new ViewModelProvider(this).get(StatusInfoViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initView. Without it EventBus would keep a reference to
        // this fragment and keep calling its subscribers after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //接收节点状态变化消息
    @Subscribe(sticky=true, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(StateChangeWrap message) {
        // Drops events about other nodes by comparing this fragment's device address with the tag
        // of the node in the message.
        if(!baseInfo.getDevAddr().equals(message.node.getTag())){
            return;
        }
        // Under ThreadMode.MAIN this method already runs on the main thread, and runOnUiThread
        // then runs the Runnable at once instead of queuing it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateConnectState(message.node.getState());
            }
        });
    }

    //接收从节点返回消息
    @Subscribe(sticky=true, threadMode = ThreadMode.MAIN)
    public void onBleResponseMsg(BleResponsMsg message) {
        // Stays null for any feature name other than the one handled below, and nothing is logged
        // then.
        CheckResult checkResult=null;
        switch(message.featureMeter.getName()){
            // The match is on the exact feature name string, case included. No node address check
            // is made here, so the helper gets a running status response from any node.
            case "Meter RunningStatusWord Recognition":
                checkResult= ViewModelHelper.RunningStatusResponse(fragmentActivity, message);
                break;
            default:
                break;
        }
        if(checkResult!=null){
            // Logs the helper's debugInfo together with the node the message came from.
            LogUtils.logger.debug(LogUtils.logMsg(message.node, checkResult.debugInfo));
        }
    }

    /**
     * Only the listed states change the icon. Every other state leaves the
     * current image unchanged.
     */
    private void updateConnectState(Node.State state) {

        switch (state) {
            case Connecting:
            case Idle:
            case Lost:
            case Dead:
            case Unreachable:
                // In-progress and failed states such as Connecting all show as off; the icon turns
                // on only for Connected.
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_off));
                break;
            case Connected:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_on));
                break;
        }
    }

}
