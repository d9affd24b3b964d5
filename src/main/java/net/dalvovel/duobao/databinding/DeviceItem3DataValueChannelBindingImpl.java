/*
 * Implements the channel-row binding: tvChannelName shows the channelName of the current
 * ChannelBean, while tvNumber is only held as a field. setChannelBean stores the bean, sets bit
 * 0x1 under the lock and requests a rebind; executeBindings consumes the bits and updates the
 * text. Construction maps three view slots and calls invalidateAll, so the first pass draws the
 * name.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class DeviceItem3DataValueChannelBindingImpl extends DeviceItem3DataValueChannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvNumber has an id and no expression, so it is placed in slot 2 by id.
        sViewsWithIds.put(R.id.tvNumber, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceItem3DataValueChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceItem3DataValueChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes tvChannelName and slot 2 tvNumber, matching the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChannelName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 carries no variable; it exists so a full refresh hits the 0x3 mask below.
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
        // Any other id returns false, so a caller can tell the variable is not part of this
        // layout.
        if (net.dalvovel.duobao.BR.channelBean == variableId) {
            setChannelBean((net.dalvovel.nb.bean.collector.ChannelBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannelBean(@Nullable net.dalvovel.nb.bean.collector.ChannelBean ChannelBean) {
        this.mChannelBean = ChannelBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.channelBean);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.nb.bean.collector.ChannelBean channelBean = mChannelBean;

        // 0x3 is the channelBean bit 0x1 plus the invalidate bit 0x2. Example: after only
        // setChannelBean, dirty is 0x1, 0x1 & 0x3 = 0x1 and the name is rewritten; a null bean
        // writes null text.
        if ((dirtyFlags & 0x3L) != 0) {
            // read channelBean.channelName
            java.lang.String tvChannelNameText0 = channelBean != null ? channelBean.getChannelName() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, tvChannelNameText0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channelBean
        flag 1 (0x2L): null
    flag mapping end*/
}
