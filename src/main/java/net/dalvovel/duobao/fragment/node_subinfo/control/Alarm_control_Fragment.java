/*
 * Shows eight alarm switches and keeps them in step with three control words that a device
 * reports, sending a changed word back over BLE when the user flips a switch. Device reports enter
 * through setCtlWordOne, setCtlWordTwo and setCtlWordThree. Each stores the raw word in the shared
 * view model and posts its display bits to a LiveData, whose observers repaint the switches. The
 * five protection switches are shown on only when the master bit 0x40 of the raw word one is also
 * set. Switches stay disabled until all three words have arrived. A change is sent only when a
 * touch-down on a switch came first, so repaints from the observers do not echo back to the
 * device.
 */
package net.dalvovel.duobao.fragment.node_subinfo.control;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import com.st.BlueSTSDK.Node;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.adapter.ble.bleHelper;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.ControlInfoFragment;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

public class Alarm_control_Fragment extends BaseFragment implements  CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    /**
     * Inflated view cached across calls, so initView builds the layout and registers the observers
     * only once per fragment instance.
     */
    private View view;

    private NodeMainActivity activity;
    /**
     * Target node passed to every bleHelper.sendControlWord call.
     */
    private Node mNode;
    private Alarm_control_Fragment fragment;
    /**
     * View model obtained through the activity; it holds the raw words and the three alarm
     * LiveData values.
     */
    private ControlWordViewModel_Display viewModel;

    //告警控制
    private LinearLayout sw_total_date_enable,
            sw_under_voltage_enable,
            sw_over_voltage_enable,
            sw_phase_loss_enable,
            sw_over_current_enable,
            sw_lack_zero_enable,
            sw_lighting_enable,
            sw_voice_enable;

    private View contentView;

    /**
     * Bitmask of the words received so far: 0x01 for word one, 0x02 for word two and 0x04 for word
     * three. 7 means all three have arrived.
     */
    private int wordValid = 0;

    //更新控制字
    public void setCtlWordOne(int word){
        // Before initView has run there is no view model, so a report that arrives earlier is
        // dropped and its flag in wordValid is not set.
        if(viewModel == null){
            return ;
        }
        int value = viewModel.getAlarm_one_LiveData().getValue();
        // Only the total (0x40), lighting (0x20) and voice (0x10) bits matter here, and the
        // LiveData is posted only if one of them differs. For example, value 0x50 and word 0x30
        // give 0x30: 0x40 is cleared, 0x20 is set and 0x10 stays set.
        if((value & 0x40) != (word & 0x40) ||
                (value & 0x20) != (word & 0x20) ||
                (value & 0x10) != (word & 0x10)){
            if((word & 0x10) == 0) value = value & (~0x10); else value = value | (0x10);
            if((word & 0x20) == 0) value = value & (~0x20); else value = value | (0x20);
            if((word & 0x40) == 0) value = value & (~0x40); else value = value | (0x40);
            // postValue is delivered later on the main thread, so setWordOne below has already
            // stored the raw word by the time the observer reads getWordOne.
            viewModel.getAlarm_one_LiveData().postValue(value);
        }
        // Kept even when nothing changed, so a toggle sends the device's other bits back.
        viewModel.setWordOne(word);
        // Marks word one as received; checkWordValid enables the switches only after all three
        // flags are set.
        wordValid |= 0x01;
        checkWordValid(0);
    }

    public void setCtlWordTwo(int word){
        if(viewModel == null){
            return ;
        }
        int value = viewModel.getAlarm_two_LiveData().getValue();
        // Word two carries under voltage (0x80), over voltage (0x20), phase loss (0x08) and over
        // current (0x02). No other bits are copied into the LiveData.
        if((value & 0x02) != (word & 0x02) ||
                (value & 0x08) != (word & 0x08) ||
                (value & 0x20) != (word & 0x20) ||
                (value & 0x80) != (word & 0x80)){
            if((word & 0x02) == 0) value = value & (~0x02); else value = value | (0x02);
            if((word & 0x08) == 0) value = value & (~0x08); else value = value | (0x08);
            if((word & 0x20) == 0) value = value & (~0x20); else value = value | (0x20);
            if((word & 0x80) == 0) value = value & (~0x80); else value = value | (0x80);

            viewModel.getAlarm_two_LiveData().postValue(value);
        }
        // Kept even when nothing changed, so a toggle sends the device's other bits back.
        viewModel.setWordTwo(word);
        wordValid |= 0x02;
        checkWordValid(0);
    }

    public void setCtlWordThree(int word){
        if(viewModel == null){
            return ;
        }
        int value = viewModel.getAlarm_three_LiveData().getValue();
        // Word three contributes only the lack-zero bit 0x02 to the display.
        if((value & 0x02) != (word & 0x02)){
            if((word & 0x02) == 0) value = value & (~0x02); else value = value | (0x02);

            viewModel.getAlarm_three_LiveData().postValue(value);
        }
        // The raw word is stored so that onCheckedChanged can flip a single bit and resend the
        // device's other bits unchanged.
        viewModel.setWordThree(word);
        wordValid |= 0x04;
        checkWordValid(0);
    }

    /**
     * Returns true only when wordValid equals 7. Each such call posts another delayed runnable
     * that enables all eight switches after 1000 ms.
     */
    private boolean checkWordValid(long time){
        boolean _valid = false;
        if(wordValid == 7){
            _valid = true;
        }
        final boolean valid = _valid;
        if(valid){
            // A Handler built without a Looper argument binds to the calling thread's Looper, so
            // callers must run on a Looper thread such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchGroupEnable(valid);
                }
            },1000);
        }
        return valid;
    }

    /**
     * @Title: newInstance
     * @Description 获取一个Alarm_control_Fragment对象
     **/
    public static Alarm_control_Fragment newInstance() {
        // Carries no arguments; the node and view model are fetched from the activity in initView.
        Bundle args = new Bundle();
        Alarm_control_Fragment fragment = new Alarm_control_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is returned as it is, so the observers are not added a
        // second time.
        if(view == null){
            // The host activity must be a NodeMainActivity, or this cast throws
            // ClassCastException.
            activity = (NodeMainActivity)getActivity();
            mNode = activity.getNode();
            viewModel = ViewModelHelper.getViewModel(getActivity(), ControlWordViewModel_Display.class);
            view = inflater.inflate(R.layout.alarm_switch_fragment, container, false);

            //告警控制
            sw_total_date_enable = view.findViewById(R.id.sw_total_date_enable);
            sw_under_voltage_enable = view.findViewById(R.id.sw_under_voltage_enable);
            sw_over_voltage_enable = view.findViewById(R.id.sw_over_voltage_enable);
            sw_phase_loss_enable = view.findViewById(R.id.sw_phase_loss_enable);
            sw_over_current_enable = view.findViewById(R.id.sw_over_current_enable);
            sw_lack_zero_enable = view.findViewById(R.id.sw_lack_zero_enable);
            sw_lighting_enable = view.findViewById(R.id.sw_lighting_enable);
            sw_voice_enable = view.findViewById(R.id.sw_voice_enable);

            //开关组使能设置
            switchGroupEnable(false);

            //开关回调侦听设置
            switchGroupListener();

            // The observers are tied to the activity lifecycle, not the fragment's, so they keep
            // firing while this fragment is off screen. They are registered after the switches
            // are found, because the LiveData hands its current value over at registration.
            viewModel.getAlarm_one_LiveData().observe(getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    //告警控制
                    if(sw_total_date_enable != null){
                        SwitchCompat sw ;
                        // The total switch follows bit 0x40. The switch it returns is then used to
                        // cascade its state to the protection switches.
                        if((value & 0x40) != 0){
                            sw = Utils.SwitchChecked(sw_total_date_enable, 1, true);
                        }else {
                            sw = Utils.SwitchChecked(sw_total_date_enable, 1, false);
                        }
                        // Passes the masked bit and its bit index to the view model. 0x40 is 1<<6,
                        // so the index is 6.
                        viewModel.updateWordOne(value & (0x40), 6);
                        // Called after the total switch is set, so flushProtectDisplay reads its
                        // new checked state.
                        flushProtectDisplay(sw.isChecked());
                    }
                    if(sw_lighting_enable != null){
                        if((value & 0x20) != 0){
                            Utils.SwitchChecked(sw_lighting_enable, 1, true);
                        }else {
                            Utils.SwitchChecked(sw_lighting_enable, 1, false);
                        }
                        // 0x20 is 1<<5, hence index 5.
                        viewModel.updateWordOne(value & (0x20), 5);
                    }
                    if(sw_voice_enable != null){
                        if((value & 0x10) != 0){
                            Utils.SwitchChecked(sw_voice_enable, 1, true);
                        }else {
                            Utils.SwitchChecked(sw_voice_enable, 1, false);
                        }
                        // 0x10 is 1<<4, hence index 4.
                        viewModel.updateWordOne(value & (0x10), 4);
                    }
                }
            });
            viewModel.getAlarm_two_LiveData().observe(getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    //告警控制
                    int w1 = viewModel.getWordOne();
                    if(sw_under_voltage_enable != null){
                        if(((w1 & (0x40)) != 0) && ((value & (0x80)) != 0)){
                            Utils.SwitchChecked(sw_under_voltage_enable, 1, true);
                        }else{
                            Utils.SwitchChecked(sw_under_voltage_enable, 1, false);
                        }

                        // 0x80 is 1<<7, hence index 7; the three calls below use 5, 3 and 1 in the
                        // same way.
                        viewModel.updateWordTwo(value & (0x80), 7);
                    }
                    if(sw_over_voltage_enable != null)  {
                        if(((w1 & (0x40)) != 0) && ((value & (0x20)) != 0))  {
                            Utils.SwitchChecked(sw_over_voltage_enable, 1, true);
                        }else{
                            Utils.SwitchChecked(sw_over_voltage_enable, 1, false);
                        }
                        viewModel.updateWordTwo(value & (0x20), 5);
                    }
                    if(sw_phase_loss_enable != null)    {
                        if(((w1 & (0x40)) != 0) && ((value & (0x08)) != 0))  {
                            Utils.SwitchChecked(sw_phase_loss_enable, 1, true);
                        }else{
                            Utils.SwitchChecked(sw_phase_loss_enable, 1, false);
                        }

                        viewModel.updateWordTwo(value & (0x08), 3);
                    }
                    if(sw_over_current_enable != null)  {
                        if(((w1 & (0x40)) != 0) && ((value & (0x02)) != 0))  {
                            Utils.SwitchChecked(sw_over_current_enable, 1, true);
                        }else{
                            Utils.SwitchChecked(sw_over_current_enable, 1, false);
                        }
                        viewModel.updateWordTwo(value & (0x02), 1);
                    }
                }
            });
            viewModel.getAlarm_three_LiveData().observe(getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    //告警控制
                    if(sw_lack_zero_enable != null)  {
                        // The same master gate as word two: lack zero shows on only when both the
                        // raw word-one bit 0x40 and bit 0x02 of word three are set.
                        if(((viewModel.getWordOne() & (0x40)) != 0) && ((value & (0x02)) != 0)){
                            Utils.SwitchChecked(sw_lack_zero_enable, 1, true);
                        }else{
                            Utils.SwitchChecked(sw_lack_zero_enable, 1, false);
                        }

                        // 0x02 is 1<<1, hence index 1.
                        viewModel.updateWordThree(value & (0x02), 1);
                    }
                }
            });
        }

        // Runs on every initView call, including the cached path. Once all three words are known,
        // it schedules enabling the switches and calls updateAlarm.
        if(checkWordValid(1000)){
            viewModel.updateAlarm();
        }
        return view;
    }

    /**
     * Cascades the master switch to the five protection switches. Lighting and voice are left
     * alone because they do not depend on the master bit.
     */
    private void flushProtectDisplay(boolean isChecked){
        SwitchCompat sw = null;
        // When the master switch is on and already enabled, the current word-two and word-three
        // values are reposted. Observers run even for an unchanged value, so the gated states are
        // recomputed.
        if(isChecked){  //开状态，更新使能状态显示
            sw = Utils.getSwitch(sw_total_date_enable, 1);
            if(sw.isEnabled()){
                viewModel.getAlarm_two_LiveData().postValue(viewModel.getAlarm_two_LiveData().getValue());
                viewModel.getAlarm_three_LiveData().postValue(viewModel.getAlarm_three_LiveData().getValue());
            }
        }else{          //关状态，所有开关关断显示
            // When the master switch is off, all five protection switches are shown off, whatever
            // bits the device reported.
            sw = Utils.SwitchChecked(sw_under_voltage_enable, 1, isChecked);
            sw = Utils.SwitchChecked(sw_over_voltage_enable, 1, isChecked);
            sw = Utils.SwitchChecked(sw_phase_loss_enable, 1, isChecked);
            sw = Utils.SwitchChecked(sw_over_current_enable, 1, isChecked);
            sw = Utils.SwitchChecked(sw_lack_zero_enable, 1, isChecked);
        }
        // Read again because sw may point at the lack-zero switch after the else branch.
        sw = Utils.getSwitch(sw_total_date_enable, 1);
        // While the master switch is still disabled (before all words arrive), the protection
        // switches' enabled state is left as it is. After that, they are enabled only while the
        // master switch is checked.
        if(sw.isEnabled()){
            sw = Utils.SwitchEnabled(sw_under_voltage_enable, 1, isChecked);
            sw = Utils.SwitchEnabled(sw_over_voltage_enable, 1, isChecked);
            sw = Utils.SwitchEnabled(sw_phase_loss_enable, 1, isChecked);
            sw = Utils.SwitchEnabled(sw_over_current_enable, 1, isChecked);
            sw = Utils.SwitchEnabled(sw_lack_zero_enable, 1, isChecked);
        }
    }

    /** ********************************************************************************************************************************************
     *
     *                                                 开关控制组相关函数
     *
     ** ********************************************************************************************************************************************/

    private void switchGroupListener(){
        //告警控制
        Utils.getSwitch(sw_total_date_enable, 1, 1).setOnCheckedChangeListener(this);
        // The cases in onCheckedChanged and onTouch switch on each view's tag cast to int,
        // numbered 1 to 8 in this order, so every switch must carry an Integer tag.
        Utils.getSwitch(sw_under_voltage_enable, 1, 2).setOnCheckedChangeListener(this);
        Utils.getSwitch(sw_over_voltage_enable, 1, 3).setOnCheckedChangeListener(this);
        Utils.getSwitch(sw_phase_loss_enable, 1, 4).setOnCheckedChangeListener(this);
        Utils.getSwitch(sw_over_current_enable, 1, 5).setOnCheckedChangeListener(this);
        Utils.getSwitch(sw_lack_zero_enable, 1, 6).setOnCheckedChangeListener(this);
        Utils.getSwitch(sw_lighting_enable, 1, 7).setOnCheckedChangeListener(this);
        Utils.getSwitch(sw_voice_enable, 1, 8).setOnCheckedChangeListener(this);

        // Touch listeners record a user touch-down so that onCheckedChanged can tell a tap from a
        // programmatic setChecked.
        Utils.getSwitch(sw_total_date_enable, 1).setOnTouchListener(this);
        Utils.getSwitch(sw_under_voltage_enable, 1).setOnTouchListener(this);
        Utils.getSwitch(sw_over_voltage_enable, 1).setOnTouchListener(this);
        Utils.getSwitch(sw_phase_loss_enable, 1).setOnTouchListener(this);
        Utils.getSwitch(sw_over_current_enable, 1).setOnTouchListener(this);
        Utils.getSwitch(sw_lack_zero_enable, 1).setOnTouchListener(this);
        Utils.getSwitch(sw_lighting_enable, 1).setOnTouchListener(this);
        Utils.getSwitch(sw_voice_enable, 1).setOnTouchListener(this);
    }

    /**
     * Sets the enabled state of all eight switches. Disabled switches are also ignored by
     * onCheckedChanged.
     */
    private void switchGroupEnable(boolean enable){
        //告警控制
        Utils.SwitchEnabled(sw_total_date_enable, 1, enable);
        Utils.SwitchEnabled(sw_under_voltage_enable, 1, enable);
        Utils.SwitchEnabled(sw_over_voltage_enable, 1, enable);
        Utils.SwitchEnabled(sw_phase_loss_enable, 1, enable);
        Utils.SwitchEnabled(sw_over_current_enable, 1, enable);
        Utils.SwitchEnabled(sw_lack_zero_enable, 1, enable);
        Utils.SwitchEnabled(sw_lighting_enable, 1, enable);
        Utils.SwitchEnabled(sw_voice_enable, 1, enable);
    }

    /**
     * Sets the checked state of all eight switches. No command is sent unless a touch-down flag
     * happens to be pending.
     */
    private void switchGroupChecked(boolean check){

        //告警控制
        Utils.SwitchChecked(sw_total_date_enable, 1, check);
        Utils.SwitchChecked(sw_under_voltage_enable, 1, check);
        Utils.SwitchChecked(sw_over_voltage_enable, 1, check);
        Utils.SwitchChecked(sw_phase_loss_enable, 1, check);
        Utils.SwitchChecked(sw_over_current_enable, 1, check);
        Utils.SwitchChecked(sw_lack_zero_enable, 1, check);
        Utils.SwitchChecked(sw_lighting_enable, 1, check);
        Utils.SwitchChecked(sw_voice_enable, 1, check);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores changes on disabled switches, which covers repaints that happen before all three
        // words are valid.
        if(!buttonView.isEnabled()){
            return ;
        }
        // Proceeds only after a touch-down. The flag is cleared at once, so each touch allows at
        // most one command.
        if(switchTouchDownFlag != true){
            return;
        }
        switchTouchDownFlag = false;
        // The master bit from the raw device word. Protection cases 2 to 6 send nothing while it
        // is clear.
        int v = viewModel.getWordOne() & (0x40);
        switch ((int)buttonView.getTag()){
            case 1:     //总开关
                // The byte sent is the stored raw word with one bit changed. For example, with
                // word one 0x70, unchecking voice sends 0x70 & ~0x10 = 0x60 as word 1.
                byte data = 0;
                if (isChecked) {
                    data = (byte)(viewModel.getWordOne().intValue() | (0x40));
                    ControlInfoFragment.getProgressDialog().setMessage("允许数据告警总使能");
                }else {
                    data = (byte)(viewModel.getWordOne().intValue() & (~0x40));
                    ControlInfoFragment.getProgressDialog().setMessage("禁止数据告警总使能");
                }
                // The shared progress dialog is shown before each send; nothing in this fragment
                // dismisses it.
                ControlInfoFragment.getProgressDialog().show();
                bleHelper.sendControlWord(mNode, 1, data);
                break;
            case 2:     //欠压保护
                data = 0;
                if (v != 0){
                    if (isChecked) {
                        data = (byte)(viewModel.getWordTwo().intValue() | (0x80));
                        ControlInfoFragment.getProgressDialog().setMessage("允许欠压保护数据告警");
                    }else {
                        data = (byte)(viewModel.getWordTwo().intValue() & (~0x80));
                        ControlInfoFragment.getProgressDialog().setMessage("禁止欠压保护数据告警");
                    }
                    ControlInfoFragment.getProgressDialog().show();
                    // Protection bits under voltage, over voltage, phase loss and over current all
                    // go out as word 2, built from the stored word two.
                    bleHelper.sendControlWord(mNode, 2, data);
                }else{
                    // With the master bit clear, the switch is turned back off and no command is
                    // sent. The resulting callback returns early because the touch flag is already
                    // false.
                    buttonView.setChecked(false);
                }
                break;
            case 3:     //过压保护
                data = 0;
                if (v != 0){
                    if (isChecked) {
                        data = (byte)(viewModel.getWordTwo().intValue() | (0x20));
                        ControlInfoFragment.getProgressDialog().setMessage("允许过压保护数据告警");
                    }else {
                        data = (byte)(viewModel.getWordTwo().intValue() & (~0x20));
                        ControlInfoFragment.getProgressDialog().setMessage("禁止过压保护数据告警");
                    }
                    ControlInfoFragment.getProgressDialog().show();
                    bleHelper.sendControlWord(mNode, 2, data);
                }else{
                    buttonView.setChecked(false);
                }
                break;
            case 4:     //缺相保护
                data = 0;
                if (v != 0) {
                    if (isChecked) {
                        data = (byte) (viewModel.getWordTwo().intValue() | (0x08));
                        ControlInfoFragment.getProgressDialog().setMessage("允许缺相保护数据告警");
                    } else {
                        data = (byte) (viewModel.getWordTwo().intValue() & (~0x08));
                        ControlInfoFragment.getProgressDialog().setMessage("禁止缺相保护数据告警");
                    }
                    ControlInfoFragment.getProgressDialog().show();
                    bleHelper.sendControlWord(mNode, 2, data);
                }else{
                    buttonView.setChecked(false);
                }
                break;
            case 5:     //过流保护
                data = 0;
                if (v != 0) {
                    if (isChecked) {
                        data = (byte) (viewModel.getWordTwo().intValue() | (0x02));
                        ControlInfoFragment.getProgressDialog().setMessage("允许过流保护数据告警");
                    } else {
                        data = (byte) (viewModel.getWordTwo().intValue() & (~0x02));
                        ControlInfoFragment.getProgressDialog().setMessage("禁止过流保护数据告警");
                    }
                    ControlInfoFragment.getProgressDialog().show();
                    bleHelper.sendControlWord(mNode, 2, data);
                }else{
                    buttonView.setChecked(false);
                }
                break;
            case 6:     //缺零保护
                data = 0;
                if (v != 0) {
                    if (isChecked) {
                        data = (byte) (viewModel.getWordThree().intValue() | (0x02));
                        ControlInfoFragment.getProgressDialog().setMessage("允许缺零保护数据告警");
                    } else {
                        data = (byte) (viewModel.getWordThree().intValue() & (~0x02));
                        ControlInfoFragment.getProgressDialog().setMessage("禁止缺零保护数据告警");
                    }
                    ControlInfoFragment.getProgressDialog().show();
                    // Lack zero is the only switch written as word 3.
                    bleHelper.sendControlWord(mNode, 3, data);
                }else{
                    buttonView.setChecked(false);
                }
                break;
            case 7:     //灯光报警
                data = 0;
                if (isChecked) {
                    data = (byte)(viewModel.getWordOne().intValue() | (0x20));
                    ControlInfoFragment.getProgressDialog().setMessage("允许灯光报警");
                }else {
                    data = (byte)(viewModel.getWordOne().intValue() & (~0x20));
                    ControlInfoFragment.getProgressDialog().setMessage("禁止灯光报警");
                }
                ControlInfoFragment.getProgressDialog().show();
                // Lighting and voice are sent as word 1 without the master-bit check.
                bleHelper.sendControlWord(mNode, 1, data);
                break;
            case 8:     //声音报警
                data = 0;
                if (isChecked) {
                    data = (byte)(viewModel.getWordOne().intValue() | (0x10));
                    ControlInfoFragment.getProgressDialog().setMessage("允许声音报警");
                }else {
                    data = (byte)(viewModel.getWordOne().intValue() & (~0x10));
                    ControlInfoFragment.getProgressDialog().setMessage("禁止声音报警");
                }
                ControlInfoFragment.getProgressDialog().show();
                bleHelper.sendControlWord(mNode, 1, data);
                break;
        }
    }
    
    /**
     * Set by onTouch on ACTION_DOWN and cleared by the first accepted onCheckedChanged.
     */
    boolean switchTouchDownFlag = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch ((int)v.getTag()){
            case 1:     //总开关
            case 2:     //欠压保护
            case 3:     //过压保护
            case 4:     //缺相保护
            case 5:     //过流保护
            case 6:     //缺零保护
            case 7:     //灯光报警
            case 8:     //声音报警
                // Only ACTION_DOWN sets the flag; move and up events leave it as it is.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    switchTouchDownFlag = true;
                }
                break;
            default:
                break;
        }
        // Returning false lets the event reach the switch, so it still toggles and fires
        // onCheckedChanged.
        return false;
    }
}
