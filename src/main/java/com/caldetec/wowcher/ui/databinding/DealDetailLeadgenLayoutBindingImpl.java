/*
 * Binds the leadgen layout's views to typed fields and keeps a dirty flag for them. The public
 * constructor walks the inflated view tree once with mapBindings, and the private one casts the
 * views it found into the parent's fields and marks the binding dirty. The layout has no variables
 * or observed fields, so setVariable, onFieldChange and executeBindings do nothing beyond clearing
 * that flag. hasPendingBindings reports whether that clear has happened yet.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class DealDetailLeadgenLayoutBindingImpl extends DealDetailLeadgenLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array. Slot 0 holds the root, so the ids take 1 to
    // 4, and the casts below read those same numbers.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.txt_leadgen_calltobook, 1);
    sViewsWithIds.put(R.id.txt_leadgen_companyname, 2);
    sViewsWithIds.put(R.id.txt_leadgen_phone, 3);
    sViewsWithIds.put(R.id.txt_leadgen_timings, 4);
  }

  public DealDetailLeadgenLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 5 is the root plus the four mapped ids, so adding an id to the table needs a larger
    // count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DealDetailLeadgenLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[3]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
        );
    this.linearLeadgenMain.setTag(null);
    setRootTag(root);
    // Java assigns the all-ones initial value of mDirtyFlags right after super returns, and this
    // call replaces it with bit 0 and schedules a rebind. hasPendingBindings then stays true until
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
