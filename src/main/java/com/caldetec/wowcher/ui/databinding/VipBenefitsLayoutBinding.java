/*
 * Exposes the views of the vip_benefits_layout layout as typed public fields. Its static factories
 * either inflate that layout or attach to a view already inflated from it. Every factory funnels
 * into ViewDataBinding with R.layout.vip_benefits_layout, and VipBenefitsLayoutBindingImpl fills
 * the fields through the protected constructor. Callers read the fields once a factory returns;
 * there are no variables to set.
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
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class VipBenefitsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgVipBenefits6;

  @NonNull
  public final LinearLayout lnVipMoneyBag;

  @NonNull
  public final LinearLayout lnVipRewards;

  @NonNull
  public final CustomRegularTextView txtVipBenefits1;

  @NonNull
  public final CustomRegularTextView txtVipBenefits2;

  @NonNull
  public final CustomRegularTextView txtVipBenefits3;

  @NonNull
  public final CustomRegularTextView txtVipBenefits4;

  @NonNull
  public final CustomRegularTextView txtVipBenefits5;

  @NonNull
  public final CustomRegularTextView txtVipBenefits6;

  @NonNull
  public final CustomRegularTextView vipCheckoutTermsText;

  /**
   * Assigns each view once. The fields are final, so a binding always refers to the views of the
   * single tree it was built over. _localFieldCount is the number of observed fields, which is 0
   * when called from the Impl.
   */
  protected VipBenefitsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgVipBenefits6, LinearLayout lnVipMoneyBag, LinearLayout lnVipRewards, CustomRegularTextView txtVipBenefits1, CustomRegularTextView txtVipBenefits2, CustomRegularTextView txtVipBenefits3, CustomRegularTextView txtVipBenefits4, CustomRegularTextView txtVipBenefits5, CustomRegularTextView txtVipBenefits6, CustomRegularTextView vipCheckoutTermsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgVipBenefits6 = imgVipBenefits6;
    this.lnVipMoneyBag = lnVipMoneyBag;
    this.lnVipRewards = lnVipRewards;
    this.txtVipBenefits1 = txtVipBenefits1;
    this.txtVipBenefits2 = txtVipBenefits2;
    this.txtVipBenefits3 = txtVipBenefits3;
    this.txtVipBenefits4 = txtVipBenefits4;
    this.txtVipBenefits5 = txtVipBenefits5;
    this.txtVipBenefits6 = txtVipBenefits6;
    this.vipCheckoutTermsText = vipCheckoutTermsText;
  }

  /**
   * Main entry point. It passes the default DataBindingComponent from DataBindingUtil, which may
   * be null.
   */
  @NonNull
  public static VipBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters for the inflated tree. With attachToRoot true the tree
    // is also added to root, as with LayoutInflater.inflate.
    return ViewDataBinding.<VipBenefitsLayoutBinding>inflateInternal(inflater, R.layout.vip_benefits_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VipBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VipBenefitsLayoutBinding>inflateInternal(inflater, R.layout.vip_benefits_layout, null, false, component);
  }

  /**
   * Use this when the layout was already inflated elsewhere. view must be the root of a
   * vip_benefits_layout tree.
   */
  public static VipBenefitsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipBenefitsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for view; the cast narrows the
    // generic result to this type.
    return (VipBenefitsLayoutBinding)bind(component, view, R.layout.vip_benefits_layout);
  }
}
