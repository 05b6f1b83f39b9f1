/*
 * Binds the deal detail view pager layout and holds no data variables. The public constructor has
 * mapBindings walk the root into a 10-slot array, using sViewsWithIds to place each view that has
 * an id at its slot. The private constructor then casts those slots to widget types and hands them
 * to the superclass. The only state is mDirtyFlags: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class DealDetailViewpagerBindingImpl extends DealDetailViewpagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is kept for the root LinearLayout, so the ids start at 1. The highest index, 9, gives
    // the count of 10 passed to mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.pager, 1);
    sViewsWithIds.put(R.id.indicator, 2);
    sViewsWithIds.put(R.id.btn_previous, 3);
    sViewsWithIds.put(R.id.btn_next, 4);
    sViewsWithIds.put(R.id.img_featuredeal_swing, 5);
    sViewsWithIds.put(R.id.deal_exlusive_badge, 6);
    sViewsWithIds.put(R.id.img_wishlist, 7);
    sViewsWithIds.put(R.id.text_wishlist, 8);
    sViewsWithIds.put(R.id.res_view_travelads, 9);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DealDetailViewpagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DealDetailViewpagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, because this layout observes nothing. Arguments follow the
    // superclass parameter order, not slot order. For example, btn_next at slot 4 is passed before
    // btn_previous at slot 3.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (com.caldetec.wowcher.util.viewpageindicator.CirclePageIndicator) bindings[2]
        , (com.caldetec.wowcher.util.viewpageindicator.AutoScrollViewPager) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared first so that setRootTag can then store this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only dirty bit in use here. Any nonzero value means a rebind is pending.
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
    // Returns true for every id and stores nothing, since the layout has no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to write to the views, so a pass only clears the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
