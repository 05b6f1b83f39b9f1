/*
 * Binds deal_detail_gifting_banner and exposes three CustomRegularTextView children. The inflate
 * overloads create the tree, optionally under a parent, or bind wraps an existing root. Each route
 * reaches ViewDataBinding with R.layout.deal_detail_gifting_banner, and the library creates the
 * concrete subclass. That subclass finds the three text views by id and passes them to the
 * protected constructor. The root is not exposed as a field, so callers reach it only through
 * getRoot.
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

public abstract class DealDetailGiftingBannerBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 through the id gift_text1.
   */
  @NonNull
  public final CustomRegularTextView giftText1;

  /**
   * Filled from slot 2 through the id gift_text2.
   */
  @NonNull
  public final CustomRegularTextView giftText2;

  /**
   * Filled from slot 3 through the id gift_text3.
   */
  @NonNull
  public final CustomRegularTextView giftText3;

  /**
   * The parameter order giftText1 to giftText3 matches slots 1 to 3 in the subclass.
   */
  protected DealDetailGiftingBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomRegularTextView giftText1, CustomRegularTextView giftText2, CustomRegularTextView giftText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftText1 = giftText1;
    this.giftText2 = giftText2;
    this.giftText3 = giftText3;
  }

  @NonNull
  public static DealDetailGiftingBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailGiftingBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, and attachToRoot decides whether the new tree is added to root.
    return ViewDataBinding.<DealDetailGiftingBannerBinding>inflateInternal(inflater, R.layout.deal_detail_gifting_banner, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailGiftingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailGiftingBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always passes a null parent and false, so nothing is attached.
    return ViewDataBinding.<DealDetailGiftingBannerBinding>inflateInternal(inflater, R.layout.deal_detail_gifting_banner, null, false, component);
  }

  public static DealDetailGiftingBannerBinding bind(@NonNull View view) {
    // Wraps a root that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailGiftingBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the library looks up the class by
    // R.layout.deal_detail_gifting_banner.
    return (DealDetailGiftingBannerBinding)bind(component, view, R.layout.deal_detail_gifting_banner);
  }
}
