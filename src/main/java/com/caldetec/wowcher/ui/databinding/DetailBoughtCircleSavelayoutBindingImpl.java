/*
 * Binds the detail_bought_circle_savelayout layout, which declares no variables. A static
 * id-to-slot table drives mapBindings to collect eleven views into an array, and the private
 * constructor casts those slots into the parent's fields. After construction only mDirtyFlags
 * changes: it is set by invalidateAll and cleared by executeBindings, which updates no views.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class DetailBoughtCircleSavelayoutBindingImpl extends DetailBoughtCircleSavelayoutBinding {

    /**
     * No included layouts are present.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers start at 1 because slot 0 holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_total_bought, 1);
        sViewsWithIds.put(R.id.txt_dealdetail_totalbought, 2);
        sViewsWithIds.put(R.id.txt_dealdetail_totalboughttitle, 3);
        sViewsWithIds.put(R.id.save_layout, 4);
        sViewsWithIds.put(R.id.txt_dealdetail_save_label, 5);
        sViewsWithIds.put(R.id.txt_dealdetail_save, 6);
        sViewsWithIds.put(R.id.lyt_dealdetail_wasprice, 7);
        sViewsWithIds.put(R.id.was_label, 8);
        sViewsWithIds.put(R.id.actual_amt_frameLayout, 9);
        sViewsWithIds.put(R.id.txt_dealdetail_wasprice, 10);
    }

    /**
     * 11 slots cover 10 mapped ids plus the root, so the highest index, 10, fits.
     */
    public DetailBoughtCircleSavelayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent's parameter order. For example, actualAmtFrameLayout comes first
     * but is read from slot 9, and the root from slot 0 is passed second.
     */
    private DetailBoughtCircleSavelayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[3]
            , (com.caldetec.wowcher.ui.ObliqueStrikePinkTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[8]
            );
        // Clears the root view's tag from the data binding build step once the views are wired.
        this.detailCircularSaveBought.setTag(null);
        // Stores this binding on the root view so library lookups from it return this instance.
        setRootTag(root);
        // Starts the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronises access to the 64-bit flag between the thread that invalidates and the pass
        // that clears it.
        synchronized(this) {
                // This is the only bit used, since there are no variables.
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

    /**
     * Every variable id is accepted and reported as set, and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observables are registered, so this never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, since the layout has no expressions to apply.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set initially, then overwritten with 0x1 by the constructor's invalidateAll
     * call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
