/*
 * Binds the deal_detail_clear_pay_later layout and exposes two views: the root LinearLayout and
 * the text view inside it. The inflate overloads either create the tree, with or without a parent,
 * or wrap an existing root with bind. Every path funnels into ViewDataBinding with
 * R.layout.deal_detail_clear_pay_later, and the library creates the subclass that finds the two
 * views and hands them to the constructor. The root itself is a public field because it carries an
 * id.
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

public abstract class DealDetailClearPayLaterBinding extends ViewDataBinding {
  /**
   * This is the layout's root, taken from slot 0 of the subclass's view array, so it is the same
   * view as getRoot.
   */
  @NonNull
  public final LinearLayout dealDetailClearPayLayout;

  /**
   * Found through the id deal_detail_clear_pay_text, which the subclass maps to slot 1.
   */
  @NonNull
  public final CustomRegularFontTextView dealDetailClearPayText;

  /**
   * The parameters follow the field declaration order; the subclass is responsible for pairing
   * each one with the right array slot.
   */
  protected DealDetailClearPayLaterBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dealDetailClearPayLayout, CustomRegularFontTextView dealDetailClearPayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealDetailClearPayLayout = dealDetailClearPayLayout;
    this.dealDetailClearPayText = dealDetailClearPayText;
  }

  @NonNull
  public static DealDetailClearPayLaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so the result matches the deprecated overload called
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailClearPayLaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only shapes the layout
    // params.
    return ViewDataBinding.<DealDetailClearPayLaterBinding>inflateInternal(inflater, R.layout.deal_detail_clear_pay_later, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailClearPayLaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailClearPayLaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag are fixed, so layout params come from the layout alone.
    return ViewDataBinding.<DealDetailClearPayLaterBinding>inflateInternal(inflater, R.layout.deal_detail_clear_pay_later, null, false, component);
  }

  public static DealDetailClearPayLaterBinding bind(@NonNull View view) {
    // Wraps a tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailClearPayLaterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the binding class is looked up from
    // R.layout.deal_detail_clear_pay_later.
    return (DealDetailClearPayLaterBinding)bind(component, view, R.layout.deal_detail_clear_pay_later);
  }
}
