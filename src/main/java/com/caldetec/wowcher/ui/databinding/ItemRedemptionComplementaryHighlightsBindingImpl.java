/*
 * Concrete binding for a highlight row. mapBindings fills a three-slot array from the view tree.
 * Slot 0 is the LinearLayout root, kept privately as mboundView0, and slots 1 and 2 are the bullet
 * and text views listed in sViewsWithIds. With nothing bound, the class only tracks a dirty flag
 * that invalidateAll sets and executeBindings clears.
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
public class ItemRedemptionComplementaryHighlightsBindingImpl extends ItemRedemptionComplementaryHighlightsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_bullet, 1);
    sViewsWithIds.put(R.id.tv_highlights, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * -1 keeps the binding marked as pending until invalidateAll sets the single 0x1 bit.
   */
  private long mDirtyFlags = -1L;

  public ItemRedemptionComplementaryHighlightsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus two ids. This count must grow with any new entry in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemRedemptionComplementaryHighlightsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's marker tag once mapping is done.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later bind on the same view returns it.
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
    // No view is written; clearing the flag is the whole rebind, so hasPendingBindings then
    // reports false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
