/*
 * Concrete binding for activity_remote_control that keeps two views without ids in step with the
 * tip string. setTip, or setVariable with id 79, stores the string, sets dirty bit 0x1L, notifies
 * observers and requests a rebind; invalidateAll instead sets 0x2L. executeBindings runs its
 * updates when either bit is set: it shows the LinearLayout in slot 1 only for a non-empty tip and
 * writes tip into the TextView in slot 2. A null or empty tip therefore hides that container.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import net.dalvovel.duobao.R;

public class ActivityRemoteControlBindingImpl extends ActivityRemoteControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with ids get an entry. Slot 0 is the root and slots 1 and 2 are the views the
        // tip expressions update, so numbering here starts at 3 and mapBindings needs eight slots.
        sViewsWithIds.put(R.id.ll_2, 3);
        sViewsWithIds.put(R.id.et_filter_key, 4);
        sViewsWithIds.put(R.id.tv_result, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ActivityRemoteControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes llRca; the other arguments come from their id slots in
        // alphabetical field order.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        this.llRca.setTag(null);
        // Slots 1 and 2 have no id, so these private fields are the only references to the
        // container and TextView driven by tip.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-refresh flag, separate from tip's 0x1L; executeBindings tests
                // both with the 0x3L mask, so either one rewrites the views.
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
        // 79 is the id setTip also notifies with; any other id leaves mTip unchanged and returns
        // false.
        if (79 == variableId) {
            // A non-String value under this id makes the cast throw ClassCastException.
            setTip((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTip(@Nullable String Tip) {
        this.mTip = Tip;
        synchronized(this) {
            // OR keeps a pending full refresh (0x2L) while adding the tip bit, so the two can be
            // combined in one pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 79 are told before the rebind request, so they see the new value
        // already stored in mTip.
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a setTip during the pass sets a fresh bit and schedules
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        String tip = mTip;
        boolean tipIsNull = false;
        boolean tipLengthIsZero = false;
        boolean tipTextIsEmpty = false;
        int tipTextIsEmptyGoneVisible = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // read tip == null
                tipIsNull = (tip) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(tipIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Runs only for a non-null tip, so length() is never reached on null here.
        if ((dirtyFlags & 0x10L) != 0) {

                // read tip.length() == 0
                tipLengthIsZero = ((tip) != (null) ? (tip).length() : (0)) == (0);
        }

        // Worked cases: null gives true through the null branch, an empty string passes the 0x10L
        // gate with length 0 and gives true, and a two-character string gives length 2 and false.
        if ((dirtyFlags & 0x3L) != 0) {

                // read tip == null ? true : tip.length() == 0
                tipTextIsEmpty = ((tipIsNull) ? (true) : (tipLengthIsZero));
            if((dirtyFlags & 0x3L) != 0) {
                if(tipTextIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // GONE for an empty tip and VISIBLE otherwise; 0x8L and 0x4L record which was
                // chosen.
                tipTextIsEmptyGoneVisible = ((tipTextIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both writes sit under the same 0x3L test, so a tip change or a full refresh always
            // updates visibility and text together.
            this.mboundView1.setVisibility(tipTextIsEmptyGoneVisible);
            TextViewBindingAdapter.setText(this.mboundView2, tip);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tip
        flag 1 (0x2L): null
        flag 2 (0x4L): tipTextIsEmpty ? View.GONE : View.VISIBLE
        flag 3 (0x8L): tipTextIsEmpty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): tip == null ? true : tip.length() == 0
        flag 5 (0x20L): tip == null ? true : tip.length() == 0
    flag mapping end*/
}
