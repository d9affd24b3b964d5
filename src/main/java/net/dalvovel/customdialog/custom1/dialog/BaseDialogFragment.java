package net.dalvovel.customdialog.custom1.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import net.dalvovel.customdialog.R;

/**
 * Dialog fragment of this package: shown as a dialog it uses createDialog, embedded in a layout
 * it uses createView. Done and cancel clicks go to actionListener.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected int gravity;
    protected int layoutType;
    /** 0 shows the dialog without a window animation. */
    protected int dialogAnim;
    protected ActionListener actionListener;

    /**
     * A dialog of class cls; its callers pass the animation flag first and the gravity third
     * (e.g. 0, 6, Gravity.TOP).
     */
    public static <T extends BaseDialogFragment> T newInstance(Class<T> cls, int dialogAnim, int layoutType, int dialogGravity, boolean cancelable, ActionListener actionListener) {
        T fragment;
        try {
            fragment = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
        fragment.dialogAnim = dialogAnim;
        fragment.layoutType = layoutType;
        fragment.gravity = dialogGravity;
        fragment.actionListener = actionListener;
        Bundle args = new Bundle();
        args.putInt("dialogAnim", dialogAnim);
        args.putInt("layoutType", layoutType);
        args.putInt("gravity", dialogGravity);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    /**
     * A dialog that the system makes again for a recreated screen takes its settings back from
     * the arguments that newInstance keeps them in; the listener is not kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("layoutType")) {
            dialogAnim = args.getInt("dialogAnim");
            layoutType = args.getInt("layoutType");
            gravity = args.getInt("gravity");
        }
    }

    protected abstract Dialog createDialog(Bundle savedInstanceState);

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog(savedInstanceState);
        if (dialogAnim == 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(0);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // shown as a dialog, the content is already in the dialog made by createDialog
        return getShowsDialog() ? null : createView(inflater, container, savedInstanceState);
    }

    /**
     * Done reports the family name or address edit when the dialog is tagged with its title,
     * otherwise onDoneClick; without a listener both buttons only close the dialog.
     */
    protected void attachActions(View doneBtn, View cancelBtn) {
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(v -> {
                if (actionListener != null) actionListener.onCancelClick(this);
                else dismiss();
            });
        }
        if (doneBtn != null) {
            doneBtn.setOnClickListener(v -> {
                String tag = getTag();
                if (actionListener == null) {
                    dismiss();
                } else if (getString(R.string.set_family_name_string).equals(tag)) {
                    actionListener.onUpdateFamilyName(this);
                } else if (getString(R.string.set_family_address_string).equals(tag)) {
                    actionListener.onUpdateFamilyAddress(this);
                } else {
                    actionListener.onDoneClick(this);
                }
            });
        }
    }
}
