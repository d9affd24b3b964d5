/*
 * Fills one list row from an EventReport and an EventHandlerListener. Four text views get the
 * device name, the service name, a timestamp and a status label, and a click on the root layout
 * calls eventReportItemClick. Setters record a dirty bit (0x1 listener, 0x2 report, 0x4 full
 * refresh) and request a rebind. executeBindings takes and clears the bits, then runs the click
 * group on mask 0x5 and the text group on mask 0x6. Within a pass the status picks the recovery or
 * the happen timestamp by adding 0x40 or 0x20, so only one of the two is read and formatted.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.Tools;

public class EventReportItemBindingImpl extends EventReportItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 5 and 6 hold the two views without bound values; slots 0 to 4 are the root layout
        // and the four text views.
        sViewsWithIds.put(R.id.iv_mark, 5);
        sViewsWithIds.put(R.id.iv_handle, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    private OnClickListenerImpl mEventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EventReportItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots: five views that carry bound values plus iv_mark and iv_handle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EventReportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters: slot 6 (iv_handle) goes first and slot 5 (iv_mark) second, matching the
        // base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Bound views drop their tags once they are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces a first pass so the views are filled before any setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks, so the whole row, click listener included, is redone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any set bit waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than these two return false and leave the binding unchanged.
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
        this.mEventHanlerListener = EventHanlerListener;
        synchronized(this) {
            // Bit 0x1 only reaches the click group.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setEventReport(@Nullable net.dalvovel.nb.bean.event.EventReport EventReport) {
        this.mEventReport = EventReport;
        synchronized(this) {
            // Bit 0x2 only reaches the text group, including the status-dependent timestamp.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset in one locked step so that bits set by a concurrent setter survive into
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.duobao.util.EventHandlerListener eventHanlerListener = mEventHanlerListener;
        net.dalvovel.nb.bean.event.EventReport eventReport = mEventReport;
        java.lang.String eventDeviceName = null;
        java.lang.String eventServiceName = null;
        boolean eventStatus1 = false;
        java.lang.Integer eventStatus = null;
        java.lang.Long eventRecoveryTimestamp = null;
        java.lang.String stringCommonStringComm21 = null;
        java.lang.String strudentNameString = null;
        java.lang.Long eventHappenTimestamp = null;
        net.dalvovel.duobao.databinding.EventReportItemBindingImpl.OnClickListenerImpl eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener = null;
        java.lang.String timestamptoDateString1 = null;
        java.lang.String timestamptoDateString = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // Without a listener the local stays null and the root is left with no click
                // listener.
                if (eventHanlerListener != null) {
                    // read eventHanlerListener::eventReportItemClick(android.view.View)
                    eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener = this.mEventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener;
                    if (eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener == null) {
                        // The single OnClickListenerImpl is created on first use and reused; only
                        // its target changes afterwards.
                        eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        this.mEventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener = eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener;
                    }
                    eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener = eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener.setValue(eventHanlerListener);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null report the name, service and status all stay null.
                if (eventReport != null) {
                    // read eventReport.deviceName
                    eventDeviceName = eventReport.getDeviceName();
                    // read eventReport.status
                    eventStatus = eventReport.getStatus();
                    // read eventReport.serviceName
                    eventServiceName = eventReport.getServiceName();
                }


                // read (eventReport.status) == (0)
                eventStatus1 = ViewDataBinding.safeUnbox(eventStatus) == ViewDataBinding.safeUnbox(0);
            // safeUnbox turns a null status into 0, so a missing report or status counts as 0.
            // Example: status 0 or null sets 0x10 and 0x40 and shows the recovery time with the
            // first label; status 1 sets 0x8 and 0x20 and shows the happen time with the second
            // label.
            if((dirtyFlags & 0x6L) != 0) {
                if(eventStatus1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read (eventReport.status) == (0) ? "恢复" : "发生"
                stringCommonStringComm21 = ((eventStatus1) ? ("恢复") : ("发生"));
        }
        // Runs only when the status counted as 0: the recovery timestamp is read and passed to
        // Tools.LongTimeFormat, as null when the report is null.
        if ((dirtyFlags & 0x40L) != 0) {



                if (eventReport != null) {
                    // read eventReport.recoveryTimestamp
                    eventRecoveryTimestamp = eventReport.getRecoveryTimestamp();
                }


                // read Tools.LongTimeFormat(eventReport.recoveryTimestamp)
                timestamptoDateString1 = Tools.LongTimeFormat(eventRecoveryTimestamp);
        }
        // Runs only for a nonzero status, reading the happen timestamp instead.
        if ((dirtyFlags & 0x20L) != 0) {



                if (eventReport != null) {
                    // read eventReport.happenTimestamp
                    eventHappenTimestamp = eventReport.getHappenTimestamp();
                }


                // read Tools.LongTimeFormat(eventReport.happenTimestamp)
                timestamptoDateString = Tools.LongTimeFormat(eventHappenTimestamp);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                // read eventStatus1 ? timestamptoDateString1 : timestamptoDateString
                strudentNameString = eventStatus1 ? timestamptoDateString1 : timestamptoDateString;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Null here clears a click listener set by an earlier pass.
            this.mboundView0.setOnClickListener(eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All four texts are rewritten together whenever the report or a full refresh is
            // dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, eventDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, eventServiceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, strudentNameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringCommonStringComm21);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.dalvovel.duobao.util.EventHandlerListener value;
        /**
         * A null listener yields null, so the view gets no click listener.
         */
        public OnClickListenerImpl setValue(net.dalvovel.duobao.util.EventHandlerListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the listener from the latest setValue.
            this.value.eventReportItemClick(arg0); 
        }
    }
}
