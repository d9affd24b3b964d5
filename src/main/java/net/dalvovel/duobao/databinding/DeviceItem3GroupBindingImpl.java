/*
 * Binds one group row: a header TextView that shows the group bean's name, above six containers
 * that each hold an included channel layout with its own nested binding. The constructor maps the
 * inflated view tree into a 20-slot array, hands the slots to the superclass, links the six child
 * bindings, and marks everything dirty. setGroupBean and change events from the included bindings
 * (routed through onFieldChange) each set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings later consumes those bits, refreshes the header text and then runs every channel
 * binding. mDirtyFlags is only read or written while holding this object's lock.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public class DeviceItem3GroupBindingImpl extends DeviceItem3GroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 20 slots are laid out as follows: 0 is the root llGroup, 1 is the header TextView, 2
        // to 7 are the channel containers, 8 to 13 are the included bindings, and 14 to 19 are the
        // id-only views registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Each container slot from 2 to 7 holds one include whose binding lands at the container
        // slot plus six. For example, container 2 maps to binding slot 8, and container 7 maps to
        // binding slot 13.
        sIncludes.setIncludes(2, 
            new String[] {"device_item_3_data_value_channel"},
            new int[] {8},
            new int[] {R.layout.device_item_3_data_value_channel});
        sIncludes.setIncludes(3, 
            new String[] {"device_item_3_data_value_channel"},
            new int[] {9},
            new int[] {R.layout.device_item_3_data_value_channel});
        sIncludes.setIncludes(4, 
            new String[] {"device_item_3_data_value_channel"},
            new int[] {10},
            new int[] {R.layout.device_item_3_data_value_channel});
        sIncludes.setIncludes(5, 
            new String[] {"device_item_3_data_value_channel"},
            new int[] {11},
            new int[] {R.layout.device_item_3_data_value_channel});
        sIncludes.setIncludes(6, 
            new String[] {"device_item_3_data_value_channel"},
            new int[] {12},
            new int[] {R.layout.device_item_3_data_value_channel});
        sIncludes.setIncludes(7, 
            new String[] {"device_item_3_data_value_channel"},
            new int[] {13},
            new int[] {R.layout.device_item_3_data_value_channel});
        // Views that carry only an id and no expression are listed here. Each view id is keyed to
        // the slot that mapBindings should fill, 14 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 14);
        sViewsWithIds.put(R.id.iv_refresh, 15);
        sViewsWithIds.put(R.id.tv_addChannel, 16);
        sViewsWithIds.put(R.id.tv_delChannel, 17);
        sViewsWithIds.put(R.id.iv_direct, 18);
        sViewsWithIds.put(R.id.ll_channel, 19);
    }
    /**
     * The header TextView comes from slot 1. It is the only view this class writes to directly,
     * and the superclass does not expose it.
     */
    @NonNull
    private final TextView mboundView1;

    /**
     * Bit layout: 0x1 to 0x20 mean included channel 1 to 6 changed, 0x40 means groupBean was set,
     * and 0x80 means full invalidation. The field starts with every bit set until the
     * constructor's invalidateAll overwrites it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public DeviceItem3GroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view tree is mapped into the slot array before the private constructor reads any
        // slot from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DeviceItem3GroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 6 matches the six local field ids, 0 to 5, that onFieldChange dispatches to
        // the channel handlers.
        super(bindingComponent, root, 6
            , (net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) bindings[8]
            , (net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) bindings[9]
            , (net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) bindings[10]
            , (net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) bindings[11]
            , (net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) bindings[12]
            , (net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            );
        // Each channel binding is registered with this binding as its container, so the child's
        // work is tied to this parent's rebind cycle.
        setContainedBinding(this.inChannel1);
        setContainedBinding(this.inChannel2);
        setContainedBinding(this.inChannel3);
        setContainedBinding(this.inChannel4);
        setContainedBinding(this.inChannel5);
        setContainedBinding(this.inChannel6);
        // These views already sit in their slots. Their tags are cleared because the tags were
        // only needed while mapping.
        this.llChannel1.setTag(null);
        this.llChannel2.setTag(null);
        this.llChannel3.setTag(null);
        this.llChannel4.setTag(null);
        this.llChannel5.setTag(null);
        this.llChannel6.setTag(null);
        this.llGroup.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The root view is tagged with this binding so that a later bind call on the same root can
        // find it.
        setRootTag(root);
        // This forces the first executeBindings to fill the header and run every channel, even
        // though no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any bits that were pending rather than OR-ing into them.
                // Nothing is lost by this, because 0x80 falls inside the 0xc0 mask that
                // executeBindings tests. Each child has its own flags, which is why each child is
                // invalidated separately below.
                mDirtyFlags = 0x80L;
        }
        inChannel1.invalidateAll();
        inChannel2.invalidateAll();
        inChannel3.invalidateAll();
        inChannel4.invalidateAll();
        inChannel5.invalidateAll();
        inChannel6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock. Each child is then asked in turn,
        // and the first child with pending work ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inChannel1.hasPendingBindings()) {
            return true;
        }
        if (inChannel2.hasPendingBindings()) {
            return true;
        }
        if (inChannel3.hasPendingBindings()) {
            return true;
        }
        if (inChannel4.hasPendingBindings()) {
            return true;
        }
        if (inChannel5.hasPendingBindings()) {
            return true;
        }
        if (inChannel6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 40 leaves the binding untouched and returns false, so the caller can
        // tell that the variable belongs elsewhere.
        boolean variableSet = true;
        // 40: id of the groupBean variable
        if (40 == variableId) {
            setGroupBean((net.dalvovel.nb.bean.collector.GroupBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupBean(@Nullable net.dalvovel.nb.bean.collector.GroupBean GroupBean) {
        // The field is stored before the dirty bit is set. As a result, the executeBindings pass
        // that the bit triggers always reads the new bean, or null if null was passed.
        this.mGroupBean = GroupBean;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inChannel1.setLifecycleOwner(lifecycleOwner);
        inChannel2.setLifecycleOwner(lifecycleOwner);
        inChannel3.setLifecycleOwner(lifecycleOwner);
        inChannel4.setLifecycleOwner(lifecycleOwner);
        inChannel5.setLifecycleOwner(lifecycleOwner);
        inChannel6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 5 map in order to channels 1 to 6. Any other id reports that
        // nothing changed.
        switch (localFieldId) {
            case 0 :
                return onChangeInChannel1((net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) object, fieldId);
            case 1 :
                return onChangeInChannel2((net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) object, fieldId);
            case 2 :
                return onChangeInChannel3((net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) object, fieldId);
            case 3 :
                return onChangeInChannel4((net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) object, fieldId);
            case 4 :
                return onChangeInChannel5((net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) object, fieldId);
            case 5 :
                return onChangeInChannel6((net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole included binding changed
    private boolean onChangeInChannel1(net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding InChannel1, int fieldId) {
        // Only a fieldId of 0 counts as a change. Any other fieldId returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1 to 0x20 lie outside the 0xc0 mask, so they never touch the header.
                    // They only keep hasPendingBindings true until the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInChannel2(net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding InChannel2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInChannel3(net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding InChannel3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInChannel4(net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding InChannel4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInChannel5(net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding InChannel5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInChannel6(net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding InChannel6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside one lock. A change that arrives while the
        // bindings are running therefore sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String groupBeanGroupName = null;
        net.dalvovel.nb.bean.collector.GroupBean groupBean = mGroupBean;

        // 0xc0 is 0x40 OR 0x80, meaning the bean was set or everything was invalidated. For
        // example, after only setGroupBean the flags are 0x40, and 0x40 & 0xc0 is nonzero, so the
        // header updates. After only channel 3 changes the flags are 0x4, and 0x4 & 0xc0 is 0, so
        // the header is left as it was.
        if ((dirtyFlags & 0xc0L) != 0) {



                // A null bean leaves groupBeanGroupName null, and that null is what gets passed to
                // setText below.
                if (groupBean != null) {
                    // read groupBean.groupName
                    groupBeanGroupName = groupBean.getGroupName();
                }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, groupBeanGroupName);
        }
        // Every channel binding is run on every pass, whichever bits were set, and always after
        // the header has been updated.
        executeBindingsOn(inChannel1);
        executeBindingsOn(inChannel2);
        executeBindingsOn(inChannel3);
        executeBindingsOn(inChannel4);
        executeBindingsOn(inChannel5);
        executeBindingsOn(inChannel6);
    }
}
