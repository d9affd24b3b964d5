/*
 * Turns a day's curve readings into a list of time-slot rows, each with a slot label and a value
 * string. setDataList rebuilds a SparseArray keyed by row index from 0. It labels slots from a
 * zero timestamp of the current date and rewrites small values out of scientific notation. Binding
 * looks rows up by that key, and getTimestamp and getDataList return what the last call stored.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.CurveItemBinding;
import net.dalvovel.duobao.util.Utils;

public class CurveListAdapter extends RecyclerView.Adapter<CurveListAdapter.ViewHolder> {


    /**
     * Keyed 0..n-1 by row position; null when no data is set, which gives zero rows.
     */
    SparseArray<CurveItemData> dataList;
    Context mContext;

    public static class CurveItemData{
        public String section;
        public String value;
    }

    /**
     * Timestamp passed with the last non-null data list, or null after a null one.
     */
    Long timestamp;
    Integer totalSize;

    /**
     * Builds one row per input value for a day split into 24*section_num slots. With totalSize 96,
     * section_num is 4 and seg_span is 15 min; with null totalSize, one slot per hour is built and
     * spaced an hour apart. totalSize below 24 gives section_num 0 and a divide by zero.
     */
    public void setDataList(Context context, Long timestamp, SparseArray<String> dataList,@Nullable Integer totalSize) {
        this.totalSize=totalSize;
        // Labels are built from Utils.getZeroTimestamp of the current date; the timestamp argument
        // is only stored.
        Long zerotimestamp= Utils.getZeroTimestamp(new Date());
        Integer section_num=(totalSize==null)?null:totalSize/24;
        int MINUTE=60*1000;
        // Uses integer division: totalSize 48 gives section_num 2 and 30-minute slots, and
        // totalSize 100 also gives section_num 4 and 15-minute slots.
        long seg_span=(section_num==null)?60*MINUTE:(60/section_num)*MINUTE;

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
        // Clears the old array before replacing it, so a null input leaves no rows.
        if (this.dataList!=null){
            this.dataList.clear();
            this.dataList=null;
        }
        if(dataList==null){
            this.timestamp=null;
        }else{
            this.dataList=new SparseArray<>();
            this.timestamp=timestamp;
            // Runs once per slot but adds a row only while i is below the input size, so rows =
            // min(slot count, input size); 96 slots with 40 values gives 40 rows. valueAt(i) reads
            // the i-th entry in key order, not the entry with key i.
            for (int i=0;i<24*(section_num==null?1:section_num);i++){
                if (i<dataList.size()){
                    CurveItemData item=new CurveItemData();
                    // With the point_96 flag the label is a range that ends one minute before the
                    // next slot, so with 15-minute slots, slot 1 runs from zero+15 min to zero+29
                    // min. Without the flag, only the start time is shown.
                    if(context.getResources().getBoolean(R.bool.point_96)){
                        item.section=simpleDateFormat.format(new Date(zerotimestamp+(i*seg_span)))+"~"+
                                simpleDateFormat.format(new Date(zerotimestamp+((i+1)*seg_span)-MINUTE));
                    }else{
                        item.section=simpleDateFormat.format(new Date(zerotimestamp+(i*seg_span)));
                    }
                    if (item!=null){
                        // Float.valueOf parses the string, so a non-numeric value throws
                        // NumberFormatException.
                        item.value=Float.valueOf(dataList.valueAt(i)).toString();
                        // Expand scientific notation such as "1.0E-5" into plain decimal form
                        if (item.value.contains(".0E-")){
                            // Trace of "1.0E-5": the prefix is "1" and the exponent is 5, so 5-1=4
                            // zeros follow "0.", giving "0.00001". Only mantissas ending in .0
                            // match, so "1.5E-5" stays as it is.
                            int indexE=item.value.indexOf(".0E-");
                            String indexE_eq=item.value.substring(0,indexE);
                            int indexE_eq_size=Integer.valueOf(item.value.substring(indexE+4));
                            int prefixSize=indexE_eq_size-indexE_eq.length();
                            StringBuilder item_value_sb=new StringBuilder("0.");
                            while (prefixSize-->0){
                                item_value_sb.append("0");
                            }
                            item_value_sb.append(indexE_eq);
                            item.value=item_value_sb.toString();
                        }
                        this.dataList.put(i,item);
                    }
                }
            }
        }
        // Runs in both paths, so clearing to null also empties the list on screen.
        notifyDataSetChanged();
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public SparseArray<CurveItemData> getDataList() {
        return dataList;
    }

    public CurveListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CurveItemBinding binding= DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.curve_item,
                parent,
                false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Looks the row up by key, which equals position because setDataList puts rows at keys
        // 0..n-1.
        CurveItemData item=dataList.get(position);
        holder.binding.setCurveItemData(item);
    }

    @Override
    public int getItemCount() {
        return (null==dataList)?0:dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CurveItemBinding binding;
        public ViewHolder(View view) {
            super(view);
        }

        public ViewHolder(CurveItemBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }
    }
}
