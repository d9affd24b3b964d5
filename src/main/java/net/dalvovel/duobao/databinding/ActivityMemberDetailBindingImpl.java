/*
 * Binds a layout's views to three variables (type, masterId and user), but only user reaches the
 * screen, as its name and telephone in two TextViews. Each setter stores its value, ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under
 * the lock and rewrites both texts when the user bit or the full-refresh bit is set. The
 * constructor maps the inflated tree into a 20-slot array, hands the slots to the base class and
 * ends with invalidateAll, so the first pass writes everything.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class ActivityMemberDetailBindingImpl extends ActivityMemberDetailBinding {

    /**
     * Null tells mapBindings there are no included layouts to map into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 have no entry here and
        // are filled by mapBindings without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHeadPicture, 3);
        sViewsWithIds.put(R.id.rbCloseSms, 4);
        sViewsWithIds.put(R.id.rbCloseVms, 5);
        sViewsWithIds.put(R.id.rbOpenSms, 6);
        sViewsWithIds.put(R.id.rbOpenVms, 7);
        sViewsWithIds.put(R.id.rgSms, 8);
        sViewsWithIds.put(R.id.rgVms, 9);
        sViewsWithIds.put(R.id.rl_layout, 10);
        sViewsWithIds.put(R.id.separator, 11);
        sViewsWithIds.put(R.id.separator2, 12);
        sViewsWithIds.put(R.id.separator3, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.tv_confirm, 15);
        sViewsWithIds.put(R.id.tvFamilySms, 16);
        sViewsWithIds.put(R.id.tvFamilyVms, 17);
        sViewsWithIds.put(R.id.tvIdentify, 18);
        // 19 is the highest slot, which is why the constructor asks mapBindings for 20 entries.
        // Adding a view here needs a new slot and a larger count.
        sViewsWithIds.put(R.id.tv_remove_cancel, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMemberDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array with indexes 0 to 19, which the private
        // constructor below unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityMemberDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so nothing is observed, which matches onFieldChange
        // always returning false. Each cast must match the view type in the layout at that slot,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root LinearLayout, kept here because it is not passed to the base
        // constructor.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already located these views, so their tags are cleared.
        this.mboundView0.setTag(null);
        this.tvUserName.setTag(null);
        this.tvAccountNum.setTag(null);
        // Records this binding on root so that DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Runs last so that every field above is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 is the full-refresh bit and passes both 0xc checks
                // in executeBindings, so both texts are written even while user is null.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit reports pending work, including bits 0x1 and 0x2, which executeBindings
            // never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through and return false. A value of the wrong class for a known id
        // throws ClassCastException at the cast, while null passes and clears that variable.
        if (net.dalvovel.duobao.BR.type == variableId) {
            setType((Integer) variable);
        }
        else if (net.dalvovel.duobao.BR.masterId == variableId) {
            setMasterId((Integer) variable);
        }
        else if (net.dalvovel.duobao.BR.user == variableId) {
            setUser((net.dalvovel.nb.bean.userAuth.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable Integer Type) {
        this.mType = Type;
        synchronized(this) {
            // OR keeps bits already pending from other setters. For example, after setType and
            // then setUser the flags are 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.type);
        super.requestRebind();
    }

    @Override
    public void setMasterId(@Nullable Integer MasterId) {
        this.mMasterId = MasterId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.masterId);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable net.dalvovel.nb.bean.userAuth.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.user);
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
            // Reading and clearing under one lock means a setter running at the same time lands
            // its bit either in this pass or in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer type = mType;
        Integer masterId = mMasterId;
        net.dalvovel.nb.bean.userAuth.User user = mUser;

        // 0xc is user (0x4) plus full refresh (0x8). After setUser alone, 0x4 & 0xc = 0x4 and the
        // name is written. After setType alone, 0x1 & 0xc = 0 and nothing changes.
        if ((dirtyFlags & 0xcL) != 0) {
            // read user.userName
            java.lang.String tvUserNameText0 = user != null ? user.getUserName() : null;

            // A null user gives null text, which TextView shows as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, tvUserNameText0);
        }

        // Uses the same mask, so the telephone follows exactly the same rule as the name.
        if ((dirtyFlags & 0xcL) != 0) {
            // read user.telephone
            java.lang.String tvAccountNumText1 = user != null ? user.getTelephone() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountNum, tvAccountNumText1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): masterId
        flag 2 (0x4L): user
        flag 3 (0x8L): null
    flag mapping end*/
}
