/*
 * Connects the rating dialog layout's views to the fields of AppRatorBinding and runs a binding
 * cycle that has nothing to apply. The public constructor has mapBindings fill a six-slot array,
 * with slot 0 holding the root LinearLayout and slots 1 to 5 filled through the id table, then
 * hands the slots to the superclass, each cast to its field's type. One dirty-flag word, guarded
 * by this object's lock, records whether a rebind is pending; the layout has no variables and no
 * observed fields, so executeBindings only clears it.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class AppRatorBindingImpl extends AppRatorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each id maps to a slot in the bindings array; for example dialog_review_rating_bar goes to
    // slot 3, which the constructor casts to SimpleRatingBar for dialogReviewRatingBar.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.dialog_review_title, 1);
    sViewsWithIds.put(R.id.dialog_review_message, 2);
    sViewsWithIds.put(R.id.dialog_review_rating_bar, 3);
    sViewsWithIds.put(R.id.dialog_review_not_now, 4);
    sViewsWithIds.put(R.id.dialog_review_submit, 5);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AppRatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are the five ids above plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AppRatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[2]
        , (com.caldetec.wowcher.util.CustomRegularButton) bindings[4]
        , (com.caldetec.wowcher.util.SimpleRatingBar) bindings[3]
        , (com.caldetec.wowcher.util.CustomRegularButton) bindings[5]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
