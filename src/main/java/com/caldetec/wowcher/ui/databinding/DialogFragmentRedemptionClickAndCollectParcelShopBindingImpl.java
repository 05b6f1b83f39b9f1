/*
 * Maps the parcel shop dialog tree and nests the included row binding inside it. mapBindings fills
 * a 17-slot array: slot 0 is the FrameLayout root, slot 1 is the include's container, slot 2 is
 * the included binding, and slots 3 to 16 are the views with ids. The included binding is
 * registered as local field 0. Because of that, this binding's own methods drive the child's
 * invalidation, pending state, lifecycle owner and execution. The dirty flag has one bit for that
 * child and one bit for a full rebind.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class DialogFragmentRedemptionClickAndCollectParcelShopBindingImpl extends DialogFragmentRedemptionClickAndCollectParcelShopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 17 slots declared here must match the size passed to mapBindings. setIncludes
        // records that the view in slot 1 holds one include of
        // item_redemption_click_and_collect_parcelshop, whose binding is placed in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"item_redemption_click_and_collect_parcelshop"},
            new int[] {2},
            new int[] {com.caldetec.wowcher.ui.R.layout.item_redemption_click_and_collect_parcelshop});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at 3 because slots 0 to 2 are taken by the root, the include container and the
        // included binding.
        sViewsWithIds.put(R.id.close_parcelshop_dialog, 3);
        sViewsWithIds.put(R.id.et_postcode, 4);
        sViewsWithIds.put(R.id.layout_fetch_parcelshop, 5);
        sViewsWithIds.put(R.id.txt_err_postcode, 6);
        sViewsWithIds.put(R.id.txt_use_my_current_location, 7);
        sViewsWithIds.put(R.id.layout_parcelshop_tabs, 8);
        sViewsWithIds.put(R.id.txt_list_view_parcelshops, 9);
        sViewsWithIds.put(R.id.txt_map_view_parcelshops, 10);
        sViewsWithIds.put(R.id.lyt_parcelshop_list_view, 11);
        sViewsWithIds.put(R.id.recyclerview_parcelshop_list_view, 12);
        sViewsWithIds.put(R.id.lyt_parcelshop_map_view, 13);
        sViewsWithIds.put(R.id.mapiew_lyt, 14);
        sViewsWithIds.put(R.id.layout_legend, 15);
        sViewsWithIds.put(R.id.txt_parcelshops_not_found, 16);
    }

    public DialogFragmentRedemptionClickAndCollectParcelShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogFragmentRedemptionClickAndCollectParcelShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count; the included binding takes local field 0, which
        // setContainedBinding registers below.
        super(bindingComponent, root, 1
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[9]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[16]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[7]
            );
        // Registers the child as local field 0, so changes in it arrive through onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.redemptionClickAndCollectParcelshopSelectedLayout);
        this.redemptionClickAndCollectParcelshopSelectedLayoutMain.setTag(null);
        this.relMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit from the flag mapping. The child is invalidated
                // separately because its own flags are not covered by this binding's flags.
                mDirtyFlags = 0x2L;
        }
        redemptionClickAndCollectParcelshopSelectedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's flags are clear, it still reports pending work while the child
        // has any. This lets executePendingBindings reach the child.
        if (redemptionClickAndCollectParcelshopSelectedLayout.hasPendingBindings()) {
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
        redemptionClickAndCollectParcelshopSelectedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id falls through and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRedemptionClickAndCollectParcelshopSelectedLayout((com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRedemptionClickAndCollectParcelshopSelectedLayout(com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopBinding RedemptionClickAndCollectParcelshopSelectedLayout, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps a pending full rebind. For example, flags of 0x2 become 0x3
                    // rather than 0x1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other fieldId returns false and leaves the flags as they were.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No view in this layout depends on bit 0x1, so after the flags are reset the only work is
        // running the child's pending bindings.
        executeBindingsOn(redemptionClickAndCollectParcelshopSelectedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): redemptionClickAndCollectParcelshopSelectedLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
