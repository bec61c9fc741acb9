/*
 * Concrete binding for the word-to-audio layout, with no variables or expressions, so its only job
 * is locating views. The public constructor has mapBindings walk the root and fill a 17-slot array
 * guided by sViewsWithIds. The private constructor then casts each slot into the base-class
 * fields. The dirty-flag methods follow the ViewDataBinding protocol, but executeBindings only
 * clears the flag because nothing is written to views.
 */
package com.selmedor.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmedor.record.R;

/**
 * Generated binding with no variables; it maps the views with ids and the root.
 */
public class FragmentWordToAudioBindingImpl extends FragmentWordToAudioBinding  {

    /**
     * No <include> layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 follow the views' order in the layout; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.btnSave, 2);
        sViewsWithIds.put(R.id.etInfo, 3);
        sViewsWithIds.put(R.id.tvStartTime, 4);
        sViewsWithIds.put(R.id.tvEndTime, 5);
        sViewsWithIds.put(R.id.mWvRecording, 6);
        sViewsWithIds.put(R.id.voiceSet, 7);
        sViewsWithIds.put(R.id.rvItem, 8);
        sViewsWithIds.put(R.id.rvItem1, 9);
        sViewsWithIds.put(R.id.sbSpeechSize, 10);
        sViewsWithIds.put(R.id.tvDefault, 11);
        sViewsWithIds.put(R.id.sbIntonationSize, 12);
        sViewsWithIds.put(R.id.tvDefault0, 13);
        sViewsWithIds.put(R.id.tvMusic, 14);
        sViewsWithIds.put(R.id.stFN, 15);
        sViewsWithIds.put(R.id.butSynthesis, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWordToAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 17 slots: the root in slot 0 plus the 16 views with ids in slots 1 to 16.
        // Its size must exceed the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentWordToAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter list, which is sorted by name
        // rather than by slot. For example, btnSave comes from slot 2 and butSynthesis from slot
        // 16, so reordering either list silently swaps views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.selmedor.record.widget.musicspectrumbar.WaveformView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.SeekBar) bindings[10]
            , (com.flyco.tablayout.SegmentTabLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the layout gave the root for binding lookup. setRootTag then
        // attaches this binding to the root so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single invalidate-all bit, since there are no per-variable bits.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so a
            // flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no expression writes to a view;
            // afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
