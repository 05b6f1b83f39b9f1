/*
 * Holds typed, non-null handles to the views of the popup_vip_see_benefits layout and offers
 * static factories that inflate it or bind an existing tree. It shares close, fivePmLayout,
 * nonFivePmLayout, lnVipMoneyBag, lnVipRewards, txtTermsCondition and the two benefit text views
 * with PopupVipBinding. It adds imgVipLogo, txtTitle and txtQuickBuy and has no amount, become or
 * not-today views. The short overloads forward with DataBindingUtil.getDefaultComponent().
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

@SuppressWarnings("unchecked")
public abstract class PopupVipSeeBenefitsBinding extends ViewDataBinding {

  @NonNull
  public final CustomBoldTextView close;

  @NonNull
  public final LinearLayout fivePmLayout;

  /**
   * This is the only ImageView among these popup bindings; every other view is a LinearLayout or
   * one of the custom text views.
   */
  @NonNull
  public final ImageView imgVipLogo;

  @NonNull
  public final LinearLayout lnVipMoneyBag;

  @NonNull
  public final LinearLayout lnVipRewards;

  @NonNull
  public final LinearLayout nonFivePmLayout;

  @NonNull
  public final CustomBoldTextView txtQuickBuy;

  @NonNull
  public final CustomRegularTextView txtTermsCondition;

  @NonNull
  public final CustomBoldTextView txtTitle;

  @NonNull
  public final CustomRegularTextView txtVip2cBenefits3;

  @NonNull
  public final CustomRegularTextView txtVip2cBenefits6;

  /**
   * The parameters follow field order, and several share a type. A caller that swaps two
   * LinearLayouts or two text views of the same type still compiles but wires the wrong view.
   */
  protected PopupVipSeeBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBoldTextView close, LinearLayout fivePmLayout, ImageView imgVipLogo,
      LinearLayout lnVipMoneyBag, LinearLayout lnVipRewards, LinearLayout nonFivePmLayout,
      CustomBoldTextView txtQuickBuy, CustomRegularTextView txtTermsCondition,
      CustomBoldTextView txtTitle, CustomRegularTextView txtVip2cBenefits3,
      CustomRegularTextView txtVip2cBenefits6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.fivePmLayout = fivePmLayout;
    this.imgVipLogo = imgVipLogo;
    this.lnVipMoneyBag = lnVipMoneyBag;
    this.lnVipRewards = lnVipRewards;
    this.nonFivePmLayout = nonFivePmLayout;
    this.txtQuickBuy = txtQuickBuy;
    this.txtTermsCondition = txtTermsCondition;
    this.txtTitle = txtTitle;
    this.txtVip2cBenefits3 = txtVip2cBenefits3;
    this.txtVip2cBenefits6 = txtVip2cBenefits6;
  }

  @NonNull
  public static PopupVipSeeBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the inflated root to parent; false only uses parent for layout
    // parameters, as in LayoutInflater.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupVipSeeBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PopupVipSeeBenefitsBinding>inflateInternal(inflater, R.layout.popup_vip_see_benefits, parent, attachToParent, component);
  }

  @NonNull
  public static PopupVipSeeBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupVipSeeBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<PopupVipSeeBenefitsBinding>inflateInternal(inflater, R.layout.popup_vip_see_benefits, null, false, component);
  }

  public static PopupVipSeeBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupVipSeeBenefitsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated popup_vip_see_benefits tree; the binding the
    // library returns is cast to this type.
    return (PopupVipSeeBenefitsBinding)bind(component, view, R.layout.popup_vip_see_benefits);
  }
}
