/*
 * Concrete binding for the device list item: it shows qrInfo's device name in a TextView and
 * writes user edits back into the same object through an inverse listener. setQrInfo and
 * invalidateAll set bits in mDirtyFlags while holding this object's lock, then request a rebind.
 * executeBindings later takes those bits, clears them and pushes values to the views. Bit 0x1
 * marks a new qrInfo. Bit 0x2 marks a full refresh, which also installs the text watcher.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

public class SettingDeviceListItemBindingImpl extends SettingDeviceListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Neither table is needed: there are no included layouts, and both views are found by
        // their binding tags rather than by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    // Two-way binding: writes the edited text back into qrInfo's device name
    private InverseBindingListener textView1TextAttrChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mQrInfo is read when the text changes, not captured earlier, so edits go to
            // whichever object is current; when none is set, the edit is dropped.
            String textViewValue = TextViewBindingAdapter.getTextString(mboundView1);
            QRInfo_circuitBreaker qrInfo = mQrInfo;
            // qrInfo != null
            boolean qrInfoJavaLangObjectNull = false;
            qrInfoJavaLangObjectNull = (qrInfo) != (null);
            if (qrInfoJavaLangObjectNull) {
                qrInfo.setDeviceName((textViewValue));
            }
        }
    };

    public SettingDeviceListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array: slot 0 is the root LinearLayout and slot 1 is the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SettingDeviceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Once the views are resolved into fields, their tags are cleared.
        this.llItem.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the name and the text watcher are applied without any
        // setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones initial value, and executeBindings masks
                // with 0x3, so this one bit also refreshes the text.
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
        // Only id 58 is treated as qrInfo; any other id returns false, so the caller knows the
        // variable was not taken.
        if (58 == variableId) {
            setQrInfo((QRInfo_circuitBreaker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrInfo(@Nullable QRInfo_circuitBreaker qrInfo) {
        this.mQrInfo = qrInfo;
        synchronized(this) {
            // Only 0x1 is set, so a new object refreshes the text but does not reinstall the
            // watcher; the watcher still reaches it because it reads mQrInfo.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so changes inside qrInfo show
        // only after setQrInfo or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during binding leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringQrInfoGetDeviceName = null;
        QRInfo_circuitBreaker qrInfo = mQrInfo;
        long dirtyFlagsAndBrFqrInfodirtyFlags = 0;

        dirtyFlagsAndBrFqrInfodirtyFlags = dirtyFlags & 0x3L;
        boolean dirtyFlagsdirtyFlagsAndBrFqrInfodirtyFlags0 = (dirtyFlagsAndBrFqrInfodirtyFlags) != (0);
        if (dirtyFlagsdirtyFlagsAndBrFqrInfodirtyFlags0) {
            // With no qrInfo, the name stays null and null is passed to setText.
            if (qrInfo != null) {
                // read qrInfo.getDeviceName()
                javaLangStringQrInfoGetDeviceName = qrInfo.getDeviceName();
            }
        }
        if (dirtyFlagsdirtyFlagsAndBrFqrInfodirtyFlags0) {
            TextViewBindingAdapter.setText(this.mboundView1, javaLangStringQrInfoGetDeviceName);
        }
        // Example: after construction, the flags are 0x2, so both the text and the watcher are
        // set; after only setQrInfo, the flags are 0x1, so only the text is set.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textView1TextAttrChangedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
