/*
 * Concrete binding for deal_detail_clear_pay_later, which holds views but no variables or
 * expressions. mapBindings walks the root and fills a two-slot array: the root goes in slot 0 and
 * the id-mapped text view goes in slot 1. The private constructor passes both slots to the base
 * class as its public fields, then tags the root and schedules a rebind. The dirty flag tracks
 * only whether that rebind is still pending, because executeBindings writes nothing.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class DealDetailClearPayLaterBindingImpl extends DealDetailClearPayLaterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the text view needs an entry, as 1; the root always occupies slot 0, which is why the
    // array size below is 2.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.deal_detail_clear_pay_text, 1);
  }

  public DealDetailClearPayLaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: index 0 is the root LinearLayout and index 1 is deal_detail_clear_pay_text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DealDetailClearPayLaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[1]
        );
    // The root is the public field dealDetailClearPayLayout rather than a private one, so its
    // layout tag is cleared through that field after mapBindings has read it.
    this.dealDetailClearPayLayout.setTag(null);
    setRootTag(root);
    // mDirtyFlags starts with all bits set by its initializer; this narrows it to 0x1 and requests
    // the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough because the binding has no separate variables to track.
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
    // There are no variables to hold, so the id is ignored and true is always returned.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags under the lock makes hasPendingBindings report false for the rest of
      // the pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
