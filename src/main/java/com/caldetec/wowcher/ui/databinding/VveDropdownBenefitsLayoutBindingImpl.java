/*
 * Binds a dropdown layout that has no variables. The static id table gives six view ids slots 1 to
 * 6 of a seven-slot array, and mapBindings fills that array from the root view. The private
 * constructor passes those slots, cast to their widget types, to the superclass, and keeps slot 0
 * as the root LinearLayout. One dirty bit tracks a pending rebind: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without touching any view.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class VveDropdownBenefitsLayoutBindingImpl extends VveDropdownBenefitsLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The number is the slot in the bindings array that the constructor reads; for example,
        // the header RelativeLayout is read back from bindings[1].
        sViewsWithIds.put(R.id.vve_dropdown_header, 1);
        sViewsWithIds.put(R.id.txt_your_vouchers, 2);
        sViewsWithIds.put(R.id.img_expand_collapse, 3);
        sViewsWithIds.put(R.id.recycler_root_layout, 4);
        sViewsWithIds.put(R.id.recycler_vve_dropdown, 5);
        sViewsWithIds.put(R.id.invisible_line, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VveDropdownBenefitsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 is the root in slot 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VveDropdownBenefitsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This schedules the first binding pass, so hasPendingBindings is true right after
        // construction.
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
        // This returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only clears the dirty bit, because there are no variables or expressions to
            // write into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
