/*
 * Fills one list row from a Record_EventReport_rcd and an EventHandlerListener. Three text views
 * get the device name, a formatted message and a formatted timestamp, and a click on the root
 * layout calls the listener's eventReportItemClick. Each setter stores its variable, sets a dirty
 * bit and requests a rebind. executeBindings later takes and clears those bits and reruns only the
 * groups whose masks match: bit 0x1 marks the listener, 0x2 the report and 0x4 a full refresh, so
 * mask 0x5 selects the click group and 0x6 the text group.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.Tools;

public class EventReport3ItemBindingImpl extends EventReport3ItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_mark, 4);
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
    // variables
    private OnClickListenerImpl mEventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EventReport3ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots: four views that carry bound values plus iv_mark at slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EventReport3ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which is why onFieldChange never has anything to react to, and
        // hands iv_mark to the base class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view drops its tag once it is held in a field; the same is done for the other
        // three below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links root to this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Ensures the first pass fills every view even though no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x5 and 0x6, so the next pass redoes the click
                // listener and all three texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings, including the 0x4 of a full refresh,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false rather than throwing; a value of the wrong type for a known id
        // fails at the cast.
        if (33 == variableId) {
            setEventHanlerListener((net.dalvovel.duobao.util.EventHandlerListener) variable);
        }
        else if (36 == variableId) {
            setEventReport((net.dalvovel.duobao.database.entity.Record_EventReport_rcd) variable);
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
            // Bit 0x1 matches mask 0x5 but not 0x6, so only the click listener is redone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setEventReport(@Nullable net.dalvovel.duobao.database.entity.Record_EventReport_rcd EventReport) {
        this.mEventReport = EventReport;
        synchronized(this) {
            // Bit 0x2 matches mask 0x6 only, so the three texts are redone and the click listener
            // is left as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter that runs during this pass sets fresh bits
        // for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventReportErrorCode = null;
        net.dalvovel.duobao.util.EventHandlerListener eventHanlerListener = mEventHanlerListener;
        net.dalvovel.duobao.database.entity.Record_EventReport_rcd eventReport = mEventReport;
        java.lang.String eventReportServiceNameFormat = null;
        java.lang.String eventReportDeviceName = null;
        java.lang.Long eventReportTimestamp = null;
        net.dalvovel.duobao.databinding.EventReport3ItemBindingImpl.OnClickListenerImpl eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener = null;
        boolean strudentNameBoolean = false;
        java.lang.String eventReportErrorCodeFormat = null;
        java.lang.String strudentNameString = null;
        java.lang.String timestamptoDateString = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null listener leaves the local null, so the root ends up with no click
                // listener.
                if (eventHanlerListener != null) {
                    // read eventHanlerListener::eventReportItemClick(android.view.View)
                    eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener = this.mEventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener;
                    if (eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener == null) {
                        // One OnClickListenerImpl is created on first use and kept; later passes
                        // only swap the listener it forwards to.
                        eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        this.mEventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener = eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener;
                    }
                    eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener = eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener.setValue(eventHanlerListener);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null report all three values stay null, so the error code counts as null
                // and the branch below takes the service-name side.
                if (eventReport != null) {
                    // read eventReport.errorCode
                    eventReportErrorCode = eventReport.getErrorCode();
                    // read eventReport.deviceName
                    eventReportDeviceName = eventReport.getDeviceName();
                    // read eventReport.timestamp
                    eventReportTimestamp = eventReport.getTimestamp();
                }


                // read (eventReport.errorCode) == (null)
                strudentNameBoolean = (eventReportErrorCode) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                // Example: errorCode null sets 0x10 and the row shows getServiceNameFormat; a
                // non-null errorCode sets 0x8 and it shows getErrorCodeFormat. Only the getter for
                // the chosen side is called.
                if(strudentNameBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Tools.LongTimeFormat(eventReport.timestamp)
                timestamptoDateString = Tools.LongTimeFormat(eventReportTimestamp);
        }
        // batch finished


        if ((dirtyFlags & 0x10L) != 0) {



                if (eventReport != null) {
                    // read eventReport.getServiceNameFormat()
                    eventReportServiceNameFormat = eventReport.getServiceNameFormat();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {



                if (eventReport != null) {
                    // read eventReport.getErrorCodeFormat()
                    eventReportErrorCodeFormat = eventReport.getErrorCodeFormat();
                }
        }
        // The side not chosen was never read and is still null here.
        if ((dirtyFlags & 0x6L) != 0) {

                // read strudentNameBoolean ? eventReportServiceNameFormat : eventReportErrorCodeFormat
                strudentNameString = strudentNameBoolean ? eventReportServiceNameFormat : eventReportErrorCodeFormat;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // A null argument removes any click listener set by an earlier pass.
            this.mboundView0.setOnClickListener(eventHanlerListenerEventReportItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All three texts are written together whenever the report or a full refresh is dirty,
            // even if only one value changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, eventReportDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, strudentNameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, timestamptoDateString);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.dalvovel.duobao.util.EventHandlerListener value;
        /**
         * Returns null for a null listener, so the result can go straight to setOnClickListener
         * and clear the click.
         */
        public OnClickListenerImpl setValue(net.dalvovel.duobao.util.EventHandlerListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the listener stored by the latest setValue.
            this.value.eventReportItemClick(arg0); 
        }
    }
}
