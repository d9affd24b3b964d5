/*
 * Shows the alarm screen for one node: a toolbar with a back button and a Bluetooth status icon,
 * above five tabbed pages of child fragments held in a ViewPager2. newInstance puts the node's
 * base info in the arguments. initView reads it once, builds the pager, finds the node by its
 * device address and subscribes to the default EventBus. Node state changes that arrive there
 * repaint the status icon. onDestroy detaches the tab mediator, the page callback and the EventBus
 * subscription.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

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
import com.st.BlueSTSDK.Node;

import java.util.ArrayList;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.AddNodeActivity;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.fragment.adapter.MyFragmentStateAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.rail.AlarmInfo_aftercur_alarm_Fragment;
import net.dalvovel.duobao.fragment.node_subinfo.rail.AlarmInfo_aftercur_overlimit_Fragment;
import net.dalvovel.duobao.fragment.node_subinfo.rail.AlarmInfo_aftercur_records_Fragment;
import net.dalvovel.duobao.fragment.node_subinfo.rail.AlarmInfo_protect_selfcheck_Fragment;
import net.dalvovel.duobao.fragment.node_subinfo.rail.AlarmInfo_protect_trip_Fragment;
import net.dalvovel.duobao.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmInfoFragment_Rail extends BaseFragment {

    private static final String TAG = "AlarmInfoFragment_Rail";
    /**
     * Held per instance and read in initView from the arguments that newInstance sets, so a
     * fragment the system recreates gets it back.
     */
    private AddNodeActivity.NodeBaseInfo baseInfo;
    private AlarmInfoViewModel mViewModel;
    /**
     * Cached root view. initView builds the view and registers only while this is null, so a
     * second onCreateView returns the same tree and does not register with EventBus twice, which
     * EventBus would reject.
     */
    private View view;

    private ImageView iv_bleImg, iv_back;
    private Toolbar toolbar;

    private FragmentActivity fragmentActivity;
    private ViewPager2 viewPager2;
    private TabLayout tab_layout;
    private TabLayoutMediator mediator;
    private BaseFragment baseFragment;
    private MyFragmentStateAdapter fragmentStateAdapter;
    private ArrayList<BaseFragment> fragments;

    private Node mNode = null;
    /**
     * Tab text styling: the selected tab is pink at size 15 and bold, and the rest are grey at
     * size 12 in the default typeface. setTextSize takes these sizes as sp.
     */
    private int activeColor = Color.parseColor("#ff678f");
    private int normalColor = Color.parseColor("#666666");
    private int activeSize = 15;
    private int normalSize = 12;

    /**
     * Tab titles by position, in the same order as the pages added by initFragments. The mediator
     * indexes this array with the page position, so it needs as many entries as there are pages.
     */
    private final String tabs[] = new String[] {
            "剩余电流超限", "剩余电流报警", "剩余电流记录", "保护器跳闸", "保护器自检",
    };

    /**
     * Factory used in place of the constructor. baseInfo_tmp may be null, in which case initView
     * looks up no node.
     */
    public static AlarmInfoFragment_Rail newInstance(AddNodeActivity.NodeBaseInfo baseInfo_tmp) {
        AlarmInfoFragment_Rail fragment = new AlarmInfoFragment_Rail();
        Bundle args = new Bundle();
        args.putSerializable("baseInfo", baseInfo_tmp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        if (view == null) {
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            baseFragment = this;
            fragmentActivity = getActivity();
            view = inflater.inflate(R.layout.alarm_info_fragment_rail, container, false);
            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg1) {
                    Utils.hideFragment(getActivity(), baseFragment);
                }
            });
            toolbar.setTitle("告警信息");
            toolbar.setLogo(R.drawable.alarm);

            initViewPager(view);
            // If there is no base info or no matching node, the icon is not set here;
            // onNodeStateChange can still resolve the node later.
            mNode = baseInfo != null ? Utils.getNodeByTag(baseInfo.getDevAddr()) : null;
            if (mNode != null) {
                updateConnectState(mNode.getState());
            }
            EventBus.getDefault().register(this);
        }

        return view;
    }

    private void initViewPager(View view) {
        viewPager2 = view.findViewById(R.id.viewPager);
        // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its overscroll removes
        // the edge glow on the first and last page.
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The default limit lets pages be created as they are reached, not all in advance.
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setVisibility(View.VISIBLE);
        tab_layout = view.findViewById(R.id.tab_layout);

        tab_layout.setVisibility(View.VISIBLE);
        fragmentStateAdapter = new MyFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), initFragments());
        viewPager2.setAdapter(fragmentStateAdapter);
        // 注册回调事件，修改tab字体大小
        viewPager2.registerOnPageChangeCallback(changeCallback);
        // 动态添加tabs
        mediator = new TabLayoutMediator(tab_layout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // The mediator calls this once per adapter page. Every tab starts at the active
                // size and bold, and changeCallback later shrinks the unselected ones.
                TextView text = new TextView(fragmentActivity);
                text.setGravity(Gravity.CENTER);
                // The selected state is listed first so it matches before the empty catch-all set.
                // The selected tab therefore gets activeColor and every other tab gets
                // normalColor.
                int[][] states = new int[][] {
                        new int[] {android.R.attr.state_selected},// selected
                        new int[] {}// default
                };
                int[] colors = new int[]{activeColor, normalColor};
                ColorStateList mColorList = new ColorStateList(states, colors);
                text.setText(tabs[position]);
                text.setTextSize(activeSize);
                text.setTextColor(mColorList);
                text.setTypeface(Typeface.DEFAULT_BOLD);
                tab.setCustomView(text);
            }
        });
        mediator.attach();
    }

    /**
     * Created with the fragment, so it already exists when initViewPager registers it. On each
     * page change it walks all tabs. For example, with position 2 the third tab becomes size 15
     * and bold, and the other four become size 12 and regular. The cast assumes each tab's custom
     * view is the TextView set in onConfigureTab.
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCounts = tab_layout.getTabCount();
            for(int i = 0; i < tabCounts; i++){
                TabLayout.Tab title = tab_layout.getTabAt(i);
                TextView view = (TextView) title.getCustomView();
                if (title.getPosition() == position) {
                    view.setTextSize(activeSize);
                    view.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    view.setTextSize(normalSize);
                    view.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    };

    /**
     * Pages in tab order. The list is created on first use and the five fragments are appended to
     * it.
     */
    private ArrayList<BaseFragment> initFragments() {
        if (fragments == null) fragments = new ArrayList<>();
        fragments.add(AlarmInfo_aftercur_overlimit_Fragment.newInstance());
        fragments.add(AlarmInfo_aftercur_alarm_Fragment.newInstance());
        fragments.add(AlarmInfo_aftercur_records_Fragment.newInstance());
        fragments.add(AlarmInfo_protect_trip_Fragment.newInstance());
        fragments.add(AlarmInfo_protect_selfcheck_Fragment.newInstance());
        return fragments;
    }

    private void clearFragments() {
        if (fragments != null) {
            for (BaseFragment fragment:fragments) fragment.onDestroy();
            fragments.clear();
        }
    }

    @Override
    protected void initData() {
        // The ViewModel is scoped to this fragment through ViewModelProvider(this).
        mViewModel = new ViewModelProvider(this).get(AlarmInfoViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediator != null) mediator.detach();
        if (viewPager2 != null) viewPager2.unregisterOnPageChangeCallback(changeCallback);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The subscription is sticky, so on registration the last StateChangeWrap posted before it is
     * delivered at once. If the node was unknown at setup, it is looked up here. Events for any
     * other node, compared by reference, are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(StateChangeWrap message) {
        if (mNode == null && baseInfo != null) mNode = Utils.getNodeByTag(baseInfo.getDevAddr());
        if (message.node != mNode) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateConnectState(message.node.getState());
            }
        });
    }

    /**
     * Only Connected shows the on icon. Connecting and the four disconnected states show the off
     * icon, and any state not listed leaves the icon unchanged.
     */
    private void updateConnectState(Node.State state) {
        switch (state) {
            case Idle:
            case Lost:
            case Dead:
            case Unreachable:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_off));
                break;
            case Connecting:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_off));
                break;
            case Connected:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_on));
                break;
        }
    }
}
