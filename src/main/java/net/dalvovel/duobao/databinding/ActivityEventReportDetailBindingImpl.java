/*
 * Binds an event report and a handler listener to the report detail screen. The constructor
 * resolves the layout's views into fields, then invalidateAll marks everything dirty and schedules
 * a rebind. Each setter stores its value, sets one dirty bit and schedules a rebind, and
 * executeBindings later reads those bits to decide which views to rewrite. mDirtyFlags is the
 * shared state, and every method that touches it does so inside synchronized(this). Text views get
 * values read from the EventReport and passed through Tools helpers, while tvHandle gets a click
 * listener that forwards to the EventHanlerListener.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class ActivityEventReportDetailBindingImpl extends ActivityEventReportDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7, 8 and 9 of the bindings array are filled from these view ids; mapBindings below
        // allocates 10 slots, so the indices run from 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_head, 7);
        sViewsWithIds.put(R.id.ll_handleInfo, 8);
        sViewsWithIds.put(R.id.tv_handler, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private OnClickListenerImpl mOnClickListener;

    public ActivityEventReportDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[] of 10 views, which the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEventReportDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches onFieldChange never reporting a change; the five views
        // passed up are the ones the parent class exposes.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvHandle.setTag(null);
        this.tvHandleTime.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so that every view field is assigned before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks used by executeBindings (0x5 and 0x6), so a full
                // invalidate rewrites the texts and the click listener alike; plain assignment
                // also replaces the all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings has
            // not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 33 and 36 return false, so the caller can tell this binding did not take
        // the variable; for a matching id, a variable of the wrong type throws ClassCastException
        // at the cast.
        if (33 == variableId) {
            setEventHanlerListener((net.dalvovel.duobao.util.EventHandlerListener) variable);
        }
        else if (36 == variableId) {
            setEventReport((net.dalvovel.nb.bean.event.EventReport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHanlerListener(@Nullable net.dalvovel.duobao.util.EventHandlerListener EventHanlerListener) {
        // The field is written before the dirty bit, so executeBindings, which copies the field
        // after clearing the flags, sees the new value.
        this.mEventHanlerListener = EventHanlerListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 33 is the same id that setVariable routes here, so property listeners hear about the
        // change under that id.
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setEventReport(@Nullable net.dalvovel.nb.bean.event.EventReport EventReport) {
        this.mEventReport = EventReport;
        synchronized(this) {
            // Bit 0x2 falls only inside the 0x6 mask, so a new report rewrites the five text views
            // but leaves tvHandle's click listener as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock; a setter that runs during binding sets a
            // fresh bit and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.duobao.util.EventHandlerListener eventHanlerListener = mEventHanlerListener;
        net.dalvovel.nb.bean.event.EventReport eventReport = mEventReport;
        // Every local starts as null, so a null listener or a null report clears that view state
        // instead of keeping the old values.
        OnClickListenerImpl eventHanlerListenerUpdateEventReport = null;
        java.lang.String eventReportHappenContentTvTextBoundView1EventReportHappenContentEventReport = null;
        java.lang.String eventReportServiceNameTvTextBoundView2EventReportServiceNameEventReport = null;
        java.lang.String eventContentEventReportHappenContentV = null;
        java.lang.Long eventReportHandleTimestamp = null;
        java.lang.String eventReportRecoveryContent = null;
        java.lang.String eventReportDeviceNameTvTextBoundView1EventReportDeviceNameEventReport = null;
        java.lang.String eventContentEventReportRecoveryContentV = null;
        java.lang.String eventReportHandleTimestamptvHandleTimeTextAndroidStringTextviewSystemTimeEventReportHandleTimestampJavaLangStringTvHandleTimeText = null;
        java.lang.String tvHandleTimetvHandleTimeTextAndroidStringTextviewSystemTimeEventReportHandleTimestampJavaLangStringTvHandleTimeText = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null listener, eventHanlerListenerUpdateEventReport stays null, and the
            // listener on tvHandle is removed further down.
            if(eventHanlerListener != null) {
                // read EventHanlerListener::updateEventReport
                if (mOnClickListener == null) {
                    mOnClickListener = new OnClickListenerImpl();
                }
                eventHanlerListenerUpdateEventReport = mOnClickListener.setValue(eventHanlerListener);
            }
        }
        // Example: after setEventReport alone, dirtyFlags is 0x2; 0x2 & 0x6 is 0x2, so this block
        // runs, while 0x2 & 0x5 is 0, so the listener blocks are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // When eventReport is null the getters are skipped, but the Tools.eventContent and
                // Tools.LongTimeFormat calls below still run, with null arguments.
                if (eventReport != null) {
                    // read EventReport.happenContent
                    eventReportHappenContentTvTextBoundView1EventReportHappenContentEventReport = eventReport.getHappenContent();
                    // read EventReport.handleTimestamp
                    eventReportHandleTimestamp = eventReport.getHandleTimestamp();
                    // read EventReport.recoveryContent
                    eventReportRecoveryContent = eventReport.getRecoveryContent();
                    // read EventReport.deviceName
                    eventReportDeviceNameTvTextBoundView1EventReportDeviceNameEventReport = eventReport.getDeviceName();
                    // read EventReport.serviceName
                    eventReportServiceNameTvTextBoundView2EventReportServiceNameEventReport = eventReport.getServiceName();
                }


                // read net.dalvovel.duobao.util.Tools.eventContent(EventReport.happenContent, "故障发生时刻", "发生时刻")
                eventContentEventReportHappenContentV = net.dalvovel.duobao.util.Tools.eventContent(eventReportHappenContentTvTextBoundView1EventReportHappenContentEventReport, "故障发生时刻", "发生时刻");
                // read net.dalvovel.duobao.util.Tools.LongTimeFormat(EventReport.handleTimestamp)
                eventReportHandleTimestamptvHandleTimeTextAndroidStringTextviewSystemTimeEventReportHandleTimestampJavaLangStringTvHandleTimeText = net.dalvovel.duobao.util.Tools.LongTimeFormat(eventReportHandleTimestamp);
                // read net.dalvovel.duobao.util.Tools.eventContent(EventReport.recoveryContent, "故障发生时刻", "恢复时刻")
                eventContentEventReportRecoveryContentV = net.dalvovel.duobao.util.Tools.eventContent(eventReportRecoveryContent, "故障发生时刻", "恢复时刻");


                // read "处理时间：" + net.dalvovel.duobao.util.Tools.LongTimeFormat(EventReport.handleTimestamp)
                tvHandleTimetvHandleTimeTextAndroidStringTextviewSystemTimeEventReportHandleTimestampJavaLangStringTvHandleTimeText = ("处理时间：" + eventReportHandleTimestamptvHandleTimeTextAndroidStringTextviewSystemTimeEventReportHandleTimestampJavaLangStringTvHandleTimeText);
        }
        // This uses the same mask as the block above, so the texts are written exactly when they
        // have just been computed.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, eventReportDeviceNameTvTextBoundView1EventReportDeviceNameEventReport);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, eventReportServiceNameTvTextBoundView2EventReportServiceNameEventReport);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, eventContentEventReportHappenContentV);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, eventContentEventReportRecoveryContentV);
            // tvHandleTime gets the fixed label joined to the formatted time, not the bare
            // LongTimeFormat result.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHandleTime, tvHandleTimetvHandleTimeTextAndroidStringTextviewSystemTimeEventReportHandleTimestampJavaLangStringTvHandleTimeText);
        }
        // The listener mask 0x5 is hit by setEventHanlerListener (0x1) or by invalidateAll (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvHandle.setOnClickListener(eventHanlerListenerUpdateEventReport);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a field change to handle.
        return false;
    }

    /**
     * Adapts the listener's updateEventReport method to View.OnClickListener; onClick passes the
     * clicked view straight through.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.dalvovel.duobao.util.EventHandlerListener value;
        public OnClickListenerImpl setValue(net.dalvovel.duobao.util.EventHandlerListener value) {
            this.value = value;
            // Returning null for a null target lets the caller set no click listener at all,
            // rather than one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.updateEventReport(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHanlerListener
        flag 1 (0x2L): eventReport
        flag 2 (0x4L): null
    flag mapping end*/
}
