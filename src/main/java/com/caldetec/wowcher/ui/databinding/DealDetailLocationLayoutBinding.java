/*
 * Declares the location layout's binding type: a LinearLayout and a FrameLayout held in final
 * fields that the protected constructor sets once, plus static factories. The inflate overloads
 * without a component fill in DataBindingUtil's default component and forward to the deprecated
 * ones. Those inflate R.layout.deal_detail_location_layout through inflateInternal. The bind
 * overloads wrap a view that was inflated earlier.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class DealDetailLocationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout locationLyt;

  @NonNull
  public final FrameLayout mapiewLyt;

  /**
   * Only a subclass builds this, passing views it has already found. The local field count tells
   * ViewDataBinding how many observed fields to track.
   */
  protected DealDetailLocationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout locationLyt, FrameLayout mapiewLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationLyt = locationLyt;
    this.mapiewLyt = mapiewLyt;
  }

  @NonNull
  public static DealDetailLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DealDetailLocationLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_location_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the new root stays detached, and layout params it would
    // resolve against a parent are not applied.
    return ViewDataBinding.<DealDetailLocationLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_location_layout, null, false, component);
  }

  public static DealDetailLocationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailLocationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on deal_detail_location_layout, so the view passed in should be the root
    // of that layout for the cast to fit.
    return (DealDetailLocationLayoutBinding)bind(component, view, R.layout.deal_detail_location_layout);
  }
}
