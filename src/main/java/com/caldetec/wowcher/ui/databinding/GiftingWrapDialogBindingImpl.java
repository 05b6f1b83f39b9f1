/*
 * Binds the gifting wrap dialog layout. Its root LinearLayout holds a close control, a title, four
 * rows of big icon, small icon and text, and a give-as-gift button. mapBindings fills a 16-slot
 * array from the root using sViewsWithIds, and the private constructor casts the slots into the
 * superclass fields. The root itself is kept privately as mboundView0. No variables are bound, so
 * mDirtyFlags alone records whether a rebind is pending.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class GiftingWrapDialogBindingImpl extends GiftingWrapDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The ids run from 1 to 15, with slot 0 left for the root, which is why mapBindings is told 16
    // views.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.gifting_close, 1);
    sViewsWithIds.put(R.id.gifting_title, 2);
    sViewsWithIds.put(R.id.gift_big_icon1, 3);
    sViewsWithIds.put(R.id.gift_small_icon1, 4);
    sViewsWithIds.put(R.id.gift_text1, 5);
    sViewsWithIds.put(R.id.gift_big_icon2, 6);
    sViewsWithIds.put(R.id.gift_small_icon2, 7);
    sViewsWithIds.put(R.id.gift_text2, 8);
    sViewsWithIds.put(R.id.gift_big_icon3, 9);
    sViewsWithIds.put(R.id.gift_small_icon3, 10);
    sViewsWithIds.put(R.id.gift_text3, 11);
    sViewsWithIds.put(R.id.gift_big_icon4, 12);
    sViewsWithIds.put(R.id.gift_small_icon4, 13);
    sViewsWithIds.put(R.id.gift_text4, 14);
    sViewsWithIds.put(R.id.gifting_give_as_gift_btn, 15);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public GiftingWrapDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private GiftingWrapDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. The four big icons (3, 6,
    // 9, 12) come first, then the small icons (4, 7, 10, 13), then the texts (5, 8, 11, 14). Last
    // come the bold views at slots 1, 15 and 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[11]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[14]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[15]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting 0x1L marks everything dirty, since bit 0 is the only flag.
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
    // Accepts and ignores every variable id and value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a pass only resets the dirty state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
