/*
 * Finds the views of the gifting detail dialog layout and hands them to the base class as typed
 * fields, keeping the outer ScrollView privately. mapBindings fills a 21-slot array, placing the
 * twenty views in the id table at slots 1 to 20, while slot 0 holds the ScrollView. The
 * constructor then casts each slot in the base class's parameter order. The only state is a dirty
 * flag guarded by the binding's own lock: construction marks it pending, the scheduled
 * executeBindings clears it, and no variable or field change sets it again.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class GiftingDetailDialogBindingImpl extends GiftingDetailDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number decides which constructor argument a view becomes. For example,
        // gifting_text_10 goes to slot 19, which is passed as the giftingText10 argument, and
        // gifting_detail_give_as_a_giftbtn goes to slot 20.
        sViewsWithIds.put(R.id.gifting_detail_main_layout, 1);
        sViewsWithIds.put(R.id.gift_with, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.gifting_close, 4);
        sViewsWithIds.put(R.id.gifting_Image1, 5);
        sViewsWithIds.put(R.id.gifting_text_1, 6);
        sViewsWithIds.put(R.id.gifting_text_2, 7);
        sViewsWithIds.put(R.id.gifting_Image2, 8);
        sViewsWithIds.put(R.id.gifting_text_3, 9);
        sViewsWithIds.put(R.id.gifting_text_4, 10);
        sViewsWithIds.put(R.id.gifting_Image3, 11);
        sViewsWithIds.put(R.id.gifting_text_5, 12);
        sViewsWithIds.put(R.id.gifting_text_6, 13);
        sViewsWithIds.put(R.id.gifting_Image4, 14);
        sViewsWithIds.put(R.id.gifting_text_7, 15);
        sViewsWithIds.put(R.id.gifting_text_8, 16);
        sViewsWithIds.put(R.id.gifting_Image5, 17);
        sViewsWithIds.put(R.id.gifting_text_9, 18);
        sViewsWithIds.put(R.id.gifting_text_10, 19);
        sViewsWithIds.put(R.id.gifting_detail_give_as_a_giftbtn, 20);
    }
    /**
     * Held here rather than in the base class; it is the view in slot 0, which has no entry in the
     * id table.
     */
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public GiftingDetailDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one past the highest slot in the id table, 20. A smaller count would make
        // mapBindings index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private GiftingDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[19]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[9]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[12]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[13]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[15]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[16]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            );
        // Slot 0 must hold a ScrollView or this cast throws ClassCastException. Its tag is cleared
        // once it has been mapped.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Comes after setRootTag, so the root view already points at this binding when the first
        // rebind is scheduled.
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
        // Stores nothing and returns true for every variable id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so this only resets the pending flag that hasPendingBindings
        // reads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
