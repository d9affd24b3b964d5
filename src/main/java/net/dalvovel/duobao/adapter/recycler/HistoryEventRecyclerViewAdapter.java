/*
 * Turns stored event reports into display items for a history list, then binds those items row by
 * row. Each report's JSON content map yields a channel label, a formatted time, a fault text and a
 * detail line. Channel numbers are renamed either through the self-defined phase channels and the
 * reflective phaseName fields of the real-data record, or through the sub-route names.
 * setEventReportList rebuilds the whole list but does not notify the adapter, so callers must
 * refresh it afterwards.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.HistoryEventItemBinding;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.Utils.Tools;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.event.EventItem;
import net.dalvovel.nb.bean.event.EventReport_rcd;

public class HistoryEventRecyclerViewAdapter extends RecyclerView.Adapter<HistoryEventRecyclerViewAdapter.HistoryEventViewHolder> {
    List<EventItem> eventItems;
    RealData_rcd realData_rcd;
    Map selfChannel;
    List<SubRouteBean> subRouteBeans;

    /**
     * selfChannel must hold a "phase" entry with names separated by |, and each name must map to a
     * map with a string "ch". It is dereferenced for every report that carries a channel, so it
     * must not be null then.
     */
    public void setEventReportList(Map selfChannel, RealData_rcd realData_rcd, List<SubRouteBean> subRouteBeans, List<EventReport_rcd> eventReports) {
        this.realData_rcd = realData_rcd;
        this.subRouteBeans=subRouteBeans;
        eventItems = new ArrayList<>();
        for (EventReport_rcd eventReport : eventReports) {
            Gson gson = new Gson();
            // Gson reads JSON numbers into Double, so the channel, the times and the codes below
            // arrive as doubles.
            Map map = gson.fromJson(eventReport.getEventContentMap(), Map.class);
            EventItem eventItem = new EventItem();
            Object chObj = map.get("ch");
            if (chObj != null) {
                DecimalFormat decimalFormat = new DecimalFormat("0");
                // Drops the fraction Gson adds, so a channel of 3.0 becomes "3", the key form used
                // by the channelCurrent and sub-route lookups.
                String number = decimalFormat.format(chObj);

                // Rebuilt for each report; it maps a channel string to its phase definition, and
                // each definition is also tagged in place with its phase name.
                Map channelCurrent = new HashMap();
                if (selfChannel.containsKey("phase")) {
                    String phase = (String) selfChannel.get("phase");
                    String[] phases = phase.split("[|]");
                    List<String> phaseCurrents = Arrays.asList(phases);
                    for (String p : phaseCurrents) {
                        LinkedTreeMap lt = (LinkedTreeMap) selfChannel.get(p);
                        String ch = (String) lt.get("ch");
                        lt.put("phase", p);
                        channelCurrent.put(ch, lt);
                    }
                }

                if (realData_rcd != null && channelCurrent.containsKey(number)) {
                    Map currentSelfDefine = (Map) channelCurrent.get(number);
                    String fieldSuffix = (String) currentSelfDefine.get("fieldSuffix");
                    String[] split = fieldSuffix.split("[|]");
                    // Only the part of fieldSuffix before the first | picks the field: a suffix
                    // "A|x" reads the field phaseNameA.
                    String fieldSuffixT = split[0];
                    try {
                        Field field = realData_rcd.getClass().getDeclaredField("phaseName" + fieldSuffixT);
                        field.setAccessible(true);
                        // Any reflection failure is printed and the numeric channel label is kept;
                        // a null phase name also keeps it.
                        String phaseName = (String) field.get(realData_rcd);
                        if (phaseName != null) {
                            number = phaseName;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (subRouteBeans!=null&&subRouteBeans.size()!=0){
                    for(SubRouteBean subRouteBean:subRouteBeans){
                        if(subRouteBean.getCh().toString().equals(number)){
                            number=subRouteBean.getName();
                            break;
                        }
                    }
                }
                eventItem.setChannelNum(number);
            }

            java.util.Date date = null;
            Object timeBcdObj = map.get("timebcd");
            if (timeBcdObj != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
                DecimalFormat decimalFormat = new DecimalFormat("0");
                try {
                    // A timebcd value goes through Tools.Hex2Dec, is formatted without decimals
                    // and is parsed as yyMMddHHmmss. A parse failure leaves date null for the
                    // fallback below.
                    date = simpleDateFormat.parse(decimalFormat.format(Tools.Hex2Dec(timeBcdObj.toString())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Object timeObj = map.get("time");
                if (timeObj != null) {
                    // Otherwise a time value is taken as epoch milliseconds, with its fraction
                    // dropped.
                    date = new Date((long) Math.floor((Double) timeObj));
                }
            }
            if (date == null) {
                // The report's own timestamp is the last resort, so every item gets a time.
                date = new Date(eventReport.getTimestamp());
            }
            if (date != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                eventItem.setTime(simpleDateFormat.format(date));
            }

            // Without error_code, the first key containing _state, in the map's iteration order,
            // supplies the code. With neither key, no fault is set.
            if (!map.containsKey("error_code")) {
                for (Object keyObj : map.keySet()) {
                    String key = (String) keyObj;
                    if (key.contains("_state")) {
                        eventItem.setFault(Utils.parseErrorCode(eventReport.getProductId(), (Double) map.get(key)));
                        break;
                    }
                }
            }else
                eventItem.setFault(Utils.parseErrorCode(eventReport.getProductId(), (Double) map.get("error_code")));

            StringBuilder sb = new StringBuilder();

            // Tokens are split on single spaces. Tokens that hold a clock time (时, 分 and 秒
            // together), a channel, a fault or a time are dropped, since the item carries those as
            // separate fields. For "通道号:3 过流 故障:1", only "过流" remains.
            String[] eventContents = eventReport.getEventContent().split(" ");
            for (String eventContent : eventContents) {
                if (eventContent.contains("时") && eventContent.contains("分") && eventContent.contains("秒"))
                    continue;
                if (eventContent.contains("通道号"))
                    continue;
                if (eventContent.contains("故障"))
                    continue;
                if (eventContent.contains("时间"))
                    continue;
                if (sb.length() > 0) sb.append(" ");
                sb.append(eventContent);
            }
            // An item with no remaining tokens gets no detail.
            if (sb.length() > 0)
                eventItem.setDetail(sb.toString());

            eventItems.add(eventItem);
        }

    }

    @NonNull
    @Override
    public HistoryEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HistoryEventItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.history_event_item,
                parent,
                false
        );

        return new HistoryEventViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryEventViewHolder holder, int position) {
        EventItem eventItem = eventItems.get(position);
        holder.binding.setEventItem(eventItem);
    }

    @Override
    public int getItemCount() {
        // Zero until setEventReportList has run once.
        return eventItems == null ? 0 : eventItems.size();
    }

    public class HistoryEventViewHolder extends RecyclerView.ViewHolder {
        HistoryEventItemBinding binding;

        public HistoryEventViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public HistoryEventViewHolder(HistoryEventItemBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }
    }
}
