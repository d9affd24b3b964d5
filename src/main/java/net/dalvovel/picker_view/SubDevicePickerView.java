package net.dalvovel.picker_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Three cascading pickers: group, channel under the group, item under the channel. Choosing a
 * level selects the first entry of each level below it; the deepest chosen division is reported.
 */
public class SubDevicePickerView extends LinearLayout {
    /**
     * Index 0 is the group, 1 the channel and 2 the item. Each level's items are the children of
     * the level above.
     */
    private final PickerView[] pickers = new PickerView[3];
    private OnSelectedDivisionChangedListener listener;

    public interface OnSelectedDivisionChangedListener {
        void onSelectedDivisionChanged(Division<? extends Division> division);
    }

    public SubDevicePickerView(Context context) {
        this(context, null);
    }

    public SubDevicePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < pickers.length; i++) {
            final int level = i;
            pickers[i] = new PickerView(context);
            // Any change of position in a picker refills every level below it and reports again.
            pickers[i].setOnSelectedItemChangedListener((picker, previous, position) -> onLevelChanged(level));
            addView(pickers[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnSelectedDivisionChangedListener(OnSelectedDivisionChangedListener listener) {
        this.listener = listener;
    }

    public void setDivisions(List<? extends Division> divisions) {
        pickers[0].setItems(divisions);
        // setItems does not call the item listener, so the lower levels are refilled and reported
        // here.
        onLevelChanged(0);
    }

    /** Selects a group, a channel of it and an item of that channel. */
    public void setSelectedItemPosition(int group, int channel, int item) {
        // The order is needed. A group change resets the channel and item pickers through their
        // listener, so channel and item must be set after it. The listener may be called several
        // times here.
        pickers[0].setSelectedItemPosition(group);
        pickers[1].setSelectedItemPosition(channel);
        pickers[2].setSelectedItemPosition(item);
        onLevelChanged(2);
    }

    /** Refills the levels below the changed one and reports the deepest selection. */
    private void onLevelChanged(int level) {
        for (int i = level + 1; i < pickers.length; i++) {
            // Every item in the pickers must be a Division, or this cast fails.
            Division parent = (Division) pickers[i - 1].getSelectedItem();
            List<Division> children = parent == null ? null : parent.getChildren();
            pickers[i].setItems(children == null ? new ArrayList<Division>() : children);
        }
        // The deepest level with a selection is reported. When all three levels are empty, nothing
        // is reported.
        for (int i = pickers.length - 1; i >= 0; i--) {
            Division selected = (Division) pickers[i].getSelectedItem();
            if (selected != null) {
                if (listener != null) listener.onSelectedDivisionChanged(selected);
                return;
            }
        }
    }
}
