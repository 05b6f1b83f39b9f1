/*
 * Holds typed references to the two views of the deal_detail_paypal_later layout: a LinearLayout
 * container and a text view inside it. Static inflate overloads create a fresh view tree and its
 * binding. The bind overloads attach to an existing tree inflated from the same layout. Both view
 * fields are final, are set only in the constructor and are never null.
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
import com.caldetec.wowcher.util.CustomRegularFontTextView;

public abstract class DealDetailPaypalLaterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dealDetailPaypalLayout;

  @NonNull
  public final CustomRegularFontTextView dealDetailPaypalText;

  /**
   * Only the concrete subclass calls this with the views it located. The local field count goes to
   * ViewDataBinding unchanged.
   */
  protected DealDetailPaypalLaterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dealDetailPaypalLayout,
      CustomRegularFontTextView dealDetailPaypalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealDetailPaypalLayout = dealDetailPaypalLayout;
    this.dealDetailPaypalText = dealDetailPaypalText;
  }

  @NonNull
  public static DealDetailPaypalLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component. attachToRoot decides whether the new view is
    // added to root or only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealDetailPaypalLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.deal_detail_paypal_later through ViewDataBinding and returns the binding
    // created for that layout, cast to this type.
    return ViewDataBinding.<DealDetailPaypalLaterBinding>inflateInternal(inflater, R.layout.deal_detail_paypal_later, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailPaypalLaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealDetailPaypalLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no parent layout parameters, and the caller is
    // responsible for adding it to a hierarchy.
    return ViewDataBinding.<DealDetailPaypalLaterBinding>inflateInternal(inflater, R.layout.deal_detail_paypal_later, null, false, component);
  }

  public static DealDetailPaypalLaterBinding bind(@NonNull View view) {
    // Expects the root view of a deal_detail_paypal_later tree. An existing binding for that view
    // is returned rather than a second one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailPaypalLaterBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealDetailPaypalLaterBinding)bind(component, view, R.layout.deal_detail_paypal_later);
  }
}
