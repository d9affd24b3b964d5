/*
 * RecyclerView adapter that shows EventInfo records as rows with the event type name, a readable
 * description of the event content and its time, with the header block on the first row only. Each
 * event's content is a JSON string parsed into a Map keyed by property flag. parseEventData looks
 * up each flag through AepUtils and formats its value by the property's data type and unit.
 * Property definitions come from the AepUtils given to the constructor; if none are loaded yet,
 * binding starts a query and leaves that row's content and time untouched.
 */
package net.dalvovel.duobao.adapter.nb;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.http.listener.AepListenerAdapter;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.bean.aep.ereport.EnumEventType;
import net.dalvovel.nb.bean.aep.ereport.EventInfo;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.QueryPropertyListRspResult;

public class EventReportListAdapter extends RecyclerView.Adapter<EventReportListAdapter.ViewHolder> {


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_event_type;
        TextView tv_event_content;
        TextView tv_event_time;
        LinearLayout ll_head;


        public ViewHolder(View view) {
            super(view);

            ll_head = view.findViewById(R.id.ll_head);
            tv_event_type = view.findViewById(R.id.tv_event_type);
            tv_event_content = view.findViewById(R.id.tv_event_content);
            tv_event_time = view.findViewById(R.id.tv_event_time);

        }
    }

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<EventInfo> eventReportList;
    private AepUtils aepUtils;
    private Gson gson = new Gson();


    public EventReportListAdapter(AepUtils aepUtils) {
        this.aepUtils = aepUtils;
    }

    public void setEventReportList(List<EventInfo> eventReportList) {
        this.eventReportList = eventReportList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_report_list_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        if (position == 0) {
            viewHolder.ll_head.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_head.setVisibility(View.GONE);
        }

        EventInfo eventReport = eventReportList.get(position);
        // The event type must be non-null, because intValue() is called on it before the name
        // lookup.
        viewHolder.tv_event_type.setText(EnumEventType.getTypeNameByType(eventReport.getEventType().intValue()));

        // Gson parses untyped JSON numbers into a Map as Double, which is why parseEventData casts
        // numeric values to Double; the content must be a JSON object string.
        Map eventData = gson.fromJson((String) eventReport.getEventContent(), Map.class);

        System.out.println("AAAAA: " + eventData.toString());
        final List<PropertyInfo> propertyList = aepUtils.getPropertyInfoList();
        // The query's callbacks only call the adapter defaults, so this bind leaves the content
        // and time views empty, or holding a recycled row's text, until a later bind finds the
        // list loaded.
        if (propertyList == null || propertyList.isEmpty()) {
            aepUtils.queryPropertyList(new AepListenerAdapter() {
                @Override
                public void onQueryPropertyListRsp(QueryPropertyListRspResult rspBody) {
                    super.onQueryPropertyListRsp(rspBody);
                }

                @Override
                public void onQueryPropertyListFailure(Throwable throwable) {
                    super.onQueryPropertyListFailure(throwable);
                }
            });
        } else {

            String eventDataDiscription = parseEventData(eventData);

            viewHolder.tv_event_content.setText(eventDataDiscription);
            viewHolder.tv_event_time.setText(sdf.format(new Date(eventReport.getCreateTime())));
        }
    }

    /**
     * Builds one line per key in the form name:value followed by the unit, separated by newlines.
     * The separator is added before the flag lookup, so an unknown flag after earlier entries
     * still adds a newline. Unknown flags are logged and skipped.
     */
    private String parseEventData(Map eventData) {
        String eventDataDiscription = "";
        for (Object key : eventData.keySet()) {

            if (!eventDataDiscription.isEmpty()) {
                eventDataDiscription += "\n";
            }

            // 根据properyFlag获取属性描述
            PropertyInfo property = aepUtils.getPropertyByflag((String) key);
            if (property != null) {
                eventDataDiscription += property.getPropertyName() + ":";

                switch (property.getDataType()) {
                    case "Int32":
                        // Int32 values are divided by 10 as floats; for example, a raw 253 arrives
                        // as 253.0 and is shown as 25.3.
                        eventDataDiscription += ((Double) eventData.get(key)).floatValue() / 10;
                        break;
                    case "enum":
                        // Enum and bool labels come from Tools, which reads the property's
                        // description text using the value truncated to int.
                        eventDataDiscription += Tools.getEnumName(property.getDescription(), ((Double) eventData.get(key)).intValue());
                        break;
                    case "bool":
                        eventDataDiscription += Tools.getBoolName(property.getDescription(), ((Double) eventData.get(key)).intValue());
                        break;
                    // A date can arrive as Double or String epoch milliseconds; zero in either
                    // form adds no text, although the unit is still appended below. A non-numeric
                    // string makes Long.valueOf throw NumberFormatException.
                    case "date":
                        if (eventData.get(key) instanceof Double) {
                            if (((Double) eventData.get(key)) != 0) {
                                eventDataDiscription += sdf.format(new Date((long) ((Double) eventData.get(key)).doubleValue()));
                            }
                        } else if (eventData.get(key) instanceof String) {
                            if (!((String) eventData.get(key)).equalsIgnoreCase("0")) {
                                eventDataDiscription += sdf.format(new Date(Long.valueOf((String) eventData.get(key))));
                            }
                        }
                        break;
                    // float, double, string and any other type append the raw value's toString, so
                    // a number parsed by Gson shows as, for example, 12.0.
                    case "float":
                        eventDataDiscription += eventData.get(key);
                        break;
                    case "double":
                        eventDataDiscription += eventData.get(key);
                        break;
                    case "string":
                    default:
                        eventDataDiscription += eventData.get(key);
                        break;
                }

                // The unit is appended whenever it is non-null, whatever the data type.
                if (property.getUnit() != null) {
                    eventDataDiscription += property.getUnit();
                }
            } else {
                Log.e("属性不识别", (String) key);
            }
        }
        return eventDataDiscription;
    }

    @Override
    public int getItemCount() {

        return null == eventReportList ? 0 : eventReportList.size();
    }
}
