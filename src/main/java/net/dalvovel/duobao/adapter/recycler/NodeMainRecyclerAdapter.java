/*
 * Shows a fixed menu of icons with titles and overlays a count badge on three of them as
 * notifications arrive. notifyNums maps an item position to its pending count. addAlarm,
 * addEarlyWarning and addTips each raise the count for positions 3, 4 and 5 and redraw only that
 * item, while clearNofitify resets all counts and redraws everything. Clicks report the view and
 * position to the listener given at construction.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.BitmapUtil_badge;

public class NodeMainRecyclerAdapter extends RecyclerView.Adapter<NodeMainRecyclerAdapter.ViewHolder> {
    private OnItemClickListener listener;
    private Context context;
    /**
     * Drawable resource ids, index-aligned with mTitles. It needs at least as many entries as
     * mTitles, because getItemCount counts titles.
     */
    private List<Integer> mImgs;
    private List<String> mTitles;

    /**
     * Keys are adapter positions, so the menu order must keep alarms, early warnings and tips at
     * positions 3, 4 and 5.
     */
    private ConcurrentHashMap<Integer, Integer> notifyNums;

    public NodeMainRecyclerAdapter(Context context, List<Integer> mImgs, List<String> mTitles, OnItemClickListener listener) {

        this.context = context;
        this.mImgs = mImgs;
        this.mTitles = mTitles;
        this.listener = listener;

        notifyNums = new ConcurrentHashMap<>();
    }

    public void clearNofitify(){
        notifyNums.clear();
        notifyDataSetChanged();
    }

    public void addAlarm() {
        Integer key = 3;
        // A missing count starts at 1: two calls leave {3: 2}, and item 3 shows a badge of 2.
        Integer value = notifyNums.get(key);
        if (value != null) ++value;
        else value = 1;
        notifyNums.put(key, value);
        notifyItemChanged(key);
    }

    public void addEarlyWarning() {
        Integer key = 4;
        Integer value = notifyNums.get(key);
        if (value != null) ++value;
        else value = 1;
        notifyNums.put(key, value);
        notifyItemChanged(key);
    }

    public void addTips() {
        Integer key = 5;
        Integer value = notifyNums.get(key);
        if (value != null) ++value;
        else value = 1;
        notifyNums.put(key, value);
        notifyItemChanged(key);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new NodeMainRecyclerAdapter.ViewHolder(
                layoutInflater.inflate(R.layout.item_node_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Bitmap bm = BitmapFactory.decodeResource(holder.img.getResources(), mImgs.get(position));
        // A position with no entry or a zero count shows the plain icon. Otherwise the count text
        // is passed to BitmapUtil_badge.generatorNumIcon2, and its result replaces the plain icon.
        if (notifyNums.get(position)!=null&&notifyNums.get(position)!=0) {
            Bitmap map_bagdeNum = BitmapUtil_badge.generatorNumIcon2(holder.img.getContext(), bm, true, notifyNums.get(position).toString());
            holder.img.setImageBitmap(map_bagdeNum);
            System.out.println("增加通知。。。。。。。："+String.valueOf(notifyNums.get(position)));
        } else
            holder.img.setImageBitmap(bm);

        holder.textView.setText(mTitles.get(position));
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so the constructor must receive one.
                // position is the value captured at bind time.
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView img;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            img = itemView.findViewById(R.id.img);
            textView = itemView.findViewById(R.id.tvItem);
        }
    }

    /**
     * 设置点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
