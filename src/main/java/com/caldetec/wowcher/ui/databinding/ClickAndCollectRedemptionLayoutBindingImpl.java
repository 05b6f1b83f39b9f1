/*
 * Concrete binding for the click-and-collect redemption layout. It collects the root LinearLayout
 * and the accept button by id into a two-slot array, hands both to the base class, and afterwards
 * only tracks whether a rebind is pending. No variables or observable fields exist, so setVariable
 * returns true for any id without storing anything, and executeBindings only clears the dirty
 * flag.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class ClickAndCollectRedemptionLayoutBindingImpl extends ClickAndCollectRedemptionLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button needs an id mapping, because the root fills slot 0; that gives the two
        // slots requested from mapBindings.
        sViewsWithIds.put(R.id.btn_accept_click_collect, 1);
    }

    public ClickAndCollectRedemptionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClickAndCollectRedemptionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag on the root, which is clickAndCollectMsg, before setRootTag attaches this
        // binding to it.
        this.clickAndCollectMsg.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 makes hasPendingBindings return false until invalidateAll sets bit 0x1
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
