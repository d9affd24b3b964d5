/*
 * Turns each event in a list into a row inflated from event_recycler_item, showing its title and,
 * when it has a date, its formatted time. The constructor stores the caller's list itself, so the
 * owner must call one of RecyclerView's notify methods after changing it to keep the rows in step.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.fragment.node_subinfo.bean.EventBean;

/**
 * A meter's events, title and time, from a list that the owner keeps and refreshes.
 */
public class EventRecyclerAdapter extends RecyclerView.Adapter<EventRecyclerAdapter.ViewHolder> {
    private final Fragment fragment;
    private final List<EventBean> events;

    public EventRecyclerAdapter(Fragment fragment, List<EventBean> events) {
        this.fragment = fragment;
        this.events = events;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.event_recycler_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EventBean event = events.get(position);
        holder.tv_title.setText(event.getTitle());
        // A null date sets an empty string so a recycled row cannot keep the previous event's
        // time. The pattern gives a zero-padded 24-hour stamp in the device's default time zone,
        // with a new formatter built on each bind.
        holder.tv_time.setText(event.getDate() == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(event.getDate()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not reached for it.
        return events == null ? 0 : events.size();
    }

    /**
     * Looks up the two TextViews once when the row is created, so binding only sets their text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
