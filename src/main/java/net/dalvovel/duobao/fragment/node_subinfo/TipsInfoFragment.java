/*
 * Shows a tips screen with a back button and a Bluetooth icon that follows one node's connection
 * state. initView inflates and caches the view once, reads the node's info from the arguments,
 * sets the icon from the node's current state and registers with EventBus. onNodeStateChange then
 * updates the icon for events about the same device, and onDestroy unregisters. Unlike
 * StatusInfoFragment, it accepts a null baseInfo and any FragmentActivity as host.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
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

public class TipsInfoFragment extends BaseFragment {

    private static final String TAG = "TipsInfoFragment";
    private View view;
    private TipsInfoViewModel mViewModel;

    /**
     * Held per instance and read from the arguments that newInstance sets, so it survives
     * process recreation.
     */
    private AddNodeActivity.NodeBaseInfo baseInfo;
    private BaseFragment baseFragment;
    private FragmentActivity fragmentActivity;

    private ImageView iv_back;
    private Toolbar toolbar;
    private ImageView iv_bleImg;

    private Node mNode = null;

    public static TipsInfoFragment newInstance(AddNodeActivity.NodeBaseInfo info) {
        TipsInfoFragment fragment = new TipsInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps inflation and EventBus registration to once per instance, since
        // EventBus rejects a second registration of the same subscriber.
        if(view == null){
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            baseFragment= this;
            fragmentActivity= getActivity();
            view = inflater.inflate(R.layout.tips_info_fragment, container, false);

            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.hideFragment(getActivity(), baseFragment);
                }
            });

            toolbar.setTitle("提示信息");

            // With no baseInfo, no node is looked up and the icon keeps its layout default;
            // onNodeStateChange then drops every event as well.
            mNode = baseInfo != null ? Utils.getNodeByTag(baseInfo.getDevAddr()) : null;
            if(mNode != null) {
                updateConnectState(mNode.getState());
            }
            // The subscriber is sticky, so the last StateChangeWrap is delivered during this call;
            // baseInfo and iv_bleImg must already be set by then.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(TipsInfoViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the registration from initView, so EventBus stops holding and calling this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    //接收状态变化消息
    @Subscribe(sticky=true, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(StateChangeWrap message) {
        // The null test comes first, so getDevAddr is never called on a missing baseInfo.
        if (baseInfo == null || !baseInfo.getDevAddr().equals(message.node.getTag())) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateConnectState(message.node.getState());
            }
        });
    }

    private void updateConnectState(Node.State state) {

        switch (state) {
            case Connecting:
            case Idle:
            case Lost:
            case Dead:
            case Unreachable:
                // Same state-to-icon mapping as in StatusInfoFragment. Any state not listed leaves
                // the current icon unchanged.
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_off));
                break;
            case Connected:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_on));
                break;
        }
    }

}
