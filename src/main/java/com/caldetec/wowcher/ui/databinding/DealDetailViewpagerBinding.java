/*
 * Declares the binding type for the pager section: nine final view fields, among them an
 * AutoScrollViewPager, a CirclePageIndicator, a RecyclerView and several ImageViews, all set once
 * by the protected constructor. The static inflate overloads create the views from
 * R.layout.deal_detail_viewpager, and those without a component hand DataBindingUtil's default to
 * the deprecated ones. The bind overloads wrap a view already inflated from that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.viewpageindicator.AutoScrollViewPager;
import com.caldetec.wowcher.util.viewpageindicator.CirclePageIndicator;

public abstract class DealDetailViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView dealExlusiveBadge;

  @NonNull
  public final ImageView imgFeaturedealSwing;

  @NonNull
  public final ImageView imgWishlist;

  /**
   * The indicator and the pager are separate fields, and nothing in this class links one to the
   * other.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final AutoScrollViewPager pager;

  /**
   * This class sets no adapter on the RecyclerView.
   */
  @NonNull
  public final RecyclerView resViewTravelads;

  @NonNull
  public final CustomRegularTextView textWishlist;

  /**
   * Parameters run in field-name order. Five of them are ImageViews, so a subclass passing those
   * out of order would compile and bind the wrong buttons.
   */
  protected DealDetailViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnNext, ImageView btnPrevious, ImageView dealExlusiveBadge, ImageView imgFeaturedealSwing, ImageView imgWishlist, CirclePageIndicator indicator, AutoScrollViewPager pager, RecyclerView resViewTravelads, CustomRegularTextView textWishlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.dealExlusiveBadge = dealExlusiveBadge;
    this.imgFeaturedealSwing = imgFeaturedealSwing;
    this.imgWishlist = imgWishlist;
    this.indicator = indicator;
    this.pager = pager;
    this.resViewTravelads = resViewTravelads;
    this.textWishlist = textWishlist;
  }

  @NonNull
  public static DealDetailViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: when it is true and root is non-null, the inflated
    // views are added to root, and the return value is still this binding.
    return ViewDataBinding.<DealDetailViewpagerBinding>inflateInternal(inflater, R.layout.deal_detail_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DealDetailViewpagerBinding>inflateInternal(inflater, R.layout.deal_detail_viewpager, null, false, component);
  }

  public static DealDetailViewpagerBinding bind(@NonNull View view) {
    // Uses the default component. The view has to come from deal_detail_viewpager for the cast to
    // this type to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealDetailViewpagerBinding)bind(component, view, R.layout.deal_detail_viewpager);
  }
}
