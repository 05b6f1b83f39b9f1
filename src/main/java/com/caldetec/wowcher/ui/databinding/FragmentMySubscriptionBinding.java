/*
 * Exposes the views of the my-subscription fragment layout as typed public fields, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_my_subscription. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass passes the views to the protected
 * constructor, which only stores them, so the fields are final and fixed for the life of the
 * binding.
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
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class FragmentMySubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final CustomBoldTextView btnCancelRenewal;

  @NonNull
  public final LinearLayout layoutNoSubscription;

  /**
   * Container of the included benefits layout; the views inside it are reached through
   * vipBenefitsLayout, not through fields of this class.
   */
  @NonNull
  public final LinearLayout layoutVipBenefits;

  @NonNull
  public final LinearLayout layoutVipMembership;

  @NonNull
  public final CustomBoldTextView txtPricePerYear;

  @NonNull
  public final CustomRegularFontTextView txtRequestRefund;

  @NonNull
  public final CustomBoldTextView txtVipBenefitsTitle;

  @NonNull
  public final CustomRegularTextView txtYouWillBeCharged;

  @NonNull
  public final CustomRegularTextView txtYourSubscriptionWillRenew;

  /**
   * A plain View with no text or children of its own, typed as View rather than a widget class.
   */
  @NonNull
  public final View viewDevider;

  /**
   * Binding of the included layout rather than a View: use its getRoot() to reach the included
   * view itself, and its own fields for the views inside it.
   */
  @NonNull
  public final VipBenefitsLayoutBinding vipBenefitsLayout;

  /**
   * _localFieldCount tells the base class how many observed slots to track. The subclass passes
   * one, for vipBenefitsLayout. The arguments arrive already cast from the mapped view array, so a
   * mismatch between the layout and these field types fails in the subclass before this body runs.
   */
  protected FragmentMySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBoldTextView btnCancelRenewal, LinearLayout layoutNoSubscription,
      LinearLayout layoutVipBenefits, LinearLayout layoutVipMembership,
      CustomBoldTextView txtPricePerYear, CustomRegularFontTextView txtRequestRefund,
      CustomBoldTextView txtVipBenefitsTitle, CustomRegularTextView txtYouWillBeCharged,
      CustomRegularTextView txtYourSubscriptionWillRenew, View viewDevider,
      VipBenefitsLayoutBinding vipBenefitsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelRenewal = btnCancelRenewal;
    this.layoutNoSubscription = layoutNoSubscription;
    this.layoutVipBenefits = layoutVipBenefits;
    this.layoutVipMembership = layoutVipMembership;
    this.txtPricePerYear = txtPricePerYear;
    this.txtRequestRefund = txtRequestRefund;
    this.txtVipBenefitsTitle = txtVipBenefitsTitle;
    this.txtYouWillBeCharged = txtYouWillBeCharged;
    this.txtYourSubscriptionWillRenew = txtYourSubscriptionWillRenew;
    this.viewDevider = viewDevider;
    this.vipBenefitsLayout = vipBenefitsLayout;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static FragmentMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_my_subscription, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the returned binding always describes
    // fragment_my_subscription whatever the caller's container.
    return ViewDataBinding.<FragmentMySubscriptionBinding>inflateInternal(inflater, R.layout.fragment_my_subscription, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself, and no parent layout
   * parameters are applied.
   */
  @NonNull
  public static FragmentMySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_my_subscription, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMySubscriptionBinding>inflateInternal(inflater, R.layout.fragment_my_subscription, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_my_subscription instead of inflating a new tree.
   */
  public static FragmentMySubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMySubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (FragmentMySubscriptionBinding)bind(component, view, R.layout.fragment_my_subscription);
  }
}
