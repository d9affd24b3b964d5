/*
 * Shows one row per period of energy readings, with four measured values per row, through a
 * data-bound item layout. A showEnergy map given at construction decides which of the four value
 * columns, dividers and grouping rows are visible. Its nested "flush" map decides whether a row
 * gets a refresh icon. Rows are addressed by position, so updateDataList and clearDataList(date)
 * treat index day-1 as the row for a day of the month. A refresh click is passed to the registered
 * ReflushListener, and updateDataList flips the per-row flag that starts or stops the icon's
 * rotation on the next bind.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.EnergyItemBinding;
import net.dalvovel.duobao.util.Tools;

public class EnergyListAdapter extends RecyclerView.Adapter<EnergyListAdapter.ViewHolder>{

    List<EnergyListData> dataList;
    /**
     * Holds a Boolean per value column under keys such as "fw_av_mrd", plus a "flush" map of
     * Booleans under "month" and "year". initShowItem accepts a null map, but onBindViewHolder
     * reads "flush" without a check, so binding any row needs it present.
     */
    Map<String, Object> showEnergy;
    Context mContext;
    ReflushListener reflushListener;

    public void setDataList(List<EnergyListData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * day is 1-based: day 3 updates and redraws index 2. The list must already be set and hold at
     * least day entries.
     */
    public void updateDataList(int day, boolean flush) {
        dataList.get(day - 1).setFlush(flush);
        notifyItemChanged(day - 1);
    }

    public List<EnergyListData> getDataList() {
        return dataList;
    }

    /**
     * Matches on the num field rather than on position, and returns the first match. It returns
     * null when no list is set or no row matches.
     */
    public EnergyListData getData(int num) {
        if (dataList == null) {
            return null;
        }
        for (EnergyListData data : dataList) {
            if (data.num == num) {
                return data;
            }
        }
        return null;
    }

    /**
     * A null date clears all four values on every row but sends no change notice, so the caller
     * must redraw the list itself. A date picks one row by day of month: the 15th clears index 14,
     * and only that row is redrawn.
     */
    public void clearDataList(Date date) {
        if (dataList == null) {
            return;
        }
        if (date == null) {
            for (EnergyListData data : dataList) {
                data.fw_av_mrd = null;
                data.fw_rv_mrd = null;
                data.bw_av_mrd = null;
                data.bw_rv_mrd = null;
            }
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int monthDay = c.get(Calendar.DAY_OF_MONTH);
            EnergyListData data = dataList.get(monthDay - 1);
            data.fw_av_mrd = null;
            data.fw_rv_mrd = null;
            data.bw_av_mrd = null;
            data.bw_rv_mrd = null;
            notifyItemChanged(monthDay - 1);
        }
    }

    public EnergyListAdapter(Context mContext, Map showEnergy) {
        this.mContext = mContext;
        this.showEnergy = showEnergy;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EnergyItemBinding eib = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.energy_item, parent, false);
        return new ViewHolder(eib);
    }

    /**
     * The defaults of true apply only when there is no map at all. When a map is given, each of
     * the four keys must hold a Boolean, because the conditions below unbox them.
     */
    private void initShowItem(@NonNull ViewHolder holder) {
        Boolean fw_av_mrd, fw_rv_mrd, bw_av_mrd, bw_rv_mrd;
        fw_av_mrd = fw_rv_mrd = bw_av_mrd = bw_rv_mrd = true;
        if (showEnergy != null) {
            fw_av_mrd = (Boolean) showEnergy.get("fw_av_mrd");
            fw_rv_mrd = (Boolean) showEnergy.get("fw_rv_mrd");
            bw_av_mrd = (Boolean) showEnergy.get("bw_av_mrd");
            bw_rv_mrd = (Boolean) showEnergy.get("bw_rv_mrd");
        }
        holder.binding.setShowFwAvMrd(fw_av_mrd);
        holder.binding.setShowFwRvMrd(fw_rv_mrd);
        holder.binding.setShowBwAvMrd(bw_av_mrd);
        holder.binding.setShowBwRvMrd(bw_rv_mrd);

        // Dividers show only when at least one forward value and at least one backward value are
        // visible. For example, fw_av_mrd and bw_rv_mrd shown gives dividers, while only the two
        // forward values gives none.
        if ((fw_av_mrd || fw_rv_mrd) && (bw_av_mrd || bw_rv_mrd)) {
            holder.binding.directoryDivide.setVisibility(View.VISIBLE);
            holder.binding.directPQDivide.setVisibility(View.VISIBLE);
            holder.binding.valPQDivide.setVisibility(View.VISIBLE);
        } else {
            holder.binding.directoryDivide.setVisibility(View.GONE);
            holder.binding.directPQDivide.setVisibility(View.GONE);
            holder.binding.valPQDivide.setVisibility(View.GONE);
        }

        // Never set back to VISIBLE here. Every row reads the same map, so every holder reaches
        // the same result.
        if ((!(fw_av_mrd || fw_rv_mrd)) || (!(bw_av_mrd || bw_rv_mrd))) {
            holder.binding.llDirectory.setVisibility(View.GONE);
        }

        // The llPQ group needs both forward values shown. With fw_rv_mrd hidden it is removed even
        // if fw_av_mrd is shown.
        if ((!(fw_av_mrd && fw_rv_mrd))) {
            holder.binding.llPQ.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnergyListData energyData = dataList.get(position);
        holder.binding.setEnergyData(energyData);

        initShowItem(holder);
        // Alternate rows get a light black tint, alpha 17 of 255 for even positions and 34 for odd
        // ones, so neighbouring rows can be told apart.
        if (position % 2 == 0) {
            holder.binding.llEnergyColumn.setBackgroundColor(Color.argb(17, 0, 0, 0));
            holder.binding.tvReverse.setBackgroundColor(Color.argb(17, 0, 0, 0));
        } else {
            holder.binding.llEnergyColumn.setBackgroundColor(Color.argb(34, 0, 0, 0));
            holder.binding.tvReverse.setBackgroundColor(Color.argb(34, 0, 0, 0));
        }
        // The date label picks the flag. A label with ":" never shows refresh, "日" uses the
        // "month" flag and "月" uses the "year" flag, checked in that order. Any other label stays
        // false, and a missing flag unboxes to null at the test below.
        Boolean showRefresh = false;
        if (!energyData.date.contains(":")) {
            if (energyData.date.contains("日")) {
                showRefresh = ((Map<String,Boolean>)showEnergy.get("flush")).get("month");
            } else if (energyData.date.contains("月")){
                showRefresh = ((Map<String,Boolean>)showEnergy.get("flush")).get("year");
            }
        }
        if (showRefresh) {
            holder.binding.ivRefresh.setVisibility(View.VISIBLE);
            if (energyData.isFlush()) {
                Tools.startRotateAnimation(holder.binding.ivRefresh);
            } else {
                Tools.clearRoteAnimation(holder.binding.ivRefresh);
            }
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks, along with the row object bound here.
            holder.binding.rlRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reflushListener != null) {
                        reflushListener.onReflush(v, energyData);
                    }
                }
            });
        } else {
            // INVISIBLE keeps the icon's space, so the columns stay aligned with rows that do show
            // it.
            holder.binding.ivRefresh.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EnergyItemBinding binding;
        public ViewHolder(View view) {
            super(view);
        }
        public ViewHolder(EnergyItemBinding eib) {
            this(eib.getRoot());
            binding = eib;
        }
    }

    public void setReflushListener(ReflushListener reflushListener) {
        this.reflushListener = reflushListener;
    }

    public interface ReflushListener{
        void onReflush(View view, EnergyListData dayData);
    }

    /**
     * One row of the list. num is the lookup key for getData, and the four Float values stay null
     * until updateVal or after clearDataList resets them.
     */
    public static class EnergyListData {
        /**
         * RD_MRD_TOTAL, RD_MRD1 and RD_REAL1CH share the same string, so updateVal accepts a name
         * that equals any of them.
         */
        public static final String RD_CURVE_FWAVMRD = "rd_curve_fwavmrd";
        public static final String RD_MRD_TOTAL = "rd_real1ch";
        public static final String RD_MRD1 = "rd_real1ch";
        public static final String RD_REAL1CH = "rd_real1ch";
        public static final String RD_CURVE_BWAVMRD = "rd_curve_bwavmrd";
        /**
         * Raw readings are divided by this, so a raw 123456.0 becomes 12.3456.
         */
        public static final Float PRECISION_ENERGY = 10000f;
        public Integer num;
        public String date;
        public Float fw_av_mrd;
        public Float bw_av_mrd;
        public Float fw_rv_mrd;
        public Float bw_rv_mrd;
        public boolean bFlush;
        public Long flushTime;
        /**
         * The month argument is stored as num.
         */
        public EnergyListData(Integer month, String date) {
            this.num = month;
            this.date = date;
        }

        public void setFlush(boolean flush) {
            bFlush = flush;
        }

        public boolean isFlush() {
            return bFlush;
        }

        public void setFlushTime(Long time) {
            flushTime = time;
        }
        public Long getFlushTime() {
            return flushTime;
        }

        /**
         * Acts only when name equals RD_MRD1. Each base key and its a, b and c variants write the
         * same field, so the last one received wins. val must be a Double, because it is cast
         * before scaling, and any other key is ignored.
         */
        public void updateVal(String name, String key, Object val) {
            if (RD_MRD1.equals(name)) {
                switch (key) {
                    case "fw_av_mrd":
                    case "fw_av_mrda":
                    case "fw_av_mrdb":
                    case "fw_av_mrdc":
                        fw_av_mrd = ((Double)val).floatValue() / PRECISION_ENERGY;
                        break;
                    case "bw_av_mrd":
                    case "bw_av_mrda":
                    case "bw_av_mrdb":
                    case "bw_av_mrdc":
                        bw_av_mrd = ((Double)val).floatValue() / PRECISION_ENERGY;
                        break;
                    case "fw_rv_mrd":
                    case "fw_rv_mrda":
                    case "fw_rv_mrdb":
                    case "fw_rv_mrdc":
                        fw_rv_mrd = ((Double)val).floatValue() / PRECISION_ENERGY;
                        break;
                    case "bw_rv_mrd":
                    case "bw_rv_mrda":
                    case "bw_rv_mrdb":
                    case "bw_rv_mrdc":
                        bw_rv_mrd = ((Double)val).floatValue() / PRECISION_ENERGY;
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public String toString() {
            return "EnergyListData{" +
                    "num=" + num +
                    ", date='" + date + '\'' +
                    ", fw_av_mrd=" + fw_av_mrd +
                    ", bw_av_mrd=" + bw_av_mrd +
                    ", fw_rv_mrd=" + fw_rv_mrd +
                    ", bw_rv_mrd=" + bw_rv_mrd +
                    ", bFlush=" + bFlush +
                    ", flushTime=" + flushTime +
                    '}';
        }
    }

}
