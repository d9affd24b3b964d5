/*
 * Shows and edits two trip-test settings of a connected node: the timed-trip-test switch, held in
 * bit 3 of control word 0x01, and the internal or external trip source, held in bit 7 of the third
 * control word. Reports arrive through setCtlWordOne and setCtlWordThree. These update the view
 * model's LiveData, and the observers registered in initView then move the switch and radio group
 * to match. The widgets stay disabled until both words have been reported. After that, a user
 * change is sent with bleHelper.sendControlWord, built from the last stored word with only the one
 * bit changed.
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

public class TripTest_control_Fragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

    /**
     * Cached root view; initView builds the widgets and observers only while this is null, so
     * later calls reuse them.
     */
    private View view;
    private View contentView;
    private TripTest_control_Fragment fragment;

    private ControlWordViewModel_Display viewModel;
    private NodeMainActivity activity;
    private Node mNode;
    private LinearLayout sw_timed_trip_test_enable;
    private RadioGroup rg_testTrip_source;
    private TextView tv_edit_testTrip_source;

    /**
     * Takes a reported control word 0x01. Only bit 3 is mirrored into the LiveData, and only when
     * that bit differs; the stored word is replaced on every report. The call is ignored before
     * initView has created the view model.
     */
    public void setCtlWordOne(int ctlWord) {
        if(viewModel==null)
            return;
        int old = viewModel.getTripTest_one_LiveData().getValue();
        if ((old & 8) != (ctlWord & 8)) {
            if ((ctlWord & 8) == 0)
                old &= ~8;
            else
                old |= 8;
            viewModel.getTripTest_one_LiveData().postValue(old);
        }
        viewModel.setWordOne(ctlWord);
        wordValid |= (1 << 0);
        checkWordValid();
    }

    /**
     * Mirrors bit 7 of a reported third control word into the LiveData. For example, a stored 0x00
     * and a report of 0x85 differ in bit 7, so 0x80 is posted and the observer checks the outer
     * button.
     */
    public void setCtlWordThree(int ctlWord) {
        if(viewModel==null)
            return;
        int old = viewModel.getTripTest_three_LiveData().getValue();
        if ((old & 0x80) != (ctlWord & 0x80)) {
            if ((ctlWord & 0x80) == 0)
                old &= ~0x80;
            else
                old |= 0x80;
            viewModel.getTripTest_three_LiveData().postValue(old);
        } else {
            // The bit already matches, but this is the first third-word report, so the unchanged
            // value is posted again to make the observers run once.
            if ((wordValid & (1 << 3)) == 0) {
                viewModel.getTripTest_three_LiveData().postValue(viewModel.getTripTest_three_LiveData().getValue());
            }
        }
        viewModel.setWordThree(ctlWord);

        wordValid |= (1 << 3);
        checkWordValid();
    }

    /**
     * Bit 0 is set by a word-one report and bit 3 by a word-three report; no other bits are ever
     * set.
     */
    private int wordValid = 0;

    /**
     * Returns true once both words have been reported. Each true result schedules the switch and
     * source editor to be enabled one second later. The no-argument Handler needs the calling
     * thread to have a Looper.
     */
    public boolean checkWordValid() {
        boolean valid = false;
        if (wordValid == ((1 << 0) | (1 << 3))) {
            valid = true;
        }
        if (valid) {
            final boolean valid2 = valid;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.SwitchEnabled(sw_timed_trip_test_enable, 1, valid2);
                    tv_edit_testTrip_source.setEnabled(valid2);
                }
            }, 1000);
        }
        return valid;
    }

    public static TripTest_control_Fragment newInstance() {
        Bundle args = new Bundle();
        TripTest_control_Fragment fragment = new TripTest_control_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            this.activity = (NodeMainActivity) getActivity();
            mNode = activity.getNode();

            viewModel = ViewModelHelper.getViewModel(getActivity(), ControlWordViewModel_Display.class);
            view = inflater.inflate(R.layout.triptest_control_fragment, container, false);
            sw_timed_trip_test_enable = view.findViewById(R.id.sw_timed_trip_test_enable);
            // The switch stays disabled until checkWordValid enables it. onCheckedChanged and
            // onTouch act only on a view whose tag is 9.
            Utils.SwitchEnabled(sw_timed_trip_test_enable, 1, false);
            Utils.getSwitch(sw_timed_trip_test_enable, 1, 9).setOnCheckedChangeListener(this);
            Utils.getSwitch(sw_timed_trip_test_enable, 1).setOnTouchListener(this);

            tv_edit_testTrip_source = view.findViewById(R.id.tv_edit_testTrip_source);
            tv_edit_testTrip_source.setEnabled(false);
            new DrawableUtil(tv_edit_testTrip_source,
                    new DrawableUtil.OnDrawableListener() {
                        @Override
                        public void onLeft(View v, Drawable left) {
                        }

                        @Override
                        public void onRight(View v, Drawable right) {
                            // The right-hand drawable toggles editing. Enabling lets the user pick
                            // a source. Disabling ends the edit, and a confirmation is offered
                            // only if the pick differs from the tag, which holds the last reported
                            // source.
                            Utils.RadioGroupEnable(rg_testTrip_source, !rg_testTrip_source.isEnabled());
                            if (!rg_testTrip_source.isEnabled()) {
                                if (rg_testTrip_source.getCheckedRadioButtonId() != (int) rg_testTrip_source.getTag()) {
                                    confirmDialog = DialogControlConfirm.getInstance(getActivity(),"", "确定修改试跳源",
                                            new DialogControlConfirm.OnBtnClickListener() {
                                        @Override
                                        public void onCancelClick() {
                                            // Re-posting the current value makes the observer
                                            // check the reported button again, undoing the user's
                                            // pick.
                                            viewModel.getTripTest_three_LiveData().postValue(viewModel.getTripTest_three_LiveData().getValue());
                                        }

                                        @Override
                                        public void onOkClick() {
                                            int ctlWord = 0;
                                            if (rg_testTrip_source.getCheckedRadioButtonId() == R.id.rb_testTrip_inner){
                                                // Only bit 7 changes; the other bits come from the
                                                // last stored third word. For example, 0x85 with the
                                                // internal source chosen gives 0x05.
                                                ctlWord = viewModel.getWordThree()&(~0x80);
                                                ControlInfoFragment.getProgressDialog().setMessage("内部试跳源");
                                            }else{
                                                ctlWord = viewModel.getWordThree()|(0x80);
                                                ControlInfoFragment.getProgressDialog().setMessage("外部试跳源");
                                            }
                                            ControlInfoFragment.getProgressDialog().show();
                                            bleHelper.sendControlWord(mNode, 0x03, (byte) ctlWord);
                                        }
                                    });
                                    confirmDialog.show();
                                }
                            }
                        }

                        @Override
                        public void onMiddle(View v) {
                        }

                    });

            // The right-drawable listener reads this field only when tapped, after this assignment
            // has run.
            rg_testTrip_source = view.findViewById(R.id.rg_testTrip_source);
            Utils.RadioGroupEnable(rg_testTrip_source, false);
            // The observers are bound to the activity's lifecycle, not the fragment's. They are
            // registered after the widgets exist, because the LiveData hands its current value
            // over at registration.
            viewModel.getTripTest_one_LiveData().observe(getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (sw_timed_trip_test_enable != null) {
                        if ((integer & 0x08) != 0) {
                            Utils.SwitchChecked(sw_timed_trip_test_enable, 1, true);
                        } else {
                            Utils.SwitchChecked(sw_timed_trip_test_enable, 1, false);
                        }
                        viewModel.updateWordOne(integer & 0x08, 0x03);
                    }
                }
            });
            viewModel.getTripTest_three_LiveData().observe(getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (rg_testTrip_source != null) {
                        // The tag records the reported source, so the editor can tell whether the
                        // user changed the selection.
                        if ((integer & 0x80) == 0) {
                            rg_testTrip_source.check(R.id.rb_testTrip_inner);
                            rg_testTrip_source.setTag(R.id.rb_testTrip_inner);
                        } else {
                            rg_testTrip_source.check(R.id.rb_testTrip_outer);
                            rg_testTrip_source.setTag(R.id.rb_testTrip_outer);
                        }
                        viewModel.updateWordThree(integer & 0x80, 0x07);
                    }
                }
            });
        }
        // Runs on every initView call, including when the cached view is reused.
        if (checkWordValid()) {
            viewModel.updateTripTest();
        }
        return view;
    }

    /**
     * The most recently created source-change confirmation.
     */
    private Dialog confirmDialog;

    @Override
    public void onCheckedChanged(CompoundButton view, boolean state) {
        // Disabled switches and changes with no preceding touch-down are ignored. Checked state
        // set by the observer therefore never sends a control word back to the node.
        if (!view.isEnabled())
            return;
        if (!switchTouchDownFlag)
            return;
        // The flag is cleared so that one touch sends at most one command.
        switchTouchDownFlag = false;
        byte ctlWord = 0;
        int item = (int) view.getTag();
        if (item == 9) {
            if (state) {
                // For example, a stored word one of 0x02 becomes 0x0A when enabling, and 0x0A
                // becomes 0x02 when disabling. The byte cast keeps the low eight bits.
                ctlWord = (byte) (viewModel.getWordOne() | (1 << 3));
                ControlInfoFragment.getProgressDialog().setMessage("允许定时试跳");
            } else {
                ctlWord = (byte) (viewModel.getWordOne() & (~(1 << 3)));
                ControlInfoFragment.getProgressDialog().setMessage("禁止定时试跳");
            }
            ControlInfoFragment.getProgressDialog().show();
            bleHelper.sendControlWord(mNode, 0x01, ctlWord);
        }
    }

    /**
     * Set on touch-down and cleared by the next handled check change, so only user taps reach the
     * send path.
     */
    boolean switchTouchDownFlag = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int item = (int) v.getTag();
        if (item == 9) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switchTouchDownFlag = true;
            }
        }
        // Returning false leaves the touch unconsumed, so the switch still toggles and fires
        // onCheckedChanged.
        return false;
    }
}
