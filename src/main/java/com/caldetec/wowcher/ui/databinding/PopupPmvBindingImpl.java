/*
 * Wires the popup_pmv view tree into PopupPmvBinding and keeps the included dropdown binding in
 * step with it. The constructor fills a nine-slot array with mapBindings, hands the typed views to
 * the parent, links the dropdown as a contained binding and calls invalidateAll to schedule a
 * first pass. mDirtyFlags is guarded by the instance lock. invalidateAll and onFieldChange set it,
 * hasPendingBindings reads it, and executeBindings clears it and then runs the dropdown's pending
 * bindings.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class PopupPmvBindingImpl extends PopupPmvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the LinearLayout) contains the include, and its binding, built from
        // pmv_dropdown_benefits_layout, goes to slot 2 of the nine-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"pmv_dropdown_benefits_layout"},
            new int[] {2},
            new int[] {R.layout.pmv_dropdown_benefits_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by these ids fill slots 3 to 8; slot 0 is the root NestedScrollView and slot
        // 1 the inner LinearLayout.
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.txt_terms_condition, 5);
        sViewsWithIds.put(R.id.txt_pmv_amount, 6);
        sViewsWithIds.put(R.id.txt_protect_my_voucher, 7);
        sViewsWithIds.put(R.id.txt_not_today, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * All bits are set at first; bit 0x1 marks a dropdown change and 0x2 the full refresh set by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PopupPmvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PopupPmvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local id 0 for the dropdown binding, which
        // onFieldChange relies on.
        super(bindingComponent, root, 1
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
            , (com.caldetec.wowcher.ui.databinding.PmvDropdownBenefitsLayoutBinding) bindings[2]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes the dropdown's rebind requests go through this binding, so both are refreshed in
        // one pass.
        setContainedBinding(this.pmvDropdownLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        pmvDropdownLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: work pending only in the dropdown still counts as pending
        // here.
        if (pmvDropdownLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pmvDropdownLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePmvDropdownLayout((com.caldetec.wowcher.ui.databinding.PmvDropdownBenefitsLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Example: the dropdown reports fieldId 0, bit 0x1 is set, and true tells the base class to
     * request a rebind. Any other fieldId returns false and changes no flag.
     */
    private boolean onChangePmvDropdownLayout(PmvDropdownBenefitsLayoutBinding PmvDropdownLayout, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the dropdown runs, so a change raised during that call sets a
            // fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pmvDropdownLayout);
    }
    /* flag mapping
        flag 0 (0x1L): pmvDropdownLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
