/*
 * Concrete binding for the redeem layout. The constructor maps the six id'd views plus the root
 * into an array, passes the six to the parent in its parameter order and keeps the root
 * LinearLayout privately. It then schedules a first bind pass. A lock-guarded dirty-flag word
 * records pending work, and executeBindings only clears it because no expressions are bound.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class DealDetailRedeemLayoutBindingImpl extends DealDetailRedeemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order here; for example, img_how_to_redeem takes slot 6, which the
        // constructor passes as the parent's first argument.
        sViewsWithIds.put(R.id.redeem_outer_layout, 1);
        sViewsWithIds.put(R.id.txt_redeem_title, 2);
        sViewsWithIds.put(R.id.img_line, 3);
        sViewsWithIds.put(R.id.img_redeem_arrow, 4);
        sViewsWithIds.put(R.id.rel_redeem, 5);
        sViewsWithIds.put(R.id.img_how_to_redeem, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DealDetailRedeemLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six mapped views at 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DealDetailRedeemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so the array is read out of
        // order: 6, 3, 4, 1, 5, 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            );
        // The root has no field in the parent class, so it is kept here to clear its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x1, marking one pending pass.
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
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since no view property depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
