/*
 * Lists the stored history of commands sent to one device for one service. onCreate reads
 * DeviceInfo and ServiceInfo from the intent extras, wires a RecyclerView with an adapter built
 * for that service, and sets the titles. getCommandHistory queries the local command store and
 * hands the rows to the adapter; it runs once at start and again on each swipe-to-refresh.
 */
package net.dalvovel.duobao.activity.NB;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.CommandHistoryRecyclerViewAdapter;
import net.dalvovel.duobao.database.entity.Record_Command;
import net.dalvovel.duobao.database.manager.DBEngine_Command;
import net.dalvovel.duobao.databinding.ActivityCommandHistoryBinding;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;

public class CommandHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    DBEngine_Command dbEngineCommand;
    ActivityCommandHistoryBinding binding;
    DeviceInfo deviceInfo;
    ServiceInfo serviceInfo;

    CommandHistoryRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // Extras are read before super.onCreate; both keys must be present, since both objects are
        // dereferenced for the titles and the query.
        Bundle bundle = this.getIntent().getExtras();
        deviceInfo = (DeviceInfo) bundle.getSerializable("deviceInfo");
        serviceInfo = (ServiceInfo) bundle.getSerializable("serviceInfo");

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_command_history);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the service now and its rows later through setRecordCommands.
        adapter = new CommandHistoryRecyclerViewAdapter(this, serviceInfo);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        dbEngineCommand = new DBEngine_Command(getApplicationContext());

        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(deviceInfo.getDeviceName());
        binding.tvCommandName.setText(serviceInfo.getServiceName());
        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCommandHistory();
            }
        });

        // onCreate already runs on the UI thread, so this performs the first load at once rather
        // than deferring it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCommandHistory();
            }
        });

    }

    // Loads the stored commands of this device, user and service into the list
    private void getCommandHistory() {
        try {
            // The refresh spinner is stopped before the query, so it hides even if the query
            // throws.
            binding.swiperefresh.setRefreshing(false);
            // Rows are filtered by device id, the logged-in user's id as a string, and the service
            // flag; the returned list is used directly on this thread.
            List<Record_Command> recordCommands = dbEngineCommand.findCommandAsync(
                    deviceInfo.getDeviceId(),
                    ((JtdlApplication) getApplication()).userInfo.getId().toString(),
                    serviceInfo.getServiceFlag()
            );
            adapter.setRecordCommands(recordCommands);
            adapter.notifyDataSetChanged();
            for (Record_Command r : recordCommands) {
                System.out.println(r.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }
    }


}
