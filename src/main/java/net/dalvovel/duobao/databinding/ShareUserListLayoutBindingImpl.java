/*
 * Concrete binding for a shared-user row: it shows the user's telephone and a status line built
 * from the share status and one of two timestamps. setUser sets bit 0x1 and invalidateAll sets bit
 * 0x2, under this object's lock, and each then requests a rebind. executeBindings takes and clears
 * those bits, then adds a local bit, 0x8 or 0x4, to choose whether the waiting text or the
 * accepted text is built. Only the chosen string is computed before both TextViews are set.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.User;

public class ShareUserListLayoutBindingImpl extends ShareUserListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven views are located by id in slots 3 to 9; the root and the two bound TextViews come
        // from binding tags in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_left, 3);
        sViewsWithIds.put(R.id.iv_image, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.ll_service, 6);
        sViewsWithIds.put(R.id.tv_sms, 7);
        sViewsWithIds.put(R.id.tv_vms, 8);
        sViewsWithIds.put(R.id.tv_cancel, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ShareUserListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: 3 tagged views plus 7 views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShareUserListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot order: arrow 5, image 4,
        // left 3, service 6, cancel 9, sms 7, vms 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the telephone and status text are filled in without a
        // setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones initial value, and because executeBindings
                // masks with 0x3, this bit alone refreshes both texts.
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
        // Only id 83 is routed to setUser; any other id returns false.
        if (83 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings to redraw both texts.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields inside User are not observed, so changes to its status or timestamps show only
        // after setUser or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a setter that races with binding leave its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringUserGetTelephone = null;
        // user.getShareAcceptTimestamp() + " 已接受"
        java.lang.String userShareAcceptText = null;
        int userGetShareStatus = 0;
        // userGetShareStatus == 1
        boolean userShareStatus0 = false;
        java.lang.String userGetShareAcceptTimestamp = null;
        java.lang.String userGetShareReqTimestamp = null;
        // user.getShareReqTimestamp() + " 等待接受"
        java.lang.String userShareReqText = null;
        User user = mUser;

        long dirtyFlagsAndBrFuseruserShareStatus0dirty = 0;
        long combineShareReqText = 0;
        long combineShareAcceptText = 0;
        // userShareStatus0 ? userShareReqText : userShareAcceptText
        java.lang.String userShareStatusText = null;

        dirtyFlagsAndBrFuseruserShareStatus0dirty = dirtyFlags & 0x3L;
        boolean dirtyFlagsAndBrFuseruserShareStatus0dirty1 = (dirtyFlagsAndBrFuseruserShareStatus0dirty) != (0);
        if (dirtyFlagsAndBrFuseruserShareStatus0dirty1) {
            if (user != null) {
                javaLangStringUserGetTelephone = user.getTelephone();
                // With a null user, status stays 0 and the telephone stays null, so the accepted
                // branch is taken.
                userGetShareStatus = user.getShareStatus();
            }
            userShareStatus0 = (userGetShareStatus) == (1);
            if (dirtyFlagsAndBrFuseruserShareStatus0dirty1) {
                // mark which of the two status texts must be computed
                if (userShareStatus0) {
                    // The 0x4 and 0x8 bits live only in the local copy, so they never reach
                    // mDirtyFlags and are set again on each pass.
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        combineShareAcceptText = dirtyFlags & 0x4L;
        boolean combineShareAcceptText1 = (combineShareAcceptText) != (0);
        if (combineShareAcceptText1) {
            if (user != null) {
                userGetShareAcceptTimestamp = user.getShareAcceptTimestamp();
            }
            // Example: a timestamp of "10:00" gives "10:00 已接受"; a null user or timestamp gives
            // the text "null" followed by the suffix, because Java string concatenation prints
            // null.
            userShareAcceptText = userGetShareAcceptTimestamp + " 已接受";
        }
        combineShareReqText = dirtyFlags & 0x8L;
        boolean combineShareReqText1 = (combineShareReqText) != (0);
        if (combineShareReqText1) {
            if (user != null) {
                userGetShareReqTimestamp = user.getShareReqTimestamp();
            }
            // Reached only when the status is 1, so the waiting suffix is attached to the request
            // timestamp instead.
            userShareReqText = userGetShareReqTimestamp + " 等待接受";
        }
        if (dirtyFlagsAndBrFuseruserShareStatus0dirty1) {
            // Only the branch picked by userShareStatus0 has been computed; the other string is
            // still null and is not used.
            userShareStatusText = ((userShareStatus0) ? (userShareReqText) : (userShareAcceptText));
        }
        if (dirtyFlagsAndBrFuseruserShareStatus0dirty1) {
            // Both texts are set together, whenever the user changed or a full refresh was
            // requested.
            TextViewBindingAdapter.setText(this.mboundView1, javaLangStringUserGetTelephone);
            TextViewBindingAdapter.setText(this.mboundView2, userShareStatusText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag 2 (0x4L): user.getShareStatus() == 1 ? ... : user.getShareAcceptTimestamp() + " 已接受"
        flag 3 (0x8L): user.getShareStatus() == 1 ? user.getShareReqTimestamp() + " 等待接受" : ...
    flag mapping end*/
}
