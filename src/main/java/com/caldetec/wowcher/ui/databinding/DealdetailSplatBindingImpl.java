/*
 * Binds the dealdetail_splat layout, which has no variables or expressions. It turns a mapped
 * array of views into the parent's fields and runs the library's dirty-flag cycle. The static
 * table maps view ids to array slots, the public constructor has mapBindings walk the root and
 * fill that array, and the private constructor casts each slot into place. The only mutable state
 * is mDirtyFlags: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class DealdetailSplatBindingImpl extends DealdetailSplatBinding {

    /**
     * There are no included layouts, so mapBindings resolves nothing through this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which is
     * why numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detail_horizontal_splat_non_vip_layout, 1);
        sViewsWithIds.put(R.id.detail_horizontal_splat_non_vip_layout_from_now, 2);
        sViewsWithIds.put(R.id.dummy_vip_price_label_to_match_vip_alignment, 3);
        sViewsWithIds.put(R.id.detail_horizontal_splat_non_vip_layout_from_now_value, 4);
        sViewsWithIds.put(R.id.detail_horizontal_splat_non_vip_layout_pp, 5);
        sViewsWithIds.put(R.id.detail_horizontal_splat_non_vip_original_price_layout, 6);
        sViewsWithIds.put(R.id.detail_horizontal_splat_non_vip_original_price, 7);
        sViewsWithIds.put(R.id.img_originalprice_new_ui, 8);
        sViewsWithIds.put(R.id.detail_horizontal_splat_non_vip_admin_fee, 9);
        sViewsWithIds.put(R.id.detail_horizontal_splat_vip_layout, 10);
        sViewsWithIds.put(R.id.detail_horizontal_splat_vip_layout_from_now, 11);
        sViewsWithIds.put(R.id.dummy_diagonal_line_to_match_non_vip_alignment, 12);
        sViewsWithIds.put(R.id.detail_horizontal_splat_vip_layout_from_now_value, 13);
        sViewsWithIds.put(R.id.detail_horizontal_splat_vip_layout_pp, 14);
        sViewsWithIds.put(R.id.detail_horizontal_splat_vip_layout_save, 15);
    }

    /**
     * The array holds 16 slots: 15 mapped ids plus the root. A size smaller than the largest index
     * plus one would overflow the array.
     */
    public DealdetailSplatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent's parameter order, not slot order. For example, the second
     * argument, detailHorizontalSplatNonVipAdminFee, comes from slot 9 because its id maps to 9 in
     * the table, while the root in slot 0 comes first.
     */
    private DealdetailSplatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[2]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[11]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[13]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[14]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the root view's tag that the data binding build step gives the layout, leaving
        // the tag free once the views are wired.
        this.detailHorizontalSplat.setTag(null);
        // Records this binding on the root view so library lookups starting from that view find
        // it.
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the 64-bit flag, since Java does not make plain reads and writes of a
        // long atomic across threads.
        synchronized(this) {
                // 0x1 is the only bit this class sets. Any non-zero value means a pass is due.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline.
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
     * No variables exist, so every id is reported as set and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so no observable is registered and no change can make the
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to evaluate. Clearing the flag makes hasPendingBindings return false until
     * the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
