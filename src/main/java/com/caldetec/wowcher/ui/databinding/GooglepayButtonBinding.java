/*
 * Abstract binding for the googlepay_button layout, exposing its root RelativeLayout as
 * payWithGpayBtn. The inflate overloads go to inflateInternal with R.layout.googlepay_button, and
 * the bind overloads cast the result of the base bind. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class GooglepayButtonBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout payWithGpayBtn;

  /**
   * The root view is the only field, and the subclass passes it in already cast.
   */
  protected GooglepayButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout payWithGpayBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payWithGpayBtn = payWithGpayBtn;
  }

  @NonNull
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same result as the four-argument form called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GooglepayButtonBinding>inflateInternal(inflater, R.layout.googlepay_button, root, attachToRoot, component);
  }

  @NonNull
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<GooglepayButtonBinding>inflateInternal(inflater, R.layout.googlepay_button, null, false, component);
  }

  public static GooglepayButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GooglepayButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Only views inflated from googlepay_button satisfy this cast.
    return (GooglepayButtonBinding)bind(component, view, R.layout.googlepay_button);
  }
}
