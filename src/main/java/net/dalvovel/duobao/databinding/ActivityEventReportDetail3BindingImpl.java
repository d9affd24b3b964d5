/*
 * Concrete binding for activity_event_report_detail_3 that shows the event type in one unnamed
 * TextView and the report's happentime in another, and writes edits of the second back into the
 * report. Three dirty bits, guarded by synchronized(this), record what changed: 0x1 for the
 * report, 0x2 for the type and 0x4 for a full invalidation. Each setter stores its value, sets its
 * bit, notifies its property id and requests a rebind. executeBindings then takes a copy of the
 * flags, clears them, and updates only the views whose masks match.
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

public class ActivityEventReportDetail3BindingImpl extends ActivityEventReportDetail3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 hold the TextViews that have ids, slots 1 and 2 the unnamed TextViews kept
        // as mboundView1 and mboundView2, and slot 0 the root.
        sViewsWithIds.put(R.id.tv_event, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of eventReport.happentime
            //         is eventReport.setHappentime((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // eventReport
            net.dalvovel.duobao.database.entity.Record_EventReport_rcd eventReport = mEventReport;
            // eventReport != null
            boolean eventReportJavaLangObjectNull = (eventReport) != (null);
            if (eventReportJavaLangObjectNull) {
                eventReport.setHappentime(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityEventReportDetail3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two unnamed TextViews and the two TextViews that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityEventReportDetail3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super parameters run tvContent then tvEvent, so slot 4 is passed before slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x6 masks, so the next pass refreshes both
                // texts and also installs the text watcher.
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
        // 36 and 38 are the same ids the two setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (36 == variableId) {
            setEventReport((net.dalvovel.duobao.database.entity.Record_EventReport_rcd) variable);
        }
        else if (38 == variableId) {
            setEventType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventReport(@Nullable net.dalvovel.duobao.database.entity.Record_EventReport_rcd EventReport) {
        this.mEventReport = EventReport;
        synchronized(this) {
            // OR-ing keeps any bits already pending, such as 0x2 from setEventType or 0x4 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setEventType(@Nullable java.lang.String EventType) {
        this.mEventType = EventType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The copy and clear happen under one lock, so a setter that runs during this pass
            // sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.duobao.database.entity.Record_EventReport_rcd eventReport = mEventReport;
        java.lang.String eventType = mEventType;
        java.lang.String eventReportHappentime = null;

        // 0x5 covers the report bit or the full-invalidation bit. For example, after only
        // setEventType the flags are 0x2, and 0x2 & 0x5 is 0, so happentime is neither read nor
        // written.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null report leaves eventReportHappentime null, and the TextView below then
                // receives null text.
                if (eventReport != null) {
                    // read eventReport.happentime
                    eventReportHappentime = eventReport.getHappentime();
                }
        }
        // 0x6 covers a type change or a full invalidation; with flags 0x2 the result is 2, so
        // mboundView1 receives the new type.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, eventType);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, eventReportHappentime);
        }
        // Only invalidateAll sets 0x4 after construction, so the watcher is installed on the first
        // pass, not after each setter call.
        if ((dirtyFlags & 0x4L) != 0) {
            // two-way binding: push text edits back into the event report

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
