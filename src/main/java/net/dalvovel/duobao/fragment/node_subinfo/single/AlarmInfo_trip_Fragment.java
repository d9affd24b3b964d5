/*
 * Shows a vertical list of month calendars covering six months and marks which days of each month
 * can be selected. The layout is inflated once per instance in initView. initData then builds
 * fresh month data and a new adapter and attaches them to that same RecyclerView. Each day gets an
 * event count of 0, and tapping a day only prints a fixed line. The static instance handed out by
 * newInstance is dropped when that same instance is destroyed.
 */
package net.dalvovel.duobao.fragment.node_subinfo.single;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.AlarmInfoTripViewModel;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.customer.MonthBean;
import net.dalvovel.duobao.view.customer.MonthListAdapter;
import net.dalvovel.duobao.view.customer.MonthView;

public class AlarmInfo_trip_Fragment extends BaseFragment {

    private static final String TAG="AlarmInfo_trip_Fragment";

    public static String getTAG() {
        return TAG;
    }

    private AlarmInfoTripViewModel mViewModel;
    private RecyclerView recyclerView;
    private List<MonthBean> dateLists;


    /**
     * Returns the shared instance, creating one when none exists or after onDestroy has cleared
     * it.
     */
    public static AlarmInfo_trip_Fragment newInstance() {
        if(null==fragment)
            fragment=new AlarmInfo_trip_Fragment();
        return fragment;
    }


    private static AlarmInfo_trip_Fragment fragment;
    /**
     * The view belongs to this fragment instance and is reused on every later initView.
     */
    private View view;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (null == view) {
            view = inflater.inflate(R.layout.alarm_info_trip_fragment, container, false);
            recyclerView=view.findViewById(R.id.recyclerView);
        }
        return view;
    }

    @Override
    protected void initData() {
        // initData rebuilds the month data and adapter each time, but the view keeps the
        // first RecyclerView.
        mViewModel = new ViewModelProvider(this).get(AlarmInfoTripViewModel.class);
        // Must run before the adapter is created, because the adapter receives dateLists as it
        // stands; if Utils returns null, the adapter gets null.
        initDates();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Day taps only print a fixed line; no events are looked up.
        MonthListAdapter monthListAdapter=new MonthListAdapter(getActivity(),dateLists, new MonthView.MonthViewAdapter.OnCalenderDateListener() {
            @Override
            public void onFindEventsClick(Date date) {
                System.out.println("跳闸信息：");
            }
        });
        recyclerView.setAdapter(monthListAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance created by newInstance from being cleared when an older
        // one is destroyed.
        if (fragment == this) {
            fragment = null;
        }
    }



    /**
     * Fills each MonthBean with a count of 0 per day and a validity flag. A day is invalid when
     * Utils.compareDate(now, day) returns -1 or when it falls outside the bean's own month. In the
     * last bean, any day whose day of the month is not later than today's is also marked invalid.
     * For example, if today is the 15th, day 10 in that bean is invalid, while day 20 stays valid
     * unless compareDate returned -1.
     */
    private void initDates() {
        dateLists=  Utils.getMonthArray(new Date(),6,TAG);

        if(null==dateLists)
            return;
        Calendar c=Calendar.getInstance();
        Calendar toCalendar=Calendar.getInstance();
        for(int i=0;i<dateLists.size();i++){
            MonthBean monthBean=dateLists.get(i);

            List<Date> dates = monthBean.getDates();
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            for(int j = 0; j< dates.size(); j++) {
                c.setTime(dates.get(j));
                monthBean.getEventNum().put(j,0);
                int i1 = Utils.compareDate(new Date(), dates.get(j));
                if(-1==i1)
                    monthBean.getValid().put(j,false);
                else {
                    monthBean.getValid().put(j, true);
                    c.setTime(dates.get(j));
                    int m=c.get(Calendar.MONTH);
                    // Days from neighbouring months padding the grid are marked invalid and skip
                    // the last-month check.
                    if(m!=monthBean.getMonth()) {
                        monthBean.getValid().setValueAt(j, false);
                        continue;
                    }
                    // Only the last bean in the list gets the extra day-of-month comparison
                    // against today.
                    if(i==(dateLists.size()-1)){
                        int d=c.get(Calendar.DAY_OF_MONTH);
                        toCalendar.setTime(new Date());
                        int d1=toCalendar.get(Calendar.DAY_OF_MONTH);
                        if(d<=d1)
                            monthBean.getValid().setValueAt(j,false);
                    }
                }
            }
        }
    }

}
