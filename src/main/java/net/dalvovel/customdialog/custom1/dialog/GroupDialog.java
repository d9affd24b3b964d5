/*
 * Presents a picker for choosing a numbered group, used either to add or rename a group or to
 * delete one. The constructor builds a sorted map from group number to name, keeps the delete flag
 * and count in the fragment arguments, and restoreArguments reloads them when the framework
 * recreates the fragment. createDialog or createView inflates the add/update or delete layout, and
 * wheelViewInitial fills the wheel with one label per map key. Selecting an item copies that
 * group's stored name into the text field. On done, the wheel position is mapped back to a group
 * number, and the listener receives an add, update, delete or error callback.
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

public class GroupDialog extends BaseDialogFragment {
    /**
     * Holds the dialog most recently created by newInstance. Each call replaces it.
     */
    public static GroupDialog instance;
    /**
     * Display labels indexed by group number minus one, so group numbers must lie between 1 and
     * 10.
     */
    final String[] groupName = new String[]{"分组1", "分组2", "分组3", "分组4", "分组5",
            "分组6", "分组7", "分组8", "分组9", "分组10"};
    BottomViewDialog dialog;
    View view;
    WheelView wheelView;
    /**
     * Boxed so that null can mean the state has not been loaded yet, which restoreArguments relies
     * on.
     */
    Boolean bDelete;
    Integer groupNum;
    /**
     * Sorted by group number. A null value marks an empty slot that the done button treats as an
     * add.
     */
    TreeMap<Integer, String> groupInfoMap;

    /**
     * Used by the framework when it recreates the fragment; state is then read back from the
     * arguments Bundle.
     */
    public GroupDialog() {
    }

    /**
     * Delete flag, count and map are also kept in the arguments, so they survive a fragment
     * recreation; the listener does not.
     */
    private GroupDialog(int type, boolean isDelete, Integer groupNum, TreeMap<Integer, String> groupInfoMap, ActionListener actionListener) {
        Bundle arg = new Bundle();
        arg.putInt("type", type);
        this.setArguments(arg);
        this.bDelete = isDelete;
        this.groupNum = groupNum ;
        this.groupInfoMap = new TreeMap<>();
        // In add mode every number from 1 to groupNum gets an entry. In delete mode only named
        // groups are kept. For example, groupNum 3 with input {2="A"} gives {1=null, 2="A",
        // 3=null} in add mode and {2="A"} in delete mode.
        for (int i = 1; i <= groupNum; i++) {
            if (groupInfoMap != null && groupInfoMap.containsKey(i))
                this.groupInfoMap.put(i, groupInfoMap.get(i));
            else if (!isDelete)
                this.groupInfoMap.put(i, null);
        }
        arg.putBoolean("delete", isDelete);
        arg.putInt("groupNum", groupNum);
        arg.putSerializable("groupInfoMap", this.groupInfoMap);
        this.actionListener = actionListener;
    }

    @SuppressWarnings("unchecked")
    private void restoreArguments() {
        Bundle args = getArguments();
        // A non-null bDelete means the private constructor already set the fields. After
        // recreation they are null and are read back from the arguments.
        if (bDelete != null || args == null)
            return;
        bDelete = args.getBoolean("delete");
        groupNum = args.getInt("groupNum");
        groupInfoMap = (TreeMap<Integer, String>) args.getSerializable("groupInfoMap");
    }

    /**
     * Builds through the private constructor so the state lands both in the fields and in the
     * arguments Bundle.
     */
    public static GroupDialog newInstance(int type, boolean isDelete, Integer groupNum, TreeMap<Integer, String> groupInfoMap, ActionListener actionListener) {
        instance = new GroupDialog(type, isDelete, groupNum, groupInfoMap, actionListener);
        return instance;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        // This must run before the next line, which unboxes bDelete.
        restoreArguments();
        dialog = new BottomViewDialog(getActivity());
        if (!bDelete)
            dialog.setContentView(R.layout.dialog_group_add_update);
        else
            dialog.setContentView(R.layout.dialog_group_delete);
        attachActions(dialog.findViewById(R.id.done), dialog.findViewById(R.id.cancel));

        // Only the Dialog argument is passed, so the view field stays null on this path.
        wheelViewInitial(dialog);

        return dialog;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        restoreArguments();
        if (!bDelete)
            view = inflater.inflate(R.layout.dialog_group_add_update, container, false);
        else
            view = inflater.inflate(R.layout.dialog_group_delete, container, false);
        attachActions(view.findViewById(R.id.done), view.findViewById(R.id.cancel));

        wheelViewInitial(view);

        return view;
    }

    @Override
    protected void attachActions(View vDone, View vCancel) {
        if (vCancel != null) {
            vCancel.setOnClickListener((View v) -> {
                if (actionListener != null)
                    actionListener.onCancelClick(GroupDialog.this);
                dismiss();
            });
        }
        if (vDone != null) {
            vDone.setOnClickListener((View v) -> {
                // With no listener, tapping done does nothing at all, including no dismiss.
                if (actionListener != null) {
                    if (wheelView == null) {
                        actionListener.onError(-1, "无法获取分组编号");
                        return;
                    }
                    EditText et_groupName = null;
                    if (dialog != null)
                        et_groupName = dialog.findViewById(R.id.et_groupName);
                    else if (view != null)
                        et_groupName = view.findViewById(R.id.et_groupName);
                    if (et_groupName == null) {
                        actionListener.onError(-2, "分组名称无法输入");
                        return;
                    }
                    // The wheel position is mapped to a key by walking the sorted entries. For
                    // keys {1, 2, 3}, position 1 stops on the second entry, so currentGroupNum is
                    // 2.
                    Integer currentGroupIndex = wheelView.getCurrentItem();
                    Integer currentGroupNum = null;
                    Iterator<Map.Entry<Integer, String>> iterator = groupInfoMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, String> entry = iterator.next();
                        if (currentGroupIndex-- == 0) {
                            currentGroupNum = entry.getKey();
                            break;
                        }
                    }

                    // In add mode a null stored name means add, an equal name yields error code 0,
                    // and a different name means update. An empty field is rejected first.
                    if (!bDelete) {
                        if (et_groupName.getText().toString().isEmpty()) {
                            actionListener.onError(-3, "请输入分组名称");
                            return;
                        }
                        if (currentGroupNum != null){
                            if (groupInfoMap.get(currentGroupNum) == null)
                                actionListener.onAddGroup(currentGroupNum, et_groupName.getText().toString());
                            else if (groupInfoMap.get(currentGroupNum).equals(et_groupName.getText().toString()))
                                actionListener.onError(0,"没有修改，无需更新");
                            else
                                actionListener.onUpdateGroup(currentGroupNum, et_groupName.getText().toString());
                        }
                        else
                            Log.e("GroupDialog", "1. 当前分组获取失败 " + currentGroupNum);
                    } else {
                        if (currentGroupNum != null)
                            actionListener.onDeleteGroup(currentGroupNum);
                        else
                            Log.e("GroupDialog", "2. 当前分组获取失败 " + currentGroupNum);
                    }
                    // Only reached when no early error return happened, so failed validation
                    // leaves the dialog open.
                    dismiss();
                }
            });
        }
    }

    /**
     * Exits without touching any view when groupNum is null or 0.
     */
    private void wheelViewInitial(Object o) {
        if (groupNum == null || groupNum == 0) {
            System.out.println("分组个数不能为空。。。");
            return;
        }

        EditText et_groupName = null;
        TextView tv_title = null;
        if ((o instanceof View)) {
            View v = (View) o;
            wheelView = v.findViewById(R.id.wheelView);
            et_groupName = v.findViewById(R.id.et_groupName);
            tv_title = v.findViewById(R.id.tv_title);
        } else if (o instanceof Dialog) {
            Dialog _dialog = (Dialog) o;
            wheelView = _dialog.findViewById(R.id.wheelView);
            et_groupName = _dialog.findViewById(R.id.et_groupName);
            tv_title = _dialog.findViewById(R.id.tv_title);
        }
        if (wheelView != null) {
            wheelView.setCyclic(false);
            wheelView.setTextSize(16);
            wheelView.setLineSpacingMultiplier(2);
            wheelView.setDividerType(WheelView.DividerType.CIRCLE);

            List<String> groupName = new ArrayList<>();
            // Each key selects its label by number. For example, key 3 shows groupName[2].
            for (Integer num : groupInfoMap.keySet()) {
                groupName.add(this.groupName[num - 1]);
            }
            wheelView.setAdapter(new ArrayWheelAdapter<String>(groupName));
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // An empty map would make mapIterator.next() throw below, so selection is
                    // ignored in that case.
                    if (groupInfoMap.size() == 0)//防止无组可选 引起异常崩溃
                        return;

                    Integer groupKey = null;
                    Iterator<Integer> mapIterator = groupInfoMap.keySet().iterator();
                    // Advances index entries, so the following next() returns the key at the
                    // selected position.
                    while (index-- != 0) {//集合的索引遍历
                        mapIterator.next();
                    }
                    groupKey = mapIterator.next();

                    EditText et_groupName = null;
                    TextView tv_title = null;
                    // Unlike the done handler, this checks the inflated view before the dialog.
                    if (view != null) {
                        et_groupName = view.findViewById(R.id.et_groupName);
                        tv_title = view.findViewById(R.id.tv_title);
                    } else if (dialog != null) {
                        et_groupName = dialog.findViewById(R.id.et_groupName);
                        tv_title = dialog.findViewById(R.id.tv_title);
                    }
                    if (et_groupName != null)
                        et_groupName.setText(groupInfoMap.get(groupKey));

                    if(tv_title != null && !bDelete){
                        if (groupInfoMap.get(groupKey) == null)
                            tv_title.setText("添加分组");
                        else
                            tv_title.setText("更新分组");
                    }
                }
            });
        }

        // Fills the field and title for the first key, matching the wheel's first entry before any
        // selection event.
        if (et_groupName != null) {
            Iterator<Integer> iterator = groupInfoMap.keySet().iterator();
            if (iterator.hasNext()) {
                Integer groupKey = iterator.next();
                if (!bDelete) {
                    if (groupInfoMap.get(groupKey) == null)
                        tv_title.setText("添加分组");
                    else
                        tv_title.setText("更新分组");
                }
                et_groupName.setText(groupInfoMap.get(groupKey));
            }
        }
    }

    /**
     * Reverse lookup from a label to its 1-based group number. The third label gives 3, and an
     * unknown name gives null.
     */
    private Integer getGroupNumByName(String name) {
        for (int i = 0; i < groupName.length; i++) {
            if (groupName[i].equals(name))
                return i + 1;
        }
        return null;
    }

}
