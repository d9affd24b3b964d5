/*
 * RecyclerView adapter that lists CommandInfo records with their status and send time, shows the
 * header block only on the first row, and sends refresh, detail and cancel taps to an
 * OnCommandLogListener. Both updateCommandInfo overloads change the held list in place. One copies
 * result fields onto the entry with the same command id. The other applies a result-code map to
 * the first entry. Neither overload, nor setCommandInfoList, notifies the RecyclerView, so the
 * caller must request a redraw afterwards.
 */
package net.dalvovel.duobao.adapter.nb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.aep.command.CommandInfo;

public class CommandLogAdapter extends RecyclerView.Adapter<CommandLogAdapter.ViewHolder> {


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView command_status;
        TextView command_snd_time;
        TextView status_update_time;
        TextView status_update_time_head;
        ImageView iv_refresh;
        ImageView command_detail;
        ImageView command_cancel;
        LinearLayout ll_head;


        public ViewHolder(View view) {
            super(view);

            ll_head = view.findViewById(R.id.ll_head);
            command_status = view.findViewById(R.id.command_status);
            command_snd_time = view.findViewById(R.id.command_snd_time);
            status_update_time = view.findViewById(R.id.status_update_time);
            status_update_time_head = view.findViewById(R.id.status_update_time_head);
            iv_refresh = view.findViewById(R.id.iv_refresh);
            command_detail = view.findViewById(R.id.command_detail);
            command_cancel = view.findViewById(R.id.command_cancel);
        }
    }

    /**
     * One formatter serves every bind and turns epoch milliseconds into year-month-day
     * hour:minute:second in the device's time zone; SimpleDateFormat is not thread-safe, so it is
     * only used on the thread that binds rows.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<CommandInfo> commandInfoList;
    private OnCommandLogListener listener;


    public CommandLogAdapter(OnCommandLogListener listener) {
        this.listener = listener;
    }

    public void setCommandInfoList(List<CommandInfo> commandInfoList) {
        this.commandInfoList = commandInfoList;
    }

    public interface OnCommandLogListener {
        void onRefreshClick(CommandInfo commandInfo);

        void onDetailClick(CommandInfo commandInfo);

        /**
         * Called when a row's cancel icon is tapped.
         */
        void onCandelClick(CommandInfo commandInfo);
    }

    /**
     * Overwrites status, command, finish time, result code and result message on the first entry
     * whose commandId equals the given one, keeping its other fields such as create time. Nothing
     * changes when no id matches. The list must already be set, and each entry's commandId must be
     * non-null because equals is called on it.
     */
    public void updateCommandInfo(CommandInfo commandInfo) {
        for (CommandInfo commandInfo1 : commandInfoList) {
            if (commandInfo1.getCommandId().equals(commandInfo.getCommandId())) {
                commandInfo1.setCommandStatus(commandInfo.getCommandStatus());
                commandInfo1.setCommand(commandInfo.getCommand());
                commandInfo1.setFinishTime(commandInfo.getFinishTime());
                commandInfo1.setResultCode(commandInfo.getResultCode());
                commandInfo1.setResultMessage(commandInfo.getResultMessage());
                break;
            }
        }
    }

    /**
     * Returns null when no list is set or the position is at or past the end; a negative position
     * is not checked and reaches List.get.
     */
    public String getCommandId(int position) {
        if (commandInfoList == null) {
            return null;
        }

        if (position < commandInfoList.size()) {
            return commandInfoList.get(position).getCommandId();
        } else {
            return null;
        }
    }

    //更新对应的表格数据
    public boolean updateCommandInfo(Map dateMap) {
        // The resultCode value is cast to String; if the key is missing, the switch on a null
        // String throws NullPointerException.
        switch ((String) dateMap.get("resultCode")) {
            case "COMPLETED":
                // Only the entry at index 0 is updated, so the tracked command must sit first in
                // the list. COMPLETED stores resultDetail, serialized back to JSON, as the result
                // message and stamps the finish time with the current clock.
                commandInfoList.get(0).setCommandStatus("指令已完成");
                commandInfoList.get(0).setResultMessage(new Gson().toJson(dateMap.get("resultDetail")));
                commandInfoList.get(0).setFinishTime(new Date().getTime());
                break;
            case "DELIVERED":
                commandInfoList.get(0).setCommandStatus("指令已送达");
                break;
            // SENT changes nothing but still counts as a recognised code and returns true.
            case "SENT":
                break;
            case "TIMEOUT":
                commandInfoList.get(0).setCommandStatus("指令超时失败");
                commandInfoList.get(0).setFinishTime(new Date().getTime());
                break;
            // Unknown codes are printed and return false, which tells the caller that nothing was
            // applied.
            default:
                System.out.println("接收到指令返回：返回码 ==> " + dateMap.get("resultCode") + ", 返回结果：" + dateMap.get("resultDetail"));
                return false;
        }

        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.command_log_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The else branch resets recycled holders, so the header only appears on row 0.
        if (position == 0) {
            holder.ll_head.setVisibility(View.VISIBLE);
        } else {
            holder.ll_head.setVisibility(View.GONE);
        }

        CommandInfo commandInfo = commandInfoList.get(position);
        holder.command_status.setText(commandInfo.getCommandStatus());
        holder.command_snd_time.setText(sdf.format(new Date(commandInfo.getCreateTime())));

        // With no finish time, a recycled holder keeps its earlier text here, but the next two
        // lines hide this view and its header on every row anyway.
        if (commandInfo.getFinishTime() != null) {
            holder.status_update_time.setText(sdf.format(new Date(commandInfo.getFinishTime())));
        }

        holder.status_update_time.setVisibility(View.GONE);
        holder.status_update_time_head.setVisibility(View.GONE);


        // Each handler looks up the entry at the captured position when tapped, so it sees
        // in-place updates; the listener is called without a null check, so one must be supplied.
        holder.iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefreshClick(commandInfoList.get(position));
            }
        });

        holder.command_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick(commandInfoList.get(position));
            }
        });

        holder.command_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCandelClick(commandInfoList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {

        return null == commandInfoList ? 0 : commandInfoList.size();
    }
}
