/*
 * Binds the deal image layout, whose fourteen ID-bearing views fill slots 1 to 14 and whose root
 * fills slot 0. The constructor casts the slots into the superclass fields, clears the root tag,
 * and triggers a first pass. As there are no variables, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear bit 0x1 of mDirtyFlags under synchronized(this).
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class CdDetailImageLayoutBindingImpl extends CdDetailImageLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each ID maps to its slot index; R.id.deal_image_lyt goes to bindings[1]. Slot 0 is left
        // out because the root is found by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deal_image_lyt, 1);
        sViewsWithIds.put(R.id.complimentary_deal_imageview, 2);
        sViewsWithIds.put(R.id.wishlist_lyt, 3);
        sViewsWithIds.put(R.id.text_wishlist, 4);
        sViewsWithIds.put(R.id.img_wishlist, 5);
        sViewsWithIds.put(R.id.image_overlays_parent, 6);
        sViewsWithIds.put(R.id.left_parent_layout, 7);
        sViewsWithIds.put(R.id.image_left1, 8);
        sViewsWithIds.put(R.id.image_left2, 9);
        sViewsWithIds.put(R.id.space_layout, 10);
        sViewsWithIds.put(R.id.right_parent_layout, 11);
        sViewsWithIds.put(R.id.image_right1, 12);
        sViewsWithIds.put(R.id.image_right2, 13);
        sViewsWithIds.put(R.id.img_featuredeal_swing, 14);
    }

    public CdDetailImageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots hold index 0 for the root plus the fourteen table indices, up to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CdDetailImageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, becomes complimentaryDealImgLayout, while bindings[1] becomes
        // dealImageLyt; the order of the casts must match the superclass parameters one for one.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // The root is the only tagged view, so it is the only tag to clear.
        this.complimentaryDealImgLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start of mDirtyFlags with bit 0x1 and schedules the first pass.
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
            // Stays true until executeBindings runs after construction or after any invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so the method stores nothing and returns true for
            // any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so a pass just clears the flag.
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
