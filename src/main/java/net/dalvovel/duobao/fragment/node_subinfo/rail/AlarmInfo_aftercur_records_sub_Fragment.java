/*
 * Lists the residual-current records whose begin time falls on one day, with a toolbar title and
 * the total count. newInstance stores the title and date in the fragment arguments. initView reads
 * them, builds the list and toolbar once, and wires the back button to remove this fragment
 * through Utils.deleteFragment. initData then loads that day's records from the activity's
 * database engine into the adapter.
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
import net.dalvovel.duobao.adapter.recycler.EventAftercurRecordAdapter;
import net.dalvovel.duobao.database.entity.Event_Aftercur_record;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Utils;

public class AlarmInfo_aftercur_records_sub_Fragment extends BaseFragment {
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Setup runs only for the first view; later calls return the same view with its title,
        // date and listeners kept.
        if (view == null) {
            Bundle bundle = getArguments();
            title = bundle.getString( "title" );
            // The date was stored with putSerializable in newInstance, so it is read back with get
            // and cast to Date.
            date = (Date) bundle.get( "date" );
            activity = (NodeMainActivity) getActivity();
            // Kept in a field so the anonymous click listener below can hand this fragment, not
            // the listener itself, to deleteFragment.
            fragment = this;

            view = inflater.inflate( R.layout.alerm_info_aftercur_records_sub_fragement, container, false );
            recyclerView = view.findViewById( R.id.recyclerView ) ;
            LinearLayoutManager layoutManager = new LinearLayoutManager( getContext() );
            layoutManager.setOrientation( LinearLayoutManager.VERTICAL );
            recyclerView.setLayoutManager( layoutManager );
            adapter = new EventAftercurRecordAdapter(  );
            recyclerView.setAdapter( adapter );
            recyclerView.addItemDecoration( new DividerItemDecoration( activity, DividerItemDecoration.VERTICAL ) );

            total_num = view.findViewById( R.id.total_num );
            iv_back = view.findViewById( R.id.iv_back );
            toolbar = view.findViewById( R.id.toolbar );
            iv_bleImg = view.findViewById( R.id.iv_bleImg );
            iv_bleImg.setVisibility( View.GONE );

            iv_back.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.deleteFragment(activity, fragment);
                }
            } );

            toolbar.setTitle( title );
        }

        return view;
    }

    @Override
    protected void initData() {
        try {
            // The chosen date is turned into two bounds, index 0 and index 1, and the records
            // whose begin time lies between them are loaded.
            List<Date> dayOfBeginAndEnd = Utils.getDayOfBeginAndEnd( date );
            List<Event_Aftercur_record> events = activity.getDbEngineAftercurRecord().queryAftercurRecordByBeginTime( dayOfBeginAndEnd.get( 0 ), dayOfBeginAndEnd.get( 1 ) );
            adapter.setEvents( events );

            // The total is read back from the adapter after setEvents, so it matches the rows
            // shown.
            total_num.setText( "总条数：" + adapter.getEvents().size() );

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // This last catch takes any other exception, so a failed load leaves both the list and
            // the total as they were.
            e.printStackTrace();
        }
    }

    private View view;

    private String title;
    private Date date;
    private NodeMainActivity activity;

    /**
     * Set to this instance in initView; read only by the back button listener.
     */
    private AlarmInfo_aftercur_records_sub_Fragment fragment;
    private EventAftercurRecordAdapter adapter;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private ImageView iv_back;
    private ImageView iv_bleImg;
    private TextView total_num;

    /**
     * Unlike the month view, each call builds a new fragment; title and date travel in the
     * arguments bundle under the keys "title" and "date", which initView reads back.
     */
    public static AlarmInfo_aftercur_records_sub_Fragment newInstance(String title, Date date) {

        Bundle bundle = new Bundle();
        bundle.putSerializable( "title", title );
        bundle.putSerializable( "date", date );
        AlarmInfo_aftercur_records_sub_Fragment fragment = new AlarmInfo_aftercur_records_sub_Fragment();
        fragment.setArguments( bundle );
        return fragment;
    }
}
