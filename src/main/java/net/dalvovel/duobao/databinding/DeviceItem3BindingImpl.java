/*
 * Binds the device_item_3 layout, which holds no data of its own and acts as a container for seven
 * included bindings: a collector header, a data title, a data value row and four group rows.
 * Static tables tell mapBindings where each include sits in the view tree. The constructor
 * registers every child as contained, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to all seven children. Dirty bits 0x1 to 0x40 record per-child
 * change notifications and 0x80 marks a full rebind, but executeBindings runs the children
 * whichever bits are set.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class DeviceItem3BindingImpl extends DeviceItem3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has one entry per binding slot, 11 in all, matching the array size passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Under slot 0, the root layout, the collector include is placed in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"device_item_3_collector"},
            new int[] {3},
            new int[] {R.layout.device_item_3_collector});
        // Under slot 1, the first HorizontalScrollView, the data title include goes to slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"device_item_3_data_title"},
            new int[] {4},
            new int[] {R.layout.device_item_3_data_title});
        // Under slot 2, the group LinearLayout, the data value include takes slot 5. The four
        // copies of the group layout take slots 6 to 9, in layout order.
        sIncludes.setIncludes(2, 
            new String[] {"device_item_3_data_value", "device_item_3_group", "device_item_3_group", "device_item_3_group", "device_item_3_group"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {R.layout.device_item_3_data_value, R.layout.device_item_3_group, R.layout.device_item_3_group, R.layout.device_item_3_group, R.layout.device_item_3_group});
        sViewsWithIds = new SparseIntArray();
        // horizontalScrollView2 has no binding tag, so it is found by its view id and stored in
        // slot 10.
        sViewsWithIds.put(R.id.horizontalScrollView2, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceItem3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DeviceItem3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 registers one observable field per included binding, matching localFieldId cases 0
        // to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (net.dalvovel.duobao.databinding.DeviceItem3DataTitleBinding) bindings[4]
            , (net.dalvovel.duobao.databinding.DeviceItem3DataValueBinding) bindings[5]
            , (net.dalvovel.duobao.databinding.DeviceItem3GroupBinding) bindings[6]
            , (net.dalvovel.duobao.databinding.DeviceItem3GroupBinding) bindings[7]
            , (net.dalvovel.duobao.databinding.DeviceItem3GroupBinding) bindings[8]
            , (net.dalvovel.duobao.databinding.DeviceItem3GroupBinding) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (net.dalvovel.duobao.databinding.DeviceItem3CollectorBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Marking each child as contained routes its rebind requests through this binding, so the
        // whole item rebinds together.
        setContainedBinding(this.includeCollector);
        setContainedBinding(this.dataTitle);
        setContainedBinding(this.dataValue);
        setContainedBinding(this.group1);
        setContainedBinding(this.group2);
        setContainedBinding(this.group3);
        setContainedBinding(this.group4);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views found through binding tags have their tags cleared. horizontalScrollView2,
        // found by id, is left as it is.
        this.horizontalScrollView1.setTag(null);
        this.llGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x80 replaces any pending per-child bits. Each child is also
                // invalidated, so every included layout rebinds on the next pass.
                mDirtyFlags = 0x80L;
        }
        includeCollector.invalidateAll();
        dataTitle.invalidateAll();
        dataValue.invalidateAll();
        group1.invalidateAll();
        group2.invalidateAll();
        group3.invalidateAll();
        group4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true as soon as this binding or any child has work pending, checking the
            // children in field order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeCollector.hasPendingBindings()) {
            return true;
        }
        if (dataTitle.hasPendingBindings()) {
            return true;
        }
        if (dataValue.hasPendingBindings()) {
            return true;
        }
        if (group1.hasPendingBindings()) {
            return true;
        }
        if (group2.hasPendingBindings()) {
            return true;
        }
        if (group3.hasPendingBindings()) {
            return true;
        }
        if (group4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner ties each child's rebind scheduling to the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeCollector.setLifecycleOwner(lifecycleOwner);
        dataTitle.setLifecycleOwner(lifecycleOwner);
        dataValue.setLifecycleOwner(lifecycleOwner);
        group1.setLifecycleOwner(lifecycleOwner);
        group2.setLifecycleOwner(lifecycleOwner);
        group3.setLifecycleOwner(lifecycleOwner);
        group4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows constructor order: 0 is the collector, 1 the data title, 2 the data
        // value, and 3 to 6 are groups 1 to 4. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCollector((net.dalvovel.duobao.databinding.DeviceItem3CollectorBinding) object, fieldId);
            case 1 :
                return onChangeDataTitle((net.dalvovel.duobao.databinding.DeviceItem3DataTitleBinding) object, fieldId);
            case 2 :
                return onChangeDataValue((net.dalvovel.duobao.databinding.DeviceItem3DataValueBinding) object, fieldId);
            case 3 :
                return onChangeGroup1((net.dalvovel.duobao.databinding.DeviceItem3GroupBinding) object, fieldId);
            case 4 :
                return onChangeGroup2((net.dalvovel.duobao.databinding.DeviceItem3GroupBinding) object, fieldId);
            case 5 :
                return onChangeGroup3((net.dalvovel.duobao.databinding.DeviceItem3GroupBinding) object, fieldId);
            case 6 :
                return onChangeGroup4((net.dalvovel.duobao.databinding.DeviceItem3GroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCollector(net.dalvovel.duobao.databinding.DeviceItem3CollectorBinding IncludeCollector, int fieldId) {
        // Only a whole-object notification (BR._all) sets the collector bit 0x1 and returns true.
        // A single-property change of the child returns false and leaves the flags alone.
        if (fieldId == net.dalvovel.duobao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTitle(net.dalvovel.duobao.databinding.DeviceItem3DataTitleBinding DataTitle, int fieldId) {
        if (fieldId == net.dalvovel.duobao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataValue(net.dalvovel.duobao.databinding.DeviceItem3DataValueBinding DataValue, int fieldId) {
        if (fieldId == net.dalvovel.duobao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroup1(net.dalvovel.duobao.databinding.DeviceItem3GroupBinding Group1, int fieldId) {
        if (fieldId == net.dalvovel.duobao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroup2(net.dalvovel.duobao.databinding.DeviceItem3GroupBinding Group2, int fieldId) {
        if (fieldId == net.dalvovel.duobao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroup3(net.dalvovel.duobao.databinding.DeviceItem3GroupBinding Group3, int fieldId) {
        if (fieldId == net.dalvovel.duobao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroup4(net.dalvovel.duobao.databinding.DeviceItem3GroupBinding Group4, int fieldId) {
        if (fieldId == net.dalvovel.duobao.BR._all) {
            synchronized(this) {
                    // 0x40 is the last per-child bit, sitting just below the 0x80 full-rebind bit.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock but not consulted afterwards. Each
            // child is instead asked to execute its own pending bindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings within this pass. The order is header
        // first, then title, value and the four groups.
        executeBindingsOn(includeCollector);
        executeBindingsOn(dataTitle);
        executeBindingsOn(dataValue);
        executeBindingsOn(group1);
        executeBindingsOn(group2);
        executeBindingsOn(group3);
        executeBindingsOn(group4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCollector
        flag 1 (0x2L): dataTitle
        flag 2 (0x4L): dataValue
        flag 3 (0x8L): group1
        flag 4 (0x10L): group2
        flag 5 (0x20L): group3
        flag 6 (0x40L): group4
        flag 7 (0x80L): null
    flag mapping end*/
}
