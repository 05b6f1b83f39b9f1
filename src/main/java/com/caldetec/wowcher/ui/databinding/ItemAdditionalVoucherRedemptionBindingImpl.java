/*
 * Concrete binding for the voucher redemption item. mapBindings walks the root into a 10-slot
 * array using sViewsWithIds, and the private constructor casts slots 1 to 9 into the superclass
 * fields. The root LinearLayout stays private as mboundView0. No variables or observables are
 * bound, so invalidateAll, hasPendingBindings and executeBindings only set, read and clear
 * mDirtyFlags.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class ItemAdditionalVoucherRedemptionBindingImpl extends ItemAdditionalVoucherRedemptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots follow layout order: image 1, title 2, price 3, delivery 4, code row 5, code 6, status
    // 7, delete 8 and divider 9. Slot 0 is the root.
    sViewsWithIds.put(R.id.redeem_checkout_product_image, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_price, 3);
    sViewsWithIds.put(R.id.tv_inc_delivery, 4);
    sViewsWithIds.put(R.id.layout_voucher_code, 5);
    sViewsWithIds.put(R.id.tv_code, 6);
    sViewsWithIds.put(R.id.iv_code_status, 7);
    sViewsWithIds.put(R.id.iv_delete, 8);
    sViewsWithIds.put(R.id.view_devider, 9);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemAdditionalVoucherRedemptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemAdditionalVoucherRedemptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass arguments are alphabetical by field, so the slots are read out of order: 7, 8, 5,
    // 1, 6, 4, 3, 2, 9. Adding a view means updating both sViewsWithIds and this list.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[6]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[3]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[2]
        , (android.view.View) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared so that setRootTag can record this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // For this binding, 0x1L is the full dirty mask: one bit, with nothing else to track.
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
    // Ignores the id and the value and reports success.
    return true;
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
