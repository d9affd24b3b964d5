/*
 * A consent dialog whose two buttons report the user's choice. The constructor turns off both the
 * back key and taps outside the dialog, and onCreate sets the layout and wires the buttons. Each
 * button first closes the dialog and then calls the listener.
 */
package net.dalvovel.duobao.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.dalvovel.duobao.R;

/**
 * Asks for consent to the privacy policy. It cannot be cancelled: only agree or disagree closes
 * it, and the choice goes to the listener.
 */
public class PrivacyDialog extends Dialog {

    private final OnDialogListener listener;

    /**
     * listener must not be null; it is called without a check when a button is tapped.
     */
    public PrivacyDialog(@NonNull Context context, OnDialogListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        ((TextView) findViewById(R.id.tv_agree)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog is already gone when the
                // listener runs, for example if the listener finishes the activity.
                dismiss();
                listener.onAgree();
            }
        });
        ((TextView) findViewById(R.id.tv_disagree)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onDisagree();
            }
        });
    }
}
