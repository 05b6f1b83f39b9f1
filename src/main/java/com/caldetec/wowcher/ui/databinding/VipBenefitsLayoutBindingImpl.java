/*
 * Builds the concrete binding for vip_benefits_layout. One walk of the view tree collects the ten
 * views mapped by id into a bindings array. The constructor casts them and passes them to
 * VipBenefitsLayoutBinding in that class's parameter order. With no variables or observed fields,
 * binding reduces to tracking whether a rebind is pending.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class VipBenefitsLayoutBindingImpl extends VipBenefitsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers index the bindings array. For example, R.id.txt_vip_benefits3 maps to 4, so
    // bindings[4] becomes the txtVipBenefits3 argument, the sixth view passed to super.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.txt_vip_benefits1, 1);
    sViewsWithIds.put(R.id.txt_vip_benefits2, 2);
    sViewsWithIds.put(R.id.ln_vip_rewards, 3);
    sViewsWithIds.put(R.id.txt_vip_benefits3, 4);
    sViewsWithIds.put(R.id.txt_vip_benefits4, 5);
    sViewsWithIds.put(R.id.txt_vip_benefits5, 6);
    sViewsWithIds.put(R.id.ln_vip_money_bag, 7);
    sViewsWithIds.put(R.id.img_vip_benefits6, 8);
    sViewsWithIds.put(R.id.txt_vip_benefits6, 9);
    sViewsWithIds.put(R.id.vip_checkout_terms_text, 10);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public VipBenefitsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root at 0 plus the ten mapped ids at 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private VipBenefitsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent constructor, not slot order. Adding a view therefore means
    // changing both the id map and this argument list.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[1]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[2]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[6]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[9]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag ties this binding to root, so a later
    // bind on the same view finds this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough, because nothing here distinguishes which expression changed.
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
    // Any variable id is accepted and ignored, since this binding holds no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the pending flag; there are no view properties to write.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
