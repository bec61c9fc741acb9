/*
 * Concrete binding for the transcription item, pushing the bean's text and translation into two
 * TextViews. setData stores the bean, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. On the next pass, executeBindings takes and clears the flags under a
 * lock. If either bit is set, it reads both strings from the bean and writes them to the views.
 * All flag access is synchronized on this, so setData may be called off the UI thread.
 */
package com.selmedor.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selmedor.record.BR;
import com.selmedor.record.bean.AudioTransBean;

public class ItemAudioTransBindingImpl extends ItemAudioTransBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views carry binding expressions, so mapBindings finds them by the tags the layout
        // gave them and needs no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemAudioTransBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: the root and the two text views in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAudioTransBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tags mapBindings used, leaving the views' plain tags free for app
        // code.
        this.tvText.setTag(null);
        this.tvTrans.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means invalidate all. Together with the data bit 0x1 it forms the
                // mask 0x3 that executeBindings tests.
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
        // BR.data is the only variable this layout declares; its value is cast to AudioTransBean,
        // so another type throws ClassCastException.
        if (BR.data == variableId) {
            setData((AudioTransBean) variable);
        }
        else {
            // An unknown id returns false, telling the caller that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable AudioTransBean Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps any pending invalidate-all bit, so a full pass that is still waiting is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners registered on the binding itself, which is an
        // Observable.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared together under the lock. A setData arriving during
            // this pass sets a fresh bit and triggers another pass instead of being cleared by
            // this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioTransBean data = mData;
        java.lang.String dataText = null;
        java.lang.String dataTranslation = null;

        // Mask 0x3 accepts either bit. After construction the flags are 0x2, and after setData
        // they are 0x1; both pass the test.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves both strings null, so both TextViews are cleared instead of
                // keeping the previous item's text.
                if (data != null) {
                    // read data.text
                    dataText = data.getText();
                    // read data.translation
                    dataTranslation = data.getTranslation();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvText, dataText);
            TextViewBindingAdapter.setText(this.tvTrans, dataTranslation);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
