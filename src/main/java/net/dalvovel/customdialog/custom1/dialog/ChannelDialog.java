/*
 * Bottom-sheet picker that lets the user add, rename or delete one numbered channel. The factory
 * builds a sorted map from channel number to name and stores it, with the mode, in the arguments
 * Bundle. createDialog or createView restores these, inflates the add/update or delete layout,
 * fills a wheel with channel labels and wires the buttons. Moving the wheel loads the chosen
 * channel's name and title. Done maps the wheel position back to a channel key and makes one
 * listener call: an add, update or delete callback, or onError.
 */
package net.dalvovel.customdialog.custom1.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.dalvovel.customdialog.R;
import net.dalvovel.customdialog.custom1.view.BottomViewDialog;

public class ChannelDialog extends BaseDialogFragment {
    /**
     * Default count, replaced by a non-null constructor argument; it also bounds the key range to
     * 1..channelNum.
     */
    Integer channelNum = 6;
    /**
     * The label for key k is channelName[k - 1], so keys must lie within 1..6 for the label lookup
     * to succeed.
     */
    final String[] channelName = {"通道1", "通道2", "通道3", "通道4", "通道5", "通道6"};
    BottomViewDialog dialog;
    /**
     * Boxed so that null means "not yet set"; restoreArguments uses this to tell a
     * constructor-built instance from one the framework recreated.
     */
    Boolean bDelete;
    /**
     * Sorted by channel number, so wheel position i always stands for the i-th smallest key.
     */
    TreeMap<Integer, String> channelInfoMap;
    WheelView wheelView;
    View view;
    /**
     * Holds the most recent instance built by newInstance; each call overwrites it.
     */
    public static ChannelDialog instance;
    /**
     * Used by the framework when it recreates the fragment; state is then read back from the
     * arguments Bundle.
     */
    public ChannelDialog() {
    }
    /**
     * Arguments and state are set in the constructor and also kept in the arguments Bundle, so
     * they survive a fragment recreation; the listener does not.
     */
    private ChannelDialog(int index, boolean delete, Integer channelNum,
                          TreeMap<Integer, String> channelInfoMap, ActionListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        setArguments(bundle);
        bDelete = delete;
        if (channelNum != null)
            this.channelNum = channelNum;
        // Example: channelNum 6 and map {2="Kitchen"}. Add/update mode gives {1=null, 2="Kitchen",
        // 3..6=null}, while delete mode gives only {2="Kitchen"}, so only named channels can be
        // deleted. Input keys outside 1..channelNum are dropped.
        this.channelInfoMap = new TreeMap<>();
        // In add/update mode every channel gets an entry; unnamed ones map to null
        for (int i=1; i<=this.channelNum; i++) {
            if (channelInfoMap != null && channelInfoMap.containsKey(i)) {
                this.channelInfoMap.put(i, channelInfoMap.get(i));
            } else {
                if (!delete)
                    this.channelInfoMap.put(i, null);
            }
        }
        bundle.putBoolean("delete", delete);
        bundle.putInt("channelNum", this.channelNum);
        // Stores the filtered copy rather than the caller's map, so a restored dialog sees the
        // same entries.
        bundle.putSerializable("channelInfoMap", this.channelInfoMap);
        this.actionListener = listener;
    }
    @SuppressWarnings("unchecked")
    private void restoreArguments() {
        Bundle args = getArguments();
        // Reads the Bundle only while bDelete is still null, meaning the public constructor was
        // used. An instance built by the private constructor already has its fields and is left
        // untouched.
        if (bDelete != null || args == null)
            return;
        bDelete = args.getBoolean("delete");
        // Keeps the current field value if the key is absent.
        channelNum = args.getInt("channelNum", channelNum);
        channelInfoMap = (TreeMap<Integer, String>) args.getSerializable("channelInfoMap");
    }
    /**
     * Only this path sets the listener; the public constructor leaves it unset.
     */
    public static ChannelDialog newInstance(int index, boolean delete, Integer channelNum,
                                            TreeMap<Integer, String> channelInfoMap, ActionListener listener) {
        instance = new ChannelDialog(index, delete, channelNum, channelInfoMap, listener);
        return instance;
    }
    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        // Must run before bDelete is read below; otherwise a recreated fragment would unbox a null
        // bDelete.
        restoreArguments();
        dialog = new BottomViewDialog(getActivity());
        if (!bDelete)
            dialog.setContentView(R.layout.dialog_channel_add_update);
        else
            dialog.setContentView(R.layout.dialog_channel_delete);
        // The buttons and wheel are looked up in the dialog's content view, while createView does
        // the same lookups against the inflated view.
        attachActions(dialog.findViewById(R.id.done), dialog.findViewById(R.id.cancel));
        wheelViewInitial(dialog);
        return dialog;
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        restoreArguments();
        if (!bDelete)
            view = inflater.inflate(R.layout.dialog_channel_add_update, container, false);
        else
            view = inflater.inflate(R.layout.dialog_channel_delete, container, false);
        attachActions(view.findViewById(R.id.done), view.findViewById(R.id.cancel));
        wheelViewInitial(view);
        return view;
    }
    @Override
    protected void attachActions(View doneBtn, View cancelBtn) {
        View.OnClickListener actionDone, actionCancel;
        // Cancel notifies the listener first, then dismisses whether or not a listener exists.
        if (cancelBtn != null) {
            actionCancel = v -> {
                if (actionListener != null)
                    actionListener.onCancelClick(this);
                dismiss();
            };
            cancelBtn.setOnClickListener(actionCancel);
        }
        if (doneBtn != null) {
            actionDone = v -> {
                // With no listener, Done does nothing at all, not even dismiss.
                if (actionListener != null) {
                    // wheelView stays null when wheelViewInitial returned early (channelNum null
                    // or 0) or when the layout has no wheel.
                    if (wheelView==null) {
                        actionListener.onError(-1, "无法获取通道编号");
                        return;
                    }
                    EditText et_channelName = null;
                    if (dialog != null) {
                        et_channelName = dialog.findViewById(R.id.et_channelName);
                    } else if (view != null) {
                        et_channelName = view.findViewById(R.id.et_channelName);
                    }
                    if (et_channelName==null) {
                        actionListener.onError(-2, "通道名称无法输入");
                        return;
                    }
                    // Map the wheel position to the channel key at that position
                    Integer value = wheelView.getCurrentItem();
                    // Example: keys {2, 5, 6} in delete mode and wheel position 1. Key 2 sees
                    // value 1 and decrements it to 0, so key 5 is picked. A position past the last
                    // key leaves currentChannel null.
                    Integer currentChannel = null;
                    for (Map.Entry<Integer, String> entry : channelInfoMap.entrySet()){
                        Integer key = entry.getKey();
                        if (value == 0) {
                            currentChannel = key;
                            break;
                        }
                        value -= 1;
                    }
                    // In add/update mode, empty text reports -3 and keeps the dialog open.
                    // Otherwise a null stored name means add, an equal name reports code 0, and a
                    // different name means update.
                    if (!bDelete) {
                        if (et_channelName.getText().toString().isEmpty()) {
                            actionListener.onError(-3, "请输入通道名称");
                            return;
                        } else {
                            if (currentChannel!=null) {
                                String oldChannelName = channelInfoMap.get(currentChannel);
                                if (oldChannelName==null) {
                                    actionListener.onAddChannel(currentChannel, et_channelName.getText().toString());
                                } else {
                                    if (oldChannelName.equals(et_channelName.getText().toString())) {
                                        actionListener.onError(0, "没有修改，无需更新");
                                    } else {
                                        actionListener.onUpdateChannel(currentChannel, et_channelName.getText().toString());
                                    }
                                }
                            } else {
                                Log.e("ChannelDialog", "1. 当前通道获取失败 null");
                            }
                        }
                    } else {
                        if (currentChannel!=null) {
                            actionListener.onDeleteChannel(currentChannel);
                        } else {
                            Log.e("ChannelDialog", "2. 当前通道获取失败 null");
                        }
                    }
                    // Reached after an add, an update, the code-0 notice, a delete or a failed key
                    // lookup; only the -1, -2 and -3 errors return before it.
                    dismiss();
                }
            };
            doneBtn.setOnClickListener(actionDone);
        }
    }
    private void wheelViewInitial(Object obj) {
        // Returning here leaves wheelView unset, which later makes Done report -1.
        if(channelNum==null || channelNum==0){
            System.out.println("通道个数不能为空。。。");
            return;
        }
        EditText et_channelName = null;
        TextView tv_title = null;
        // The same three lookups run against either an inflated view or the dialog itself,
        // depending on which creation path made the call.
        if (obj instanceof View) {
            View parent = (View) obj;
            wheelView = parent.findViewById(R.id.wheelView);
            et_channelName = parent.findViewById(R.id.et_channelName);
            tv_title = parent.findViewById(R.id.tv_title);
        } else if (obj instanceof Dialog) {
            Dialog parent = (Dialog) obj;
            wheelView = parent.findViewById(R.id.wheelView);
            et_channelName = parent.findViewById(R.id.et_channelName);
            tv_title = parent.findViewById(R.id.tv_title);
        }
        if (wheelView != null) {
            wheelView.setCyclic(false);
            wheelView.setTextSize(16);
            wheelView.setLineSpacingMultiplier(2);
            wheelView.setDividerType(WheelView.DividerType.CIRCLE);
            List<String> channelNames = new ArrayList<>();
            // Labels are added in ascending key order, the same order in which the Done handler
            // and the selection listener walk the keys.
            for (Integer channel : channelInfoMap.keySet())
                channelNames.add(channelName[channel - 1]);
            wheelView.setAdapter(new ArrayWheelAdapter<>(channelNames));
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    Iterator<Integer> channelKeys = channelInfoMap.keySet().iterator();
                    // Guards the next() below, since an empty map has no key to load.
                    if (channelInfoMap.size() == 0)
                        return;
                    // Skips index keys so that the following next() returns the key at that wheel
                    // position; for example, index 2 over keys {1, 3, 4} yields 4.
                    int value = index;
                    while (value != 0) {
                        channelKeys.next();
                        value -= 1;
                    }
                    Integer currentChannel = channelKeys.next();
                    EditText et_channelName = null;
                    TextView tv_title = null;
                    // Looks in the inflated view before the dialog, the reverse of the lookup
                    // order in the Done handler.
                    if (view != null) {
                        et_channelName = view.findViewById(R.id.et_channelName);
                        tv_title = view.findViewById(R.id.tv_title);
                    } else if (dialog != null) {
                        et_channelName = dialog.findViewById(R.id.et_channelName);
                        tv_title = dialog.findViewById(R.id.tv_title);
                    }
                    // For an unnamed channel the stored value is null, which clears the field.
                    if (et_channelName != null)
                        et_channelName.setText(channelInfoMap.get(currentChannel));
                    if (tv_title != null) {
                        // In delete mode the title stays as the layout defines it. Otherwise it
                        // reads "add" for an unnamed channel and "update" for a named one.
                        if (!bDelete) {
                            if (channelInfoMap.get(currentChannel) == null)
                                tv_title.setText("添加通道");
                            else
                                tv_title.setText("更新通道");
                        }
                    }
                }
            });
        }
        // Fills the title and name for the first key before any wheel movement, using the same
        // add/update rule as the selection listener.
        if (et_channelName != null) {
            Iterator<Integer> itr = channelInfoMap.keySet().iterator();
            if (itr.hasNext()) {
                Integer channel = itr.next();
                if (!bDelete) {
                    if (channelInfoMap.get(channel) == null) {
                        tv_title.setText("添加通道");
                    } else
                        tv_title.setText("更新通道");
                }
                et_channelName.setText(channelInfoMap.get(channel));
            }
        }
    }
    /**
     * Reverse of the label lookup: returns the index plus one of the label equal to the given
     * text, so the first label gives 1, or null when no label matches.
     */
    private Integer getChannelNumByName(String currentChannel) {
        for (int i=0; i<channelName.length; i++){
            if (channelName[i].equals(currentChannel))
                return i+1;
        }
        return null;
    }
}
