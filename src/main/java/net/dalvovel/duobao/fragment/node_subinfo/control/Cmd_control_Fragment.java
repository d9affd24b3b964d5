/*
 * Shows six control actions for the connected Bluetooth node (order or cancel a remote trip, a
 * remote closing and a simulated trip test) above a list of logged control commands. Each button
 * opens a confirmation dialog built on one shared AlertDialog.Builder. Order actions add a time
 * field and a minutes/hours spinner whose choice is kept in the spinner's tag. On confirm, the
 * time and unit are packed into a hex payload, or an empty payload for a cancel, and handed to
 * bleHelper. The log list is then refreshed and ControlInfoFragment's shared progress dialog is
 * shown. initView must run before any click, since it sets the node, inflater, builder and
 * adapter.
 */
package net.dalvovel.duobao.fragment.node_subinfo.control;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.adapter.ble.bleHelper;
import net.dalvovel.duobao.adapter.dialog.MySpinnerAdapter;
import net.dalvovel.duobao.adapter.recycler.ControlCmdLogAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.ControlInfoFragment;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Utils;

public class Cmd_control_Fragment extends BaseFragment implements View.OnClickListener {
    private TextView      tv_order_remote_trip;
    private TextView      tv_cancel_remote_trip;
    private TextView      tv_order_remote_closing;
    private TextView      tv_cancel_remote_closing;
    private TextView      tv_order_simulate_trip_test;
    private TextView      tv_cancel_simulate_trip_test;


    private RecyclerView       recyclerView;
    private ControlCmdLogAdapter adapter;
    private NodeMainActivity               activity;
    //蓝牙设备
    private Node mNode;
    private View view;
    /**
     * Key handed to LogUtils.getOperatorLog to pick which logs the list shows; it stays empty
     * until initView copies it from the arguments.
     */
    private String logMsg = "";
    
    /**
     * Kept from initView so onClick can inflate the order dialog layout later.
     */
    private LayoutInflater inflater;

    private Cmd_control_Fragment fragment;

    /**
     * One builder serves every button. Each click overwrites its title, custom view and both
     * buttons before show, so nothing from the previous dialog carries over.
     */
    private AlertDialog.Builder    builder;
    private View contentView;



    /**
     * The log key travels in the arguments Bundle, which the framework keeps across fragment
     * re-creation; initView reads it back under the same "logMsg" key.
     */
    public static Cmd_control_Fragment newInstance(String logMsg){

        Bundle args = new Bundle();
        args.putString("logMsg",logMsg);

        Cmd_control_Fragment fragment = new Cmd_control_Fragment();
        fragment.setArguments(args);

        return fragment;
    }

    
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a repeated initView returns it without rebuilding
        // listeners, adapter or builder, and without reloading the logs.
        if(view == null){
            // The host must be a NodeMainActivity, or this cast throws. The node is captured once
            // here and used by every later send.
            activity = (NodeMainActivity) getActivity();
            mNode = activity.getNode();

            view = inflater.inflate(R.layout.cmd_control_fragment, container, false);
            tv_order_remote_trip = view.findViewById(R.id.tv_order_remote_trip);
            tv_order_remote_trip.setOnClickListener(this);
            tv_cancel_remote_trip = view.findViewById(R.id.tv_cancel_remote_trip);
            tv_cancel_remote_trip.setOnClickListener(this);
            tv_order_remote_closing = view.findViewById(R.id.tv_order_remote_closing);
            tv_order_remote_closing.setOnClickListener(this);
            tv_cancel_remote_closing = view.findViewById(R.id.tv_cancel_remote_closing);
            tv_cancel_remote_closing.setOnClickListener(this);
            tv_order_simulate_trip_test = view.findViewById(R.id.tv_order_simulate_trip_test);
            tv_order_simulate_trip_test.setOnClickListener(this);
            tv_cancel_simulate_trip_test = view.findViewById(R.id.tv_cancel_simulate_trip_test);
            tv_cancel_simulate_trip_test.setOnClickListener(this);
      
            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ControlCmdLogAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(activity,DividerItemDecoration.VERTICAL));

            this.inflater = inflater;
            builder = new AlertDialog.Builder(activity);
            // Not cancelable, so the dialog closes only through the 是 or 否 buttons.
            builder.setCancelable(false);

            // getArguments returns null when the fragment was not made through newInstance, and
            // this line would then throw.
            logMsg = getArguments().getString("logMsg");
            getControlCmdLogs();

        }
        return view;
    }

    /**
     * For an order, inflates the time-and-unit layout and installs it as the builder's view. For a
     * cancel, it clears the builder's view and returns null, which the caller reads as "no payload
     * to collect".
     */
    private View InitDialogview(LayoutInflater inflater,boolean bOrder) {
        if (true == bOrder) {
            View view = inflater.inflate(R.layout.dialog_control, null);
            view.setBackgroundDrawable(new ColorDrawable(0));
            //选择时分
            Spinner spinner = view.findViewById(R.id.sp_unit);
            // Tag 0 is the starting value; the listener set in onClick replaces it with the unit
            // code once a selection is reported.
            spinner.setTag(0);
            List<String> datalist = new ArrayList<>();
            datalist.add(" "+"   分");
            datalist.add("小时");
            spinner.setAdapter(new MySpinnerAdapter(activity,datalist));
            builder.setView(view);
            return view;

        }
        else{
            // Without clearing, a cancel dialog opened after an order dialog would show the order
            // layout left on the shared builder.
            builder.setView(null);
            return null;
        }

    }

    @Override
    public void onClick(View v) {
        //false:取消命令   true:预约命令
        boolean bOrder = false;
        // Only the six control buttons go on to build a dialog; any other view returns at the
        // default case.
        switch (v.getId()) {

            case R.id.tv_order_remote_trip:
                builder.setTitle("预约远程跳闸控制");
                bOrder = true;
                break;
            case R.id.tv_cancel_remote_trip:
                builder.setTitle("取消远程跳闸控制");
                break;
            case R.id.tv_order_remote_closing:
                builder.setTitle("预约远程合闸控制");
                bOrder = true;
                break;
            case R.id.tv_cancel_remote_closing:
                builder.setTitle("取消远程合闸控制");
                break;
            case R.id.tv_order_simulate_trip_test:
                builder.setTitle("预约模拟试跳控制");
                bOrder = true;
                break;
            case R.id.tv_cancel_simulate_trip_test:
                builder.setTitle("取消模拟试跳控制");
                break;
            default:
                return;

        }

        View dialogView = InitDialogview(inflater,bOrder);
        if(dialogView != null) {
            Spinner spinner = dialogView.findViewById(R.id.sp_unit);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The unit code is position + 2, so minutes (position 0) gives 2 and hours
                    // (position 1) gives 3. This code becomes the payload's second byte, and the
                    // value 2 selects "分" in the progress message.
                    spinner.setTag(position+2);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strData = null;
                int nOrderTime = 0;
                int nOrderType = 0;
                //校验控制设备是否是连接状态
                if (!mNode.isConnected()) {
                    Utils.ToastShow(getActivity(), "设备断开");
                    return;
                } else {
                    if (dialogView != null) {
                        EditText et_ordertime = dialogView.findViewById(R.id.et_ordertime);
                        Spinner spinner = dialogView.findViewById(R.id.sp_unit);
                        StringBuffer str = new StringBuffer();
                        // Hex decoding needs whole byte pairs, so an odd-length entry gets a
                        // leading zero: "5" becomes "05".
                        if (et_ordertime.getText().length()%2 != 0)
                        {
                            str.append("0");
                        }
                        str.append(et_ordertime.getText().toString());
                        // The typed digits are read as BCD. For example "30" decodes to the byte
                        // 0x30, which BCD2Int turns into the integer 30.
                        nOrderTime = ByteUtil.BCD2Int(HexUtil.decodeHex(str.toString()));
                        nOrderType = (int)spinner.getTag();
                        // The time is written in decimal and the unit in hex. For example 30
                        // minutes gives "30" + "02" = "3002", which the send below decodes to
                        // bytes 0x30 0x02.
                        strData = String.format("%02d%02x", nOrderTime, nOrderType);
                    }
                }
                dialog.dismiss();

                // v is the button from the outer onClick, so the choice made when the dialog
                // opened decides which command is sent.
                switch (v.getId()) {
                    // Each order case refreshes the log and shows the progress dialog itself, then
                    // returns. The cancel cases break and share the same two steps at the end.
                    case R.id.tv_order_simulate_trip_test:
                        ControlInfoFragment.getProgressDialog().setMessage("预约模拟试跳：" + nOrderTime + (nOrderType==2?"分":"时"));
                        bleHelper.sendControlSimulateTrip(mNode,HexUtil.decodeHex(strData));
                        getControlCmdLogs();
                        ControlInfoFragment.getProgressDialog().show();
                        return;
                    case R.id.tv_cancel_simulate_trip_test:
                        ControlInfoFragment.getProgressDialog().setMessage("取消模拟试跳");
                        // An empty byte array is what each cancel sends to the same bleHelper call
                        // that an order uses.
                        bleHelper.sendControlSimulateTrip(mNode,new byte[0]);
                        break;

                    case R.id.tv_order_remote_trip:
                        ControlInfoFragment.getProgressDialog().setMessage("预约远程跳闸：" + nOrderTime + (nOrderType==2?"分":"时"));
                        bleHelper.sendControlRemoteTrip(mNode,HexUtil.decodeHex(strData));
                        getControlCmdLogs();
                        ControlInfoFragment.getProgressDialog().show();
                        return;
                    case R.id.tv_cancel_remote_trip:
                        ControlInfoFragment.getProgressDialog().setMessage("取消远程跳闸");
                        bleHelper.sendControlRemoteTrip(mNode,new byte[0]);
                        break;

                    case R.id.tv_order_remote_closing:
                        ControlInfoFragment.getProgressDialog().setMessage("预约远程合闸：" + nOrderTime + (nOrderType==2?"分":"时"));
                        bleHelper.sendControlRemoteClosing(mNode,HexUtil.decodeHex(strData));
                        getControlCmdLogs();
                        ControlInfoFragment.getProgressDialog().show();
                        return;
                    case R.id.tv_cancel_remote_closing:
                        ControlInfoFragment.getProgressDialog().setMessage("取消远程合闸");
                        bleHelper.sendControlRemoteClosing(mNode,new byte[0]);
                        break;

                    default:
                        return;

                }
                // Reached only by the three cancel cases.
                getControlCmdLogs();
                ControlInfoFragment.getProgressDialog().show();
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Reloads the whole list from LogUtils with the "info" type and this fragment's log key,
     * replacing the adapter's data.
     */
    public void getControlCmdLogs(){
        adapter.updateData(LogUtils.getOperatorLog("info",logMsg));
    }
}
