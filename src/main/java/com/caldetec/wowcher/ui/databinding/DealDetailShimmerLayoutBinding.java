/*
 * Declares the shimmer layout's binding type, whose only field is a LinearLayout set by the
 * protected constructor. The inflate overloads build it from R.layout.deal_detail_shimmer_layout,
 * and those without a component fill in DataBindingUtil's default. The bind overloads attach the
 * binding to a view already inflated from that layout.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class DealDetailShimmerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearShimmer;

  /**
   * The subclass passes in the single view. _localFieldCount is the number of observable fields
   * the binding will track.
   */
  protected DealDetailShimmerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearShimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearShimmer = linearShimmer;
  }

  @NonNull
  public static DealDetailShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DealDetailShimmerLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_shimmer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated LinearLayout is returned unattached and without
    // layout params derived from a parent.
    return ViewDataBinding.<DealDetailShimmerLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_shimmer_layout, null, false, component);
  }

  public static DealDetailShimmerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailShimmerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealDetailShimmerLayoutBinding)bind(component, view, R.layout.deal_detail_shimmer_layout);
  }
}
