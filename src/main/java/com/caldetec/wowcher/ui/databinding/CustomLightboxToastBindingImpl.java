/*
 * Fills the toast binding's three fields from a 3-slot view map and holds a one-bit dirty mask.
 * The layout has no includes, no variables and no observed objects. As a result, invalidateAll
 * only sets bit 0x1 and schedules a rebind, and executeBindings just clears that bit.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class CustomLightboxToastBindingImpl extends CustomLightboxToastBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        // toast_message goes to slot 1 and iv_close to slot 2. Slot 0 is the root, which needs no
        // id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toast_message, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
    }

    public CustomLightboxToastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomLightboxToastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so onFieldChange is never given an id to handle. The root in slot 0
        // becomes toastLayoutContainer.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
            );
        // Clears the root's binding tag before setRootTag stores this binding on it.
        this.toastLayoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag, so invalidating just sets it and schedules a rebind.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The switch has no cases, so every change returns false and never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * No expressions are bound, so the pass only resets the mask to 0, which makes
     * hasPendingBindings false.
     */
    @Override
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
