/*
 * Top dialog that wraps its content. It loads a fixed shell layout once, then inflates the
 * caller's layout into the shell's ViewStub.
 */
package net.dalvovel.customdialog.custom1.view;

import android.content.Context;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import net.dalvovel.customdialog.R;

public class TopViewDialog extends TopFullWithDialog {

    public TopViewDialog(@NonNull Context context) {
        super(context, 0f);
        // Goes straight to the parent's setContentView so the shell window is sized, skipping the
        // stub override.
        super.setContentView(R.layout.defaults_view_dialog);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating consumes the stub, so only one layout can be placed per dialog.
        ViewStub stub = findViewById(R.id.content);
        stub.setLayoutResource(layoutResID);
        stub.inflate();
    }
}
