/*
 * Shows a device's warning screen with a Bluetooth icon that follows the connection state of the
 * node matching the stored device address. newInstance packs the node info into the arguments, and
 * initView reads it back, builds the view once, sets the icon from the node's current state and
 * registers for EventBus. After that, state events for the same address update the icon until
 * onDestroy unregisters.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.st.BlueSTSDK.Node;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.AddNodeActivity;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预警信息
 */
public class WarningInfoFragment extends BaseFragment
{
    private static final String TAG = "WarningInfoFragment";
    private View view;
    private ImageView iv_back;
    private ImageView iv_bleImg;
    private Toolbar toolbar;

    /**
     * Held per instance and read from the arguments that newInstance sets, so a fragment the
     * system recreates gets it back.
     */
    private AddNodeActivity.NodeBaseInfo baseInfo;

    public static WarningInfoFragment newInstance(AddNodeActivity.NodeBaseInfo info)
    {
        WarningInfoFragment fragment = new WarningInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseInfo", info);
        fragment.setArguments(args);
        return fragment;
    }


    private WarningInfoViewModel mViewModel;


    private BaseFragment baseFragment;
    private FragmentActivity fragmentActivity;

    private Node mNode = null;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is built once and then cached, so a later initView call returns the same view
        // and does not register with EventBus a second time.
        if(view==null)
        {
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            baseFragment = this;
            fragmentActivity = getActivity();
            view= inflater.inflate(R.layout.warning_info_fragment, container, false);
            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            iv_back.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Utils.hideFragment(getActivity(),baseFragment);
                }
            });

            toolbar.setTitle("预警信息");

            // With no baseInfo, the icon keeps its layout default, because the event handler also
            // returns early in that case; with baseInfo but no matching node, only a later event
            // sets the icon.
            mNode = baseInfo != null ? Utils.getNodeByTag(baseInfo.getDevAddr()) : null;
            if( mNode !=null){
                updateConnectState(mNode.getState());
            }


            // Registration comes after the first icon update; because the subscriber is sticky,
            // the last event posted with postSticky is delivered right away and can override that
            // first state.
            EventBus.getDefault().register(this); //订阅广播


        }
        return view;
    }


    @Override
    protected void initData()
    {
        // The ViewModel is scoped to this fragment rather than the activity.
        mViewModel = new ViewModelProvider(this).get(WarningInfoViewModel.class);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // This pairs with the one registration in initView, so no events reach this instance after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }




    /**
     * Events for other nodes are dropped by comparing the node tag with baseInfo's device address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNodeStateChange(StateChangeWrap message) {
        // Received a state change
        if (baseInfo == null || !baseInfo.getDevAddr().equals(message.node.getTag())) {
            return;
        }
        // The handler already runs on the main thread, so runOnUiThread executes the runnable
        // immediately.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                updateConnectState(message.node.getState());
            }
        });

    }


    /**
     * Only the listed states change the icon; every other state leaves it as
     * it was.
     */
    private void updateConnectState(Node.State state){

        // For example, Connected shows ble_on, while Lost or Unreachable shows ble_off.
        switch (state){
            case Connected:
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
