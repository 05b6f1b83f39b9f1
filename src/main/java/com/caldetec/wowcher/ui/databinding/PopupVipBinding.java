/*
 * Holds typed, non-null handles to the views of the popup_vip layout and offers static factories
 * that either inflate R.layout.popup_vip or bind a tree already inflated. The short inflate and
 * bind forms forward to their component-taking twins with DataBindingUtil.getDefaultComponent().
 * The subclass constructor supplies every view once, and the fields are final, so callers read
 * them directly.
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
import com.caldetec.wowcher.util.CustomRegularTextView;

@SuppressWarnings("unchecked")
public abstract class PopupVipBinding extends ViewDataBinding {

  @NonNull
  public final CustomBoldTextView close;

  /**
   * fivePmLayout and nonFivePmLayout are separate containers and nothing here switches between
   * them, so callers decide which one is visible.
   */
  @NonNull
  public final LinearLayout fivePmLayout;

  @NonNull
  public final LinearLayout lnVipMoneyBag;

  @NonNull
  public final LinearLayout lnVipRewards;

  @NonNull
  public final LinearLayout nonFivePmLayout;

  @NonNull
  public final CustomBoldTextView txtBecomeVip;

  @NonNull
  public final CustomRegularTextView txtNotToday;

  @NonNull
  public final CustomRegularTextView txtTermsCondition;

  @NonNull
  public final CustomRegularTextView txtVip2cBenefits3;

  @NonNull
  public final CustomRegularTextView txtVip2cBenefits6;

  @NonNull
  public final CustomBoldTextView txtVipAmount;

  /**
   * The arguments follow the field order, and the subclass picks each one from its mapBindings
   * array by slot. Adding a view therefore means a new parameter here and a new slot there.
   */
  protected PopupVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBoldTextView close, LinearLayout fivePmLayout, LinearLayout lnVipMoneyBag,
      LinearLayout lnVipRewards, LinearLayout nonFivePmLayout, CustomBoldTextView txtBecomeVip,
      CustomRegularTextView txtNotToday, CustomRegularTextView txtTermsCondition,
      CustomRegularTextView txtVip2cBenefits3, CustomRegularTextView txtVip2cBenefits6,
      CustomBoldTextView txtVipAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.fivePmLayout = fivePmLayout;
    this.lnVipMoneyBag = lnVipMoneyBag;
    this.lnVipRewards = lnVipRewards;
    this.nonFivePmLayout = nonFivePmLayout;
    this.txtBecomeVip = txtBecomeVip;
    this.txtNotToday = txtNotToday;
    this.txtTermsCondition = txtTermsCondition;
    this.txtVip2cBenefits3 = txtVip2cBenefits3;
    this.txtVip2cBenefits6 = txtVip2cBenefits6;
    this.txtVipAmount = txtVipAmount;
  }

  @NonNull
  public static PopupVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent works as in LayoutInflater: true adds the inflated root to parent, and false
    // uses parent only for layout parameters.
    return ViewDataBinding.<PopupVipBinding>inflateInternal(inflater, R.layout.popup_vip, parent, attachToParent, component);
  }

  @NonNull
  public static PopupVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<PopupVipBinding>inflateInternal(inflater, R.layout.popup_vip, null, false, component);
  }

  public static PopupVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated popup_vip tree; the binding the library
    // returns is cast to this type.
    return (PopupVipBinding)bind(component, view, R.layout.popup_vip);
  }
}
