/*
 * Shows one row per parameter configuration, filling each row's labels with values read by
 * reflection from the object held in obj. Each label's tag is matched against the property names
 * of the configuration's items. The matched item names the field to read and the way to format it:
 * as bit flags, as a scaled number, or as a string split into named segments. The row's service
 * flag, looked up through serverMap and serviceInfoList, decides whether the version layout or the
 * parameter layout is shown. A row click hands its configuration to the Listener.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ParamSettingItemBinding;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.param.ParamConfigStruct;

public class ParamSettingListAdapter extends RecyclerView.Adapter<ParamSettingListAdapter.ViewHolder> {
    /**
     * Source object whose declared fields supply every displayed value; fields are looked up on
     * its own class, so a field declared only in a superclass is not found.
     */
    Object obj;
    List<ParamConfigStruct> datas;
    /**
     * Kept only for the caller; no row reads it.
     */
    Map selfChannel;
    List<ServiceInfo> serviceInfoList;
    /**
     * Maps a configuration's server identifier to a service flag, which is then matched against
     * serviceInfoList.
     */
    Map<String, String> serverMap;
    private Listener mListener;

    /**
     * The type parameter only lets callers pass any object for obj; it is stored untyped.
     */
    public <T> ParamSettingListAdapter(Map selfChannel, List<ServiceInfo> serviceInfoList, List<ParamConfigStruct> datas, Map<String, String> serverMap, T obj, Listener listener) {
        this.selfChannel = selfChannel;
        this.serviceInfoList = serviceInfoList;
        this.datas = datas;
        this.serverMap = serverMap;
        this.obj = obj;
        this.mListener = listener;
    }

    /**
     * All rows read their values from obj, so replacing it rebinds every row.
     */
    public void setObj(Object obj) {
        this.obj = obj;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ParamSettingItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.param_setting_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ParamConfigStruct configStruct = datas.get(position);
        holder.binding.setParamConfig(configStruct);

        // Re-keys the items by property so a label's tag can be matched directly; if two items
        // share a property, the one iterated later wins.
        Map<String, ParamConfigStruct.Item> itemMap = new HashMap<>();
        for (ParamConfigStruct.Item item : configStruct.getItemMap().values()) {
            itemMap.put(item.getProperty(), item);
        }

        // An unknown server identifier gives a null flag, hence a null service, so the row falls
        // back to the parameter layout.
        ServiceInfo serviceInfo = getServiceInfoByServiceFlag(serverMap.get(configStruct.getServerIdentify()));
        // Only this flag shows the version layout, and only its direct children are filled; the
        // other layout is hidden so a recycled row never shows both.
        if (serviceInfo != null && "rd_chver".equals(serviceInfo.getServiceFlag())) {
            holder.binding.llVersion.setVisibility(View.VISIBLE);
            holder.binding.llParam.setVisibility(View.GONE);
            for (int i = 0; i < holder.binding.llVersion.getChildCount(); i++) {
                deal(itemMap, holder.binding.llVersion.getChildAt(i));
            }
        } else {
            holder.binding.llVersion.setVisibility(View.GONE);
            holder.binding.llParam.setVisibility(View.VISIBLE);
            // The parameter layout is searched one level deep: a LinearLayout child has its own
            // children filled, a bare TextView is filled directly, and other views are skipped.
            for (int i = 0; i < holder.binding.llParam.getChildCount(); i++) {
                View view = holder.binding.llParam.getChildAt(i);
                if (view instanceof LinearLayout) {
                    for (int j = 0; j < ((LinearLayout) view).getChildCount(); j++) {
                        deal(itemMap, ((LinearLayout) view).getChildAt(j));
                    }
                } else if (view instanceof TextView) {
                    deal(itemMap, view);
                }
            }
        }
        // The listener is read when the click happens, so a listener set later through setListener
        // still receives clicks on rows bound earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemCLick(configStruct);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never runs against it.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Linear search that returns the first entry whose flag equals the argument, or null when the
     * argument is null or nothing matches.
     */
    public ServiceInfo getServiceInfoByServiceFlag(String serviceFlag) {
        if (serviceFlag == null) {
            return null;
        }
        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo.getServiceFlag().equals(serviceFlag)) {
                return serviceInfo;
            }
        }
        return null;
    }

    /**
     * Fills one label from the item its tag names and sets the label VISIBLE again after any
     * formatting branch, undoing GONE from an earlier bind of the recycled view. Views that are
     * not TextViews are ignored.
     */
    private void deal(Map<String, ParamConfigStruct.Item> itemMap, View view) {
        if (view instanceof TextView) {
            String tag = (String) view.getTag();
            // Any exception inside the try, such as a missing field, is printed and leaves the
            // label's text and visibility as they were.
            if (itemMap.containsKey(tag)) {
                try {
                    ParamConfigStruct.Item item = itemMap.get(tag);
                    String unit = item.getUnit() == null ? "" : item.getUnit();
                    // tableField, when present, overrides the property as the field name.
                    Field field = obj.getClass().getDeclaredField(item.getTableField() == null ? item.getProperty() : item.getTableField());
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    // A null field shows a dash followed by the unit.
                    if (value == null) {
                        ((TextView) view).setText("-" + unit);
                    } else if (value instanceof Integer) {
                        // Integer values are formatted by the item type, compared
                        // case-insensitively; any other type leaves the text unchanged but still
                        // shows the label.
                        switch (item.getType().toLowerCase()) {
                            case "bit":
                                StringBuilder stringBuilder = new StringBuilder();
                                for (ParamConfigStruct.Group group : item.getGroupMap().values()) {
                                    // Each group's index is a bit position. Example: with the
                                    // value 5 (binary 101) and groups at indexes 0, 1 and 2, the
                                    // groups at 0 and 2 are set, so their names are joined as
                                    // "name0+name2" in the groupMap's iteration order.
                                    if (((((Integer) value) >> Integer.valueOf(group.getIndex())) & 0x01) != 0) {
                                        if (stringBuilder.length() > 0) {
                                            stringBuilder.append("+");
                                        }
                                        stringBuilder.append(group.getName());
                                    }
                                }
                                // No set bit shows the fixed "off" text.
                                if (stringBuilder.length() == 0) {
                                    ((TextView) view).setText("关闭");
                                } else {
                                    ((TextView) view).setText(stringBuilder.toString());
                                }
                                break;
                            case "integer":
                                Double precision = item.getPrecision();
                                // Example: with the raw value 1234, precision 0.01 and decimal 2,
                                // the value is 12.34, the pattern is "0.00", and with the unit "V"
                                // the label reads "12.34V". A null or 0 decimal gives the pattern
                                // "0", which rounds to a whole number.
                                double val = Double.valueOf("" + value) * precision;
                                Integer decimal = item.getDecimal();
                                StringBuilder d = new StringBuilder();
                                if (decimal == null || decimal == 0) {
                                    d.append("0");
                                } else {
                                    d.append("0.");
                                    while (decimal-- != 0) {
                                        d.append("0");
                                    }
                                }
                                ((TextView) view).setText(new DecimalFormat(d.toString()).format(val) + unit);
                                break;
                            default:
                                break;
                        }
                    } else if (value instanceof String) {
                        // Without groups the string is shown as is; with groups, each group's key
                        // marks where its segment starts.
                        final Map<String, ParamConfigStruct.Group> groupMap = item.getGroupMap();
                        String val = (String) value;

                        StringBuilder stringBuilder = new StringBuilder();
                        if (groupMap == null || groupMap.size() == 0) {
                            stringBuilder.append(val);
                        } else {
                            List<MyData> dataList = new ArrayList<>();
                            for (ParamConfigStruct.Group group : groupMap.values()) {
                                if (group.getKey() != null) {
                                    // indexOf finds only the first occurrence, so a key that
                                    // appears twice starts one segment; keys not found are
                                    // dropped.
                                    int pos = val.indexOf(group.getKey());
                                    if (pos >= 0) {
                                        dataList.add(new MyData(pos, group.getName(), group.getKey()));
                                    }
                                }
                            }
                            if (dataList.size() > 0) {
                                Collections.sort(dataList, new Comparator<MyData>() {
                                    @Override
                                    public int compare(MyData l, MyData r) {
                                        // Positions are indexes into the string and never
                                        // negative, so the subtraction cannot overflow.
                                        return l.pos - r.pos;
                                    }
                                });
                                // Each segment is the group name plus the text from the end of its
                                // key to the start of the next key, trimmed, with one segment per
                                // line. Example: "HW2 SW1.5" with the keys HW and SW gives "<HW
                                // name>2" then "<SW name>1.5".
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (stringBuilder.length() > 0) {
                                        stringBuilder.append("\n");
                                    }
                                    MyData data = dataList.get(i);
                                    stringBuilder.append(data.getName());
                                    if (i == dataList.size() - 1) {
                                        stringBuilder.append(val.substring(data.getPos() + data.getKey().length()).trim());
                                    } else {
                                        stringBuilder.append(val.substring(data.getPos() + data.getKey().length(), dataList.get(i + 1).getPos()).trim());
                                    }
                                }
                            } else {
                                // If no key occurs in the string, the raw string is shown.
                                stringBuilder.append(val);
                            }
                        }
                        ((TextView) view).setText(stringBuilder.toString());
                    } else {
                        // Values that are neither Integer nor String are only logged; the label
                        // keeps its old text.
                        Log.e(this.getClass().getSimpleName(), "请添加类型判断：" + value.getClass().getSimpleName());
                    }
                    ((TextView) view).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Unmatched labels are hidden. The check_enable label keeps its space with
                // INVISIBLE; all others collapse with GONE.
                if ("check_enable".equals(view.getTag())) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onItemCLick(ParamConfigStruct paramConfig);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set only by the binding constructor; a holder built from a plain view has a null
         * binding.
         */
        ParamSettingItemBinding binding;
        TextView tv_ccoid;
        TextView tv_meterid;
        TextView tv_check_tm;
        TextView tv_check_value;
        TextView tv_warn_value;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(ParamSettingItemBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Records where a group key was found in a string value. Rows are sorted by pos, and the text
     * between successive keys is cut out using pos and the key's length.
     */
    public static class MyData {
        int pos;
        String name;
        String key;

        public MyData(int pos, String name, String key) {
            this.pos = pos;
            this.name = name;
            this.key = key;
        }

        /**
         * Lets a subclass refuse equality, so equals stays symmetric; equals calls it on the other
         * object.
         */
        protected boolean canEqual(Object other) {
            return other instanceof MyData;
        }

        /**
         * Equal when pos, name and key all match; name and key may be null.
         */
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof MyData)) return false;
            final MyData other = (MyData) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getPos() != other.getPos()) return false;
            final Object this$name = this.getName();
            final Object other$name = other.getName();
            if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
            final Object this$key = this.getKey();
            final Object other$key = other.getKey();
            if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
            return true;
        }

        /**
         * Combines pos, name and key with the multiplier 59, using 43 for a null field, so equal
         * objects hash alike.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getPos();
            final Object $name = this.getName();
            result = result * PRIME + ($name == null ? 43 : $name.hashCode());
            final Object $key = this.getKey();
            result = result * PRIME + ($key == null ? 43 : $key.hashCode());
            return result;
        }

        public int getPos() {
            return this.pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return this.key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String toString() {
            return "ParamSettingListAdapter.MyData(pos=" + this.getPos() + ", name=" + this.getName() + ", key=" + this.getKey() + ")";
        }
    }

}
