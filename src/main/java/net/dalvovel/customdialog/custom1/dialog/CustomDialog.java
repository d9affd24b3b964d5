/*
 * Builds the content of a bottom-sheet style dialog fragment, choosing one of several layouts from
 * the inherited layoutType. createDialog wraps the content in a TopViewDialog when the inherited
 * gravity is Gravity.TOP and in a BottomViewDialog otherwise, while createView inflates the same
 * layouts as a plain view. After either path builds the layout, done and cancel are wired through
 * the inherited attachActions, and any et_input field is prefilled and given keyboard focus.
 * Version buttons, function options and wheel selections all report to the inherited
 * actionListener, passing this dialog or the selected index. The setters must run before the
 * content is built, because they are read only at that point.
 */
package net.dalvovel.customdialog.custom1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.jp.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.customdialog.R;
import net.dalvovel.customdialog.custom1.view.BottomViewDialog;
import net.dalvovel.customdialog.custom1.view.TopViewDialog;
import net.dalvovel.nb.bean.file.GetPackageInfo;

public class CustomDialog extends BaseDialogFragment {
    /**
     * Holds the et_input field of the most recently built content. It stays null if no layout with
     * that id has been built.
     */
    public EditText input;
    /**
     * Prefill text for et_input. It is read only while the content is being built, so
     * setInputValue must be called before the dialog is shown.
     */
    public String inputValue;
    /**
     * Only Integer.class has an effect: it switches the prefilled field to the numeric keyboard.
     * Any other value leaves the layout's own input type in place.
     */
    public Class inputType;
    public List<String> list;
    /**
     * Required for layout type 5. initAppUpdateView dereferences it and enables each version
     * button only when the matching getter returns non-null.
     */
    public GetPackageInfo packageInfo;
    /**
     * One listener is shared by the five clickable items. It dispatches on the view id to the
     * matching actionListener callback and does nothing when no listener is set.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_preVersion) {
                if (actionListener != null) {
                    actionListener.onPreVersionClick(CustomDialog.this);
                }
            } else if (v.getId() == R.id.tv_nextVersion) {
                if (actionListener != null) {
                    actionListener.onNextVersionClick(CustomDialog.this);
                }
            } else if (v.getId() == R.id.tv_latestVersion) {
                if (actionListener != null) {
                    actionListener.onLatestVersionClick(CustomDialog.this);
                }
            } else if (v.getId() == R.id.tv_ownDevice) {
                if (actionListener != null) {
                    actionListener.onOwnDeviceItemClick(CustomDialog.this);
                }
            } else if (v.getId() == R.id.tv_subChannel) {
                if (actionListener != null) {
                    actionListener.onSubDeviceChannelClick(CustomDialog.this);
                }
            }
        }
    };

    /**
     * Delegates to the inherited generic factory, passing this class so the base creates a
     * CustomDialog carrying the given animation, layout type, gravity, cancelable flag and
     * listener.
     */
    public static CustomDialog newInstance(int dialogAnim, int layoutType, int dialogGravity, boolean cancelable, ActionListener actionListener) {
        return newInstance(CustomDialog.class, dialogAnim, layoutType, dialogGravity, cancelable, actionListener);
    }

    /**
     * Returns this, so calls can be chained after newInstance.
     */
    public CustomDialog setInputValue(String content) {
        inputValue = content;
        return this;
    }

    public CustomDialog setPackageInfo(GetPackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        return this;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        // Only Gravity.TOP selects the top variant. Every other gravity value falls through to the
        // BottomViewDialog below.
        if (gravity == Gravity.TOP) {
            TopViewDialog dialog = new TopViewDialog(getActivity());
            switch (layoutType) {
                case 1:
                    dialog.setContentView(R.layout.dialog_group_add_update);
                    wheelInitial_contrarywind(dialog);
                    break;
                case 2:
                    dialog.setContentView(R.layout.dialog_group_delete);
                    wheelInitial_contrarywind(dialog);
                    break;
                case 3:
                    dialog.setContentView(R.layout.dialog_family);
                    TextView tv_title = dialog.findViewById(R.id.tv_title);
                    // The fragment's tag doubles as the title. When the tag contains the marker
                    // text, the done button label is replaced as well.
                    tv_title.setText(getTag());
                    if (getTag().contains("设置"))
                        ((TextView) dialog.findViewById(R.id.done)).setText("保存");
                    break;
                case 4:
                    dialog.setContentView(R.layout.picker_layout);
                    break;
                case 5:
                    dialog.setContentView(R.layout.dialog_app_update);
                    initAppUpdateView(dialog);
                    break;
                case 6:
                    dialog.setContentView(R.layout.dialog_function_option);
                    initFunctionOptionView(dialog);
                    break;
                // Every layoutType outside 1 to 6, including 0, gets the letter wheel picker.
                default:
                    dialog.setContentView(R.layout.wheelview_jp_picker);
                    wheelInitial_jp(dialog);
                    break;
            }
            // Both views are looked up in whichever layout was just set, so the ids must exist in
            // that layout for the buttons to respond.
            attachActions(dialog.findViewById(R.id.done), dialog.findViewById(R.id.cancel));
            // This only does something when the chosen layout contains an et_input EditText.
            showSoftInput(dialog);
            return dialog;
        }
        // Reached for every gravity except TOP. The switch below repeats the top branch case for
        // case.
        BottomViewDialog dialog = new BottomViewDialog(getActivity());
        switch (layoutType) {
            case 1:
                dialog.setContentView(R.layout.dialog_group_add_update);
                wheelInitial_contrarywind(dialog);
                break;
            case 2:
                dialog.setContentView(R.layout.dialog_group_delete);
                wheelInitial_contrarywind(dialog);
                break;
            case 3:
                dialog.setContentView(R.layout.dialog_family);
                TextView tv_title = dialog.findViewById(R.id.tv_title);
                tv_title.setText(getTag());
                if (getTag().contains("设置"))
                    ((TextView) dialog.findViewById(R.id.done)).setText("保存");
                break;
            case 4:
                dialog.setContentView(R.layout.picker_layout);
                break;
            case 5:
                dialog.setContentView(R.layout.dialog_app_update);
                initAppUpdateView(dialog);
                break;
            case 6:
                dialog.setContentView(R.layout.dialog_function_option);
                initFunctionOptionView(dialog);
                break;
            default:
                dialog.setContentView(R.layout.wheelview_jp_picker);
                wheelInitial_jp(dialog);
                break;
        }
        attachActions(dialog.findViewById(R.id.done), dialog.findViewById(R.id.cancel));
        showSoftInput(dialog);
        return dialog;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default picker layout is inflated first, and each case replaces it. Type 4 has no
        // case here, so it shows the letter wheel rather than picker_layout.
        View view = inflater.inflate(R.layout.wheelview_jp_picker, container, false);
        switch (layoutType) {
            case 1:
                view = inflater.inflate(R.layout.dialog_group_add_update, container, false);
                wheelInitial_contrarywind(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.dialog_group_delete, container, false);
                wheelInitial_contrarywind(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.dialog_family, container, false);
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText(getTag());
                if (getTag().contains("设置"))
                    ((TextView) view.findViewById(R.id.done)).setText("保存");
                break;
            case 5:
                view = inflater.inflate(R.layout.dialog_app_update, container, false);
                initAppUpdateView(view);
                break;
            case 6:
                view = inflater.inflate(R.layout.dialog_function_option, container, false);
                initFunctionOptionView(view);
                break;
            default:
                wheelInitial_jp(view);
                break;
        }
        if (view != null)
            attachActions(view.findViewById(R.id.done), view.findViewById(R.id.cancel));
        showSoftInput(view);
        return view;
    }

    /**
     * Accepts either a View or a Dialog, since both offer findViewById. Any other object returns
     * before any view is touched.
     */
    private void initAppUpdateView(Object o) {
        TextView tv_title;
        TextView tv_preVersion;
        TextView tv_nextVersion;
        TextView tv_latestVersion;
        if (o instanceof View) {
            tv_title = ((View) o).findViewById(R.id.tv_title);
            tv_preVersion = ((View) o).findViewById(R.id.tv_preVersion);
            tv_nextVersion = ((View) o).findViewById(R.id.tv_nextVersion);
            tv_latestVersion = ((View) o).findViewById(R.id.tv_latestVersion);
        } else if (o instanceof Dialog) {
            tv_title = ((Dialog) o).findViewById(R.id.tv_title);
            tv_preVersion = ((Dialog) o).findViewById(R.id.tv_preVersion);
            tv_nextVersion = ((Dialog) o).findViewById(R.id.tv_nextVersion);
            tv_latestVersion = ((Dialog) o).findViewById(R.id.tv_latestVersion);
        } else return;

        tv_title.setText(getTag());
        // A null version disables its button and attaches no click listener, so onPreVersionClick
        // cannot fire for it.
        if (packageInfo.getPreVersion() == null) {
            tv_preVersion.setEnabled(false);
        } else {
            // The version is appended to the label text from the layout, as that text followed by
            // V and the version string.
            tv_preVersion.setText(tv_preVersion.getText() + "V" + packageInfo.getPreVersion());
            tv_preVersion.setEnabled(true);
            tv_preVersion.setOnClickListener(onClickListener);
        }
        if (packageInfo.getNextVersion() == null) {
            tv_nextVersion.setEnabled(false);
        } else {
            tv_nextVersion.setText(tv_nextVersion.getText() + "V" + packageInfo.getNextVersion());
            tv_nextVersion.setEnabled(true);
            tv_nextVersion.setOnClickListener(onClickListener);
        }
        if (packageInfo.getLatestVersion() == null) {
            tv_latestVersion.setEnabled(false);
        } else {
            tv_latestVersion.setText(tv_latestVersion.getText() + "V" + packageInfo.getLatestVersion());
            tv_latestVersion.setEnabled(true);
            tv_latestVersion.setOnClickListener(onClickListener);
        }
    }

    /**
     * Sets the title from the tag and routes both option rows to the shared onClickListener. Which
     * callback runs depends only on the row's id.
     */
    private void initFunctionOptionView(Object o) {
        TextView tv_title;
        TextView tv_ownDevice;
        TextView tv_subChannel;
        if (o instanceof View) {
            tv_title = ((View) o).findViewById(R.id.tv_title);
            tv_ownDevice = ((View) o).findViewById(R.id.tv_ownDevice);
            tv_subChannel = ((View) o).findViewById(R.id.tv_subChannel);
        } else if (o instanceof Dialog) {
            tv_title = ((Dialog) o).findViewById(R.id.tv_title);
            tv_ownDevice = ((Dialog) o).findViewById(R.id.tv_ownDevice);
            tv_subChannel = ((Dialog) o).findViewById(R.id.tv_subChannel);
        } else return;
        tv_title.setText(getTag());
        tv_ownDevice.setOnClickListener(onClickListener);
        tv_subChannel.setOnClickListener(onClickListener);
    }

    /**
     * The View and Dialog overloads differ only in where et_input is looked up. Both store the
     * field in input before delegating.
     */
    private void showSoftInput(View vDialogView) {
        View vInput = vDialogView.findViewById(R.id.et_input);
        if (vInput != null && vInput instanceof EditText) {
            input = (EditText) vInput;
            showSoftInput(input);
        }
    }

    private void showSoftInput(Dialog dialog) {
        View vInput = dialog.findViewById(R.id.et_input);
        if (vInput != null && vInput instanceof EditText) {
            input = (EditText) vInput;
            showSoftInput(input);
        }
    }

    /**
     * When inputValue is set, the text is placed with the cursor at its end. For example, "42"
     * gives selection index 2. Focus and the keyboard request are deferred.
     */
    private void showSoftInput(EditText editText) {
        if (inputValue != null) {
            if (inputType != null && inputType == Integer.class) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            editText.setText(inputValue);
            editText.setSelection(inputValue.length());
        }
        // The no-argument Handler posts to the calling thread's looper. The runnable therefore
        // runs 200 ms later, after createDialog or createView has returned.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
    }

    /**
     * Fills the wheel with the 26 single letters. A missing wheelView id or an unsupported
     * argument type leaves the layout untouched.
     */
    private void wheelInitial_jp(Object o) {
        WheelView wv_content = null;
        if (o instanceof View) {
            wv_content = ((View) o).findViewById(R.id.wheelView);
        } else if (o instanceof Dialog) {
            wv_content = ((Dialog) o).findViewById(R.id.wheelView);
        }
        if (wv_content == null)
            return;
        ArrayList<String> arrayList = new ArrayList<>();
        // letters a to z
        for (int i = 0; i < 26; i++) {
            // The char offset gives each letter, for example i = 2 gives 'a' + 2 = 'c'.
            arrayList.add(String.valueOf((char) (i + 'a')));
        }
        wv_content.setData(arrayList);
    }

    /**
     * Configures the contrarywind wheel used by layouts 1 and 2 with a fixed list of seven values.
     * The ctx variable is assigned but not read afterwards.
     */
    private void wheelInitial_contrarywind(Object o) {
        com.contrarywind.view.WheelView mWheelView = null;
        Context ctx = null;
        if (o instanceof View) {
            View v = (View) o;
            mWheelView = v.findViewById(R.id.wheelView);
            ctx = v.getContext();
        } else if (o instanceof Dialog) {
            Dialog dialog = (Dialog) o;
            mWheelView = dialog.findViewById(R.id.wheelView);
            ctx = dialog.getContext();
        }
        if (mWheelView == null)
            return;
        mWheelView.setTextSize(20);
        mWheelView.setLineSpacingMultiplier(2);
        mWheelView.setDividerType(com.contrarywind.view.WheelView.DividerType.CIRCLE);

        // The entries are fixed. The selected position, not the text, is what gets reported.
        List<String> groupName = new ArrayList<>();
        groupName.add("10");
        groupName.add("20");
        groupName.add("30");
        groupName.add("40");
        groupName.add("50");
        groupName.add("60");
        groupName.add("70");

        mWheelView.setAdapter(new ArrayWheelAdapter<String>(groupName));
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // index is the 0-based position in groupName, so selecting "30" reports 2.
                if (actionListener != null)
                    actionListener.onWheelItemSelected(index);
            }
        });
    }

}
