/*
 * Concrete binding for a push primer layout with eleven id-tagged views, from the close image and
 * scrolling content through three text rows to the notify and maybe-later controls. The static id
 * map assigns each id a slot from 1 to 11, and mapBindings fills a twelve-slot array with the root
 * LinearLayout at 0. The private constructor casts each slot and passes it to
 * PushPrimerLayoutBinding in that class's parameter order, which differs from slot order. There
 * are no variables, so the dirty flag only marks one pending pass.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class PushPrimerLayoutBindingImpl extends PushPrimerLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.content_layout, 2);
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_description, 5);
    sViewsWithIds.put(R.id.push_primer_text1, 6);
    sViewsWithIds.put(R.id.push_primer_text2, 7);
    sViewsWithIds.put(R.id.push_primer_text3, 8);
    sViewsWithIds.put(R.id.action_button_layout, 9);
    sViewsWithIds.put(R.id.notify_btn, 10);
    sViewsWithIds.put(R.id.txt_maybelater, 11);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PushPrimerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the 11 mapped ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private PushPrimerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order here follows the superclass parameters, not slot numbers: action_button_layout at slot
    // 9 comes first and txt_maybelater at slot 11 last. Moving an id to a new slot means updating
    // its index here too.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[10]
        , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[6]
        , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[7]
        , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[8]
        , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[5]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[11]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting 0x1 replaces any flags already set, and requestRebind then schedules
      // executeBindings.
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
