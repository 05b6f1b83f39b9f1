/*
 * Exposes the paypal_buttons layout as a binding with two button containers, btnPayPal and
 * btnPayLater, both LinearLayouts fixed at construction. The static inflate and bind overloads all
 * route to ViewDataBinding with R.layout.paypal_buttons, and the shorter ones only add
 * DataBindingUtil's default component. PaypalButtonsBindingImpl finds the two views and passes
 * them up through the protected constructor.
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

public abstract class PaypalButtonsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnPayLater;

  @NonNull
  public final LinearLayout btnPayPal;

  /**
   * Parameter order is btnPayLater then btnPayPal, and PaypalButtonsBindingImpl passes bindings[2]
   * then bindings[1]. Reordering these parameters would swap the two buttons.
   */
  protected PaypalButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnPayLater, LinearLayout btnPayPal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayLater = btnPayLater;
    this.btnPayPal = btnPayPal;
  }

  @NonNull
  public static PaypalButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaypalButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaypalButtonsBinding>inflateInternal(inflater, R.layout.paypal_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static PaypalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaypalButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PaypalButtonsBinding>inflateInternal(inflater, R.layout.paypal_buttons, null, false, component);
  }

  public static PaypalButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaypalButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for R.layout.paypal_buttons to this type.
    return (PaypalButtonsBinding)bind(component, view, R.layout.paypal_buttons);
  }
}
