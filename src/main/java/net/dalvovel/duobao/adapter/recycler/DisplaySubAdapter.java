/*
 * Renders live readings into DisplayView rows inside a RecyclerView, in one of two modes chosen by
 * the type passed to setTitleList. In "self" mode there is a single item, bound from realData_rcd
 * and the channel_self configuration, and cells are shown or hidden per phase. In any other mode
 * there is one item per SubRouteBean, ordered by channel, and each bean's fields are written into
 * cells by reflection in fillValue. The setters must run before views are created or bound:
 * onCreateViewHolder passes the title lists, channel map and activity to each DisplayView. The
 * bHideSubTitle flag is shared across binds and decides which route item keeps its title row.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.view.customer.DisplayView;
import net.dalvovel.nb.Utils.Tools;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

/**
 * Cells are found by view tags. A row's cell tag carries a phase or N_/L_ prefix, and a text
 * view's tag has the form "field|scale", where the scale both multiplies the raw value and is
 * passed to Tools.getDecimalPattern.
 */
public class DisplaySubAdapter extends RecyclerView.Adapter<DisplaySubAdapter.ViewHolder> {

    /**
     * Counter stamped onto each created DisplayView as its tag, so the views get 1, 2, 3 and so on
     * in creation order.
     */
    int tag = 1;
    String type;
    List<SubRouteBean> routeBeans;
    List<String> NTitleList;
    List<String> LTitleList;
    /**
     * Self-mode config: "phase" is a '|'-separated list of phase keys, "edit" is a Boolean, and
     * each phase key maps to a Gson LinkedTreeMap holding tblField, fieldSuffix, fieldFilter and
     * fillContent.
     */
    Map channel_self;
    /**
     * Route-mode config read in fillValue: "phase" (split on '|'), "base_ch" and an optional
     * "base_coil_num".
     */
    Map channel_route;
    List<String> phaseList;
    QRInfo_circuitBreaker qrInfo;
    RealData_rcd realData_rcd;
    Activity mActivity;

    /**
     * Carries over from one bind to the next: once an L-phase item has shown its L_title row,
     * later L-phase items hide theirs until an N-phase item resets the flag.
     */
    boolean bHideSubTitle = false;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setChannelMap(Map self, Map route) {
        channel_self = self;
        channel_route = route;
    }

    public void setHideSubTitle(boolean b) {
        bHideSubTitle = b;
    }

    public void setPhaseList(List<String> phaseList) {
        this.phaseList = phaseList;
    }

    public void setTitleList(String type, List<String> NTitleList, List<String> LTitleList) {
        this.type = type;
        this.NTitleList = NTitleList;
        this.LTitleList = LTitleList;
    }

    /**
     * A null realData_rcd clears the data kept for an earlier breaker.
     */
    public void setSelfInfo(QRInfo_circuitBreaker qrInfo, RealData_rcd realData_rcd) {
        this.qrInfo = qrInfo;
        this.realData_rcd = realData_rcd;
        notifyDataSetChanged();
    }

    /**
     * A null set is ignored and the previous list is kept; otherwise the set is copied and sorted
     * ascending by ch, so positions follow channel order.
     */
    public void setRouteBeans(Set<SubRouteBean> routeBeans) {
        if (routeBeans == null) return;
        List<SubRouteBean> list = new ArrayList<>(routeBeans);
        Collections.sort(list, new Comparator<SubRouteBean>() {
            @Override
            public int compare(SubRouteBean o1, SubRouteBean o2) {
                return o1.getCh() - o2.getCh();
            }
        });
        this.routeBeans = list;
        notifyDataSetChanged();
    }

    public List<SubRouteBean> getRouteBeans() {
        return routeBeans;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    @Override
    public DisplaySubAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DisplayView view;

        // Only self mode gives the view the channel config; route views are built without it.
        if ("self".equals(type)) {
            view = new DisplayView(channel_self, NTitleList, LTitleList, mActivity);
        } else {
            view = new DisplayView(null, NTitleList, LTitleList, mActivity);
        }

        view.setOverScrollMode(View.OVER_SCROLL_NEVER);

        view.setTag(tag);
        tag ++;
        return new ViewHolder(view);
    }

    /**
     * Builds a map from phase key to visibility. Outside edit mode every configured phase maps to
     * true; in edit mode the value comes from the record's phaseExist<suffix> field.
     */
    private Map<String, Boolean> getSelfPhaseShow() {
        Map<String, Boolean> phaseShowMap = new HashMap<>();

        if (realData_rcd != null) {
            String phase = channel_self == null ? null : (String) channel_self.get("phase");
            Boolean is_edit = (Boolean) channel_self.get("edit");

            try {
                // Splitting on "[|]" matches a literal pipe, so "A|B|N" gives three keys; a
                // missing phase string gives no entries.
                for (String phaseKey : phase == null ? new String[]{} : phase.split("[|]")) {
                    if (is_edit == null || !is_edit) {
                        phaseShowMap.put(phaseKey, true);
                        continue;
                    }

                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) channel_self.get(phaseKey);

                    // Only the first suffix counts here, so fieldSuffix "A|a" looks up
                    // phaseExistA.
                    String cur_fieldSuffix = linkedTreeMap.get("fieldSuffix") == null ? null : ((String) linkedTreeMap.get("fieldSuffix")).split("[|]")[0];

                    Field fPhaseExist = realData_rcd.getClass().getDeclaredField("phaseExist" + cur_fieldSuffix);
                    fPhaseExist.setAccessible(true);
                    phaseShowMap.put(phaseKey, (Boolean) fPhaseExist.get(realData_rcd));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e(getClass().getSimpleName(), "realData_rcd is null...");
        }

        return phaseShowMap;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Self mode binds its single item and returns before the route-mode code below.
        if ("self".equals(type)) {
            System.out.println("本体数据：" + realData_rcd);
            Map<String, Boolean> phase_show_map = getSelfPhaseShow();

            Boolean is_edit = (Boolean) channel_self.get("edit");

            String phase = channel_self.get("phase") == null ? null : (String) channel_self.get("phase");
            String[] phase_arr = phase == null ? null : phase.split("[|]");

            // Set from the first phaseExist field read in the alias case; in edit mode a false
            // value hides the title row at the end.
            Boolean hasNPhase = false;
            int title_index = 0;

            LinearLayout titleLayout = null;
            for (int i = 0; i < ((ViewGroup)holder.view).getChildCount(); i ++) {
                LinearLayout layout = (LinearLayout) ((ViewGroup)holder.view).getChildAt(i);

                // Without a record nothing is filled; in edit mode each row is hidden, otherwise
                // rows keep whatever state they had.
                if (realData_rcd == null) {
                    if (is_edit != null && is_edit) {
                        layout.setVisibility(View.GONE);
                    }
                    continue;
                } else {
                    layout.setVisibility(View.VISIBLE);
                }

                for (int j = 0; j < layout.getChildCount(); j++) {
                    LinearLayout childLayout = (LinearLayout) layout.getChildAt(j);

                    Object tag = childLayout.getTag();

                    if (tag == null) continue;

                    int count = childLayout.getChildCount();

                    // Title cells are not filled. They are counted so the phase index below skips
                    // them, and the last one seen is kept as titleLayout.
                    if (tag.toString().contains("_title")) {
                        title_index ++;
                        titleLayout = childLayout;
                        continue;
                    }

                    // The phase key is the tag text before its first underscore, so a tag
                    // "B_value" belongs to phase "B".
                    String c_phase = tag.toString().substring(0, tag.toString().indexOf("_"));
                    Boolean isShow = phase_show_map.get(c_phase);
                    // In edit mode a phase with no entry or a false entry in the show map is
                    // hidden.
                    if (is_edit != null && is_edit && (isShow == null || !isShow)) {
                        childLayout.setVisibility(View.GONE);
                        continue;
                    } else {
                        childLayout.setVisibility(View.VISIBLE);
                    }

                    String tblField = "";
                    String fieldSuffix = null;
                    Object fieldFilter = null;
                    String fillContent = "";
                    if (phase_arr != null) {
                        // Subtracting the titles counted so far maps the cell to its phase: a row
                        // with a title at j 0 and cells at j 1 and 2 reads phase_arr[0] and
                        // phase_arr[1].
                        LinkedTreeMap linkedTreeMap = (LinkedTreeMap) channel_self.get(phase_arr[j - title_index]);
                        if (linkedTreeMap != null) {
                            tblField = (String) linkedTreeMap.get("tblField");
                            fieldSuffix = (String) linkedTreeMap.get("fieldSuffix");
                            fieldFilter = linkedTreeMap.get("fieldFilter");
                            if (linkedTreeMap.containsKey("fillContent")) {
                                fillContent = (String) linkedTreeMap.get("fillContent");
                            }
                        }
                    }

                    for (int j2 = 0; j2 < count; j2++) {
                        Object filedTag = childLayout.getChildAt(j2).getTag();

                        if (filedTag == null) continue;
                        // tags[0] picks the value kind and tags[1], when present, is the scale
                        // factor.
                        String[] tags = filedTag.toString().split("[|]");

                        TextView tvContent = (TextView) childLayout.getChildAt(j2);

                        // fieldFilter 的第 j2 位为 0 时显示填充内容，否则显示实际数据
                        if (phase_arr == null || phase_arr.length <= i || fieldFilter == null || !(fieldFilter instanceof Double) || ((((int) ((double) fieldFilter)) >> j2 & 1) == 1)) {
                            // Real data is shown when the fieldFilter bit for this view index is
                            // 1; for example fieldFilter 5.0 is binary 101, so views 0 and 2 get
                            // data and view 1 gets fillContent.
                            switch (tags[0]) {
                                case "alias":
                                    // Only the first suffix is normally tried, since both outcomes
                                    // end in break; a later suffix is tried only when reflection
                                    // throws for the earlier one.
                                    for (String s : fieldSuffix.split("[|]")) {
                                        try {
                                            // Only the first phaseExist value read is kept,
                                            // because a true result stops later reads.
                                            if (!hasNPhase) {
                                                Field fPhaseExist = realData_rcd.getClass().getDeclaredField("phaseExist" + s);
                                                fPhaseExist.setAccessible(true);
                                                hasNPhase = (Boolean) fPhaseExist.get(realData_rcd);
                                            }

                                            Field fPhaseName = realData_rcd.getClass().getDeclaredField("phaseName" + s);
                                            fPhaseName.setAccessible(true);
                                            String phaseName = (String) fPhaseName.get(realData_rcd);
                                            if (phaseName != null) {
                                                tvContent.setText(phaseName);
                                                break;
                                            }
                                            // A missing phase name hides the alias cell only
                                            // outside edit mode.
                                            if (is_edit == null || !is_edit) {
                                                tvContent.setVisibility(View.GONE);
                                            }
                                            break;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    break;
                                case "temperature":
                                    if (realData_rcd != null && realData_rcd.getTemperature_1() != null && realData_rcd.getTemperature_2() != null) {
                                        // Both temperatures are scaled by the tag factor; with tag
                                        // "temperature|0.1" and a raw value of 253 the text is Ⅰ:
                                        // followed by 253 × 0.1 in the pattern Tools gives for
                                        // "0.1".
                                        tvContent.setText("Ⅰ:" + new DecimalFormat(Tools.getDecimalPattern(tags[1])).format(realData_rcd.getTemperature_1() * Float.valueOf(tags[1])) +
                                                "\nⅡ:" + new DecimalFormat(Tools.getDecimalPattern(tags[1])).format(realData_rcd.getTemperature_2() * Float.valueOf(tags[1])));
                                    }
                                    break;
                                case "timeStamp":
                                    if (realData_rcd != null && realData_rcd.getRealData_timestamp() != null) {
                                        // yy-MM-dd HH:mm:ss in the device's default time zone,
                                        // from the epoch milliseconds in the record.
                                        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                                        tvContent.setText(format.format(new Date(realData_rcd.getRealData_timestamp())));
                                    }
                                    break;
                                case "residual_current":
                                    if (realData_rcd.getResidual_current() != null) {
                                        tvContent.setText(realData_rcd.getResidual_current() + "");
                                    }
                                    break;
                                case "chver":
                                    tvContent.setText(qrInfo.getChver());
                                    break;
                                default:
                                    if (realData_rcd != null) {
                                        Object value = null;
                                        if (fieldSuffix != null) {
                                            // The first suffix that yields a non-null value wins:
                                            // with fieldSuffix "A|B" and tag "voltage|1", voltageA
                                            // is read and voltageB only if voltageA is null.
                                            for (String suffix : fieldSuffix.split("[|]")) {
                                                value = Tools.getFieldValue(realData_rcd, tags[0] + suffix);
                                                if (value == null) continue;
                                                break;
                                            }
                                        } else {
                                            value = Tools.getFieldValue(realData_rcd, tags[0]);
                                        }

                                        if (value != null) {
                                            // The value goes through its string form to a Float
                                            // and is multiplied by the scale; a value that is not
                                            // numeric throws NumberFormatException here.
                                            String content = new DecimalFormat(Tools.getDecimalPattern(tags[1])).format(Float.valueOf(value.toString()) * Float.valueOf(tags[1]));
                                            tvContent.setText(content);
                                        }
                                    }
                                    break;
                            }
                        } else {
                            tvContent.setText(fillContent);
                        }
                    }
                }
            }

            if (titleLayout != null) {
                // 不是编辑模式时，只需要隐藏子标题中的别名栏目
                if (is_edit == null || !is_edit) {
                    for (int i = 0; i < titleLayout.getChildCount(); i ++) {
                        Object tag = titleLayout.getChildAt(i).getTag();
                        if (tag == null) continue;
                        if ("alias".equals(tag.toString())) {
                            titleLayout.getChildAt(i).setVisibility(View.GONE);
                            break;
                        }
                    }
                    return;
                }

                // 否则，若分相不存在，隐藏整个子标题所在的行
                if (!hasNPhase) {
                    titleLayout.setVisibility(View.GONE);
                }
            }

            return;
        }

        // Route mode: the bean at this position, after setRouteBeans has sorted the list by
        // channel.
        SubRouteBean bean = routeBeans.get(position);

        Boolean nPhase = bean.getB_nPhase();
        for (int i = 0; i < ((ViewGroup)holder.view).getChildCount(); i ++) {
            LinearLayout layout = (LinearLayout) ((ViewGroup)holder.view).getChildAt(i);

            for (int j = 0; j < layout.getChildCount(); j++) {
                LinearLayout childLayout = (LinearLayout) layout.getChildAt(j);
                String tag = childLayout.getTag().toString();

                // N-phase beans show only non-L_ cells and other beans only non-N_ cells, so one
                // layout serves both kinds.
                if (nPhase != null && nPhase) {
                    if (NTitleList != null && NTitleList.size() > 0) {
                        // An N-phase item with N titles resets the flag, so the next L-phase item
                        // shows its L_title again.
                        bHideSubTitle = false;
                    }

                    if (tag.contains("L_")) {
                        childLayout.setVisibility(View.GONE);
                    } else {
                        childLayout.setVisibility(View.VISIBLE);

                        if (tag != null && tag.contains("_value")) {
                            fillValue(bean, childLayout);
                        }
                    }
                } else {
                    if (tag.contains("N_")) {
                        childLayout.setVisibility(View.GONE);
                    } else {
                        childLayout.setVisibility(View.VISIBLE);

                        if (tag != null && tag.contains("_value")) {
                            fillValue(bean, childLayout);
                        }

                        // The first L-phase bind shows its title and sets the flag, and later ones
                        // hide theirs; which item keeps it depends on bind order, since the flag
                        // lives on the adapter.
                        if ("L_title".equals(tag)) {
                            if (bHideSubTitle) {
                                childLayout.setVisibility(View.GONE);
                            } else {
                                bHideSubTitle = true;
                            }
                        }
                    }
                }
            }
        }

        System.out.println("分：onBindViewHolder: " + routeBeans.get(position).getCh() + ", " + routeBeans.get(position).getName() + ", " + routeBeans.get(position));
    }

    /**
     * Writes each tagged text view of a cell from the bean's fields, read by reflection. Views
     * without a tag are skipped, and a field that cannot be read leaves the view's text as it was.
     */
    private <T> void fillValue(T lparam, LinearLayout childLayout) {
        for (int k = 0; k < childLayout.getChildCount(); k++) {
            Object filedTag = childLayout.getChildAt(k).getTag();
            if (filedTag == null) continue;

            String[] str = ((String) filedTag).split("[|]");

            switch (str[0]) {
                case "temperature":
                    StringBuilder tem_builder = new StringBuilder();

                    // Each of up to four temperature channels is added only when its field is
                    // non-null, each on its own line with a Roman numeral label; the casts expect
                    // Integer values.
                    Integer tem_1 = (Integer) Tools.getFieldValue(lparam, "temperature_1");
                    if (tem_1 != null) {
                        tem_builder.append("Ⅰ:" + new DecimalFormat(Tools.getDecimalPattern(str[1])).format(tem_1 * Float.valueOf(str[1])));
                    }

                    Integer tem_2 = (Integer) Tools.getFieldValue(lparam, "temperature_2");
                    if (tem_2 != null) {
                        tem_builder.append("\nⅡ:" + new DecimalFormat(Tools.getDecimalPattern(str[1])).format(tem_2 * Float.valueOf(str[1])));
                    }

                    Integer tem_3 = (Integer) Tools.getFieldValue(lparam, "temperature_3");
                    if (tem_3 != null) {
                        tem_builder.append("\nⅢ:" + new DecimalFormat(Tools.getDecimalPattern(str[1])).format(tem_3 * Float.valueOf(str[1])));
                    }

                    Integer tem_4 = (Integer) Tools.getFieldValue(lparam, "temperature_4");
                    if (tem_4 != null) {
                        tem_builder.append("\nⅣ:" + new DecimalFormat(Tools.getDecimalPattern(str[1])).format(tem_4 * Float.valueOf(str[1])));
                    }

                    ((TextView) childLayout.getChildAt(k)).setText(tem_builder.toString());
                    break;
                case "alias":
                    if (childLayout.getChildAt(k) instanceof TextView) {
                        String alias = "-";
                        try {
                            // deviceName is tried first and the name field is the fallback; if
                            // neither can be read the text is "-".
                            Field fDeviceName = lparam.getClass().getDeclaredField("deviceName");
                            fDeviceName.setAccessible(true);
                            alias = (String) fDeviceName.get(lparam);
                        } catch (Exception e) {
                            try {
                                Field fDeviceName = lparam.getClass().getDeclaredField("name");
                                fDeviceName.setAccessible(true);
                                alias = (String) fDeviceName.get(lparam);
                            } catch (Exception e2) {
                                e.printStackTrace();
                            }
                        }

                        ((TextView) childLayout.getChildAt(k)).setText(alias);
                    } else {
                        Log.e(getClass().getSimpleName(), "别名：" + childLayout.getChildAt(k).getClass().getSimpleName());
                    }
                    break;
                case "route":
                    try {
                        // Every failure in this case, including a missing config key, a missing ch
                        // field, or phaseList not set through setPhaseList, is caught and leaves
                        // the text unchanged.
                        String[] base_chs = this.channel_route.get("phase").toString().split("[|]");

                        int base_ch = Integer.valueOf(this.channel_route.get("base_ch").toString());

                        // Defaults to 0 when the config has no base_coil_num.
                        int base_coil_num = this.channel_route.get("base_coil_num") == null ? 0 : Integer.valueOf(this.channel_route.get("base_coil_num").toString());

                        Field fCh = lparam.getClass().getDeclaredField("ch");
                        fCh.setAccessible(true);
                        // offset is the bean's channel counted from base_ch; for example ch 12
                        // with base_ch 10 gives 2.
                        int offset = (int) fCh.get(lparam) - base_ch;

                        // With a single phase the label is offset + base_coil_num + 1 (ch 12,
                        // base_ch 10, coil 0 gives "3"), and continue skips the grey text color.
                        if (base_chs.length == 1) {
                            View view2 = childLayout.getChildAt(k);
                            System.out.println(view2.getClass().getSimpleName() + ": " + view2.getTag());
                            ((TextView) childLayout.getChildAt(k)).setText((offset + base_coil_num + 1) + "");
                            continue;
                        }

                        // With n phases, channels come in groups of n, and position 0 of each
                        // group is labelled 总.
                        int mod = offset % base_chs.length;

                        if (mod == 0) {
                            ((TextView) childLayout.getChildAt(k)).setText("总");
                        } else {
                            int base = offset / base_chs.length;

                            // For n = 4 and offset 6, mod is 2 and base is 1: with "N" in
                            // phaseList the label is 4 + 2 − 1 = 5, without it 4 + 2 + 1 = 7, each
                            // plus base_coil_num.
                            int ch_index = (base * base_chs.length + mod) - (phaseList.contains("N") ? base : -1);

                            ((TextView) childLayout.getChildAt(k)).setText((ch_index + base_coil_num) + "");
                        }

                        ((TextView) childLayout.getChildAt(k)).setTextColor(Color.parseColor("#55000000"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // getDeclaredFields covers only fields declared on the bean's own class, not
                    // inherited ones.
                    Field[] fields = lparam.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if (field.getName().equals(str[0])) {
                            try {
                                field.setAccessible(true);
                                StringBuilder builder = new StringBuilder();

                                Object obj = field.get(lparam);

                                if (obj != null) {
                                    // With a scale, Integer values are multiplied and formatted,
                                    // while String values are shown as they are.
                                    if (str.length > 1) {
                                        if (obj instanceof Integer) {
                                            builder.append(new DecimalFormat(Tools.getDecimalPattern(str[1])).format(Double.valueOf(obj + "") * Double.valueOf(str[1])));
                                        } else if (obj instanceof String) {
                                            builder.append(obj.toString());
                                        } else {
                                            Log.e(getClass().getSimpleName(), "请添加数据类型的处理：" + field.getName() + ", " + obj.getClass().getSimpleName());
                                            // This break leaves the field loop, so a value of any
                                            // other type leaves the text unchanged.
                                            break;
                                        }
                                    } else {
                                        // Without a scale, a Long timeStamp is formatted as a date
                                        // and any other value is shown as its string form.
                                        if ("timeStamp".equals(str[0])) {
                                            if (obj instanceof Long) {
                                                SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                                                builder.append(format.format(new Date((Long) obj)));
                                            } else {
                                                Log.e(getClass().getSimpleName(), "请添加时间戳类型的处理：" + obj.getClass().getSimpleName());
                                            }
                                        } else {
                                            builder.append(obj);
                                        }
                                    }

                                    // The unit lookup needs the activity; without it the value is
                                    // shown with no unit.
                                    if (mActivity == null) {
                                        Log.e(getClass().getSimpleName(), "mActivity不能为空，请调用setActivity()");
                                    } else if (mActivity.getResources().getInteger(R.integer.unified_unit) == 0) {
                                        // When the unified_unit resource is 0, the unit of the
                                        // first PropertyInfo matching this field name is appended,
                                        // and a null unit adds nothing.
                                        List<PropertyInfo> propertyInfo = ((JtdlApplication) mActivity.getApplication()).mMainActivity.getPropertyInfoByRelatedFlag(str[0]);
                                        if (propertyInfo != null && propertyInfo.size() > 0) {
                                            String unit = "";
                                            if (propertyInfo.get(0).getUnit() != null) {
                                                unit = propertyInfo.get(0).getUnit();
                                            }

                                            builder.append(unit);
                                        }
                                    }

                                    ((TextView) childLayout.getChildAt(k)).setText(builder.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    System.out.println("填充值：" + filedTag);
                    break;
            }
        }
    }



    @Override
    public int getItemCount() {
        // Self mode always shows one item; route mode shows one item per bean, or none before
        // setRouteBeans has supplied a list.
        if ("self".equals(type)) return 1;
        return routeBeans == null ? 0 : routeBeans.size();
    }
}
