/*
 * Turns the inflated verify-code layout into a FragmentVerifyCodeBinding by mapping its views into
 * ten slots and casting them in the base constructor's order. Slots 1 to 9 come from the id table
 * and slot 0 is the root scroll view. With no variables or observed fields, the dirty flag only
 * records whether a rebind has been requested and is cleared by executeBindings.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class FragmentVerifyCodeBindingImpl extends FragmentVerifyCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    // Maps view ids to their slots in the bindings array
    static {
        // Nine ids plus the root in slot 0 account for the count of 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_enter_code, 1);
        sViewsWithIds.put(R.id.txt_err_enter_code, 2);
        sViewsWithIds.put(R.id.txt_code_verify, 3);
        sViewsWithIds.put(R.id.txt_code_verified, 4);
        sViewsWithIds.put(R.id.recyclerview_redemption_verified_voucher, 5);
        sViewsWithIds.put(R.id.view_devider, 6);
        sViewsWithIds.put(R.id.txt_more_code, 7);
        sViewsWithIds.put(R.id.recyclerview_redemption_codes, 8);
        sViewsWithIds.put(R.id.btn_continue, 9);
    }

    /**
     * Starting with all bits set makes the binding pending before the constructor's invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public FragmentVerifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentVerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first base parameter, btnContinue, takes bindings[9], the slot of
        // R.id.btn_continue. The etEnterCode parameter takes slot 1, so the argument order differs
        // from the slot order.
        super(bindingComponent, root, 0
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[9]
                , (android.widget.EditText) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[3]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[2]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[7]
                , (android.view.View) bindings[6]
        );
        // Slot 0 is the root, which is not in the id table; its tag is cleared once mapping is
        // done.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // Stores this binding on the root, so bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
