/*
 * Renders a list of device function rows and writes what the user edits straight into one shared
 * info object, either a QRInfo_circuitBreaker or a SubRouteBean. Each row is a DataStruct, and its
 * Items choose which widgets appear: radio buttons, checkboxes, a spinner or text fields.
 * onCreateViewHolder builds the time picker and the minimum-current dialog for SubRouteBean info.
 * onBindViewHolder copies state from info into the widgets while their listeners are detached,
 * then attaches listeners that write changes back into info. Picker and dialog callbacks update
 * info and call notifyDataSetChanged, so every row is rebound from the new values.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.Data;
import net.dalvovel.customdialog.custom1.dialog.ActionListenerAdapter;
import net.dalvovel.customdialog.custom1.dialog.BaseDialogFragment;
import net.dalvovel.customdialog.custom1.dialog.CustomDialog;
import net.dalvovel.customdialog.event.ClickEvent;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.FunctionOptionItemBinding;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.picker_view.Tools;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * State is per adapter, not per row: info, the time picker and the dialog are shared by every
 * bound row, so an edit made through one row is seen by all of them after a rebind.
 */
public class FunctionOptionItemAdapter extends RecyclerView.Adapter<FunctionOptionItemAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * A private copy of the constructor's list, filled element by element, so later changes to the
     * caller's list do not reach the adapter. It stays null when that list was null.
     */
    List<DataStruct> datas;
    /**
     * Used only to show the minimum-current dialog from initTextView.
     */
    FragmentManager mFragmentManager;
    /**
     * Its runtime type decides which branches run. SubRouteBean enables the time, current, charge
     * and spinner editors; QRInfo_circuitBreaker enables the leakage switches.
     */
    Object info; //QRInfo_circuitBreaker 小电库；SubRouteBean 子电表
    /**
     * Overwritten on every bind, so it holds the position of the most recently bound row. The
     * listeners capture their own DataStruct instead.
     */
    int position;
    /**
     * Rebuilt on each onCreateViewHolder call for SubRouteBean info, so the time fields of every
     * row open the most recently created picker.
     */
    TimePickerBuilder timePickerBuilder;
    CustomDialog customDialog; //输入最小电流弹窗
    /**
     * Stays null until setListener is called. The Set and Get handlers read it at click time, so a
     * listener set after binding still receives clicks.
     */
    FunctionItemListener listener;

    /**
     * For a SubRouteBean, the rated-check flag and the NILM check and warn values are copied into
     * their _r fields here. initalNicespinner later replaces nilm_check_enable_r with a masked
     * value.
     */
    public FunctionOptionItemAdapter(FragmentManager mFragmentManager, List<DataStruct> list, Object info) {
        this.mFragmentManager = mFragmentManager;
        if(list != null){
            this.datas = new ArrayList<>();
            for(DataStruct d:list){
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                datas.add(d);
            }
        }
        this.info = info;
        if(info instanceof SubRouteBean){
            SubRouteBean subRouteBean = (SubRouteBean)info;
            ((SubRouteBean)this.info).rated_check_enable_r = subRouteBean.getRated_check_enable();
            ((SubRouteBean)this.info).nilm_check_enable_r = subRouteBean.getNilm_check_enable();
            ((SubRouteBean)this.info).nilm_warn_value_r = subRouteBean.getNilm_warn_value();
            ((SubRouteBean)this.info).nilm_check_value_r = subRouteBean.getNilm_check_value();
        }
    }

    /**
     * Relies on datas existing, which is true only when the constructor got a non-null list. The
     * full-set notification rebinds every row.
     */
    public void addDatas(List<DataStruct> list){
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public FunctionOptionItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates through data binding, so the ViewHolder keeps the generated binding and can
        // reach the included layouts (incSwitch, incEnable, incLoadLimit, incMinPower) as fields.
        FunctionOptionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.function_option_item, viewGroup, false);
        // The editors are built only for SubRouteBean info. For other info types,
        // timePickerBuilder and customDialog keep whatever they already held.
        if(info instanceof SubRouteBean){
            //获选择时间弹窗
            timePickerBuilder = new TimePickerBuilder(viewGroup.getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The picker reports the view that opened it, so the clicked layout decides
                    // which field gets the time. Example: picking 08:30 after tapping
                    // ll_nilm_startTime stores "08:30" as the NILM start time.
                    Integer id=v.getId();
                    if(id == R.id.ll_nilm_startTime){
                        String nilmStartTime = new SimpleDateFormat("HH:mm").format(date);
                        ((SubRouteBean)info).setNilmStartTime(nilmStartTime);
                    }else if(id == R.id.ll_nilm_endTime){
                        String nilmEndTime = new SimpleDateFormat("HH:mm").format(date);
                        ((SubRouteBean)info).setNilmEndTime(nilmEndTime);
                    }

                    // Rebinds every row, so the min-power fields show the new time read from info.
                    notifyDataSetChanged();
                }
            });

            //初始化弹窗
            customDialog = CustomDialog.newInstance(
                    1,
                    3,
                    Gravity.BOTTOM,
                    true,
                    new ActionListenerAdapter() {
                        @Override
                        public void onNilmMinCurrent(BaseDialogFragment dialog) {
                            super.onNilmMinCurrent(dialog);
                            // The typed text is trimmed, so surrounding spaces never reach the
                            // stored minimum current. Rebinding afterwards shows the new value.
                            String nilmMinCurrent = ((CustomDialog)dialog).input.getText().toString().trim();
                            ((SubRouteBean)info).setNilmMinCurrent(nilmMinCurrent);
                            notifyDataSetChanged();
                        }
                    });

            customDialog.inputType = Integer.class; //指定值类型为数值
        }

        ViewHolder viewHolder= new ViewHolder(binding);

        return viewHolder;
    }

    /**
     * Enables or disables every editable control of the row together, including the Set and Get
     * buttons. cbEnable is left out because it is the toggle that drives this method.
     */
    private void viewEnable(FunctionOptionItemBinding binding, boolean bEdit) {
        binding.incSwitch.rbOff.setEnabled(bEdit);
        binding.incSwitch.rbOn.setEnabled(bEdit);
        binding.incEnable.cbWarnEnable.setEnabled(bEdit);
        binding.incEnable.cbActEnable.setEnabled(bEdit);
        binding.incLoadLimit.spinnerNilmType.setEnabled(bEdit);
        binding.incMinPower.tvNilmStartTime.setEnabled(bEdit);
        binding.incMinPower.tvNilmEndTime.setEnabled(bEdit);
        binding.incMinPower.tvNilmMinCurrent.setEnabled(bEdit);
        binding.incMinPower.llNilmStartTime.setEnabled(bEdit);
        binding.incMinPower.llNilmEndTime.setEnabled(bEdit);
        binding.incMinPower.llNilmMinCurrent.setEnabled(bEdit);
        binding.incMinPower.tvNilmMinUnit.setEnabled(bEdit);
        binding.tvSetFunc.setEnabled(bEdit);
        binding.tvGetFunc.setEnabled(bEdit);
    }

    @Override
    public void onBindViewHolder(FunctionOptionItemAdapter.ViewHolder viewHolder, int position) {
        this.position = position;
        FunctionOptionItemBinding binding=viewHolder.binding;

        final Context context = binding.getRoot().getContext();

        // Null entries are skipped without changing the recycled view.
        final DataStruct dataStruct = datas.get(position);
        if(dataStruct == null){
            return;
        }

        //处理界面默认显示
        List<Item> items = dataStruct.getItems();
        // All four widget groups are hidden first, so a recycled view shows only the widgets that
        // this row's Items ask for.
        binding.setBShowRadiobutton(false);
        binding.setBShowCheckbox(false);
        binding.setBShowNicesPinner(false);
        binding.setBShowTextView(false);
        if(items != null){
            for (Item item : items) {
                // The match is case-insensitive, so a "RadioButton" ui value selects the radio
                // branch here. Unknown ui values show nothing.
                switch (item.getUi().toLowerCase()){
                    case "radiobutton":
                    {
                        binding.setBShowRadiobutton(true);
                        initRadioButton(viewHolder);
                        break;
                    }
                    case "checkbox":
                    {
                        binding.setBShowCheckbox(true);
                        initCheckbox(viewHolder);
                        break;
                    }
                    case "nicespinner":
                    {
                        binding.setBShowNicesPinner(true);
                        if (item.getValue() != null) {
                            // The Item value is a map parsed by Gson. Storing it in DataCollect
                            // makes it the shared load-type table that initalNicespinner reads.
                            LinkedTreeMap map = (LinkedTreeMap) item.getValue();
                            DataCollect.getInstance().setLoadTypeMap(map);
                            initalNicespinner(context, viewHolder, dataStruct);
                        }

                        break;
                    }
                    case "textview":
                        binding.setBShowTextView(true);
                        initTextView(viewHolder);
                        break;
                }
            }
        }else { //废弃
            // Rows without Items fall back to comparing dataType with integers parsed from string
            // resources. A type that matches none of them shows no editor.
            if(dataStruct.getDataType() == Integer.parseInt(context.getResources().getString(R.string.FUNCTION_SWITCH))){
                initRadioButton(viewHolder);
            }else if(dataStruct.getDataType() == Integer.parseInt(context.getResources().getString(R.string.FUNCTION_ENABLE))){
                initCheckbox(viewHolder);
            }else if(dataStruct.getDataType() == Integer.parseInt(context.getResources().getString(R.string.FUNCTION_LOADLIMIT))){
                initalNicespinner(context, viewHolder, dataStruct);
            }else if(dataStruct.dataType == Integer.parseInt(context.getResources().getString(R.string.FUNCTION_MIN_POWER))){
                initTextView(viewHolder);
            }
            binding.setDataType(dataStruct.getDataType());
        }

        //初始化各个UI
        //处理电表额定差额、最小功率等数据变化
        if(info instanceof SubRouteBean) {
            if(dataStruct.getObj() instanceof ServiceInfo) {
                // Each SubRouteBean include is bound only when the row's ServiceInfo flag equals
                // the request flag built from the matching property resource. This routes the row
                // to the rated-check, NILM or min-power layout.
                if (((ServiceInfo) dataStruct.getObj()).getServiceFlag().equals(Tools.getReqServiceFlag(context, context.getResources().getString(R.string.PROPFLAG_setRatedc)))) {
                    binding.incEnable.setSubRouteBean((SubRouteBean) info);
                }
                if (((ServiceInfo) dataStruct.getObj()).getServiceFlag().equals(Tools.getReqServiceFlag(context, context.getResources().getString(R.string.PROPFLAG_setNilm)))) {
                    binding.incLoadLimit.setSubRouteBean((SubRouteBean) info);
                }
                if (((ServiceInfo) dataStruct.getObj()).getServiceFlag().equals(Tools.getReqServiceFlag(context, context.getResources().getString(R.string.PROPFLAG_setMinPower)))) {
                    binding.incMinPower.setSubRouteBean((SubRouteBean) info);
                }
            }
        }

        binding.tvText.setText(dataStruct.getFuncName());

        // The switch state is set before the listeners are attached. The previous row's listeners
        // are removed first, so checking a button does not fire them with that row's DataStruct.
        binding.incSwitch.rbOff.setOnCheckedChangeListener(null);
        binding.incSwitch.rbOn.setOnCheckedChangeListener(null);
        updateRadiobutton(binding, dataStruct);
        // Both buttons share one handler. dealRadiobuttonChange ignores the uncheck event, so only
        // the id of the newly checked button is acted on.
        binding.incSwitch.rbOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                dealRadiobuttonChange(dataStruct, compoundButton, isChecked);
            }
        });
        binding.incSwitch.rbOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                dealRadiobuttonChange(dataStruct, compoundButton, isChecked);
            }
        });

        // The same ordering applies here: the old row's listeners are removed before setChecked
        // runs.
        binding.incEnable.cbWarnEnable.setOnCheckedChangeListener(null);
        binding.incEnable.cbActEnable.setOnCheckedChangeListener(null);
        // Each checkbox is filled from info according to its tag ("warn" or "act") before its own
        // listener is attached.
        updateCheckbox(dataStruct, binding.incEnable.cbWarnEnable);
        binding.incEnable.cbWarnEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                dealCheckboxChange(dataStruct, compoundButton, isChecked);
            }
        });
        updateCheckbox(dataStruct, binding.incEnable.cbActEnable);
        binding.incEnable.cbActEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                dealCheckboxChange(dataStruct, compoundButton, isChecked);
            }
        });

        // Both buttons start INVISIBLE, which keeps their layout space, and the operate string
        // decides which ones appear. Example: "get|set" contains both substrings and shows both
        // buttons, while "get" shows only Get.
        int getFuncVisibility=View.INVISIBLE;
        int setFuncVisibility=View.INVISIBLE;
        String operate = dataStruct.getOperate();
        if(items != null){
            if(operate != null && operate.contains("set")){
                binding.tvSetFunc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null) {
                            listener.onSetFunc(dataStruct);
                        }
                    }
                });

                setFuncVisibility = View.VISIBLE;
            }
            if(operate != null && operate.contains("get")){
                binding.tvGetFunc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null) {
                            listener.onGetFunc(dataStruct);
                        }
                    }
                });

                getFuncVisibility = View.VISIBLE;
            }
        }else { //废弃
            // Rows without Items always show both buttons, but this method attaches no click
            // handler to them on this path.
            setFuncVisibility = View.VISIBLE;
            getFuncVisibility = View.VISIBLE;
        }
        binding.tvSetFunc.setVisibility(setFuncVisibility);
        binding.tvGetFunc.setVisibility(getFuncVisibility);

        //界面设置控件可操作性
        viewEnable(binding, dataStruct.bEdit);

        if(setFuncVisibility != View.VISIBLE && getFuncVisibility != View.VISIBLE) { //没有设置、获取按钮时禁止编辑
            binding.cbEnable.setEnabled(false);
        }else {
            binding.cbEnable.setEnabled(true);
            // The toggle stores its state in dataStruct.bEdit, and the next bind of this row
            // restores that state through viewEnable.
            binding.cbEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    dataStruct.bEdit = isChecked;
                    viewEnable(binding, dataStruct.bEdit);
                }
            });
        }
    }

    /**
     * Wires the three min-power fields. Each click reads the current value from info at click
     * time, not the value it had at bind time.
     */
    private void initTextView(FunctionOptionItemAdapter.ViewHolder viewHolder) {
        //选择时间界面弹出
        viewHolder. binding.incMinPower.llNilmStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Utils.getTime turns the stored start time into the picker's initial time. Both
                // time fields share timePickerBuilder, whose callback tells them apart by view id.
                ClickEvent.instance.showTimePicker2(v, timePickerBuilder, null, Utils.getTime(((SubRouteBean)info).getNilmStartTime()));
            }
        });
        viewHolder. binding.incMinPower.llNilmEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickEvent.instance.showTimePicker2(v, timePickerBuilder, null, Utils.getTime(((SubRouteBean)info).getNilmEndTime()));
            }
        });

        //输入最小电流弹窗
        viewHolder. binding.incMinPower.llNilmMinCurrent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String nilmMinCurrent = ((SubRouteBean)info).getNilmMinCurrent();
                // A stored "-" is shown as an empty input; any other value is shown unchanged.
                nilmMinCurrent = nilmMinCurrent.equals("-")?"": nilmMinCurrent;
                customDialog.inputValue = nilmMinCurrent;

                // Shows the shared dialog instance, tagged with the nilm_minCurrent string
                // resource.
                customDialog.show(mFragmentManager, viewHolder.binding.getRoot().getContext().getResources().getString(R.string.nilm_minCurrent));
            }
        });
    }

    /**
     * Sets the two charge checkboxes from info. onBindViewHolder sets them again through
     * updateCheckbox after it clears their listeners.
     */
    private void initCheckbox(FunctionOptionItemAdapter.ViewHolder viewHolder) {
        //处理过充保护、过充关断
        if(info instanceof SubRouteBean) {
            viewHolder. binding.incEnable.cbWarnEnable.setChecked(((SubRouteBean)info).getChargeWarnEnable());
            viewHolder.binding.incEnable.cbActEnable.setChecked(((SubRouteBean)info).getChargeBreakEnable());
        }
    }

    /**
     * Fills the load-type spinner from the shared DataCollect map. It then selects the entry that
     * matches the masked nilm_check_enable value of the SubRouteBean.
     */
    private void initalNicespinner(Context context, FunctionOptionItemAdapter.ViewHolder viewHolder, DataStruct dataStruct) {
        List<String> dataset = new ArrayList<String>();
        // The data source is attached when this spinner does not yet hold this DataStruct's
        // options, so a recycled holder bound to this row gets them too.
        if(!dataStruct.bInit || viewHolder.binding.incLoadLimit.spinnerNilmType.getTag() != dataStruct) { //未加载本行选项时初始化
            // Copying into a SparseArray orders the options by ascending integer key, whatever
            // order the map kept. Example: keys 3, 1, 2 give the options for keys 1, 2, 3, in that
            // order.
            SparseArray<String> loadTypeMap = new SparseArray<>();
            if(DataCollect.getInstance().getLoadTypeMap() != null) {
                for(Integer key : DataCollect.getInstance().getLoadTypeMap().keySet()){
                    loadTypeMap.put(key, DataCollect.getInstance().getLoadTypeMap().get(key));
                }

                for (int i = 0 ; i < loadTypeMap.size() ; i++){
                    dataset.add(loadTypeMap.valueAt(i));
                }
            }else {
                // Without a load-type map, the spinner holds a single placeholder option.
                dataset.add("未定义");
            }
            viewHolder.binding.incLoadLimit.spinnerNilmType.attachDataSource(dataset);//绑定所有选项
            // Tagging the spinner with this DataStruct lets the check above detect a holder
            // recycled from another row and reload its options.
            viewHolder.binding.incLoadLimit.spinnerNilmType.setTag(dataStruct);

            dataStruct.bInit = true;
        }

        //初始化默认选中
        boolean bDef = true;
        Integer nilm_check_enable = ((SubRouteBean)info).getNilm_check_enable();
        if(nilm_check_enable != null){
            nilm_check_enable = (int) (((SubRouteBean) info).getNilm_check_enable());
            // Clears the bit whose position comes from the checkEnableLength integer resource and
            // keeps the other bits. Example: if that resource were 4, a stored 19 (binary 10011)
            // would become 19 & ~16 = 3.
            nilm_check_enable = nilm_check_enable & (~(1<<context.getResources().getInteger(R.integer.checkEnableLength))); //几路算法
            if (nilm_check_enable != null) {
                ((SubRouteBean) info).nilm_check_enable_r = nilm_check_enable;
                // The masked value is passed to setSelectedIndex only when it is also a key of the
                // load-type map. Otherwise bDef stays true and the first option is selected.
                for (Integer key : DataCollect.getInstance().getLoadTypeMap().keySet()) {
                    if(key.intValue() == nilm_check_enable.intValue()){
                        viewHolder.binding.incLoadLimit.spinnerNilmType.setSelectedIndex(nilm_check_enable.intValue());
                        bDef = false;
                        break;
                    }
                }
            }
        }

        if(bDef){
            viewHolder.binding.incLoadLimit.spinnerNilmType.setSelectedIndex(0);
        }

        // The listener only logs the chosen index and id, so picking an option writes nothing into
        // info.
        viewHolder.binding.incLoadLimit.spinnerNilmType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int selectedIndex, long id) {
                System.out.println("选择通道类型：" + selectedIndex + ", " + id);
            }
        });
    }

    /**
     * Writes a checkbox change into info, routed by the button's tag: "warn" sets the charge warn
     * flag and "act" sets the charge break flag. Only chargeProtect with SubRouteBean info is
     * handled; any other function changes nothing.
     */
    private void dealCheckboxChange(DataStruct dataStruct, CompoundButton buttonView, boolean isChecked) {
        String tag = buttonView.getTag().toString();
        if(dataStruct.getFunction() == null){
            return;
        }
        switch (dataStruct.getFunction()) {
            case "chargeProtect": { //过充保护、过充关断
                if (info instanceof SubRouteBean) {
                    if(tag.equals("warn")) {
                        ((SubRouteBean) info).setChargeWarnEnable(isChecked);
                    }else if(tag.equals("act")) {
                        ((SubRouteBean) info).setChargeBreakEnable(isChecked);
                    }
                }
                break;
            }
        }
    }

    /**
     * The reverse of dealCheckboxChange: it reads the same flag that the tag would write and
     * checks the box to match.
     */
    private void updateCheckbox(DataStruct dataStruct, CompoundButton buttonView) {
        String tag = buttonView.getTag().toString();
        if(dataStruct.getFunction() == null){
            return;
        }
        switch (dataStruct.getFunction()) {
            case "chargeProtect": { //过充保护、过充关断
                if (info instanceof SubRouteBean) {
                    if(tag.equals("warn")) {
                        buttonView.setChecked(((SubRouteBean) info).getChargeWarnEnable());
                    }else if(tag.equals("act")) {
                        buttonView.setChecked(((SubRouteBean) info).getChargeBreakEnable());
                    }
                }
                break;
            }
        }
    }

    /**
     * 不同type的radioButton需要分别绑定数据项
     * @param viewHolder
     */
    private void initRadioButton(ViewHolder viewHolder){

    }

    /**
     * Acts only on the button that became checked, since every radio change fires once for the
     * unchecked button and once for the checked one.
     */
    private void dealRadiobuttonChange(DataStruct dataStruct, CompoundButton buttonView, boolean isChecked){
        if(!isChecked){
            return;
        }

        List<Item> items = dataStruct.getItems();
        if(items == null || items.size()==0 || dataStruct.getFunction() == null){
            return;
        }

        switch (dataStruct.getFunction()) {
            case "smartLeakageProtect":
            case "leakageTripping": { //智能漏电保护、漏电报警
                for(Item item:items){
                    if(!android.widget.RadioButton.class.getSimpleName().equals(items.get(0).getUi())){
                        continue;
                    }

                    List<Group> groups = item.getGroups();
                    if(groups == null || groups.size() == 0){
                        break;
                    }

                    // The first group's index selects the setter and is also passed to it: 0 goes
                    // with smartLeakageProtect and _0, 2 with leakageTripping and _2. rb_on passes
                    // true and rb_off passes false; other index and function pairs change nothing.
                    int index = groups.get(0).getIndex();
                    if ("smartLeakageProtect".equals(dataStruct.getFunction()) && index == 0) {
                        if(info instanceof QRInfo_circuitBreaker) {
                            switch (buttonView.getId()) {
                                case R.id.rb_off:
                                    ((QRInfo_circuitBreaker)info).setLeakageCurProtect_0(false, index);
                                    break;
                                case R.id.rb_on:
                                    ((QRInfo_circuitBreaker)info).setLeakageCurProtect_0(true, index);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }else if ("leakageTripping".equals(dataStruct.getFunction()) && index == 2) {
                        if(info instanceof QRInfo_circuitBreaker) {
                            switch (buttonView.getId()) {
                                case R.id.rb_off:
                                    ((QRInfo_circuitBreaker)info).setLeakageCurProtect_2(false, index);
                                    break;
                                case R.id.rb_on:
                                    ((QRInfo_circuitBreaker)info).setLeakageCurProtect_2(true, index);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                break;
            }
            case "privacyProtect": {//隐私保护
                for(Item item:items){
                    if(!android.widget.RadioButton.class.getSimpleName().equals(item.getUi())){
                        continue;
                    }

                    List<Group> groups = item.getGroups();
                    if(groups == null || groups.size() == 0){
                        break;
                    }

                    try {
                        // The pressed button's tag must hold JSON with an "index" key. That value
                        // is compared with each group's index written as a decimal string, so a
                        // tag of {"index":"1"} picks the group whose index is 1.
                        Map map = new Gson().fromJson((String) buttonView.getTag(), Map.class); //获取radiobutton的状态
                        if (map == null || !map.containsKey("index")) {
                            break;
                        }

                        Group group = null;
                        for (Group gp : item.getGroups()) {
                            if (map.get("index").equals("" + gp.getIndex())) {
                                group = gp;
                                break;
                            }
                        }

                        if (group == null) {
                            break;
                        }

                        // Reflection writes the chosen Group's value into the info field named by
                        // the Item's tableField. getDeclaredField finds only fields declared on
                        // info's own class. Only Integer-typed fields are set: value "1" stores 1.
                        // Any failure is caught and printed, and info is left unchanged because
                        // the set is the last step.
                        Field field = info.getClass().getDeclaredField(item.getTableField());
                        field.setAccessible(true); //私有字段，设置访问权限
                        String className = field.getType().getSimpleName();
                        if (className.equals(Integer.class.getSimpleName())) {
                            field.set(info, Integer.valueOf(group.getValue()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    /**
     * Copies info into the On/Off pair. It returns without change when the row has no Items, has
     * no function, or has a first Item whose ui is not exactly "RadioButton". Unlike in
     * onBindViewHolder, case matters here.
     */
    private void updateRadiobutton(FunctionOptionItemBinding binding, DataStruct dataStruct) {
        List<Item> items = dataStruct.getItems();
        if(items == null || items.size()==0){
            return;
        }

        if(dataStruct.getFunction() == null){
            return;
        }

        switch (dataStruct.getFunction()) {
            case "smartLeakageProtect": //智能漏电保护
            case "leakageTripping": { //漏电报警、漏电跳闸
                if(!android.widget.RadioButton.class.getSimpleName().equals(items.get(0).getUi())){
                     return;
                }

                if(info instanceof QRInfo_circuitBreaker) {
                    // Every Item that has groups sets the pair in turn, so the last such Item is
                    // applied last. An index other than 0 or 2 leaves leakageState false and
                    // checks Off.
                    for(Item item:items) {
                        List<Group> groups = item.getGroups();
                        if (groups == null || groups.size() == 0) {
                            continue;
                        }

                        int index = groups.get(0).getIndex();
                        boolean leakageState = false;
                        if (index == 0) {
                            leakageState = ((QRInfo_circuitBreaker) info).getLeakageCurProtect_0(groups.get(0).getIndex());
                        }else if(index == 2){
                            leakageState = ((QRInfo_circuitBreaker) info).getLeakageCurProtect_2(groups.get(0).getIndex());
                        }

                        if (leakageState) {
                            binding.incSwitch.rbOn.setChecked(true);
                        } else {
                            binding.incSwitch.rbOff.setChecked(true);
                        }
                    }
                }

                break;
            }
            case "privacyProtect": {//隐私保护
                if(!android.widget.RadioButton.class.getSimpleName().equals(items.get(0).getUi())){
                    return;
                }

                if(info instanceof QRInfo_circuitBreaker){
                    Integer isPrivacyProtect= ((QRInfo_circuitBreaker)info).getPrivatemode_r();
                    // Only the exact value 0xFE checks On; null or any other value checks Off. The
                    // SubRouteBean branch below uses the same rule.
                    if(isPrivacyProtect != null && isPrivacyProtect == 0xFE){ //开启隐私保护
                        binding.incSwitch.rbOn.setChecked(true);
                    }else {
                        binding.incSwitch.rbOff.setChecked(true);
                    }
                }else if(info instanceof SubRouteBean){
                    Integer isPrivacyProtect= ((SubRouteBean)info).getPrivatemode_r();
                    if(isPrivacyProtect != null && isPrivacyProtect == 0xFE){ //开启隐私保护
                        binding.incSwitch.rbOn.setChecked(true);
                    }else {
                        binding.incSwitch.rbOff.setChecked(true);
                    }
                }

                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the constructor received a null list.
        return datas == null ? 0 : datas.size();
    }

    public void setListener(FunctionItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the row buttons, each receiving the row's DataStruct. This adapter itself
     * calls only onSetFunc and onGetFunc.
     */
    public static interface FunctionItemListener{
        void onSetFunc(DataStruct dataStruct);
        void onGetFunc(DataStruct dataStruct);
        void onOpenFunc(DataStruct dataStruct);
        void onCloseFunc(DataStruct dataStruct);
    }

    @Override
    public void onClick(View view) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        FunctionOptionItemBinding binding;

        /**
         * Hands the binding's root to the View constructor, then keeps the binding for
         * onBindViewHolder.
         */
        public ViewHolder(FunctionOptionItemBinding view) {
            this(view.getRoot());
            binding = view;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Data
    public static class DataStruct<T, V> {
        String funcName; //协议属性字段翻译成界面字符，eg:漏电保护等
        String function; //对应属性面板字符串，如：privacyProtect
        List<String> phaseList; //属性相别：A、B、C，或A|B|C
        String operate; //get 或set
        List<Item> items;
        @Deprecated
        int dataType; //操作项目
        boolean bEdit; //控件是否可操作
        boolean bInit; //控件是否初始化（加载过一次数据）
        /**
         * Starts as an empty list for every instance, so callers can append command ids without a
         * null check.
         */
        List<String> commandIds = new ArrayList<>(); //生成按钮存储该控件最新的命令标识
        T obj; //绑定数据对象
        V value; //当前值

        /**
         * Splits phase on a literal bar; the brackets are needed because a bare | is regex
         * alternation. Example: "A|B|C" gives [A, B, C]. A null or empty phase leaves phaseList
         * null, and the list from Arrays.asList cannot grow.
         */
        public DataStruct(String funcName, String function, String phase, String operate, T obj){
            this.funcName = funcName;
            this.function = function;
            this.operate = operate;
            this.obj = obj;
            if(phase!=null && !phase.isEmpty()){
                phaseList = Arrays.asList(phase.split("[|]"));
            }
        }

        @Deprecated
        public DataStruct(String funcName, int dataType, String phase, T obj){
            this.funcName = funcName;
            this.dataType = dataType;
            this.obj = obj;
        }
    }

    @Data
    public static class Group{
        String name;
        Integer index;
        String value;

        public Group(String name, Integer index, String value) {
            this.name = name;
            this.index = index;
            this.value = value;
        }

        /**
         * Builds a group from a parsed map in which index arrives as a string: "2" becomes 2. A
         * missing index stays null.
         */
        public Group(Map map) {
            name = (String)map.get("name");
            if(map.get("index")!=null) {
                index = Integer.valueOf((String) map.get("index"));
            }
            value = (String) map.get("value");
        }
    }

    @Data
    public static class Item{
        String name;
        String property;
        String tableField;
        String ui; //spinner、radiobutton、textview、checkbox
        String type; //类型
        Integer index;
        Integer len;
        String format;
        Double precision;
        String unit;
        Object value; //静态值，用于引用数据
        String orientation; //单选方向横向/纵向
        List<Group> groups; //ui=RadioButton类型时用于存多个单选按钮

        /**
         * Reads each key from a parsed map. index and len are cast to String and then parsed,
         * precision must already be a Double, and value keeps whatever object the map holds.
         * groups is not filled by this constructor and stays null.
         */
        public Item(Map map) {
            name = (String)map.get("name");
            property = (String)map.get("property");
            tableField = (String)map.get("tableField");
            ui = (String)map.get("ui");
            type = (String)map.get("type");
            if(map.get("index")!=null) {
                index = Integer.valueOf((String) map.get("index"));
            }
            if(map.get("len")!=null) {
                len = Integer.valueOf((String) map.get("len"));
            }
            format = (String)map.get("format");
            precision = (Double)map.get("precision");
            unit = (String)map.get("unit");
            value = map.get("value");
            orientation = (String)map.get("orientation");
        }
    }
}
