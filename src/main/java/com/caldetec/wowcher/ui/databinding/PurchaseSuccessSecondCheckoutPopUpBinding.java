/*
 * Exposes the two views of the purchase_success_second_checkout_pop_up layout, a close label and
 * the LinearLayout that holds the popup. Instances come from the static inflate or bind overloads,
 * which pass that layout id to ViewDataBinding so the concrete subclass builds the object and
 * fills the final view fields through the protected constructor.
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
import com.caldetec.wowcher.util.CustomBoldTextView;

/**
 * Abstract base that callers use, while the subclass handles view lookup and rebinding.
 */
public abstract class PurchaseSuccessSecondCheckoutPopUpBinding extends ViewDataBinding {
  /**
   * Bold text view for closing the popup; callers attach their own click handling since the
   * binding wires none.
   */
  @NonNull
  public final CustomBoldTextView close;

  /**
   * LinearLayout that holds the popup content; the subclass takes it from slot 0 of the view
   * array, the root of the layout.
   */
  @NonNull
  public final LinearLayout lytPurchaseSuccess;

  /**
   * The subclass passes close first and lytPurchaseSuccess second, matching the order of its casts
   * from the bindings array.
   */
  protected PurchaseSuccessSecondCheckoutPopUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomBoldTextView close, LinearLayout lytPurchaseSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.lytPurchaseSuccess = lytPurchaseSuccess;
  }

  /**
   * Delegates with the default binding component for callers that have not set a custom one.
   */
  @NonNull
  public static PurchaseSuccessSecondCheckoutPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.purchase_success_second_checkout_pop_up, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PurchaseSuccessSecondCheckoutPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates purchase_success_second_checkout_pop_up into root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<PurchaseSuccessSecondCheckoutPopUpBinding>inflateInternal(inflater, R.layout.purchase_success_second_checkout_pop_up, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching; the caller is responsible for placing the
   * returned root view.
   */
  @NonNull
  public static PurchaseSuccessSecondCheckoutPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.purchase_success_second_checkout_pop_up, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PurchaseSuccessSecondCheckoutPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PurchaseSuccessSecondCheckoutPopUpBinding>inflateInternal(inflater, R.layout.purchase_success_second_checkout_pop_up, null, false, component);
  }

  /**
   * Wraps an existing view tree rather than inflating a new one.
   */
  public static PurchaseSuccessSecondCheckoutPopUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PurchaseSuccessSecondCheckoutPopUpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to be the root of purchase_success_second_checkout_pop_up.
    return (PurchaseSuccessSecondCheckoutPopUpBinding)bind(component, view, R.layout.purchase_success_second_checkout_pop_up);
  }
}
