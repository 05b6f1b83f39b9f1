/*
 * Concrete holder for gift_pack_detail_dialog that locates its views once and binds no data. A
 * static table gives each view id a slot from 1 to 17, mapBindings fills an 18-slot array from the
 * root, and the private constructor casts the slots into the base-class fields. The root
 * ScrollView has no base-class field, so it is kept in a private field of its own. Dirty-flag
 * handling only lets the base class's rebind cycle complete: invalidateAll raises a bit and
 * executeBindings clears it.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class GiftPackDetailDialogBindingImpl extends GiftPackDetailDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers differ from the constructor's argument order. For example,
        // R.id.gift_pack_image maps to 17, and bindings[17] is passed first to become
        // giftPackImage. A new id view needs an entry here, a larger count in mapBindings and a
        // cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gifting_close, 1);
        sViewsWithIds.put(R.id.gifting_title, 2);
        sViewsWithIds.put(R.id.img_bullet1, 3);
        sViewsWithIds.put(R.id.txt_egift_text1, 4);
        sViewsWithIds.put(R.id.img_bullet2, 5);
        sViewsWithIds.put(R.id.img_bullet3, 6);
        sViewsWithIds.put(R.id.img_bullet4, 7);
        sViewsWithIds.put(R.id.gift_pack_layout, 8);
        sViewsWithIds.put(R.id.img_bullet10, 9);
        sViewsWithIds.put(R.id.img_bullet11, 10);
        sViewsWithIds.put(R.id.img_bullet12, 11);
        sViewsWithIds.put(R.id.img_bullet13, 12);
        sViewsWithIds.put(R.id.img_bullet14, 13);
        sViewsWithIds.put(R.id.gift_pack_ndd_delivery_desc, 14);
        sViewsWithIds.put(R.id.img_bullet15, 15);
        sViewsWithIds.put(R.id.txt_delivery_desc, 16);
        sViewsWithIds.put(R.id.gift_pack_image, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public GiftPackDetailDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: seventeen id entries plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private GiftPackDetailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[16]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[4]
            );
        // Slot 0 is the root view; it is held privately because the base class declares no field
        // for it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Because of this call, the binding reports pending work until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags in this class holds the instance lock.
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
        // Accepts any variableId and keeps nothing, as this class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag completes the pass, and no view is modified.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
