/*
 * Concrete binding for a sub-filter row. mapBindings fills five slots from the view tree: slot 0
 * holds the root LinearLayout, kept as mboundView0, and slots 1 to 4 come from sViewsWithIds. The
 * private constructor casts those slots into the parent's fields. After that the class only tracks
 * a dirty flag: invalidateAll sets it and schedules a rebind, and executeBindings clears it
 * without touching any view.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

@SuppressWarnings("unused")
public class ItemSubFilterListBindingImpl extends ItemSubFilterListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must agree with the constructor casts: category_name_label is 3, and
    // bindings[3] becomes categoryNameLabel.
    sViewsWithIds.put(R.id.refine_categories_layout, 1);
    sViewsWithIds.put(R.id.category_radio_img, 2);
    sViewsWithIds.put(R.id.category_name_label, 3);
    sViewsWithIds.put(R.id.txt_count, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * -1 reads as pending from the start, before invalidateAll sets the 0x1 bit.
   */
  private long mDirtyFlags = -1L;

  public ItemSubFilterListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus four ids. Any new id entry needs this count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemSubFilterListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's marker tag after mapping; setRootTag then stores this binding on the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Defers executeBindings to a later frame.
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
        // Nothing is written to the views; clearing the flag ends the pending state.
        mDirtyFlags = 0;
    }
  }
}
