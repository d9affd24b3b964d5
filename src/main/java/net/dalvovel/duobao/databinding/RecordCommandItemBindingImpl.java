/*
 * Fills the record command item with time texts and a result text, rewriting only what its changed
 * inputs affect. The record command drives the start and finish time views. Each shows a timestamp
 * formatted by Tools.LongTimeFormat after a fixed label. The result view depends on both inputs
 * through Tools.parseResultDetail. The setters and invalidateAll set dirty bits under a lock on
 * this object. executeBindings takes and clears the bits under the same lock, then recomputes and
 * writes only the affected strings.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.database.entity.Record_Command;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;

public class RecordCommandItemBindingImpl extends RecordCommandItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public RecordCommandItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root linear layout and three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecordCommandItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Ensures the first pass fills all three views before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, included in every mask executeBindings tests (0x5
                // and 0x7).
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
        // 62: recordCommand, 69: serviceInfo
        if (62 == variableId) {
            setRecordCommand((Record_Command) variable);
        }
        else if (69 == variableId) {
            setServiceInfo((ServiceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordCommand(@Nullable Record_Command RecordCommand) {
        this.mRecordCommand = RecordCommand;
        synchronized(this) {
            // Bit 0x1 marks the record. It affects the time views (0x5 test) and the result view
            // (0x7 test).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setServiceInfo(@Nullable ServiceInfo ServiceInfo) {
        this.mServiceInfo = ServiceInfo;
        synchronized(this) {
            // Bit 0x2 marks the service info. It matches only the 0x7 test, so only the result
            // view updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under one lock gives a setter that runs during this
            // pass a fresh bit and a later pass.
            mDirtyFlags = 0;
        }
        Record_Command recordCommand = mRecordCommand;
        ServiceInfo serviceInfo = mServiceInfo;
        java.lang.String stringBuilderCreateTime = null;
        java.lang.Long recordCommandCreateTime = null;
        java.lang.String stringBuilderFinishTime = null;
        java.lang.Long recordCommandFinishTime = null;
        java.lang.String serviceInfoReturnParam = null;

        // Any of the three bits starts recomputation. The result string from
        // Tools.parseResultDetail is recomputed on each of them, because it reads both inputs.
        if ((dirtyFlags & 0x7L) != 0) {


            // Runs only for the record bit or full refresh. For example, a mask of 0x2 gives 0x2 &
            // 0x5 = 0, so the time strings are not built. With a null record, null times are
            // passed to Tools.LongTimeFormat.
            if ((dirtyFlags & 0x5L) != 0) {



                    if (recordCommand != null) {
                        // read recordCommand.createTime
                        recordCommandCreateTime = recordCommand.getCreateTime();
                        // read recordCommand.finishTime
                        recordCommandFinishTime = recordCommand.getFinishTime();
                    }

                    // read Tools.LongTimeFormat(recordCommand.createTime)
                    java.lang.String recordCommandCreateTimeToolsLongTimeFormat = Tools.LongTimeFormat(recordCommandCreateTime);
                    // read Tools.LongTimeFormat(recordCommand.finishTime)
                    java.lang.String recordCommandFinishTimeToolsLongTimeFormat = Tools.LongTimeFormat(recordCommandFinishTime);
                    // read ("开始时间：") + (Tools.LongTimeFormat(recordCommand.createTime))
                    stringBuilderCreateTime = ("开始时间：") + (recordCommandCreateTimeToolsLongTimeFormat);
                    // read ("完成时间：") + (Tools.LongTimeFormat(recordCommand.finishTime))
                    stringBuilderFinishTime = ("完成时间：") + (recordCommandFinishTimeToolsLongTimeFormat);
            }

                // read Tools.parseResultDetail(serviceInfo, recordCommand)
                serviceInfoReturnParam = Tools.parseResultDetail(serviceInfo, recordCommand);
        }
        // The time views depend only on the record, so they use the same 0x5 test as the block
        // that built their strings.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringBuilderCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringBuilderFinishTime);
        }
        // For a mask of 0x2 only this write runs, because 0x2 & 0x7 is nonzero and 0x2 & 0x5 is
        // zero.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, serviceInfoReturnParam);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recordCommand
        flag 1 (0x2L): serviceInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
