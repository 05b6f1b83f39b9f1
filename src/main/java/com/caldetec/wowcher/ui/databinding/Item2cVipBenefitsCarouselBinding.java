/*
 * Abstract binding for one VIP benefits carousel item, holding its image ivVipBenifits and its
 * text tvVipBenifits. The inflate overloads forward to inflateInternal with
 * R.layout.item_2c_vip_benefits_carousel. The bind overloads cast the result of the base bind. The
 * overloads without a component supply DataBindingUtil's default component.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class Item2cVipBenefitsCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVipBenifits;

  @NonNull
  public final CustomRegularTextView tvVipBenifits;

  /**
   * Both views arrive already cast from the subclass's mapped array. The root itself is not
   * exposed as a field.
   */
  protected Item2cVipBenefitsCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivVipBenifits, CustomRegularTextView tvVipBenifits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVipBenifits = ivVipBenifits;
    this.tvVipBenifits = tvVipBenifits;
  }

  @NonNull
  public static Item2cVipBenefitsCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Item2cVipBenefitsCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Item2cVipBenefitsCarouselBinding>inflateInternal(inflater, R.layout.item_2c_vip_benefits_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static Item2cVipBenefitsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Item2cVipBenefitsCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflation with no parent and no attaching. The caller adds the root wherever it belongs.
    return ViewDataBinding.<Item2cVipBenefitsCarouselBinding>inflateInternal(inflater, R.layout.item_2c_vip_benefits_carousel, null, false, component);
  }

  public static Item2cVipBenefitsCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Item2cVipBenefitsCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from item_2c_vip_benefits_carousel.
    return (Item2cVipBenefitsCarouselBinding)bind(component, view, R.layout.item_2c_vip_benefits_carousel);
  }
}
