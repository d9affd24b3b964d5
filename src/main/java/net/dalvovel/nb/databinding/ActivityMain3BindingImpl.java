/*
 * Keeps the nine text views of activity_main3 in step with a RealDataViewModel: each text shows
 * one field of the RealData entry that realDataLiveData holds for the id in curDeviceId. Setting
 * the model, or a change in either LiveData, raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-registers observers on the model's two
 * LiveData and rewrites all nine texts. Observer slot 0 is realDataLiveData and slot 1 is
 * curDeviceId, both in updateLiveDataRegistration and in onFieldChange, so those numbers must stay
 * aligned.
 */
package net.dalvovel.nb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.nb.R;

@SuppressWarnings("ALL")
public class ActivityMain3BindingImpl extends ActivityMain3Binding {

    /**
     * Both tables are null because the layout has no included layouts and no views known only by
     * id, so mapBindings fills its slots from the bound views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMain3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots: the root LinearLayout at index 0 and the nine text views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMain3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots. The array order differs from the parameter
        // order: tvChrI* sit at 7 to 9, tvPhvphs* at 1 to 3 and tvUserI* at 4 to 6, so each index
        // must match its parameter.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings read and frees the view
        // tags; the root is then tagged with this binding so that bind can find it later.
        this.mboundView0.setTag(null);
        this.tvPhvphsA.setTag(null);
        this.tvPhvphsB.setTag(null);
        this.tvPhvphsC.setTag(null);
        this.tvUserIA.setTag(null);
        this.tvUserIB.setTag(null);
        this.tvUserIC.setTag(null);
        this.tvChrIA.setTag(null);
        this.tvChrIB.setTag(null);
        this.tvChrIC.setTag(null);
        setRootTag(root);
        // Forces a first full bind even before any model is set, so the texts start out null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: flag 3 alone is enough, since every block in
                // executeBindings tests all four bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet run for a change; there are no
            // included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.realData is handled; any other id returns false and changes nothing. A value of
        // another type fails with ClassCastException at the cast.
        if (net.dalvovel.nb.BR.realData == variableId) {
            setRealData((net.dalvovel.nb.viewmodel.RealDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRealData(@Nullable net.dalvovel.nb.viewmodel.RealDataViewModel RealData) {
        this.mRealData = RealData;
        synchronized(this) {
            // Flag 2 marks the model itself; the LiveData of a new model are observed only after
            // executeBindings re-registers them.
            mDirtyFlags |= 0x4L;
        }
        // Announces the realData property to listeners of the binding before the rebind is
        // scheduled.
        notifyPropertyChanged(net.dalvovel.nb.BR.realData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; returning true asks the
        // base class for a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeRealDataRealDataLiveData((androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.String, net.dalvovel.nb.bean.RealData>>) object, fieldId);
            case 1 :
                return onChangeRealDataCurDeviceId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRealDataRealDataLiveData(androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.String, net.dalvovel.nb.bean.RealData>> RealDataRealDataLiveData, int fieldId) {
        // LiveData changes are reported with BR._all, so only that id marks flag 0; any other id
        // is ignored.
        if (fieldId == net.dalvovel.nb.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRealDataCurDeviceId(androidx.lifecycle.MutableLiveData<java.lang.String> RealDataCurDeviceId, int fieldId) {
        // Follows the same rule as slot 0, but marks flag 1 for curDeviceId.
        if (fieldId == net.dalvovel.nb.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.nb.viewmodel.RealDataViewModel realData = mRealData;
        androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.String, net.dalvovel.nb.bean.RealData>> realDataRealDataLiveData = null;
        // The 0xf mask covers all four flags, so any change, even one to curDeviceId alone,
        // re-reads both LiveData and rewrites all nine texts.
        if ((dirtyFlags & 0xfL) != 0) {
            realDataRealDataLiveData = realData != null ? realData.getRealDataLiveData() : null;
            // Re-registers slot 0 on the current model's LiveData and drops any older one; with a
            // null model the slot is cleared.
            updateLiveDataRegistration(0, realDataRealDataLiveData);
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> realDataCurDeviceId = null;
        if ((dirtyFlags & 0xfL) != 0) {
            realDataCurDeviceId = realData != null ? realData.getCurDeviceId() : null;
            // Slot 1 follows the same rule for curDeviceId.
            updateLiveDataRegistration(1, realDataCurDeviceId);
        }

        // Each text walks through the model, both LiveData, the map and the entry for the current
        // id, and it is null if any step is null. For example, if curDeviceId holds an id that the
        // map has no entry for, all nine texts get null.
        if ((dirtyFlags & 0xfL) != 0) {
            // read realData.realDataLiveData[realData.curDeviceId].phv_phsA
            java.lang.String tvPhvphsAText0 = realDataRealDataLiveData != null && realDataCurDeviceId != null && realDataRealDataLiveData.getValue() != null && realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()) != null ? realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()).getPhv_phsA() : null;

            // A null text reaches the view through TextViewBindingAdapter.setText and clears what
            // the view showed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhvphsA, tvPhvphsAText0);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // read realData.realDataLiveData[realData.curDeviceId].phv_phsB
            java.lang.String tvPhvphsBText1 = realDataRealDataLiveData != null && realDataCurDeviceId != null && realDataRealDataLiveData.getValue() != null && realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()) != null ? realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()).getPhv_phsB() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhvphsB, tvPhvphsBText1);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // read realData.realDataLiveData[realData.curDeviceId].phv_phsC
            java.lang.String tvPhvphsCText2 = realDataRealDataLiveData != null && realDataCurDeviceId != null && realDataRealDataLiveData.getValue() != null && realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()) != null ? realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()).getPhv_phsC() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhvphsC, tvPhvphsCText2);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // read realData.realDataLiveData[realData.curDeviceId].user_IA
            java.lang.String tvUserIAText3 = realDataRealDataLiveData != null && realDataCurDeviceId != null && realDataRealDataLiveData.getValue() != null && realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()) != null ? realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()).getUser_IA() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserIA, tvUserIAText3);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // read realData.realDataLiveData[realData.curDeviceId].user_IB
            java.lang.String tvUserIBText4 = realDataRealDataLiveData != null && realDataCurDeviceId != null && realDataRealDataLiveData.getValue() != null && realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()) != null ? realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()).getUser_IB() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserIB, tvUserIBText4);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // read realData.realDataLiveData[realData.curDeviceId].user_IC
            java.lang.String tvUserICText5 = realDataRealDataLiveData != null && realDataCurDeviceId != null && realDataRealDataLiveData.getValue() != null && realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()) != null ? realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()).getUser_IC() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserIC, tvUserICText5);
        }

        // Uses the same lookup as above but reads getChr_IA; the three chr texts share one pattern
        // and differ only in the getter.
        if ((dirtyFlags & 0xfL) != 0) {
            // read realData.realDataLiveData[realData.curDeviceId].chr_IA
            java.lang.String tvChrIAText6 = realDataRealDataLiveData != null && realDataCurDeviceId != null && realDataRealDataLiveData.getValue() != null && realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()) != null ? realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()).getChr_IA() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChrIA, tvChrIAText6);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // read realData.realDataLiveData[realData.curDeviceId].chr_IB
            java.lang.String tvChrIBText7 = realDataRealDataLiveData != null && realDataCurDeviceId != null && realDataRealDataLiveData.getValue() != null && realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()) != null ? realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()).getChr_IB() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChrIB, tvChrIBText7);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // read realData.realDataLiveData[realData.curDeviceId].chr_IC
            java.lang.String tvChrICText8 = realDataRealDataLiveData != null && realDataCurDeviceId != null && realDataRealDataLiveData.getValue() != null && realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()) != null ? realDataRealDataLiveData.getValue().get(realDataCurDeviceId.getValue()).getChr_IC() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChrIC, tvChrICText8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): realDataRealDataLiveData
        flag 1 (0x2L): realDataCurDeviceId
        flag 2 (0x4L): realData
        flag 3 (0x8L): null
    flag mapping end*/
}
