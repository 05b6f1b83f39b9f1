/*
 * Connects the returns portal layout's eighteen identified views and its root to the fields of
 * ReturnsPortalViewBinding. mapBindings fills a nineteen-slot array in which each id from the
 * static map picks its slot. The private constructor then passes those slots to the superclass in
 * the order of its parameters, not in slot order. The layout declares no variables, so after
 * construction the class only tracks a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class ReturnsPortalViewBindingImpl extends ReturnsPortalViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 18 follow the order the ids are put here; for example R.id.refund_btn lands in
    // bindings[16], which the constructor passes on as a Button.
    sViewsWithIds.put(R.id.want_to_return_layout, 1);
    sViewsWithIds.put(R.id.want_to_return_label_tv, 2);
    sViewsWithIds.put(R.id.want_to_return_desc_text, 3);
    sViewsWithIds.put(R.id.electronics_deal_returns_tv, 4);
    sViewsWithIds.put(R.id.select_your_refund_tv, 5);
    sViewsWithIds.put(R.id.radio_group_returns_option, 6);
    sViewsWithIds.put(R.id.cash_radio, 7);
    sViewsWithIds.put(R.id.wallet_credit_radio, 8);
    sViewsWithIds.put(R.id.cash_lyt, 9);
    sViewsWithIds.put(R.id.cash_tv, 10);
    sViewsWithIds.put(R.id.cash_refund_tv, 11);
    sViewsWithIds.put(R.id.wallet_credit_lyt, 12);
    sViewsWithIds.put(R.id.wallet_credit_tv, 13);
    sViewsWithIds.put(R.id.credit_validity_tv, 14);
    sViewsWithIds.put(R.id.choose_credit_tv, 15);
    sViewsWithIds.put(R.id.refund_btn, 16);
    sViewsWithIds.put(R.id.view_full_policy_tv, 17);
    sViewsWithIds.put(R.id.returns_portal_contact_tv, 18);
  }

  public ReturnsPortalViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the root slot plus the eighteen ids; adding a view id means raising this count and
    // inserting the matching argument in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ReturnsPortalViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the superclass constructor's parameters exactly, so the slot
    // indices jump around, starting with bindings[9] for cash_lyt; a wrong index gives a
    // ClassCastException, or a view in the wrong field when the types agree.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RadioButton) bindings[7]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[11]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[10]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[15]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[14]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.RadioGroup) bindings[6]
        , (android.widget.Button) bindings[16]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[18]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[17]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RadioButton) bindings[8]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[13]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[3]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        );
    // There is no private mboundView0 here; the tag is cleared on the inherited
    // newReturnsFormParentLyt field instead.
    this.newReturnsFormParentLyt.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings has run.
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
    // Accepts any variable id and value without storing it, because no variable feeds these views.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a change in any observed object never marks this binding dirty.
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
