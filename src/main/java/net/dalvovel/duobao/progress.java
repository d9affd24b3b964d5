package net.dalvovel.duobao;

import android.content.Context;

/**
 * The busy state that MainActivity keeps while a mesh device joins the network; its listener
 * hears when it is cancelled, shown or hidden. It is created as a field of the activity, before
 * the activity has a window, so it holds no view of its own.
 */
public class progress {

    public interface onEventListener {
        void onCancel();

        void onHide();

        void onShow();
    }

    private final onEventListener listener;

    /**
     * The context is not kept; only the listener is, which must not be null.
     */
    public progress(Context context, onEventListener listener) {
        this.listener = listener;
    }

    /**
     * No view work is done here. The listener does whatever hiding means.
     */
    public void hide() {
        listener.onHide();
    }
}
