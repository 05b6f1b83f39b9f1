/*
 * Binds deal_detail_klarna_later and exposes two views: the layout's root LinearLayout and a
 * CustomRegularFontTextView inside it. The static inflate methods create that tree, with or
 * without a parent, while bind wraps one that already exists. Both routes reach ViewDataBinding
 * with R.layout.deal_detail_klarna_later, and the library creates the concrete subclass. That
 * subclass gathers the two views and passes them to the protected constructor. Because the root
 * carries an id, it is a public field here.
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

public abstract class DealDetailKlarnaLaterBinding extends ViewDataBinding {
  /**
   * This is the root itself, taken from slot 0, so it is the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout dealDetailKlarnaLayout;

  /**
   * Taken from slot 1 through the id deal_detail_klarna_text.
   */
  @NonNull
  public final CustomRegularFontTextView dealDetailKlarnaText;

  /**
   * The arguments follow the field order; the subclass supplies slots 0 and 1 in that order.
   */
  protected DealDetailKlarnaLaterBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dealDetailKlarnaLayout, CustomRegularFontTextView dealDetailKlarnaText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealDetailKlarnaLayout = dealDetailKlarnaLayout;
    this.dealDetailKlarnaText = dealDetailKlarnaText;
  }

  @NonNull
  public static DealDetailKlarnaLaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailKlarnaLaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when false, root only shapes the layout
    // params.
    return ViewDataBinding.<DealDetailKlarnaLaterBinding>inflateInternal(inflater, R.layout.deal_detail_klarna_later, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailKlarnaLaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailKlarnaLaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag are fixed here.
    return ViewDataBinding.<DealDetailKlarnaLaterBinding>inflateInternal(inflater, R.layout.deal_detail_klarna_later, null, false, component);
  }

  public static DealDetailKlarnaLaterBinding bind(@NonNull View view) {
    // Wraps an existing root instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailKlarnaLaterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the class is resolved from R.layout.deal_detail_klarna_later.
    return (DealDetailKlarnaLaterBinding)bind(component, view, R.layout.deal_detail_klarna_later);
  }
}
