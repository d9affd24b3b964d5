/*
 * Shows a list of operator log entries in a RecyclerView under a toolbar, with the Bluetooth icon
 * hidden. The adapter is built in the two-argument constructor from the given context and list,
 * and initView only attaches it. The data therefore has to arrive through newInstance or that
 * constructor. The back button removes the fragment with Utils.deleteFragment instead of hiding
 * it, unlike the node screens.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.LogsListAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Utils;

public class LogItemListFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "LogItemListFragment";

    private View view;
    private Toolbar toolbar;
    private ImageView iv_back, iv_bleImg;

    private FragmentActivity fragmentActivity;
    private LogsListAdapter adapter;
    private RecyclerView recyclerView;

    private BaseFragment baseFragment;

    /**
     * A plain wrapper around the two-argument constructor. Nothing is stored in the arguments
     * bundle.
     */
    public static LogItemListFragment newInstance(Context context, List<LogUtils.OperatorLog> list) {
        return new LogItemListFragment(context, list);
    }

    /**
     * With this constructor the adapter field stays null, so the list is attached with no adapter
     * and shows no rows.
     */
    public LogItemListFragment() {
    }

    /**
     * This constructor takes arguments, so the framework recreates the fragment through the no-arg
     * one after process death.
     */
    public LogItemListFragment(Context context, List<LogUtils.OperatorLog> list) {
        adapter = new LogsListAdapter(context, list);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached, so later calls return it without setting the adapter
        // or the listener again.
        if (view == null) {
            baseFragment = this;
            fragmentActivity = getActivity();
            view = inflater.inflate(R.layout.log_item_list_fragment, container, false);
            iv_back = view.findViewById(R.id.iv_back);
            // The fragment itself is the click listener. onClick tells the back button apart by
            // its id.
            iv_back.setOnClickListener(this);

            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            iv_bleImg.setVisibility(View.GONE);

            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragmentActivity);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Attaches whatever adapter the constructor made. The list's contents are fixed by the
            // list passed in.
            recyclerView.setAdapter(adapter);
            toolbar.setTitle("日志记录");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            Utils.deleteFragment(getActivity(), baseFragment);
        }
    }
}
