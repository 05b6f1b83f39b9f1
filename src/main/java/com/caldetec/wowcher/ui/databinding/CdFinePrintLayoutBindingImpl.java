/*
 * Concrete binding for the fine-print layout. A static table maps five view ids to slots 1 to 5 of
 * the array that mapBindings fills, and slot 0 is the root. The constructor hands those views to
 * the superclass fields and marks the binding dirty. The deal and view-model variables are stored,
 * but executeBindings only clears the dirty flag, so setting them never changes a view or requests
 * a rebind.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class CdFinePrintLayoutBindingImpl extends CdFinePrintLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each value is the slot index that mapBindings writes the matching view into. The indices
    // must stay unique and below the array size passed in the constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.fine_print_expandable_lyt, 1);
    sViewsWithIds.put(R.id.txt_fineprint_title, 2);
    sViewsWithIds.put(R.id.img_fineprint_arrow, 3);
    sViewsWithIds.put(R.id.img_line, 4);
    sViewsWithIds.put(R.id.lnrlyt_fineprint, 5);
  }

  public CdFinePrintLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 6 covers the root in slot 0 plus the five ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CdFinePrintLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, and 0 is the number of
    // observed fields.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[5]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
        );
    // The root's tag is cleared and then set to this binding, so the view can later be mapped back
    // to it.
    this.linearFineprintMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The field starts with every bit set. Here it is narrowed to the single bit this layout
      // uses, which keeps hasPendingBindings true until executeBindings runs.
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
    // Ids are matched against BR constants. An unknown id returns false, telling the caller that
    // the variable does not belong to this layout. A matching id with the wrong type throws
    // ClassCastException at the cast.
    if (com.caldetec.wowcher.ui.BR.deal == variableId) {
      setDeal((com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals) variable);
    }
    else if (com.caldetec.wowcher.ui.BR.dealDetailViewModel == variableId) {
      setDealDetailViewModel((com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.ComplementaryDealDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDeal(@Nullable com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals Deal) {
    // Only the field is assigned. No dirty bit is set and no rebind is requested, because no
    // binding expression reads it.
    this.mDeal = Deal;
  }

  public void setDealDetailViewModel(@Nullable com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.ComplementaryDealDetailViewModel DealDetailViewModel) {
    this.mDealDetailViewModel = DealDetailViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields there is nothing to react to, so the result is always false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting to zero ends the pending state. No view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
