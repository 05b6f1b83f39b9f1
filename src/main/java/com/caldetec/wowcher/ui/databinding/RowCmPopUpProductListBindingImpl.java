/*
 * Locates the pop-up product row's views once and runs the binding cycle with nothing to bind.
 * mapBindings fills a thirteen-slot array from the root (slot 0) and the twelve ids in the static
 * table. The constructor passes those slots to the base class in its own parameter order. With no
 * variables or expressions, the dirty flag only records that a pass was requested, and
 * executeBindings just clears it.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.ObliqueStrikeTextView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public class RowCmPopUpProductListBindingImpl extends RowCmPopUpProductListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 12 follow the order of these ids. Slot 0 is taken by the root, which gives
        // the 13 slots requested below.
        sViewsWithIds.put(R.id.dialog_cm_title, 1);
        sViewsWithIds.put(R.id.cm_nights, 2);
        sViewsWithIds.put(R.id.cm_nights_value, 3);
        sViewsWithIds.put(R.id.cm_was_title, 4);
        sViewsWithIds.put(R.id.cm_was_value, 5);
        sViewsWithIds.put(R.id.cm_save_title, 6);
        sViewsWithIds.put(R.id.cm_save_value, 7);
        sViewsWithIds.put(R.id.cm_now_title, 8);
        sViewsWithIds.put(R.id.cm_now_value, 9);
        sViewsWithIds.put(R.id.quantity_layout, 10);
        sViewsWithIds.put(R.id.dialog_cm_qty_title, 11);
        sViewsWithIds.put(R.id.quantity_spinner, 12);
    }

    public RowCmPopUpProductListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RowCmPopUpProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor: for example, cmNights is slot 2 but
        // the first argument, and rootLayout is slot 0 but the last.
        super(bindingComponent, root, 0
                , (CustomBoldTextView) bindings[2]
                , (CustomRegularTextView) bindings[3]
                , (CustomBoldTextView) bindings[8]
                , (CustomSemiBoldTextView) bindings[9]
                , (CustomBoldTextView) bindings[6]
                , (CustomSemiBoldTextView) bindings[7]
                , (CustomBoldTextView) bindings[4]
                , (ObliqueStrikeTextView) bindings[5]
                , (CustomBoldTextView) bindings[11]
                , (CustomBoldTextView) bindings[1]
                , (LinearLayout) bindings[10]
                , (Spinner) bindings[12]
                , (LinearLayout) bindings[0]
        );
        // Clears the root's tag, which mapBindings used to find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there is only one kind of pending work.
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
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
