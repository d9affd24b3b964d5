/*
 * Pushes the two bound variables into this row's text views and tracks what changed in the
 * mDirtyFlags bit set: 0x1 for the sharing user, 0x2 for the QR info and 0x4 for a full refresh.
 * Each setter stores its value, sets its bit under the object lock, notifies its property id and
 * asks for a rebind. executeBindings later takes and clears the bits and updates only the views
 * whose inputs are flagged. The share status picks the tvText label, while the QR info fills the
 * device name and a line built around one of two telephone numbers.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public class AcceptDeviceListLayoutBindingImpl extends AcceptDeviceListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 4 to 8. Slots 0 to 3 are not listed here and are filled by
     * mapBindings by other means; the constructor then clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_left, 4);
        sViewsWithIds.put(R.id.iv_image, 5);
        sViewsWithIds.put(R.id.ll_accept, 6);
        sViewsWithIds.put(R.id.iv_showCancel, 7);
        sViewsWithIds.put(R.id.tv_cancel, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Starts with every bit set; the constructor's invalidateAll call then narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AcceptDeviceListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 covers slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AcceptDeviceListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must line up with the base constructor's parameter order. Slot 3, the only
        // one here not in sViewsWithIds, becomes tvText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x5 and 0x6 that executeBindings tests, so a full
                // refresh recomputes every view.
                mDirtyFlags = 0x4L;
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
        // These ids match the ones passed to notifyPropertyChanged below. Any other id leaves
        // state untouched and returns false.
        if (71 == variableId) {
            setShareUser((net.dalvovel.nb.bean.userAuth.User) variable);
        }
        else if (58 == variableId) {
            setQrInfo((net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShareUser(@Nullable net.dalvovel.nb.bean.userAuth.User ShareUser) {
        this.mShareUser = ShareUser;
        synchronized(this) {
            // Setting the bit under the lock pairs with the snapshot-and-clear in executeBindings,
            // so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public void setQrInfo(@Nullable net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker QrInfo) {
        this.mQrInfo = QrInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the local field count of 0 passed to the base
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means later setter calls mark bits for the
            // next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shareUserGetShareStatusAcceptText = null;
        net.dalvovel.nb.bean.userAuth.User shareUser = mShareUser;
        java.lang.String qrInfoDeviceName = null;
        int shareUserGetShareStatus = 0;
        boolean shareUserGetShareStatusInt1Boo = false;
        java.lang.String qrInfoShareFromText = null;
        net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker qrInfo = mQrInfo;
        boolean qrInfoShareByUserIsNull = false;
        java.lang.String qrInfoShareByUserTelephone = null;
        java.lang.String qrInfoUserTelephone = null;
        net.dalvovel.nb.bean.userAuth.User qrInfoShareByUser = null;
        net.dalvovel.nb.bean.userAuth.User qrInfoUser = null;

        // Runs for bit 0x1 or 0x4. For example, after only setShareUser the flags are 0x1: this
        // block runs, the 0x6 blocks below are skipped, and the device name views keep their text.
        if ((dirtyFlags & 0x5L) != 0) {
            if(shareUser!= null) {
                // read shareUser.shareStatus
                shareUserGetShareStatus = shareUser.getShareStatus();
            }


            // read ShareUser.getShareStatus() == 1
            shareUserGetShareStatusInt1Boo = (shareUserGetShareStatus) == (1);
            if((dirtyFlags & 0x5L) != 0) {
                if(shareUserGetShareStatusInt1Boo) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // A null user leaves the status at 0, which takes the second of the two fixed
                // labels. Only status 1 picks the first.
                shareUserGetShareStatusAcceptText = ((shareUserGetShareStatusInt1Boo) ? ("\u540c\u610f") : ("\u5df2\u540c\u610f"));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With qrInfo null, shareByUser stays null and the owner branch is taken. With no
            // owner either, the telephone part of the concatenated text becomes the word null.
            if(qrInfo!= null) {
                // read qrInfo.shareByUser
                qrInfoShareByUser = qrInfo.getShareByUser();
                // read qrInfo.deviceName
                qrInfoDeviceName = qrInfo.getDeviceName();
            }


            // read qrInfo.shareByUser == null
            qrInfoShareByUserIsNull = (qrInfoShareByUser) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(qrInfoShareByUserIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // 0x20 and 0x40 are set by mutually exclusive branches above, so at most one of the two
        // telephone lookups runs per pass.
        if ((dirtyFlags & 0x20L) != 0) {
            if (qrInfoShareByUser != null) {
                qrInfoShareByUserTelephone = qrInfoShareByUser.getTelephone();
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (qrInfo != null) {
                qrInfoUser = qrInfo.getUser();
            }
            if (qrInfoUser != null) {
                qrInfoUserTelephone = qrInfoUser.getTelephone();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // without a sharing user, fall back to the device owner's telephone
            qrInfoShareFromText = ("\u6765\u81ea: " + (qrInfoShareByUserIsNull ? qrInfoUserTelephone : qrInfoShareByUserTelephone)) + "\u7684\u5171\u4eab";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, qrInfoDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, qrInfoShareFromText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // tvText depends only on the share status, so a QR info change alone does not touch
            // it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, shareUserGetShareStatusAcceptText);
        }
    }
}
