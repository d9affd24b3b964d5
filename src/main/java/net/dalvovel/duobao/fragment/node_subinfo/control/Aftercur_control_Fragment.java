/*
 * Shows and edits three settings packed into control word four, plus one switch tied to bit 0x4 of
 * control word one, and shares them with other screens through a ControlWordViewModel_Display
 * scoped to the activity. Words reported by the device come in through setCtlWordOne and
 * setCtlWordFour, which merge the relevant bits into LiveData. Observers then check the matching
 * switch or radio buttons and store the shown button id in each group's tag. The controls stay
 * disabled until both words have arrived, which wordValid tracks. A user edit becomes a byte built
 * from the stored word with only its field replaced; it is confirmed in a dialog and passed to
 * bleHelper.sendControlWord, while cancelling reposts the LiveData value so the widgets return to
 * the device's state.
 */
package net.dalvovel.duobao.fragment.node_subinfo.control;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.st.BlueSTSDK.Node;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.adapter.ble.bleHelper;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.ControlInfoFragment;
import net.dalvovel.duobao.util.DrawableUtil;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogControlConfirm;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

public class Aftercur_control_Fragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

    private Aftercur_control_Fragment fragment;
    private NodeMainActivity activity;
    private Node mNode;
    /**
     * Cached root view; a non-null value means the setup in initView has already run.
     */
    private View view;
    private View contentView;
    /**
     * Holds the most recently created confirmation dialog; each edit replaces it.
     */
    private Dialog confirmDialog;

    /**
     * Null until initView runs, and both setCtlWord methods return early while it is null.
     */
    private ControlWordViewModel_Display viewModel;
    private LinearLayout sw_gear_return_enable;
    private TextView tv_alarm_time;
    private RadioGroup rg_alarm_time;
    private TextView tv_un_driver_time;
    private RadioGroup rg_un_driver_time;
    private TextView tv_action_value;
    private RadioGroup rg_action_value;

    /**
     * Bitmask of which words have been received: 0x0001 for word one and 0x0010 for word four.
     * Only 0x0011, with both set, enables the controls; bits are set and never cleared.
     */
    private int wordValid = 0;

    /**
     * Merges bit 0x4 of a device-reported word one into the LiveData, posting only when that bit
     * differs so the observer is not woken by changes to other bits. Example: LiveData 0x00 with
     * report 0x04 posts 0x04, while a report of 0x01 posts nothing.
     */
    public void setCtlWordOne(int ctlWordOne) {
        if (this.viewModel == null) return;
        int afterCur_one = this.viewModel.getAfterCur_one_LiveData().getValue();

        if (((afterCur_one & 0x00000004) != (ctlWordOne & 0x00000004))) {
            int newAfterCur_one = afterCur_one;
            // Only bit 0x4 is copied; the LiveData's other bits keep their values.
            if ((ctlWordOne & 0x00000004) == 0) {
                newAfterCur_one = newAfterCur_one & (~0x00000004);
            } else {
                newAfterCur_one |= 0x00000004;
            }
            // postValue delivers on the main thread later, so the observer sees the new value
            // after this method has returned.
            this.viewModel.getAfterCur_one_LiveData().postValue(newAfterCur_one);
        }
        // Kept even when nothing changed, so a toggle sends the device's other bits back.
        this.viewModel.setWordOne(ctlWordOne);
        // Marks word one as received, which may enable the controls.
        this.wordValid |= 0x0001;
        checkWordValid();
    }

    /**
     * Merges the three fields of word four (bits 0-1, 2-3 and 4-7) from a device report into the
     * LiveData when any of them differs. Example: LiveData 0x25 with report 0x35 differ only in
     * bits 4-7, so 0x35 is posted, and any bits above 7 of the LiveData value are kept.
     */
    public void setCtlWordFour(int ctlWordFour) {
        if (this.viewModel == null) return;
        int afterCur_Four = this.viewModel.getAfterCur_Four_LiveData().getValue();

        if (((afterCur_Four & 0x00000003) != (ctlWordFour & 0x00000003))
                || (afterCur_Four & 0x0000000C) != (ctlWordFour & 0x0000000C)
                || (afterCur_Four & 0x000000F0) != (ctlWordFour & 0x000000F0)) {
            int newAfterCur_Four = afterCur_Four;
            // By Java precedence this reads (new & ~0x3) | (ctl & 0x3): clear the field, then copy
            // it from the report.
            newAfterCur_Four = newAfterCur_Four & (~0x00000003) | ctlWordFour & 0x00000003;
            newAfterCur_Four = newAfterCur_Four & (~0x0000000C) | ctlWordFour & 0x0000000C;
            newAfterCur_Four = newAfterCur_Four & (~0x000000F0) | ctlWordFour & 0x000000F0;
            this.viewModel.getAfterCur_Four_LiveData().postValue(newAfterCur_Four);
            this.viewModel.setWordFour(ctlWordFour);
        } else {
            // Nothing changed, but on the first report of word four the current value is posted
            // again so the observer runs and sets the radio buttons and their tags from it.
            if ((wordValid & 0x0010) == 0) {
                this.viewModel.getAfterCur_Four_LiveData().postValue(this.viewModel.getAfterCur_Four_LiveData().getValue());
            }
        }
        this.wordValid |= 0x0010;
        checkWordValid();
    }

    /**
     * Returns whether both words have arrived. When they have, it schedules the switch and the
     * three edit labels to be enabled one second later on a Handler bound to the calling thread's
     * Looper. It never disables them, and each call made while valid schedules another enable.
     */
    private boolean checkWordValid() {
        boolean enabled = (wordValid == 0x0011);
        if (enabled) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.SwitchEnabled(sw_gear_return_enable, 1, enabled);
                    tv_alarm_time.setEnabled(enabled);
                    tv_un_driver_time.setEnabled(enabled);
                    tv_action_value.setEnabled(enabled);
                }
            }, 1000);
        }
        return enabled;
    }


    /**
     * Creates the fragment with an empty argument Bundle; its state comes from the activity and
     * the view model instead.
     */
    public static Aftercur_control_Fragment newInstance() {

        Bundle args = new Bundle();

        Aftercur_control_Fragment fragment = new Aftercur_control_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while no view is cached, and later calls return the same view, so
        // listeners and observers are not registered twice.
        if (view == null) {
            // The host must be NodeMainActivity or the cast fails; its node is the target of every
            // control word sent from here.
            activity = (NodeMainActivity) getActivity();
            mNode = activity.getNode();
            // Scoped to the activity, so the LiveData values and stored words outlive this
            // fragment's view.
            viewModel = ViewModelHelper.getViewModel(getActivity(), ControlWordViewModel_Display.class);

            view = inflater.inflate(R.layout.aftercur_control_fragment, container, false);
            //档位返回
            sw_gear_return_enable = view.findViewById(R.id.sw_gear_return_enable);
            // Disabled until checkWordValid sees both words, so the switch cannot send before the
            // current word one is known.
            Utils.SwitchEnabled(sw_gear_return_enable, 1, false);
            Utils.getSwitch(sw_gear_return_enable, 1, 10).setOnCheckedChangeListener(this);
            // The touch listener arms switchTouchDownFlag, so only a change started by a finger
            // sends a word.
            Utils.getSwitch(sw_gear_return_enable, 1).setOnTouchListener(this);

            //报警时间
            tv_alarm_time = view.findViewById(R.id.tv_alarm_time);
            // Disabled until both words arrive; once enabled, its onRight callback opens and
            // closes editing of rg_alarm_time.
            tv_alarm_time.setEnabled(false);
            new DrawableUtil(tv_alarm_time, new DrawableUtil.OnDrawableListener() {
                @Override
                public void onLeft(View v, Drawable left) {
                }

                @Override
                public void onRight(View v, Drawable right) {
                    // Each call flips the group between editable and locked: the first call
                    // unlocks it for a choice, and the second locks it and may ask to send.
                    Utils.RadioGroupEnable(rg_alarm_time, !rg_alarm_time.isEnabled());
                    //选项修改完毕, 询问是否将修改的选项发送给硬件
                    if (!rg_alarm_time.isEnabled() && rg_alarm_time.getCheckedRadioButtonId() != (Integer) rg_alarm_time.getTag()) {
                        confirmDialog = DialogControlConfirm.getInstance(getActivity(), "",
                                "确定修改剩余电流报警时间",
                                new DialogControlConfirm.OnBtnClickListener() {
                                    @Override
                                    public void onOkClick() {
                                        // Starts from the stored word four with bits 0-1 cleared,
                                        // so the other fields go back as the device last reported
                                        // them. Example: stored 0x26 with rb_alarm_time_open gives
                                        // 0x24 | 0x1 = 0x25.
                                        int word = viewModel.getWordFour() & (~0x00000003);
                                        if (rg_alarm_time.getCheckedRadioButtonId() == R.id.rb_alarm_time_close) {
                                            word |= 0x00000000;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流报警关闭");
                                        } else if (rg_alarm_time.getCheckedRadioButtonId() == R.id.rb_alarm_time_open) {
                                            word |= 0x00000001;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流报警启动 24h");
                                        } else if (rg_alarm_time.getCheckedRadioButtonId() == R.id.rb_alarm_time_longopen) {
                                            word |= 0x00000002;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流报警长期启用");
                                        } else if (rg_alarm_time.getCheckedRadioButtonId() == R.id.rb_alarm_time_reserve) {
                                            word |= 0x00000003;
                                            ControlInfoFragment.getProgressDialog().setMessage("保留...");
                                        }
                                        ControlInfoFragment.getProgressDialog().show();
                                        // Sent as word number 4; the byte cast keeps the low eight
                                        // bits, which hold all three fields.
                                        bleHelper.sendControlWord(mNode, 4, (byte) word);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        // Posting the unchanged value makes the observer re-check
                                        // the button recorded for the device, which undoes the
                                        // user's pick on screen.
                                        viewModel.getAfterCur_Four_LiveData().postValue(viewModel.getAfterCur_Four_LiveData().getValue());
                                    }
                                });
                        confirmDialog.show();
                    }
                }

                @Override
                public void onMiddle(View v) {

                }
            });
            rg_alarm_time = view.findViewById(R.id.rg_alarm_time);
            // Locked until the label's onRight callback unlocks it.
            Utils.RadioGroupEnable(rg_alarm_time, false);

            //额定极限不驱动时间
            tv_un_driver_time = view.findViewById(R.id.tv_un_driver_time);
            tv_un_driver_time.setEnabled(false);
            new DrawableUtil(tv_un_driver_time, new DrawableUtil.OnDrawableListener() {
                @Override
                public void onLeft(View v, Drawable left) {
                }

                @Override
                public void onRight(View v, Drawable right) {
                    // Same edit cycle as the alarm group, applied to bits 2-3.
                    Utils.RadioGroupEnable(rg_un_driver_time, !rg_un_driver_time.isEnabled());
                    //选项修改完毕, 询问是否将修改的选项发送给硬件
                    if (!rg_un_driver_time.isEnabled() && rg_un_driver_time.getCheckedRadioButtonId() != (Integer) rg_un_driver_time.getTag()) {
                        confirmDialog = DialogControlConfirm.getInstance(getActivity(), "",
                                "确定修改额定极限不驱动时间",
                                new DialogControlConfirm.OnBtnClickListener() {
                                    @Override
                                    public void onOkClick() {
                                        // Clears bits 2-3 of the stored word, and each choice sets
                                        // a multiple of 0x4. Example: stored 0x25 with
                                        // rb_unDriver_gear_3 gives 0x21 | 0x8 = 0x29; the alarm
                                        // and action bits are resent unchanged.
                                        int word = viewModel.getWordFour() & (~0x0000000C);
                                        if (rg_un_driver_time.getCheckedRadioButtonId() == R.id.rb_unDriver_gear_1) {
                                            word |= 0x00000000;
                                            ControlInfoFragment.getProgressDialog().setMessage("额定极限不驱动时间：档位 1");
                                        } else if (rg_un_driver_time.getCheckedRadioButtonId() == R.id.rb_unDriver_gear_2) {
                                            word |= 0x00000004;
                                            ControlInfoFragment.getProgressDialog().setMessage("额定极限不驱动时间：档位 2");
                                        } else if (rg_un_driver_time.getCheckedRadioButtonId() == R.id.rb_unDriver_gear_3) {
                                            word |= 0x00000008;
                                            ControlInfoFragment.getProgressDialog().setMessage("额定极限不驱动时间：档位 3");
                                        } else if (rg_un_driver_time.getCheckedRadioButtonId() == R.id.rb_unDriver_gear_series) {
                                            word |= 0x0000000C;
                                            ControlInfoFragment.getProgressDialog().setMessage("额定极限不驱动时间：连续可调");
                                        }
                                        ControlInfoFragment.getProgressDialog().show();
                                        bleHelper.sendControlWord(mNode, 4, (byte) word);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        // Restores the device's choice on screen, as in the alarm
                                        // group.
                                        viewModel.getAfterCur_Four_LiveData().postValue(viewModel.getAfterCur_Four_LiveData().getValue());
                                    }
                                });
                        confirmDialog.show();
                    }
                }

                @Override
                public void onMiddle(View v) {

                }
            });
            rg_un_driver_time = view.findViewById(R.id.rg_un_driver_time);
            Utils.RadioGroupEnable(rg_un_driver_time, false);

            //动作值
            tv_action_value = view.findViewById(R.id.tv_action_value);
            tv_action_value.setEnabled(false);
            new DrawableUtil(tv_action_value, new DrawableUtil.OnDrawableListener() {
                @Override
                public void onLeft(View v, Drawable left) {
                }

                @Override
                public void onRight(View v, Drawable right) {
                    // Same edit cycle, applied to the four-bit field in bits 4-7.
                    Utils.RadioGroupEnable(rg_action_value, !rg_action_value.isEnabled());
                    //选项修改完毕, 询问是否将修改的选项发送给硬件
                    if (!rg_action_value.isEnabled() && rg_action_value.getCheckedRadioButtonId() != (Integer) rg_action_value.getTag()) {
                        confirmDialog = DialogControlConfirm.getInstance(getActivity(), "",
                                "确定修改剩余电流动作值",
                                new DialogControlConfirm.OnBtnClickListener() {
                                    @Override
                                    public void onOkClick() {
                                        // Clears bits 4-7; gears 1 to 8 set 0x00 to 0x70, and the
                                        // continuous option sets 0xF0. Example: stored 0x25 with
                                        // rb_action_gear_series gives 0x05 | 0xF0 = 0xF5, which
                                        // the byte cast turns into the signed value -11 with the
                                        // same bits.
                                        int word = viewModel.getWordFour() & (~0x000000F0);
                                        if (rg_action_value.getCheckedRadioButtonId() == R.id.rb_action_gear_1) {
                                            word |= 0x00000000;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流动作值：档位 1");
                                        } else if (rg_action_value.getCheckedRadioButtonId() == R.id.rb_action_gear_2) {
                                            word |= 0x00000010;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流动作值：档位 2");
                                        } else if (rg_action_value.getCheckedRadioButtonId() == R.id.rb_action_gear_3) {
                                            word |= 0x00000020;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流动作值：档位 3");
                                        } else if (rg_action_value.getCheckedRadioButtonId() == R.id.rb_action_gear_4) {
                                            word |= 0x00000030;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流动作值：档位 4");
                                        } else if (rg_action_value.getCheckedRadioButtonId() == R.id.rb_action_gear_5) {
                                            word |= 0x00000040;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流动作值：档位 5");
                                        } else if (rg_action_value.getCheckedRadioButtonId() == R.id.rb_action_gear_6) {
                                            word |= 0x00000050;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流动作值：档位 6");
                                        } else if (rg_action_value.getCheckedRadioButtonId() == R.id.rb_action_gear_7) {
                                            word |= 0x00000060;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流动作值：档位 7");
                                        } else if (rg_action_value.getCheckedRadioButtonId() == R.id.rb_action_gear_8) {
                                            word |= 0x00000070;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流动作值：档位 8");
                                        } else if (rg_action_value.getCheckedRadioButtonId() == R.id.rb_action_gear_series) {
                                            word |= 0x000000F0;
                                            ControlInfoFragment.getProgressDialog().setMessage("剩余电流动作值：连续可调");
                                        }
                                        ControlInfoFragment.getProgressDialog().show();
                                        bleHelper.sendControlWord(mNode, 4, (byte) word);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        // Restores the device's choice on screen, as in the other
                                        // two groups.
                                        viewModel.getAfterCur_Four_LiveData().postValue(viewModel.getAfterCur_Four_LiveData().getValue());
                                    }
                                });
                        confirmDialog.show();
                    }
                }

                @Override
                public void onMiddle(View v) {

                }
            });
            rg_action_value = view.findViewById(R.id.rg_action_value);
            Utils.RadioGroupEnable(rg_action_value, false);

            // Registered after the widgets are found, because the LiveData hands its current
            // value over at registration.
            //档位返回开关
            viewModel.getAfterCur_one_LiveData().observe(getActivity(), new Observer<Integer>() {
                // Observed with the activity as lifecycle owner, so this observer stays registered
                // for the activity's life rather than only this view's.
                @Override
                public void onChanged(Integer integer) {
                    if (sw_gear_return_enable != null) {
                        // The switch shows the inverse of bit 0x4: a clear bit means checked and a
                        // set bit means unchecked, which matches onCheckedChanged clearing the bit
                        // when the switch is turned on.
                        if ((integer & 0x00000004) == 0) {
                            Utils.SwitchChecked(sw_gear_return_enable, 1, true);
                        } else {
                            Utils.SwitchChecked(sw_gear_return_enable, 1, false);
                        }
                        // The 2 is the bit position of 0x4.
                        viewModel.updateWordOne(integer & 0x00000004, 2);
                    }
                }
            });

            //控制字
            viewModel.getAfterCur_Four_LiveData().observe(getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    //第1，2位
                    if (rg_alarm_time != null) {
                        // A two-bit mask has only four values and each has a case, so default is
                        // never reached here. The tag keeps the button id for the edit callbacks
                        // to compare against.
                        switch (integer & 0x00000003) {
                            case 0x000:
                                rg_alarm_time.check(R.id.rb_alarm_time_close);
                                rg_alarm_time.setTag(R.id.rb_alarm_time_close);
                                break;
                            case 0x001:
                                rg_alarm_time.check(R.id.rb_alarm_time_open);
                                rg_alarm_time.setTag(R.id.rb_alarm_time_open);
                                break;
                            case 0x002:
                                rg_alarm_time.check(R.id.rb_alarm_time_longopen);
                                rg_alarm_time.setTag(R.id.rb_alarm_time_longopen);
                                break;
                            case 0x003:
                                rg_alarm_time.check(R.id.rb_alarm_time_reserve);
                                rg_alarm_time.setTag(R.id.rb_alarm_time_reserve);
                                break;
                            default:
                                return;
                        }
                        // Passes the field value with its bit positions 0 and 1.
                        viewModel.updateWordFour(integer & 0x00000003, 0, 1);
                    }
                    //第3，4位
                    if (rg_un_driver_time != null) {
                        // Every value of bits 2-3 has a case, and the tag is set as in the alarm
                        // group.
                        switch (integer & 0x0000000C) {
                            case 0x000:
                                rg_un_driver_time.check(R.id.rb_unDriver_gear_1);
                                rg_un_driver_time.setTag(R.id.rb_unDriver_gear_1);
                                break;
                            case 0x004:
                                rg_un_driver_time.check(R.id.rb_unDriver_gear_2);
                                rg_un_driver_time.setTag(R.id.rb_unDriver_gear_2);
                                break;
                            case 0x008:
                                rg_un_driver_time.check(R.id.rb_unDriver_gear_3);
                                rg_un_driver_time.setTag(R.id.rb_unDriver_gear_3);
                                break;
                            case 0x00C:
                                rg_un_driver_time.check(R.id.rb_unDriver_gear_series);
                                rg_un_driver_time.setTag(R.id.rb_unDriver_gear_series);
                                break;
                            default:
                                return;
                        }
                        viewModel.updateWordFour(integer & 0x0000000C, 2, 3);
                    }
                    //第5-8位
                    if (rg_action_value != null) {
                        // Only nine of the sixteen values of bits 4-7 have a case. Values 0x80 to
                        // 0xE0 reach default, which returns without checking a button, updating
                        // the tag or calling updateWordFour for this field.
                        switch (integer & 0x000000F0) {
                            case 0x00000000:
                                rg_action_value.check(R.id.rb_action_gear_1);
                                rg_action_value.setTag(R.id.rb_action_gear_1);
                                break;
                            case 0x00000010:
                                rg_action_value.check(R.id.rb_action_gear_2);
                                rg_action_value.setTag(R.id.rb_action_gear_2);
                                break;
                            case 0x00000020:
                                rg_action_value.check(R.id.rb_action_gear_3);
                                rg_action_value.setTag(R.id.rb_action_gear_3);
                                break;
                            case 0x00000030:
                                rg_action_value.check(R.id.rb_action_gear_4);
                                rg_action_value.setTag(R.id.rb_action_gear_4);
                                break;
                            case 0x00000040:
                                rg_action_value.check(R.id.rb_action_gear_5);
                                rg_action_value.setTag(R.id.rb_action_gear_5);
                                break;
                            case 0x00000050:
                                rg_action_value.check(R.id.rb_action_gear_6);
                                rg_action_value.setTag(R.id.rb_action_gear_6);
                                break;
                            case 0x00000060:
                                rg_action_value.check(R.id.rb_action_gear_7);
                                rg_action_value.setTag(R.id.rb_action_gear_7);
                                break;
                            case 0x00000070:
                                rg_action_value.check(R.id.rb_action_gear_8);
                                rg_action_value.setTag(R.id.rb_action_gear_8);
                                break;
                            case 0x000000F0:
                                rg_action_value.check(R.id.rb_action_gear_series);
                                rg_action_value.setTag(R.id.rb_action_gear_series);
                                break;
                            default:
                                return;
                        }
                        // Bit positions 4 to 7 of the field.
                        viewModel.updateWordFour(integer & 0x000000F0, 4, 5, 6, 7);
                    }
                }
            });
        }
        // Runs on every call, including when the cached view is returned: once both words are
        // known, it schedules the controls to be enabled again and calls updateAfterCur on the
        // view model.
        if (checkWordValid()) {
            viewModel.updateAfterCur();
        }
        return view;
    }


    /**
     * Set by a touch-down on the switch and consumed by the next checked change, so a change with
     * no finger-down before it, such as one made from code, does not send.
     */
    boolean switchTouchDownFlag = false;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        // Ignores changes while the switch is disabled or when no touch started them; clearing the
        // flag makes each touch send at most once.
        if (!compoundButton.isEnabled()) return;
        if (!switchTouchDownFlag) return;
        switchTouchDownFlag = false;

        // Tag 10 is the same number passed to Utils.getSwitch when this listener was attached.
        switch ((int) compoundButton.getTag()) {
            case 10: {
                int word;
                if (state) {
                    // Checked clears bit 0x4 and unchecked sets it, starting from the stored word
                    // one so its other bits go back unchanged. Example: stored 0x0C turned on
                    // gives 0x08, and stored 0x08 turned off gives 0x0C.
                    word = viewModel.getWordOne() & (~0X00000004);
                    ControlInfoFragment.getProgressDialog().setMessage("允许档位返回");
                } else {
                    word = viewModel.getWordOne() | 0X00000004;
                    ControlInfoFragment.getProgressDialog().setMessage("禁止档位返回");
                }
                ControlInfoFragment.getProgressDialog().show();
                // Sent as word number 1; only the low eight bits survive the byte cast.
                bleHelper.sendControlWord(mNode, 1, (byte) word);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the view tagged 10 arms the flag.
        switch ((int) view.getTag()) {
            case 10: {
                // Only ACTION_DOWN arms it, and the flag stays set until the next checked change.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    switchTouchDownFlag = true;
                }
                break;
            }
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the switch still handles the touch and
        // toggles.
        return false;
    }
}
