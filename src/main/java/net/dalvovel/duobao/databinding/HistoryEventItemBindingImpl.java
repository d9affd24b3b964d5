/*
 * Renders an EventItem's channel number, time, fault and detail into the four text views of a
 * history event row. No view is looked up by id: all four come from binding tags at slots 1 to 4
 * of a five-slot array. Setting the item marks bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under the lock and refreshes all four texts when bit 0x1 or the
 * invalidate bit 0x2 is set.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class HistoryEventItemBindingImpl extends HistoryEventItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With a null id map, mapBindings fills slots only from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HistoryEventItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HistoryEventItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order, not slot order: tvChannelNum is slot 1, tvTime slot 2,
        // tvFault slot 3 and tvDetail slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags of the root and all four texts once they are mapped.
        this.mboundView0.setTag(null);
        this.tvChannelNum.setTag(null);
        this.tvTime.setTag(null);
        this.tvFault.setTag(null);
        this.tvDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit. Every text block's 0x3 mask includes it, so the
                // first pass fills every text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false; a value that is not an EventItem throws ClassCastException
        // at the cast.
        if (net.dalvovel.duobao.BR.eventItem == variableId) {
            setEventItem((net.dalvovel.nb.bean.event.EventItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventItem(@Nullable net.dalvovel.nb.bean.event.EventItem EventItem) {
        this.mEventItem = EventItem;
        synchronized(this) {
            // One bit covers the whole item, since all four texts share mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.eventItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock lets a setEventItem during the pass set a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.nb.bean.event.EventItem eventItem = mEventItem;

        // Example: setEventItem(null) sets 0x1, so every block runs and the null check hands each
        // text view null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read eventItem.channelNum
            java.lang.String tvChannelNumText0 = eventItem != null ? eventItem.getChannelNum() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelNum, tvChannelNumText0);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // read eventItem.time
            java.lang.String tvTimeText1 = eventItem != null ? eventItem.getTime() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, tvTimeText1);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // read eventItem.fault
            java.lang.String tvFaultText2 = eventItem != null ? eventItem.getFault() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFault, tvFaultText2);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // read eventItem.detail
            java.lang.String tvDetailText3 = eventItem != null ? eventItem.getDetail() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetail, tvDetailText3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventItem
        flag 1 (0x2L): null
    flag mapping end*/
}
