/*
 * Concrete binding for the full-detail layout. mapBindings collects the root into slot 0 and five
 * id-tagged views into slots 1 to 5 of a six-entry array, and the constructor passes them to the
 * superclass in its parameter order. A single dirty bit tracks whether a rebind is pending. There
 * are no variables and no expressions, so executeBindings only clears that bit.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class CdFullDetailLayoutBindingImpl extends CdFullDetailLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers must stay below the array size of 6 used in the constructor.
    sViewsWithIds.put(R.id.img_full_detail_arrow, 1);
    sViewsWithIds.put(R.id.lnrlyt_fulldetail, 2);
    sViewsWithIds.put(R.id.txt_fulldetails, 3);
    sViewsWithIds.put(R.id.show_more_layout, 4);
    sViewsWithIds.put(R.id.txt_show_more_label, 5);
  }

  public CdFullDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CdFullDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are not passed in order. show_more_layout in slot 4 comes before txt_fulldetails
    // in slot 3 because the superclass lists showMoreLayout first.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.webkit.WebView) bindings[3]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
        );
    this.fullDetailOuterLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The field starts with every bit set, and one bit is enough because there are no variables
      // to track separately.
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
    // Returns true for any id without storing anything, so every variable is reported as accepted.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, and after it hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
