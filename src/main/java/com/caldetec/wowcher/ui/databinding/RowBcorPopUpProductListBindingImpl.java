/*
 * Gathers the eleven views of a product list row into an array with mapBindings and passes them to
 * RowBcorPopUpProductListBinding. The root LinearLayout goes to the inherited rootLayout field
 * rather than a private one. Slots follow sViewsWithIds, but the constructor reorders them to fit
 * the superclass parameters. The layout binds no variables, so only a dirty flag is kept between
 * invalidateAll and executeBindings.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class RowBcorPopUpProductListBindingImpl extends RowBcorPopUpProductListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Ids take slots 1 to 10 in the order listed; for example quantity_spinner is slot 9, read
    // back as bindings[9] for the Spinner argument.
    sViewsWithIds.put(R.id.dialog_bcor_title, 1);
    sViewsWithIds.put(R.id.bcor_was_title, 2);
    sViewsWithIds.put(R.id.bcor_was_value, 3);
    sViewsWithIds.put(R.id.bcor_save_title, 4);
    sViewsWithIds.put(R.id.bcor_save_value, 5);
    sViewsWithIds.put(R.id.bcor_now_title, 6);
    sViewsWithIds.put(R.id.bcor_now_value, 7);
    sViewsWithIds.put(R.id.quantity_layout, 8);
    sViewsWithIds.put(R.id.quantity_spinner, 9);
    sViewsWithIds.put(R.id.txtChoose, 10);
  }

  public RowBcorPopUpProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the root slot plus the ten ids; a new id needs a larger count and a matching
    // constructor argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private RowBcorPopUpProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices follow the superclass parameter order rather than slot order: bindings[6] comes
    // first for bcorNowTitle, and bindings[0] is tenth, for rootLayout.
    super(bindingComponent, root, 0
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[6]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[7]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[5]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
        , (com.caldetec.wowcher.ui.ObliqueStrikeTextView) bindings[3]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.Spinner) bindings[9]
        , (android.widget.LinearLayout) bindings[0]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[10]
        );
    // The root arrives as rootLayout, so its plain tag is cleared through that field before
    // setRootTag stores the binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
    // executeBindings clears it.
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
