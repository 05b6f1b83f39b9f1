/*
 * Gives typed entry points to the paypal_button layout: every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.paypal_button, and every bind overload ends in the
 * base bind that wraps a view already inflated. The shorter overloads only add DataBindingUtil's
 * default component and delegate, so the layout id appears in just three calls. No view fields are
 * exposed; PaypalButtonBindingImpl holds the root.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class PaypalButtonBinding extends ViewDataBinding {
  protected PaypalButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PaypalButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaypalButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaypalButtonBinding>inflateInternal(inflater, R.layout.paypal_button, root, attachToRoot, component);
  }

  @NonNull
  public static PaypalButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaypalButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view that the caller must attach.
    return ViewDataBinding.<PaypalButtonBinding>inflateInternal(inflater, R.layout.paypal_button, null, false, component);
  }

  public static PaypalButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaypalButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaypalButtonBinding)bind(component, view, R.layout.paypal_button);
  }
}
