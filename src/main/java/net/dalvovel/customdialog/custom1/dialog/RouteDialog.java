/*
 * Shows a bottom dialog with a wheel of channels from one route group, where the user adds a name
 * for a channel, renames it, or deletes it. init turns the route map, the single-position map and
 * the name and alias tables into mChannelInfoMap, a map from channel to its numbered Items. The
 * wheel lists every Item name in channel order and then insertion order, and the selection
 * listener and the done button walk the same order to turn a wheel index back into a channel and
 * Item. The constructor stores its inputs in a Bundle, and restoreArguments rebuilds the state
 * from it when the fragment came from the no-arg constructor, so createDialog and createView call
 * it before reading bDelete. Results go to the ActionListener through onAddRoute, onUpdateRoute,
 * onDeleteRoute, onError or onCancelClick.
 */
package net.dalvovel.customdialog.custom1.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.dalvovel.customdialog.R;
import net.dalvovel.customdialog.custom1.view.BottomViewDialog;

/**
 * @Description：更新分路通道名称 或新增分路并命名 或为分路对应通道删除
 */
public class RouteDialog extends BaseDialogFragment{
   /**
    * Set by newInstance to the fragment it last built.
    */
   public static RouteDialog instance;
   /**
    * Set only by createDialog; the click handlers check it against view to know where the views
    * live.
    */
   BottomViewDialog dialog;
   Map mSelfChannel,mRouteChannel; //单个灯位通道相位信息；分路灯位通道相位信息
   TreeMap<Integer, TreeMap<Integer, String>> subRouteNames;//分路与子特征灯位对应的子特征名称信息
    /**
     * Keys of the inner map are 0, 1, 2 in insertion order, because each Item is put under the
     * map's current size.
     */
    TreeMap<Integer,TreeMap<Integer,Item>> mChannelInfoMap; //集合该分路的子特征通道信息，且每个通道剔除分路特征相同的子特征信息

    /**
     * Stays null when wheelViewInitial returns early or the layout has no wheel; the done button
     * then reports error -1.
     */
    WheelView wheelView; //选择通道
   /**
    * Set only by createView.
    */
   View view;
/**
 * Besides the mode, a non-null value tells restoreArguments that init has already run.
 */
Boolean bDelete;//是否删除分路
    /**
     * Stays null unless the route phase string contains "N".
     */
    Boolean bEditN; //N通道是否可编辑
    /**
     * Index of the first phase segment that is exactly "N", or null when there is none.
     */
    Integer indexN; //N通道在分路中的位置
    /**
     * The route phase string split on '|'; its length is the number of channels in one group.
     */
    String[] phaseSplit;

    int base_ch;
    /**
     * Exclusive upper bound of the route's channels.
     */
    Integer  maxChannelNum;//最大通道

    /**
     * Keeps the built fragment in the static instance field before returning it.
     */
    public static RouteDialog newInstance(int type, boolean delete,TreeMap<Integer, TreeMap<Integer, String>> subRouteNames,TreeMap<Integer, TreeMap<Integer, String>> subAliases, Map mSelfChannel,Map mRouteChannel, ActionListener actionListener) {
        final RouteDialog fragment = new RouteDialog(type, delete, subRouteNames,subAliases,mSelfChannel,mRouteChannel, actionListener);
        instance = fragment;
        return fragment;
    }
    /**
     * Used by the framework when it recreates the fragment; the dialog is then built again from
     * the arguments Bundle. The listener is not kept.
     */
    public RouteDialog() {
    }
    /**
     * Saves every input to the arguments Bundle so that a recreated fragment can run init again,
     * and also runs init now.
     */
    private RouteDialog(int type ,boolean delete ,TreeMap<Integer, TreeMap<Integer, String>> subSpecNameMap, TreeMap<Integer, TreeMap<Integer, String>> subAliases, Map self, Map route, ActionListener actionListener) {
        this.actionListener = actionListener;
        final Bundle args = new Bundle();
        args.putInt("type" ,type);
        args.putBoolean("delete", delete);
        args.putSerializable("subRouteNames", subSpecNameMap);
        args.putSerializable("subAliases", subAliases);
        args.putSerializable("self", (Serializable) self);
        args.putSerializable("route", (Serializable) route);
        setArguments(args);
        init(delete, subSpecNameMap, subAliases, self, route);
    }
    @SuppressWarnings("unchecked")
    private void restoreArguments() {
        // Runs init at most once: not when the constructor already set bDelete, and not when there
        // are no arguments.
        Bundle args = getArguments();
        if (bDelete != null || args == null)
            return;
        init(args.getBoolean("delete"), (TreeMap<Integer, TreeMap<Integer, String>>) args.getSerializable("subRouteNames"),
                (TreeMap<Integer, TreeMap<Integer, String>>) args.getSerializable("subAliases"),
                (Map) args.getSerializable("self"), (Map) args.getSerializable("route"));
    }
    private void init(boolean delete ,TreeMap<Integer, TreeMap<Integer, String>> subSpecNameMap, TreeMap<Integer, TreeMap<Integer, String>> subAliases, Map self, Map route) {
        this.bDelete = delete;
        this.subRouteNames = subSpecNameMap;
        this.mSelfChannel = self;
        this.mRouteChannel = route;

        // Reset first, so that a phase without "N" leaves both null.
        bEditN  = null;
        indexN = null;
        String phase = (String) route.get("phase");
        // The regex "[|]" matches a literal pipe; a bare "|" would be read as alternation.
        phaseSplit = phase.split("[|]");
        if (phase.contains("N")){
            bEditN = (Boolean) route.get("editN");
            // 找出 N 的位置
            for (int i = 0; i < phaseSplit.length; i++) {
                if ("N".equals(phaseSplit[i])){
                    indexN = i;
                    break;
                }
            }

        }

        //分路的基通道和总通道
        base_ch =  Integer.valueOf(route.get("base_ch").toString());
        int channelCnt = Integer.valueOf(route.get("count").toString());

            // Example: base_ch 10, phase "R|G|B" and count 2 give 10 + 3 * 2 = 16, so channels 10
            // to 15 are scanned.
            maxChannelNum = base_ch + phaseSplit.length * channelCnt;

        //找出单个灯位通道所包含的子特征通道
        mChannelInfoMap = new TreeMap<>();
        // This first pass adds the single position's own channels, tagged with their phase, before
        // the route's range scan.
        Boolean editing = (Boolean) mSelfChannel.get("edit");

            //减去已经重名的子特征通道（且满足相位一致）
            if (editing != null && editing && mSelfChannel.containsKey("phase")) {
                String[] phaseSelfSplit = ((String) mSelfChannel.get("phase")).split("[|]");
                for (int i = 0; i < phaseSelfSplit.length; i++) {
                    Map selfPhaseMap = (Map) mSelfChannel.get(phaseSelfSplit[i]);
                    if (selfPhaseMap == null) continue;

                    // The "ch" value has to be a numeric String, or the cast or valueOf throws.
                    Integer selfCh = Integer.valueOf((String) selfPhaseMap.get("ch"));
                    if (selfCh != null && subAliases != null && subAliases.containsKey(selfCh)) { //该单灯位已配置该通道，且属于在该分路范围内
                        TreeMap<Integer, Item> selfInfo = mChannelInfoMap.get(selfCh);//处理旧的子特征信息
                        if (selfInfo == null) {
                            selfInfo = new TreeMap<>();
                            mChannelInfoMap.put(selfCh, selfInfo);
                        }
                        // Name and alias are read at the self phase index i, so the inner maps are
                        // expected to have keys matching phase positions.
                        Item selfItem = new Item(subRouteNames.get(selfCh).get(i), subAliases.get(selfCh).get(i),phaseSelfSplit[i]);
                        //已经存在的不再重复添加
                        if (!selfInfo.containsValue(selfItem)) {
                            selfInfo.put(selfInfo.size(), selfItem);
                        }
                    } else {//这个子特征未配置过
                        //非删除的可能性
                        if (!bDelete) {
                            // The Item built here uses index i, not j, so every pass builds the
                            // same Item, and the containsValue check keeps at most one copy.
                            for (int j = 0; j < subRouteNames.get(selfCh).keySet().size(); j++) {

                                TreeMap<Integer, Item> selfInfo = mChannelInfoMap.get(selfCh);
                                if (selfInfo == null) {
                                    selfInfo = new TreeMap<>();
                                    mChannelInfoMap.put(selfCh, selfInfo);
                                }
                                //已经存在的不再重复添加
                                if (!selfInfo.containsValue(new Item( subRouteNames.get(selfCh).get(i),null, phaseSelfSplit[i]))) {
                                    selfInfo.put(selfInfo.size(), new Item(subRouteNames.get(selfCh).get(i),null, phaseSelfSplit[i]));
                                }
                            }
                        }
                    }
                }
            }

        // Second pass over every channel of the route; a channel already added in the first pass
        // gets these phase-less Items appended after its own.
        for (Integer channel = base_ch; channel < maxChannelNum; channel++) {

                //存在于子特征集合中
                if (subRouteNames.containsKey(channel)) {
                    if (subAliases != null && subAliases.containsKey(channel)) {
                        // get(j) for j from 0 to size-1 assumes the inner name and alias maps are
                        // keyed densely from 0.
                        for (int j = 0; j < subRouteNames.get(channel).keySet().size(); j++) {
                            TreeMap<Integer, Item> existInfo = mChannelInfoMap.get(channel);
                            if (existInfo == null) {
                                existInfo = new TreeMap<>();
                                mChannelInfoMap.put(channel, existInfo);
                            }
                            existInfo.put(existInfo.size(), new Item(subRouteNames.get(channel).get(j), subAliases.get(channel).get(j), null));
                        }
                    } else {

                        // In delete mode, channels with no alias are left out, so only named
                        // channels can be picked for deletion.
                        if (!bDelete) {
                            //非删除状态下，进入的
                            for (int j = 0; j < subRouteNames.get(channel).keySet().size(); j++) {

                                //alias还未配置过
                                TreeMap<Integer, Item> existInfo = mChannelInfoMap.get(channel);
                                if (existInfo == null) {
                                    existInfo = new TreeMap<>();
                                    mChannelInfoMap.put(channel, existInfo);
                                }
                                existInfo.put(existInfo.size(), new Item(subRouteNames.get(channel).get(j), null, null));
                            }
                        }
                    }
                }
            }
    }
    /**
     * Reverse lookup: returns the key of the first entry whose value equals channel, or null when
     * none matches.
     */
    private String getNameByCh(Map<String, Integer> specName, Integer channel) {

            for (Map.Entry<String, Integer> entry : specName.entrySet()) {
                if (entry.getValue().intValue() == channel.intValue()) {
                    return entry.getKey();
                }
            }

        return null;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        // Must come before bDelete is read, because a recreated fragment has not run init yet.
        restoreArguments();
        dialog = new BottomViewDialog(getActivity()); //设置从底部大小弹出

        if (!bDelete) {
            dialog.setContentView(R.layout.dialog_channel_add_update);
        } else {
            dialog.setContentView(R.layout.dialog_channel_delete);
        }
        // done and cancel are looked up in whichever layout was chosen above; a missing one just
        // gets no listener.
        attachActions(dialog.findViewById(R.id.done), dialog.findViewById(R.id.cancel));
        wheelViewInitial(dialog);
        return dialog;
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        restoreArguments();
        if (!bDelete) {
            view = inflater.inflate(R.layout.dialog_channel_add_update, container, false);
        } else {
            view = inflater.inflate(R.layout.dialog_channel_delete, container, false);
        }
        attachActions(view.findViewById(R.id.done), view.findViewById(R.id.cancel));
        wheelViewInitial(view);

        return view;
    }
    @Override
    protected void attachActions(View positive, View negative) {
        if (negative != null) {
            // Without a listener, cancel only dismisses; with one, dismissing is left to the
            // listener.
            negative.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onCancelClick(RouteDialog.this);
                } else {
                    dismiss();
                }
            });
        }
        if (positive != null) {
            positive.setOnClickListener(v -> {
                // With no listener, the done button does nothing, not even dismiss.
                if (actionListener != null) {

                    if (wheelView == null) {
                        actionListener.onError(-1, "无法获取通道编号");
                        return;
                    }

                    EditText etName = null;
                    if (dialog != null) {
                        etName = dialog.findViewById(R.id.et_channelName);
                    } else if (view != null) {
                        etName = view.findViewById(R.id.et_channelName);
                    }
                    if (etName == null) {
                        actionListener.onError(-2, "通道名称无法输入");
                        return;
                    }
                    int index = 0;
                    Integer channel = null;
                    Item item = null;

                    // Walks Items in the same flattened order the wheel list was built in. The
                    // break ends only the inner loop, but later Items never match because index
                    // has already passed currentItem.
                    int currentItem = wheelView.getCurrentItem();
                        for (Integer channel_t : mChannelInfoMap.keySet()) {
                            for (Item item_t : mChannelInfoMap.get(channel_t).values()) {
                                if (index++ != currentItem) continue;

                                    channel = channel_t;
                                item = item_t;
                                break;
                            }
                        }

                    // An empty map leaves item null; the dialog then stays open and no callback
                    // fires.
                    if (item == null) return;
                    if (!bDelete) {
                        if (etName.getText().toString().trim().isEmpty()) {
                            actionListener.onError(-3, "请输入通道名称");
                            return;
                        }
                        //新增分路特征通道别名

                            //新增需要相位值
                            if (item.alias == null) {
                                // An Item with no alias means the channel has no name yet, so this
                                // is an add, and it passes the group's N channel when getNCh can
                                // work it out.
                                Integer nChannel = getNCh(channel);
                                actionListener.onAddRoute(channel, etName.getText().toString().trim(), nChannel,item.phase);
                            } else if (item.alias.equals(etName.getText().toString().trim())) {
                                // No return follows, so the dialog is still dismissed after this
                                // error.
                                actionListener.onError(0, "没有修改，无需更新");
                            } else {
                                actionListener.onUpdateRoute(channel, etName.getText().toString().trim(),item.phase);
                            }


                    } else { //删除分路特征通道别名

                        Integer nChannel = getNCh(channel);
                            // When N is editable, only one of the two is deleted: the chosen
                            // channel if it is not N, or the N channel alone if it is.
                            if (bEditN != null && bEditN && nChannel != null) {
                                if (channel.intValue() != nChannel.intValue()) {
                                    nChannel = null;
                                } else {
                                    channel = null;
                                }
                            } else {



                                // Otherwise N is deleted along with the channel only when it is
                                // the last named channel in its group. Example: phase "N|R|G",
                                // nChannel 10, nEnd 13: if channels 11 and 12 are both in the map,
                                // count is 2 and N is kept; if only 11 is, count is 1 and N goes
                                // too.
                                if (nChannel != null && mChannelInfoMap.size() > 1) {
                                    int nEnd = nChannel + phaseSplit.length;
                                    int count = 0;

                                        for (Integer nc : mChannelInfoMap.keySet()) {
                                            if (nc > nChannel && nc < nEnd) {
                                                count++;
                                            }
                                        }


                                    if (count > 1) {
                                        nChannel = null;
                                    }
                                }


                            }

                        actionListener.onDeleteRoute(channel, nChannel,item.phase);
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * 判断通道是否为分路中的N通道
     * @param channel
     * @return
     */
    private boolean isNChannel(int channel, int startCh, String[] phaseSplit,Integer indexN) {

            // Subtracting length times the truncated quotient leaves the remainder. Example:
            // startCh 10, length 3, channel 16 gives offset 6, then 6 - 3*2 = 0, which matches
            // indexN 0. A null indexN throws when unboxed.
            int offset = channel - startCh;
            offset -= phaseSplit.length * (offset / phaseSplit.length);
            if (offset % phaseSplit.length == indexN) return true;

        return false;
    }

    /**
     * 计算通道所在分路组对应的N通道
     * @param channel
     * @return
     */
    private Integer getNCh(int channel) {
        // Handles only an N in the first or last position of the phase; any other position returns
        // null.
        if (indexN == null) return null;

        // Example: base_ch 10, phase "R|G|N", channel 14 gives offset 1, and the N channel is 14 +
        // 3 - 1 - 1 = 15. With "N|R|G" the result is 14 - 1 = 13.
        int offset = (channel - base_ch) % phaseSplit.length;
        if (indexN == 0) {
            return channel - offset;
        } else if (indexN == phaseSplit.length - 1) {
            return channel + phaseSplit.length - 1 - offset;
        }
        return null;
    }
    private void wheelViewInitial(Object object){
        // With no range, the wheel stays unset, so a later done click reports error -1.
        if(maxChannelNum == null || maxChannelNum == 0){
            System.out.println("通道个数不能为空。。。");
           return;
        }

        EditText etName = null;
        TextView tvTitle = null;
        // Takes either the inflated View from createView or the Dialog from createDialog and looks
        // up the same three ids in it.
        if (object instanceof View) {
            View v_t = (View) object;
            wheelView = v_t.findViewById(R.id.wheelView);
            etName = v_t.findViewById(R.id.et_channelName);
            tvTitle = v_t.findViewById(R.id.tv_title);
        } else if (object instanceof Dialog) {
            Dialog d_t = (Dialog) object;
            wheelView = d_t.findViewById(R.id.wheelView);
            etName = d_t.findViewById(R.id.et_channelName);
            tvTitle = d_t.findViewById(R.id.tv_title);
        }

        if (wheelView != null) {
            wheelView.setCyclic(false); //数据线性，滚动到头尾不会跳跃循环
            wheelView.setTextSize(12);
            wheelView.setLineSpacingMultiplier(2F);
            wheelView.setDividerType(WheelView.DividerType.CIRCLE);

            // The order of this list is what links a wheel index to an Item in the click and
            // selection handlers.
            List list = new ArrayList();

                for (Integer ch1 : mChannelInfoMap.keySet()) {
                    for (Item i : mChannelInfoMap.get(ch1).values()) {
                        list.add(i.name);
                    }
                }
            wheelView.setAdapter(new ArrayWheelAdapter(list));
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    //显示 通道名称
                    EditText etName = null;
                    TextView tvTitle = null;

                    // Looks in view before dialog, the reverse of the done handler.
                    if (view != null) {
                        etName = view.findViewById(R.id.et_channelName);
                        tvTitle = view.findViewById(R.id.tv_title);
                    } else if (dialog != null) {
                        etName = dialog.findViewById(R.id.et_channelName);
                        tvTitle = dialog.findViewById(R.id.tv_title);
                    }
                    if (etName == null) return;
                    int i = 0;

                        for (TreeMap<Integer, Item> map : mChannelInfoMap.values()) {
                            for (Item item : map.values()) {
                                // There is no break; later Items are skipped because i has already
                                // passed index.
                                if (i++ != index) continue;
                                etName.setText(item.alias);
                                if (tvTitle != null) {
                                    // In delete mode the title is left unchanged.
                                    if (!bDelete) //非删除状态才显示标题
                                        if (item.alias == null) {
                                            tvTitle.setText("添加分路");
                                        } else {
                                            tvTitle.setText("更新分路");
                                        }
                                }
                            }
                        }


                }

            });

        }
        // Fills the name field from the lowest channel's first Item, key 0, so the form matches
        // the wheel's first entry before any scroll.
        if (etName == null) return;
       for(Integer channel : mChannelInfoMap.keySet()){
             TreeMap<Integer,Item> itemTreeMap = mChannelInfoMap.get(channel);
           if (!bDelete) {
               if (itemTreeMap.get(0).alias == null) {
                   // tvTitle is used without a null check, unlike in the selection listener.
                   tvTitle.setText("添加分路");
               } else {
                   tvTitle.setText("更新分路");
               }
           }

           etName.setText(itemTreeMap.get(0).alias);
          break;

       }

    }

    /**
     * One wheel entry: the name shown, the current alias (null when none yet) and the phase (null
     * for Items added by the range scan).
     */
    public class Item{
        String name;
        String alias;
        String phase;

        public Item(String name, String alias, String phase) {
            this.name = name;
            this.alias = alias;
            this.phase = phase;
        }

        /**
         * All three fields take part, so Items that differ only in phase are distinct for the
         * containsValue checks in init.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Item item = (Item) o;
            return Objects.equals(name, item.name) && Objects.equals(alias, item.alias) && Objects.equals(phase, item.phase);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, alias, phase);
        }
    }
}
