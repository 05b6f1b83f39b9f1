/*
 * Finds the gifting pack dialog's views and passes them to the base class as typed fields, keeping
 * the outer LinearLayout privately. mapBindings fills an 11-slot array: slots 1 to 10 come from
 * the id table and slot 0 holds the root LinearLayout. A dirty flag under the binding's own lock
 * is the only state; the constructor sets it pending, and executeBindings clears it without
 * touching any view.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class GiftingPackDialogBindingImpl extends GiftingPackDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, gifting_give_as_a_gift_btn lands in slot 10, which the constructor passes
        // as the second argument, giftingGiveAsGiftBtn.
        sViewsWithIds.put(R.id.gifting_close, 1);
        sViewsWithIds.put(R.id.gifting_title, 2);
        sViewsWithIds.put(R.id.iv_gift_1, 3);
        sViewsWithIds.put(R.id.txt_gifting_popup1, 4);
        sViewsWithIds.put(R.id.iv_gift_2, 5);
        sViewsWithIds.put(R.id.txt_gifting_popup2, 6);
        sViewsWithIds.put(R.id.ln_row_2, 7);
        sViewsWithIds.put(R.id.txt_gifting_popup3, 8);
        sViewsWithIds.put(R.id.txt_gifting_popup4, 9);
        sViewsWithIds.put(R.id.gifting_give_as_gift_btn, 10);
    }
    /**
     * The view in slot 0, which has no entry in the id table and so has no field in the base
     * class.
     */
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    public GiftingPackDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one past the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GiftingPackDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[9]
            );
        // Slot 0 must hold a LinearLayout or this cast throws ClassCastException. Its tag is
        // cleared after mapping.
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and narrows it to 0x1
        // before the first rebind is scheduled.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
