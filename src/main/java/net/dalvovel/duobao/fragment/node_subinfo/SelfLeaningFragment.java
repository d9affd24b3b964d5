/*
 * Shows a node's self-learning check screen: a toolbar with a back button that hides the fragment,
 * and a Bluetooth icon showing the node's connection. initView builds the view once, finds the
 * node by the device address from the arguments and paints its state. After that, sticky EventBus
 * messages update the icon, and only for that node. initData fetches a SelfLeaningViewModel scoped
 * to this fragment, and onDestroy unregisters from the bus.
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

/***
 * 描述: 自学检测
 ***/
public class SelfLeaningFragment extends BaseFragment {

    private static final String TAG = "SelfLeaningFragment";

    private View view;
    private Toolbar toolbar;
    private ImageView iv_back, iv_bleImg;

    private Node mNode = null;
    private AddNodeActivity.NodeBaseInfo baseInfo;
    private SelfLeaningViewModel mViewModel;
    private FragmentActivity fragmentActivity;
    private BaseFragment baseFragment;

    /**
     * The node info goes into the arguments, so each instance keeps its own and a fragment the
     * system recreates gets it back.
     */
    public static SelfLeaningFragment newInstance(AddNodeActivity.NodeBaseInfo baseinfo) {
        SelfLeaningFragment fragment = new SelfLeaningFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseInfo", baseinfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view makes later calls return at once, so the listener and the EventBus
        // registration are set up once per instance.
        if (view == null) {
            // Reads the key that newInstance stores. getArguments() is non-null when the fragment
            // was created there.
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            // Stored so the anonymous click listener can hand this fragment to Utils.hideFragment,
            // because 'this' inside it is the listener.
            baseFragment = this;
            fragmentActivity = getActivity();
            view = inflater.inflate(R.layout.self_leaning_fragment, container, false);
            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideFragment(getActivity(), baseFragment);
                }
            });
            toolbar.setTitle("自学检查");

            // Without node info, or with an address no node matches, mNode is null and the icon
            // waits for a matching state message.
            mNode = baseInfo == null ? null : Utils.getNodeByTag(baseInfo.getDevAddr());
            if (mNode != null) {
                updateConnectState(mNode.getState());
            }

            // As a sticky subscriber this receives the last posted StateChangeWrap right away, so
            // the icon reflects a change made before the screen opened.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(SelfLeaningViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initView, so the bus no longer calls into a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(StateChangeWrap message) {
        // Ignores every message whose node tag differs from this fragment's device address, and
        // every message when no node info was given.
        if (baseInfo == null || !baseInfo.getDevAddr().equals(message.node.getTag())) {
            return;
        }
        // The handler already runs on the main thread because of its thread mode, so runOnUiThread
        // executes the update directly.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateConnectState(message.node.getState());
            }
        });
    }

    /**
     * Connected shows ble_on, and the other five listed states show ble_off. Idle, or any other
     * unlisted state, leaves the icon unchanged.
     */
    private void updateConnectState(Node.State connect) {

        switch (connect) {
            case Connected:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_on));
                break;
            case Connecting:
            case Unreachable:
            case Lost:
            case Dead:
            case Disconnecting:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_off));
                break;
        }
    }
}
