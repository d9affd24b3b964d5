/*
 * Lists the protector-trip records of a single day, chosen from the calendar fragment. newInstance
 * stores the title and date in the arguments. initView reads them back and builds the list,
 * divider, toolbar and back button once. initData then queries the database engine for that day's
 * records and shows how many there are.
 */
package net.dalvovel.duobao.fragment.node_subinfo.rail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.adapter.recycler.EventTripRecordAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Utils;

public class AlarmInfo_protect_trip_sub_Fragment extends BaseFragment {
    private View view;
    private String title;
    private Date date;
    /**
     * Holds this instance so that the back-button listener can pass it to Utils.deleteFragment.
     */
    private AlarmInfo_protect_trip_sub_Fragment fragment;
    private NodeMainActivity activity;

    private RecyclerView recyclerView;
    private EventTripRecordAdapter adapter;

    private TextView total_num;
    private ImageView iv_back, iv_bleImg;
    private Toolbar toolbar;

    /**
     * A new instance is created for each call, unlike the calendar fragment's shared instance, so
     * each opened day gets its own arguments.
     */
    public static AlarmInfo_protect_trip_sub_Fragment newInstance(String title, Date date) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("date", date);
        AlarmInfo_protect_trip_sub_Fragment fragment = new AlarmInfo_protect_trip_sub_Fragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its listeners are built only once, on the first call; later calls return
        // the cached view.
        if (view == null) {
            Bundle bundle = getArguments();
            title = bundle.getString("title");
            // The date is read back from the arguments under the same key newInstance used to
            // store it.
            date = (Date) bundle.get("date");
            fragment = this;
            activity = (NodeMainActivity) getActivity();

            view = inflater.inflate(R.layout.alerm_info_protect_trip_sub_fragement, container, false);
            recyclerView = view.findViewById(R.id.recyclerView);

            // recyclerview Orientation
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);

            // recyclerview添加data和adapter
            adapter = new EventTripRecordAdapter();
            recyclerView.setAdapter(adapter);
            // 添加分割线
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

            // 导航栏设置
            total_num = view.findViewById(R.id.total_num);
            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            // The iv_bleImg icon from the shared toolbar layout is hidden on this screen.
            iv_bleImg.setVisibility(View.GONE);

            // 导航栏左上角返回键点击
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes this fragment through the activity, which uncovers the calendar
                    // fragment that opened it.
                    Utils.deleteFragment(activity, fragment);
                }
            });

            // 显示标题栏名称
            toolbar.setTitle(title);
        }
        return view;
    }

    @Override
    protected void initData() {
        try {
            // 用日期获取数据库表中对应天的数据条目
            List<Date> list = Utils.getDayOfBeginAndEnd(date);
            adapter.setEvents(activity.getDbEngineProtectTrip().queryProtectTripByBeginTime(list.get(0), list.get(1)));
            // If the query throws, the adapter keeps its earlier events and the total label is not
            // set.
            total_num.setText("总条数：" + adapter.getEvents().size());
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        } catch (ExecutionException e1) {
            e1.printStackTrace();
        } catch (TimeoutException e1) {
            e1.printStackTrace();
        }
    }
}
