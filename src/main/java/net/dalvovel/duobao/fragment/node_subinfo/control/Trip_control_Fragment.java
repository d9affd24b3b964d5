/*
 * Shows six trip-protection switches for a connected node and keeps them in step with three
 * control words read from the device, sending a changed word back over BLE when the user flips a
 * switch. Incoming words arrive through setCtlWordOne, setCtlWordTwo and setCtlWordThree, which
 * copy the relevant bits into the view model's LiveData and store the raw word; the LiveData
 * observers then set each switch's checked state. A bitmask of received words gates enabling, so
 * the switches stay disabled until all three words have arrived. A touch-down flag set in onTouch
 * lets onCheckedChanged tell a user flip from one made in code, and only a user flip sends a
 * control word.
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

import androidx.lifecycle.Observer;

import com.st.BlueSTSDK.Node;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.adapter.ble.bleHelper;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.ControlInfoFragment;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

public class Trip_control_Fragment  extends BaseFragment implements CompoundButton.OnCheckedChangeListener,View.OnTouchListener {

    private NodeMainActivity activity;
    private Node mNode;
    /**
     * Inflated once and reused: initView builds the layout and registers observers only while this
     * is null, so later calls return the same view.
     */
    private View view;

    /**
     * Each is a layout wrapping a switch; the code never holds the switch itself but always
     * reaches it through Utils with this container.
     */
    private LinearLayout sw_reclosing_enable;
    private LinearLayout sw_under_voltage_enable;
    private LinearLayout sw_over_voltage_enable;
    private LinearLayout sw_phase_loss_enable;
    private LinearLayout sw_over_current_enable;
    private LinearLayout sw_lack_zero_enable;

    /**
     * Obtained with the activity passed in; it holds both the trip LiveData the observers watch
     * and the raw words the switch handlers read back.
     */
    private ControlWordViewModel_Display viewModel;
    /**
     * Bitmask of words received: setCtlWordOne sets 1, setCtlWordTwo sets 2, setCtlWordThree sets
     * 4, and only 7 means all three have arrived. Nothing here clears it, so once it reaches 7 it
     * stays 7.
     */
    private int wordValid = 0;
    private Trip_control_Fragment fragment;
    
    public Trip_control_Fragment() {
    }

    /**
     * Creates the fragment with an empty argument bundle; initView takes the node and view model
     * from the activity instead.
     */
    public static Trip_control_Fragment newInstance() {
        Bundle args = new Bundle();

        Trip_control_Fragment fragment = new Trip_control_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        if (view == null) {
            activity = (NodeMainActivity)getActivity();
            // Captured once and used as the target of every control word sent from
            // onCheckedChanged.
            mNode = activity.getNode();

            viewModel = ViewModelHelper.getViewModel(getActivity(), ControlWordViewModel_Display.class);

            // 加载布局
            view = inflater.inflate(R.layout.trip_control_fragment, container,false);

            // 查找所有switch
            sw_reclosing_enable = view.findViewById(R.id.sw_reclosing_enable);
            sw_under_voltage_enable = view.findViewById(R.id.sw_under_voltage_enable);
            sw_over_voltage_enable = view.findViewById(R.id.sw_over_voltage_enable);
            sw_phase_loss_enable= view.findViewById(R.id.sw_phase_loss_enable);
            sw_over_current_enable = view.findViewById(R.id.sw_over_current_enable);
            sw_lack_zero_enable = view.findViewById(R.id.sw_lack_zero_enable);

            // Switches start disabled so they cannot be flipped before all three words are known;
            // checkWordValid enables them later.
            switchGroupEnable(false);

            switchGroupListener();

            // 跳闸字1
            viewModel.getTrip_one_LiveData().observe(getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // The switches are found before the observers are registered, so the value
                    // the LiveData hands over at registration already reaches them.
                    if (sw_reclosing_enable != null) {
                        // Reclosing uses inverted logic: the switch shows on when bit 1 (0x02) is
                        // clear. For example 0x06 has bit 1 set, so it shows off, while 0x04 shows
                        // on.
                        if ((integer & 2) == 0) {
                            Utils.SwitchChecked(sw_reclosing_enable, 1, true);
                        } else {
                            Utils.SwitchChecked(sw_reclosing_enable, 1, false);
                        }
                        // Passes the masked bit (0 or 2) together with its position 1.
                        viewModel.updateWordOne(integer&2, 1); // index1 bit1
                    }
                }
            });

            // 跳闸字2
            viewModel.getTrip_two_LiveData().observe(getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (sw_under_voltage_enable != null) {
                        // Each protection in word two shows on when its bit is set: under-voltage
                        // 0x40, over-voltage 0x10, phase-loss 0x04, over-current 0x01. For 0x41,
                        // under-voltage and over-current show on and the other two off.
                        if ((integer & 0x40) != 0) {
                            Utils.SwitchChecked(sw_under_voltage_enable, 1, true);
                        } else {
                            Utils.SwitchChecked(sw_under_voltage_enable, 1, false);
                        }
                        viewModel.updateWordTwo(integer&0x40, 6); // index2 bit6
                    }
                    if (sw_over_voltage_enable != null) {
                        if ((integer & 0x10) != 0) {
                            Utils.SwitchChecked(sw_over_voltage_enable, 1, true);
                        } else {
                            Utils.SwitchChecked(sw_over_voltage_enable, 1, false);
                        }
                        viewModel.updateWordTwo(integer&0x10, 4); // index2 bit4
                    }
                    if (sw_phase_loss_enable != null) {
                        if ((integer & 0x04) != 0) {
                            Utils.SwitchChecked(sw_phase_loss_enable, 1, true);
                        } else {
                            Utils.SwitchChecked(sw_phase_loss_enable, 1, false);
                        }
                        viewModel.updateWordTwo(integer&0x04, 2); // index2 bit2
                    }
                    if (sw_over_current_enable != null) {
                        if ((integer & 0x01) != 0) {
                            Utils.SwitchChecked(sw_over_current_enable, 1, true);
                        } else {
                            Utils.SwitchChecked(sw_over_current_enable, 1, false);
                        }
                        viewModel.updateWordTwo(integer&0x01, 0); // index2 bit0
                    }
                }
            });

            // 跳闸字3
            viewModel.getTrip_three_LiveData().observe(getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (sw_lack_zero_enable != null) {
                        // Word three carries only the lack-zero bit, bit 0, with the same
                        // set-means-on logic as word two.
                        if ((integer & 0x01) != 0) {
                            Utils.SwitchChecked(sw_lack_zero_enable, 1, true);
                        } else {
                            Utils.SwitchChecked(sw_lack_zero_enable, 1, false);
                        }
                        viewModel.updateWordThree(integer&0x01, 0); // index3 bit0
                    }
                }
            });
        }

        // 判断数据有效性
        if (checkWordValid()) {
            // Runs on every call, including when an existing view is returned, so once all three
            // words are in, the view model is asked to update the trip values and checkWordValid
            // posts another delayed enable.
            viewModel.updateTrip();
        }
        return view;
    }

    /**
     * Registers this fragment for both checked changes and touches on each switch; the third
     * argument (0, 2, 3, 4, 5, 6) matches the cases handled in onCheckedChanged and onTouch.
     */
    private void switchGroupListener() {
        Utils.getSwitch(sw_reclosing_enable, 1,0).setOnCheckedChangeListener(this);
        Utils.getSwitch(sw_under_voltage_enable, 1,2).setOnCheckedChangeListener(this);
        Utils.getSwitch(sw_over_voltage_enable, 1,3).setOnCheckedChangeListener(this);
        Utils.getSwitch(sw_phase_loss_enable, 1,4).setOnCheckedChangeListener(this);
        Utils.getSwitch(sw_over_current_enable, 1,5).setOnCheckedChangeListener(this);
        Utils.getSwitch(sw_lack_zero_enable, 1,6).setOnCheckedChangeListener(this);

        // Touch listeners are needed as well: without them switchTouchDownFlag would never be set
        // and onCheckedChanged would ignore every flip.
        Utils.getSwitch(sw_reclosing_enable, 1,0).setOnTouchListener(this);
        Utils.getSwitch(sw_under_voltage_enable, 1,2).setOnTouchListener(this);
        Utils.getSwitch(sw_over_voltage_enable, 1,3).setOnTouchListener(this);
        Utils.getSwitch(sw_phase_loss_enable, 1,4).setOnTouchListener(this);
        Utils.getSwitch(sw_over_current_enable, 1,5).setOnTouchListener(this);
        Utils.getSwitch(sw_lack_zero_enable, 1,6).setOnTouchListener(this);
    }

    private void switchGroupEnable(boolean flag) {
        Utils.SwitchEnabled(sw_reclosing_enable,1, flag);
        Utils.SwitchEnabled(sw_under_voltage_enable,1, flag);
        Utils.SwitchEnabled(sw_over_voltage_enable,1, flag);
        Utils.SwitchEnabled(sw_phase_loss_enable,1, flag);
        Utils.SwitchEnabled(sw_over_current_enable,1, flag);
        Utils.SwitchEnabled(sw_lack_zero_enable, 1,flag);
    }

    /**
     * Sets all six switches to one checked state at once.
     */
    private void switchGroupChecked(boolean flag) {
        Utils.SwitchChecked(sw_reclosing_enable, 1,flag);
        Utils.SwitchChecked(sw_under_voltage_enable, 1,flag);
        Utils.SwitchChecked(sw_over_voltage_enable, 1,flag);
        Utils.SwitchChecked(sw_phase_loss_enable, 1,flag);
        Utils.SwitchChecked(sw_over_current_enable, 1,flag);
        Utils.SwitchChecked(sw_lack_zero_enable, 1,flag);
    }

    /**
     * Receives word one from the device. Only bit 1 is merged into the LiveData value, and only
     * when it differs, so unchanged input posts nothing. Example: LiveData 0x06 and data 0x04 post
     * 0x04. The raw data is then stored whole so onCheckedChanged can rebuild the full word.
     */
    public void setCtlWordOne(int data) {
        if (viewModel == null) {
            return;
        }
        int one = viewModel.getTrip_one_LiveData().getValue();


        if ((one & 2) != (data & 2)) {
            if ((data & 2) == 0) {
                one &= ~2;
            } else {
                one |= 2;
            }
            // postValue delivers on the main thread later, so the observer may run after
            // setWordOne and the wordValid update below.
            viewModel.getTrip_one_LiveData().postValue(one);
        }

        // 更新载入值
        viewModel.setWordOne(data);

        // Marks word one as received before checking whether all three are now in.
        wordValid |= 1;
        checkWordValid();
    }

    /**
     * Same merge as setCtlWordOne over four bits, 0x01, 0x04, 0x10 and 0x40; if any differs, all
     * four are copied from data while the LiveData's other bits are kept. Example: LiveData 0x05
     * and data 0x50 clear 0x01 and 0x04, set 0x10 and 0x40, and post 0x50.
     */
    public void setCtlWordTwo(int data) {
        if (viewModel == null) {
            return;
        }
        int two = viewModel.getTrip_two_LiveData().getValue();
        if ((two & 1) != (data & 1) ||
                (two & 4) != (data & 4) ||
                (two & 0x10) != (data & 0x10) ||
                (two & 0x40) != (data & 0x40)) {
            if ((data & 1) == 0) {
                two &= ~1;// 过流
            } else {
                two |= 1;
            }


            if ((data & 4) == 0) {
                two &= ~4;// 断相
            } else {
                two |= 4;
            }

            if ((data & 0x10) == 0) {
                two &= ~0x10;// 过压
            } else {
                two |= 0x10;
            }

            if ((data & 0x40) == 0) {
                two &= ~0x40;// 欠压
            } else {
                two |= 0x40;
            }
            viewModel.getTrip_two_LiveData().postValue(two);
        }

        // 更新载入值
        viewModel.setWordTwo(data);

        wordValid |= 2;
        checkWordValid();
    }

    /**
     * Same merge as the other words, limited to bit 0; the whole word is still stored afterwards.
     */
    public void setCtlWordThree(int data) {
        if (viewModel == null) {
            return;
        }
        int three = viewModel.getTrip_three_LiveData().getValue();
        if ((three & 1) != (data & 1)) {
            if ((data & 1) == 0) {
                three &= ~1;// 缺零
            } else {
                three |= 1;
            }
            viewModel.getTrip_three_LiveData().postValue(three);
        }

        // 更新载入值
        viewModel.setWordThree(data);

        wordValid |= 4;
        checkWordValid();
    }

    /**
     * Returns true only when all three words are in (wordValid == 7) and then enables the switches
     * after 1000 ms through a Handler bound to the calling thread's looper. Every call with a
     * complete mask posts another delayed enable; a false result leaves the switches as they are
     * and never disables them.
     */
    private boolean checkWordValid() {
        boolean flag = false;
        // 三条数据有效并且进行解析后，使能switcher
        if (wordValid == 7) {
            flag = true;
        }
        final boolean finalFlag = flag;
        if(flag){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchGroupEnable(finalFlag);
                }
            }, 1000);
        }

        return flag;
    }

    /**
     * Armed by onTouch on ACTION_DOWN and consumed by the next onCheckedChanged, so checked
     * changes made by the observers through Utils.SwitchChecked are ignored unless a press armed
     * it first.
     */
    boolean switchTouchDownFlag = false;
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!compoundButton.isEnabled()) {
            return;
        }
        if (!switchTouchDownFlag) {
            return;
        }
        // Cleared before sending, so a single press sends at most one word.
        switchTouchDownFlag = false;
        int index0 = (int)compoundButton.getTag();
        switch (index0) {
            case 0: {
                int one = 0;
                if (isChecked) {
                    // 重合闸=开，需要允许
                    one = viewModel.getWordOne();
                    // Inverted as in the observer: turning reclosing on clears bit 1 and turning
                    // it off sets it.
                    one &= ~2;
                    ControlInfoFragment.getProgressDialog().setMessage("\u5141\u8bb8\u91cd\u5408\u95f8");
                } else {
                    // 重合闸=关，需要禁止
                    one = viewModel.getWordOne();
                    one |= 2;
                    ControlInfoFragment.getProgressDialog().setMessage("\u7981\u6b62\u91cd\u5408\u95f8");
                }
                ControlInfoFragment.getProgressDialog().show();
                bleHelper.sendControlWord(mNode, 1, (byte)one);
            } break;

            case 2: {
                int two = 0;
                if (isChecked) {
                    // 欠压开，需要打开
                    two = viewModel.getWordTwo();
                    two |= 0x40;
                    ControlInfoFragment.getProgressDialog().setMessage("\u5141\u8bb8\u6b20\u538b\u4fdd\u62a4\u8df3\u95f8");
                } else {
                    two = viewModel.getWordTwo();
                    two &= ~0x40;
                    ControlInfoFragment.getProgressDialog().setMessage("\u7981\u6b62\u6b20\u538b\u4fdd\u62a4\u8df3\u95f8");
                }
                ControlInfoFragment.getProgressDialog().show();
                bleHelper.sendControlWord(mNode, 2, (byte)two);
            } break;

            case 3: {
                int two = 0;
                if (isChecked) {
                    // Cases 3, 4 and 5 repeat case 2 on word two with bits 0x10, 0x04 and 0x01;
                    // each starts again from the stored word, so only one bit differs from it.
                    two = viewModel.getWordTwo();
                    two |= 0x10;
                    ControlInfoFragment.getProgressDialog().setMessage("\u5141\u8bb8\u8fc7\u538b\u4fdd\u62a4\u8df3\u95f8");
                } else {
                    two = viewModel.getWordTwo();
                    two &= ~0x10;
                    ControlInfoFragment.getProgressDialog().setMessage("\u7981\u6b62\u8fc7\u538b\u4fdd\u62a4\u8df3\u95f8");
                }
                ControlInfoFragment.getProgressDialog().show();
                bleHelper.sendControlWord(mNode, 2, (byte)two);
            }break;

            case 4: {
                int two = 0;
                if (isChecked) {
                    two = viewModel.getWordTwo();
                    two |= 0x04;
                    ControlInfoFragment.getProgressDialog().setMessage("\u5141\u8bb8\u7f3a\u76f8\u4fdd\u62a4\u8df3\u95f8");
                } else {
                    two = viewModel.getWordTwo();
                    two &= ~0x04;
                    ControlInfoFragment.getProgressDialog().setMessage("\u7981\u6b62\u7f3a\u76f8\u4fdd\u62a4\u8df3\u95f8");
                }
                ControlInfoFragment.getProgressDialog().show();
                bleHelper.sendControlWord(mNode, 2, (byte)two);
            } break;

            case 5: {
                int two = 0;
                if (isChecked) {
                    two = viewModel.getWordTwo();
                    two |= 0x01;
                    ControlInfoFragment.getProgressDialog().setMessage("\u5141\u8bb8\u8fc7\u6d41\u4fdd\u62a4\u8df3\u95f8");
                } else {
                    two = viewModel.getWordTwo();
                    two &= ~0x01;
                    ControlInfoFragment.getProgressDialog().setMessage("\u7981\u6b62\u8fc7\u6d41\u4fdd\u62a4\u8df3\u95f8");
                }
                ControlInfoFragment.getProgressDialog().show();
                bleHelper.sendControlWord(mNode, 2, (byte)two);
            }break;

            case 6: {
                int three = 0;
                if (isChecked) {
                    // The lack-zero switch edits bit 0 of the stored word three and sends it as
                    // word 3.
                    three = viewModel.getWordThree();
                    three |= 0x01;
                    ControlInfoFragment.getProgressDialog().setMessage("\u5141\u8bb8\u7f3a\u96f6\u4fdd\u62a4\u8df3\u95f8");
                } else {
                    three = viewModel.getWordThree();
                    three &= ~0x01;
                    ControlInfoFragment.getProgressDialog().setMessage("\u7981\u6b62\u7f3a\u96f6\u4fdd\u62a4\u8df3\u95f8");
                }
                ControlInfoFragment.getProgressDialog().show();
                bleHelper.sendControlWord(mNode, 3, (byte)three);
            } break;
            // Any other tag sends nothing, although the touch flag has already been cleared.
            default: {}
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The tag is read as an Integer, as in onCheckedChanged; only the six known indexes arm
        // the flag.
        int index0 = (int)v.getTag();
        switch (index0) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    switchTouchDownFlag = true;
                }
            }
        }
        // Returning false leaves the event unconsumed, so the switch still handles the touch and
        // toggles normally, which then triggers onCheckedChanged.
        return false;
    }
}
