/*
 * Wires popup_vve: static tables give slots to six ID'd text views and register the included
 * dropdown benefits layout, which lives inside the LinearLayout in slot 1 and gets slot 2. The
 * constructor casts the slots into the base fields, adopts the included binding as a child, and
 * invalidates. Bit 0x1 of the dirty flags records changes reported by the child and bit 0x2
 * records a full refresh. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each pass their call on to the child, so the two stay in step.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class PopupVveBindingImpl extends PopupVveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Sized for the nine slots. setIncludes(1, ...) says the view in slot 1 holds the
    // vve_dropdown_benefits_layout include, whose binding is placed in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
        new String[] {"vve_dropdown_benefits_layout"},
        new int[] {2},
        new int[] {R.layout.vve_dropdown_benefits_layout});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.close, 3);
    sViewsWithIds.put(R.id.txt_title, 4);
    sViewsWithIds.put(R.id.txt_terms_condition, 5);
    sViewsWithIds.put(R.id.txt_vve_amount, 6);
    sViewsWithIds.put(R.id.txt_extend_voucher_validity, 7);
    sViewsWithIds.put(R.id.txt_not_today, 8);
  }

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public PopupVveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: 0 is the root, 1 the LinearLayout, 2 the included binding, and 3 to 8 the six
    // ID'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private PopupVveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // The 1 registers one observed local field, ID 0, which onFieldChange maps to the included
    // binding.
    super(bindingComponent, root, 1
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[7]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[6]
        , (com.caldetec.wowcher.ui.databinding.VveDropdownBenefitsLayoutBinding) bindings[2]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Makes this binding the child's container, so a rebind the child requests is routed through
    // this binding.
    setContainedBinding(this.vveDropdownLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit; the child is invalidated separately on the next line.
      mDirtyFlags = 0x2L;
    }
    vveDropdownLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the child counts as pending here even when this binding's own flags are
    // zero.
    if (vveDropdownLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down, so the child follows the same lifecycle as this binding.
    vveDropdownLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is registered; any other ID returns false, which asks for no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVveDropdownLayout((com.caldetec.wowcher.ui.databinding.VveDropdownBenefitsLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVveDropdownLayout(VveDropdownBenefitsLayoutBinding VveDropdownLayout, int fieldId) {
    // fieldId 0 stands for any change in the child: bit 0x1 is set and true is returned, so a
    // rebind is scheduled.
    switch (fieldId) {
      // any change of the included binding
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The flags are cleared first, then the child runs its own pending bindings; no expression
    // here reads the child's values.
    executeBindingsOn(vveDropdownLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vveDropdownLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
