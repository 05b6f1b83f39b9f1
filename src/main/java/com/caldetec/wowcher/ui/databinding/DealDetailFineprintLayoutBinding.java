/*
 * Binds deal_detail_fineprint_layout and exposes three child views: a RelativeLayout, an ImageView
 * and a LinearLayout. The static inflate methods either create that tree, optionally under a
 * parent, or wrap an existing root through bind. All of them route to ViewDataBinding with
 * R.layout.deal_detail_fineprint_layout, and the library picks the concrete subclass. That
 * subclass finds the three views by id and passes them to the protected constructor. The root
 * itself has no field here.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class DealDetailFineprintLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's array through the id fine_print_expandable_lyt.
   */
  @NonNull
  public final RelativeLayout finePrintExpandableLyt;

  /**
   * Filled from slot 2 through the id img_fineprint_arrow.
   */
  @NonNull
  public final ImageView imgFineprintArrow;

  /**
   * Filled from slot 3 through the id lnrlyt_fineprint.
   */
  @NonNull
  public final LinearLayout lnrlytFineprint;

  /**
   * The argument order matches the field order; the subclass maps array slots 1 to 3 onto these
   * parameters.
   */
  protected DealDetailFineprintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout finePrintExpandableLyt, ImageView imgFineprintArrow, LinearLayout lnrlytFineprint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finePrintExpandableLyt = finePrintExpandableLyt;
    this.imgFineprintArrow = imgFineprintArrow;
    this.lnrlytFineprint = lnrlytFineprint;
  }

  @NonNull
  public static DealDetailFineprintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailFineprintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; root is still used for layout
    // params when the flag is false.
    return ViewDataBinding.<DealDetailFineprintLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_fineprint_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailFineprintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the result is a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailFineprintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates unattached with a null parent.
    return ViewDataBinding.<DealDetailFineprintLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_fineprint_layout, null, false, component);
  }

  public static DealDetailFineprintLayoutBinding bind(@NonNull View view) {
    // Wraps an existing root that was inflated from deal_detail_fineprint_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailFineprintLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the class is resolved from this layout id.
    return (DealDetailFineprintLayoutBinding)bind(component, view, R.layout.deal_detail_fineprint_layout);
  }
}
