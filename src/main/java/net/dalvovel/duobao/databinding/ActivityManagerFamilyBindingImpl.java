/*
 * Concrete binding for activity_manager_family that shows tvInviter only while the inviter list
 * holds at least one element. setInviterList stores the list, raises dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under
 * the lock. If either bit was set, it recomputes the visibility and applies it. Bits 0x4 through
 * 0x20 only record branch choices inside one executeBindings pass.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CopyOnWriteArrayList;

import net.dalvovel.duobao.R;

public class ActivityManagerFamilyBindingImpl extends ActivityManagerFamilyBinding {

    // variables

    private final LinearLayout mboundView0;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayout and slot 1 is tvInviter. Slot 1 has no entry here, so
        // mapBindings fills it from the view's binding tag; the other views are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.recyclerView2, 4);
        sViewsWithIds.put(R.id.tv_request, 5);
        sViewsWithIds.put(R.id.recyclerView3, 6);
        sViewsWithIds.put(R.id.tv_notice, 7);
        sViewsWithIds.put(R.id.tv_addFamily, 8);
    }

    // constructors

    public ActivityManagerFamilyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots cover indexes 0 through 8, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityManagerFamilyBindingImpl(DataBindingComponent bindingComponent,
                                             View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so bindings[3] becomes recyclerView
        // and bindings[1] becomes tvInviter.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[6]
                , (ScrollView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvInviter's lookup tag is cleared now that the view is held in a field. setRootTag then
        // links this binding to the root, and invalidateAll schedules the first pass.
        this.tvInviter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // getting and setting

    @Override
    public void setInviterList(@Nullable CopyOnWriteArrayList InviterList) {
        // The field is written before the flag is raised under the lock, so a pass that sees bit
        // 0x1 also sees the new list. notifyPropertyChanged uses id 45, the same id that
        // setVariable accepts.
        this.mInviterList = InviterList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    // others

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment overwrites rather than ORs, so a pending 0x1 is dropped. The 0x2
            // still satisfies the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (45 == variableId) {
            setInviterList((CopyOnWriteArrayList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running after this point raises a
            // fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.concurrent.CopyOnWriteArrayList inviterList = mInviterList;
        boolean inviterListNull = false;
        boolean inviterListEmpty = false;
        boolean hideInviter = false;
        int inviterVisibility = 0;

        // 0x20 marks the null branch and 0x10 the non-null branch, so size() is only called on a
        // non-null list.
        if ((dirtyFlags & 0x3L) != 0) {
            inviterListNull = (inviterList) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (inviterListNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // For example, a list of two inviters gives inviterListEmpty false, hideInviter false
            // and View.VISIBLE. A null list skips this block and yields View.GONE, and so does an
            // empty one.
            inviterListEmpty = ((inviterList != null ? inviterList.size() : 0) == (0));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the inviter label is hidden while the list is null or empty
            hideInviter = inviterListNull ? true : inviterListEmpty;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hideInviter ? 0x8L : 0x4L;
            }
            inviterVisibility = hideInviter ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The view is touched only when bit 0x1 or 0x2 was set; otherwise its current
            // visibility is left as it is.
            this.tvInviter.setVisibility(inviterVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so field changes
        // never trigger a rebind.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
