/*
 * Binds the payment button layout. Inside the LinearLayout at slot 1 it includes three child
 * layouts: the Google Pay button, a single PayPal button and a group of PayPal buttons. Alongside
 * them are three place-order RelativeLayouts and a VIP renewal text. The parent keeps its child
 * bindings in step, because invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to all three. Each child is also an observed local field (0, 1 and
 * 2). A change a child reports sets that child's bit in mDirtyFlags, and bit 3 is the parent's own
 * flag.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class PaymentButtonLayoutBindingImpl extends PaymentButtonLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // IncludedLayouts(9) matches the 9 slots. setIncludes registers, under parent index 1, the
    // three include tags with their slot indices 2, 3 and 4 and their layout ids, so mapBindings
    // puts child bindings in those slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1,
        new String[] {"googlepay_button", "paypal_button", "paypal_buttons"},
        new int[] {2, 3, 4},
        new int[] {R.layout.googlepay_button, R.layout.paypal_button, R.layout.paypal_buttons});
    sViewsWithIds = new android.util.SparseIntArray();
    // The plain views take slots 5 to 8, after the included layouts, which brings the total to 9.
    sViewsWithIds.put(R.id.vip_renewal_text, 5);
    sViewsWithIds.put(R.id.btn_yourorder_placeyourorder, 6);
    sViewsWithIds.put(R.id.btn_yourorder_placeyourorderkp, 7);
    sViewsWithIds.put(R.id.btn_paypal_placeyourorder, 8);
  }

  public PaymentButtonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PaymentButtonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 covers the three included bindings, matching ids 0, 1 and 2 handled
    // in onFieldChange.
    super(bindingComponent, root, 3
        , (com.caldetec.wowcher.ui.databinding.GooglepayButtonBinding) bindings[2]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (com.caldetec.wowcher.ui.databinding.PaypalButtonsBinding) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (com.caldetec.wowcher.ui.databinding.PaypalButtonBinding) bindings[3]
        , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[5]
        );
    // Registering each included binding as contained ties it to this binding, so its changes come
    // back through onFieldChange.
    setContainedBinding(this.btnGooglepayPlaceyourorder);
    setContainedBinding(this.paypalButtonsLayout);
    this.placeOrderButtonLayout.setTag(null);
    this.placeOrderButtonParent.setTag(null);
    setContainedBinding(this.singlePaypalButtonLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8L is bit 3, the parent's own bit. Bits 0 to 2 are kept for the children, which are also
      // invalidated so that the whole tree rebinds.
      mDirtyFlags = 0x8L;
    }
    btnGooglepayPlaceyourorder.invalidateAll();
    singlePaypalButtonLayout.invalidateAll();
    paypalButtonsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Children are checked after the parent's own flag, so a child with pending work is enough to
    // return true.
    if (btnGooglepayPlaceyourorder.hasPendingBindings()) {
      return true;
    }
    if (singlePaypalButtonLayout.hasPendingBindings()) {
      return true;
    }
    if (paypalButtonsLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwarding the owner keeps all three included bindings observing under the same lifecycle as
    // the parent.
    super.setLifecycleOwner(lifecycleOwner);
    btnGooglepayPlaceyourorder.setLifecycleOwner(lifecycleOwner);
    singlePaypalButtonLayout.setLifecycleOwner(lifecycleOwner);
    paypalButtonsLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId selects the child: 0 is Google Pay, 1 is the PayPal group and 2 is the single
    // PayPal button. Any other id falls through to false.
    switch (localFieldId) {
      case 0 :
        return onChangeBtnGooglepayPlaceyourorder((com.caldetec.wowcher.ui.databinding.GooglepayButtonBinding) object, fieldId);
      case 1 :
        return onChangePaypalButtonsLayout((com.caldetec.wowcher.ui.databinding.PaypalButtonsBinding) object, fieldId);
      case 2 :
        return onChangeSinglePaypalButtonLayout((com.caldetec.wowcher.ui.databinding.PaypalButtonBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBtnGooglepayPlaceyourorder(GooglepayButtonBinding BtnGooglepayPlaceyourorder, int fieldId) {
    // fieldId 0 means the whole child changed. It sets bit 0 (0x1) and returns true to ask for a
    // rebind. Any other fieldId is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePaypalButtonsLayout(PaypalButtonsBinding PaypalButtonsLayout, int fieldId) {
    // The PayPal group follows the same pattern on bit 1 (0x2).
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSinglePaypalButtonLayout(PaypalButtonBinding SinglePaypalButtonLayout, int fieldId) {
    // The single PayPal button sets bit 2 (0x4). For example, a change here right after a pass
    // turns mDirtyFlags from 0 into 0x4, so hasPendingBindings returns true.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the lock before the children run, so a change reported during
      // the pass marks a new rebind instead of being lost.
      mDirtyFlags = 0;
    }
    // Children run in the same order as in invalidateAll and hasPendingBindings: Google Pay, then
    // the single PayPal button, then the PayPal group.
    executeBindingsOn(btnGooglepayPlaceyourorder);
    executeBindingsOn(singlePaypalButtonLayout);
    executeBindingsOn(paypalButtonsLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
