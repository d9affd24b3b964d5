/*
 * Shows a node's alarm screen: a toolbar with a back button and a Bluetooth status icon, above a
 * two-page ViewPager2 whose tabs a TabLayoutMediator joins to it. initView builds everything once
 * and caches the view. It then looks up the node by the device address from the arguments and
 * paints that node's current state. After that, sticky EventBus state messages keep the icon
 * current, and only for the matching node. An AlarmInfoViewModel scoped to this fragment holds the
 * alarm and trip lists, and its LiveData observers refresh whichever list adapters exist.
 * onDestroy detaches the mediator, removes the page callback and unregisters from the bus.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.st.BlueSTSDK.Node;

import java.util.ArrayList;
import java.util.Date;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.AddNodeActivity;
import net.dalvovel.duobao.adapter.recycler.EventRecyclerAdapter;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.fragment.adapter.MyFragmentStateAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.bean.EventBean;
import net.dalvovel.duobao.fragment.node_subinfo.single.AlarmInfo_alarm_Fragment;
import net.dalvovel.duobao.fragment.node_subinfo.single.AlarmInfo_trip_Fragment;
import net.dalvovel.duobao.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 描述:告警信息
 ***/
public class AlarmInfoFragment_Single extends BaseFragment {

    private static final String TAG = "AlarmInfoFragment_Single";
    private View view;
    private Toolbar toolbar;
    private ImageView iv_back, iv_bleImg;

    private Node mNode = null;
    private AddNodeActivity.NodeBaseInfo baseInfo;
    private AlarmInfoViewModel mViewModel;
    private FragmentActivity fragmentActivity;
    private BaseFragment baseFragment;

    private ViewPager2 viewPager2;
    private TabLayout tab_layout;
    private TabLayoutMediator mediator;

    /**
     * Tab styling, with sizes in sp. The selected tab gets activeColor through a ColorStateList
     * and, through changeCallback, activeSize in bold. Every other tab gets normalColor and
     * normalSize.
     */
    private int activeColor = Color.parseColor("#ff678f");
    private int normalColor = Color.parseColor("#666666");
    private int activeSize = 15;
    private int normalSize = 12;
    private MyFragmentStateAdapter fragmentStateAdapter;
    /**
     * Child pages handed to the pager adapter. initFragments appends to this list, and
     * clearFragments destroys each page and empties it.
     */
    private ArrayList<BaseFragment> fragments;


    /**
     * The list adapters are assigned only in initInlineLists. While they are null, the LiveData
     * observers in initView skip their refresh.
     */
    private RecyclerView recyclerView_Alarm;
    private EventRecyclerAdapter alarmAdapter;   //告警记录

    private RecyclerView recyclerView_trip;
    private EventRecyclerAdapter tripAdapter;   //跳闸记录

    /**
     * Tab titles are looked up by pager position in onConfigureTab, so their order must match
     * initFragments: the alarm page at 0, the trip page at 1.
     */
    private final String[] tabs = {"告警信息", "跳闸信息"};

    /**
     * The node info goes into the arguments, so each instance keeps its own, and a fragment
     * recreated by the system reads it back.
     */
    public static AlarmInfoFragment_Single newInstance(AddNodeActivity.NodeBaseInfo baseinfo) {
        AlarmInfoFragment_Single fragment = new AlarmInfoFragment_Single();
        Bundle args = new Bundle();
        args.putSerializable("baseInfo", baseinfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached. Later calls return it unchanged, so the observers,
        // pager setup and EventBus registration are not added a second time.
        if (view == null) {
            // The cast and the key match what newInstance stores. getArguments() is non-null when
            // the fragment was made through newInstance.
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            // Kept because the anonymous click listener must pass this fragment to
            // Utils.hideFragment, and inside the listener 'this' is the listener itself.
            baseFragment = this;
            fragmentActivity = getActivity();
            view = inflater.inflate(R.layout.alarm_info_fragment, container, false);
            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideFragment(getActivity(), baseFragment);
                }
            });
            toolbar.setTitle("告警信息");
            toolbar.setLogo(R.drawable.alarm);

            // The provider is scoped to this fragment, so it hands back the same instance to
            // initData as well.
            mViewModel = new ViewModelProvider(this).get(AlarmInfoViewModel.class);

            // The observers are bound to the activity's lifecycle rather than this fragment's.
            // They only call notifyDataSetChanged, because each adapter already holds the very
            // list object that addAlarmItem and addTipTtem grow.
            mViewModel.getAlarmLiveData().observe(getActivity(), new Observer<ArrayList<EventBean>>() {
                @Override
                public void onChanged(ArrayList<EventBean> eventBeans) {
                    if (alarmAdapter != null) {
                        alarmAdapter.notifyDataSetChanged();
                    }
                }
            });
            mViewModel.getTripLiveData().observe(getActivity(), new Observer<ArrayList<EventBean>>() {
                @Override
                public void onChanged(ArrayList<EventBean> eventBeans) {
                    if (tripAdapter != null) {
                        tripAdapter.notifyDataSetChanged();
                    }
                }
            });

            initViewPager(view);

            // A null baseInfo or an unknown address leaves mNode null. The icon then keeps its
            // layout drawable until a matching state message arrives.
            mNode = baseInfo != null ? Utils.getNodeByTag(baseInfo.getDevAddr()) : null;
            if (mNode != null) {
                updateConnectState(mNode.getState());
            }

            // Registering delivers at once the last StateChangeWrap posted as sticky, if there is
            // one, so the icon catches up with a state change that happened before this screen
            // existed.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Builds the two inline lists and seeds one sample row in each; initView calls initViewPager instead.
     */
    private void initInlineLists(View v) {
        // 获取LinearLayout控件对象
        try {
            LinearLayout ll_Alarm = v.findViewById(R.id.ll_alarm);
            LinearLayout ll_trip = v.findViewById(R.id.ll_trip);
            ll_Alarm.setVisibility(View.VISIBLE);
            ll_trip.setVisibility(View.VISIBLE);

            recyclerView_Alarm = v.findViewById(R.id.recyclerView_Alarm);
            recyclerView_trip = v.findViewById(R.id.recyclerView_trip);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_Alarm.setLayoutManager(linearLayoutManager);

            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_trip.setLayoutManager(linearLayoutManager2);

            alarmAdapter = new EventRecyclerAdapter(AlarmInfoFragment_Single.this, mViewModel.getAlarmList());
            recyclerView_Alarm.setAdapter(alarmAdapter);

            tripAdapter = new EventRecyclerAdapter(AlarmInfoFragment_Single.this, mViewModel.getTripList());
            recyclerView_trip.setAdapter(tripAdapter);


            mViewModel.addAlarmItem(new EventBean("告警记录", new Date()));
            mViewModel.addTipTtem(new EventBean("跳闸记录", new Date()));
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    private void initViewPager(View v) {
        viewPager2 = v.findViewById(R.id.viewPager);
        // ViewPager2's first child is its internal RecyclerView. Turning off its overscroll
        // removes the edge glow when the user drags past the first or last page.
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // OFFSCREEN_PAGE_LIMIT_DEFAULT leaves the number of off-screen pages kept alive to the
        // internal RecyclerView instead of fixing a count.
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setVisibility(View.VISIBLE);

        tab_layout = v.findViewById(R.id.tab_layout);
        tab_layout.setVisibility(View.VISIBLE);

        // The child fragment manager and this fragment's lifecycle tie the pages to this fragment
        // rather than to the activity.
        fragmentStateAdapter = new MyFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), initFragments());
        viewPager2.setAdapter(fragmentStateAdapter);
        // The callback restyles only size and typeface. Colour follows the tab's selected state
        // through the ColorStateList without help.
        viewPager2.registerOnPageChangeCallback(changeCallback);

        mediator = new TabLayoutMediator(tab_layout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets a TextView. In the state list, the selected state maps to
                // activeColor and the empty state set, which matches anything, maps to
                // normalColor. The order matters because the first matching entry wins.
                TextView view = new TextView(fragmentActivity);
                view.setGravity(Gravity.CENTER);
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                };
                int[] colors = new int[]{
                        activeColor,
                        normalColor
                };
                ColorStateList stateList = new ColorStateList(states, colors);
                view.setText(tabs[position]);
                // Every tab starts at activeSize and bold, and changeCallback shrinks the
                // unselected ones when a page is selected.
                view.setTextSize(activeSize);
                view.setTextColor(stateList);
                view.setTypeface(Typeface.DEFAULT_BOLD);
                tab.setCustomView(view);
            }
        });

        // attach() builds the tabs now, calling onConfigureTab once for each adapter item, which
        // here is two.
        mediator.attach();

    }

    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Example: selecting position 1 sets tab 1 to 15sp bold and tab 0 to 12sp normal. The
            // cast relies on every tab carrying the TextView that onConfigureTab set.
            int tabCount = tab_layout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tabView = tab_layout.getTabAt(i);
                TextView customView = (TextView) tabView.getCustomView();
                if (tabView.getPosition() == position) {
                    customView.setTextSize(activeSize);
                    customView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    customView.setTextSize(normalSize);
                    customView.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    };

    /**
     * Appends to the existing list rather than replacing it, so the adapter sees every page added
     * so far. initViewPager calls it once per built view.
     */
    private ArrayList<BaseFragment> initFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(AlarmInfo_alarm_Fragment.newInstance());
        fragments.add(AlarmInfo_trip_Fragment.newInstance());
        return fragments;
    }

    /**
     * Calls onDestroy on each page directly, then empties the list. A null list is left alone.
     */
    private void clearFragments() {
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                fragment.onDestroy();
            }
            fragments.clear();
        }
    }

    @Override
    protected void initData() {
        // This call and the one in initView use the same fragment-scoped provider, so both get one
        // shared instance whichever runs first.
        mViewModel = new ViewModelProvider(this).get(AlarmInfoViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment whose view was never built. Detaching and removing the
        // callback release the listeners attached to the pager and the tabs.
        if (mediator != null) {
            mediator.detach();
        }
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(changeCallback);
        }

        EventBus.getDefault().unregister(this);
    }


    /**
     * The annotation makes this run on the main thread and lets a late subscriber still receive
     * the last sticky state. Messages are kept only when the node's tag equals this fragment's
     * device address.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(StateChangeWrap message) {
        if (baseInfo == null || !baseInfo.getDevAddr().equals(message.node.getTag())) {
            return;
        }
        // The handler already runs on the main thread, so runOnUiThread performs the update at
        // once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateConnectState(message.node.getState());
            }
        });
    }

    /**
     * Connected shows ble_on, and each of the other listed states shows ble_off. Any state not
     * listed leaves the icon unchanged.
     */
    private void updateConnectState(Node.State connect) {

        switch (connect) {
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
        }
    }
}
