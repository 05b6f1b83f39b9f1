/*
 * Gives typed access to the single vip_price_checkout_info_txt text view of
 * vip_membership_info_layout. Static factories either inflate the layout or bind to a tree that
 * already exists. All overloads end in ViewDataBinding with this layout id, and
 * VipMembershipInfoLayoutBindingImpl supplies the view through the protected constructor.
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
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class VipMembershipInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomRegularTextView vipPriceCheckoutInfoTxt;

  /**
   * The field is final, so it always points at the view from the tree the binding was built over.
   */
  protected VipMembershipInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomRegularTextView vipPriceCheckoutInfoTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vipPriceCheckoutInfoTxt = vipPriceCheckoutInfoTxt;
  }

  @NonNull
  public static VipMembershipInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipMembershipInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false it only borrows root's
    // layout parameters.
    return ViewDataBinding.<VipMembershipInfoLayoutBinding>inflateInternal(inflater, R.layout.vip_membership_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VipMembershipInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipMembershipInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is detached and has no container layout parameters.
    return ViewDataBinding.<VipMembershipInfoLayoutBinding>inflateInternal(inflater, R.layout.vip_membership_info_layout, null, false, component);
  }

  public static VipMembershipInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipMembershipInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a tree inflated from vip_membership_info_layout; the cast
    // narrows the result.
    return (VipMembershipInfoLayoutBinding)bind(component, view, R.layout.vip_membership_info_layout);
  }
}
