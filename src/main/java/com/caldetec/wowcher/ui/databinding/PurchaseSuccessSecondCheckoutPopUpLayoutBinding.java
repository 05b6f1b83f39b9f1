/*
 * Typed access to purchase_success_second_checkout_pop_up_layout, an outer layout that exposes no
 * view fields of its own. The static inflate and bind overloads pass that layout id to
 * ViewDataBinding, and the concrete subclass keeps the included popup binding privately and
 * forwards invalidation, pending checks, lifecycle owner and bind passes to it.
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

/**
 * No public view fields are declared here; the root and the included popup are held privately by
 * the subclass.
 */
public abstract class PurchaseSuccessSecondCheckoutPopUpLayoutBinding extends ViewDataBinding {
  /**
   * Only forwards the component, root and observable-field count, since there are no views to
   * assign at this level.
   */
  protected PurchaseSuccessSecondCheckoutPopUpLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default binding component for callers without a custom one.
   */
  @NonNull
  public static PurchaseSuccessSecondCheckoutPopUpLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.purchase_success_second_checkout_pop_up_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PurchaseSuccessSecondCheckoutPopUpLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates purchase_success_second_checkout_pop_up_layout into root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<PurchaseSuccessSecondCheckoutPopUpLayoutBinding>inflateInternal(inflater, R.layout.purchase_success_second_checkout_pop_up_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment; the caller places the root view.
   */
  @NonNull
  public static PurchaseSuccessSecondCheckoutPopUpLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.purchase_success_second_checkout_pop_up_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PurchaseSuccessSecondCheckoutPopUpLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same inflation with a null parent and attachToRoot false, using the given component.
    return ViewDataBinding.<PurchaseSuccessSecondCheckoutPopUpLayoutBinding>inflateInternal(inflater, R.layout.purchase_success_second_checkout_pop_up_layout, null, false, component);
  }

  /**
   * Wraps an existing view tree with the default binding component.
   */
  public static PurchaseSuccessSecondCheckoutPopUpLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PurchaseSuccessSecondCheckoutPopUpLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a root view of purchase_success_second_checkout_pop_up_layout.
    return (PurchaseSuccessSecondCheckoutPopUpLayoutBinding)bind(component, view, R.layout.purchase_success_second_checkout_pop_up_layout);
  }
}
