/*
 * Concrete binding for activity_audio_to_word that walks the inflated tree once, stores each view
 * in the fields of its abstract parent and keeps a dirty-flag word that drives rebinding. The
 * layout has no binding variables, so the only thing it tracks is the included remindVip binding:
 * its changes set bit 0x1, a full invalidation sets bit 0x2, and executeBindings clears the word
 * and forwards execution to the include. mDirtyFlags is shared across threads and is read and
 * written only inside synchronized(this).
 */
package com.selmedor.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmedor.record.R;

public class ActivityAudioToWordBindingImpl extends ActivityAudioToWordBinding {

    /**
     * Describes the included layout so mapBindings can create a nested binding for it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 20 matches the length of the binding array built by mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Slot 1, the FrameLayout, contains the include whose binding goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_remind_vip"},
            new int[] {2},
            new int[] {R.layout.layout_remind_vip});
        // Maps view ids to their slots in the binding array; slots 0 to 2 are the root, the
        // FrameLayout and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.btnSave, 6);
        sViewsWithIds.put(R.id.clSound, 7);
        sViewsWithIds.put(R.id.mWvRecording, 8);
        sViewsWithIds.put(R.id.tvStartTime0, 9);
        sViewsWithIds.put(R.id.tvEndTime0, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.etInfo, 12);
        sViewsWithIds.put(R.id.ivStartZwz, 13);
        sViewsWithIds.put(R.id.clBottom, 14);
        sViewsWithIds.put(R.id.tvStartTime, 15);
        sViewsWithIds.put(R.id.sbPosition, 16);
        sViewsWithIds.put(R.id.tvEndTime, 17);
        sViewsWithIds.put(R.id.ivPlay, 18);
        sViewsWithIds.put(R.id.tvCopy, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityAudioToWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree once and returns the array indexed by the slots from the
        // static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAudioToWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observed local field, the remindVip binding as field 0, which
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.selmedor.record.widget.EditTextWithScrollView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (com.selmedor.record.widget.musicspectrumbar.WaveformView) bindings[8]
            , (com.selmedor.record.databinding.LayoutRemindVipBinding) bindings[2]
            , (android.widget.SeekBar) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the layout marker so the view is no longer treated as a binding
        // root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so a later bind on the same view can return it.
        setRootTag(root);
        // The field initializer has already set every bit; this narrows the word to 0x2, leaving a
        // pending rebind until executeBindings runs.
        invalidateAll();
    }

    /**
     * Marks this binding and the include as dirty and schedules a rebind; setting rather than
     * OR-ing drops bit 0x1, which the include's own invalidation covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        remindVip.invalidateAll();
        requestRebind();
    }

    /**
     * True while any bit is set here or the included binding reports pending work, for example 0x2
     * right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (remindVip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and reports true for any id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwards the owner so the included binding observes the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        remindVip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRemindVip((com.selmedor.record.databinding.LayoutRemindVipBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 dirties the word, for example turning 0x2 into 0x3; other ids return false.
     */
    private boolean onChangeRemindVip(com.selmedor.record.databinding.LayoutRemindVipBinding RemindVip, int fieldId) {
        // 0 is the id for "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Resetting under the lock before forwarding means changes made during execution set bits
     * again and are not lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work from within this binding's pass.
        executeBindingsOn(remindVip);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remindVip
        flag 1 (0x2L): null
    flag mapping end*/
}
