/*
 * Maps the sixteen ID'd views of productlist_row_gifting_layout to slots 1 to 16 and passes them,
 * together with the root in slot 0, to the base constructor. The root is exposed as the rootParent
 * field, so no private field holds it here. With no variables or observables, rebinding only sets
 * and clears one dirty bit.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class ProductlistRowGiftingLayoutBindingImpl extends ProductlistRowGiftingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run 1 to 16 in the order the views are listed here; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.friendly_name_tv, 1);
        sViewsWithIds.put(R.id.lyt_vip_exclusive_badge, 2);
        sViewsWithIds.put(R.id.deal_exlusive_badge, 3);
        sViewsWithIds.put(R.id.radioButton, 4);
        sViewsWithIds.put(R.id.txtChoose, 5);
        sViewsWithIds.put(R.id.was_label_tv, 6);
        sViewsWithIds.put(R.id.was_price_tv, 7);
        sViewsWithIds.put(R.id.save_label_tv, 8);
        sViewsWithIds.put(R.id.save_price_tv, 9);
        sViewsWithIds.put(R.id.now_label_tv, 10);
        sViewsWithIds.put(R.id.now_price_tv, 11);
        sViewsWithIds.put(R.id.nights_lbl, 12);
        sViewsWithIds.put(R.id.nights_tv, 13);
        sViewsWithIds.put(R.id.quantity_spinner_lay, 14);
        sViewsWithIds.put(R.id.quantity_tv, 15);
        sViewsWithIds.put(R.id.quantity_spinner, 16);
    }

    public ProductlistRowGiftingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = sixteen ID'd views plus the root, covering slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ProductlistRowGiftingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, not slot order: dealExlusiveBadge takes slot 3,
        // friendlyNameTv slot 1, and rootParent slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[12]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[13]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[11]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[15]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[9]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[6]
            , (com.caldetec.wowcher.ui.ObliqueStrikeTextView) bindings[7]
            );
        // rootParent is the root here, so its tag is cleared through that field before setRootTag
        // stores this binding on the view.
        this.rootParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks a full refresh as pending.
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
        // Returns true for any variable ID although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A bind pass has no expressions to run and only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
