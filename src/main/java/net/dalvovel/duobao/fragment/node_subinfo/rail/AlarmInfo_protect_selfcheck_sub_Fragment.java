/*
 * Lists the protector self-test records whose begin time falls on one day. newInstance packs the
 * title and date into the arguments; initView reads them once, inflates the layout and sets up the
 * list, toolbar and back button. initData then queries the host activity's database engine for
 * that day and shows the total.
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
import net.dalvovel.duobao.adapter.recycler.EventSelfcheckRecordAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Utils;

/*
 * 保护器自检事件-单日记录
 * */

public class AlarmInfo_protect_selfcheck_sub_Fragment extends BaseFragment {

    private NodeMainActivity activity;

    private EventSelfcheckRecordAdapter adapter;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private String title;
    private ImageView iv_back;
    private TextView total_num;
    private ImageView iv_bleImg;
    private Date date;
    /**
     * Lets the back-button listener pass this fragment to Utils.deleteFragment.
     */
    private AlarmInfo_protect_selfcheck_sub_Fragment fragment;

    public static AlarmInfo_protect_selfcheck_sub_Fragment newInstance(String title, Date date) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("date",date);
        AlarmInfo_protect_selfcheck_sub_Fragment fragment = new AlarmInfo_protect_selfcheck_sub_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View view;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; the arguments must come from newInstance, or
        // getArguments returns null and reading the title fails.
        if (view == null) {
            Bundle bundle = getArguments();
            this.title = bundle.getString("title");
            this.date = (Date)bundle.get("date");
            this.fragment = this;
            activity = (NodeMainActivity) getActivity();
            view = inflater.inflate(R.layout.alerm_info_protect_selfcheck_sub_fragement, container, false);
            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new EventSelfcheckRecordAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            total_num = view.findViewById(R.id.total_num);
            iv_back = view.findViewById(R.id.iv_back);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            // The Bluetooth image in the shared toolbar layout is hidden on this screen.
            iv_bleImg.setVisibility(View.GONE);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Utils.deleteFragment(activity,fragment);
                }
            });

            toolbar.setTitle(title);
        }


        return view;
    }

    /**
     * Queries synchronously on the calling thread, using date, adapter and activity set in
     * initView. On an interrupted, execution or timeout failure the list and total text are left
     * unchanged.
     */
    @Override
    protected void initData() {

        try {
            List<Date> mStartEndTime = Utils.getDayOfBeginAndEnd(date);
            adapter.setEvents(activity.getDbEngineProtectSelfcheck().queryProtectSelfcheckByBeginTime(mStartEndTime.get(0),mStartEndTime.get(1)));
            // The total is the size of the list the adapter now holds, so it matches the rows
            // shown.
            total_num.setText("总条数：" + adapter.getEvents().size());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
    }
}
