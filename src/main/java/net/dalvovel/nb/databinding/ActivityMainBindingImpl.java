/*
 * Binds a layout of nine text views to a RealData bean held in an ObservableField inside a
 * RealDataObservField holder. Views are located once through mapBindings and handed to the
 * superclass. mRealData is set through setRealData or setVariable, and each change is recorded as
 * a bit in mDirtyFlags under the object lock. executeBindings clears those bits, reads the bean
 * through realData.getRealDataField().get() and writes nine strings into the views, while nine
 * InverseBindingListener fields copy typed text back into the same bean through its setters.
 * Registering on the ObservableField as local field id 0 makes a change to it mark bit 0x1 and
 * request another pass.
 */
package net.dalvovel.nb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.nb.BR;
import net.dalvovel.nb.R;

/**
 * Holds one variable, mRealData, and observes one field. Every method here that reads or writes
 * mDirtyFlags does so inside synchronized(this), and the bit layout is listed at the end of the
 * class.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Null, so mapBindings creates no bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 27 of the bindings array, and mapBindings fills those slots
        // by finding each id in the view tree. Slots 0 to 9 (the root and the nine text views that
        // carry expressions) are found from the views' binding tags instead. Slot numbers must
        // agree with the casts in the private constructor: R.id.textView goes to slot 19, which is
        // cast as the first TextView argument after the nine Guidelines.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.guideline2, 11);
        sViewsWithIds.put(R.id.guideline3, 12);
        sViewsWithIds.put(R.id.guideline4, 13);
        sViewsWithIds.put(R.id.guideline5, 14);
        sViewsWithIds.put(R.id.guideline6, 15);
        sViewsWithIds.put(R.id.guideline7, 16);
        sViewsWithIds.put(R.id.guideline8, 17);
        sViewsWithIds.put(R.id.guideline9, 18);
        sViewsWithIds.put(R.id.textView, 19);
        sViewsWithIds.put(R.id.textView2, 20);
        sViewsWithIds.put(R.id.textView3, 21);
        sViewsWithIds.put(R.id.textView12, 22);
        sViewsWithIds.put(R.id.textView13, 23);
        sViewsWithIds.put(R.id.textView14, 24);
        sViewsWithIds.put(R.id.textView18, 25);
        sViewsWithIds.put(R.id.textView19, 26);
        sViewsWithIds.put(R.id.textView20, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener textView10androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of realData.realDataField.phv_phsC
            //         is realData.realDataField.setPhv_phsC((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView10);
            // localize variables for thread safety
            // realData != null
            boolean realDataJavaLangObjectNull = false;
            // realData
            net.dalvovel.nb.viewmodel.RealDataObservField realData = mRealData;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField = null;
            // realData.realDataField.get()
            net.dalvovel.nb.bean.RealData realDataRealDataFieldGet = null;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField1 = null;
            // realData.realDataField != null
            boolean realDataRealDataField1JavaLangObjectNull = false;



            // Each link is checked before use because the holder, its ObservableField and the held
            // bean may each be unset while the view already accepts input.
            realDataJavaLangObjectNull = (realData) != (null);
            if (realDataJavaLangObjectNull) {


                // getRealDataField() is read again on every edit, so a field replaced inside the
                // holder gets later edits even before any rebind.
                realDataRealDataField = realData.getRealDataField();

                realDataRealDataField1 = realDataRealDataField;
                realDataRealDataField1JavaLangObjectNull = (realDataRealDataField1) != (null);
                if (realDataRealDataField1JavaLangObjectNull) {




                    // get() returns whichever bean the ObservableField holds at the moment of the
                    // edit, so a bean swapped in later receives only later edits.
                    realDataRealDataFieldGet = realDataRealDataField1.get();


                    // The setter is called on the bean directly and not through
                    // ObservableField.set, so this path does not itself raise the change that
                    // onChangeRealDataRealDataField listens for.
                    if ((realDataRealDataFieldGet) != (null)) {
                        // read realData.realDataField.phv_phsC
                        realDataRealDataFieldGet.setPhv_phsC(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same walk as the textView10 listener, writing textView11's text into phv_phsB. A null
     * holder, field or bean again drops the text.
     */
    private androidx.databinding.InverseBindingListener textView11androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of realData.realDataField.phv_phsB
            //         is realData.realDataField.setPhv_phsB((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView11);
            // localize variables for thread safety
            // realData != null
            boolean realDataJavaLangObjectNull = false;
            // realData.realDataField.get()
            net.dalvovel.nb.bean.RealData realDataRealDataFieldGet = null;
            // realData.realDataField != null
            boolean realDataRealDataField1JavaLangObjectNull = false;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField1 = null;
            // realData
            net.dalvovel.nb.viewmodel.RealDataObservField realData = mRealData;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField = null;



            realDataJavaLangObjectNull = (realData) != (null);
            if (realDataJavaLangObjectNull) {


                realDataRealDataField = realData.getRealDataField();

                realDataRealDataField1 = realDataRealDataField;
                realDataRealDataField1JavaLangObjectNull = (realDataRealDataField1) != (null);
                if (realDataRealDataField1JavaLangObjectNull) {




                    realDataRealDataFieldGet = realDataRealDataField1.get();


                    if ((realDataRealDataFieldGet) != (null)) {
                        // read realData.realDataField.phv_phsB
                        realDataRealDataFieldGet.setPhv_phsB(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same walk, writing textView15's text into user_IA, with the text dropped when any link is
     * null.
     */
    private androidx.databinding.InverseBindingListener textView15androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of realData.realDataField.user_IA
            //         is realData.realDataField.setUser_IA((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView15);
            // localize variables for thread safety
            // realData != null
            boolean realDataJavaLangObjectNull = false;
            // realData.realDataField.get()
            net.dalvovel.nb.bean.RealData realDataRealDataFieldGet = null;
            // realData
            net.dalvovel.nb.viewmodel.RealDataObservField realData = mRealData;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField = null;
            // realData.realDataField != null
            boolean realDataRealDataField1JavaLangObjectNull = false;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField1 = null;



            realDataJavaLangObjectNull = (realData) != (null);
            if (realDataJavaLangObjectNull) {


                realDataRealDataField = realData.getRealDataField();

                realDataRealDataField1 = realDataRealDataField;
                realDataRealDataField1JavaLangObjectNull = (realDataRealDataField1) != (null);
                if (realDataRealDataField1JavaLangObjectNull) {




                    realDataRealDataFieldGet = realDataRealDataField1.get();


                    if ((realDataRealDataFieldGet) != (null)) {
                        // read realData.realDataField.user_IA
                        realDataRealDataFieldGet.setUser_IA(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same walk, writing textView16's text into user_IB, with the text dropped when any link is
     * null.
     */
    private androidx.databinding.InverseBindingListener textView16androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of realData.realDataField.user_IB
            //         is realData.realDataField.setUser_IB((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView16);
            // localize variables for thread safety
            // realData != null
            boolean realDataJavaLangObjectNull = false;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField1 = null;
            // realData.realDataField != null
            boolean realDataRealDataField1JavaLangObjectNull = false;
            // realData.realDataField.get()
            net.dalvovel.nb.bean.RealData realDataRealDataFieldGet = null;
            // realData
            net.dalvovel.nb.viewmodel.RealDataObservField realData = mRealData;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField = null;



            realDataJavaLangObjectNull = (realData) != (null);
            if (realDataJavaLangObjectNull) {


                realDataRealDataField = realData.getRealDataField();

                realDataRealDataField1 = realDataRealDataField;
                realDataRealDataField1JavaLangObjectNull = (realDataRealDataField1) != (null);
                if (realDataRealDataField1JavaLangObjectNull) {




                    realDataRealDataFieldGet = realDataRealDataField1.get();


                    if ((realDataRealDataFieldGet) != (null)) {
                        // read realData.realDataField.user_IB
                        realDataRealDataFieldGet.setUser_IB(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same walk, writing textView17's text into user_IC. The two field locals swap roles relative
     * to the other listeners, but the checks and their order are the same.
     */
    private androidx.databinding.InverseBindingListener textView17androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of realData.realDataField.user_IC
            //         is realData.realDataField.setUser_IC((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView17);
            // localize variables for thread safety
            // realData != null
            boolean realDataJavaLangObjectNull = false;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField = null;
            // realData.realDataField != null
            boolean realDataRealDataField1JavaLangObjectNull = false;
            // realData.realDataField.get()
            net.dalvovel.nb.bean.RealData realDataRealDataFieldGet = null;
            // realData
            net.dalvovel.nb.viewmodel.RealDataObservField realData = mRealData;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField1 = null;



            realDataJavaLangObjectNull = (realData) != (null);
            if (realDataJavaLangObjectNull) {


                realDataRealDataField1 = realData.getRealDataField();

                realDataRealDataField = realDataRealDataField1;
                realDataRealDataField1JavaLangObjectNull = (realDataRealDataField) != (null);
                if (realDataRealDataField1JavaLangObjectNull) {




                    realDataRealDataFieldGet = realDataRealDataField.get();


                    if ((realDataRealDataFieldGet) != (null)) {
                        // read realData.realDataField.user_IC
                        realDataRealDataFieldGet.setUser_IC(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same walk, writing textView21's text into chr_IA, with the text dropped when any link is
     * null.
     */
    private androidx.databinding.InverseBindingListener textView21androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of realData.realDataField.chr_IA
            //         is realData.realDataField.setChr_IA((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView21);
            // localize variables for thread safety
            // realData.realDataField != null
            boolean realDataRealDataField1JavaLangObjectNull = false;
            // realData.realDataField.get()
            net.dalvovel.nb.bean.RealData realDataRealDataFieldGet = null;
            // realData
            net.dalvovel.nb.viewmodel.RealDataObservField realData = mRealData;
            // realData != null
            boolean realDataJavaLangObjectNull = false;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField1 = null;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField = null;



            realDataJavaLangObjectNull = (realData) != (null);
            if (realDataJavaLangObjectNull) {


                realDataRealDataField = realData.getRealDataField();

                realDataRealDataField1 = realDataRealDataField;
                realDataRealDataField1JavaLangObjectNull = (realDataRealDataField1) != (null);
                if (realDataRealDataField1JavaLangObjectNull) {




                    realDataRealDataFieldGet = realDataRealDataField1.get();


                    if ((realDataRealDataFieldGet) != (null)) {
                        // read realData.realDataField.chr_IA
                        realDataRealDataFieldGet.setChr_IA(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same walk, writing textView22's text into chr_IB, with the text dropped when any link is
     * null.
     */
    private androidx.databinding.InverseBindingListener textView22androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of realData.realDataField.chr_IB
            //         is realData.realDataField.setChr_IB((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView22);
            // localize variables for thread safety
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField1 = null;
            // realData != null
            boolean realDataJavaLangObjectNull = false;
            // realData.realDataField.get()
            net.dalvovel.nb.bean.RealData realDataRealDataFieldGet = null;
            // realData
            net.dalvovel.nb.viewmodel.RealDataObservField realData = mRealData;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField = null;
            // realData.realDataField != null
            boolean realDataRealDataField1JavaLangObjectNull = false;



            realDataJavaLangObjectNull = (realData) != (null);
            if (realDataJavaLangObjectNull) {


                realDataRealDataField = realData.getRealDataField();

                realDataRealDataField1 = realDataRealDataField;
                realDataRealDataField1JavaLangObjectNull = (realDataRealDataField1) != (null);
                if (realDataRealDataField1JavaLangObjectNull) {




                    realDataRealDataFieldGet = realDataRealDataField1.get();


                    if ((realDataRealDataFieldGet) != (null)) {
                        // read realData.realDataField.chr_IB
                        realDataRealDataFieldGet.setChr_IB(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same walk, writing textView23's text into chr_IC, with the text dropped when any link is
     * null.
     */
    private androidx.databinding.InverseBindingListener textView23androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of realData.realDataField.chr_IC
            //         is realData.realDataField.setChr_IC((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView23);
            // localize variables for thread safety
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField = null;
            // realData.realDataField.get()
            net.dalvovel.nb.bean.RealData realDataRealDataFieldGet = null;
            // realData.realDataField != null
            boolean realDataRealDataField1JavaLangObjectNull = false;
            // realData
            net.dalvovel.nb.viewmodel.RealDataObservField realData = mRealData;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField1 = null;
            // realData != null
            boolean realDataJavaLangObjectNull = false;



            realDataJavaLangObjectNull = (realData) != (null);
            if (realDataJavaLangObjectNull) {


                realDataRealDataField1 = realData.getRealDataField();

                realDataRealDataField = realDataRealDataField1;
                realDataRealDataField1JavaLangObjectNull = (realDataRealDataField) != (null);
                if (realDataRealDataField1JavaLangObjectNull) {




                    realDataRealDataFieldGet = realDataRealDataField.get();


                    if ((realDataRealDataFieldGet) != (null)) {
                        // read realData.realDataField.chr_IC
                        realDataRealDataFieldGet.setChr_IC(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same walk, writing textView9's text into phv_phsA, with the text dropped when any link is
     * null.
     */
    private androidx.databinding.InverseBindingListener textView9androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of realData.realDataField.phv_phsA
            //         is realData.realDataField.setPhv_phsA((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView9);
            // localize variables for thread safety
            // realData != null
            boolean realDataJavaLangObjectNull = false;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField1 = null;
            // realData
            net.dalvovel.nb.viewmodel.RealDataObservField realData = mRealData;
            // realData.realDataField.get()
            net.dalvovel.nb.bean.RealData realDataRealDataFieldGet = null;
            // realData.realDataField
            androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField = null;
            // realData.realDataField != null
            boolean realDataRealDataField1JavaLangObjectNull = false;



            realDataJavaLangObjectNull = (realData) != (null);
            if (realDataJavaLangObjectNull) {


                realDataRealDataField = realData.getRealDataField();

                realDataRealDataField1 = realDataRealDataField;
                realDataRealDataField1JavaLangObjectNull = (realDataRealDataField1) != (null);
                if (realDataRealDataField1JavaLangObjectNull) {




                    realDataRealDataFieldGet = realDataRealDataField1.get();


                    if ((realDataRealDataFieldGet) != (null)) {
                        // read realData.realDataField.phv_phsA
                        realDataRealDataFieldGet.setPhv_phsA(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * mapBindings scans root into an array of 28 slots, indexes 0 to 27, using sIncludes and
     * sViewsWithIds. It runs inside the this(...) call because Java requires the constructor call
     * first, and the array must exist before super receives the views.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the count of observable local fields, matching the single id 0 used
     * by updateRegistration and onFieldChange. The casts follow the superclass constructor's
     * parameter order. Moving a slot in sViewsWithIds without moving its cast here hands the wrong
     * view to a field, or fails with ClassCastException when a Guideline lands on a TextView
     * parameter.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            );
        // bindings[0] is not passed to super, so the root ConstraintLayout is kept in this class's
        // own field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags leaves the root and the nine bound views without the binding markers
        // that mapBindings used to find them.
        this.mboundView0.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.textView15.setTag(null);
        this.textView16.setTag(null);
        this.textView17.setTag(null);
        this.textView21.setTag(null);
        this.textView22.setTag(null);
        this.textView23.setTag(null);
        this.textView9.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind. It sets bit 0x4,
        // which makes the first executeBindings both write the texts and attach the nine text
        // watchers.
        invalidateAll();
    }

    /**
     * Forces a full pass regardless of which values changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not OR, so earlier bits are dropped. Nothing is
                // lost, because 0x4 alone satisfies the 0x7 mask and the full pass reads realData
                // and its field afresh.
                mDirtyFlags = 0x4L;
        }
        // Asks the base class to schedule executeBindings. The views are written later, not during
        // this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value of mDirtyFlags.
            // Only executeBindings sets the flags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // realData is the only variable this binding accepts. Any other id leaves the state
        // untouched and returns false, so the caller can tell the id was not taken.
        if (net.dalvovel.nb.BR.realData == variableId) {
            // The cast throws ClassCastException when the object given for realData is not a
            // RealDataObservField. A null passes through and clears the holder.
            setRealData((net.dalvovel.nb.viewmodel.RealDataObservField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRealData(@Nullable net.dalvovel.nb.viewmodel.RealDataObservField RealData) {
        // The field is written before the bit is set, so a pass that sees bit 0x2 also sees the
        // new holder.
        this.mRealData = RealData;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask but not inside 0x4, so a new holder rewrites the
            // nine texts without attaching the watchers again.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the realData property changed, then schedules the
        // rebind.
        notifyPropertyChanged(net.dalvovel.nb.BR.realData);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable reports a change. A true result makes
     * the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only id ever registered, by updateRegistration(0, ...) in
        // executeBindings, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRealDataRealDataField(((androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeRealDataRealDataField(androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> RealDataRealDataField, int fieldId) {
        switch (fieldId) {
            // Only the whole-object change id is handled, and a set() on the ObservableField
            // reports that kind of change. It marks bit 0x1 and returns true. Any other field id
            // returns false and leaves the flags as they are.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the pass that requestRebind scheduled, turning the dirty bits into view updates.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while this
        // pass runs therefore sets a fresh bit and triggers another pass instead of being wiped
        // out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String realDataRealDataFieldPhv_phsC = null;
        java.lang.String realDataRealDataFieldChr_IB = null;
        java.lang.String realDataRealDataFieldPhv_phsB = null;
        java.lang.String realDataRealDataFieldUser_IB = null;
        java.lang.String realDataRealDataFieldChr_IC = null;
        java.lang.String realDataRealDataFieldChr_IA = null;
        java.lang.String realDataRealDataFieldPhv_phsA = null;
        java.lang.String realDataRealDataFieldUser_IC = null;
        java.lang.String realDataRealDataFieldUser_IA = null;
        // realData
        net.dalvovel.nb.viewmodel.RealDataObservField realData = mRealData;
        // realData.realDataField.get()
        net.dalvovel.nb.bean.RealData realDataRealDataFieldGet = null;
        // realData.realDataField
        androidx.databinding.ObservableField<net.dalvovel.nb.bean.RealData> realDataRealDataField = null;

        // Any of the three bits leads to a full reread. After construction and setRealData the
        // flags are 0x6, and 0x6 & 0x7 = 0x6 is non-zero. A later field set that leaves only 0x1
        // gives 0x1 & 0x7 = 0x1, which also passes.
        if ((dirtyFlags & 0x7L) != 0) {



                    // realData.realDataField
                    realDataRealDataField = null;
                    // A null holder leaves the field null, and that null still reaches
                    // updateRegistration below.
                    if (realData != null) {
                        // read realData.realDataField
                        realDataRealDataField = realData.getRealDataField();
                    }
                    // Registration moves to whichever ObservableField the holder now returns. With
                    // null, the previous listener is dropped, so a replaced or removed field stops
                    // triggering rebinds.
                    updateRegistration(0, realDataRealDataField);


                    // When no field or no bean is set, every string stays null and the nine views
                    // are given null text.
                    if (realDataRealDataField != null) {
                        // read realData.realDataField.get()
                        realDataRealDataFieldGet = realDataRealDataField.get();
                    }


                    // All nine getters read from the same bean instance in one step, so the views
                    // never mix values from two beans.
                    if (realDataRealDataFieldGet != null) {
                        // read realData.realDataField.phv_phsC
                        realDataRealDataFieldPhv_phsC = realDataRealDataFieldGet.getPhv_phsC();
                        // read realData.realDataField.chr_IB
                        realDataRealDataFieldChr_IB = realDataRealDataFieldGet.getChr_IB();
                        // read realData.realDataField.phv_phsB
                        realDataRealDataFieldPhv_phsB = realDataRealDataFieldGet.getPhv_phsB();
                        // read realData.realDataField.user_IB
                        realDataRealDataFieldUser_IB = realDataRealDataFieldGet.getUser_IB();
                        // read realData.realDataField.chr_IC
                        realDataRealDataFieldChr_IC = realDataRealDataFieldGet.getChr_IC();
                        // read realData.realDataField.chr_IA
                        realDataRealDataFieldChr_IA = realDataRealDataFieldGet.getChr_IA();
                        // read realData.realDataField.phv_phsA
                        realDataRealDataFieldPhv_phsA = realDataRealDataFieldGet.getPhv_phsA();
                        // read realData.realDataField.user_IC
                        realDataRealDataFieldUser_IC = realDataRealDataFieldGet.getUser_IC();
                        // read realData.realDataField.user_IA
                        realDataRealDataFieldUser_IA = realDataRealDataFieldGet.getUser_IA();
                    }


            // On the first pass the texts are written before the watchers below are attached. On
            // later passes, a changed text reaches that view's inverse listener, which writes the
            // same string back into the bean.
            if ((dirtyFlags & 0x7L) != 0) {

                // Each view is paired with one bean property, matching the listener for that same
                // view: textView10 shows phv_phsC, and its listener writes phv_phsC.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, realDataRealDataFieldPhv_phsC);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, realDataRealDataFieldPhv_phsB);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView15, realDataRealDataFieldUser_IA);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView16, realDataRealDataFieldUser_IB);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView17, realDataRealDataFieldUser_IC);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView21, realDataRealDataFieldChr_IA);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView22, realDataRealDataFieldChr_IB);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView23, realDataRealDataFieldChr_IC);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, realDataRealDataFieldPhv_phsA);
            }
        }
        // Only bit 0x4, set by invalidateAll, attaches the watchers. Holder swaps (0x2) and field
        // changes (0x1) keep the watchers already in place.
        if ((dirtyFlags & 0x4L) != 0) {

            // The three callback slots are null, so only the inverse listener is attached, and an
            // edit reaches nothing but that view's bean setter chain.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView11androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView15, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView15androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView16, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView16androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView17, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView17androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView21, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView21androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView22, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView22androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView23, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView23androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView9androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): realData.realDataField
        flag 1 (0x2L): realData
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
