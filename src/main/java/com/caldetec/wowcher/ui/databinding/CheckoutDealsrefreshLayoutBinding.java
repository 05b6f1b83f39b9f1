/*
 * Gives typed access to the view tree inflated from checkout_dealsrefresh_layout, on top of the
 * data binding library's ViewDataBinding. A caller gets an instance in one of two ways: inflate
 * the layout through an inflate overload, or wrap a root that already exists with bind. Each path
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.checkout_dealsrefresh_layout, and the library creates the concrete subclass. No child
 * views are exposed, so callers use the binding only for its root and its rebind cycle.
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

public abstract class CheckoutDealsrefreshLayoutBinding extends ViewDataBinding {
  /**
   * Only a concrete subclass calls this; it passes the number of observable fields it tracks as
   * _localFieldCount.
   */
  protected CheckoutDealsrefreshLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CheckoutDealsrefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent, so this gives the same result as the deprecated
    // overload called with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutDealsrefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutDealsrefreshLayoutBinding>inflateInternal(inflater, R.layout.checkout_dealsrefresh_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutDealsrefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container, and
    // the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutDealsrefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CheckoutDealsrefreshLayoutBinding>inflateInternal(inflater, R.layout.checkout_dealsrefresh_layout, null, false, component);
  }

  public static CheckoutDealsrefreshLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutDealsrefreshLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the library looks up the binding class from
    // R.layout.checkout_dealsrefresh_layout, so view must be the root of that layout.
    return (CheckoutDealsrefreshLayoutBinding)bind(component, view, R.layout.checkout_dealsrefresh_layout);
  }
}
