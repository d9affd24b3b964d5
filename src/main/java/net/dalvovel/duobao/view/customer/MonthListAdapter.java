/*
 * Feeds a vertical list of month cards, one per MonthBean. Each card is a MonthView with a rounded
 * background and a week header added once when the holder is created. On bind, the card's label
 * gets the month text and its inner RecyclerView gets a fresh seven-column grid and a new
 * MonthView.MonthViewAdapter. The date listener passed in is handed to every month adapter.
 */
package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;

public class MonthListAdapter extends RecyclerView.Adapter<MonthListAdapter.ViewHolder> {

    private static final String TAG = "MonthListAdapter";

    private Context context;
    private List<MonthBean> dates;
    private MonthView.MonthViewAdapter.OnCalenderDateListener listener;

    public MonthListAdapter(Context context, List<MonthBean> dates,
                            MonthView.MonthViewAdapter.OnCalenderDateListener listener) {
        this.context = context;
        this.dates = dates;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params are not applied; margins of 10, 5,
        // 10 and 5 dp are set by hand below.
        MonthView view = (MonthView) LayoutInflater.from(context).inflate(R.layout.month_layout, null);
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_1));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Tools.dip2px(parent.getContext(),10), Tools.dip2px(parent.getContext(),5), Tools.dip2px(parent.getContext(),10),
                Tools.dip2px(parent.getContext(),5));
        view.setLayoutParams(params);

        ViewHolder holder = new ViewHolder(view);
        // Done at creation rather than in bind, so a recycled card gets its week header only once.
        Utils.addWeekTitleToView(context, holder.getView(), holder.ll_week);
        
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MonthBean monthBean = dates.get(position);
        holder.tv_month.setText(monthBean.getYearMonthStr());

        // The boolean is true only for the last month; with three months, only position 2 passes
        // true.
        MonthView.MonthViewAdapter adapter = new MonthView.MonthViewAdapter(context, monthBean.getMonth(), position == dates.size() - 1,
                monthBean, listener);
        holder.adapter = adapter;
        // Seven columns, one per day of the week, so dates wrap into week rows.
        holder.gridLayoutManager = new GridLayoutManager(context,7);
        holder.gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        holder.recyclerView.setLayoutManager(holder.gridLayoutManager);
        holder.recyclerView.setAdapter(holder.adapter);
    }

    @Override
    public int getItemCount() {
        // A null month list gives no rows.
        return dates == null ? 0 : dates.size();
    }

    /**
     * Holds the views found by id in month_layout, plus the adapter and grid manager from its
     * latest bind, which each bind replaces.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        MonthView.MonthViewAdapter adapter;
        GridLayoutManager gridLayoutManager;
        View view;
        public View getView() {
            return view;
        }

        TextView tv_month;
        LinearLayout ll_week;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tv_month = view.findViewById(R.id.tv_month);
            ll_week = view.findViewById(R.id.ll_week);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }

}
