/*
 * Connects the refund dialog views to their binding. mapBindings fills a five-slot array from the
 * inflated tree, and the constructor hands four slots to the parent while keeping the LinearLayout
 * root in a private field. With no variables or observed fields, a rebind only clears the dirty
 * flag that invalidateAll set.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class DialogConfirmRefundBindingImpl extends DialogConfirmRefundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run in the order close, dialog text, no, refund, which differs from the parent's
        // parameter order. The constructor's casts therefore pick slots 1, 3, 4 and 2.
        sViewsWithIds.put(R.id.btn_confirm_close, 1);
        sViewsWithIds.put(R.id.txt_dia, 2);
        sViewsWithIds.put(R.id.btn_no, 3);
        sViewsWithIds.put(R.id.btn_refund, 4);
    }
    /**
     * Root of the layout, kept here because the parent class has no field for it. Its layout tag
     * is cleared once mapping is done.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogConfirmRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogConfirmRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[1]
            , (com.caldetec.wowcher.util.CustomBoldButton) bindings[3]
            , (com.caldetec.wowcher.util.CustomBoldButton) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can return it for
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
