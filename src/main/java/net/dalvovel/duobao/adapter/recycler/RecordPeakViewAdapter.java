/*
 * Summarises peak-value records per calendar day and shows one row per day with a min and a max
 * value and their times. flushPeakValueList walks two record lists and folds entries into
 * peakValueMap keyed by "yyyy-MM-dd". updatePeakValue formats the record's value with its unit
 * into that day's struct. onBindViewHolder picks the day for a position by walking the map's keys,
 * so rows exist only for dates that have been flushed.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.database.entity.Record_PeakAfterCur;
import net.dalvovel.duobao.database.entity.Record_PeakCurrent;
import net.dalvovel.duobao.database.entity.Record_PeakVoltage;

public class RecordPeakViewAdapter extends RecyclerView.Adapter<RecordPeakViewAdapter.ViewHolder> {
    private Context context;
    /**
     * One entry per day string; entries are never removed, so repeated flushes add days or
     * overwrite a day's fields.
     */
    private Map<String, PeakValueStruct> peakValueMap;

    public RecordPeakViewAdapter(Context context) {
        this.context = context;
        peakValueMap = new HashMap<>();
    }

    /**
     * Lists are read only when they are Lists; any other non-null object is ignored. Entries of
     * the first list are stored with type 0 and those of the second with type 1.
     */
    public void flushPeakValueList(Object maxObject, Object minObject) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (maxObject != null && maxObject instanceof List) {
            String key = null;
            for (int i = 0; i < ((List) maxObject).size(); i++) {
                Object data = ((List) maxObject).get(i);
                // updatePeakValue is called for the first entry and then only when an entry's day
                // differs from the last stored day, so within a run of same-day entries only the
                // first is stored. Example: days 1, 1, 2 store entries 0 and 2.
                if (key == null) {
                    key = updatePeakValue(0, data);
                } else {
                    // An entry of any other class yields an empty key, which never equals a real
                    // date, so it is passed on to updatePeakValue.
                    String tmpKey = data instanceof Record_PeakAfterCur ? sdf.format(((Record_PeakAfterCur) data).getHappenTime()) :
                            (data instanceof Record_PeakVoltage ? sdf.format(((Record_PeakVoltage) data).getHappenTime()) :
                                    (data instanceof Record_PeakCurrent ? sdf.format(((Record_PeakCurrent) data).getHappenTime()) : ""));
                    if (!key.equals(tmpKey)) {
                        key = updatePeakValue(0, data);
                    }
                }
            }
        }

        if (minObject != null && minObject instanceof List) {
            String key = null;
            for (int i = 0; i < ((List) minObject).size(); i++) {
                Object data = ((List) minObject).get(i);
                if (key == null) {
                    key = updatePeakValue(1, data);
                } else {
                    String tmpKey = data instanceof Record_PeakAfterCur ? sdf.format(((Record_PeakAfterCur) data).getHappenTime()) :
                            (data instanceof Record_PeakVoltage ? sdf.format(((Record_PeakVoltage) data).getHappenTime()) :
                                    (data instanceof Record_PeakCurrent ? sdf.format(((Record_PeakCurrent) data).getHappenTime()) : ""));
                    if (!key.equals(tmpKey)) {
                        key = updatePeakValue(1, data);
                    }
                }
            }
        }
        // Rows are rebuilt from the whole map after both lists are folded in.
        this.notifyDataSetChanged();
    }

    /**
     * Type 0 writes the min fields and any other type writes the max fields. The function returns
     * the day key so the caller can skip later same-day entries.
     */
    private String updatePeakValue(int type, Object data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // An unrecognised record class gives a null key, which HashMap accepts, so an empty struct
        // is stored under null.
        String key = data instanceof Record_PeakAfterCur ? sdf.format(((Record_PeakAfterCur) data).getHappenTime()) :
                (data instanceof Record_PeakVoltage ? sdf.format(((Record_PeakVoltage) data).getHappenTime()) :
                        (data instanceof Record_PeakCurrent ? sdf.format(((Record_PeakCurrent) data).getHappenTime()) : null));
        // The struct is created on the first sight of a day, so its min and max halves can come
        // from different calls.
        PeakValueStruct val = peakValueMap.get(key);
        if (val == null) {
            val = new PeakValueStruct();
            peakValueMap.put(key, val);
        }
        if (type == 0) {
            if (data instanceof Record_PeakAfterCur) {
                val.minTime = new Date(((Record_PeakAfterCur) data).getHappenTime());
                // Current after the peak is an integer with the mA unit; voltage and current below
                // are shown to one decimal place.
                val.minValue = String.format("%d mA", ((Record_PeakAfterCur) data).getPeakValue());
            } else if (data instanceof Record_PeakVoltage) {
                val.minTime = new Date(((Record_PeakVoltage) data).getHappenTime());
                val.minValue = String.format("%.1f V", ((Record_PeakVoltage) data).getPeakValue());
            } else if (data instanceof Record_PeakCurrent) {
                val.minTime = new Date(((Record_PeakCurrent) data).getHappenTime());
                val.minValue = String.format("%.1f A", ((Record_PeakCurrent) data).getPeakValue());
            }
        } else {
            if (data instanceof Record_PeakAfterCur) {
                val.maxTime = new Date(((Record_PeakAfterCur) data).getHappenTime());
                val.maxValue = String.format("%d mA", ((Record_PeakAfterCur) data).getPeakValue());
            } else if (data instanceof Record_PeakVoltage) {
                val.maxTime = new Date(((Record_PeakVoltage) data).getHappenTime());
                val.maxValue = String.format("%.1f V", ((Record_PeakVoltage) data).getPeakValue());
            } else if (data instanceof Record_PeakCurrent) {
                val.maxTime = new Date(((Record_PeakCurrent) data).getHappenTime());
                val.maxValue = String.format("%.1f A", ((Record_PeakCurrent) data).getPeakValue());
            }
        }
        return key;
    }

    @Override
    public RecordPeakViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.record_peak_layout, parent, false);
        return new RecordPeakViewAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecordPeakViewAdapter.ViewHolder holder, int position) {
        // Only the first row shows the header; later rows hide it, since recycled views may carry
        // either state.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        if (position > 0) {
            holder.ll_head.setVisibility(View.GONE);
        } else {
            holder.ll_head.setVisibility(View.VISIBLE);
        }
        // Advances the key iterator position times to reach this row's day. Row order is HashMap
        // iteration order, not date order, and stays stable only while the map is unchanged.
        int i = position;
        Set<String> keyset = peakValueMap.keySet();
        Iterator<String> iterator = keyset.iterator();
        while (i-- != 0) {
            iterator.next();
        }
        String key = iterator.next();
        PeakValueStruct val = peakValueMap.get(key);
        holder.tv_date.setText(key);
        // A missing time leaves the previous text of the recycled view, while the value text is
        // always overwritten, possibly with null.
        if (val.minTime != null) {
            holder.min_value_time.setText(sdf.format(val.minTime));
        }
        holder.min_value.setText(val.minValue);
        if (val.maxTime != null) {
            holder.max_value_time.setText(sdf.format(val.maxTime));
        }
        holder.max_value.setText(val.maxValue);
    }

    @Override
    public int getItemCount() {
        // One row per distinct day key.
        return peakValueMap.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_head;
        TextView tv_date;
        TextView min_value;
        TextView min_value_time;
        TextView max_value;
        TextView max_value_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_head = itemView.findViewById(R.id.ll_head);
            tv_date = itemView.findViewById(R.id.tv_date);
            min_value_time = itemView.findViewById(R.id.min_value_time);
            min_value = itemView.findViewById(R.id.min_value);
            max_value_time = itemView.findViewById(R.id.max_value_time);
            max_value = itemView.findViewById(R.id.max_value);
        }
    }

    /**
     * Display-ready strings and times for one day; any field stays null until a record of that
     * half is stored.
     */
    private class PeakValueStruct {
        String minValue;
        Date minTime;
        String maxValue;
        Date maxTime;
    }
}
